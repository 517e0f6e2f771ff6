/*
 * Keeps the dialog open until a non-blank name is given, by replacing the positive button's
 * handler after the dialog is built.
 */
package com.miridor.MinimalWeather.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

/** Asks for a name; an empty name is refused and the dialog stays open. */
public class InputNameDialog extends AlertDialog {
    private final EditText editText;
    private final InputNameDialog.OnClickListener listener;

    public InputNameDialog(Context context, InputNameDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        editText = new EditText(context);
        setTitle("请输入名称");
        setView(editText);
        // A null listener here only creates the button; its real handler is attached in onCreate.
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getButton works only after super.onCreate has built the buttons. A plain view listener
        // skips AlertDialog's automatic dismiss, so a blank name can leave the dialog open.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            // trim makes a name of only spaces count as empty.
            String name = editText.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissed before the callback, so the callback may open other windows or finish the
            // activity.
            dismiss();
            listener.onClick(name);
        });
    }

    public interface OnClickListener {
        void onClick(String name);
    }
}
