/*
 * Checks the settings page against the shared preferences. It shows the stored level and sound
 * state. Submit stores the new values, updates Util's sound flag and finishes the page. Turning
 * sound on and submitting also starts the game sound.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTestBase {

	@Test
	public void showsTheStoredValuesAndSubmitStoresTheNewOnes() {
		// Level "3" should check the third radio button, and sound "On" should show the soundon
		// drawable.
		prefs().edit().putString("Quiz_Level", "3").putString("Sound_State", "On").commit();
		Util.setSoundEnabled(true);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertTrue(((RadioButton) settings.findViewById(R.id.opt3k)).isChecked());
		TextView sound = settings.findViewById(R.id.sound);
		assertEquals("On", sound.getText().toString());
		// getCreatedFromResId reports which drawable resource the background was loaded from.
		assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());

		settings.findViewById(R.id.opt2k).performClick();
		sound.performClick();
		assertEquals("Off", sound.getText().toString());
		assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		settings.findViewById(R.id.submit).performClick();

		assertEquals("2", prefs().getString("Quiz_Level", null));
		assertEquals("Off", prefs().getString("Sound_State", null));
		assertFalse(Util.isSoundEnabled());
		assertTrue(settings.isFinishing());

		// A quiz built after the menu reads the stored level "2" and shows it as Medium.
		launchToMenu();
		Startquiz quiz = Robolectric.buildActivity(Startquiz.class).setup().get();
		assertEquals(" Medium", text(quiz, R.id.qlevel));
	}

	@Test
	public void turningSoundOnStartsTheGameSound() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// With no stored state and sound reset to off, the page starts at Off, so one click turns
		// sound on.
		assertEquals("Off", text(settings, R.id.sound));
		settings.findViewById(R.id.sound).performClick();
		settings.findViewById(R.id.submit).performClick();
		assertEquals("On", prefs().getString("Sound_State", null));
		assertTrue(Util.isSoundEnabled());
		assertTrue(Util.gameSong.isPlaying());
	}
}
