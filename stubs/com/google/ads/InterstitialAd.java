// Stand-in for the ad SDK's full-screen ad (the SDK is not served and an ad service is not
// rebuilt): a load succeeds at once, and show() only tells the listener that the ad is presented.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener listener;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Nothing is displayed and onDismissScreen is never called, unlike the SDK.
	 */
	public void show() {
		if (listener != null) {
			listener.onPresentScreen(this);
		}
	}
}
