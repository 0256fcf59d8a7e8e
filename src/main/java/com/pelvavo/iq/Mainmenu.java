/*
 * Runs the main menu: onCreate binds six buttons to onClick, which opens the quiz, scores,
 * settings, help or about screen, or shares the app link through the system chooser. Each time it
 * is created, it also builds a DBAdapter, imports the question CSV for each of the four levels and
 * then clears the static first-time flag that the splash screen reads. Game sound is stopped on
 * pause and restarted on resume when enabled, and any key press finishes the menu. postToWall
 * sends a fixed app description to the Facebook feed and reports the result in a toast.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.android.Facebook;

public class Mainmenu extends Activity implements View.OnClickListener {
   
	DBAdapter dbAdapter;
	boolean isEmailActivityStarted = false;

	Facebook facebook;
	private static final String[] PERMISSIONS = new String[] {"publish_stream","publish_actions"};
	private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-credentials";

    Button about;
	Button startQuizButton,viewScoreButton,settingsButton,helpButton,share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainmenu);
        
        // The buttons are held in local variables; only about is stored in its field after
        // onCreate.
        Button startQuizButton = (Button) findViewById(R.id.startquiz);
		Button viewScoreButton = (Button) findViewById(R.id.viewscore);
		Button settingsButton = (Button) findViewById(R.id.settings);
		Button helpButton = (Button) findViewById(R.id.help);
		ImageButton share = (ImageButton) findViewById(R.id.share);
		about =  (Button) findViewById(R.id.about);
	
		startQuizButton.setOnClickListener(this);
		viewScoreButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		share.setOnClickListener(this);
		about.setOnClickListener(this);		
		
        // Reads the sound flag that IqActivity copied from saved preferences.
        if (Util.isSoundEnabled) {
            Util.startGameSound(this);
        }

     // DB initialisation
        dbAdapter=new DBAdapter(getApplicationContext());  
        
        loadCSVData();
    } 

	/**
	 * Imports the four levels in order, each pairing a QuizOptions level code with its CSV source
	 * from Util; the first-time flag is cleared only after all four calls return, so an exception
	 * in any import leaves it set.
	 */
	public void loadCSVData() {
			// Import simple questions
			dbAdapter.importAndSaveQuestions(
					QuizOptions.QUIZ_LEVEL_SIMPLE, Util.SIMPLE_CSV);
			// Import medium questions
			dbAdapter.importAndSaveQuestions(
					QuizOptions.QUIZ_LEVEL_MEDIUM, Util.MEDIUM_CSV);
			// Import difficult questions
			dbAdapter.importAndSaveQuestions(
					QuizOptions.QUIZ_LEVEL_DIFFICULT, Util.DIFFICULT_CSV);
			// Import and challenge level questions
			dbAdapter.importAndSaveQuestions(
					QuizOptions.QUIZ_LEVEL_CHALLENGE, Util.CHALLENGE_CSV);
			DBAdapter.setFirstTime(false);
	}
    
    @Override
    public void onClick(View v) {
        // The ids are distinct, so each click starts at most one screen; the menu stays underneath
        // because nothing here finishes it.
        if (v.getId() == R.id.startquiz) {
            startActivity(new Intent(this, Startquiz.class));
        }
        if (v.getId() == R.id.viewscore) {
            startActivity(new Intent(this, Scores.class));
        }
        if (v.getId() == R.id.settings) {
            startActivity(new Intent(this, Settings.class));
        }
        if (v.getId() == R.id.help) {
            startActivity(new Intent(this, Help.class));
        }
        if (v.getId() == R.id.about) {
            startActivity(new Intent(this, About.class));
        }
        if (v.getId() == R.id.share) {
            shareIQBoosterAppLink();
        }
    }
  

    /**
     * Builds the feed post: picture, link, title and description are fixed, and only message
     * varies.
     */
    public void postToWall(String message) {
		Bundle parameters = new Bundle();
		parameters.putString("picture", "https://lh5.ggpht.com/dfGSF-BDUXUtWqXYndUTcU-9lt3d81AC24ABJVcsj8pxrek6R62bkfJtog_qUTHFX-8=w124");
		parameters.putString("link", "https://play.google.com/store/apps/details?id=com.pelvavo.iq");
		parameters.putString("name", "I'm Enjoying the Best 'IQ Booster' Android App..!  click here to DOWNLOAD");	
		parameters.putString("message", message);
		parameters.putString("description", "Greetings! \nIQ Booster is an amazing  Quizzing Game, ideal for anyone who enjoys thinking! \nLearn the fun way and ensure success in your personal and professional life!\nOne of the best collection of over 1100 brain teasers, puzzles, analytical and aptitude questions." +
							"\n\nClick to Download:  http://play.google.com/store/apps/details?id=com.pelvavo.iq");
		try {
			// The profile result is discarded; only the feed POST response is checked, where null,
			// empty or "false" counts as blank and anything else as posted.
			facebook.request("me");
			String response = facebook.request("me/feed", parameters, "POST");
			Log.d("Tests", "got response: " + response);
			if (response == null || response.equals("")
					|| response.equals("false")) {
				showToast("Blank response.");
			} else {
				showToast("Message posted to your facebook wall!");
			}
		} catch (Exception e) {
			// An exception from either request ends up here and is reported with a toast.
			showToast("Failed to post to wall!");
			e.printStackTrace();
		}
	}

	private void showToast(final String message) {
        // postToWall may run off the main thread, so the toast is made on the main one.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
  @Override
    protected void onPause() {
        // Sounds stop before super.onPause so nothing plays once the menu is covered.
        Util.stopAllSounds();
        super.onPause();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.stopAllSounds();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Util.stopAllSounds();
        }
        // Any key finishes the menu before the default handling runs, so leaving by Back or
        // another key closes it.
        finish();
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the sound flag is checked on every return to
        // the menu.
        if (Util.isSoundEnabled()) {
            Util.startGameSound(this);
        }
        super.onResume();
    }
    /**
     * Shares fixed promotional text as text/plain through a chooser titled with shareTitleMsg.
     */
    private void shareIQBoosterAppLink() {
    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		String shareBody = "\nGreetings!\nIQ Booster is an amazing  Quizzing Game, ideal for anyone who enjoys thinking!" +
				" \nLearn the fun way and ensure success in your personal and professional life!"+
				"\nOne of the best collection of over 1100 brain teasers, puzzles, analytical and aptitude questions."+
				"\n\nClick to Download:  http://play.google.com/store/apps/details?id=com.pelvavo.iq";
		String shareSubjectMsg="'IQ Booster' ";
		String shareTitleMsg="Download link:";
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubjectMsg);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_TITLE, shareTitleMsg);
   	 
		// createChooser shows the app picker each time rather than a remembered default.
		startActivity(Intent.createChooser(sharingIntent, shareTitleMsg));
    }

   
}
