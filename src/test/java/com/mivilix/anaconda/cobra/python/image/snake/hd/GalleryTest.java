/*
 * Checks a plain start. The heman value is positive, the lambda counter starts at 0, and every
 * farmhouse name resolves to a resource. The gallery also holds one preview per name, and the full
 * image loads within the polling window.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void startLoadsTheConfigAndShowsTheGallery() throws Exception {
        rulemaking app = App.start();

        Resources res = app.getResources();
        assertTrue(Long.parseLong(App.config("heman")) > 0);
        assertEquals(0, App.prefs().getLong("lambda", -1));
        for (String preview : res.getStringArray(R.array.farmhouse))
            assertTrue(res.getIdentifier(preview, App.config("suburb"), app.getPackageName()) != 0);
        Gallery gallery = (Gallery) app.findViewById(R.id.prod);
        assertEquals(res.getStringArray(R.array.farmhouse).length, gallery.getAdapter().getCount());
        assertTrue(gallery.getChildCount() > 0);

        ImageView full = (ImageView) app.findViewById(R.id.cardio);
        // Polls up to 100 times, 20 ms apart, idling the main looper so that a loaded image can
        // reach the view.
        for (int i = 0; i < 100 && full.getDrawable() == null; i++) {
            Thread.sleep(20);
            App.idle();
        }
        assertNotNull(full.getDrawable());
    }
}
