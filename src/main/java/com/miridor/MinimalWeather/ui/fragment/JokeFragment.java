/*
 * Shows a yellow toolbar titled 笑话 above a tab strip and a ViewPager that holds three joke list
 * fragments. onCreateView binds the toolbar through ButterKnife and finds the tab layout and pager
 * by id. processLogic then builds the fragment list, the tabs, the tab listener, the pager adapter
 * and the page listener, in that order, and selects the first tab. Tab taps and page swipes drive
 * each other. The selected tab gets an enlarged text style and the others get the default style.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.application.App;
import com.miridor.MinimalWeather.ad.base.BaseFragment;
import com.miridor.MinimalWeather.news.adapter.ViewPagerAdapter;
import com.miridor.MinimalWeather.ui.fragment.jokeFragment.JingDianJokeFragment;
import com.miridor.MinimalWeather.ui.fragment.jokeFragment.JokeChildFragment;
import com.miridor.MinimalWeather.ui.fragment.jokeFragment.NewsJokeFragment;

import java.util.ArrayList;

/**
 * Three joke tabs over a ViewPager; tab i, titles[i] and mFragmentList entry i must stay in the
 * same order.
 */
public class JokeFragment extends BaseFragment {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_title)
    TextView toolbarTitle;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * The length of this array also sets the pager's offscreen page limit in processLogic.
     */
    private String[] titles = {"经典笑话","最新笑话","开心一刻"};
    /**
     * Filled by initFragmentList and handed to the pager adapter. Clearing it first keeps it at
     * three entries if processLogic runs again.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public int getContentId() {
        return R.layout.fragment_joke;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view=super.onCreateView(inflater, container, bundle);
        // The returned Unbinder is kept so onDestroyView can clear the bound toolbar fields.
        unbinder=ButterKnife.bind(this,view);
        // These two views carry no binding annotation, so they are looked up by hand here.
        mTabLayout=view.findViewById(R.id.tab_tl_indicator);
        mViewPager=view.findViewById(R.id.viewPager);
        toolBar.setBackgroundResource(R.color.colorYellow);
        toolbarTitle.setText("笑话");
        toolbarTitle.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The fragment list must exist before initWidget hands it to the adapter. The tabs must
        // exist before selectTab(0) looks one up by index.
        initFragmentList();
        initTabLayout();
        initTabListener();
        initWidget();
        initViewPagerListener();
        // A limit of one per tab keeps every page alive while switching between them.
        mViewPager.setOffscreenPageLimit(titles.length);
        selectTab(0);
    }

    @Override
    public void initWidget() {
        ViewPagerAdapter childAdapter = new ViewPagerAdapter(getChildFragmentManager());
        childAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(childAdapter);
        mViewPager.setCurrentItem(3);
    }
    protected void initTabLayout() {
        // titles must match mFragmentList in size, or getTabAt gives null for a page.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab gets its own inflated tab_point view, so selectTab and onTabUnselected can
            // restyle one tab's text without touching the others.
            View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.tab_point, null);
            TextView tv = tabLayout.findViewById(R.id.tv_tab_item);
            tv.setVisibility(View.VISIBLE);
            tv.setText(titles[i]);
            tab.setCustomView(tabLayout);
            if (i == 0) {
                tv.setFocusable(true);
            }
            mTabLayout.addTab(tab);
        }
    }
    /**
     * This is the central step that makes a tab current. It marks the tab selected, moves the
     * pager without animation, and applies the selected text style to the tab's custom view. When
     * called from onTabSelected, select() hits a tab that is already selected, which TabLayout
     * reports as a reselection; onTabReselected is empty, so the calls do not loop.
     */
    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        // Zero height hides the strip's own underline, so the enlarged text style alone marks the
        // selection.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        View customView = tabAt.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_tab_item);
        textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);

    }
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_point);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_item);
                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initFragmentList() {
        mFragmentList.clear();
        mFragmentList.add(new JingDianJokeFragment());
        mFragmentList.add(new NewsJokeFragment());
        mFragmentList.add(new JokeChildFragment());
    }
    private void initViewPagerListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes feed back into the tab strip. Selecting the tab then runs onTabSelected,
                // which sets the same page again without animation.
                mTabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the ButterKnife-bound toolbar fields; mTabLayout and mViewPager were found
        // by hand and keep their references.
        unbinder.unbind();
    }
}
