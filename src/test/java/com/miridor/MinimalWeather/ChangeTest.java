/*
 * Checks the voice-change path end to end and the math of each effect. record() writes two seconds
 * of seeded noise through AudioRecorder.writeWav, and samples() reads a WAV back as little-endian
 * 16-bit samples after a 44-byte header. The tests either compare input and output sample arrays
 * or drive ChangeActivity from MainActivity's change button into the library section.
 */
package com.miridor.MinimalWeather;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.miridor.MinimalWeather.ui.activity.ChangeActivity;
import com.miridor.MinimalWeather.ui.activity.MainActivity;
import com.miridor.MinimalWeather.utils.AudioRecorder;
import com.miridor.MinimalWeather.utils.ChangeUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.miridor.MinimalWeather.utils.AudioRecorder.SAMPLE_RATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChangeTest extends AppTest {
    private final String root = Environment.getExternalStorageDirectory().getPath();
    private final String recording = root + "/ChangeVoice/change.wav";

    /** Writes two seconds of noise as change.wav and gives its samples. */
    private short[] record() throws Exception {
        // Two bytes a sample for two seconds: SAMPLE_RATE * 2 * 2 bytes, or SAMPLE_RATE * 2
        // samples.
        byte[] pcm = new byte[SAMPLE_RATE * 4];
        new Random(2).nextBytes(pcm);
        new File(recording).getParentFile().mkdirs();
        AudioRecorder.writeWav(recording, pcm);
        return samples(recording);
    }

    private static short[] samples(String path) throws Exception {
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        // The header is taken as exactly 44 bytes, and an odd trailing byte is dropped by the
        // integer division.
        short[] samples = new short[(wav.length - 44) / 2];
        ByteBuffer.wrap(wav, 44, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    private static ListView effects(ChangeActivity change) {
        return (ListView) ((ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void voiceChangeIsSavedInTheLibrary() throws Exception {
        record();
        AudioRecorder.getInstance().saveFile(recording, root + "/ChangeV/old.wav");
        // A time of zero makes old.wav the oldest file, so the new clip becomes the library's
        // second row, index 1.
        new File(root, "ChangeV/old.wav").setLastModified(0);
        MainActivity activity = start(true);
        activity.findViewById(R.id.ll_change).performClick();
        // The click only records an intent, and the test builds ChangeActivity from it by hand.
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("大叔", effects(change).getItemAtPosition(2));
        // Position 2 is 大叔, checked just above. The click is expected to open a name dialog whose
        // OK button saves the clip and finishes the activity.
        effects(change).performItemClick(null, 2, 2);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("deep");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(change.isFinishing());

        ViewGroup library = section(activity, 1).findViewById(R.id.recyclerView);
        // Two rows: old.wav and the new deep.wav.
        settle(() -> library.getChildCount() == 2);
        assertEquals(View.VISIBLE, library.getChildAt(1).findViewById(R.id.pb_item).getVisibility());
        // The new row's progress bar shows at first and is gone after two seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, library.getChildAt(1).findViewById(R.id.pb_item).getVisibility());
        // 大叔 plays the two seconds at 0.75 speed.
        settle(() -> new File(root, "ChangeV/deep.wav").length() == 44 + SAMPLE_RATE * 2 * 4 / 3 * 2);
        // Playing is tried only once deep.wav holds 44 + SAMPLE_RATE * 2 * 4 / 3 * 2 bytes: the
        // SAMPLE_RATE * 2 input samples become 4/3 as many, two bytes each, after the header.
        library.getChildAt(1).findViewById(R.id.iv_item_play).performClick();
        ImageView play = library.getChildAt(1).findViewById(R.id.iv_item_play);
        // The icon turning to icon_stop shows that playback started.
        assertEquals(R.drawable.icon_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noRecordingPostsNothing() {
        ChangeActivity change = Robolectric.setupActivity(ChangeActivity.class);
        // With no recording made in this test, choosing an effect only shows the toast and opens
        // no dialog.
        effects(change).performItemClick(null, 1, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("请先点击录音按钮录音", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectsChangeTheSamplesAsNamed() throws Exception {
        short[] in = record();
        short[][] out = new short[5][];
        // Types 0 to 4 are each saved from the same recording to t<type>.wav and read back.
        for (int type = 0; type < 5; type++) {
            ChangeUtils.save(recording, type, "t" + type);
            out[type] = samples(root + "/ChangeV/t" + type + ".wav");
        }
        // Type 0 leaves the samples unchanged.
        assertArrayEquals(in, out[0]);
        // 萝莉 takes every 1.5th sample, 大叔 every 0.75th.
        assertEquals(in.length * 2 / 3, out[1].length);
        // Worked index: output 2 at a step of 1.5 reads input 3. For 大叔, output 4 at a step of
        // 0.75 also reads input 3.
        assertEquals(in[3], out[1][2]);
        assertEquals(in.length * 4 / 3, out[2].length);
        assertEquals(in[3], out[2][4]);
        // 颤音: 0.6 of the volume at the start, all of it a twentieth of a second in.
        assertEquals(in.length, out[3].length);
        assertEquals((short) (in[0] * 0.6), out[3][0]);
        // SAMPLE_RATE / 20 is the sample at 0.05 s.
        assertEquals(in[SAMPLE_RATE / 20], out[3][SAMPLE_RATE / 20]);
        // 回声: the voice again a quarter second later at half volume.
        int delay = SAMPLE_RATE / 4;
        assertEquals(in.length + delay, out[4].length);
        // Before the delay only the original voice is present. At the delay the first sample is
        // added at half volume and clamped to the 16-bit range.
        assertArrayEquals(Arrays.copyOf(in, delay), Arrays.copyOf(out[4], delay));
        assertEquals(Math.max(-32768, Math.min(32767, in[delay] + in[0] / 2)), out[4][delay]);
    }
}
