package com.miridor.MinimalWeather.ui.fragment.jokeFragment;

/** 经典笑话: the jokes from before now, newest first. */
public class JingDianJokeFragment extends BaseJokeFragment {
    @Override
    protected String getPath() {
        // time is in whole seconds: 1234567 ms gives 1234.
        return "/joke/content/list.php?sort=desc&page=1&pagesize=20&time=" + System.currentTimeMillis() / 1000;
    }
}
