/*
 * Relaunches the app with remote records whose tyson21 or tyson22 string opens one network, then
 * reads thinking's counters and the riddhiman preference to see whether an ad was shown. Strings
 * built by App.tyson pass the visibility rule on every call, so only the limits and the wait
 * decide each show. The last test drives the visibility rule directly.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void admobShowsAtOnceUntilTheDailyOfferLimit() {
        App.fresh();
        // Offer limit 1 and wait 0 make the start show the ad at once. The offer is counted even
        // though the network name is upper-cased.
        rulemaking app = App.relaunch(App.tyson(App.config("mess").toUpperCase(), "unit-a", 1, 5, 0), "").get();
        assertEquals(1, thinking.offersToday(app, App.config("audio")));
        assertEquals(App.config("redmond"), App.config("riddhiman"));

        // A second start finds the limit of 1 used up, so the count stays at 1.
        App.start();
        assertEquals(1, thinking.offersToday(app, App.config("audio")));
    }

    @Test
    public void aWaitOpensRarelyAndOnlyItsOkShowsTheAd() {
        App.fresh();
        // A 250 ms wait makes the start open rarely for a result instead of showing the ad. Until
        // that result returns, riddhiman holds the harassment value.
        rulemaking app = App.relaunch(App.tyson(App.config("mess"), "unit-a", 5, 5, 250), "").get();
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(rarely.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(App.config("harassment"), App.config("riddhiman"));

        rarely screen = Robolectric.buildActivity(rarely.class, wait.intent).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        assertEquals(App.config("culinary"), ((TextView) content.getChildAt(0)).getText().toString());
        // Idling the main looper for exactly the wait runs the delayed callback that sets
        // RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        rarely backedOut = Robolectric.buildActivity(rarely.class, wait.intent).setup().get();
        backedOut.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).getResultCode());

        // A cancelled result leaves riddhiman pending. Only RESULT_OK moves it to the redmond
        // value.
        shadowOf(app).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertEquals(App.config("harassment"), App.config("riddhiman"));
        shadowOf(app).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertEquals(App.config("redmond"), App.config("riddhiman"));
    }

    @Test
    public void facebookPreloadShowsWhileBrowsingAndLoadsAgainOnResume() {
        App.fresh();
        ActivityController<rulemaking> launch = App.relaunch("", App.tyson(App.config("fidelity"), "placement-b", 5, 5, 0));
        rulemaking app = launch.get();
        assertTrue(thinking.isPreloadReady(app));

        Gallery gallery = (Gallery) app.findViewById(R.id.prod);
        // Seven previews are drawn, yet only one offer is counted, and afterwards the preload is
        // no longer ready.
        for (int i = 0; i < 7; i++)
            gallery.getAdapter().getView(0, null, gallery);
        assertEquals(1, thinking.offersToday(app, App.config("blake")));
        assertEquals(App.config("redmond"), App.config("riddhiman"));
        assertFalse(thinking.isPreloadReady(app));

        // The resume loads the ad again, and idling delivers that load before the check.
        launch.pause().resume();
        App.idle();
        assertTrue(thinking.isPreloadReady(app));
    }

    @Test
    public void unityShowsAtOnceUntilTheDailyClickLimit() {
        App.fresh();
        // The offer limit is 5 but the click limit is 1, and the placement uses the
        // gameId#placementId form.
        rulemaking app = App.relaunch(App.tyson(App.config("onset"), "game#place-c", 5, 1, 0), "").get();
        assertEquals(1, thinking.clicksToday(app, App.config("audio")));

        App.start();
        assertEquals(1, thinking.clicksToday(app, App.config("audio")));
    }

    @Test
    public void visibilityPassesAfterConsistedThenEveryCyclicWhilePotatoIsUnderPortage() {
        rulemaking app = App.fresh();
        boolean[] passes = new boolean[7];
        for (int i = 0; i < passes.length; i++)
            passes[i] = thinking.visibility(app, "rule", 2L, 3L, 1L);
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false}, passes);

        long enterprise = Long.parseLong(App.config("heman"));
        // The rule passes every call here, yet portage 1 fails for blake while the heman value
        // plus one passes. So blake's potato score lies between 1 and the heman value.
        assertFalse(thinking.visibility(app, App.config("blake"), 0L, 1L, 1L));
        assertTrue(thinking.visibility(app, App.config("blake"), 0L, 1L, enterprise + 1));
    }
}
