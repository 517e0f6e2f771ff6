/*
 * Each bound row reads its name and saved flag. The first unsaved row that binds starts a
 * one-second timer that fills its bar and then marks it saved. Taps on play go through one shared
 * MediaPlayer, and every state change redraws all rows.
 */
package com.miridor.MinimalWeather.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * One row per saved file with a play button; a row whose flag is false is still being saved and
 * shows a progress bar that fills over setProgress seconds, then becomes a finished row.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {
    private Context context;
    private List<File> list;
    /**
     * Parallel to list: entry i tells whether file i is finished.
     */
    private List<Boolean> isDownLoadList;
    private final Handler handler = new Handler();
    /**
     * Length of the save animation in seconds, used as both the bar's maximum and the tick count.
     */
    private int seconds;
    /**
     * Seconds elapsed in the current save animation.
     */
    private int progress;
    /**
     * Index of the row being animated, or -1 when no timer runs.
     */
    private int saving = -1;
    /**
     * Bar of the most recently bound unsaved row; the tick writes to it, so a rebind moves updates
     * to the new view.
     */
    private ProgressBar savingBar;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the row whose file plays, or -1.
     */
    private int playing = -1;

    public LibraryAdapter(Context context, List<File> list, List<Boolean> isDownLoadList) {
        setData(context, list, isDownLoadList);
    }

    public void setData(Context context, List<File> list, List<Boolean> isDownLoadList) {
        this.context = context;
        this.list = list;
        this.isDownLoadList = isDownLoadList;
    }

    /**
     * Must be set before an unsaved row binds, since binding reads it as the bar's maximum.
     */
    public void setProgress(int seconds) {
        this.seconds = seconds;
    }

    /**
     * With seconds = 3, ticks at 1, 2 and 3 s raise progress to 1, 2 and 3. The third tick stops
     * rescheduling, marks the row saved and redraws. With seconds = 0, one tick ends it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            savingBar.setProgress(++progress);
            if (progress < seconds) {
                handler.postDelayed(this, 1000);
                return;
            }
            isDownLoadList.set(saving, true);
            saving = -1;
            notifyDataSetChanged();
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_library, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean saved = isDownLoadList.get(position);
        holder.tvName.setText(list.get(position).getName());
        holder.ivPlay.setVisibility(saved ? View.VISIBLE : View.GONE);
        holder.ivPlay.setImageResource(position == playing ? R.drawable.icon_stop : R.drawable.icon_play);
        holder.ivPlay.setOnClickListener(v -> play(position));
        holder.progressBar.setVisibility(saved ? View.GONE : View.VISIBLE);
        if (!saved) {
            // Only starts a timer when none runs, so one row animates at a time; later binds only
            // refresh the bar.
            if (saving < 0) {
                saving = position;
                progress = 0;
                handler.postDelayed(tick, 1000);
            }
            savingBar = holder.progressBar;
            savingBar.setMax(seconds);
            savingBar.setProgress(progress);
        }
    }

    /** Plays the row's file; tapping the playing row stops it. */
    private void play(int position) {
        // Any earlier player is released first, so at most one file plays.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Tapping the playing row gives -1, stopping it; any other row becomes the playing one.
        playing = playing == position ? -1 : position;
        if (playing >= 0) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(list.get(position).getPath());
                mediaPlayer.prepare();
                // On completion play runs again with the same position, which now toggles to
                // stopped and releases the player.
                mediaPlayer.setOnCompletionListener(mp -> play(position));
                mediaPlayer.start();
            } catch (IOException e) {
                Logger.outPut("LibraryAdapter", e.toString());
                // Reset so the row shows the play icon again when the file cannot be opened.
                playing = -1;
            }
        }
        // Redraws every row so the icons follow the new playing index.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's name, play button and progress bar, looked up once per inflated view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivPlay;
        final ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivPlay = itemView.findViewById(R.id.iv_item_play);
            progressBar = itemView.findViewById(R.id.pb_item);
        }
    }
}
