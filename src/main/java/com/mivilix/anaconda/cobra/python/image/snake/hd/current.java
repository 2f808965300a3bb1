/*
 * Shows a screen of eight image tiles, each opening a listing whose id is read from the "swallow"
 * preferences file when the tile is tapped. Each tile has nearby texts taken from the same file.
 * onCreate copies the "departure" value into "riddhiman", fills every text, binds each image to
 * openListing with its own key, and sets the background image. It then runs the same ad check as
 * champak, using hayesValue and the tyson41 entry of the "flex" JSON. Unlike champak, it keeps no
 * pending value, and onResume never finishes the screen. The options menu adds a share action
 * built from two stored strings.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class current extends Activity {

    /**
     * The key under which thinking counts offers and clicks for this screen. It is also passed to
     * loadAndShow.
     */
    String hayesValue;
    String targetPackage, marketUrlPrefix, fallbackUrlPrefix;
    String departureValue, leaningValue;
    SharedPreferences prefs;
    String empty;
    String weighValue;
    String witnessesValue;
    String appendicesValue;
    SharedPreferences.Editor editor;

    /**
     * Has the public void (View) signature that a layout onClick attribute requires, and simply
     * closes the screen.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balan);
        prefs = getSharedPreferences("swallow",
                Context.MODE_PRIVATE);
        empty = "";
        departureValue = prefs.getString("departure", empty);
        hayesValue = prefs.getString("hayes", empty);
        marketUrlPrefix = prefs.getString("conference", empty);
        fallbackUrlPrefix = prefs.getString("sheriff", empty);
        weighValue = prefs.getString("weigh", empty);
        witnessesValue = prefs.getString("witnesses", empty);
        targetPackage = prefs.getString("victims", empty);
        appendicesValue = prefs.getString("appendices", empty);
        leaningValue = prefs.getString("leaning", empty);

        // Opens the same "swallow" file again. apply updates the in-memory values at once, so
        // later reads in this process see "riddhiman" right away.
        SharedPreferences preferences = getSharedPreferences("swallow", Context.MODE_PRIVATE);
        preferences.edit().putString("riddhiman", departureValue).apply();

        Button close = (Button) findViewById(R.id.salmon);
        // The close button ends this activity through CloseClickListener.
        close.setOnClickListener(new CloseClickListener(this));

        TextView textView = (TextView) findViewById(R.id.narrative);
        // The texts are read once at creation. A missing key leaves the view showing "".
        textView.setText(prefs.getString("thangamani", empty));
        textView = (TextView) findViewById(R.id.adverse);
        textView.setText(prefs.getString("subrata", empty));

        ImageView imageView = (ImageView) findViewById(R.id.pamela);
        textView = (TextView) findViewById(R.id.colony);
        // All eight caption texts under the images read this same "species" key, so they always
        // show identical text.
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listing id is read at click time rather than at creation. A value stored
                // under "durable" after onCreate is therefore used on the next tap.
                openListing(current.this, prefs.getString("durable", empty));
            }
        });
        textView = (TextView) findViewById(R.id.peoria);
        textView.setText(prefs.getString("trac", empty));

        imageView = (ImageView) findViewById(R.id.london);
        textView = (TextView) findViewById(R.id.divyendu);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as the first tile, with "donald" as the key for its listing id.
                openListing(current.this, prefs.getString("donald", empty));
            }
        });
        textView = (TextView) findViewById(R.id.vets);
        textView.setText(prefs.getString("congrats", empty));

        imageView = (ImageView) findViewById(R.id.boogie);
        textView = (TextView) findViewById(R.id.clusters);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each remaining tile repeats this pattern and differs only in the preference key
                // that holds its listing id.
                openListing(current.this, prefs.getString("machinery", empty));
            }
        });
        textView = (TextView) findViewById(R.id.maharath);
        textView.setText(prefs.getString("retire", empty));

        imageView = (ImageView) findViewById(R.id.were);
        textView = (TextView) findViewById(R.id.beds);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openListing(current.this, prefs.getString("scene", empty));
            }
        });
        textView = (TextView) findViewById(R.id.bezel);
        textView.setText(prefs.getString("aide", empty));


        imageView = (ImageView) findViewById(R.id.muddy);
        textView = (TextView) findViewById(R.id.abused);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fifth tile reads its listing id from "vighneshvignesh" when tapped.
                openListing(current.this, prefs.getString("vighneshvignesh", empty));
            }
        });
        textView = (TextView) findViewById(R.id.newman);
        textView.setText(prefs.getString("latest", empty));


        imageView = (ImageView) findViewById(R.id.belmont);
        textView = (TextView) findViewById(R.id.stamping);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openListing(current.this, prefs.getString("credits", empty));
            }
        });
        textView = (TextView) findViewById(R.id.chittaranjan);
        textView.setText(prefs.getString("satyapriya", empty));

        imageView = (ImageView) findViewById(R.id.proton);
        textView = (TextView) findViewById(R.id.router);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The seventh tile reads its listing id from "kaarikaa".
                openListing(current.this, prefs.getString("kaarikaa", empty));
            }
        });
        textView = (TextView) findViewById(R.id.reset);
        textView.setText(prefs.getString("aristotle", empty));


        imageView = (ImageView) findViewById(R.id.midlands);
        textView = (TextView) findViewById(R.id.posture);
        textView.setText(prefs.getString("species", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The last tile reads its listing id from "reflect".
                openListing(current.this, prefs.getString("reflect", empty));
            }
        });
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLL);
        rl.setBackgroundColor(Color.BLACK);
        // Decodes the whole "trades" bitmap on the main thread each time the screen is created,
        // and uses it as the layout background.
        rl.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.trades)));

        // This screen uses the tyson41 entry, while champak uses tyson11. A null entry becomes ""
        // before it reaches reseller.
        litres ads = new Gson().fromJson(prefs.getString("flex", empty), litres.class);
        if (ads.tyson41 == null)
            ads.tyson41 = "";
        thinking.loadSettings(this);
        reseller ai = new reseller(ads.tyson41);
        // The same five conditions as in champak, counted under hayesValue. The "fanibhusan" flag
        // defaults to false, so no ad loads until that key is true.
        boolean isTimeForDisplay = thinking.offersToday(this, hayesValue) < ai.flesh && thinking.clicksToday(this, hayesValue) < ai.saves && prefs.getLong("mass", 0) < 1 && prefs.getBoolean("fanibhusan", false) && thinking.visibility(this, hayesValue, ai.consisted, ai.cyclic, ai.portage);
        if (isTimeForDisplay) {
            thinking.setAdNetwork(ai.lose);
            thinking.loadAndShow(ai.intensity, this, ai.washers, hayesValue);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu, which supplies the action_share item handled below.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            // The shared text is fallbackUrlPrefix followed by this app's package name. Its MIME
            // type comes from "appendices", which is "" when the key is absent.
            share_intent.putExtra(Intent.EXTRA_TEXT, fallbackUrlPrefix + getPackageName());
            share_intent.setType(appendicesValue);
            startActivity(share_intent);
            return true;
        }
        // Every item other than share goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes the activity passed to its constructor. In this file, only the close button uses
     * it.
     */
    class CloseClickListener implements View.OnClickListener {
        final current activity;

        CloseClickListener(current activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the listing in the configured store app, or falls back to the plain URL
    public void openListing(Context ctx, String s) {
        boolean f = false;
        // Concatenates marketUrlPrefix and the listing id. An empty id from a missing preference
        // key leaves just the prefix.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + s));
        // Only the first resolved activity from the targetPackage package is used. The loop stops
        // as soon as that activity is launched.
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
        // When no resolved activity belongs to targetPackage, the fallback URL opens with neither
        // a component nor the task flags.
        if (!f) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + s)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to thinking without calling the superclass.
        thinking.handleActivityResult(requestCode, resultCode, data);
    }


}
