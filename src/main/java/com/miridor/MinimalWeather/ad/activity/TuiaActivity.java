package com.miridor.MinimalWeather.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ad service's page: no ad is fetched here, the page only says where one would be. */
public class TuiaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        // The page is one centred label built in code; no layout file is inflated.
        textView.setText("广告");
        setContentView(textView);
    }
}
