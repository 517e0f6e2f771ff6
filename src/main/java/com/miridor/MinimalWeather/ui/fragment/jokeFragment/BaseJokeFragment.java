package com.miridor.MinimalWeather.ui.fragment.jokeFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miridor.MinimalWeather.ad.base.BaseListFragment;
import com.miridor.MinimalWeather.ui.entity.Joke;

/** A joke tab: each row is a joke's content and update time. */
public abstract class BaseJokeFragment extends BaseListFragment {
    @Override
    protected void parse(JsonObject answer) {
        // Rows are appended only; BaseListFragment has already cleared them and checked error_code
        // is 0.
        for (Joke.ResultBean.Data data : new Gson().fromJson(answer, Joke.class).getResult().getData()) {
            rows.add(data.getContent() + "\n" + data.getUpdatetime());
        }
    }
}
