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
		QuestionData q = quiz.get().currentQData;
		int wrong = (q.correctChoice - 'A' + 1) % 2;
		quiz.get().findViewById(new int[] {R.id.opt1k, R.id.opt2k}[wrong]).performClick();
		assertTrue(Util.wrongAnswerSong.isPlaying());
		quiz.get().findViewById(R.id.next).performClick();
		int right = quiz.get().currentQData.correctChoice - 'A';
		quiz.get().findViewById(new int[] {R.id.opt1k, R.id.opt2k, R.id.opt3k, R.id.opt4k}[right]).performClick();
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
