/*
 * Shows four stored scores and each one's share of 150 as a whole-number percentage, with a reset
 * button and a banner ad. onCreate reads the ints from the private "myPrefs" preferences and fills
 * the text views. onClick on the reset button writes zeros for all four keys, commits them and
 * closes the screen. The lifecycle and key handlers stop the shared game sound through Util, and
 * onResume restarts it when sound is enabled.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

public class Scores extends Activity implements OnClickListener, AdListener {
	TextView simpleScoreText, challengeScoreText, difficultScoreText, mediumScoreText;
	TextView simplePercentText, challengePercentText, difficultPercentText, mediumPercentText;
	int mediumScore, simpleScore, difficultScore, challengeScore;
	Button reset;
	private AdView adView;
	private static final String LOG_TAG = "BannerSample";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout being set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.scores);
		

//		Get the Text fields
		simpleScoreText = (TextView)this.findViewById(R.id.eh);
		mediumScoreText = (TextView)this.findViewById(R.id.mh);
		difficultScoreText = (TextView)this.findViewById(R.id.dh);
		challengeScoreText = (TextView)this.findViewById(R.id.ch);
		
		
		simplePercentText = (TextView)this.findViewById(R.id.eiq);
		mediumPercentText = (TextView)this.findViewById(R.id.miq);
		difficultPercentText = (TextView)this.findViewById(R.id.diq);
		challengePercentText = (TextView)this.findViewById(R.id.ciq);
		reset = (Button) findViewById(R.id.reset);
		reset.setOnClickListener(this);
		
		adView = (AdView)findViewById(R.id.adView);
		// This activity is the ad listener, but every ad callback below is empty, so ad events
		// change nothing on screen.
		adView.setAdListener(this);

		AdRequest adRequest = new AdRequest();
		
		adView.loadAd(adRequest);
		
		// getInt falls back to 0 for a missing key, so the first launch shows 0 and 0% for each
		// level.
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				MODE_PRIVATE);

//		 Retrieve the values
		simpleScore= myPrefs.getInt("Simple_Score", 0);
		mediumScore = myPrefs.getInt("Medium_Score", 0);
		difficultScore = myPrefs.getInt("Difficult_Score", 0);
		challengeScore = myPrefs.getInt("Challenge_Score", 0);
		
		simpleScoreText.setText(simpleScore+"");
		mediumScoreText.setText(mediumScore+"");
		difficultScoreText.setText(difficultScore+"");
		challengeScoreText.setText(challengeScore+"");
		
		
		// Percentage of the maximum score of 150
		simplePercentText.setText(""+((int) ((simpleScore/150.)*100.)+"%"));
		// Dividing by 150. gives a double, and the int cast truncates: a score of 100 gives 66.67,
		// which shows as 66%. A score above 150 would show more than 100%.
		mediumPercentText.setText(""+((int) ((mediumScore/150.)*100.)+"%"));
		difficultPercentText.setText(""+((int) ((difficultScore/150.)*100.)+"%"));
		challengePercentText.setText(""+((int) ((challengeScore/150.)*100.)+"%"));

	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.reset)
		{
			SharedPreferences myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
			// Puts on this editor are held until commit is called, so the stored scores stay
			// unchanged until then.
			SharedPreferences.Editor prefsEditor = myPrefs.edit();

//			 Edit Values
			 simpleScore = 0;
			 mediumScore = 0;
			 difficultScore = 0;
			 challengeScore = 0;

//			 Set values
			 prefsEditor.putInt("Simple_Score", simpleScore);
			 prefsEditor.putInt("Medium_Score", mediumScore);
			 prefsEditor.putInt("Difficult_Score", difficultScore);
			 prefsEditor.putInt("Challenge_Score", challengeScore);
			
//			 View Values
			 simpleScoreText.setText(simpleScore+"");
			 mediumScoreText.setText(mediumScore+"");
			 difficultScoreText.setText(difficultScore+"");
			 challengeScoreText.setText(challengeScore+"");

			
			// Commit writes the zeros synchronously before finish closes the screen, so reopening
			// it reads 0 for every level.
			prefsEditor.commit();
			    finish();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
//		===============================================
//		1. When user presses back key then exit the game player
//		===============================================
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{

			 // The back key stops the sounds and finishes here, and the event is still passed to
			 // super below.
			 Util.stopAllSounds();

			 
			finish();
		}
//		===============================================
//		2. When user presses home key then stop all music
//		===============================================
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
		
			 Util.stopAllSounds();
		}
		// Returning super's result keeps the default key handling for every key, including the two
		// handled above.
		return super.onKeyDown(keyCode, event);
	}
		
//		When Player pause the game then stop the game sound 
		@Override
		protected void onPause() {
			// Sounds stop before super.onPause, so leaving the screen always silences them.
			Util.stopAllSounds();
			super.onPause();
		}
		
//		This will start the music and if not then do nothing
		@Override
		protected void onResume() {
			// Music restarts on every resume, including the first one after onCreate, but only
			// while Util reports sound as enabled.
			if(Util.isSoundEnabled())
				Util.startGameSound(this);
			super.onResume();
		}
		
		@Override
		public void onDestroy() {
			// Destroying the ad view releases its resources before the activity is destroyed; the
			// null check skips this if the view was never assigned.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}

		@Override
		public void onDismissScreen(Ad ad) {
			
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
			
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
		}
}
