/*
 * Presses the gallery's set, save and share buttons on a fresh start and checks the results on the
 * Android side. These are the wallpaper manager's system bitmap, a file in Downloads with a
 * MediaStore insert, and a chooser carrying a content URI. The tests also check the counters each
 * action bumps in preferences. Messages are read by replaying the started intent into gifted, and
 * savedFile and giftedText do the shared lookups.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActionsTest {

    @Test
    public void setMakesTheSelectedImageTheWallpaper() {
        rulemaking app = App.fresh();
        app.findViewById(R.id.totaling).performClick();

        // FLAG_SYSTEM is the home-screen wallpaper. One set action bumps both lambda and rithul to
        // 1.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, App.prefs().getLong("lambda", 0));
        assertEquals(1, App.prefs().getLong("rithul", 0));
        assertEquals(App.config("fined"), giftedText(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void saveCopiesTheImageToDownloadsAndTheMediaStore() throws Exception {
        rulemaking app = App.fresh();
        // Granting storage up front lets save run at once instead of asking for the permission.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.appealed).performClick();

        File saved = savedFile();
        assertNotNull(saved);
        // The saved image is the first name in the hotel array, read back from the raw resource of
        // the suburb type for a byte-for-byte match.
        String name = app.getResources().getStringArray(R.array.hotel)[0];
        byte[] image;
        try (InputStream stream = app.getResources().openRawResource(
                app.getResources().getIdentifier(name, App.config("suburb"), app.getPackageName()))) {
            image = stream.readAllBytes();
        }
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The MediaStore row's column, named by leaning plus raghuram, must hold the saved file's
        // absolute path.
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(App.config("leaning") + App.config("raghuram")));
        assertEquals(1, App.prefs().getLong("dasharath", 0));
        assertEquals(1, App.prefs().getLong("codec", 0));
        assertTrue(giftedText(shadowOf(app).getNextStartedActivity()).contains(name));

        // Saving the same wallpaper again replaces the copy.
        app.findViewById(R.id.appealed).performClick();
        // The second save leaves the same bytes in the same file that savedFile finds.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void saveAsksForStorageAndARefusalSavesNothing() {
        rulemaking app = App.fresh();
        app.findViewById(R.id.appealed).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Drains whatever the click started before the answer, so the null check after the denial
        // sees only what the denial itself starts.
        shadowOf(app).getNextStartedActivity();
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial writes no file and starts no message screen. Granting later with the same
        // request code does save.
        assertNull(savedFile());
        assertNull(shadowOf(app).getNextStartedActivity());

        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(savedFile());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        rulemaking app = App.fresh();
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.tapasranjan).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant flag lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName(), stream.getAuthority());
        // The URI's last segment names the PNG inside the clover folder of the cache directory,
        // and that PNG must be non-empty.
        File png = new File(new File(app.getCacheDir(), App.config("clover")), stream.getLastPathSegment());
        assertTrue(png.length() > 0);
    }

    private static File savedFile() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Returns null when Downloads is missing or empty; otherwise it returns the first entry
        // listFiles gives.
        return files == null || files.length == 0 ? null : files[0];
    }

    private static String giftedText(Intent intent) {
        assertEquals(gifted.class.getName(), intent.getComponent().getClassName());
        // Replays the intent into a live gifted screen and reads its single text view from the
        // content frame.
        gifted screen = Robolectric.buildActivity(gifted.class, intent).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
