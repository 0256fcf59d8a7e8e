/*
 * Drives the ad screen that follows a quiz. Each test first starts a quiz from the menu so that
 * Util.interstitialAds is set, then builds AddsActivity. Offline, the screen finishes at once with
 * no toast. Online, it shows a yellow support toast and stays open until the interstitial is
 * dismissed. Back also closes it.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * TextToastShadow gives each text toast a view, which the online test reads the text colour from.
 */
@Config(shadows = TextToastShadow.class)
public class AddsActivityTest extends AppTestBase {

	/** The interstitial is loaded as a quiz starts; the ad screen follows the end page. */
	private static AddsActivity adScreenAfterAQuiz() {
		Mainmenu menu = launchToMenu().get();
		menu.findViewById(R.id.startquiz).performClick();
		// Building the quiz from the menu's intent is what loads the interstitial that the ad
		// screen later checks.
		openStarted(menu, Startquiz.class);
		// Clears the toasts left from the quiz start, so toast counts and the latest toast belong
		// to the ad screen alone.
		ShadowToast.reset();
		return Robolectric.buildActivity(AddsActivity.class).setup().get();
	}

	@Test
	public void offlineItClosesAtOnce() {
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the device counts as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertTrue(adScreenAfterAQuiz().isFinishing());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void onlineItShowsTheToastAndTheAdUntilTheAdIsDismissed() {
		AddsActivity ads = adScreenAfterAQuiz();
		assertFalse(ads.isFinishing());
		assertEquals("Please Support this Game by clicking on this Ad...! ", ShadowToast.getTextOfLatestToast());
		// The toast's view is a LinearLayout whose first child is the text view; that holds only
		// because TextToastShadow sets the platform text view.
		TextView text = (TextView) ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0);
		assertEquals(Color.YELLOW, text.getCurrentTextColor());
		assertTrue(Util.interstitialAds.isReady());

		// Calls the listener callback directly, as the interstitial does when it is closed.
		ads.onDismissScreen(Util.interstitialAds);
		assertTrue(ads.isFinishing());
	}

	@Test
	public void backClosesIt() {
		AddsActivity ads = adScreenAfterAQuiz();
		ads.onBackPressed();
		assertTrue(ads.isFinishing());
	}
}
