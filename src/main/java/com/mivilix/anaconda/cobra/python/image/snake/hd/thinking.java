/*
 * Decides when to show full-screen interstitial ads from one of three ad SDKs (AdMob, Facebook and
 * Unity Ads) and keeps per-day offer and click counters in the "swallow" shared preferences.
 * loadSettings reads the network type strings and request code once, and setAdNetwork picks the
 * network, so both must run before any load, show or readiness call. visibility gates a placement
 * by its call count, then loadAndShow or preload fetch an ad. showLoaded or showPreloaded count an
 * offer and either call showAd at once or first open rarely, whose OK result handleActivityResult
 * turns into showAd. Ad listeners raise click counters that clicksToday reads back, and
 * offersToday reads the offer counters.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Static helper that keeps one interstitial per network in each of two slots. One slot is loaded
 * and shown at once (loadAndShow and showLoaded). The other is preloaded and shown on demand
 * (preload, isPreloadReady and showPreloaded). All state is static, so each new load replaces the
 * previous ad in its slot.
 */
public class thinking {

    /**
     * gang and tara hold the Unity game id and placement split from a loadAndShow id, and surface
     * and outfits hold the same for preload; each pair is reset to empty before every split, so a
     * malformed id leaves it empty.
     */
    public static String tara ="";
    public static String surface ="";
    public static String gang ="";
    public static String outfits = "";
    /**
     * Tag of the latest preload call, used as the counter suffix by that slot's AdMob and Facebook
     * click handlers.
     */
    public static String response;
    public static String council;
    public static String switching;
    /**
     * Placement of the latest loadAndShow call. The Unity finish handlers of both loadAndShow and
     * preload use it as their counter suffix.
     */
    public static String accelerate;

    /**
     * Lowercased by setAdNetwork and compared with equals against the three type strings read by
     * loadSettings, so a stored type only matches if it is itself lowercase. While it is null,
     * every method that compares it throws NullPointerException into its own catch, except
     * refresh, which checks for null first.
     */
    private static String adNetwork;
    /**
     * Reassigned from the activity passed to nearly every public method, and again inside click
     * handlers; listeners and showAd read whatever value is current, so one of those methods must
     * have run before showAd or handleActivityResult.
     */
    private static SharedPreferences prefs;
    /* AdMob */
    private static com.google.android.gms.ads.InterstitialAd adMobAdA;
    public static com.google.android.gms.ads.InterstitialAd workforce;
    private static AdRequest adRequest;
    /**
     * Parsed from the "thompson" preference; it is both the request code for starting rarely and
     * the only code handleActivityResult accepts.
     */
    private static int adRequestCode;
    /**
     * fbAdA is the Facebook ad of the load-and-show slot and fbAdB that of the preload slot; each
     * load call replaces its field with a new object.
     */
    private static InterstitialAd fbAdA;
    private static InterstitialAd fbAdB;

    /**
     * Counts load and preload calls since the first loadSettings call; isPreloadReady reports
     * false while it is zero.
     */
    private static int loadCount;

    /**
     * Set only by showPreloaded, whose activity starts rarely in that path.
     */
    private static Activity currentActivity;
    /**
     * Application context taken in showPreloaded; isPreloadReady and showAd toast through it, so
     * it stays null until showPreloaded has run once.
     */
    private static Context appContext;
    private static Context toastContext;
    /**
     * Activity of the latest load or preload call. isPreloadReady and showPreloaded compare its
     * class with the caller's, and showLoaded and Unity show through it.
     */
    private static Activity rootActivity;
    private static boolean useAltAd;

    /* Values read from preferences */
    private static String unityType;
    private static String adMobType;
    private static String facebookType;
    private static String errorTag;
    private static String dashSeparator;
    private static String emptyString;
    private static String thompsonDefault;

    /**
     * Must run before the load, show and readiness methods. A null argument throws
     * NullPointerException here, since toLowerCase is called directly.
     */
    public static void setAdNetwork(String adSettings) {
        adNetwork = adSettings.toLowerCase();
    }

