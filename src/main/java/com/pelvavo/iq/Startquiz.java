/*
 * Runs one multiple-choice quiz round at the level saved in preferences, fetching one question at
 * a time from the database and showing them in a shuffled order. onCreate builds a shuffled id
 * array for the chosen level and shows the first question, and the radio-group callback then
 * grades each answer, updates the score and reveals the explanation. The Next button fetches the
 * next question until QUIZ_SIZE have been shown, then saves a new high score and hands the results
 * to Endpage. The position in the shuffled order is kept in static counters on Util, not on the
 * activity. Sharing a question goes through a system chooser, and a separate Facebook login and
 * wall post use their own listener.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

public class Startquiz extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,AdListener
{
	
	private static final int AD_SUPPORTED_QUIZ_SIZE = 10;
	private static final String EXPIRES = "expires_in";
	/**
	 * Preferences file and the key names under which LoginDialogListener.saveCredentials stores
	 * the Facebook access token and its expiry.
	 */
	private static final String KEY = "facebook-credentials";
	private static final String LOG_TAG = "BannerSample";
	private static final String TOKEN = "access_token";
	
	TextView question, home, score, qnumber,txtqlevel, cororwork, explanation; 
	RadioButton opt1k, opt2k, opt3k, opt4k;
	RadioGroup  rg; 
	Button next; 
	ScrollView explanationScrollView;
	/**
	 * Set only on low-density screens, from the active network state, when an explanation is
	 * shown.
	 */
	boolean connected = false;
	int n = 1;
	/**
	 * currentScore grows by SCORE_FACTOR per correct answer. currentHighScore holds the saved high
	 * score read at the end of the quiz, before any new one is written.
	 */
	int currentScore = 0, currentHighScore; 
	int quizLevel = Util.QUIZ_LEVEL_SIMPLE; 	
	private int lastSelectedMainMenuIndex = -1;  
	private int lastSelectedHelpMenuIndex = -1;  
	private int currentQuestionIndex = 0;
	QuestionData currentQData; 
	private int currentSelectedIndex = 0;
	private int QUIZ_SIZE = Util.QUIZ_SIZE;	
	private final int TIME_FACTOR = 10;
	private boolean resetTimer = false; 
	List<QuestionData> qDataList; 
	final int MAX_QUESTIONS = 780;
	private String quizLevelStr; 	
	/**
	 * Shuffled question ids, one array per level. onCreate fills only the array for the chosen
	 * level, and getNextQuestion reads only that one.
	 */
	int[] nRandomNumbersSimple = null;
	int[] nRandomNumbersMedium = null;
	int[] nRandomNumbersDifficult = null;
	int[] nRandomNumbersChallenge = null;
	private String[] currentQuestionsStr;
	/**
	 * Number of questions fetched in this round. It is 0 before the first fetch and reaches
	 * QUIZ_SIZE once the last question is shown.
	 */
	int currentQuestion = 0;
	boolean isAnswerSubmitted = false;
	/**
	 * True while the Next handler clears the radio group, so the grading callback that clearCheck
	 * fires plays no sound.
	 */
	boolean isNextButtonClicked = false;
	
	final int SCORE_FACTOR = Util.SCORE_PER_Q; 
	
	
	private static final String[] PERMISSIONS =
		{ "publish_stream" };
	
	Facebook facebook;
	private String messageToPost;
	
	@Override
	public void onBackPressed() {
		
		// Asks before leaving. "Yes" closes the activity and the round is lost, and "No" only
		// dismisses the dialog.
		new AlertDialog.Builder(Startquiz.this)
        .setTitle("Quit Quiz")
			.setIcon(R.drawable.alert)
			.setMessage("Do you want to quit current Quiz?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			
			.setNegativeButton("No", null)
			.show();
		
	}
	
	/** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Requesting no title must come before setContentView, or the window feature request
        // fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
              
        setContentView(R.layout.testing);

        score = (TextView)findViewById(R.id.tscore); 
        home = (TextView)findViewById(R.id.home); 
        question = (TextView)findViewById(R.id.questionkrr); 
        cororwork = (TextView)findViewById(R.id.cororwork); 
        qnumber = (TextView)findViewById(R.id.qnumber); 
        txtqlevel = (TextView)findViewById(R.id.qlevel);
        rg = (RadioGroup)findViewById(R.id.radioGroup1);
        explanation = (TextView)findViewById(R.id.explanationk);
        
        explanationScrollView = (ScrollView)findViewById(R.id.scrollView1);
        
        opt1k = (RadioButton)findViewById(R.id.opt1k);
        opt2k = (RadioButton)findViewById(R.id.opt2k);
        opt3k = (RadioButton)findViewById(R.id.opt3k);
        opt4k = (RadioButton)findViewById(R.id.opt4k);

        next = (Button)findViewById(R.id.next);
        
        rg.setOnCheckedChangeListener(this);
        next.setOnClickListener(this);
        home.setOnClickListener(this);
        
    	// Shows "1/QUIZ_SIZE" before the first fetch. Later labels are set in onClick just before
    	// each fetch.
    	qnumber.setText(String.valueOf(currentQuestion+1)+"/"+QUIZ_SIZE);
    	
        SharedPreferences myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
    	
    	// The level is stored as a string and defaults to "1". A value that matches no case leaves
    	// the level label unchanged and builds no id array.
    	String quizLevelPreference = myPrefs.getString("Quiz_Level", "1");
    	quizLevel = Integer.parseInt(quizLevelPreference);
    	
 
    	switch (quizLevel) {
		case Util.QUIZ_LEVEL_SIMPLE:
			txtqlevel.setText(" Easy");
			break;
    	case Util.QUIZ_LEVEL_MEDIUM:
    		txtqlevel.setText(" Medium");
			break;
    	case Util.QUIZ_LEVEL_DIFFICULT:
    		txtqlevel.setText(" Difficult");
			break;
    	case Util.QUIZ_LEVEL_CHALLENGE:
    		txtqlevel.setText(" Challenge");
			break;

		default:
			break;
		}
    	
    	if(quizLevel == Util.QUIZ_LEVEL_SIMPLE){
    		// Asks for every id from 1 to the level's maximum in shuffled order, so the array
    		// length equals that level's question count.
    		nRandomNumbersSimple = Util.getNRandomNumbers(Util.MAX_QUESTIONS_SIMPLE, 1, Util.MAX_QUESTIONS_SIMPLE, true, quizLevel);
    	}
    	else if(quizLevel == Util.QUIZ_LEVEL_MEDIUM){
    		nRandomNumbersMedium = Util.getNRandomNumbers(Util.MAX_QUESTIONS_MEDIUM, 1, Util.MAX_QUESTIONS_MEDIUM, true, quizLevel);
    	}
    	else if(quizLevel == Util.QUIZ_LEVEL_DIFFICULT){
    		nRandomNumbersDifficult = Util.getNRandomNumbers(Util.MAX_QUESTIONS_DIFFICULT, 1, Util.MAX_QUESTIONS_DIFFICULT, true, quizLevel);
    	}    	
    	else if(quizLevel == Util.QUIZ_LEVEL_CHALLENGE){
    		nRandomNumbersChallenge = Util.getNRandomNumbers(Util.MAX_QUESTIONS_CHALLENGE, 1, Util.MAX_QUESTIONS_CHALLENGE, true, quizLevel);
    	}
    	
    	//Start the game sound only if sound is enabled.
		if(Util.isSoundEnabled){
		
			Util.startGameSound(this);
		}
		
		try{
			// Any failure while loading the interstitial ad is ignored, so the quiz still starts
			// without it.
			Util.interstitialAds = new InterstitialAd(this, "YOUR_AD_UNIT_ID");			
			AdRequest adr = new AdRequest();			
			Util.interstitialAds.loadAd(adr);
		}catch (Exception ex) {
		}

        // Any error while reading the first question is reported as database corruption, and the
        // quiz closes, as it has no question to show.
        try{
        	// displayQuestion also increments currentQuestion to 1 and hides Next until an answer
        	// is chosen.
        	displayQuestion();
        }
        catch(Exception ex){
        	Toast.makeText(Startquiz.this, "Sorry! The application Database is corrupt. Please reinstall the application to fix this issue.", Toast.LENGTH_LONG).show();
        	finish();
         }      
        
    }
    
    
    
    @Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
				
			case R.id.home:
				// The view with id "home" acts as the share button for the current question.
				shareIQQuestion();
				
				break;	
			case R.id.next:
				isAnswerSubmitted = false;
				isNextButtonClicked = true;
				// clearCheck fires onCheckedChanged with no option checked. That callback marks
				// the answer wrong, disables the buttons and shows Next, so the steps after it
				// undo each of those effects.
				rg.clearCheck();
				// Buttons must be re-enabled after clearCheck, because the callback it triggers
				// has just disabled them.
				setRadioGroupState(true);
				explanation.setText("");	
				explanation.setVisibility(View.INVISIBLE);
				
				// currentQuestion counts fetched questions. With QUIZ_SIZE 10, the tenth Next
				// press after the tenth question is shown finds currentQuestion == 10 and ends the
				// round.
				if(currentQuestion >= QUIZ_SIZE)
				{
					
					//Quiz finished: store the score if it beats the saved high score.
					SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
			        SharedPreferences.Editor prefsEditor = myPrefs.edit();
	        	    
			        switch(quizLevel){
			        
				        case Util.QUIZ_LEVEL_SIMPLE:
				        	// Each level has its own high-score key with a default of 0. The new
				        	// score is written only when it is strictly greater, and a tie keeps
				        	// the old value.
				        	currentHighScore = myPrefs.getInt("Simple_Score", 0);
				        	if(currentScore > currentHighScore){
				        		prefsEditor.putInt("Simple_Score", currentScore);
				        	}	
				        	
				        	break;
				        case Util.QUIZ_LEVEL_MEDIUM:
				        	currentHighScore = myPrefs.getInt("Medium_Score", 0);
				        	if(currentScore > currentHighScore){
				        		prefsEditor.putInt("Medium_Score", currentScore);
				        	}	
				        	
				        	break;
				        case Util.QUIZ_LEVEL_DIFFICULT:
				        	currentHighScore = myPrefs.getInt("Difficult_Score", 0);
				        	if(currentScore > currentHighScore){
				        		prefsEditor.putInt("Difficult_Score", currentScore);
				        	}	
				        	
				        	break;
				        case Util.QUIZ_LEVEL_CHALLENGE:
				        	currentHighScore = myPrefs.getInt("Challenge_Score", 0);
				        	if(currentScore > currentHighScore){
				        		prefsEditor.putInt("Challenge_Score", currentScore);
				        	}	
				        	
				        	break;
				        default:
			        }
	
			        // commit writes synchronously, so the score is saved before Endpage starts.
			        prefsEditor.commit();
			        
			        //CALL ENDPAGE ACTIVITY AND PASS VALUES
			        boolean isHighScore = false;
		    	    
		    	    try {
			    	    
			    	    // Compares with the old high score read above, not the value just written.
			    	    // If the level matched no case, currentHighScore is still the field
			    	    // default 0.
			    	    if(currentScore > currentHighScore){
		        		isHighScore = true;
			    	    }					
					
						Intent intentEndPage = new Intent(Startquiz.this, Endpage.class);
						intentEndPage.putExtra("isHighScore", isHighScore);
						intentEndPage.putExtra("currentScore", currentScore);
						intentEndPage.putExtra("highScore", currentHighScore);
						intentEndPage.putExtra("quizLevel", quizLevel);
						
						
					    startActivity(intentEndPage);
					    // Finishing here removes the quiz from the back stack, so Back from
					    // Endpage does not return to a finished round.
					    finish();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
				}
				else
				{
					// Clears the "Wrong" label that the clearCheck callback has just set.
					cororwork.setText("");
					explanation.setText("");	
					// Uses the count before the fetch. For example, after 3 questions
					// currentQuestion is 3 and the label reads "4/QUIZ_SIZE".
					qnumber.setText(String.valueOf(currentQuestion+1)+"/"+QUIZ_SIZE);
					
					displayQuestion();	
					
					isNextButtonClicked = true;
					// Removes the green and red answer highlights left from the previous question.
					resetRadioButtons();
					
				}
				isNextButtonClicked = false;
				break;
			
		}
	}
    private void restoreCredentials(Facebook facebook)
	{
		
	}
    
	/**
	 * Starts Facebook authorization with a forced dialog. LoginDialogListener saves the
	 * credentials and posts messageToPost once login completes.
	 */
	public void loginAndPostToWall()
	{
		try
		{
			// Start the authentication process
			facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		catch(Error err)
		{
			err.printStackTrace();
		}

	}
	/**
	 * Fetches "me" and then POSTs the message to "me/feed". A null, empty or "false" response is
	 * reported as blank, and any exception is reported as a failed post.
	 */
	public void postToWall(String message)
	{

		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		parameters.putString("description", "topic share");
		parameters.putString("name", "I'm using the IQ Booster App for Android app");
		parameters.putString("Caption", "IQ Booster   App for Android.");
		
		try
		{
			facebook.request("me");
			String response = facebook.request("me/feed", parameters,
					"POST");
			Log.d("Tests", "got response: " + response);
			if (response == null || response.equals("")
					|| response.equals("false"))
			{
				showToast("Blank response.");
			}
			else
			{
				showToast("Message posted to your facebook wall!");
			}
		}
		catch (Exception e)
		{
			showToast("Failed to post to wall!");
			e.printStackTrace();
		}

	}
	private void showToast(String message)
	{
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Fetches the group and options again before grading, and the answer letter from
		// currentQData decides which option is correct.
		rg = (RadioGroup)findViewById(R.id.radioGroup1);
		
        opt1k = (RadioButton)findViewById(R.id.opt1k);
        opt2k = (RadioButton)findViewById(R.id.opt2k);
        opt3k = (RadioButton)findViewById(R.id.opt3k);
        opt4k = (RadioButton)findViewById(R.id.opt4k);
        
        char correctAnswer = currentQData.correctChoice;
        boolean isAnswerCorrect = false;
        
        // Options map to letters in order: opt1k is 'A', opt2k 'B', opt3k 'C', opt4k 'D'. A wrong
        // pick turns red and the correct option turns green.
        if(opt1k.isChecked()){
        	if(correctAnswer == 'A'){
        		isAnswerCorrect = true;
        		opt1k.setBackgroundResource(R.drawable.greenanswer_row);
        	}
        	else{
        		opt1k.setBackgroundResource(R.drawable.redanswer_row);
        		highlightCorrectRB();
        	}
        	
        }
        else if(opt2k.isChecked()){
        	if(correctAnswer == 'B'){
        		isAnswerCorrect = true;
        		opt2k.setBackgroundResource(R.drawable.greenanswer_row);
        	}
        	else{
        		opt2k.setBackgroundResource(R.drawable.redanswer_row);
        		highlightCorrectRB();
        	}
        }
        else if(opt3k.isChecked()){
        	if(correctAnswer == 'C'){
        		isAnswerCorrect = true;
        		opt3k.setBackgroundResource(R.drawable.greenanswer_row);
        	}
        	else{
        		opt3k.setBackgroundResource(R.drawable.redanswer_row);
        		highlightCorrectRB();
        	}
        }
        else if(opt4k.isChecked()){
        	if(correctAnswer == 'D'){
        		isAnswerCorrect = true;
        		opt4k.setBackgroundResource(R.drawable.greenanswer_row);
        	}
        	else{
        		opt4k.setBackgroundResource(R.drawable.redanswer_row);
        		highlightCorrectRB();
        	}
        }
        
        // No checked option also falls here, which is the case when clearCheck fires this
        // callback.
        if(isAnswerCorrect){
    		
    		cororwork.setText("Correct");
    		cororwork.setTextColor(getResources().getColor(R.color.Green));
    		
    		currentScore = currentScore + SCORE_FACTOR;
    		// Sound plays only for a real user choice, not for the callback that Next triggers
    		// through clearCheck.
    		if(Util.isSoundEnabled && !isNextButtonClicked){
    			//Play correct answer sound
    			Util.playCorrectAnswer(Startquiz.this);    			
    		}
    		
        }
        else{
    		
    		cororwork.setText("Wrong");
    		cororwork.setTextColor(getResources().getColor(R.color.Red));
    		
    		if(Util.isSoundEnabled && !isNextButtonClicked){
    			//Play wrong answer sound
    			Util.playWrongAnswer(Startquiz.this);    			
    		}
    		
        }
		
		score.setText("Score: "+currentScore);
		isAnswerSubmitted = true;
		next.setVisibility(View.VISIBLE);
		// Disabling the options stops a second choice on the same question, so each question is
		// scored at most once.
		setRadioGroupState(false);
		
		// The explanation is shown only when it has non-blank text. Otherwise its view is hidden
		// but still takes up layout space.
		if((currentQData.explanation != null) && (currentQData.explanation.trim().length() > 0)){
			
			 int dpiDensity = getResources().getDisplayMetrics().densityDpi; 
	         // Only on low-density screens is the scroll view's visibility changed: it is shown
	         // when offline and removed when connected. Other densities leave it as it was.
	         switch (dpiDensity) {
	         case DisplayMetrics.DENSITY_LOW:
	      	
		      	ConnectivityManager connectivitymanager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				  
			            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
			
			            connected = networkinfo!= null&&networkinfo.isAvailable()&&networkinfo.isConnected();
			            
			            if(!connected) {			            	
			            	explanationScrollView.setVisibility(View.VISIBLE);		            	
			            }
			            else{
			            	explanationScrollView.setVisibility(View.GONE);
			            }		
	         	break;
	         default:
	             break;
	         }
	         
			
			// Scrolls back to the top so a long explanation from the previous question does not
			// open partway down.
			explanationScrollView.scrollTo(0, 0);
			explanation.setText("Explanation: "+currentQData.explanation);	
			explanation.setVisibility(View.VISIBLE);
		}else{
			explanationScrollView.scrollTo(0, 0);
			explanation.setText("");
			explanation.setVisibility(View.INVISIBLE);
		}
	}
	
	
	public void resetRadioButtons(){
		
		opt1k.setBackgroundResource(R.drawable.answer_row);
		opt2k.setBackgroundResource(R.drawable.answer_row);
		opt3k.setBackgroundResource(R.drawable.answer_row);
		opt4k.setBackgroundResource(R.drawable.answer_row);
		
	}
	
	public void highlightCorrectRB(){

        char correctAnswer = currentQData.correctChoice;
        
        switch(correctAnswer){
		case 'A':
	    		opt1k.setBackgroundResource(R.drawable.greenanswer_row);
			break;
		case 'B':
				opt2k.setBackgroundResource(R.drawable.greenanswer_row);
			break;
		case 'C':
				opt3k.setBackgroundResource(R.drawable.greenanswer_row);
			break;
		case 'D':
				opt4k.setBackgroundResource(R.drawable.greenanswer_row);
			break;
		
		
		}
		
	}
	
	/**
	 * Casts each child of the group to RadioButton, so every child in the layout must be one.
	 */
	public void setRadioGroupState(boolean state){
		for (int i = 0; i < rg.getChildCount(); i++) {
	        ((RadioButton) rg.getChildAt(i)).setEnabled(state);
	    }
	}
	
	public void displayQuestion()
	{
		// Fetching also moves the shared index and currentQuestion forward, so each call uses up
		// one question.
		currentQData = getNextQuestion(); 
		question.setText(currentQData.questionStr);
		// The leading spaces pad the option text inside the row background.
		opt1k.setText("           "+currentQData.option1);
		opt2k.setText("           "+currentQData.option2);

		// Options 3 and 4 are hidden when null or empty. INVISIBLE keeps their space, so the
		// layout does not shift between questions.
		if((currentQData.option3 !=null) && (currentQData.option3.length()>0)){
			opt3k.setVisibility(View.VISIBLE);
			opt3k.setText("           "+currentQData.option3);			
		}
		else{
			opt3k.setVisibility(View.INVISIBLE);
		}

		if((currentQData.option4 !=null) && (currentQData.option4.length()>0)){
			opt4k.setVisibility(View.VISIBLE);
			opt4k.setText("           "+currentQData.option4);
		}
		else{
			opt4k.setVisibility(View.INVISIBLE);
		}
		
		// Next stays hidden until onCheckedChanged grades an answer.
		next.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Opens a new DBAdapter for each question and closes it after reading. If open fails, only the
	 * stack trace is printed and the record reads still run.
	 */
	public QuestionData getNextQuestion()
	{
		
		DBAdapter db = new DBAdapter(Startquiz.this);		
		try{
			db.open();		
		
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		QuestionData qd = new QuestionData();
		
		Cursor c = null;
		if(quizLevel == Util.QUIZ_LEVEL_SIMPLE){
			// Util.currentQuestionIndexSimple is static, so progress carries over to later rounds
			// in the same process while onCreate reshuffles the array.
			c = db.getRecord(quizLevel, nRandomNumbersSimple[Util.currentQuestionIndexSimple]);
			currentQuestion++;
			Util.currentQuestionIndexSimple++;
			// The index wraps to 0 once it reaches the array's length, so every id is read once
			// before the order repeats. The same holds for the other levels.
			if(Util.currentQuestionIndexSimple >= nRandomNumbersSimple.length){
				Util.currentQuestionIndexSimple = 0;
			}
		}
		else if(quizLevel == Util.QUIZ_LEVEL_MEDIUM){
			c = db.getRecord(quizLevel, nRandomNumbersMedium[Util.currentQuestionIndexMedium]);
			currentQuestion++;
			Util.currentQuestionIndexMedium++;
			if(Util.currentQuestionIndexMedium >= nRandomNumbersMedium.length){
				Util.currentQuestionIndexMedium = 0;
			}
		}
		else if(quizLevel == Util.QUIZ_LEVEL_DIFFICULT){
			c = db.getRecord(quizLevel, nRandomNumbersDifficult[Util.currentQuestionIndexDifficult]);
			currentQuestion++;
			Util.currentQuestionIndexDifficult++;
			if(Util.currentQuestionIndexDifficult >= nRandomNumbersDifficult.length){
				Util.currentQuestionIndexDifficult = 0;
			}
		}
		else if(quizLevel == Util.QUIZ_LEVEL_CHALLENGE){
			c = db.getRecord(quizLevel, nRandomNumbersChallenge[Util.currentQuestionIndexChallenge]);
			currentQuestion++;
			Util.currentQuestionIndexChallenge++;
			if(Util.currentQuestionIndexChallenge >= nRandomNumbersChallenge.length){
				Util.currentQuestionIndexChallenge = 0;
			}
		}
		
			
		// Converts the cursor positioned by getRecord into a QuestionData. The QuestionData
		// created above is replaced by this one.
		qd = db.getRecord(c);
		db.close();
		
		return qd;
	}
	
	
	/**
	 * Fills the array with lower, lower+1, and so on, then shuffles it. Returns null when howMany
	 * exceeds upper + 2 - lower.
	 */
	public int[] getNRandomNumbers(int upper, int lower, int howMany, boolean unique) {
        
		if (howMany  > (upper + 1 - (lower - 1))) 
            return null;
        
        int[] arrNums = new int[howMany];
        
        int temp = lower;
        for (int i=0;i<howMany;i++)
        {
            arrNums[i] = temp;
            temp++;
        }
        Random randomNumber = new Random();
        for (int i=1;i<howMany;i++)
        {
            // Picks a position from i to howMany inclusive and swaps it into slot i-1. For
            // example, with [1,2,3] and i=1, value is 1, 2 or 3, so slot 0 takes any of the three.
            int value = (int)(randomNumber.nextFloat() * (howMany-i+1)) + i;
            temp = arrNums[i-1];
            arrNums[i-1] = arrNums[value-1];
            arrNums[value-1] = temp;
        }
        return arrNums;
    }

    @Override
    public void onDestroy()
    {
		super.onDestroy();		
    }
    
    @Override
	protected void onPause()
    {
        // Stops all sounds while the activity is not visible, and onResume restarts the game sound
        // if sound is on.
        Util.stopAllSounds();
        super.onPause();
       
    }

    @Override
	protected void onResume()
    {
        if(Util.isSoundEnabled())
        {
            Util.startGameSound(this);
        }
        super.onResume();
    }
    
    @Override
	public void onDismissScreen(Ad ad){
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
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
	 /**
	  * Builds plain text from the current question and options and hands it to a system chooser.
	  * Nothing is sent unless the user picks a target.
	  */
	 private void shareIQQuestion() {
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			
			String messageToPost = getResources().getString(R.string.hi)+"\n\nQuestion: "+currentQData.questionStr+"\n  A] "+currentQData.option1+"\n  B] "+currentQData.option2;

			
			// C and D are added only when option 3 is non-blank. Option 4 is then added with it,
			// even if it is empty.
			if((currentQData.option3 !=null) && (currentQData.option3.trim().length()>0)){
				messageToPost = messageToPost +("\n C] "+currentQData.option3+"\n D] "+currentQData.option4);
			}

			String txtBody = messageToPost +"\n\nTo know the correct answer and enjoy thousands of mind tickling puzzles,"+
					" please click on the link below and download the IQ Booster application:"+
			        "\nhttp://play.google.com/store/apps/details?id=com.pelvavo.iq";
			
			String txtSubject = "'IQ Booster' ";
			String shareTitleMsg = "Share this brain teaser!";
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, txtSubject);
			
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txtBody);
    		sharingIntent.putExtra(Intent.EXTRA_TITLE, shareTitleMsg);
			startActivity(Intent.createChooser(sharingIntent,shareTitleMsg));
			
		}
	 
	 /**
	  * A label with an icon resource id. toString returns the label, so adapters that render items
	  * as strings show the text.
	  */
	 public static class Item{
	        public final String text;
	        public final int icon;
	        public Item(String text, Integer icon) {
	            this.text = text;
	            this.icon = icon;
	        }
	        @Override
	        public String toString() {
	            return text;
	        }
	    }
	 
	 class LoginDialogListener implements Facebook.DialogListener {
			/**
			 * Runs after a successful login: it saves the token first, then posts the pending
			 * message only if one has been set.
			 */
			public void onComplete(Bundle values)
			{
		        saveCredentials(facebook);
		        if(messageToPost != null)
		        	postToWall(messageToPost);
			}

			public void onFacebookError(FacebookError error)
			{
				showToast("Authentication with Facebook failed!");
			}
			public void onError(DialogError error)
			{
				showToast("Authentication with Facebook failed!");
			}
			public void onCancel()
			{
				showToast("Authentication with Facebook cancelled!");
			}

			/**
			 * Returns the result of commit, which is true when the token and expiry were written
			 * to the credentials preferences.
			 */
			public boolean saveCredentials(Facebook facebook) {
		        SharedPreferences.Editor editor =
		            getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE)
		                .edit();
		        editor.putString(TOKEN, facebook.getAccessToken());
		        editor.putLong(EXPIRES, facebook.getAccessExpires());
		        return editor.commit();
		    }
		}

}
