/*
 * Plays the quiz screen on the easy level, with Util.nRandomNumsSimple set before the start so
 * that questions come in a known order. It checks how each question is shown, how a pick is marked
 * and scored, and that a new best is stored only when it beats the old one. It then checks the end
 * page that follows. Other tests cover a question id that cannot be read, the question index
 * wrapping past the end of the level, sharing a question with its options, and the dialog that
 * back raises before quitting.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartquizTest extends AppTestBase {

	/** The main menu's Start quiz, with the level's questions in id order. */
	private static Startquiz startQuiz(int[] order) {
		Mainmenu menu = launchToMenu().get();
		// Set before the click, so the quiz takes its questions in this order.
		Util.nRandomNumsSimple = order;
		menu.findViewById(R.id.startquiz).performClick();
		return openStarted(menu, Startquiz.class).get();
	}

	private static int[] idsInOrder(int count) {
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			// Ids start at 1, so idsInOrder(400) lists 1 to 400, one for each easy-level row.
			ids[i] = i + 1;
		}
		return ids;
	}

	private static int backgroundOf(Startquiz quiz, int id) {
		return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aWholeQuizScoresEachPickAndEndsOnTheEndPage() {
		prefs().edit().putInt("Simple_Score", 60).commit();
		Startquiz quiz = startQuiz(idsInOrder(400));
		assertEquals(" Easy", text(quiz, R.id.qlevel));
		boolean sawTwoChoices = false, sawNoExplanation = false;
		// Fifteen questions make up a quiz, as the n/15 counter shows.
		for (int n = 0; n < 15; n++) {
			assertEquals((n + 1) + "/15", text(quiz, R.id.qnumber));
			assertEquals(View.INVISIBLE, quiz.findViewById(R.id.next).getVisibility());
			QuestionData q = quiz.currentQData;
			// An empty third option marks a two-choice question, whose third and fourth buttons
			// are hidden.
			boolean twoChoices = q.option3.isEmpty();
			sawTwoChoices |= twoChoices;
			assertEquals(twoChoices ? View.INVISIBLE : View.VISIBLE, quiz.findViewById(R.id.opt3k).getVisibility());
			assertEquals(twoChoices ? View.INVISIBLE : View.VISIBLE, quiz.findViewById(R.id.opt4k).getVisibility());
			assertEquals(q.questionStr, text(quiz, R.id.questionkrr));

			// Even turns are answered right. After question n the right count is n / 2 + 1, and
			// each is worth 10, so the score reads 10, 10, 20, 20 and so on; a wrong pick takes
			// nothing away.
			boolean right = n % 2 == 0;
			int picked = pick(quiz, right);
			int correct = q.correctChoice - 'A';
			assertEquals(right ? "Correct" : "Wrong", text(quiz, R.id.cororwork));
			assertEquals("Score: " + (n / 2 + 1) * 10, text(quiz, R.id.tscore));
			assertEquals(R.drawable.greenanswer_row, backgroundOf(quiz, OPTIONS[correct]));
			if (!right) {
				assertEquals(R.drawable.redanswer_row, backgroundOf(quiz, OPTIONS[picked]));
			}
			// After a pick the options are disabled until next is clicked; the first button stands
			// as a sample.
			assertFalse(quiz.findViewById(OPTIONS[0]).isEnabled());
			boolean explained = !q.explanation.isEmpty();
			sawNoExplanation |= !explained;
			assertEquals(explained ? View.VISIBLE : View.INVISIBLE, quiz.findViewById(R.id.explanationk).getVisibility());
			assertEquals(explained ? "Explanation: " + q.explanation : "", text(quiz, R.id.explanationk));
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.next).getVisibility());

			quiz.findViewById(R.id.next).performClick();
			// The last next ends the quiz instead of showing a question, so these reset checks
			// apply only to the first fourteen.
			if (n < 14) {
				assertTrue(quiz.findViewById(OPTIONS[0]).isEnabled());
				assertEquals(R.drawable.answer_row, backgroundOf(quiz, OPTIONS[picked]));
				assertEquals("", text(quiz, R.id.cororwork));
			}
		}
		// Makes sure the first fifteen easy questions include a two-choice one and one with no
		// explanation, so that both branches above were exercised.
		assertTrue(sawTwoChoices && sawNoExplanation);
		assertTrue(quiz.isFinishing());
		// Eight right answers at 10 each give 80, which beats the stored 60, so 80 is saved as the
		// new best.
		assertEquals(80, prefs().getInt("Simple_Score", 0));

		Endpage end = openStarted(quiz, Endpage.class).get();
		assertTrue(end.getIntent().getBooleanExtra("isHighScore", false));
		assertEquals(60, end.getIntent().getIntExtra("highScore", -1));
		assertEquals("Congratulations!", text(end, R.id.congrats));
		assertEquals("Current High Score: 80", text(end, R.id.curscore));
		assertEquals("Previous High Score: 60", text(end, R.id.highscore));
	}

	@Test
	public void aScoreThatDoesNotBeatTheHighScoreIsNotStored() {
		// With the best at 150, even a perfect 15 × 10 = 150 only ties it, so nothing is stored
		// and isHighScore is false.
		prefs().edit().putInt("Simple_Score", 150).commit();
		Startquiz quiz = startQuiz(idsInOrder(400));
		for (int n = 0; n < 15; n++) {
			pick(quiz, true);
			quiz.findViewById(R.id.next).performClick();
		}
		assertEquals(150, prefs().getInt("Simple_Score", 0));
		Intent end = shadowOf(quiz).getNextStartedActivity();
		assertFalse(end.getBooleanExtra("isHighScore", true));
		assertEquals(150, end.getIntExtra("currentScore", 0));
	}

	@Test
	public void aFirstQuestionThatCannotBeReadClosesTheQuiz() {
		// Id 401 is one past the easy table's 400 rows, so the first read finds no question.
		Startquiz quiz = startQuiz(new int[] {401});
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry! The application Database is corrupt."));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void theQuestionIndexWrapsAtTheEndOfALevel() {
		// Starting at index 395 of 400, fifteen questions move the index 15 places and wrap: 395 +
		// 15 = 410, less 400 gives 10.
		Util.currentQuestionIndexSimple = 395;
		Startquiz quiz = startQuiz(idsInOrder(400));
		for (int n = 0; n < 15; n++) {
			pick(quiz, true);
			quiz.findViewById(R.id.next).performClick();
		}
		assertEquals(10, Util.currentQuestionIndexSimple);
		assertEquals(Endpage.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareSendsTheQuestionWithItsOptions() {
		// Question 1 has four options and question 12 has two, as the checks below show.
		Startquiz quiz = startQuiz(new int[] {1, 12});
		QuestionData q = quiz.currentQData;
		quiz.findViewById(R.id.home).performClick();
		// The shared text starts with the hi string, then gives the question and each option after
		// its letter.
		assertTrue(sharedText(quiz).startsWith(quiz.getString(R.string.hi) + "\n\nQuestion: " + q.questionStr + "\n  A] " + q.option1
				+ "\n  B] " + q.option2 + "\n C] " + q.option3 + "\n D] " + q.option4));

		pick(quiz, true);
		quiz.findViewById(R.id.next).performClick();
		assertTrue(quiz.currentQData.option3.isEmpty());
		quiz.findViewById(R.id.home).performClick();
		// A two-choice question leaves out the C line.
		assertFalse(sharedText(quiz).contains(" C] "));
	}

	@Test
	public void backAsksBeforeQuitting() {
		Startquiz quiz = startQuiz(idsInOrder(400));
		quiz.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the main looper's queued work lets the dialog's click handling and dismissal
		// finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative answer closes the dialog and keeps the quiz open.
		assertFalse(quiz.isFinishing());

		quiz.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to quit current Quiz?", shadowOf(dialog).getMessage().toString());
		// The positive answer finishes the quiz.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quiz.isFinishing());
	}
}
