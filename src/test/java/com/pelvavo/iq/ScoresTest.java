/*
 * Checks the scores page. Each level shows its stored best and that best's share of 150 as a whole
 * percent, and a level with no stored score shows 0 and 0%. Reset finishes the page and writes 0
 * under all four keys.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScoresTest extends AppTestBase {

	@Test
	public void showsEachLevelsBestScoreWithItsShareOf150AndResetZeroesThem() {
		prefs().edit().putInt("Simple_Score", 150).putInt("Medium_Score", 100).putInt("Difficult_Score", 40).commit();
		Scores scores = Robolectric.buildActivity(Scores.class).setup().get();
		assertEquals("150", text(scores, R.id.eh));
		// 150 of 150 is 100%, 100 gives 66% and 40 gives 26%; each time the fraction is dropped.
		assertEquals("100%", text(scores, R.id.eiq));
		assertEquals("100", text(scores, R.id.mh));
		assertEquals("66%", text(scores, R.id.miq));
		assertEquals("40", text(scores, R.id.dh));
		assertEquals("26%", text(scores, R.id.diq));
		assertEquals("0", text(scores, R.id.ch));
		assertEquals("0%", text(scores, R.id.ciq));

		scores.findViewById(R.id.reset).performClick();
		assertTrue(scores.isFinishing());
		for (String key : new String[] {"Simple_Score", "Medium_Score", "Difficult_Score", "Challenge_Score"}) {
			assertEquals(0, prefs().getInt(key, -1));
		}
	}
}
