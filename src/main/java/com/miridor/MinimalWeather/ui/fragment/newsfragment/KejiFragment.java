/*
 * Supplies the type value keji for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 科技 */
public class KejiFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "keji";
    }
}
