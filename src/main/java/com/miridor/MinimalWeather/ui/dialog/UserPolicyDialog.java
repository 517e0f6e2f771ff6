/*
 * Asks the user to accept the user agreement and privacy statement before the app goes on.
 * Declining ends the process. Accepting dismisses the dialog, stores IS_FIRST_START as true
 * through SharedPreUtils and then asks the listener to show an ad. The two link texts open
 * yinsiActivity with a title and a flg value: 2 for the agreement and 1 for the privacy statement.
 */
package com.miridor.MinimalWeather.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.miridor.MinimalWeather.R;
import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.miridor.MinimalWeather.ui.activity.yinsiActivity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG=UserPolicyDialog.class.getSimpleName();

    private final Context context;

    private OnDialogDismissListener listener;

    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, this makes the dialog non-cancelable, so the
        // back key cannot close it and one of the buttons has to be chosen.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The dialog spans the full width, and its height follows the layout's content.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        initView();

    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_disagree:
                // System.exit(0) terminates the whole app process, not only this dialog.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is stored before the callback, so it is already set when displayAd
                // runs.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if(listener!=null){
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                Intent intent = new Intent(context, yinsiActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(context, yinsiActivity.class);
                intent2.putExtra("title","隐私声明");
                intent2.putExtra("flg",1);
                context.startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * This is the single callback, invoked only from the agree button and only after the dialog
     * has been dismissed.
     */
    public interface OnDialogDismissListener{
        void displayAd();
    }
}
