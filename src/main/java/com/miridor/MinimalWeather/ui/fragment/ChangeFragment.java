/*
 * Records a voice clip, plays it back with a seconds-based progress bar, and saves a named copy.
 * Tapping the recorder button starts AudioRecorder and shows RecorderDialog; the dialog's finish
 * callback stops recording, prepares a MediaPlayer on change.wav through setPlay and shows the
 * play panel. Each play press rebuilds the player and starts a ProgressThread on the pool. That
 * worker sleeps one second per step and posts messages to the handler, which updates the time text
 * and the play icon on the main thread. isPlay, progressThread and mediaPlayer are shared between
 * the UI thread and that worker, and onDestroyView releases them.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.activity.TuiaActivity;
import com.miridor.MinimalWeather.ad.base.BaseFragment;
import com.miridor.MinimalWeather.ad.util.Logger;
import com.miridor.MinimalWeather.ad.util.Tool;
import com.miridor.MinimalWeather.ui.activity.ChangeActivity;
import com.miridor.MinimalWeather.ui.dialog.ExitDialog;
import com.miridor.MinimalWeather.ui.dialog.InputNameDialog;
import com.miridor.MinimalWeather.ui.dialog.RecorderDialog;
import com.miridor.MinimalWeather.ui.event.RecorderEvent;
import com.miridor.MinimalWeather.utils.AudioRecorder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ChangeFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_recorder)
    ImageView mIvRecorder;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    private ExecutorService fixedThreadPool;
    private ProgressThread progressThread;
    private MediaPlayer mediaPlayer;
    /**
     * Written on the UI thread and by the worker. Setting it to false stops the worker at its next
     * loop check, and the worker sets it false itself when the clip ends.
     */
    private boolean isPlay = false;
    /**
     * True only between a finished recording and a press of iv_close. The save button checks it
     * before anything else.
     */
    boolean isVisibility = false;
    private RecorderDialog recorderDialog = null;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;


    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment, so
     * messages sent from ProgressThread change the views on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Adds 1000 ms to the current position before formatting; at a position of
                    // 2000 ms the left side formats 3000.
                    mTvPlayTime.setText(Tool.getTime(mediaPlayer.getCurrentPosition() + 1000) + "/" + Tool.getTime(mediaPlayer.getDuration()));
                    Logger.outPut("debug", mediaPlayer.getCurrentPosition() + "");
                    break;
                case 2: //文件播放完后的消息
                    Logger.outPut("ChangeFragment kd", "stop！");
                    // Code 2 arrives on stop or at the end of the clip. It resets the shown time
                    // to zero and switches the button back to the play icon.
                    mTvPlayTime.setText("00:00" + "/" + Tool.getTime(mediaPlayer.getDuration()));
                    mIvPlay.setImageResource(R.drawable.icon_play);
                    break;
                case 3:
                    for (int i = 0; i < 6; i++) {
                        try {
                            Logger.outPut("ChangeFragment kd", "progress=" + i);
                            Thread.sleep(1000);
                            recorderDialog.setProgress(i);
                            recorderDialog.show();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                default:
                    break;
            }
        }
    };
    /**
     * Set once when the fragment is constructed. setPlay and the save branch test it against null
     * before using it.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeVoice/change.wav";

    @Override
    public int getContentId() {
        return R.layout.fragment_change;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Each play press submits a new ProgressThread to this pool; one it replaces ends on waking.
        fixedThreadPool = Executors.newFixedThreadPool(5);
        mIvRecorder.setOnClickListener(v -> {
            // An alpha of 200 out of 255 dims the background while recording; the finish callback
            // raises it to 250.
            llBg.getBackground().setAlpha(200);
            mIvRecorder.setVisibility(View.INVISIBLE);
            mLlPlay.setVisibility(View.INVISIBLE);
            // Records to change.pcm, while setPlay later reads change.wav from the same folder.
            AudioRecorder.getInstance().startRecord(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeVoice/change.pcm");
            // The listener runs before the dialog dismisses itself, so recording is stopped and
            // the player rebuilt while the dialog is still on screen.
            recorderDialog = new RecorderDialog(getContext(), new RecorderDialog.OnClickListener() {
                @Override
                public void onClick() {
                    AudioRecorder.getInstance().stopRecord();
                    mIvRecorder.setVisibility(View.VISIBLE);
                    llBg.getBackground().setAlpha(250);
                    setPlay();
                    mLlPlay.setVisibility(View.VISIBLE);
                    // Enables the save flow; iv_close clears it again.
                    isVisibility = true;
                }
            });
            recorderDialog.show();

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving stops the clip and its worker, so nothing reaches the views after unbind.
        isPlay = false;
        // shutdownNow interrupts a sleeping worker, and the worker's catch then returns at once
        // without touching the bar or posting messages.
        fixedThreadPool.shutdownNow();
        // Drops any time or stop messages already queued, so none reach the views after unbind.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        unbinder.unbind();
    }


    public void setPlay() {
        try {
            if (path != null) {
                // A new player is built on every call, so each playback starts from a freshly
                // prepared file; the old one is released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepare();
                // Position is 0 right after prepare, so the left side formats 0 and the right side
                // the clip length.
                mTvPlayTime.setText(Tool.getTime(mediaPlayer.getCurrentPosition()) + "/" + Tool.getTime(mediaPlayer.getDuration()));
                progressBar.setIndeterminate(false);
                // Max is the duration in whole seconds, one ProgressThread step per second: a 5500
                // ms clip gives a max of 5.
                progressBar.setMax(mediaPlayer.getDuration() / 1000);
                progressBar.setProgress(0);
            } else {
                mLlPlay.setVisibility(View.INVISIBLE);
            }
        } catch (IOException e) {


        }
    }


    @OnClick({R.id.iv_close, R.id.ll_save, R.id.iv_xuanfu, R.id.ll_change, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xuanfu:
                startActivity(new Intent(getContext(), TuiaActivity.class));
                break;
            case R.id.iv_close:
                // Hiding the panel also clears isVisibility, so save asks for a recording again
                // until the next one finishes.
                mLlPlay.setVisibility(View.INVISIBLE);
                isVisibility = false;
                break;
            case R.id.ll_save:
                // Saving needs a finished recording, then a name from InputNameDialog, then a
                // confirmation from ExitDialog. Only then is change.wav passed to saveFile, with
                // ChangeV/<name>.wav as the target.
                if (isVisibility) {//文件已经存在
                    if (path != null) {
                        InputNameDialog nameDialog = new InputNameDialog(getContext(), new InputNameDialog.OnClickListener() {
                            @Override
                            public void onClick(String editText) {
                                ExitDialog exitDialog = new ExitDialog(getContext(), "是否保存？", new ExitDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        try {
                                            AudioRecorder.getInstance().saveFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeVoice/change.wav", Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeV/" + editText + ".wav");
                                            // Posted only when saveFile returns without throwing,
                                            // so subscribers learn of the new file only on
                                            // success. The event carries state 1 alone, and any
                                            // exception shows the failure toast instead.
                                            EventBus.getDefault().post(new RecorderEvent(1));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                exitDialog.show();
                            }
                        });
                        nameDialog.show();

                    } else {
                        Toast.makeText(getContext(), "请先录制音频", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "请先点击录音按钮录音", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_change:
                startActivity(new Intent(getContext(), ChangeActivity.class));
                break;
            case R.id.iv_play:
                if (isPlay) {
                    // Stop only clears the flag. The worker notices within about a second, resets
                    // the bar and posts code 2 to restore the play icon.
                    mediaPlayer.stop();
                    isPlay = false;
                } else {
                    setPlay();//刷新mediaPlayer，确保每次都可以重新播放
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mIvPlay.setImageResource(R.drawable.icon_stop);
                    isPlay = true;
                    progressBar.setProgress(0);
                    // Stored in progressThread before it is submitted, so an earlier worker fails
                    // its identity check after waking and exits without further updates.
                    progressThread = new ProgressThread();
                    fixedThreadPool.execute(progressThread);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Advances the bar one step per second. Each pass checks isPlay first, then sleeps, then
     * checks that it is still the current worker, then updates the bar and posts code 1. Example:
     * a 3200 ms clip gives three steps, and at i == 3 the worker clears isPlay and posts code 2
     * itself.
     */
    class ProgressThread implements Runnable {
        public void run() {
            // The bound is re-read from the shared player on every pass. A clip under 1000 ms
            // gives 0 steps, so the loop body never runs and no messages are sent.
            for (int i = 1; i <= mediaPlayer.getDuration() / 1000; i++) {
                if (!isPlay) {
                    progressBar.setProgress(0);
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // The interrupt comes from shutdownNow in onDestroyView; returning here skips
                    // all view updates.
                    return;
                }
                if (progressThread != this) {
                    break;
                }
                progressBar.setProgress(i);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // On the last step the worker ends the playing state itself, so the next press
                // starts a fresh run instead of stopping.
                if (i == mediaPlayer.getDuration() / 1000) {
                    isPlay = false;
                    Message message1 = new Message();
                    message1.what = 2;
                    handler.sendMessage(message1);
                    break;
                }
            }
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads any existing change.wav, so the time text and the bar show its length before a new
        // recording is made.
        setPlay();
        // The floating icon is shown only when Tool.isDatePass() returns true, and tapping it
        // opens TuiaActivity.
        if (Tool.isDatePass()) {
            ivXuanfu.setVisibility(View.VISIBLE);
        } else {
            ivXuanfu.setVisibility(View.GONE);
        }
    }
}