    /**
     * Runs its body only once per process: getString with an empty default never returns null, so
     * facebookType is non-null after the first call and later calls change nothing, even with
     * another activity.
     */
    public static void loadSettings(Activity activity) {
        if (thinking.facebookType ==null) {
            thinking.prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
            thinking.loadCount = 0;
            thinking.emptyString = "";
            thinking.errorTag = prefs.getString("emission", thinking.emptyString);
            thinking.thompsonDefault = prefs.getString("hertz", thinking.emptyString);
            thinking.facebookType = prefs.getString("fidelity", thinking.emptyString);
            thinking.adMobType = prefs.getString("mess", thinking.emptyString);
            thinking.unityType = prefs.getString("onset", thinking.emptyString);
            // "thompson" falls back to the "hertz" value. Integer.parseInt throws
            // NumberFormatException when the resulting string is not a decimal int, including when
            // both are absent and it is empty, and that exception leaves this method uncaught.
            thinking.adRequestCode = Integer.parseInt(prefs.getString("thompson", thinking.thompsonDefault));
            thinking.dashSeparator  = "-";
        }
    }

    /* Offering */
    public static long offersToday(final Activity activity, String adType) {
        // java.sql.Date prints the local day as year-month-day, and the dashes are stripped, so
        // each counter key is per day and a new day starts again from zero. This needs
        // dashSeparator, which is set only by loadSettings().
        final String offeringString = "offering" + new java.sql.Date(System.currentTimeMillis()).toString().replace(thinking.dashSeparator, thinking.emptyString) + adType;

        // Counters are read from the same "swallow" file that showPreloaded and showLoaded write
        // to.
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        // A placement with no offer today yields 0.
        return prefs.getLong(offeringString, 0);
    }

    /* Mount Score */
    public static long clicksToday(final Activity activity, String tag) {
        // Same key layout as the click handlers build: "mounts", the dashless local date and the
        // tag. Passing the "fanishwar" preference value as tag reads the shared daily total.
        final String countString = "mounts" + new java.sql.Date(System.currentTimeMillis()).toString().replace(thinking.dashSeparator, thinking.emptyString) + tag;

        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        // A tag with no click today yields 0.
        return prefs.getLong(countString, 0);
    }

    /**
     * Raises the call count for placement and decides whether this call may show an ad.
     */
    public static Boolean visibility(final Activity activity, final String placement, Long skipCalls, Long everyCalls, Long maxScore) {
        // The call count is raised and stored before the decision, so calls that return false
        // still advance it and the pattern in the check below counts every call.
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String callCountKey = "shave" + placement;
        // The first call for a placement stores 1, because a missing key reads as 0.
        Long shaved = 1 + prefs.getLong(callCountKey, 0);
        editor.putLong(callCountKey, shaved);
        // apply writes asynchronously, but the in-memory value is updated at once, so a call
        // straight after sees the new count.
        editor.apply();

        /* Check if shown on shave count */

        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        String scoreKey = "potato" + placement;

        // With no stored "potato" value the score is 0, so any positive maxScore lets the check
        // pass on score.
        Long adScore = prefs.getLong(scoreKey, 0);
        Long adCount = shaved - skipCalls - 1;

        // Shows only once more than skipCalls calls have passed, then every everyCalls calls, and
        // only while the "potato" score is under maxScore. With skipCalls 2 and everyCalls 3,
        // calls 3, 6 and 9 pass and the rest fail. The values are unboxed to long, so an everyCalls
        // of zero throws ArithmeticException and a null argument throws NullPointerException.
        if ((shaved > skipCalls) && ( adCount %  everyCalls == 0 )&& (adScore < maxScore)) {
            return true;
        }

        return false;
    }
    /* Interstitial loading, shown as soon as it is loaded */
    public static void loadAndShow(String adPlacementId, final Activity activity, final Long waitMillis, final String placementString) {
        // Preferences come from the activity now loading, so the listeners below read and write
        // the same file.
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);

