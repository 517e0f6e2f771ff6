/*
 * Unlike the design library's TabLayout, which is a HorizontalScrollView, this one is a
 * LinearLayout that gives each tab an equal-weight frame.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's TabLayout: a row of tabs; the first added tab is selected, a
 * tap selects a tab, and a selection tells the listeners as the real one does.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, whereas the library's getTabAt gives null.
        return tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    /**
     * Ignored here, whereas the library sets the indicator's height.
     */
    public void setSelectedTabIndicatorHeight(int height) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(Tab tab) {
        Tab old = selectedTab;
        selectedTab = tab;
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (old == tab) {
                listener.onTabReselected(tab);
            } else {
                if (old != null) {
                    listener.onTabUnselected(old);
                }
                listener.onTabSelected(tab);
            }
        }
    }

    public static class Tab {
        private final TabLayout parent;
        private final FrameLayout view;
        private View customView;
        private int position;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> select());
        }

        public Tab setCustomView(View customView) {
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            this.customView = customView;
            return this;
        }

        public Tab setCustomView(int layoutId) {
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutId, view, false));
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
