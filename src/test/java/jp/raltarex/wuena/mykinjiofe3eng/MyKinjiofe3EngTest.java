/*
 * Robolectric tests that start MainActivity at xhdpi, take its MyKinjiofe3Eng from the content
 * frame and drive it with taps and software draws. Each draw of the view counts as one frame. The
 * tests read ct and e after a known number of frames: one tap starts adding terms, the next stops,
 * and the third clears both.
 */
package jp.raltarex.wuena.mykinjiofe3eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyKinjiofe3EngTest {
    private MainActivity activity;

    private MyKinjiofe3Eng start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is assumed to be the activity's view, and the cast
        // throws if it is not.
        return (MyKinjiofe3Eng) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void draw(View view, int frames) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            view.draw(canvas);
        }
    }

    private static boolean tap(View view) {
        // A single ACTION_DOWN at (100, 100) with all times zero; tapsRunStopAndResetTheSum
        // expects the dispatch to return false.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    @Test
    public void startShowsTheViewUnderTheTitledActionBarAndStoresTheDensity() {
        start();
        // At xhdpi the density is 320 dpi, which the activity is expected to have stored here.
        assertEquals(320, MainActivity.ritsu);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void eachFrameAddsOneTermTowardsE() {
        MyKinjiofe3Eng view = start();
        tap(view);
        // After one tap the partial sums are 1, 1 + 1 = 2 and 2 + 1/2 = 2.5, the first terms of
        // 1/0! + 1/1! + 1/2! + ... for e.
        for (double sum : new double[] {1.0, 2.0, 2.5}) {
            draw(view, 1);
            assertEquals(sum, view.e, 0);
        }
        // Thirty more frames make 33 terms, and the remaining tail is far below 1e-12.
        draw(view, 30);
        assertEquals(Math.E, view.e, 1e-12);
    }

    @Test
    public void tapsRunStopAndResetTheSum() {
        MyKinjiofe3Eng view = start();
        draw(view, 1);
        assertEquals(0, view.ct);
        assertFalse(tap(view));
        draw(view, 3);
        assertTrue(view.isDirty());
        assertEquals(3, view.ct);
        // The second tap stops counting, so two more frames leave ct at 3, e at 2.5 and the view
        // not dirty.
        assertFalse(tap(view));
        draw(view, 2);
        assertFalse(view.isDirty());
        assertEquals(3, view.ct);
        assertEquals(2.5, view.e, 0);
        assertFalse(tap(view));
        draw(view, 1);
        assertEquals(0, view.ct);
        assertEquals(0.0, view.e, 0);
    }

    @Test
    public void drawsAtScaleOneBeforeAnyActivityHasSetTheDensity() {
        // The field is static, so it is cleared before the view is built straight from the
        // application with no activity.
        MainActivity.ritsu = 0;
        MyKinjiofe3Eng view = new MyKinjiofe3Eng(RuntimeEnvironment.getApplication());
        tap(view);
        draw(view, 1);
        assertEquals(1.0, view.e, 0);
    }
}
