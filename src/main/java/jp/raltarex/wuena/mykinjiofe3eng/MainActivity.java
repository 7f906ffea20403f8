/*
 * Shows the main layout and stores the screen density in dots per inch in the static field ritsu.
 * The drawing view reads that field to scale its image.
 */
package jp.raltarex.wuena.mykinjiofe3eng;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ディスプレイ情報を取得
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // メッセージ格納用の変数
        StringBuilder message = new StringBuilder();
        // densityDpi
        message.append("densityDpi（ドット数／インチ）：" + metrics.densityDpi + "\n");
        // The field stays zero until this line runs, and the view then falls back to a scale of 1.
        ritsu=metrics.densityDpi;
    }
}
