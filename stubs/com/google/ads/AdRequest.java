// Stand-in for the banner-ad SDK's ad request, which no registry serves here.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
