/*
 * Supplies the type value shishang for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 时尚 */
public class shishangFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "shishang";
    }
}
