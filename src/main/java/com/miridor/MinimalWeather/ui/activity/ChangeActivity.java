/*
 * Builds a list of the effect names and, on a tap, checks that the recording exists, works out its
 * length and asks for a name. It then posts a RecorderEvent on the default EventBus and closes.
 */
package com.miridor.MinimalWeather.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.miridor.MinimalWeather.ui.dialog.InputNameDialog;
import com.miridor.MinimalWeather.ui.event.RecorderEvent;
import com.miridor.MinimalWeather.utils.AudioRecorder;
import com.miridor.MinimalWeather.utils.ChangeUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/** Lists the voice effects; choosing one names the changed copy of change.wav, which the library saves. */
public class ChangeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ChangeUtils.EFFECTS));
        listView.setOnItemClickListener((parent, view, position, id) -> change(position));
        setContentView(listView);
    }

    private void change(int type) {
        // The fixed file the recorder's WAV is expected at, under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "ChangeVoice/change.wav");
        if (!file.exists()) {
            Toast.makeText(this, "请先点击录音按钮录音", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length in ms from the data size: 44 header bytes removed, and 16000 samples × 2 bytes
        // gives 32000 bytes a second. A 160044-byte file gives 160000 × 1000 / 32000 = 5000.
        // file.length() is a long, so the product does not overflow.
        int duration = (int) ((file.length() - 44) * 1000 / (AudioRecorder.SAMPLE_RATE * 2));
        new InputNameDialog(this, name -> {
            EventBus.getDefault().post(RecorderEvent.getInstance(file.getPath(), type, name, duration));
            // Closes only after a valid name is given; cancelling the dialog leaves this list
            // open.
            finish();
        }).show();
    }
}
