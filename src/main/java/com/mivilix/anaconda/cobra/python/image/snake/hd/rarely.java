package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shown before an ad: the "purpose" text for "ribosomal" milliseconds, then RESULT_OK. Backing out
 * first leaves the default RESULT_CANCELED, so no ad follows.
 */
public class rarely extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("purpose"));
        setContentView(text);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("ribosomal", 0));
    }
}
