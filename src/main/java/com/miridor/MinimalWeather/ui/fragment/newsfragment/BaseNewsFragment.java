/*
 * Each subclass gives only a type string. The request path, row text and tap handling are shared
 * here, with urls kept beside rows so a tapped row opens its own link.
 */
package com.miridor.MinimalWeather.ui.fragment.newsfragment;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miridor.MinimalWeather.ad.base.BaseListFragment;
import com.miridor.MinimalWeather.ui.entity.News;

import java.util.ArrayList;
import java.util.List;

/** A news tab of one type: each row is title, author and date; a tap opens the item's url. */
public abstract class BaseNewsFragment extends BaseListFragment {
    /**
     * Parallel to rows: url i belongs to row i.
     */
    private final List<String> urls = new ArrayList<>();

    protected abstract String getType();

    @Override
    protected String getPath() {
        return "/toutiao/index?type=" + getType();
    }

    @Override
    protected void parse(JsonObject answer) {
        // The base class clears rows before parse, and this list must be cleared here to stay
        // aligned with it.
        urls.clear();
        for (News.ResultBean.Data data : new Gson().fromJson(answer, News.class).getResult().getData()) {
            rows.add(data.getTitle() + "\n" + data.getAuthor_name() + "  " + data.getDate());
            urls.add(data.getUrl());
        }
    }

    @Override
    protected void onItemClick(int position) {
        // The position indexes urls directly because both lists were filled in the same loop.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
    }
}
