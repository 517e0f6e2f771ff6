package com.miridor.MinimalWeather.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miridor.MinimalWeather.R;

/** Shows the privacy statement (flg 1) or the user agreement (flg 2) under the title extra. */
public class yinsiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        // Any flg other than 1 shows the user agreement; a missing flg counts as 1.
        int text = getIntent().getIntExtra("flg", 1) == 1 ? R.string.privacy_statement : R.string.user_agreement;
        // A missing title extra prints as "null".
        textView.setText(getIntent().getStringExtra("title") + "\n\n" + getString(text));
        setContentView(textView);
    }
}
