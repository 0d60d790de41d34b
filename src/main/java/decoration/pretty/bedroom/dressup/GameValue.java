/*
 * Holds the ad unit identifiers and the two game file names as public static strings, read by
 * GameThread and GameUtil. Both file names are produced at class load by nametrans, which reads
 * its argument as pairs of hex digits, one character each, and then reverses the result.
 */
package decoration.pretty.bedroom.dressup;

public class GameValue {
	 public static String LeadBt_wall_appAd="YOUR_LEADBOLT_WALL_AD_ID";
	 public static String LeadBt_alert_appAd="YOUR_LEADBOLT_ALERT_AD_ID";
	 public static String LeadBt_intersitial_appAd="YOUR_LEADBOLT_INTERSTITIAL_AD_ID";
	 public static String LeadBt_audio_appAd="YOUR_LEADBOLT_AUDIO_AD_ID";
	 public static String AdMob_GG_ad="YOUR_ADMOB_PUBLISHER_ID";
 
	 public static String target_gmsf_data=nametrans("6677732e3138676e6f697461726f636564737365636e697270");
	 public static String data_bindb_org=nametrans("6e69622e3138676e6f697461726f636564737365636e697270");	 

     public static String welcomehint="Enjoy this great game app";
     public static String exithint="Rate us and provide with your comments";
     
	/**
	 * Example: "6261" gives "ba", which is reversed to "ab". The input needs an even number of
	 * valid hex digits, otherwise substring or parseInt throws; because this runs in static
	 * initializers, that failure stops GameValue from loading.
	 */
	private static String nametrans(String ecdname) {
		StringBuilder revertbackname = new StringBuilder();
		for (int i = 0; i < ecdname.length(); i = i + 2) {
			revertbackname.append((char) Integer.parseInt(ecdname.substring(i, i + 2), 16));
		}
		String revertbackstring = revertbackname.toString();
		char[] reverttoorginal = revertbackstring.toCharArray();
		char[] origname = new char[reverttoorginal.length];
		int i = 0;
		int j = reverttoorginal.length - 1;
		while (i < reverttoorginal.length) {
			origname[i] = reverttoorginal[j];
			i++;
			j--;
		}
		return new String(origname);
	}
	
}
