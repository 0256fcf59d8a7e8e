package com.pelvavo.iq;

import android.os.Bundle;

/**
 * The about page: the same window flags, sound handling and back key as Help, showing its own
 * layout in place of the help page.
 */
public class About extends Help
{
 @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super, so this layout is the one left on screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
