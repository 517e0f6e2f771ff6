/*
 * Supplies the type value tiyu for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 体育 */
public class TiyuFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "tiyu";
    }
}
