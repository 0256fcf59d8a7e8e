/*
 * Shows the end-of-quiz result screen: it reads the score, previous high score, level and
 * high-score flag from the launching Intent's extras, fills the text views and loads a banner ad.
 * Close, next-quiz and Back all lead to AddsActivity, while the share button builds a plain-text
 * summary and opens the system chooser. Sounds are stopped in onPause and restarted in onResume
 * when Util reports sound enabled. The Facebook path starts with authorize; LoginDialogListener
 * then saves the token to private preferences and posts messageToPost through postToWall.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Endpage extends Activity implements View.OnClickListener,AdListener { 
	
	Facebook facebook;
	/**
	 * Permission requested by the login dialog that loginAndPostToWall starts.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream"};
	private static final String LOG_TAG = "BannerSample";
   
	/**
	 * TOKEN and EXPIRES are the keys, and KEY the preferences file name, that saveCredentials
	 * writes under.
	 */
	private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-credentials";
	Button btnNextQuiz;
	Button trynow;
	TextView congrats;
	
	private AdView adView;
	TextView demotext;
	TextView scoretext;
	int quizLevel;
	/**
	 * Set only by the level switch in onCreate and read by shareHighIQScore; a level outside the
	 * four QuizOptions codes leaves it null, which string concatenation shows as "null".
	 */
	private String quizLevelStr;
	int currentScore;
	int highScore;
	TextView txtCurrenScore;
	TextView txtHighScore;
	Button score_share;
	ImageButton close;
	/**
	 * Text that LoginDialogListener posts after a successful login; nothing is posted while it is
	 * null.
	 */
	private String messageToPost;

	@Override
	public void onBackPressed() {
		// Back leaves the result screen for AddsActivity and finishes this one so it is not kept
		// on the back stack.
		Intent x = new Intent(Endpage.this, AddsActivity.class);
	    startActivity(x);
	    finish();
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // requestWindowFeature has to come before setContentView, otherwise the platform
	        // throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);	        
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.end);	        
	        //Handling  the add
	        adView= (AdView)findViewById(R.id.adView);
	        // The listener is attached before loadAd so the callbacks from this load reach this
	        // activity.
	        this.adView.setAdListener(this);
	        AdRequest adRequest = new AdRequest();
	        adView.loadAd(adRequest);

	        // Missing extras fall back to false and 0, so a screen opened without them shows a
	        // score of 0 and the ordinary score layout.
	        boolean isHighScore=getIntent().getBooleanExtra("isHighScore",false);
	        currentScore=getIntent().getIntExtra("currentScore",0);
	        highScore=getIntent().getIntExtra("highScore",0);
	        quizLevel=getIntent().getIntExtra("quizLevel",0);
	        
	        //Level name used in the share text
	        switch(quizLevel){
	            case QuizOptions.QUIZ_LEVEL_SIMPLE:
	            	quizLevelStr=" Easy";
	                break;
	            case QuizOptions.QUIZ_LEVEL_MEDIUM:
	                quizLevelStr=" Medium";
	                break;
	            case QuizOptions.QUIZ_LEVEL_DIFFICULT:
	                quizLevelStr=" Difficult";
	                break;
	                
	            case QuizOptions.QUIZ_LEVEL_CHALLENGE:
	                quizLevelStr=" Challenge";
	                break;
	        }
	        
	        //Find other views
	        txtCurrenScore=(TextView)findViewById(R.id.curscore);
	        txtHighScore=(TextView)findViewById(R.id.highscore);
	        scoretext=(TextView)findViewById(R.id.scoretext);
	        congrats= (TextView)findViewById(R.id.congrats);
	        close= (ImageButton)findViewById(R.id.closebutton);
	        btnNextQuiz=(Button)findViewById(R.id.BtnNextQuiz);
	        score_share=(Button)findViewById(R.id.score_share);
	        //Attach listener
	        close.setOnClickListener(this);
	        btnNextQuiz.setOnClickListener(this);
	        score_share.setOnClickListener(this);
	        
	        // On a high score, currentScore is labelled as the new high score; otherwise the extra
	        // message is hidden with INVISIBLE, which still keeps its space in the layout.
	        if(isHighScore){
	        	congrats.setText("Congratulations!");
	        	scoretext.setText("\nYou have achieved high score!");
	        	txtCurrenScore.setText("Current High Score: "+currentScore);
	        }else{
	        	congrats.setText("\nYour Score");
	        	scoretext.setVisibility(View.INVISIBLE);
	        	txtCurrenScore.setText("Current Score: "+currentScore);
	        }
	        
	        // Always shows the highScore extra, labelled as the previous record, whichever branch
	        // ran above.
	        txtHighScore.setText("Previous High Score: "+highScore);
	    }

	@Override
	public void onClick(View v) {
		// The ids are distinct, so at most one branch runs per click; finish only marks the
		// activity for closing, so the startActivity after it still runs.
		if (v.getId() == R.id.closebutton) {
		    finish();
		    startActivity(new Intent(this, AddsActivity.class));
		}
		if (v.getId() == R.id.BtnNextQuiz) {
		    finish();
		    startActivity(new Intent(this, AddsActivity.class));
		}
		if (v.getId() == R.id.score_share) {
			shareHighIQScore();
		}
    }
	   
	    private void restoreCredentials(Facebook facebook) {
	    }

	    /**
	     * Stores the session's access token and expiry in a private preferences file; commit
	     * writes synchronously and returns whether the write succeeded.
	     */
	    public boolean saveCredentials(Facebook facebook) {
	        SharedPreferences.Editor editor =
	                getApplicationContext().getSharedPreferences(KEY,
	                        Context.MODE_PRIVATE).edit();
	        editor.putString(TOKEN, facebook.getAccessToken());
	        editor.putLong(EXPIRES, facebook.getAccessExpires());
	        return editor.commit();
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
	        // Stopping sounds before super.onPause keeps game sound from playing while another
	        // screen or app is in front.
	        Util.stopAllSounds();
	        super.onPause();
	    }
	    @Override
	    protected void onResume() {
	        if (Util.isSoundEnabled()) {
	            Util.startGameSound(this);
	        }
	        super.onResume();
	    }
	    /**
	     * Back stops sounds and passes the key on to the default handling, whose onBackPressed
	     * opens AddsActivity once.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Util.stopAllSounds();
	        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
	            // Home gets the same sound stop; no key is consumed here, and the result of super
	            // is returned unchanged.
	            Util.stopAllSounds();
	        }
	        return super.onKeyDown(keyCode, event);
	    }
//FACEBOOK SHARE
		public void loginAndPostToWall() {
			try{
				// The login result comes back later through LoginDialogListener rather than from
				// this call; anything thrown synchronously is only printed.
				facebook.authorize(Endpage.this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
				
			}
			catch(Exception ex)
			{
				
				ex.printStackTrace();
			}catch(Error er){
				er.printStackTrace();
			}
		}

		public void postToWall(String message) {
			Bundle parameters = new Bundle();
			parameters.putString("message", message);
			parameters.putString("description", "topic share");
			parameters.putString("name", "I'm using the IQ Booster App for Android app");
			parameters.putString("Caption", "IQ Booster   App for Android.");
			try {
				// The profile request's result is discarded; only the feed POST below decides the
				// outcome.
				facebook.request("me");
				String response = facebook.request("me/feed", parameters,
						"POST");
				Log.d("Tests", "got response: " + response);
				// A null, empty or "false" body counts as a blank response and any other body as
				// success, while a thrown exception reports failure instead.
				if (response == null || response.equals("")
						|| response.equals("false")) {
					showToast("Blank response.");
				} else {
					showToast("Message posted to your facebook wall!");
				}
			} catch (Exception e) {
				showToast("Failed to post to wall!");
				e.printStackTrace();
			}
		}

		class LoginDialogListener implements Facebook.DialogListener {
			public void onComplete(Bundle values) 	{
				// Credentials are saved before posting so the token is kept even if the post then
				// fails.
				saveCredentials(facebook);
				if (messageToPost != null){
					postToWall(messageToPost);
				}
			}

			public void onFacebookError(FacebookError e) {
				showToast("Authentication with Facebook failed!");
			}

			public void onError(DialogError e) {
				showToast("Authentication with Facebook failed!");
			}

			public void onCancel() {
				showToast("Authentication with Facebook cancelled!");
			}
		}
		private void shareHighIQScore() {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// Dividing by 150.0 keeps the arithmetic in floating point and the cast truncates: a
			// score of 100 gives 66.67 and shows 66, whereas integer division would give 0 for any
			// score under 150.
			String shareBody = "\nGreetings! \nI just enjoyed playing one of the best IQ Booster games."+
					"\n\nGame Level:                "+quizLevelStr+
					"\nMy current score:       "+currentScore+
					"\nMy previous high score: "+highScore+
					"\nMy IQ %:                   "+(int)((currentScore/150.0)*100)+
					"\nClick to check your IQ:  http://play.google.com/store/apps/details?id=com.pelvavo.iq";
			String shareSubjectMsg="'IQ Booster' ";
			String shareTitleMsg="Share IQ score";
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubjectMsg);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_TITLE, shareTitleMsg);
			
			// createChooser makes the system show the app picker each time instead of reusing a
			// remembered default.
			startActivity(Intent.createChooser(sharingIntent, shareTitleMsg));
		}
		/**
		 * These AdListener callbacks take no action; the interface requires them.
		 */
		@Override
	    public void onDismissScreen(Ad ad) {

	    }
	      
	    @Override
	    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	      // A failed ad load has no visible effect.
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
	    
	    @Override
	    public void onDestroy() {
	      // Destroy the AdView.
	      if (adView != null) {
	        // Destroying the ad view before super.onDestroy releases its resources while the
	        // activity still exists.
	        adView.destroy();
	      }
	      super.onDestroy();
	    }
}
