/*
 * Reaches the exit screen, current, by pressing back on the gallery, which finishes it and starts
 * current; that intent is then replayed. The first test opens the tyson41 gate and checks the
 * texts, the offer counted on arrival, and where each tile and the closing control lead. The
 * second test checks the share menu.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    /** current as the user reaches it: back on the gallery. */
    private static current leaveGallery(rulemaking app) {
        app.onBackPressed();
        assertTrue(app.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(current.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(current.class, intent).setup().get();
    }

    @Test
    public void backOpensTheExitScreenWhoseTilesOpenTheirListings() {
        App.fresh();
        asks record = App.record(App.newVersion(), "", "");
        record.sensations.tyson41 = App.tyson(App.config("mess"), "unit-e", 5, 5, 0);
        App.remote(record);
        current screen = leaveGallery(App.start());

        assertEquals(App.config("thangamani"), ((TextView) screen.findViewById(R.id.narrative)).getText().toString());
        assertEquals(App.config("trac"), ((TextView) screen.findViewById(R.id.peoria)).getText().toString());
        // Arriving counts one offer under the hayes key, since the tyson41 string passes every
        // call and allows 5.
        assertEquals(1, thinking.offersToday(screen, App.config("hayes")));
        screen.findViewById(R.id.pamela).performClick();
        // Each tile opens the sheriff URL followed by its own key's value, durable or reflect.
        assertEquals(Uri.parse(App.config("sheriff") + App.config("durable")), shadowOf(screen).getNextStartedActivity().getData());
        screen.findViewById(R.id.midlands).performClick();
        assertEquals(Uri.parse(App.config("sheriff") + App.config("reflect")), shadowOf(screen).getNextStartedActivity().getData());

        ((ViewGroup) screen.findViewById(R.id.salmon).getParent()).getChildAt(1).performClick();
        // The second child beside salmon is the control that finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareMenuSendsTheAppLink() {
        current screen = leaveGallery(App.fresh());
        shadowOf(screen).clickMenuItem(R.id.action_share);

        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the sheriff URL with this package appended, sent with the MIME type
        // stored under appendices.
        assertEquals(App.config("sheriff") + screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(App.config("appendices"), send.getType());
    }
}
