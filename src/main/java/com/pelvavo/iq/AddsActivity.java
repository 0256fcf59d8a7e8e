/*
 * Full-screen screen that shows the shared interstitial ad held in Util.interstitialAds, but only
 * while a network connection is up, after a large yellow toast at the top of the screen asks the
 * player to click the ad. The activity registers itself as that ad's listener, so the ad appears
 * either at once or when its loading finishes. The screen closes when the ad is dismissed or back
 * is pressed. Game sound is stopped on pause and restarted on resume when sound is enabled.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class AddsActivity extends Activity implements AdListener{

	boolean connected = false;
	@Override
	public void onBackPressed() {
		finish();
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both window changes must be made before setContentView, because the window decor is
		// fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.add);

		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline
		// here.
		connected = ( info != null && info.isAvailable() && info.isConnected() ); 

		if ( !connected ) {
			// No active network connection, nothing to show
			finish();
		} else {
			AdRequest adRequest = new AdRequest();

			Toast toast = Toast.makeText(AddsActivity.this, "Please Support this Game by clicking on this Ad...! ", Toast.LENGTH_LONG);
			// Restyles the toast's default view, taking its first child as the message TextView.
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView t = (TextView) toastLayout.getChildAt(0);
			t.setTextSize(30);
			t.setTextColor(Color.YELLOW);
			t.setGravity(Gravity.CENTER_HORIZONTAL);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
			// The interstitial is shown here if it already finished loading; otherwise the
			// listener shows it in onReceiveAd once the load completes.
			Util.interstitialAds.setAdListener(this);
			if(Util.interstitialAds.isReady()){
				Util.interstitialAds.show();
			}
		}

	}

	/**
	 * Closing the ad closes this screen as well.
	 */
	public void onDismissScreen(Ad ad) {
		finish();

	}


	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {


	}


	public void onLeaveApplication(Ad ad) { }


	public void onPresentScreen(Ad ad) {
	}


	public void onReceiveAd(Ad ad) {
		if(Util.interstitialAds.isReady()){
			Util.interstitialAds.show();
		}

	}

	protected void onPause() {
		Util.stopAllSounds();
		super.onPause();
	}
	@Override
	protected void onResume() {
		if(Util.isSoundEnabled()) {		
			Util.startGameSound(this);
		}
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sound is stopped before finishing, and the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Util.stopAllSounds();
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Util.stopAllSounds();
		}
		return super.onKeyDown(keyCode, event);
	}
}
