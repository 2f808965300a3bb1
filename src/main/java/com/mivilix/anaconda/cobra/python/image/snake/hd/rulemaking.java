/*
 * Shows a horizontal gallery of bundled wallpaper images and lets the user set, save to Downloads
 * or share the selected one, while ad display is driven by a config record. onCreate decodes a
 * bundled raw resource into the "swallow" preferences, reads many keys into fields, resets
 * per-launch counters and builds the gallery. It then compares the cached config (JSON under
 * "flex", version under "quamar") with a version number in Firebase Realtime Database, fetching or
 * seeding the remote record before applyConfig reads the cache. Selecting a gallery item starts a
 * DecodeTask that decodes the full image off the main thread, while the adapter counts getView
 * calls to trigger preloaded ads. Button clicks pass through a storage permission check on API
 * 23+, and anuj remembers which action to resume.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Listens to gallery selection and to the three action buttons. bijal and yajat are both indexed
 * by gallery position.
 */
public class rulemaking extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    Long remoteVersion;
    String passes;
    /**
     * Pending action after the permission dialog: 1 means save, 2 means share.
     */
    int anuj;
    /**
     * When true, onItemSelected cancels any running decode but starts no new one.
     */
    boolean kuval;
    /**
     * Counts adapter getView calls since the last in-gallery ad check fired.
     */
    int saeed = 0;
    String argentina;
    private Gallery champion;
    /**
     * Resource ids of the full-size images, built from the "hotel" array.
     */
    private ArrayList<Integer> bijal;
    /**
     * Resource ids of the preview images, built from the "farmhouse" array. getCount uses this
     * list's size.
     */
    private ArrayList<Integer> yajat;
    boolean tick;
    /**
     * The decode task currently running, or null once onPostExecute has shown its result.
     */
    private DecodeTask recipient;
    String glorious;
    String caldwell;
    String seven;
    String companion;
    String opinion;
    String floral;
    /**
     * Default config version, parsed from key "heman". Cached and remote versions are measured
     * against it.
     */
    long pavanaj;
    long recess;
    String harper;
    String adil;
    String rifles;
    /**
     * The full bitmap now shown in keep. DecodeTask recycles it before putting a new one in its
     * place.
     */
    private Bitmap alison;
    String curl;
    String ishir;
    String welfare;
    String imaginary;
    String sambit;
    String trans;

    /**
     * The large view that shows the decoded full-size image.
     */
    private ImageView keep;

    String boyd;

    /**
     * Number of onResume calls on this activity instance.
     */
    long eternity;

    FirebaseDatabase warsaw;
    DatabaseReference saturated;
    /**
     * Set true once either Firebase version callback has run.
     */
    boolean ipods;
    String unfair;
    String swap;
    String humble;
    String user;
    String murders;
    String microscopy;

    String chaitan;

    String colorful;

    /**
     * Number of in-gallery ad checks that have fired. At zero the adapter uses the madden
     * threshold, and after that engineered.
     */
    long regime;
    String boot;
    String taxonomy;
    String townsend;
    String wondering;

    String imagery;
    String clippers;
    String smoothly;
    String venom;
    /**
     * Version of the cached config record, or pavanaj once defaults have been stored.
     */
    Long waves;

    /**
     * Parsed from the same key as pavanaj. It bounds every random draw in onCreate and is passed
     * as the PNG quality in shareWallpaper.
     */
    int enterprise;

    /**
     * Random value in 1..enterprise drawn on each create. applyConfig compares it with the
     * record's varadaraja.
     */
    long virtues;

    /**
     * Every setting read in this class comes from this "swallow" store. oxygen is its editor and
     * is re-obtained before most batches of writes.
     */
    SharedPreferences marine;
    SharedPreferences.Editor oxygen;

    /**
     * The last config record parsed from "flex". applyConfig, the adapter, offerPreloadedAd and
     * onResume all read it.
     */
    litres scientists;
    int dakota;
    String jonathan;
    litres mLocalConfig;

    /**
     * boil holds the cached record, exim the record fetched from Firebase.
     */
    asks boil;
    asks exim;
    asks fairfax;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eternity = 0;
        regime = 0;
        marine = getSharedPreferences("swallow", MODE_PRIVATE);
        oxygen = marine.edit();
        // This must run before the reads below, because they read keys that loadBundledConfig
        // writes. apply() updates the in-memory preferences at once, so the values are visible
        // without waiting for the disk write.
        loadBundledConfig();
        // The empty string is the default for every read and also marks "nothing cached" when
        // compared with "flex".
        opinion = "";
        taxonomy = marine.getString("hertz", opinion);
        swap = marine.getString("flights", opinion);
        jonathan = marine. getString("deemed", opinion);
        wondering = marine. getString("hourly", opinion);
        humble = marine. getString("surrounds", opinion);
        harper = marine. getString("lien", opinion);
        unfair = marine. getString("audio", opinion);
        murders = marine. getString("blake", opinion);
        imagery = marine. getString("exams", opinion);
        seven = marine. getString("castles", opinion);
        venom = marine. getString("packaged", opinion);
        imaginary = marine. getString("departure", opinion);
        companion = marine. getString("hayes", opinion);
        townsend = marine. getString("reminder", opinion);
        curl = marine. getString("brandon", opinion);
        glorious = marine. getString("redmond", opinion);
        rifles = marine. getString("harassment", opinion);
        referral = marine. getString("dance", opinion);
        user = marine. getString("grievance", opinion);
        boot = marine. getString("emission", opinion);
        floral = marine. getString("arya", opinion);
        smoothly = marine. getString("clover", opinion);
        appl = marine. getString("squid", opinion);
        caldwell = marine. getString("leaning", opinion);
        trans = marine. getString("defines", opinion);
        argentina = marine. getString("appeal", opinion);
        passes = marine. getString("suvimal", opinion);
        chaitan = marine. getString("canine", opinion);
        clippers = marine. getString("raghuram", opinion);
        boyd = marine. getString("talish", opinion);
        microscopy = marine. getString("terminals", opinion);
        colorful = marine. getString("acalapati", opinion);
        welfare = marine. getString("suburb", opinion);
        ishir = marine. getString("view", opinion);
        // Long.parseLong throws NumberFormatException on a non-numeric value, so "heman" and
        // "mandith" must hold integers. When a key is missing, the value of "hertz" is used
        // instead.
        pavanaj = Long.parseLong(marine.getString("heman", taxonomy));
        recess = Long.parseLong(marine.getString("mandith", taxonomy));
        enterprise = Integer.parseInt(marine.getString("heman", taxonomy));
        int  ganges ;
        try {
            PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), 0);
            ganges = p.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        saeed = 0;
        thinking.loadSettings(this);
        Random rand = new Random();
        // nextInt(enterprise) needs enterprise > 0, otherwise it throws IllegalArgumentException.
        // For example, enterprise 100 gives virtues in 1..100.
        virtues = rand.nextInt(enterprise) + 1;
        oxygen = marine.edit();
        // onResume compares "riddhiman" with jonathan and rifles.
        oxygen.putString("riddhiman", harper);
        // "icann" keeps counting across launches, unlike the per-launch counters below.
        oxygen.putLong("icann", 1 + marine.getLong("icann", 0));
        // These counters are reset on every create. reportWallpaperSet and reportWallpaperSaved
        // increment them afterwards.
        oxygen.putLong("lambda", 0);
        oxygen.putLong("dasharath", 0);
        oxygen.putLong("pulakesh", 0);
        // Each of the eight "potato" keys gets its own independent draw in 1..enterprise.
        int luck1 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + wondering, luck1);
        int luck2 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + humble, luck2);
        int luck3 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + unfair, luck3);
        int luck4 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + murders, luck4);
        int luck5 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + seven, luck5);
        int luck6 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + venom, luck6);
        int luck7 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + companion, luck7);
        int luck8 = new Random().nextInt(enterprise) + 1;
        oxygen.putLong("potato" + townsend, luck8);
        // "fanibhusan" starts true on every create. applyConfig may switch it off for this launch, and
        // the ad branches check it.
        oxygen.putBoolean("fanibhusan", true);
        // Error toasts stay off unless applyConfig turns them on for this launch.
        oxygen.putBoolean("costello", false);
        oxygen.putString("purpose", marine.getString("culinary", opinion));

        // A single apply writes every value staged since the editor was obtained, including the
        // "fanibhusan" reset.
        oxygen.apply();
        // getSharedPreferences returns the same instance for the same name within the process, so
        // this sees the writes just applied.
        marine = getSharedPreferences("swallow", MODE_PRIVATE);
        // The gallery is built before the config step, so it appears whatever the network state.
        showGallery();
        Gson gson = new Gson();
        String rar1 = marine.getString("flex", opinion);
        boil = new asks();
        // waves stays 0 when nothing is cached or the cached version is 0. In that case
        // storeDefaultConfig stores local defaults and the local version becomes pavanaj.
        waves = 0l;
        if (!rar1.equals(opinion)) {

            // boil keeps the cached record and its version in the asks shape that the remote node
            // uses.
            boil.sensations = gson.fromJson(rar1, litres.class);
            waves = marine.getLong("quamar", 0);
            boil.lakewood = waves;
        }
        if (waves == 0l) {
            storeDefaultConfig();
            waves = pavanaj;
        }
        // Each fallback path below runs applyConfig only when the cached version is at least
        // pavanaj. An older or missing cache shows no ads in that case.
        if (isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteVersion = null;
                    warsaw = FirebaseDatabase.getInstance();
                    // saturated points at the version child under the node named by curl plus
                    // "clarity". The listener below reads that same child.
                    saturated = warsaw.getReference(curl + marine.getString("clarity", opinion)).child("lakewood");
                    ipods = false;
                    warsaw.getReference(curl + marine.getString("clarity", opinion)).child("lakewood").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            ipods = true;
                            remoteVersion = dataSnapshot.getValue(Long.class);
                            // A missing version means the node is empty. It is seeded with
                            // defaults and treated as version pavanaj.
                            if (remoteVersion == null) {
                                seedRemoteConfig();
                                remoteVersion = pavanaj;
                            }
                            // Long.equals compares values, which a == on two boxed Longs would not
                            // reliably do. Example: cached 5 and remote 5 apply the cache, while
                            // remote 7 triggers a fetch.
                            if (remoteVersion.equals(waves)) {
                                applyConfig();
                            } else {
                                // Remote version 999 keeps the local record if it is current
                                // enough. Example: with pavanaj 3, a cached version 3 applies the
                                // cache and a cached version 2 fetches.
                                if (remoteVersion == 999l) {
                                    if (waves >= pavanaj)
                                        applyConfig();
                                    else
                                        fetchRemoteConfig();
                                } else {
                                    fetchRemoteConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ipods = true;
                            final SharedPreferences marine = getSharedPreferences("swallow", MODE_PRIVATE);
                            // Error toasts are shown only when "costello" was set true by an
                            // earlier applyConfig call.
                            if (marine.getBoolean("costello", false))
                                Toast.makeText(rulemaking.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            // When the read fails, the cache is used only if its version is at
                            // least pavanaj.
                            if (waves >= pavanaj)
                                applyConfig();
                        }
                    });
                } else {
                    // Without Play services, Firebase is not contacted at all.
                    final SharedPreferences marine = getSharedPreferences("swallow", MODE_PRIVATE);
                    if (marine.getBoolean("costello", false))
                        Toast.makeText(this, "palanikumar", Toast.LENGTH_LONG).show();
                    if (waves >= pavanaj)
                        applyConfig();
                }
            } catch (Exception ex) {
                final SharedPreferences marine = getSharedPreferences("swallow", MODE_PRIVATE);
                if (marine.getBoolean("costello", false))
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                if (waves >= pavanaj)
                    applyConfig();
            }
        } else {
            // With no connection, only the cached record can be applied.
            if (waves >= pavanaj)
                applyConfig();
        }
    }

    /**
     * The outcome arrives in onRequestPermissionsResult, which checks only grantResults[0].
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                dakota
        );
    }

    /**
     * Overwrites the whole remote node with the default record at version pavanaj. It uses the
     * same defaults as storeDefaultConfig. Each numeric key must parse, or this throws.
     */
    private void seedRemoteConfig() {

        overall = new litres();
        overall.varadaraja = Long.parseLong(marine.getString("gimp", opinion));
        // Zero keeps applyConfig on its ad branch instead of opening champak.
        overall.emphasizes = 0;
        overall.madden =   Long.parseLong(marine.getString("nasdaq", opinion));
        overall.engineered =   Long.parseLong(marine.getString("junior", opinion));
        overall.devadarshan =   Long.parseLong(marine.getString("slider", opinion));

        overall.budgets = marine.getString("learns", opinion);
        overall.kitchens = marine.getString("unique", opinion);
        overall.ihit = marine.getString("dhyana", opinion);
        // applyConfig compares sudesh with referral to decide whether error toasts are shown.
        overall.sudesh = user;

        // Every ad-settings string starts empty, and applyConfig passes these to reseller.
        overall.tyson11 = opinion;
        overall.tyson12 = opinion;
        overall.tyson21 = opinion;
        overall.tyson22 = opinion;
        overall.tyson31 = opinion;
        overall.tyson32 = opinion;
        overall.tyson41 = opinion;
        overall.tyson42 = opinion;
        asks rar2 = new asks();
        rar2.lakewood = pavanaj;
        rar2.sensations = overall;
        warsaw.getReference(curl + marine.getString("clarity", opinion)).setValue(rar2);

    }

    /**
     * Scratch record filled by both seedRemoteConfig and storeDefaultConfig.
     */
    litres overall;

    /**
     * Builds the same default record as seedRemoteConfig, then caches it locally at version
     * pavanaj so that applyConfig has a record to parse. Each numeric key must parse, or this
     * throws NumberFormatException.
     */
    private void storeDefaultConfig() {
        overall = new litres();
        overall.varadaraja = Long.parseLong(marine.getString("gimp", opinion));
        overall.emphasizes = 0;
        overall.madden = Long.parseLong(marine.getString("nasdaq", opinion));
        overall.engineered = Long.parseLong(marine.getString("junior", opinion));
        overall.devadarshan = Long.parseLong(marine.getString("slider", opinion));

        overall.budgets = marine.getString("learns", opinion);
        overall.kitchens = marine.getString("unique", opinion);
        overall.ihit = marine.getString("dhyana", opinion);
        overall.sudesh = user;

        overall.tyson11 = opinion;
        overall.tyson12 = opinion;
        overall.tyson21 = opinion;
        overall.tyson22 = opinion;
        overall.tyson31 = opinion;
        overall.tyson32 = opinion;
        overall.tyson41 = opinion;
        overall.tyson42 = opinion;
        Gson gson = new Gson();
        oxygen.putLong("quamar", pavanaj);
        // The record is stored as JSON and the version separately, which is the same layout
        // fetchRemoteConfig writes.
        oxygen.putString("flex", gson.toJson(overall));
        oxygen.apply();
        marine = getSharedPreferences("swallow", MODE_PRIVATE);
    }

    /**
     * Replaces the cached record and version with the remote ones. When the node holds nothing,
     * the cache is left unchanged and applyConfig is not called.
     */
    private void fetchRemoteConfig() {
        warsaw.getReference(curl + marine.getString("clarity", opinion)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                exim = null;
                // Firebase maps the node onto asks, filling lakewood with the version and
                // sensations with the record.
                exim = dataSnapshot.getValue(asks.class);
                if (exim != null) {
                    oxygen = marine.edit();
                    Gson gson = new Gson();
                    // The fetched version overwrites the cached one, so the next launch with the
                    // same remote version skips the fetch.
                    oxygen.putString("flex", gson.toJson(exim.sensations));
                    oxygen.putLong("quamar", exim.lakewood);
                    oxygen.apply();
                    marine = getSharedPreferences("swallow", MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure a toast is shown and applyConfig is not called, so no ads are
                // configured in this launch.
                Toast.makeText(rulemaking.this, "fairview", Toast.LENGTH_LONG).show();
            }
        });
    }

    String appl;
    String referral;
    private void applyConfig() {

        // Each path in onCreate that reaches this point has filled "flex" first, either from the
        // cache, from storeDefaultConfig or from fetchRemoteConfig.
        String strRest = marine.getString("flex", opinion);
        scientists = new Gson().fromJson(strRest, litres.class);

        // varadaraja acts as a percentage-like threshold. With enterprise 100 and varadaraja 30,
        // virtues 31..100 turn ads off, so ads stay on in 30 of 100 launches.
        if (virtues > scientists.varadaraja) {
            oxygen.putBoolean("fanibhusan", false);
            oxygen.apply();
            marine = getSharedPreferences("swallow", MODE_PRIVATE);
        }
        // A matching sudesh turns on the error toasts in onCreate's Firebase callbacks.
        if (scientists.sudesh.equals(referral)) {
            oxygen.putBoolean("costello", true);
            oxygen.apply();
            marine = getSharedPreferences("swallow", MODE_PRIVATE);
        }

        // Emphasizes 1 opens champak in place of any ad logic, and this activity stays open
        // underneath.
        if (scientists.emphasizes == 1) {
            Intent intent = new Intent(this, champak.class);
            startActivity(intent);
        } else {
            // Records that lack tyson21 are parsed as if it were empty.
            if (scientists.tyson21 == null)
                scientists.tyson21 = opinion;
            reseller showSettings = new reseller(scientists.tyson21);
            // Four conditions gate the ad: offers today below flesh, clicks today below saves,
            // "mass" below 1, and "fanibhusan" still true. Placement unfair uses tyson21, and the
            // ad is shown immediately.
            if (thinking.offersToday(this, unfair) < showSettings.flesh && thinking.clicksToday(this, unfair) < showSettings.saves && marine.getLong("mass", 0) < 1 && marine.getBoolean("fanibhusan", false)) {
                if (thinking.visibility(this, unfair, showSettings.consisted, showSettings.cyclic, showSettings.portage)) {
                    thinking.setAdNetwork(showSettings.lose);
                    thinking.loadAndShow(showSettings.intensity, this, showSettings.washers, unfair);
                }
            }
            if (scientists.tyson22 == null)
                scientists.tyson22 = opinion;
            // Placement murders uses tyson22 and is only preloaded here. onResume and
            // offerPreloadedAd show or refresh it later.
            reseller preloadSettings = new reseller(scientists.tyson22);
            if (thinking.offersToday(this, murders) < preloadSettings.flesh && thinking.clicksToday(this, murders) < preloadSettings.saves && marine.getLong("mass", 0) < 1 && marine.getBoolean("fanibhusan", false)) {
                thinking.setAdNetwork(preloadSettings.lose);
                thinking.preload(preloadSettings.intensity, this, murders);
            }
        }
    }


    /**
     * Only write access is checked. onClick calls this only on API 23 and above.
     */
    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * DecodeTask calls these static setters to store its result and to clear itself on the
     * activity.
     */
    static void setFullBitmap(rulemaking wallpaper, Bitmap b) {
        wallpaper.alison = b;
    }

    static void setDecodeTask(rulemaking wallpaper, DecodeTask task) {
        wallpaper.recipient = task;
    }

    /**
     * Decodes the full-size image for one gallery position. Its Options object lets cancelDecode
     * stop BitmapFactory in the middle of a decode.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        rulemaking perth;
        final BitmapFactory.Options fave;

        DecodeTask(rulemaking wallpaper) {
            perth = wallpaper;
            fave = new BitmapFactory.Options();
            fave.inDither = false;
            //noinspection deprecation
            fave.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode signals BitmapFactory to abort, and cancel(true) also interrupts
            // the worker thread.
            fave.requestCancelDecode();
            super.cancel(true);
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // params[0] is the gallery position, used as an index into bijal. An
                // OutOfMemoryError returns null, so the previous image stays on screen.
                return BitmapFactory.decodeResource(perth.getResources(),
                        bijal.get(params[0]), fave);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        // Once complete, show the decoded bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            if (isCancelled() || fave.mCancel) {
                // Task or decoding was cancelled.
                bitmap.recycle();
                return;
            }

            // The old full bitmap is recycled before the new one takes its place, which frees its
            // pixel memory.
            if (perth.alison != null) {
                perth.alison.recycle();
            }

            final ImageView observices = perth.keep;

            observices.setImageBitmap(bitmap);
            setFullBitmap(perth, bitmap);

            // Filtering and dithering are set on the drawable the view now holds, then a redraw is
            // requested.
            Drawable thisDrawable = observices.getDrawable();
            thisDrawable.setFilterBitmap(true);
            thisDrawable.setDither(true);

            observices.postInvalidate();
            // Clearing the task tells onItemSelected and onDestroy that no decode is in flight.
            setDecodeTask(perth, null);
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling the earlier decode stops a slower, older position from overwriting the newer
        // one, because onPostExecute drops cancelled results.
        if (recipient != null
                && recipient.getStatus() != DecodeTask.Status.FINISHED) {
            recipient.cancelDecode();
        }

        if (!kuval) {
            recipient = (DecodeTask) new DecodeTask(this)
                    .execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }

    @Override
    protected void onDestroy() {
        // The ad helper is refreshed before the activity itself is torn down.
        thinking.refresh(this);
        super.onDestroy();
        // A decode still running is cancelled so that it does not post into a destroyed activity.
        if (recipient != null && recipient.getStatus() != DecodeTask.Status.FINISHED) {
            recipient.cancel(true);
            recipient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        marine = getSharedPreferences("swallow", MODE_PRIVATE);


        eternity = eternity + 1;
        boolean showAd = marine.getString("riddhiman", opinion).equals(jonathan);
        // The first resume comes straight after onCreate, and the preload handling starts from the
        // second resume.
        if (eternity > 1) {
            if (eternity == 2) {
                showAd = !marine.getString("riddhiman", opinion).equals(rifles);
                if (marine.getString("riddhiman", opinion).equals(rifles))
                    showAd = true;
            }
            if (eternity > 2) {
                showAd = true;
            }

            if (showAd) {
                if (scientists.tyson22 == null)
                    scientists.tyson22 = opinion;
                reseller preloadSettings = new reseller(scientists.tyson22);
                if (thinking.offersToday(this, murders) < preloadSettings.flesh && thinking.clicksToday(this, murders) < preloadSettings.saves && marine.getLong("mass", 0) < 1 && marine.getBoolean("fanibhusan", false)) {
                    // If a preload is ready but thinking.response names another placement, it is
                    // refreshed and reloaded for murders. A ready preload for murders is kept.
                    if (thinking.isPreloadReady(this)) {
                        if (!thinking.response.equals(murders)) {
                            thinking.refresh(this);
                            thinking.setAdNetwork(preloadSettings.lose);
                            thinking.preload(preloadSettings.intensity, this, murders);
                        }
                    } else {
                        thinking.setAdNetwork(preloadSettings.lose);
                        thinking.preload(preloadSettings.intensity, this, murders);
                    }

                }
            }

            if (!(showAd))
                finish();
        }

    }

    /**
     * An inner class. In showGallery, perth is this same activity, so saeed and perth.saeed are the
     * same field.
     */
    private class ImageAdapter extends BaseAdapter {
        rulemaking perth;
        private LayoutInflater inclined;

        ImageAdapter(rulemaking wallpaper) {
            perth = wallpaper;
            inclined = wallpaper.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // Gallery positions count preview images. saveWallpaper, shareWallpaper and
            // applyWallpaper use the same position on bijal and "hotel".
            return perth.yajat.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call counts, whether the view is new or recycled, so scrolling back and forth
            // also advances toward an ad.
            saeed = saeed + 1;

            // The record is parsed again from "flex" on every call, so a record fetched after the
            // gallery was built is picked up.
            String strRest = marine.getString("flex", opinion);
            scientists = new Gson().fromJson(strRest, litres.class);

            if (scientists != null) {
                if (regime == 0) {
                    // The first check fires once saeed exceeds madden plus 5, and later checks
                    // once it exceeds engineered. With madden 10 and engineered 20,
                    // offerPreloadedAd runs on call 16 and then every 21 calls.
                    if ((perth.saeed - 5) > scientists.madden) {
                        perth.offerPreloadedAd();
                        perth.saeed = 0;
                        regime = regime + 1;
                    }
                } else {
                    if (perth.saeed > scientists.engineered) {
                        perth.offerPreloadedAd();
                        perth.saeed = 0;
                        regime = regime + 1;
                    }
                }
            }

            final ImageView image;
            // A recycled view is reused, and a new one is inflated only when none is offered.
            if (convertView == null) {
                image = (ImageView) inclined.inflate(
                        R.layout.stylesheet, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            final int thumbRes = yajat.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                // A null drawable means the preview resource did not load, so it is logged and the
                // empty view is returned.
                Log.e("tuscany", String.format("nikhil", thumbRes, position));
            }

            return image;
        }

    }

    /**
     * Same four conditions as in applyConfig, but the preloaded ad is shown through showPreloaded
     * instead of directly.
     */
    private void offerPreloadedAd() {
        scientists = new Gson().fromJson(marine.getString("flex", opinion), litres.class);
        if (scientists.tyson22 == null)
            scientists.tyson22 = opinion;
        reseller preloadSettings = new reseller(scientists.tyson22);
        if (thinking.offersToday(this, murders) < preloadSettings.flesh && thinking.clicksToday(this, murders) < preloadSettings.saves && marine.getLong("mass", 0) < 1 && marine.getBoolean("fanibhusan", false)) {
            // The visibility check gets the placement and three tuning values from the same
            // tyson22 settings.
            if (thinking.visibility(this, murders, preloadSettings.consisted, preloadSettings.cyclic, preloadSettings.portage)) {
                // Nothing is loaded here, so if no preload is ready this check shows no ad.
                if (thinking.isPreloadReady(this)) {
                    thinking.showPreloaded(this, preloadSettings.washers, murders);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission's result is read, which is the write permission. A denial does
        // nothing.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (anuj == 1) {
                // The position is read when the result arrives, which is the item selected at that
                // time.
                if (saveWallpaper(champion.getSelectedItemPosition()))
                    reportWallpaperSaved();
            }
            if (anuj == 2) {
                shareWallpaper(champion.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the ad helper.
        thinking.handleActivityResult(requestCode, resultCode, data);
    }

    // Leaving the gallery shows the exit screen in its place.
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, current.class));
        finish();
    }

    /**
     * Names that do not resolve (id 0) are skipped. If either array skips a name, bijal and yajat
     * shift against each other and against the "hotel" array that saveWallpaper indexes by the same
     * position.
     */
    private void addResourceIds(final Resources resources, final String packageName,
                        final int wallpapers, final int wallpapersPreview) {
        int resId;
        for (String name : resources.getStringArray(wallpapers)) {
            // welfare is the resource type name read from key "suburb". Names that do not resolve
            // are skipped.
            resId = resources.getIdentifier(name, welfare, packageName);
            if (resId != 0) {
                bijal.add(resId);
            }
        }
        for (String name : resources.getStringArray(wallpapersPreview)) {
            resId = resources.getIdentifier(name, welfare, packageName);
            if (resId != 0) {
                yajat.add(resId);
            }
        }
    }

    // Collect resource IDs for the wallpapers and their previews.
    private void collectWallpapers() {
        yajat = new ArrayList<Integer>(24);
        bijal = new ArrayList<Integer>(24);

        // hotel fills bijal with full images, and farmhouse fills yajat with previews.
        addResourceIds(getResources(),
                getApplication().getPackageName(), R.array.hotel, R.array.farmhouse);

    }

    private void applyWallpaper(int position) {
        final InputStream stream = getResources().openRawResource(
                bijal.get(position));
        try {
            // setWallpaper replaces the system wallpaper with the raw resource bytes.
            setWallpaper(stream);
            stream.close();
            setResult(RESULT_OK);
            // The report runs only when the wallpaper was set. An IOException is logged, and
            // neither the result nor the report happens.
            reportWallpaperSet();
        } catch (IOException e) {
            Log.e("norfolk", e.getMessage());
        }
    }

    public void reportWallpaperSet() {
        oxygen = marine.edit();
        // "lambda" counts sets in this launch, since onCreate resets it, while "rithul" counts
        // them across launches.
        oxygen.putString("ranking", marine.getString("fined", opinion));
        oxygen.putLong("lambda", 1 + marine.getLong("lambda", 0));
        oxygen.putLong("rithul", 1 + marine.getLong("rithul", 0));
        oxygen.apply();
        marine = getSharedPreferences("swallow", MODE_PRIVATE);
        // Both report methods end by opening gifted.
        final Intent intent = new Intent(this, gifted.class);
        startActivity(intent);
    }

    public void reportWallpaperSaved() {
        oxygen = marine.edit();
        // "ranking" stores the same name pieces that saveWallpaper joins into the saved file's path.
        oxygen.putString("ranking", marine.getString("hazard", opinion) + marine.getString("scooters", opinion) + caldwell + adil + appl + chaitan);
        // "dasharath" counts saves in this launch and "codec" counts them across launches.
        oxygen.putLong("dasharath", 1 + marine.getLong("dasharath", 0));
        oxygen.putLong("codec", 1 + marine.getLong("codec", 0));
        oxygen.apply();
        marine = getSharedPreferences("swallow", MODE_PRIVATE);
        final Intent intent = new Intent(this, gifted.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tapasranjan:
                // Runtime permissions apply from API 23. Below that they are granted at install,
                // so the action runs directly.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    if(hasStoragePermission())
                        shareWallpaper(champion.getSelectedItemPosition());
                    else{
                        // anuj is set before the dialog opens so that onRequestPermissionsResult
                        // resumes sharing.
                        anuj = 2;
                        requestStoragePermission();
                    }
                }
                else
                    shareWallpaper(champion.getSelectedItemPosition());

                break;
            case R.id.appealed:
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    if(hasStoragePermission()) {
                        if (saveWallpaper(champion.getSelectedItemPosition()))
                            reportWallpaperSaved();
                    } else {
                        // anuj 1 makes onRequestPermissionsResult resume saving.
                        anuj = 1;
                        requestStoragePermission();
                    }
                }
                else {
                    if (saveWallpaper(champion.getSelectedItemPosition()))
                        reportWallpaperSaved();
                }

                    break;
            case R.id.totaling:
                // Setting the wallpaper writes no files, so it needs no storage permission.
                applyWallpaper(champion.getSelectedItemPosition());
                break;
        }
    }

    private boolean saveWallpaper(int position) {
        final InputStream stream = getResources().openRawResource(
                bijal.get(position));
        final Bitmap bitmap = BitmapFactory.decodeStream(stream);

        // The resource name at this position names the saved file and is also looked up again
        // below to open the same image.
        adil = getResources().getStringArray(R.array.hotel)[position];

        final String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        final String thisDirectory = marine.getString("scooters", opinion);
        // The file path joins the Downloads root with pieces read from preferences and the
        // resource name. reportWallpaperSaved stores the same pieces after the root.
        final String savePathString = root + argentina + thisDirectory + caldwell + adil + appl + chaitan;
        File file = new File(savePathString);
        // The raw resource bytes are copied as they are, without re-encoding.
        InputStream obj_file_stream = getResources().openRawResource(getResources().getIdentifier(adil, welfare, getPackageName()));
        try {
            stream.close();
            copyToFile(obj_file_stream , file);
            // It returns true only when the copy and the media registration both finished, and
            // only then do the callers report a save.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void shareWallpaper(int position) // to share wallpaper directly
    {
        final InputStream stream = getResources().openRawResource(
                bijal.get(position));
        final Bitmap bitmap = BitmapFactory.decodeStream(stream);

        try {
            stream.close();
            // The image is written into a subdirectory of the app cache, which FileProvider can
            // expose.
            File cachePath = new File(getCacheDir(), smoothly);
            cachePath.mkdirs(); // don't forget to make the directory
            FileOutputStream stream1 = new FileOutputStream(cachePath + argentina + floral + appl + passes);// overwrites this image every time
            // PNG is lossless, so the quality argument enterprise does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, enterprise, stream1);
            stream1.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), smoothly);
        // This File must name the same file written above for the share to deliver the new image.
        File newFile = new File(imagePath, floral + appl + passes);
        // The authority must match the FileProvider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for files outside its configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.mivilix.anaconda.cobra.python.image.snake.hd", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type comes from the content resolver for this URI.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The chooser title is the "view" preference value.
            startActivity(Intent.createChooser(shareIntent, ishir));
        }

    }

    public void copyToFile (InputStream inputStream
            , File file)
            throws IOException
    {
        int read;
        byte[] bytes = new byte [1024];
        // Missing parent directories are created before the file is opened.
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Copying onto an existing file replaces its contents.
        FileOutputStream outputStream
                = new FileOutputStream(file);
        try {
            // read returns -1 at end of stream, so the loop ends then. Both streams are closed
            // even if a write fails.
            while ((read = inputStream.read(bytes)) > 0)
            {
                outputStream.write(bytes, 0, read);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
        // The file is registered only after both streams are closed and its content is complete.
        addToMediaStore(file);

    }

    /**
     * Returns true when the directory already exists or was created. The failure case is logged.
     */
    public static boolean makeDirectory(String pufendorf)
    {
        File file = new File(pufendorf);
        boolean rar42 = true;
        if (!file.exists())
        {
            rar42 = file.mkdirs();
        }
        if (!rar42)
        {
            Log.e("benches :: " , "irons");
        }
        return rar42 ;
    }

    private void addToMediaStore(File file){

        //adding information to image
        ContentValues values = new ContentValues();
        // Column names and the MIME prefix come from preference fields. The date value is the
        // current time in milliseconds.
        values.put(caldwell+clippers, file.getAbsolutePath());
        values.put(microscopy , floral + "/*");
        values.put(boyd , System.currentTimeMillis());
        ContentResolver resolver = getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , values);
    }

    public boolean isPlayServicesAvailable(Context context)
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) rulemaking.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences.
    private String loadBundledConfig() {
        BufferedReader fCString;
        char[] bytes;
       InputStream iss;
        String bdg = opinion;
        iss = getResources().openRawResource(R.raw.introduced);
        fCString = new BufferedReader(new InputStreamReader(iss));
        try {
            // available() sizes the buffer for the whole resource, which is read in one call.
            bytes = new char[iss.available()];
            fCString.read(bytes);
            fCString.close();
            String stg = new String(bytes);
            // The decode key is not stored as text. It is the hex output of xorToHex over two
            // fixed strings, so it is twice as long as the first argument.
            String jhao = xorToHex("com.mivilix.anaconda.cobra.python.image.snake.hdgoogle", "dh.ekans.egami.nohtyp.arboc.adnocana.repapllawekans.moc");
            bdg = xorFromHex(stg, jhao);
            oxygen = marine.edit();
            // Each line yields a pair when splitting on double quotes gives more than three
            // segments. For example, "a" : "b" splits into empty, a, " : ", b, so key a gets value
            // b.
            String lines[] = bdg.split("\n");
            String line = "";
            for ( int i = 0; i < lines.length;i++) {
                line = lines[i];
                String[] strseg = line.split("\"");
                if (strseg.length>3) {
                    String key = strseg[1];
                    String value = strseg[3];
                    oxygen.putString(key,value);
                }
            }
            // All pairs are written in one apply, before onCreate reads any of them.
            oxygen.apply();
            marine = getSharedPreferences("swallow", MODE_PRIVATE);
        } catch (IOException lig) {
            Log.e(ContentValues.TAG, lig.getMessage());
        } finally {
            if (fCString != null)
                try {
                    fCString.close();
                } catch (IOException lig) {
                    Log.e(ContentValues.TAG, lig.getMessage());
                }
        }
        // The result is always empty, because the decoded pairs reach callers only through
        // preferences.
        return "";
    }


    // XOR-decodes a hex string with a repeated key.
    private static String xorFromHex(String pufendorf, String lollies)
    {
        StringBuilder necks = new StringBuilder();

        // The key is doubled until it has at least one character for each byte, which is half the
        // hex length.
        while(lollies.length() < pufendorf.length()/2)
        {
            lollies = lollies + lollies;
        }

        // Each pair of hex digits is one byte, XORed with the key character at the same byte
        // index. Example: hex 4a is 74, and a key character with code 3 gives 74 ^ 3 = 73. An
        // odd-length input throws at the last substring.
        for(int i = 0; i < pufendorf.length();i=i+2)
        {
            String strE =  pufendorf.substring(i,i+2);
            int thisnt = Integer.parseInt(strE,16);
            int c = lollies.charAt(i/2);
            int p = thisnt ^ c;
            necks.append(Character.toString ((char) p));
        }

        return necks.toString();
    }

    // XORs a string with a repeated key and returns the result as hex.
    private static String xorToHex(String pufendorf, String lollies)
    {
        String gf = "";
        // The key is doubled until it is at least as long as the text, one key character per text
        // character.
        while(lollies.length() < pufendorf.length())
        {
            lollies = lollies + lollies;
        }

        for(int i = 0; i < pufendorf.length(); i++)
        {
            int p = pufendorf.charAt(i);
            int l = lollies.charAt(i);
            // Example: 0x61 ^ 0x62 = 0x03, which toHexString renders as "3" before padding.
            int t = p^l;
            String s = Integer.toHexString(t);
            // Results below 0x10 get a leading zero, so each result that fits in a byte becomes
            // exactly two hex digits. This keeps the output readable by xorFromHex, which splits on
            // fixed pairs.
            if(s.length() < 2)
            {
                s = "0" + s;
            }
            if(i == 0)
            {
                gf =   s;
            }
            else
            {
                gf = gf + s;
            }

        }
        return gf;
    }

    private void showGallery() {
        // Resetting saeed here makes the first ad threshold count from the initial gallery draw.
        saeed = 0;
        // The id lists must exist before the adapter is set, because getCount reads yajat.
        collectWallpapers();
        // The layout must be set before findViewById can find the gallery and buttons.
        setContentView(R.layout.recovery);
        champion = (Gallery) findViewById(R.id.prod);
        champion.setAdapter(new ImageAdapter(this));
        champion.setOnItemSelectedListener(this);
        // With fling callbacks off, a selection event fires only when a fling settles, so a decode
        // does not start for each passing item.
        champion.setCallbackDuringFling(false);

        findViewById(R.id.totaling).setOnClickListener(this);
        findViewById(R.id.appealed).setOnClickListener(this);
        findViewById(R.id.tapasranjan).setOnClickListener(this);
            // DecodeTask reads keep in onPostExecute, after its background decode, so it is set by
            // the time a decode finishes.
            keep = (ImageView) findViewById(R.id.cardio);

    }
}
