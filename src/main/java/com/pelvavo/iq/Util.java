/*
 * Holds app-wide static state for the quiz: level and size constants, per-level position counters,
 * a cached shuffled question order per level, the sound players and an ad reference. Each play
 * method releases that sound's earlier player before creating and starting a new one, and each
 * stop method releases it and clears the field. getNRandomNumbers builds one shuffled order per
 * level on first use and then keeps returning it.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.media.MediaPlayer;

import com.google.ads.InterstitialAd;

import java.util.Random;

public class Util {

	static final boolean IS_DEMO = false;
	static final boolean IS_AD_SUPPORTED = true;

	//quiz data 
	public static final int SCORE_PER_Q = 10;
	public static final int MAX_QUESTIONS = 15;
	public static final int QUIZ_LEVEL_SIMPLE = 1;
	public static final int QUIZ_LEVEL_MEDIUM = 2;
	public static final int QUIZ_LEVEL_DIFFICULT= 3;
	public static final int QUIZ_LEVEL_CHALLENGE = 4;

	public static final int MAX_QUESTIONS_SIMPLE = 400;
	public static final int MAX_QUESTIONS_MEDIUM = 347;
	public static final int MAX_QUESTIONS_DIFFICULT = 248;
	public static final int MAX_QUESTIONS_CHALLENGE = 163;
	public static final int QUIZ_SIZE = 15;

	//globals
	public static int currentQuestionIndexSimple = 0;
	public static int currentQuestionIndexMedium = 0;
	public static int currentQuestionIndexDifficult = 0;
	public static int currentQuestionIndexChallenge = 0;
	
	//numbers
	public static int[] nRandomNumsSimple = null;
	public static int[] nRandomNumsMedium = null;
	public static int[] nRandomNumsDifficult = null;
	public static int[] nRandomNumsChallenge = null;

	static MediaPlayer gameSong;
	static MediaPlayer correctAnswerSong;
	static MediaPlayer wrongAnswerSong;
	/**
	 * Defaults to false; the play methods below start sounds without reading this flag.
	 */
	static boolean isSoundEnabled;
	
	public static InterstitialAd interstitialAds = null;

	//data file paths
	public static final String SIMPLE_CSV = "simplequiz.csv";
	public static final String MEDIUM_CSV = "mediumquiz.csv";
	public static final String DIFFICULT_CSV = "difficultquiz.csv";
	public static final String CHALLENGE_CSV = "challengequiz.csv";

	public static final String DEMO_SIMPLE_CSV = "demosimplequiz.csv";
	public static final String DEMO_MEDIUM_CSV = "demomediumquiz.csv";
	public static final String DEMO_DIFFICULT_CSV = "demodifficultquiz.csv";
	public static final String DEMO_CHALLENGE_CSV = "demochallengequiz.csv";

	public static boolean isDemo(){
		return IS_DEMO;
	}
	
	public static boolean isSoundEnabled() {
		return isSoundEnabled;
	}

	public static void setSoundEnabled(boolean isSoundEnabled) {
		Util.isSoundEnabled = isSoundEnabled;
	}

	public static void startGameSound(Activity activity) {

		// The earlier looping player is stopped and released before a new one replaces it, so only
		// one game loop plays at a time.
		if(gameSong != null){
			gameSong.stop();
			gameSong.release();
		}

		gameSong = MediaPlayer.create(activity, R.raw.come_closer_60_loop_v2);
		gameSong.setLooping(true);
		gameSong.start();
	}

	public static void stopGameSound() {
		if(gameSong != null){
			gameSong.stop();
			gameSong.release();
			// Clearing the field lets later stop or play calls skip the release of an already
			// released player.
			gameSong = null;
		}
	}

	public static void playCorrectAnswer(Activity activity) {

		if(correctAnswerSong != null){
			correctAnswerSong.stop();
			correctAnswerSong.release();
		}

		correctAnswerSong = MediaPlayer.create(activity, R.raw.success_light_15);
		correctAnswerSong.start();

	}

	public static void stopCorrectAnswer() {
		if(correctAnswerSong != null){
			correctAnswerSong.stop();
			correctAnswerSong.release();
			correctAnswerSong = null;
		}
	}

	public static void playWrongAnswer(Activity activity) {

		if(wrongAnswerSong != null){
			wrongAnswerSong.stop();
			wrongAnswerSong.release();
		}

		wrongAnswerSong = MediaPlayer.create(activity, R.raw.notifier_02);
		wrongAnswerSong.start();

	}

	public static void stopWrongAnswer() {
		if(wrongAnswerSong != null){
			wrongAnswerSong.stop();
			wrongAnswerSong.release();
			wrongAnswerSong = null;
		}
	}
	
	public static void stopAllSounds(){
		// Any exception from one stop call skips the stop calls after it.
		try{
			stopGameSound();
			stopCorrectAnswer();
			stopWrongAnswer();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public static int[] getNRandomNumbers(int upper, int lower
			, int howMany, boolean unique, int quizLevel){

		int[] tmpNRandomNums = null;

		// Rejects a request for more numbers than upper - lower + 2; for upper 400 and lower 1,
		// any howMany above 401 returns null.
		if (howMany > upper + 1 - (lower - 1)) {
			return null;
		}

		// A level outside the four constants leaves the array null, so a new one is built and
		// returned on every call and never cached.
		if(quizLevel == QUIZ_LEVEL_SIMPLE){
			tmpNRandomNums = nRandomNumsSimple;
		}else if(quizLevel == QUIZ_LEVEL_MEDIUM){
			tmpNRandomNums = nRandomNumsMedium;
		}else if(quizLevel == QUIZ_LEVEL_DIFFICULT){
			tmpNRandomNums = nRandomNumsDifficult;
		}else if(quizLevel == QUIZ_LEVEL_CHALLENGE){
			tmpNRandomNums = nRandomNumsChallenge;
		}

		// Once a level's array is cached, it is returned as is, whatever upper, lower or howMany a
		// later call passes.
		if(tmpNRandomNums == null){
			// The length is upper, but only the first howMany slots get values; any slots after
			// them stay 0.
			tmpNRandomNums = new int[upper];

			// fill the first howMany elements with consecutive values starting at lower
			for (int i = 0, temp =  lower; i < howMany; i++, temp++) {
				tmpNRandomNums[i] = temp;
			}

			// randomly permute the array elements
			Random randomNumber = new Random();
			for (int x = 1; x < howMany; x++) {

				// determine a random index such that x <= randIndex <= howMany
				int randIndex = (int) (randomNumber.nextFloat() * (howMany - x + 1)) + x;
				// swap elements at indices x-1 and randIndex-1
				int temp = tmpNRandomNums[x - 1];
				tmpNRandomNums[x - 1] = tmpNRandomNums[randIndex - 1];
				tmpNRandomNums[randIndex - 1] = temp;
			}

			if(quizLevel == QUIZ_LEVEL_SIMPLE){
				nRandomNumsSimple = tmpNRandomNums;
			}else if(quizLevel == QUIZ_LEVEL_MEDIUM){
				nRandomNumsMedium = tmpNRandomNums;
			}else if(quizLevel == QUIZ_LEVEL_DIFFICULT){
				nRandomNumsDifficult = tmpNRandomNums;
			}else if(quizLevel == QUIZ_LEVEL_CHALLENGE){
				nRandomNumsChallenge = tmpNRandomNums;
			}
		}

		return tmpNRandomNums;
	}
}
