/*
 * Puts records at the remote node, then starts the app to check what the local cache keeps. The
 * version goes under quamar, the record as JSON under flex, and the switches the record sets go
 * into their own keys. Versions from App.newVersion lie above the local heman value and differ
 * from every earlier one, so each start meets a record it has not cached.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void anotherVersionIsFetchedIntoTheCacheAndOpensChampak() {
        App.fresh();
        long version = App.newVersion();
        asks record = App.record(version, "", "");
        record.sensations.emphasizes = 1;
        App.remote(record);

        rulemaking app = App.start();

        assertEquals(version, App.prefs().getLong("quamar", 0));
        assertEquals(1, new Gson().fromJson(App.config("flex"), litres.class).emphasizes);
        // An emphasizes of 1 in the fetched record is what makes this start open champak.
        assertEquals(champak.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNodeIsSeededWithTheDefaultRecord() {
        App.fresh();
        // The start inside fresh already seeded the node, so the node is emptied once more for
        // this start to seed.
        App.remote(null);

        App.start();

        long pavanaj = Long.parseLong(App.config("heman"));
        assertEquals(pavanaj, App.prefs().getLong("quamar", 0));
        final asks[] seeded = new asks[1];
        FirebaseDatabase.getInstance().getReference(App.config("brandon") + App.config("clarity"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        seeded[0] = snapshot.getValue(asks.class);
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The listener runs only when the main looper is idled, so seeded[0] stays null until this
        // call.
        App.idle();
        assertEquals(pavanaj, seeded[0].lakewood);
        assertEquals(App.config("grievance"), seeded[0].sensations.sudesh);
    }

    @Test
    public void version999KeepsACurrentCacheAndReplacesAnOlderOne() {
        App.fresh();
        long current = App.newVersion();
        App.remote(App.record(current, "", ""));
        App.start();
        // A record with version 999 and a changed sudesh, put after the current record has been
        // cached.
        asks changed = App.record(999, "", "");
        changed.sensations.sudesh = "changed";
        App.remote(changed);
        App.start();
        // While the cache holds the current version, the 999 record leaves both the version and
        // the JSON untouched.
        assertEquals(current, App.prefs().getLong("quamar", 0));
        assertFalse(App.config("flex").contains("changed"));

        App.remote(App.record(1, "", ""));
        App.start();
        // Once the older version 1 is cached, the same 999 record replaces it on the next start.
        assertEquals(1, App.prefs().getLong("quamar", 0));
        App.remote(changed);
        App.start();
        assertEquals(999, App.prefs().getLong("quamar", 0));
        assertTrue(App.config("flex").contains("changed"));
    }

    @Test
    public void smileyAppliesTheAdAndErrorToastSwitches() {
        App.fresh();
        asks record = App.record(App.newVersion(), "", "");
        record.sensations.varadaraja = 0;
        // varadaraja 0 together with the sudesh value stored under dance turns fanibhusan off and
        // costello on.
        record.sensations.sudesh = App.config("dance");
        App.remote(record);

        App.start();

        assertFalse(App.prefs().getBoolean("fanibhusan", true));
        assertTrue(App.prefs().getBoolean("costello", false));
    }
}
