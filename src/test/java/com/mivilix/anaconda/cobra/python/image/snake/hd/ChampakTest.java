/*
 * Reaches champak the way the app opens it. A fresh start with a remote record whose emphasizes is
 * 1 makes the gallery start champak, and that intent is replayed into a new champak. The tests
 * check the button labels against config keys, the share and store intents, and whether a later
 * resume closes the screen.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChampakTest {

    /** champak as the app opens it: a remote record with emphasizes 1. */
    static ActivityController<champak> open(String tyson11) {
        App.fresh();
        asks record = App.record(App.newVersion(), "", "");
        record.sensations.emphasizes = 1;
        record.sensations.tyson11 = tyson11;
        App.remote(record);
        // App.start reads the new record and starts champak. getNextStartedActivity takes that
        // intent off the queue, so later checks see only what champak starts.
        Intent intent = shadowOf(App.start()).getNextStartedActivity();
        return Robolectric.buildActivity(champak.class, intent).setup();
    }

    @Test
    public void labelsComeFromTheConfigAndRateCloses() {
        champak screen = open("").get();

        assertEquals(App.config("livestock"), ((Button) screen.findViewById(R.id.rate)).getText().toString());
        assertEquals(App.config("amusing"), ((Button) screen.findViewById(R.id.alcohol)).getText().toString());
        assertEquals(App.config("sinha"), ((Button) screen.findViewById(R.id.biol)).getText().toString());
        screen.findViewById(R.id.rate).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        champak screen = open("").get();
        screen.findViewById(R.id.alcohol).performClick();

        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the ending is pinned: the text must end in details?id= followed by this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + screen.getPackageName()));
    }

    @Test
    public void moreOpensTheStoreAppOrElseTheFallbackUrl() {
        champak screen = open("").get();
        screen.findViewById(R.id.biol).performClick();
        // With no app resolving the listing, More opens the sheriff URL with the package name
        // appended.
        assertEquals(Uri.parse(App.config("sheriff") + screen.getPackageName()), shadowOf(screen).getNextStartedActivity().getData());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = App.config("victims");
        Uri listing = Uri.parse(App.config("conference") + screen.getPackageName());
        // Registering an activity for the conference listing makes the store app resolvable, so
        // the next click targets the victims package instead of the sheriff URL.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, listing), store);
        screen.findViewById(R.id.biol).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(listing, opened.getData());
        assertEquals(App.config("victims"), opened.getComponent().getPackageName());
    }

    @Test
    public void aLaterResumeClosesItUnlessItsAdIsPending() {
        ActivityController<champak> plain = open("");
        // Without a pending ad, a pause and resume is enough to finish champak.
        plain.pause().resume();
        assertTrue(plain.get().isFinishing());

        // tyson11 with a 250 ms wait opens rarely for a result. The resume that follows must not
        // close champak while that ad is still owed.
        ActivityController<champak> withAd = open(App.tyson(App.config("mess"), "unit-d", 5, 5, 250));
        ShadowActivity.IntentForResult wait = shadowOf(withAd.get()).getNextStartedActivityForResult();
        assertEquals(rarely.class.getName(), wait.intent.getComponent().getClassName());
        withAd.pause().resume();
        assertFalse(withAd.get().isFinishing());
        // Delivering RESULT_OK shows the ad, which moves riddhiman to the redmond value.
        shadowOf(withAd.get()).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertEquals(App.config("redmond"), App.config("riddhiman"));
    }
}
