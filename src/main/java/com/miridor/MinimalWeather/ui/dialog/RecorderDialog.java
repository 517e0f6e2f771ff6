/*
 * Shows a full-screen recording overlay with a six-step level animation and an elapsed-seconds
 * counter, and reports when the user taps the finish button. Two Timers fire on background threads
 * and only post message codes to the handler, which changes the views on the thread that built the
 * dialog: code 1 every 400 ms advances the animation, and code 2 every second advances the clock.
 * initView must run before any tick, because the handler reads the views it looks up. Both timers
 * start there and are cancelled by the dismiss listener, which onStop also triggers through
 * dismiss.
 */
package com.miridor.MinimalWeather.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class RecorderDialog extends Dialog {

    /**
     * Animation step: it cycles 1 to 5 and then wraps back to 0 (see handler code 1).
     */
    private int count = 0;
    /**
     * Whole seconds since initView started the clock, raised once per timer_time tick.
     */
    private int time = 0;
    private final RecorderDialog.OnClickListener listener;
    private final Context context;
    private ImageView mIv_finish,iv1,iv2,iv3,iv4,iv5,iv6;
    private Timer timer,timer_time;

    private TextView mTvTime;

    public RecorderDialog( @NonNull Context context, RecorderDialog.OnClickListener
            listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recorder);
        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, this leaves the dialog non-cancelable, so the
        // back key does not close it and the finish button is the way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The window fills the screen and sits over a transparent background.
        getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        initView();
    }

    private void initView() {
            mTvTime = findViewById(R.id.tv_time);
            mIv_finish = findViewById(R.id.iv_recorder_finish);
            iv1 = findViewById(R.id.iv_1);
            iv2 = findViewById(R.id.iv_2);
            iv3 = findViewById(R.id.iv_3);
            iv4 = findViewById(R.id.iv_4);
            iv5 = findViewById(R.id.iv_5);
            iv6 = findViewById(R.id.iv_6);
            // The listener runs before dismiss, so the caller can stop its recording while the
            // dialog is still showing. dismiss then fires the dismiss listener that cancels the
            // timers.
            mIv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick();
                    }
                    dismiss();
                }
            });

        // The first animation tick comes after 400 ms, then one every 400 ms. It posts code 1
        // rather than touching views from the Timer thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                   handler.sendEmptyMessage(1);
            }
        }, 400, 400);
        // The clock tick comes once per second and posts code 2.
        timer_time = new Timer();
        timer_time.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 1000, 1000);

        // Cancelling both timers stops any new messages, but a message already queued is still
        // handled.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                if (timer_time != null) {
                    timer_time.cancel();
                }
            }


        });

    }

    /**
     * It is built with the no-argument constructor while the dialog object is constructed, so it
     * runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: ticks 1 to 5 reveal iv2 to iv6 one at a time over 2 s. Tick 6 wraps
                    // count to 0, which shows only iv1 and hides the rest, so a full cycle takes
                    // six ticks, or 2.4 s.
                    count++;
                    if (count > 5) {
                        count = 0;
                    }
                    switch (count) {
                        case 0:
                            iv1.setVisibility(View.VISIBLE);
                            iv2.setVisibility(View.INVISIBLE);
                            iv3.setVisibility(View.INVISIBLE);
                            iv4.setVisibility(View.INVISIBLE);
                            iv5.setVisibility(View.INVISIBLE);
                            iv6.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            iv2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            iv3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            iv4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            iv5.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            iv6.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case 2:
                    time++;
                    // time counts seconds and is scaled by 1000 before formatting, so after three
                    // ticks this formats 3000.
                    mTvTime.setText(Tool.getTime(time*1000));
                    break;
            }
        }
    };

    public interface OnClickListener{
        void onClick();
    }

    public void setProgress(int progress){
    }
    @Override
    protected void onStop() {
        dismiss();
    }
}
