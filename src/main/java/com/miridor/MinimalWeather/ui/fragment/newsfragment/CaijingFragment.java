/*
 * Supplies the type value caijing for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 财经 */
public class CaijingFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "caijing";
    }
}
