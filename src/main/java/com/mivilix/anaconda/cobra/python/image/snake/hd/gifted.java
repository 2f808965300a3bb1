/*
 * Puts the text saved under "ranking" in the private "swallow" preferences into one bare text view
 * that fills the screen.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the message that reportWallpaperSet or reportWallpaperSaved stored under "ranking".
 */
public class gifted extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // With nothing stored under "ranking", the view shows an empty string and no error is
        // raised.
        text.setText(getSharedPreferences("swallow", Context.MODE_PRIVATE).getString("ranking", ""));
        setContentView(text);
    }
}
