/*
 * Supplies the type value top for the shared news request.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

/** 头条 */
public class ToutiaoFragment extends BaseNewsFragment {
    @Override
    protected String getType() {
        return "top";
    }
}
