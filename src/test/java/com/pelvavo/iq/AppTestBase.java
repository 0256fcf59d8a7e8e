package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as a user does and resets the app's static state between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Util keeps its state in static fields that outlive a test, so each test starts from these
	 * values.
	 */
	@Before
	public void resetAppState() {
		Util.setSoundEnabled(false);
		Util.interstitialAds = null;
		Util.nRandomNumsSimple = Util.nRandomNumsMedium = Util.nRandomNumsDifficult = Util.nRandomNumsChallenge = null;
		Util.currentQuestionIndexSimple = Util.currentQuestionIndexMedium = 0;
		Util.currentQuestionIndexDifficult = Util.currentQuestionIndexChallenge = 0;
		DBAdapter.setFirstTime(false);
		// The host's part: MediaPlayer.create finds the raw sounds only once they are registered.
		for (int id : new int[] {R.raw.come_closer_60_loop_v2, R.raw.notifier_02, R.raw.success_light_15}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pelvavo.iq/" + id),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}

	/** Waits for an intent that the activity starts, from its own thread or the main one. */
	static Intent nextStarted(Activity activity, long timeoutMillis) {
		// Polls every 50 ms, since the start may come from another thread after a delay; gives
		// null once the timeout passes.
		long end = System.currentTimeMillis() + timeoutMillis;
		Intent intent = shadowOf(activity).getNextStartedActivity();
		while (intent == null && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return intent;
	}

	/** The splash, then the main menu built from the intent that the splash starts. */
	static ActivityController<Mainmenu> launchToMenu() {
		ActivityController<IqActivity> splash = Robolectric.buildActivity(IqActivity.class).setup();
		Intent menuIntent = nextStarted(splash.get(), 5000);
		assertNotNull("the splash opens the main menu", menuIntent);
		// Paused before the menu is built and stopped after it, the order in which one screen
		// covers another.
		splash.pause();
		ActivityController<Mainmenu> menu = Robolectric.buildActivity(Mainmenu.class, menuIntent).setup();
		splash.stop();
		return menu;
	}

	/** Opens the screen that the activity started last, from its intent. */
	static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text that the activity's last started chooser shares as plain text. */
	static String sharedText(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static final int[] OPTIONS = {R.id.opt1k, R.id.opt2k, R.id.opt3k, R.id.opt4k};

	/** Picks the right option, or a wrong one, of the question on screen; returns what was picked. */
	static int pick(Startquiz quiz, boolean right) {
		QuestionData q = quiz.currentQData;
		// correctChoice is a letter, so 'C' gives index 2.
		int correct = q.correctChoice - 'A';
		// An empty third option marks a two-choice question.
		int choices = q.option3.isEmpty() ? 2 : 4;
		// A wrong pick is the next shown option, wrapping: correct 1 of two choices gives 0,
		// correct 3 of four gives 0.
		int picked = right ? correct : (correct + 1) % choices;
		quiz.findViewById(OPTIONS[picked]).performClick();
		return picked;
	}

	static long rows(String table) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath(DBAdapter.DATABASE_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		// Closed in finally, so a failed count still releases the handle.
		try {
			return android.database.DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}
}
