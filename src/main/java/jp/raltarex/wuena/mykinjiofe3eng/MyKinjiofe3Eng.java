/*
 * Draws a fixed panel centred in the view that sums the series 1/1!+2/2!+3/3!+… toward e, adding
 * one term per frame. Touches cycle flag through 0, 1 and 2. From 0 a touch starts the run, and
 * onDraw adds a term and calls invalidate to ask for the next frame. From 1 a touch stops the run
 * and leaves the total on screen. From 2 a touch resets the counters. The image decoded once in
 * init is rescaled on every draw by 320 over the density stored by MainActivity.
 */
package jp.raltarex.wuena.mykinjiofe3eng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofe3Eng extends View {
    int count;
    /**
     * Touch state, advanced modulo 3 by onTouchEvent: 0 means reset, 1 means running and 2 means
     * stopped.
     */
    int flag = 0;
    /**
     * Count of terms added so far, and also the factorial index of the latest term.
     */
    int ct = 0;
    /**
     * Approximation shown on screen, copied from t after each added term.
     */
    double e = 0;
    int n;
    double s = 1;
    /**
     * Running sum of the series; it is cleared only by the reset touch.
     */
    double t = 0;

    private Bitmap bitmap1 = null;

    public MyKinjiofe3Eng(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofe3Eng(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public MyKinjiofe3Eng(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.euler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        Paint p = new Paint();

        Bitmap bitmap = null;
        p.setColor(Color.BLUE);
        p.setAlpha(50);
        // The layout uses a nominal 720 by 1200 area whose origin is (width/2-360, height/2-600).
        // On a 1080 by 1920 view that origin is (180,360), so this box spans (190,370) to
        // (890,1550).
        canvas.drawRect(getWidth() / 2 - 360 + 10, getHeight() / 2 - 600 + 10, getWidth() / 2 - 360 + 710, getHeight() / 2 - 600 + 1190, p);
        p.setAlpha(10000);
        p.setColor(Color.BLUE);
        // Passes at r = 0, 1 and 2, each stepped one pixel inward, make every border edge three
        // pixels thick.
        for (int r = 0; r < 3; r++) {
            canvas.drawLine(getWidth() / 2 - 360 + 10 + r, getHeight() / 2 - 600 + 10 + r, getWidth() / 2 - 360 + 10 + r, getHeight() / 2 - 600 + 1190 - r, p);
            canvas.drawLine(getWidth() / 2 - 360 + 10 + r, getHeight() / 2 - 600 + 1190 - r, getWidth() / 2 - 360 + 710 - r, getHeight() / 2 - 600 + 1190 - r, p);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - r, getHeight() / 2 - 600 + 1190 - r, getWidth() / 2 - 360 + 710 - r, getHeight() / 2 - 600 + 10 + r, p);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - r, getHeight() / 2 - 600 + 10 + r, getWidth() / 2 - 360 + 10 + r, getHeight() / 2 - 600 + 10 + r, p);
        }
        // 縮小率
        float scaleWidth;
        float scaleHeight;
        // At 480 dpi the factor is 320/480 ≈ 0.667, which shrinks the image, and at 160 dpi it is
        // 2. A density of zero means none was stored yet, so the image keeps its size.
        if (MainActivity.ritsu != 0) {
            scaleWidth = (float) (320.0 / MainActivity.ritsu);
            scaleHeight = (float) (320.0 / MainActivity.ritsu);
        } else {
            scaleWidth = 1;
            scaleHeight = 1;
        }

        // マトリックス
        Matrix m = new Matrix();
        // scaleX = 元画像の X 方向の拡大率（2.0f なら 2 倍）
        // scaleY = 元画像の Y 方向の拡大率
        m.postScale(scaleWidth, scaleHeight);

        // リサイズされたBitmap
        // 縮小画像
        bitmap = Bitmap.createBitmap(this.bitmap1, 0, 0,
                this.bitmap1.getWidth(),
                this.bitmap1.getHeight(),
                m, true);


        if (bitmap != null)
            canvas.drawBitmap(bitmap, getWidth() / 2 - 360 + 250, getHeight() / 2 - 600 + 150, p);
        p.setTextSize(40);
        canvas.drawText("【Approximation 3 of", getWidth() / 2 - 360 + 75, getHeight() / 2 - 600 + 80, p);
        canvas.drawText("       Napier`s Constant】", getWidth() / 2 - 360 + 205, getHeight() / 2 - 600 + 120, p);


        p.setTextSize(35);
        p.setColor(Color.BLACK);


        p.setTextSize(30);
        canvas.drawText("＜Convergence is fast＞", getWidth() / 2 - 360 - 65 + 255, getHeight() / 2 - 600 + 415, p);
        p.setColor(Color.BLUE);


        p.setTextSize(30);
        canvas.drawText("Copyright(C) Example Author 2021.9.6", getWidth() / 2 - 360 + 165, getHeight() / 2 - 600 + 1130, p);

        // Only a running sum (flag 1) adds a term; stopped or reset draws show it as it stands.
        if (flag == 1) {
            ct = ct + 1;
            // This local shadows the field s, so each running frame recomputes 1/ct! from scratch
            // and the field s is left unchanged.
            double s = 1;

            // s = 1/ct!
            for (n = 1; n <= ct; n = n + 1) {
                // For ct = 3 the loop gives 1/1/2/3 = 1/6, so the term added below is 3·(1/6) =
                // 0.5.
                s = 1.0 * s / n;

            }
            // Adds the term ct/ct!, so after three running frames t = 1 + 1 + 0.5 = 2.5; the sum
            // approaches e.
            t = t + ct * s;
            e = t;
        }
        p.setColor(Color.BLACK);
        p.setTextSize(40);
        canvas.drawText("Number of terms = " + ct, getWidth() / 2 - 360 + 60 - 10 - 10, getHeight() / 2 - 600 + 510, p);
        canvas.drawText("Approximation of Napier`s constant", getWidth() / 2 - 360 + 60 - 10 - 10, getHeight() / 2 - 600 + 590, p);
        canvas.drawText("＝1/1!+2/2!+3/3!+4/4!+5/5!+･･･", getWidth() / 2 - 360 + 100 - 10, getHeight() / 2 - 600 + 650 - 10, p);
        p.setColor(Color.BLUE);
        // The sum is printed in Java's default double format, so it shows up to about seventeen
        // significant digits.
        canvas.drawText("＝" + e, getWidth() / 2 - 360 + 100 - 10, getHeight() / 2 - 600 + 710 - 20, p);
        p.setColor(Color.BLACK);
        canvas.drawText("Napier`s constat e", getWidth() / 2 - 360 + 60 - 10 - 10, getHeight() / 2 - 600 + 790, p);
        canvas.drawText("＝2.7182818284590452･･･", getWidth() / 2 - 360 + 100 - 10, getHeight() / 2 - 600 + 840, p);
        p.setTextSize(30);
        canvas.drawText("Touch the screen to activate.", getWidth() / 2 - 360 + 100 / 2, getHeight() / 2 - 600 + 510 + 440, p);
        canvas.drawText("Touch the screen again to stop the auto.", getWidth() / 2 - 360 + 100 / 2, getHeight() / 2 - 600 + 510 + 440 + 40, p);
        canvas.drawText("If you touch it further,it will be initialized.", getWidth() / 2 - 360 + 100 / 2, getHeight() / 2 - 600 + 510 + 440 + 80, p);
        canvas.drawText("When the screen goes dark,touch the title bar !", getWidth() / 2 - 360 + 100 / 2, getHeight() / 2 - 600 + 510 + 440 + 120, p);

        // The run keeps adding terms only because each running frame asks for another draw. After
        // a stop, the frame already drawn is the last one to add a term.
        if (flag == 1)
            invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cycle goes 0→1 to start, 1→2 to stop and 2→0 to reset below.
        flag++;
        flag = flag % 3;

        if (flag == 0) {
            e = 0;
            ct = 0;
            s = 1;
            t = 0;
        }
        invalidate();
        // Returning false declines the gesture, so the view gets only the down event of each
        // touch. Each press therefore moves the cycle on once.
        return false;
    }
}
