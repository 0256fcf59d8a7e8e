/*
 * Shows the static help layout full screen and finishes on Back; game sound is stopped on pause
 * and restarted on resume only when Util reports sound enabled.
 */
package com.pelvavo.iq;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class Help extends Activity
{
	@Override
    public void onBackPressed() {
        	// Returns to the screen that opened help, such as the main menu.
        	finish();
    }
 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.help);
    }
 @Override
	    protected void onPause() {
    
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
	
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Util.stopAllSounds();
	            // Back both stops sounds and finishes here, and then super still handles the key.
	            finish();
	        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
	            Util.stopAllSounds();
	        }
        return super.onKeyDown(keyCode, event);
	 }
}