        try {
            /* Keep root activity for later use */
            rootActivity = activity;
            toastContext = activity;
            accelerate = placementString;
            council = placementString;
            // Raised even when the network matches none of the branches or the load later fails.
            loadCount += 1;

            // Only one branch runs, chosen by which stored type string equals adNetwork; an
            // unknown network silently loads nothing here.
            if (adNetwork.equals(adMobType)) {
                adMobAdA = new com.google.android.gms.ads.InterstitialAd(activity);

                /* Use placementId */
                adMobAdA.setAdUnitId(adPlacementId);

                // adRequest is static and shared with preload, but it is used right away by loadAd
                // below, so a later preload only replaces it for its own load.
                adRequest = new AdRequest.Builder().build();

                /* Add listener */
                adMobAdA.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shown at once through showLoaded on the activity of the latest load call,
                        // since rootActivity is overwritten by each load.
                        if (adMobAdA != null) {
                            showLoaded(rootActivity, waitMillis, placementString);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorTag);
                        // Error toasts throughout this class only appear when the "costello"
                        // preference is true; otherwise errors go only to standard output or the
                        // log.
                        if (prefs.getBoolean("costello", false)) {
                            Toast.makeText(toastContext, errorCode + errorTag, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    // Each click-through raises two counters for today: one for the placement and
                    // one for the shared "fanishwar" key. clicksToday() reads them back.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        // accelerate is static and read when the click happens, so it names the
                        // placement of the latest loadAndShow call.
                        String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                        editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                        // The shared total is keyed with the "fanishwar" preference value; when it
                        // is absent the key is just "mounts" plus the date.
                        String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                        editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                        editor.apply();

                        // prefs is re-read from rootActivity, so later reads use the activity of
                        // the latest load rather than the one this listener started with.
                        prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                adMobAdA.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // The previous fbAdA object is replaced without being destroyed.
                fbAdA = new InterstitialAd(activity, adPlacementId);

                fbAdA.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("costello", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbAdA != null) {
                            // Shown directly, without showLoaded, so unlike the AdMob path this
                            // skips the offer counters, the rarely screen and the "riddhiman"
                            // write done by showAd.
                            fbAdA.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                        editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                        String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                        editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                fbAdA.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Exactly two parts are needed. String.split drops trailing empty strings, so
                // "abc#" gives one part and falls to the else branch, as do an id without "#" and
                // one with two "#".
                String[] adSplit = adPlacementId.split("#");
                gang = "";
                tara = "";

                if ((adSplit.length == 2)) {
                    gang = adSplit[0];
                    tara = adSplit[1];

                    // The last argument is the Unity test-mode flag, taken from the same
                    // "costello" preference that enables toasts.
                    UnityAds.initialize(rootActivity, gang, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                            // Ready callbacks for other placements, such as the preload slot's
                            // outfits, are ignored here, so only tara is shown automatically.
                            if (placementId.equals(tara)) {
                                UnityAds.show(rootActivity, tara);
                            }
                        }


                        @Override
                        public void onUnityAdsStart(String s) {
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState adState) {
                            // Completed and errored ads both raise the click counters; only a
                            // skipped ad leaves them unchanged.
                            if (adState == UnityAds.FinishState.COMPLETED) {
                                /* Increase mount score */
                                SharedPreferences.Editor editor = prefs.edit();
                                String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                                editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                                String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                                editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                                editor.apply();
                                prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                            } else if (adState == UnityAds.FinishState.SKIPPED) {
                                // Skipped ads are not counted.
                            } else if (adState == UnityAds.FinishState.ERROR) {
                                /* Increase mount score */
                                SharedPreferences.Editor editor = prefs.edit();
                                String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                                editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                                String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                                editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                                editor.apply();
                                prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String string) {
                            System.out.println(string);
                            if (prefs.getBoolean("costello", false)) {
                                Toast.makeText(toastContext, string, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("costello", false));
                    // Showing is driven by onUnityAdsReady above once this placement has loaded.
                    UnityAds.load(tara);
                } else {
                    if (prefs.getBoolean("costello", false)) {
                        // A malformed Unity id shows the "planar" preference text as a toast when
                        // "costello" is set.
                        Toast.makeText(toastContext, prefs.getString("planar", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the steps above, such as a null adNetwork or an SDK failure, ends
            // the call here, so the caller never sees it.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /* Interstitial Preloading */
    public static void preload(String adPlacementId, final Activity activity, String tag) {
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);

        try {
            /* Keep root activity for later use */
            rootActivity = activity;
            toastContext = activity;
            // response and council take the tag; response later names the click counters of this
            // slot's AdMob and Facebook ads.
            response = tag;
            council = tag;
            loadCount += 1;

            if (adNetwork.equals(adMobType)) {
                // This slot only preloads. Its onAdLoaded does nothing, so showing goes through
                // isPreloadReady and showPreloaded.
                workforce = new com.google.android.gms.ads.InterstitialAd(activity);

                /* Use placementId */
                workforce.setAdUnitId(adPlacementId);

                // A fresh request replaces the shared adRequest before this slot's load.
                adRequest = new AdRequest.Builder().build();
                /* Add listener */
                workforce.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Preload errors are logged under the "paving" tag instead of printed,
                        // followed by errorTag.
                        Log.e("paving", errorCode + errorTag);
                        if (prefs.getBoolean("costello", false)) {
                            Toast.makeText(toastContext, errorCode + errorTag, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        // Clicks on the preloaded AdMob ad are counted under the preload tag
                        // stored in response, not under accelerate.
                        String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + response;
                        editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                        String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                        editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                workforce.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // Replaces fbAdB without destroying the previous object; nothing is shown until
                // showAd runs with useAltAd false.
                fbAdB = new InterstitialAd(activity, adPlacementId);

                fbAdB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("paving", adError.getErrorMessage() + errorTag);
                        if (prefs.getBoolean("costello", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Left empty so the ad waits for showPreloaded; readiness is polled through
                    // isPreloadReady.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + response;
                        editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                        String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                        editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                fbAdB.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Same two-part rule as loadAndShow, stored in surface and outfits instead of gang
                // and tara.
                String[] adSplit = adPlacementId.split("#");
                surface = "";
                outfits = "";

                if ((adSplit.length == 2)) {
                    surface = adSplit[0];
                    outfits = adSplit[1];

                    // onUnityAdsReady is empty, so a Unity preload is shown only through showAd.
                    UnityAds.initialize(rootActivity, surface, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState adState) {
                            if (adState == UnityAds.FinishState.COMPLETED) {
                                /* Increase mount score */
                                SharedPreferences.Editor editor = prefs.edit();
                                String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                // The counter suffix here is accelerate, the latest loadAndShow
                                // placement, not the preload tag in response.
                                String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                                editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                                String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                                editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                                editor.apply();
                                prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                            } else if (adState == UnityAds.FinishState.SKIPPED) {
                                // Skipped ads are not counted.
                            } else if (adState == UnityAds.FinishState.ERROR) {
                                /* Increase mount score */
                                SharedPreferences.Editor editor = prefs.edit();
                                String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                String mountsString = "mounts" + adDate.replace(dashSeparator, emptyString) + accelerate;
                                editor.putLong(mountsString, 1 + prefs.getLong(mountsString, 0));
                                String mountsScoreString = "mounts" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
                                editor.putLong(mountsScoreString, 1 + prefs.getLong(mountsScoreString, 0));
                                editor.apply();
                                prefs = rootActivity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String string) {
                            System.out.println(string);
                            if (prefs.getBoolean("costello", false)) {
                                Toast.makeText(toastContext, string, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("costello", false));
                    // isPreloadReady later asks Unity whether outfits is ready.
                    UnityAds.load(outfits);
                }
            } else {
                if (prefs.getBoolean("costello", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("swallow", Context.MODE_PRIVATE).getString("planar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("paving", e.getMessage() + errorTag);
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /* Whether the preloaded ad is ready for this activity */
    public static boolean isPreloadReady(final Activity activity) {
        // rootActivity is null until some load or preload has run, so nothing is ready before
        // then.
        if (rootActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);

        // Matching is by local class name, so a new instance of the same screen passes, while an
        // ad preloaded on another screen class reports false even when fully loaded.
        if (!rootActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // loadCount rises on both load paths and is reset only by the first loadSettings()
            // call.
            // So after any load this check passes, and readiness comes from the network below.
            if (loadCount == 0) {
                return false;
            }

            if (adNetwork.equals(adMobType)) {
                if (workforce == null) {
                    return false;
                }
                // isLoaded stays false until the load finishes, and also after a failed load.
                return workforce.isLoaded();
            } else if (adNetwork.equals(facebookType)) {
                if (fbAdB == null) {
                    return false;
                }
                return fbAdB.isAdLoaded();
            } else if (adNetwork.equals(unityType)) {
                // Unity reports per placement id, so an empty outfits from a malformed id is asked
                // about as such.
                return UnityAds.isReady(outfits);
            } else {
                if (prefs.getBoolean("costello", false)) {
                    // appContext is only set by showPreloaded, so this toast depends on that
                    // method having run before.
                    Toast.makeText(appContext, prefs.getString("planar", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("paving", e.getMessage() + errorTag);
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /* Shows the preloaded ad, optionally after the rarely screen */
    public static void showPreloaded(final Activity activity, long waitMillis, String placementString) {
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        // The flag picks which slot showAd shows. False means the preloaded workforce, fbAdB or
        // outfits. True, set by showLoaded, means adMobAdA, fbAdA or tara. It is static, so the
        // latest showPreloaded or showLoaded call decides what a later handleActivityResult shows.
        useAltAd = false;

        try {
            // The activity here is also the one that starts rarely below and is compared with
            // rootActivity.
            thinking.currentActivity = activity;
            appContext = activity.getApplicationContext();

            // Showing is refused when the caller's class differs from the one that preloaded, and
            // the "diminished" text is toasted when "costello" is set. With no earlier load,
            // rootActivity is null and the exception is caught below.
            if (!rootActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("costello", false)) {
                    Toast.makeText(appContext, prefs.getString("diminished", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Offers are counted here, before the ad is shown, under the placement key and under
            // the shared "fanishwar" key. offersToday() reads these counters back.
            switching = placementString;
            // Offers are counted before any check that an ad object exists, so a call that ends in
            // showAd doing nothing still raises both counters.
            SharedPreferences.Editor editor = prefs.edit();
            String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String offeringString = "offering" + adDate.replace(dashSeparator, emptyString) + placementString;
            editor.putLong(offeringString, 1 + prefs.getLong(offeringString, 0));
            String offeringScoreString = "offering" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
            editor.putLong(offeringScoreString, 1 + prefs.getLong(offeringScoreString, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);

            // A non-zero waitMillis opens rarely first. The ad is then shown only when
            // handleActivityResult receives adRequestCode with RESULT_OK. Zero shows the ad at once.
            if (waitMillis != 0) {
                // The wait time goes to rarely as the "ribosomal" extra and the "purpose"
                // preference text as the "purpose" extra.
                Intent adIntent = new Intent(appContext, rarely.class);
                adIntent.putExtra("ribosomal", waitMillis);
                adIntent.putExtra("purpose", prefs.getString("purpose", emptyString));
                /* Start Intent */
                currentActivity.startActivityForResult(adIntent, adRequestCode);
            } else {
                // With no wait the preloaded slot is shown at once, whether or not it is loaded;
                // showAd skips only null AdMob and Facebook objects.
                showAd();
            }
        } catch (Exception e) {
            Log.e("paving", e.getMessage() + errorTag);
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /* Shows the ad loaded by loadAndShow, optionally after the rarely screen */
    public static void showLoaded(final Activity activity, long waitMillis, String placementIdentifier) {
        prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);
        // Unlike showPreloaded, no class comparison is made, since onAdLoaded calls this with
        // rootActivity itself.
        useAltAd = true;

        try {
            // Offer counting follows the same key layout as showPreloaded: "offering", the
            // dashless date and the placement, plus the "fanishwar" total.
            switching = placementIdentifier;

            SharedPreferences.Editor editor = prefs.edit();
            String adDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String offeringString = "offering" + adDate.replace(dashSeparator, emptyString) + placementIdentifier;
            editor.putLong(offeringString, 1 + prefs.getLong(offeringString, 0));
            String offeringScoreString = "offering" + adDate.replace(dashSeparator, emptyString) + prefs.getString("fanishwar", emptyString);
            editor.putLong(offeringScoreString, 1 + prefs.getLong(offeringScoreString, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("swallow", Context.MODE_PRIVATE);


            if (waitMillis != 0) {
                // showAd overwrites "riddhiman" right before showing, so this value holds only
                // while rarely is open.
                prefs.edit().putString("riddhiman", prefs.getString("harassment", emptyString)).apply();

                // toastContext and rootActivity are both the activity from the latest load call,
                // which starts rarely and receives its result.
                Intent adIntent = new Intent(toastContext, rarely.class);
                adIntent.putExtra("ribosomal", waitMillis);
                adIntent.putExtra("purpose", prefs.getString("purpose", emptyString));
                rootActivity.startActivityForResult(adIntent, adRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /* Cleaning up */
    public static void refresh(final Activity activity) {
        // AdMob ads are only dropped, while Facebook ads are destroyed and their fields keep the
        // objects. Nothing happens when setAdNetwork() was never called.
        try {
            // Each branch acts only on the slots of the current network, so ads loaded before
            // setAdNetwork changed it are left alone.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobType)) {
                    if (workforce != null) {
                        // After these are cleared, isPreloadReady returns false and showAd skips
                        // AdMob until the next load.
                        workforce = null;
                    }
                    if (adMobAdA != null) {
                        adMobAdA = null;
                    }
                } else if (adNetwork.equals(facebookType)) {
                    if (fbAdB != null) {
                        // The destroyed objects stay in fbAdA and fbAdB, so later isPreloadReady
                        // and showAd calls still reach them.
                        fbAdB.destroy();
                    }
                    if (fbAdA != null) {
                        fbAdA.destroy();
                    }
                } else if (adNetwork.equals(unityType)) {
                    // Unity ads need no cleanup.
                } else {
                    if (prefs.getBoolean("costello", false)) {
                        // Unknown networks only toast the "planar" text when "costello" is set.
                        Toast.makeText(activity, prefs.getString("planar", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("paving", e.getMessage());

            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Any other request code, or a cancelled result from rarely, drops the pending ad without
     * showing it.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == adRequestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }
    /**
     * The slot comes from useAltAd as left by the latest showLoaded or showPreloaded call.
     */
    static void showAd() {
        try {
            // The "redmond" preference is copied into "riddhiman" just before each show, and only
            // when a show is attempted.
            String currentNavigate = prefs.getString("redmond", emptyString);
            if (adNetwork.equals(adMobType)) {
                if (useAltAd) {
                    // A null slot skips both the "riddhiman" write and the show, so nothing
                    // happens and no error is reported.
                    if (adMobAdA != null) {
                        prefs.edit().putString("riddhiman", currentNavigate).apply();
                        adMobAdA.show();
                    }
                } else {
                    if (workforce != null) {
                        prefs.edit().putString("riddhiman", currentNavigate).apply();
                        workforce.show();
                    }
                }
            } else if (adNetwork.equals(facebookType)) {
                if (useAltAd) {
                    if (fbAdA != null) {
                        prefs.edit().putString("riddhiman", currentNavigate).apply();
                        fbAdA.show();
                    }
                } else {
                    if (fbAdB != null) {
                        prefs.edit().putString("riddhiman", currentNavigate).apply();
                        fbAdB.show();
                    }
                }
            } else if (adNetwork.equals(unityType)) {
                if (useAltAd) {
                    prefs.edit().putString("riddhiman", currentNavigate).apply();
                    // Unity placements are shown without a readiness check; Unity is asked to show
                    // tara or outfits as they stand.
                    UnityAds.show(rootActivity, tara);
                } else {
                    prefs.edit().putString("riddhiman", currentNavigate).apply();
                    UnityAds.show(rootActivity, outfits);
                }
            } else {
                // Unknown networks reach this toast through appContext, so it depends on
                // showPreloaded having set that context.
                if (prefs.getBoolean("costello", false)) {
                    Toast.makeText(appContext, prefs.getString("planar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Exceptions are logged under "paving" without errorTag, unlike the preload paths.
            Log.e("paving", e.getMessage());
            if (prefs.getBoolean("costello", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
