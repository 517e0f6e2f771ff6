/*
 * Requests page 1 of the newest jokes, 20 per page.
 */
package com.miridor.MinimalWeather.ui.fragment.jokeFragment;

/** 最新笑话: the newest jokes. */
public class NewsJokeFragment extends BaseJokeFragment {
    @Override
    protected String getPath() {
        return "/joke/content/text.php?page=1&pagesize=20";
    }
}
