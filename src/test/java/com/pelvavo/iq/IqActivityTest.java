/*
 * Runs the splash on a fresh install. It marks the first launch, shows a toast about loading
 * questions and leaves sound off. It then opens the main menu and finishes once it is paused.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class IqActivityTest extends AppTestBase {

	@Test
	public void splashWarnsOnFirstLaunchOpensMenuAndFinishesWhenCovered() {
		ActivityController<IqActivity> splash = Robolectric.buildActivity(IqActivity.class).setup();
		assertTrue(DBAdapter.isFirstTime());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Loading hundreds of questions"));
		assertFalse(Util.isSoundEnabled());

		// The menu intent may be started from the splash's own thread, so nextStarted polls for up
		// to five seconds instead of reading it once.
		Intent intent = nextStarted(splash.get(), 5000);
		assertEquals(Mainmenu.class.getName(), intent.getComponent().getClassName());
		splash.pause();
		assertTrue(splash.get().isFinishing());
	}
}
