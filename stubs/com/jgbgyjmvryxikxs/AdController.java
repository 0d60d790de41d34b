// Stand-in for the LeadBolt ad SDK, which no registry serves here: it fetches no ad and only logs
// which kind of ad was asked for and the section id.
package com.jgbgyjmvryxikxs;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Activity activity, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.d("AdController", "loadAd " + sectionId);
	}

	public void loadAudioAd() {
		Log.d("AdController", "loadAudioAd " + sectionId);
	}
}
