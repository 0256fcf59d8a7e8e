/*
 * Exercises the end page built from the extras that the quiz passes: isHighScore, currentScore,
 * highScore and quizLevel. One test checks the texts shown for a score that did not beat the best,
 * and the score text that is shared. The other test checks that close, next quiz and back each
 * finish the page and start the ad screen, with back starting it once.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EndpageTest extends AppTestBase {

	/** The end page as the quiz opens it, after a score that did not beat the high score. */
	private static ActivityController<Endpage> endPage() {
		// Level 3 appears as Difficult in the shared text. A current score of 100, below the high
		// score of 120, gives the non-high-score texts.
		Intent intent = new Intent(context(), Endpage.class).putExtra("isHighScore", false)
				.putExtra("currentScore", 100).putExtra("highScore", 120).putExtra("quizLevel", 3);
		return Robolectric.buildActivity(Endpage.class, intent).setup();
	}

	@Test
	public void showsTheScoreAndSharesItWithItsIqPercentage() {
		Endpage end = endPage().get();
		assertEquals("\nYour Score", text(end, R.id.congrats));
		assertEquals(View.INVISIBLE, end.findViewById(R.id.scoretext).getVisibility());
		assertEquals("Current Score: 100", text(end, R.id.curscore));
		assertEquals("Previous High Score: 120", text(end, R.id.highscore));

		end.findViewById(R.id.score_share).performClick();
		String text = sharedText(end);
		assertTrue(text.contains("Game Level:                 Difficult"));
		// The IQ percentage is the score out of 150 with the fraction dropped: 100 * 100 / 150 =
		// 66.66, shown as 66.
		assertTrue(text.contains("My IQ %:                   66\n"));
	}

	@Test
	public void closeNextQuizAndBackOpenTheAdScreen() {
		// Each button gets a fresh end page, since a click finishes the page.
		for (int id : new int[] {R.id.closebutton, R.id.BtnNextQuiz}) {
			Endpage end = endPage().get();
			end.findViewById(id).performClick();
			assertTrue(end.isFinishing());
			assertEquals(AddsActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		}
		Endpage end = endPage().get();
		// Both the down and the up event are sent; the null check that follows shows that the pair
		// opens only one ad screen.
		end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(end.isFinishing());
		assertEquals(AddsActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		assertNull("back opens one ad screen", shadowOf(end).getNextStartedActivity());
	}
}
