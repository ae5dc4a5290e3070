/*
 * Robolectric test that runs the splash screen's countdown by advancing the main looper's clock,
 * then checks that the splash starts StartActivity. It builds StartActivity from that intent,
 * draws its window into a PNG under target, prints the screen's name and the file path, and checks
 * that the photo frame view is shown.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does: the splash counts down, then the home menu opens. Also the README's
 * start command: it prints the screen shown and writes target/start-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCountsDownThenOpensStartActivity() throws Exception {
        SplashActivityEid splash = Robolectric.buildActivity(SplashActivityEid.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        // 1.5 simulated seconds in, the countdown text is showing, but the countdown has not
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(timer.getText().toString().startsWith("App is done loading in: "));

        // Five more simulated seconds bring the total to 6.5, by which point the countdown must be
        // done and the next screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Done.", timer.getText().toString());
        // Robolectric records the intent the splash passed to startActivity instead of launching
        // the activity, so the test builds it itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        View root = start.getWindow().getDecorView();
        // After setup the decor view has been measured and laid out, so its size is non-zero, as
        // createBitmap requires.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown after the splash: " + start.getClass().getSimpleName()
                + ", screenshot " + png.getAbsolutePath());
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(start.findViewById(R.id.iv_photo_frame).isShown());
    }
}
