// Stand-in for the banner-ad SDK's banner view, which no registry serves here. It fetches no ad:
// it shows one plain colour at its size, logs each request and answers it as received. A click
// stands for a user's click-through to the ad.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize adSize;
	private final String adUnitId;
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		setBackgroundColor(Color.rgb(255, 224, 130));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports the ad as received; the real SDK can call onFailedToReceiveAd instead.
	 */
	public void loadAd(AdRequest request) {
		Log.d("AdView", "loadAd " + adUnitId);
		if (listener != null) listener.onReceiveAd(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density));
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (listener != null) {
			listener.onPresentScreen(this);
			listener.onLeaveApplication(this);
			listener.onDismissScreen(this);
		}
		return handled;
	}
}
