/*
 * Drives the joke section (2) and the news section (3) against the local API server, with one
 * fresh server per test that is stopped afterward. page() taps a bottom tab, then waits until the
 * pager's adapter has built page i's fragment view and that page's list has rows. The tests check
 * row counts, tab and pager sync, the link a news row opens, and the toasts for failed or
 * unsupported requests.
 */
package com.miridor.MinimalWeather;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.miridor.MinimalWeather.news.adapter.ViewPagerAdapter;
import com.miridor.MinimalWeather.ui.activity.MainActivity;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.BaseNewsFragment;
import com.miridor.MinimalWeather.ui.fragment.newsfragment.ToutiaoFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JokeNewsTest extends AppTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // start() sets the host to a closed port, so startApi must run after it for the server's
        // address to be the one left in place.
        activity = start(true);
        server = startApi();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /** support-v4 wraps a fragment's view in a frame. */
    private static ListView list(Fragment fragment) {
        return (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    /** The list of page i of section s, once it has rows. */
    private ListView page(int s, int i) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.ll_tabs)).getChildAt(s).performClick();
        ViewPager pager = section(activity, s).findViewById(R.id.viewPager);
        // Two waits are needed: first until the fragment has a view, then until its list has data.
        settle(() -> pager.getAdapter() != null && ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        ListView list = list(((ViewPagerAdapter) pager.getAdapter()).getItem(i));
        settle(() -> list.getCount() > 0);
        return list;
    }

    @Test
    public void jokeTabsFollowThePager() throws Exception {
        assertEquals(20, page(2, 0).getCount());
        TabLayout tabs = section(activity, 2).findViewById(R.id.tab_tl_indicator);
        ViewPager pager = section(activity, 2).findViewById(R.id.viewPager);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // Tapping the tab's frame, which is the custom view's parent, moves the pager. Setting the
        // pager then moves the tab selection, so the sync runs both ways.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        int yellow = activity.getResources().getColor(R.color.colorYellow);
        for (int i = 0; i < 3; i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item);
            // Only the selected tab's label is yellow.
            assertEquals(i == 2, label.getCurrentTextColor() == yellow);
        }
        assertEquals(10, page(2, 2).getCount());
    }

    @Test
    public void newsTabShowsItsTypeAndOpensUrl() throws Exception {
        assertEquals(3, page(3, 0).getCount());
        ListView sports = page(3, 5);
        assertEquals(2, sports.getCount());
        // Page 5 of the news pager is checked as the sports page, and each row's text holds the
        // source and date after a newline.
        assertTrue(((String) sports.getItemAtPosition(1)).contains("\n体育报  2026-12-"));
        sports.performItemClick(null, 1, 1);
        // The row click is expected to start an ACTION_VIEW intent for that item's URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news/tiyu/2.html", intent.getDataString());
    }

    @Test
    public void errorsShowAToast() throws Exception {
        String host = SharedPreUtils.getInstance().getString(Constants.API_HOST, null);
        // Saves the server's host and swaps in the closed port for the first fragment. The host is
        // restored afterward, so the second request reaches the server and fails only on its type.
        SharedPreUtils.getInstance().putString(Constants.API_HOST, "http://127.0.0.1:1");
        show(new ToutiaoFragment());
        settle(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        SharedPreUtils.getInstance().putString(Constants.API_HOST, host);
        // An anonymous fragment with a type the app rejects, so its list must stay empty.
        Fragment unknown = show(new BaseNewsFragment() {
            @Override
            protected String getType() {
                return "weather";
            }
        });
        settle(() -> "不支持的新闻类型: weather".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(unknown).getCount());
    }

    private Fragment show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        // The commit is posted to the main looper, and idle() runs it so the fragment has a view
        // when it is returned.
        shadowOf(getMainLooper()).idle();
        return fragment;
    }
}
