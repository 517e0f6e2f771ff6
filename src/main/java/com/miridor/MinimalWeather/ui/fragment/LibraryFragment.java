/*
 * Lists the files found under the ChangeV folder of external storage in a RecyclerView and
 * refreshes the list when a RecorderEvent arrives. initData reads the folder once and pairs each
 * file with a true flag in isDownLoadList, which the adapter receives along with the files. An
 * event with state 1 rereads the folder and appends another true flag. An event carrying a path
 * stores its name, path, type and duration in fields, then queues a save task and a progress task
 * on a two-thread pool. The progress task posts message 2, whose handler rereads the folder,
 * appends a false flag and may pass a progress value to the adapter.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.base.BaseFragment;
import com.miridor.MinimalWeather.ad.util.Logger;
import com.miridor.MinimalWeather.ad.util.Tool;
import com.miridor.MinimalWeather.ui.adapter.LibraryAdapter;
import com.miridor.MinimalWeather.ui.event.RecorderEvent;
import com.miridor.MinimalWeather.utils.ChangeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fmod.FMOD;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryFragment extends BaseFragment {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LibraryAdapter libraryAdapter;
    /**
     * Holds the files as last read from the ChangeV folder; each reread replaces the whole list.
     */
    private List<File> list;
    Unbinder unbinder;

    /**
     * Grows by one entry on each event-driven refresh rather than being rebuilt from the new file
     * list.
     */
    private List<Boolean> isDownLoadList = new ArrayList<>();
    private int size = 0;
    /**
     * These fields hold the last event's values. SaveThread and ProgressThread read them when they
     * run on the pool, not when they are queued.
     */
    private String path;
    private String name;
    private int type;
    private int duration;

    /**
     * The pool has two threads, so the save task and the progress task queued together may run at
     * the same time.
     */
    private ExecutorService fixedThreadPool;

    private ProgressThread progressThread;
    private SaveThread saveThread;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initWidget() {
        super.initWidget();
        toolBarTitle.setText("作品库");
        toolBarTitle.setTextColor(Color.WHITE);
        toolBar.setBackgroundResource(R.color.colorYellow);
        FMOD.init(getContext());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The same folder path string, with its trailing slash, is rebuilt in onGetMessage and in
        // the handler.
        list = Tool.getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeV/");
        size = list.size();
        Logger.outPut("Library kd", "size=" + size);
        isDownLoadList.clear();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                isDownLoadList.add(true);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        libraryAdapter = new LibraryAdapter(getContext(), list, isDownLoadList);
        // Caching one item view per file lets rows scrolled off screen keep their state without
        // being rebound.
        mRecyclerView.setItemViewCacheSize(list.size());
        mRecyclerView.setAdapter(libraryAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        unbinder = ButterKnife.bind(this, view);
        // The check comes first because onCreateView can run again for the same instance while
        // unregistering waits for onDestroy, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        saveThread = new SaveThread();
        progressThread = new ProgressThread();
        FMOD.init(getContext());

        // The pool lives for one view: it is created here and shut down in onDestroyView.
        fixedThreadPool = Executors.newFixedThreadPool(2);

        return view;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_library;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fixedThreadPool.shutdown();
        unbinder.unbind();
    }

    /**
     * EventBus delivers this on the main thread, so the list and the adapter are updated on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RecorderEvent event) {
        if (event.getState() == 1) {
            list = Tool.getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeV/");
            isDownLoadList.add(true);
            libraryAdapter.setData(getContext(), list, isDownLoadList);
            libraryAdapter.notifyDataSetChanged();
        }
        // Any event with a path triggers a save, including one with state 1, so both branches can
        // run for a single event.
        if (event.getPath() != null) {
            name = event.getName();
            path = event.getPath();
            type = event.getType();/*音效类型*/
            duration = event.getDuration();
            // The same two Runnable instances are queued again for every event.
            fixedThreadPool.execute(saveThread);
            fixedThreadPool.execute(progressThread);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class SaveThread implements Runnable {
        @Override
        public void run() {
            Logger.outPut("kd", "type=" + type);
            ChangeUtils.save(path, type, name);
        }
    }

    class ProgressThread implements Runnable {
        @Override
        public void run() {
            Logger.outPut("Library kd:", "ProgressThread--------");
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so
     * ProgressThread's message is handled there and can update the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    libraryAdapter.setData(getContext(), list, isDownLoadList);
                    libraryAdapter.notifyDataSetChanged();
                    mRecyclerView.setItemViewCacheSize(list.size());
                    break;
                case 2:
                    list = Tool.getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeV/");
                    Logger.outPut("Library kd", "save - size=" + list.size());
                    isDownLoadList.add(false);
                    libraryAdapter.setData(getContext(), list, isDownLoadList);
                    // The progress value is duration / 1000 with integer division, so 4500 gives
                    // 4. It is passed only when the folder holds more than one file.
                    if (list.size() > 1) {
                        libraryAdapter.setProgress(duration / 1000);
                    }
                    libraryAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
