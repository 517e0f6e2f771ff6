/*
 * Creates the section fragments and a matching row of text tabs, adds every fragment to one
 * container and then shows one section and hides the rest. It asks for the microphone and storage
 * permissions, and shows the policy dialog while the stored flag is not set.
 */
package com.miridor.MinimalWeather.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.activity.TuiaActivity;
import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.miridor.MinimalWeather.ui.dialog.UserPolicyDialog;
import com.miridor.MinimalWeather.ui.fragment.ChangeFragment;
import com.miridor.MinimalWeather.ui.fragment.JokeFragment;
import com.miridor.MinimalWeather.ui.fragment.LibraryFragment;
import com.miridor.MinimalWeather.ui.fragment.NewsFragment;

/**
 * The four sections, all created at start (the library listens for saves) and switched by the
 * bottom row, which marks the current one.
 */
public class MainActivity extends FragmentActivity {
    private final String[] titles = {"变声", "作品库", "笑话", "新闻"};
    /**
     * Created with the activity and kept for its whole life; switching sections only hides and
     * shows them.
     */
    private final Fragment[] fragments = {new ChangeFragment(), new LibraryFragment(), new JokeFragment(), new NewsFragment()};
    /**
     * Parallel to titles and fragments: index i is tab, title and section i.
     */
    private final TextView[] tabs = new TextView[titles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout tabRow = findViewById(R.id.ll_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            // Every section is added to the same container in one transaction, so switching never
            // recreates a fragment.
            transaction.add(R.id.fl_content, fragments[i]);
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(titles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, 24, 0, 24);
            tabs[i].setOnClickListener(v -> showSection(index));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Committed before showSection, whose own transaction then hides all but the first
        // section.
        transaction.commit();
        showSection(0);
        // Request code 1.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        // Shown whenever the flag is false or missing; the dialog's callback opens TuiaActivity.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            new UserPolicyDialog(this, () -> startActivity(new Intent(this, TuiaActivity.class))).show();
        }
    }

    /**
     * One transaction shows the chosen section and hides the others, and the same loop colours the
     * chosen tab yellow and the rest gray.
     */
    private void showSection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorYellow : R.color.colorGray));
        }
        transaction.commit();
    }
}
