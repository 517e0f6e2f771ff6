/*
 * Shows seven news category fragments in a ViewPager under a TabLayout whose tabs use a custom
 * text and indicator view. initData builds the fragment list and initWidget adds one tab per
 * title. processLogic attaches the adapter, selects the first tab, and then links tab taps and
 * page swipes in both directions. The selected tab shows its indicator view and the larger text
 * style. An unselected tab hides the indicator and goes back to the default style.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.application.App;
import com.miridor.MinimalWeather.ad.base.BaseFragment;
import com.miridor.MinimalWeather.news.adapter.ViewPagerAdapter;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.CaijingFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.KejiFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.ShehuiFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.TiyuFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.ToutiaoFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.YuleFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.shishangFragment;

import java.util.ArrayList;

/**
 * Seven news tabs over a ViewPager; titles and the fragment list order must agree index for
 * index.
 */
public class NewsFragment extends BaseFragment {
	@BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String[] titles = {"头条", "财经", "科技", "社会", "时尚", "体育","娱乐"};
	/**
	 * Entries are appended without clearing, so each call to initData adds seven more.
	 */
	private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mFragmentList.add(new ToutiaoFragment());
		mFragmentList.add(new CaijingFragment());
		mFragmentList.add(new KejiFragment());
		mFragmentList.add(new ShehuiFragment());
		mFragmentList.add(new shishangFragment());
		mFragmentList.add(new TiyuFragment());
		mFragmentList.add(new YuleFragment());
		// A limit of one per tab keeps all pages alive while switching.
		mViewPager.setOffscreenPageLimit(titles.length);
	}

	@Override
	protected void initWidget() {
		// Each tab gets a freshly inflated tab_text_item holding the title in text1 and an
		// indicator view that selectTab and onTabUnselected toggle.
		for (int i = 0; i< titles.length; i++) {
			TabLayout.Tab tab = mTabLayout.newTab();
			View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
			TextView tv = tabLayout.findViewById(R.id.text1);
			tv.setText(titles[i]);
			tab.setCustomView(tabLayout);
			mTabLayout.addTab(tab);
		}
		super.initWidget();
	}

	@Override
	protected void processLogic() {
		super.processLogic();
		// initAdapter must run first. The selectTab(0) inside it sets the pager's current item,
		// which takes effect only once an adapter is attached, and it runs before the listeners
		// exist, so no listener sees that first selection.
		initAdapter();
		initTabListener();
		initViewPagerListener();
	}

	@Override
	public int getContentId() {
		return R.layout.fragment_news;
	}

	private void selectTab(int position) {
		mTabLayout.getTabAt(position).select();
		// Zero height hides the built-in underline, and the custom indicator view is shown in its
		// place.
		mTabLayout.setSelectedTabIndicatorHeight(0);
		mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
		TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
		View customView = tabAt.getCustomView();
		TextView textView = tabAt.getCustomView().findViewById(R.id.text1);
		TextView indicator = customView.findViewById(R.id.indicator);
		textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
		indicator.setVisibility(View.VISIBLE);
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
				// Reverses selectTab's styling: the text goes back to the default style, and the
				// indicator is hidden but still takes up its space.
				View customView = tab.getCustomView();
				if (customView == null) {
					tab.setCustomView(R.layout.tab_text_item);
				}
				TextView textView = tab.getCustomView().findViewById(R.id.text1);
				TextView indicator = customView.findViewById(R.id.indicator);
				textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
				indicator.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}
	/**
	 * The adapter serves mFragmentList by index, which is why that list must be filled in initData
	 * before processLogic runs.
	 */
	private void initAdapter() {
		ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager());
		mAdapter.setFragmentList(mFragmentList);
		mViewPager.setAdapter(mAdapter);
		selectTab(0);
	}
	private void initViewPagerListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Selecting the tab runs onTabSelected, which sets the same page again without
				// animation, so a swipe and a tap end in the same state.
				mTabLayout.getTabAt(position).select();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

}
