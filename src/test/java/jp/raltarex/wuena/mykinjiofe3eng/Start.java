/*
 * Starts MainActivity in a 360 by 640 dp xhdpi configuration and renders the whole decor view, not
 * only the custom view, so the saved image includes the action bar. After each tap, frames are
 * drawn until the frame limit is reached or the view stops reporting itself dirty.
 */
package jp.raltarex.wuena.mykinjiofe3eng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would, taps it -Dtaps times, draws the frames that follow (at most
 * -Dframes a tap) and saves the last one to target/screen.png. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        MyKinjiofe3Eng view = (MyKinjiofe3Eng) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // At xhdpi the 360 by 640 dp screen is 720 by 1280 pixels. This single bitmap receives
        // every frame, so only the last one is saved.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Drawing once first means that with zero taps the PNG still shows the opening frame.
        screen.draw(canvas);
        for (int tap = 0; tap < Integer.getInteger("taps", 0); tap++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            // With the default of 10, a stopped view ends this loop at once, because isDirty is
            // false.
            for (int f = 0; f < Integer.getInteger("frames", 10) && view.isDirty(); f++) {
                screen.draw(canvas);
            }
        }
        // The path is relative to the working directory, and any earlier image there is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Number of terms = " + view.ct + ", approximation = " + view.e);
    }
}
