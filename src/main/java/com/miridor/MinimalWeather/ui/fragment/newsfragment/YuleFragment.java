/*
 * Supplies the type value yule for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 娱乐 */
public class YuleFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "yule";
    }
}
