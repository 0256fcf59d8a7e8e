/*
 * Runs the splash screen: on a first launch it warns that questions are loading, copies the saved
 * sound setting into Util, and then a background thread waits two seconds and opens Mainmenu. The
 * splash finishes itself on pause or on any key press, so it does not stay underneath the menu,
 * and a key pressed before the delay ends stops the menu from opening.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class IqActivity extends Activity {
   
    String soundon, soundState;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // DB initialisation
        new DBAdapter(getApplicationContext());  
        // On the first run, warn that the questions are being loaded
        if(DBAdapter.isFirstTime()){
        	// The DBAdapter built above is not kept; isFirstTime is read statically, and Mainmenu
        	// clears it only after importing every level's questions.
        	setTitle(getTitle() + " First launch may take a long time...");	
        	Toast toast = Toast.makeText(IqActivity.this, "Loading hundreds of questions... \nIt may take a long time for first launch only. \nPlease wait...!!!", Toast.LENGTH_LONG);
        	toast.show();
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        
        //get sound state from Preference 
        SharedPreferences myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
        // Only the exact stored value "On" enables sound; a missing key defaults to "Off", which
        // leaves sound disabled.
        soundState=myPrefs.getString("Sound_State", "Off");
        
        if(soundState.equals("On")){
            Util.setSoundEnabled(true);
        }else{
        	Util.setSoundEnabled(false);
        }
        
        //Open the main menu after the splash screen delay
        Thread mythread = new Thread() {
            @Override
            public void run() {
                try {
                    // The finally block opens the menu even when the sleep is interrupted.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {                
                    // A key that finished the splash meanwhile also cancels the menu.
                    if (!isFinishing()) {
                        startActivity(new Intent(IqActivity.this, Mainmenu.class));
                    }
                }
            }
        };
        mythread.start();
    }

    @Override
    protected void onPause() {
    	Util.stopAllSounds();
    	super.onPause();
    	// Finishing on pause removes the splash once Mainmenu covers it, so Back from the menu
    	// does not return here.
    	finish();
    }

    @Override
    protected void onResume() {
        if (Util.isSoundEnabled()) {
            Util.startGameSound(this);
        }
        super.onResume();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.stopAllSounds();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Util.stopAllSounds();
        }
        // Every key press, not only Back or Home, closes the splash.
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
