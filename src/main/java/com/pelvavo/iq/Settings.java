/*
 * A settings screen that loads the saved quiz level and sound state from the "myPrefs" shared
 * preferences and shows them on four radio buttons and a sound toggle. Clicking submit writes both
 * values back, switches game sound on or off through Util, and closes the screen. The toggle's
 * text ("On" or "Off") is what counts as the sound state throughout. Pause, resume and the back
 * key stop or restart sounds through Util.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ToggleButton;

public class Settings extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	Button btn, sound;
	View submit;

	RadioButton rb1, rb2, rb3, rb4;

	public static final String PREFS_NAME = "MyPrefsFile";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.newsettings);
		btn = (Button) findViewById(R.id.submit);
		sound = (ToggleButton) findViewById(R.id.sound);
		
		rb1 = (RadioButton) findViewById(R.id.opt1k);
		rb2 = (RadioButton) findViewById(R.id.opt2k);
		rb3 = (RadioButton) findViewById(R.id.opt3k);
		rb4 = (RadioButton) findViewById(R.id.opt4k);
		rb1.setOnClickListener(this);
		rb2.setOnClickListener(this);
		rb3.setOnClickListener(this);
		rb4.setOnClickListener(this);

		btn.setOnClickListener(this);
		sound.setOnClickListener(this);


		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		// The level is stored as a string from "1" to "4", with "1" as the default. Any other
		// stored value leaves no radio button checked.
		String quizLevelPreference = myPrefs.getString("Quiz_Level", "1");
		String soundstatePreference = myPrefs.getString("Sound_State", "Off");

		if (quizLevelPreference.equals("1")) {
			rb1.setChecked(true);
		} else if (quizLevelPreference.equals("2")) {
			rb2.setChecked(true);
		} else if (quizLevelPreference.equals("3")) {
			rb3.setChecked(true);
		} else if (quizLevelPreference.equals("4")) {
			rb4.setChecked(true);
		}

		((ToggleButton) sound).setChecked(soundstatePreference.equals("On"));
		// Later code reads this label, not the checked flag, to decide the sound state and which
		// background to show.
		sound.setText(soundstatePreference);
		
		 if(sound.getText().toString().equals("On")) {
		    sound.setBackgroundResource(R.drawable.soundon);
		    }
		    else {
		    sound.setBackgroundResource(R.drawable.soundoff);
		    }


	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

	private void submit() {
		// If no radio button is checked, this empty string is what gets saved as the level.
		String quizLevel="";
		

		if (rb1.isChecked() == true) {
			quizLevel="1";
		} else if (rb2.isChecked() == true) {
			quizLevel="2";

		} else if (rb3.isChecked() == true) {
			quizLevel="3";
		} else if (rb4.isChecked() == true) {
			quizLevel="4";
		}

		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("Quiz_Level", quizLevel);
		
		String soundstate=sound.getText().toString();
		
		prefsEditor.putString("Sound_State", soundstate);
		
		// commit writes the values synchronously, so they are stored before finish closes the
		// screen.
		prefsEditor.commit();
		
		/* Sound on and off here */
		MediaPlayer.create(Settings.this, R.raw.success_light_15);
		// A label other than "On" or "Off" is still saved, but it changes no sound setting.
		if(soundstate.equals("Off"))
		{
		Util.setSoundEnabled(false);
		Util.stopGameSound();
		}
		else if(soundstate.equals("On"))
		{ 
		Util.setSoundEnabled(true);
		Util.startGameSound(Settings.this);
		}
		
		finish();

	}

	private boolean isChecked() {
		return false;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.submit) {

			submit();
		}
		 // A click on the toggle only swaps its background to match the label. The new state is
		 // saved only when submit is clicked.
		 if(v.getId() == R.id.sound) {
	
		    if(sound.getText().toString().equals("On"))
		    sound.setBackgroundResource(R.drawable.soundon);
		    else
		    sound.setBackgroundResource(R.drawable.soundoff);
		    }
		
	}
	@Override
	 protected void onPause() {

	  Util.stopAllSounds();

	  super.onPause();

	 }
	 @Override
	 protected void onResume() {

	  // Background game sound restarts on return only while Util reports sound as enabled.
	  if (Util.isSoundEnabled()) {

	   Util.startGameSound (this);

	  }


	  super.onResume();

	 }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Back stops all sounds and finishes the screen, then the key is still passed on to the
	    // superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	Util.stopAllSounds();
	    	finish();	        
	    } else if(keyCode==KeyEvent.KEYCODE_HOME)
	    {
	    	Util.stopAllSounds();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	    return;
	}

	

}
