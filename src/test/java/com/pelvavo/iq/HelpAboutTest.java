/*
 * Checks that Help and About each show their own string resource in the text view under the scroll
 * view at the root of their content.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpAboutTest extends AppTestBase {

	private static String pageText(Activity page) {
		// Expects each layout to be a scroll container whose first child is the page's TextView.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) scroll.getChildAt(0)).getText().toString();
	}

	@Test
	public void helpAndAboutShowTheirPages() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals(help.getString(R.string.helpPage), pageText(help));
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(about.getString(R.string.about_text), pageText(about));
	}
}
