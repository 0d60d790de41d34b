/*
 * Hosts the game screen: on creation it has GameUtil write the game file into the cache directory,
 * loads that file in a WebView with JavaScript and plugins on, and fills the layout around it with
 * ads from AdController and an AdMob banner that reloads on a timer. Delayed Handler posts show
 * hint toasts some seconds after start, and three buttons open an ad wall, interstitial plus audio
 * ads, or the store page. The back key shows an exit dialog built in initEndDiag, so that method
 * must run in onCreate before any back press. The small integer helpers feed arithmetic whose
 * results only reach log output.
 */
package decoration.pretty.bedroom.dressup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jgbgyjmvryxikxs.AdController;
import com.mobclick.android.MobclickAgent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameThread extends Activity {
	/**
	 * Shows the cached game file; it is set up entirely in onCreate.
	 */
	WebView gameview;
	private int adfailure=0;
	private int hintpopcounter=5;
	private int adshowcounter=0;
	private int adpresscounter=0;
	private int adcallercount=0;
	private Boolean ratingmyapp=false;
	/**
	 * Created in MobAdCall and reloaded by bannerTimer; its listener hides it after a
	 * click-through.
	 */
	private AdView aMobadView = null;
	/**
	 * Set by the banner listener together with adClicked; onDismissScreen hides the banner only
	 * when both are true.
	 */
	private Boolean adScreenPresented = false;
	private Boolean adClicked = false;
	/**
	 * Created in MobAdCall; onDestroy calls cancel on it with no null check, so MobAdCall must
	 * have run in onCreate first.
	 */
	private Timer bannerTimer = null;
	/**
	 * Built by initEndDiag; onBackPressed calls show on it, so it must be set before the first
	 * back press.
	 */
	AlertDialog.Builder AppExtBuilder = null;
	

	protected void onDestroy() {
		// Stops the periodic banner reloads, so the Timer thread no longer posts loadAd calls for
		// this activity.
		bannerTimer.cancel();
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library sees each foreground
		// session start and end.
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counters such as adshowcounter and adpresscounter are only changed and compared inside
		// this class. Nothing reads them to control an ad.
		adshowcounter++;
		setContentView(R.layout.mainlayout);
    	
    	// Must finish before loadUrl below: it deletes and rewrites, synchronously on the UI
    	// thread, the cached file the WebView opens.
    	GameUtil gmutil = new GameUtil(this);
        gmutil.GameDataHandle();

    	gameview = findViewById(R.id.webgameappview);
    	gameview.setWebViewClient(new WebViewClient());
    	
    	gameview.getSettings().setPluginsEnabled(true);
    	gameview.getSettings().setJavaScriptEnabled(true);
    	gameview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    	gameview.setBackgroundColor(Color.parseColor("#001000"));
        // Points at the file GameUtil just wrote: the cache directory path plus
        // GameValue.target_gmsf_data.
        String playpath = "file://"+getCacheDir().getAbsolutePath()+"/"+GameValue.target_gmsf_data;
      	Log.d("PlayGameload", playpath);
      	System.out.println("Play path is " + playpath);
        gameview.loadUrl(playpath);
        
        
        BoltCall();
        adshowcounter++;
        
        // Trace: gettriple(916, 922) gives 2742 and getavg(938, 2742) gives 1866, so initnum is
        // -900; then abc 944, bcd 478, cde 509, lastnum -5697, value 933, and finally initnum
        // -9437.
        int abc=916;
        int bcd=922;
        int cde=938;
        int def=gettriple(abc, bcd);
        int lastnum=getavg(cde, def);
        int initnum=966-lastnum;
        abc = bigreturn(bcd, initnum);
        bcd = smallreturn(cde, initnum);
        cde = getavg(initnum,lastnum);
        lastnum = abc*2+bcd*2+cde*3-def*4-initnum;
        int value = gethalf(abc,def);
        initnum=lastnum-abc-bcd-cde-def+value;
        
        MobAdCall();
        adshowcounter++;
        
    	// Same kind of chain: ddcall is 1269 and getmoreavgs(321, 431, 212) returns 13165, so
    	// finalcall is 11567.
    	int aacall=321;
    	int bbcall=431;
    	int cdeall=212;
    	int ddcall=gettriple(aacall, bbcall);
    	int lastcall=getmoreavgs(aacall,bbcall,cdeall);
    	int finalcall= lastcall+aacall-862+cdeall-ddcall;
    
        // Builds the exit dialog now so onBackPressed has a builder to show.
        initEndDiag();

        // getavg(11567, -9437) is 1091, so the log line prints 1412.
        int newnum = aacall+getavg(finalcall,initnum);
    	System.out.println("Ads number is "+newnum);
        
    	Handler clickMeHandler = new Handler();
    	// 25,888 ms after creation.
    	int ClickMeWait=25*1000+888;
    	clickMeHandler.postDelayed(new Runnable() {
    	@Override
    	public void run() {
		Toast.makeText(GameThread.this, getString(R.string.clickme), Toast.LENGTH_SHORT).show();
			}
    	}, ClickMeWait);
	        
	    try {
	    	PackageManager localPackageManager = getPackageManager();
	    	String player="com.adobe.flashplayer";
	    	// getApplicationInfo throws NameNotFoundException when the package is absent, so the
	    	// hint path lives in the catch block.
	    	if (localPackageManager.getApplicationInfo(player, 0) != null) {
	    	Log.d("isFlashPlayerInstalled", "true");
	    	}
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("isFlashPlayerInstalled", "false");
			Handler hintHandler = new Handler();
			// 15,666 ms; each run of the toast also bumps hintpopcounter.
			int hintWait=15*1000+666;
			hintHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(GameThread.this, getString(R.string.gamehint), Toast.LENGTH_LONG).show();
					hintpopcounter++;
				}
			}, hintWait);
	    	
		}
	    
	// Read once while onCreate runs, before any button click can change the counter, so this
	// 90,666 ms toast is decided at startup only.
	if(adpresscounter<3){
	 	Handler moreAppHandler = new Handler();
	 	int moreAppwait=90*1000+666;
	 	moreAppHandler.postDelayed(new Runnable() {
	 	@Override
	 	public void run() {
			Toast.makeText(GameThread.this, getString(R.string.clickme), Toast.LENGTH_SHORT).show();
			}
	 	}, moreAppwait);
	}
		Button topgameButton = findViewById(R.id.topapps);
		topgameButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The decrement and the next increment cancel out; the net change per click is +1.
				adpresscounter--;
				

				adpresscounter++;

				AdController Cbtwall = new AdController(GameThread.this, GameValue.LeadBt_wall_appAd);
				Cbtwall.loadAd();

				adpresscounter++;
				adshowcounter++;
				
			}
		});
		Button popbestButton = findViewById(R.id.bestapps);
		popbestButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each press loads an interstitial and an audio ad and counts as two presses.
				AdController Cbtintersialad = new AdController(GameThread.this, GameValue.LeadBt_intersitial_appAd);
				Cbtintersialad.loadAd();

				AdController Cbtaudioad = new AdController(GameThread.this, GameValue.LeadBt_audio_appAd);
				Cbtaudioad.loadAudioAd();
				
				adpresscounter=adpresscounter+2;
				adshowcounter++;				

			}
		});
		Button ratingButton = findViewById(R.id.rating);
		ratingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the store listing for this app's own package through a market: URI.
				String link = getPackageName();
				String resourcelocation = "market://details?id=" + link;
				Intent ratingintent = new Intent(Intent.ACTION_VIEW, Uri.parse(resourcelocation));
				startActivity(ratingintent);
				
		    	// These numbers only choose between log lines. With r the random value, gmrate =
		    	// 176 + r, funnum = 528 + r, and avggame = 4576 + 27r + 8 times r/2 rounded down;
		    	// for example r = 10 gives 4886 against 538, so for any r from 0 to 49 the first
		    	// message prints.
		    	int ratingst=88;
		    	int rating=Math.abs(new Random().nextInt())%50;
		    	int gmrate=bigreturn(ratingst, rating);
		    	int avggame=getmoreavgs(gmrate,ratingst,rating);
		    	int funnum= ratingst*2-rating+gmrate*2;
		    	if(avggame>funnum){
			    	System.out.println("please rate my game.");
		    	}
		    	System.out.println("support me for better games!");
				
			}
		});
		
		// Also evaluated once in onCreate; later button clicks neither re-check it nor post this
		// 170,888 ms toast.
		if(adpresscounter<5&&adpresscounter>0){
		 	Handler lateClickMeHandler = new Handler();
		 	int ClickMewait=170*1000+888;
		 	lateClickMeHandler.postDelayed(new Runnable() {
		 	@Override
		 	public void run() {
				Toast.makeText(GameThread.this, getString(R.string.clickme), Toast.LENGTH_SHORT).show();
				}
		 	}, ClickMewait);			
		}
	}

	/**
	 * Replaces the default finish on back with the exit dialog; each press creates and shows a new
	 * dialog from the same builder.
	 */
	public void onBackPressed(){
		
		AppExtBuilder.show();
	}
	private void initEndDiag() {
		// Order matters: the switch maps index 0 to the store page, 1 to an ad, 2 to sharing, 3 to
		// an alert ad plus closing, and 4 to exiting.
		final CharSequence[] items = {
									 getResources().getString(R.string.exitRank),
									 getResources().getString(R.string.exitApp),
									 getResources().getString(R.string.exitShare), 
									 getResources().getString(R.string.exitCancel), 
									 getResources().getString(R.string.exitExit)};
		AppExtBuilder = new AlertDialog.Builder(this);
		AppExtBuilder.setTitle(R.string.exitTitle);
		AppExtBuilder.setIcon(R.drawable.myapp);
		// Index 0 starts preselected. Tapping a single-choice item does not close the dialog by
		// itself, so only the cancel branch and the exit branch end it.
		AppExtBuilder.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						Intent reviewintent;
						switch (item) {
						case 0:
							ratingmyapp=true;
							String uriString = "market://details?id=" + getPackageName();
							Uri uri = Uri.parse(uriString);
							reviewintent = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(reviewintent);
							
							break;
							
						case 1:
							
							// randwall is below 50 and randinter below 30, and the wall ad is
							// chosen when randwall is larger: for example 40 against 12 gives the
							// wall, 5 against 20 the interstitial.
							int randwall =Math.abs(new Random().nextInt())%50;
							int randinter=Math.abs(new Random().nextInt())%30;
							if(randwall>randinter){
							
							AdController Cbtwall = new AdController(GameThread.this, GameValue.LeadBt_wall_appAd);
							Cbtwall.loadAd();
							
							adcallercount++;}
							else{
							
							AdController Cbtintersialad = new AdController(GameThread.this, GameValue.LeadBt_intersitial_appAd);
							Cbtintersialad.loadAd();
							
							adcallercount++;}
							
							
							
							break;
						case 2:
							reviewintent = new Intent(Intent.ACTION_SEND);
							reviewintent.setType("text/plain");
							reviewintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.gamename));
							reviewintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.gameshare));
							// The chooser lets the user pick the sharing app; subject and text
							// come from string resources.
							startActivity(Intent.createChooser(reviewintent, "Share"));
							break;

						case 3:
							
							AdController Cbtalert = new AdController(GameThread.this, GameValue.LeadBt_alert_appAd);
							Cbtalert.loadAd();
							
							adcallercount++;
							dialog.cancel();
							break;

						case 4:
							// Ends the whole process at once instead of finishing the activity,
							// skipping the normal activity teardown.
							System.exit(0);
							break;
						default:
							break;
						}
					}
			}
		);
	}
	/**
	 * Fires an alert ad and an audio ad at startup, before the banner is set up.
	 */
	private void BoltCall()
	{
		AdController Cbtalert = new AdController(GameThread.this, GameValue.LeadBt_alert_appAd);
		Cbtalert.loadAd();
		AdController Cbtaudioad = new AdController(GameThread.this, GameValue.LeadBt_audio_appAd);
		Cbtaudioad.loadAudioAd();
		
		
	}
	/**
	 * (938, -900) takes the first branch: -450 + 928 = 478. (10, 20) takes the second: 5 + 23 =
	 * 28.
	 */
	private int  smallreturn(int numberone, int numbertwo) {
		if(numberone>numbertwo){
			int smaller=numbertwo/2;
			int small2=numberone-10;
			return smaller+small2;
		}
		else{
			int smaller=numberone/2;
			int small2=numbertwo+3;
			return smaller+small2;
		}
	}
	/**
	 * (922, -900) gives 1844 - 900 = 944 and (5, 9) gives 27 - 5 = 22; equal arguments take the
	 * second branch.
	 */
	private int  bigreturn(int numberone, int numbertwo) {
		if(numberone>numbertwo){
			return numberone*2+numbertwo;
		}else{
			return numbertwo*3-numberone;
		}
	}

	private void MobAdCall()
	{
		LinearLayout adLayout = findViewById(R.id.googlemoblayout);
		// The banner goes into googlemoblayout, aligned to the top, using the ad unit from
		// GameValue.
		aMobadView = new AdView(this, AdSize.BANNER, GameValue.AdMob_GG_ad);
		adLayout.addView(aMobadView);
		adLayout.setGravity(Gravity.TOP);
		
		// Reset before the listener is attached, so the hide rule starts fresh for this banner.
		adClicked=false;
		adScreenPresented=false;
		aMobadView.setAdListener(new AdListener() {
			@Override
			public void onDismissScreen(Ad arg0) {
				// Hides the banner only after a click that led out of the app and a presented
				// full-screen ad, followed by dismissal; the flags stay true after that.
				if(adClicked && adScreenPresented){
					aMobadView.setVisibility(View.GONE);
					adcallercount++;
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
				adfailure++;
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
				adClicked=true;
			}

			@Override
			public void onPresentScreen(Ad arg0) {
				adScreenPresented=true;
			}

			@Override
			public void onReceiveAd(Ad arg0) {

			}

		});

		{
			// Request a new banner ad periodically
			bannerTimer = new Timer();
			// First load at once, then every 12,121 ms. TimerTask runs on the Timer's own thread,
			// so the load is posted to the UI thread, where the AdView must be used.
			bannerTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							aMobadView.loadAd(new AdRequest());
							
						}
					});
				}
			},0,12*1000+121);
		}
	}
	/**
	 * (944, 2742) takes the second branch and returns 933; (50, 10) returns 20.
	 */
	private int gethalf(int numa, int numb) {
		if(numa>numb){
			return numb+10;
		}
		else{
			
			return numa-11;
		}
	}
	
	/**
	 * This is plain integer arithmetic with no averaging meaning.
	 */
	private int getmoreavgs(int avg1, int avg2,int avg3) {
		// Worked example: (321, 431, 212) gives superavg 964, then 2468, 1826, 3119, 2064 and
		// 6101, and returns 963 + 12202 = 13165.
		int superavg=avg1+avg2+avg3;
		int avgtwone=2*superavg+avg1+avg2-avg3;
		int avgtwoonetwo=avgtwone-(avg1*2);
		int avgexe=avgtwoonetwo+(3*avg2);
		int avgexeone=avgexe/4+avg1+superavg;
		int avgtwotwo=4*avgexeone-avgexe+superavg;
		return 3*avg1+2*avgtwotwo;
	}
	/**
	 * (938, 2742) gives 3680 / 2 + 25 + 1 = 1866. Division truncates toward zero, so (11567 -
	 * 9437) / 2 = 1065, giving 1091.
	 */
	private int getavg(int avg1, int avg2) {
		int averagenum=(avg1+avg2)/2+25;
		return averagenum+1;
	}
	/**
	 * (916, 922) gives 3 * 922 - 24 = 2742; (10, 4) gives 153.
	 */
	private int gettriple(int numaa, int numbb) {
		if(numaa>numbb){
			return 3*numaa+123;
		}
		else{
			return 3*numbb-24;
		}
	}
}
