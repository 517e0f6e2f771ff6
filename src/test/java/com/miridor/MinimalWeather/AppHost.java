/*
 * Builds on AppTest's start, startApi and settle in that order: the activity is built before the
 * API server starts, the looper then runs for two seconds of wall time, and only after that are
 * the window's and any showing dialog's texts printed and the window drawn into a bitmap.
 */
package com.miridor.MinimalWeather;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host, not a test: starts MainActivity with the API stand-in, lets it settle, prints the
 * texts on screen and saves a screenshot to target/start.png. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {
    @Test
    public void start() throws Exception {
        View root = start(false).getWindow().getDecorView();
        startApi();
        long end = System.currentTimeMillis() + 2000;
        // settle asserts its condition only after up to a hundred rounds of at least 50 ms each,
        // so the two-second deadline is always reached before that check.
        settle(() -> System.currentTimeMillis() > end);
        System.out.println("== screen");
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png");
    }

    private static void print(View view) {
        // Only shown, non-empty TextViews print, and children are visited in order, so the output
        // follows the view tree depth-first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
