package com.pelvavo.iq;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform's part that Robolectric leaves out: for apps that target below 30, a text toast
 * carries the platform's text view.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// Without a view, getView() gives null and the toast's text colour cannot be read.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
