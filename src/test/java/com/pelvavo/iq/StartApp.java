package com.pelvavo.iq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start under its host: the splash hands over to the main menu, which is printed.
 * Run by name (README); the test suite does not pick it up.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		Mainmenu menu = launchToMenu().get();
		// The application label heads the printout.
		System.out.println("== " + menu.getPackageManager().getApplicationLabel(menu.getApplicationInfo())
				+ ": main menu");
		print(menu.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden text views are skipped; an image button has no text, so its content description
		// is printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ImageButton) {
			System.out.println("[" + view.getContentDescription() + " (icon)]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
