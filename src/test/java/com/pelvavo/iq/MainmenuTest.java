/*
 * Covers the main menu reached through the splash. The first launch fills each level's question
 * table and clears the first-time flag. A second launch adds no rows and shows no toast. The other
 * test walks each button to its screen and checks the shared app text.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainmenuTest extends AppTestBase {

	@Test
	public void firstLaunchImportsEveryLevelAndASecondStartImportsNothingMore() {
		launchToMenu();
		assertEquals(400, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_SIMPLE));
		assertEquals(347, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_MEDIUM));
		assertEquals(248, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_DIFFICULT));
		assertEquals(163, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_CHALLENGE));
		assertFalse(DBAdapter.isFirstTime());

		ShadowToast.reset();
		// The second launch runs with the tables already filled; the unchanged counts show that
		// nothing is imported twice.
		launchToMenu();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(400, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_SIMPLE));
		assertEquals(163, rows(DBAdapter.DATABASE_TABLE_QUESTIONS_CHALLENGE));
	}

	@Test
	public void buttonsOpenTheirScreensAndShareSendsTheAppText() {
		Mainmenu menu = launchToMenu().get();
		int[] buttons = {R.id.startquiz, R.id.viewscore, R.id.settings, R.id.help, R.id.about};
		Class<?>[] screens = {Startquiz.class, Scores.class, Settings.class, Help.class, About.class};
		// The buttons and screens arrays are paired by index. Each click's intent is taken at
		// once, so none is left over for the next check.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		menu.findViewById(R.id.share).performClick();
		assertTrue(sharedText(menu).contains("ideal for anyone who enjoys thinking"));
	}
}
