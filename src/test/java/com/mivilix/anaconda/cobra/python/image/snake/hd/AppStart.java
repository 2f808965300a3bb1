/*
 * main runs the single test below through JUnit, so a plain java launch gets Robolectric's Android
 * host. It exits with 0 on success, or with 1 after printing the failure trace. The test resolves
 * the launcher from the package manager's launch intent and waits for the full image before it
 * prints the screen and draws the decor view into a bitmap.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README), not a test: Robolectric is the Android host here. It launches the
 * launcher activity that the manifest names, prints it and the texts on its screen, and writes a
 * PNG of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        // Only the first failure is printed; with one test in the class there can be at most one.
        if (!result.wasSuccessful())
            System.out.println(result.getFailures().get(0).getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class named by the launch intent is loaded by reflection and must extend Activity,
        // or asSubclass throws a ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ImageView full = (ImageView) activity.findViewById(R.id.cardio);
        // Polls up to 100 times, 50 ms apart (about 5 s). Sleeping lets background work progress
        // and idling runs what it posted to the main looper. The run goes on even if no image
        // arrived.
        for (int i = 0; i < 100 && full.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getName());
        print(screen);
        Gallery gallery = (Gallery) activity.findViewById(R.id.prod);
        System.out.println("Gallery: " + gallery.getAdapter().getCount() + " previews, selected "
                + gallery.getSelectedItemPosition() + ", full image shown: " + (full.getDrawable() != null));
        // peek leaves the intent in the queue; null means the launcher started nothing.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null)
            System.out.println("Then started: " + next.getComponent());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }

    private static void print(View view) {
        // Only shown text views are printed, depth first in child order.
        if (view instanceof TextView && view.isShown())
            System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
