package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as Android does and reaches its config and remote record. */
final class App {

    private static int versions;

    static rulemaking start() {
        return Robolectric.buildActivity(rulemaking.class).setup().get();
    }

    /** The app started again after its remote record was replaced by one with these gates. */
    static ActivityController<rulemaking> relaunch(String tyson21, String tyson22) {
        remote(record(newVersion(), tyson21, tyson22));
        return Robolectric.buildActivity(rulemaking.class).setup();
    }

    /** An ad-settings string (see reseller) whose visibility rule passes every call. */
    static String tyson(String network, String placement, long flesh, long saves, long washers) {
        return network + "," + placement + "," + flesh + "," + saves + ",0,1," + (Long.parseLong(config("heman")) + 1) + "," + washers;
    }

    /**
     * The app started with no trace of earlier tests: the process-wide remote node is emptied and
     * the preferences cleared, so this start seeds and applies the default record.
     */
    static rulemaking fresh() {
        start();
        remote(null);
        prefs().edit().clear().commit();
        return start();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("swallow", Context.MODE_PRIVATE);
    }

    static String config(String key) {
        return prefs().getString(key, "");
    }

    /** Puts a record at the remote path the config names (null empties it), as the app does. */
    static void remote(asks record) {
        FirebaseDatabase.getInstance().getReference(config("brandon") + config("clarity")).setValue(record);
    }

    /** A remote version above the local one that no earlier record in this run had. */
    static long newVersion() {
        return Long.parseLong(config("heman")) + ++versions;
    }

    /** A remote record whose gates the tysonNN values open. */
    static asks record(long version, String tyson21, String tyson22) {
        asks record = new asks();
        record.lakewood = version;
        record.sensations = new litres();
        record.sensations.varadaraja = Long.parseLong(config("heman"));
        record.sensations.madden = 0;
        record.sensations.engineered = 1;
        record.sensations.sudesh = config("grievance");
        record.sensations.tyson21 = tyson21;
        record.sensations.tyson22 = tyson22;
        return record;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
