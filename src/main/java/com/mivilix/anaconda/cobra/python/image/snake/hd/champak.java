/*
 * Shows a three-button screen that may also load an ad when it opens. The button labels, the store
 * URL prefixes and the store package name all come from the "swallow" preferences file. onCreate
 * reads these values and wires the buttons. It then compares counters from thinking against limits
 * in a reseller built from the JSON stored under "flex", and only when every check passes does it
 * record pendingValue and call thinking.loadAndShow. On any resume after the first, onResume
 * closes the screen unless pendingValue still equals storedValue, and each button sets
 * pendingValue to "".
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;

public class champak extends Activity implements View.OnClickListener {

    /**
     * Null until onCreate decides to show an ad, then a copy of storedValue. Any button sets it to
     * "". onResume compares it with storedValue to decide whether to stay open.
     */
    String pendingValue;

    /**
     * Reset to 0 in onCreate and raised on every onResume, so the first resume after creation
     * reads 1 and is never finished.
     */
    long resumeCount;
    String targetPackage, marketUrlPrefix, fallbackUrlPrefix;
    String storedValue, preservedValue, hourlyValue;
    Boolean shown;
    SharedPreferences prefs;
    String empty;
    String harassmentValue;
    String weighValue;
    String witnessesValue;
    String appendicesValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        // Every value this screen reads comes from this private file, and a missing key yields the
        // default given in each call.
        prefs = getSharedPreferences("swallow", Context.MODE_PRIVATE);
        empty = "";
        preservedValue = prefs.getString("deemed", "");
        hourlyValue = prefs.getString("hourly", "");
        storedValue = prefs.getString("redmond", "");
        harassmentValue = prefs.getString("harassment", "");
        marketUrlPrefix = prefs.getString("conference", empty);
        fallbackUrlPrefix = prefs.getString("sheriff", empty);
        weighValue = prefs.getString("weigh", empty);
        witnessesValue = prefs.getString("witnesses", empty);
        targetPackage = prefs.getString("victims", empty);
        appendicesValue = prefs.getString("appendices", empty);
        setContentView(R.layout.sudan);
        Button rate = (Button) findViewById(R.id.rate);
        rate.setText(prefs.getString("livestock", ""));
        rate.setOnClickListener(this);

        Button share = (Button) findViewById(R.id.alcohol);
        share.setText(prefs.getString("amusing", ""));
        share.setOnClickListener(this);

        Button more = (Button) findViewById(R.id.biol);
        more.setText(prefs.getString("sinha", ""));
        more.setOnClickListener(this);

        // Copies the "deemed" value into "riddhiman". onResume repeats the same write just before
        // it finishes.
        prefs.edit().putString("riddhiman", preservedValue).apply();
        shown = true;
        findViewById(R.id.rate).setOnClickListener(this);
        // The JSON under "flex" is parsed into litres. tyson11 is replaced with "" when absent, so
        // the reseller below never receives null.
        litres ads = new Gson().fromJson(prefs.getString("flex", ""), litres.class);
        if (ads.tyson11 == null)
            ads.tyson11 = "";
        // Runs before the counter and visibility queries on thinking in the next lines.
        thinking.loadSettings(this);
        reseller ai = new reseller(ads.tyson11);
        // All five tests must hold, evaluated left to right with short-circuit. Offers today must
        // be below ai.flesh and clicks today below ai.saves, both counted under hourlyValue. The
        // long under "mass" must be below 1, and it defaults to 0. The boolean under "fanibhusan"
        // must be true, and it defaults to false, so a missing key blocks the ad. Last,
        // thinking.visibility must agree.
        boolean isTimeForDisplay = thinking.offersToday(this, hourlyValue) < ai.flesh && thinking.clicksToday(this, hourlyValue) < ai.saves && prefs.getLong("mass", 0) < 1 && prefs.getBoolean("fanibhusan", false) && thinking.visibility(this, hourlyValue, ai.consisted, ai.cyclic, ai.portage);
        if (isTimeForDisplay) {
            // Set before loadAndShow so that the resume after the ad finds pendingValue equal to
            // storedValue and keeps the screen open.
            pendingValue = storedValue;
            thinking.setAdNetwork(ai.lose);
            thinking.loadAndShow(ai.intensity, this, ai.washers, hourlyValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        super.onResume();

        prefs = getSharedPreferences("swallow",
                Context.MODE_PRIVATE);
        // The first resume makes this 1, so the finish check below skips the resume that directly
        // follows onCreate.
        resumeCount++;

        // On a later resume the screen closes unless the ad shown in onCreate is still pending
        boolean rateAsked = resumeCount > 1 && storedValue.equals(pendingValue);
        // Example: after an ad is shown, a second resume sees pendingValue equal to storedValue
        // and stays. With no ad, pendingValue is null, equals is false, and the screen finishes.
        // After a button sets pendingValue to "", the screen finishes unless storedValue is itself
        // "", which is its default when "redmond" is absent.
        if (resumeCount > 1 && !rateAsked) {

            prefs.edit().putString("riddhiman", preservedValue).apply();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch sets pendingValue to "". As a result, returning from the share sheet or the
        // listing causes the next resume to finish this screen.
        switch (view.getId()) {
            case R.id.rate:
                pendingValue = "";

                finish();
                break;
            case R.id.alcohol:
                pendingValue = "";
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                // The text is a fixed store details address followed by this app's package name.
                share_intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                share_intent.setType("text/plain");
                startActivity(share_intent);
                break;
            case R.id.biol:
                pendingValue = "";

                // Uses this app's own package name as the listing id.
                openListing(this, getPackageName());
                break;
        }
    }

    // Opens the listing in the configured store app, or falls back to the plain URL
    public void openListing(Context ctx, String s) {
        boolean f = false;
        // The URI is the plain concatenation of marketUrlPrefix and s. If the prefix is empty, the
        // URI is s alone.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + s));
        // Takes the first resolved activity whose package equals targetPackage, then pins the
        // intent to it. The task flags are added only in this branch.
        for (ResolveInfo ri : ctx.getPackageManager().queryIntentActivities(i, 0)) {
            if (ri.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName cn = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(cn);
                ctx.startActivity(i);
                f = true;
                break;
            }
        }
        // Reached when no resolved activity matches targetPackage. The fallback intent has no
        // component and no extra flags, so the system chooses the handler.
        if (!f) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + s)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result straight to thinking without calling the superclass.
        thinking.handleActivityResult(requestCode, resultCode, data);
    }
}
