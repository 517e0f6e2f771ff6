/*
 * Each page builds a plain list view and starts a background download of its JSON when the view is
 * made. The parsed object comes back through a handler, where a subclass turns it into row strings
 * and the base refreshes the list.
 */
package com.miridor.MinimalWeather.ad.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miridor.MinimalWeather.ad.application.App;
import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.Logger;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A page that fetches getPath() from the web API host (a setting) when created and lists one row
 * per item; an answer whose error_code is not 0 shows its reason, no answer a connection toast.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * Backs the adapter directly, so subclasses only append strings here inside parse.
     */
    protected final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract String getPath();

    /** Fills rows from an answer whose error_code is 0. */
    protected abstract void parse(JsonObject answer);

    protected void onItemClick(int position) {
    }

    /**
     * Handles messages on the looper of the thread that created the fragment, so the adapter and
     * toasts are touched there, not on the download thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JsonObject answer = (JsonObject) msg.obj;
            // A null object means opening, reading or parsing failed, because the worker sends its
            // message in every case.
            if (answer == null) {
                Toast.makeText(App.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            } else if (answer.get("error_code").getAsInt() != 0) {
                Toast.makeText(App.getContext(), answer.get("reason").getAsString(), Toast.LENGTH_SHORT).show();
            } else {
                // Cleared first so a repeated answer replaces the rows instead of adding to them.
                rows.clear();
                parse(answer);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // Read once per view; the request URL is this host with getPath() appended as is, with no
        // separator added.
        String host = SharedPreUtils.getInstance().getString(Constants.API_HOST, Constants.DEFAULT_API_HOST);
        // The download runs off the main thread, where Android refuses network access.
        new Thread(() -> {
            Message message = handler.obtainMessage();
            try (Reader reader = new InputStreamReader(new URL(host + getPath()).openStream(), "UTF-8")) {
                message.obj = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                Logger.outPut("BaseListFragment", e.toString());
            }
            // Sent after the try block, so a failure still reaches the handler with obj left null.
            handler.sendMessage(message);
        }).start();
        return listView;
    }
}
