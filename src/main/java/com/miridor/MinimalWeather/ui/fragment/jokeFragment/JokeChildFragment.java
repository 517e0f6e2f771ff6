/*
 * Requests random jokes; parse is overridden because this answer's result is itself the list, not
 * an object holding data.
 */
package com.miridor.MinimalWeather.ui.fragment.jokeFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miridor.MinimalWeather.ui.entity.RandomJoke;

/** 开心一刻: random jokes. */
public class JokeChildFragment extends BaseJokeFragment {
    @Override
    protected String getPath() {
        return "/joke/randJoke.php";
    }

    @Override
    protected void parse(JsonObject answer) {
        // Rows use the same content-then-update-time layout as the other joke tabs.
        for (RandomJoke.Result result : new Gson().fromJson(answer, RandomJoke.class).getResult()) {
            rows.add(result.getContent() + "\n" + result.getUpdatetime());
        }
    }
}
