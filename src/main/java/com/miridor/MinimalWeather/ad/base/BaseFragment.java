/*
 * Base for fragments built from a layout resource. onCreateView builds and binds the view, then
 * onViewCreated hands control to the subclass hooks, which do nothing unless overridden.
 */
package com.miridor.MinimalWeather.ad.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getContentId() and binds it; once the view exists, initWidget, initData and
 * processLogic run in that order.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getContentId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(getContentId(), container, false);
        // Binding happens before onViewCreated, so every hook already sees its bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        initData(savedInstanceState);
        processLogic();
    }

    protected void initWidget() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void processLogic() {
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    public Context getContext() {
        return getActivity();
    }
}
