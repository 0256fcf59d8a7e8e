/*
 * Follows the three sounds held in Util. With sound on, the game loop plays from the menu, and a
 * wrong pick and a right pick each play their own sound. Pausing the quiz then sets all three to
 * null. With sound off, opening a page creates no game sound.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SoundTest extends AppTestBase {

	@Test
	public void withSoundOnTheLoopPlaysWhileAScreenIsResumedAndPicksPlayTheirSound() {
		prefs().edit().putString("Sound_State", "On").commit();
		Mainmenu menu = launchToMenu().get();
		assertTrue(Util.isSoundEnabled());
		assertTrue(Util.gameSong.isPlaying() && Util.gameSong.isLooping());

		menu.findViewById(R.id.startquiz).performClick();
		ActivityController<Startquiz> quiz = openStarted(menu, Startquiz.class);
		// Wrong first, then next and a right pick, so each sound is checked on its own question.
		pick(quiz.get(), false);
		assertTrue(Util.wrongAnswerSong.isPlaying());
		quiz.get().findViewById(R.id.next).performClick();
		pick(quiz.get(), true);
		assertTrue(Util.correctAnswerSong.isPlaying());

		quiz.pause();
		assertNull(Util.gameSong);
		assertNull(Util.correctAnswerSong);
		assertNull(Util.wrongAnswerSong);
	}

	@Test
	public void withSoundOffNothingPlays() {
		Robolectric.buildActivity(Help.class).setup();
		assertNull(Util.gameSong);
	}
}
