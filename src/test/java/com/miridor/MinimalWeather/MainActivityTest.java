/*
 * Checks MainActivity's bottom row, the first-start consent dialog with its two policy links, and
 * the floating ad icon. started() takes the next intent the activity launched, so each call
 * consumes one. start(true) marks consent as given beforehand, while start(false) leaves the
 * first-start dialog to appear.
 */
package com.miridor.MinimalWeather;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miridor.MinimalWeather.ad.activity.TuiaActivity;
import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.miridor.MinimalWeather.ui.activity.MainActivity;
import com.miridor.MinimalWeather.ui.activity.yinsiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bottomRowSwitchesSections() throws Exception {
        MainActivity activity = start(true);
        ViewGroup row = activity.findViewById(R.id.ll_tabs);
        assertTrue(activity.findViewById(R.id.iv_recorder).isShown());
        int yellow = activity.getResources().getColor(R.color.colorYellow);
        // Going from 3 down to 0 ends on section 0. Each step checks that exactly one section is
        // visible and that only its label is yellow.
        for (int i = 3; i >= 0; i--) {
            row.getChildAt(i).performClick();
            // Runs any work the click posted to the main looper before the checks.
            shadowOf(getMainLooper()).idle();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, section(activity, j).getVisibility() == View.VISIBLE);
                assertEquals(i == j, ((TextView) row.getChildAt(j)).getCurrentTextColor() == yellow);
            }
        }
    }

    @Test
    public void firstStartAsksToAgreeOnce() throws Exception {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores IS_FIRST_START as true and opens TuiaActivity.
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        assertEquals(TuiaActivity.class.getName(), started(activity));
        // A second start after agreeing must show no new dialog, leaving one shown in total.
        start(false);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void policyLinksOpenTheirTexts() throws Exception {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair is a link's view id and the string resource whose text the opened page must
        // show.
        int[][] links = {{R.id.tv_yonghu, R.string.user_agreement}, {R.id.tv_yinsi, R.string.privacy_statement}};
        for (int[] link : links) {
            TextView label = dialog.findViewById(link[0]);
            label.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            yinsiActivity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
            String title = intent.getStringExtra("title");
            // The label shows the page title in 《》 brackets. The page shows the title, a blank
            // line, then the text.
            assertEquals("《" + title + "》", label.getText().toString());
            TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(title + "\n\n" + page.getString(link[1]), text.getText().toString());
        }
    }

    @Test
    public void floatingIconOpensAd() throws Exception {
        MainActivity activity = start(true);
        activity.findViewById(R.id.iv_xuanfu).performClick();
        assertEquals(TuiaActivity.class.getName(), started(activity));
    }
}
