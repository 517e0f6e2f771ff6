/*
 * Confirmation dialog whose positive button calls back a small interface with no arguments, so
 * callers need not handle DialogInterface.
 */
package com.miridor.MinimalWeather.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Asks question; 确定 calls the listener and closes, 取消 only closes. */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context, String question, ExitDialog.OnClickListener listener) {
        super(context);
        setMessage(question);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) (dialog, which) -> listener.onClick());
        // A null listener still adds the button, and AlertDialog closes itself on any button
        // press.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public interface OnClickListener {
        void onClick();
    }
}
