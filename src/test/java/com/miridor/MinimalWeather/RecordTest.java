/*
 * Covers recording, playback and saving on MainActivity's first section, and the name dialog's
 * empty-name check. recordPlayAndSave runs in order: saving before recording is refused, and the
 * record dialog runs until its clock shows 00:02. Playback is then checked through the progress
 * bar and time label. Saving copies change.wav into ChangeV under the entered name. Finally,
 * leaving during playback is checked to release every MediaPlayer created.
 */
package com.miridor.MinimalWeather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miridor.MinimalWeather.ad.activity.TuiaActivity;
import com.miridor.MinimalWeather.ui.activity.MainActivity;
import com.miridor.MinimalWeather.ui.dialog.InputNameDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends AppTest {

    @Test
    public void recordPlayAndSave() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects every player's shadow, so the end of the test can check all of
        // them and not only the last.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = start(true);
        activity.findViewById(R.id.ll_save).performClick();
        assertEquals("请先点击录音按钮录音", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.iv_recorder).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        TextView clock = recorder.findViewById(R.id.tv_time);
        // The clock reaches 00:02 only after about two seconds of real time, because AppTest's
        // microphone source sleeps as long as the audio it yields.
        settle(() -> clock.getText().toString().equals("00:02"));
        recorder.findViewById(R.id.iv_recorder_finish).performClick();
        TextView playTime = activity.findViewById(R.id.tv_play_time);
        // The length comes from AppTest's media provider, which gives (file length - 44) / 32 ms.
        // For example, 64044 bytes give 2000 ms.
        assertEquals("00:00/00:02", playTime.getText().toString());

        ImageView play = activity.findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(R.drawable.icon_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        ProgressBar progressBar = activity.findViewById(R.id.ProgressBar);
        // Progress 1 with 00:01 shows that progress counts whole seconds. At the end the icon
        // returns to play and the time resets to 00:00.
        settle(() -> progressBar.getProgress() == 1 && playTime.getText().toString().equals("00:01/00:02"));
        settle(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.icon_play);
        assertEquals("00:00/00:02", playTime.getText().toString());

        activity.findViewById(R.id.ll_save).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("mine");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the name dialog, a confirmation dialog asks before the file is written.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否保存？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        File root = Environment.getExternalStorageDirectory();
        // The saved file must match the recording byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(root, "ChangeVoice/change.wav").toPath()),
                Files.readAllBytes(new File(root, "ChangeV/mine.wav").toPath()));
        TextView row = section(activity, 1).findViewById(R.id.tv_name);
        assertEquals("mine.wav", row.getText().toString());

        // Leaving while a clip plays stops its worker and frees every player made so far.
        play.performClick();
        // destroy() runs here during playback, so the later @After call finds the list already
        // cleared.
        destroy();
        // The wait of just over a second, followed by idle(), lets pending work finish before the
        // player states are checked.
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void emptyNameIsRefused() {
        // TuiaActivity serves only as a host context, and the callback fails the test if it is
        // ever called.
        InputNameDialog dialog = new InputNameDialog(Robolectric.setupActivity(TuiaActivity.class), name -> fail());
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
    }
}
