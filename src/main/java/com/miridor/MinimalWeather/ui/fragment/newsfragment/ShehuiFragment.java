/*
 * Supplies the type value shehui for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 社会 */
public class ShehuiFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "shehui";
    }
}
