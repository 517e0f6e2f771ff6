package com.miridor.MinimalWeather.utils;

import android.os.Environment;

import com.miridor.MinimalWeather.ad.util.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import static com.miridor.MinimalWeather.utils.AudioRecorder.SAMPLE_RATE;

/** The voice effects: 0 原声, 1 萝莉, 2 大叔, 3 颤音, 4 回声. */
public class ChangeUtils {
    public static final String[] EFFECTS = {"原声", "萝莉", "大叔", "颤音", "回声"};

    /** Applies effect type to the WAV at path and writes ChangeV/<name>.wav. */
    public static void save(String path, int type, String name) {
        // The name is used as the file name as given; an existing file of that name is replaced.
        File dst = new File(Environment.getExternalStorageDirectory(), "ChangeV/" + name + ".wav");
        try {
            dst.getParentFile().mkdirs();
            // Made first, so the library lists the new file while it is written.
            dst.createNewFile();
            byte[] wav = Files.readAllBytes(new File(path).toPath());
            // Assumes the 44-byte header from writeWav; an odd trailing byte is dropped.
            short[] in = new short[(wav.length - 44) / 2];
            ByteBuffer.wrap(wav, 44, in.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(in);
            short[] out = change(in, type);
            ByteBuffer pcm = ByteBuffer.allocate(out.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            pcm.asShortBuffer().put(out);
            AudioRecorder.writeWav(dst.getPath(), pcm.array());
        } catch (IOException e) {
            Logger.outPut("ChangeUtils", e.toString());
        }
    }

    private static short[] change(short[] in, int type) {
        switch (type) {
            case 1:
                // Rate 1.5: a 3-second clip becomes 2 seconds and higher.
                return resample(in, 1.5);
            case 2:
                // Rate 0.75: a 3-second clip becomes 4 seconds and lower.
                return resample(in, 0.75);
            case 3:
                // Volume swings five times a second.
                short[] tremolo = new short[in.length];
                for (int i = 0; i < in.length; i++) {
                    // Gain swings between 0.2 and 1.0; one swing is SAMPLE_RATE / 5 = 3200
                    // samples.
                    tremolo[i] = (short) (in[i] * (0.6 + 0.4 * Math.sin(2 * Math.PI * 5 * i / SAMPLE_RATE)));
                }
                return tremolo;
            case 4:
                // The voice again at half volume after a quarter second.
                int delay = SAMPLE_RATE / 4;
                // Lengthened by the delay so the echo's tail is kept.
                short[] echo = Arrays.copyOf(in, in.length + delay);
                for (int i = delay; i < echo.length; i++) {
                    // Clamped to the short range so loud overlaps clip instead of wrapping round.
                    echo[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, echo[i] + in[i - delay] / 2));
                }
                return echo;
            default:
                // Type 0 and any unknown type return the samples unchanged.
                return in;
        }
    }

    /** Plays the samples rate times as fast: above 1 the voice is higher and shorter, below 1 lower and longer. */
    private static short[] resample(short[] in, double rate) {
        // Takes the nearest earlier sample with no blending: rate 1.5 on 6 samples keeps indices
        // 0, 1, 3, 4.
        short[] out = new short[(int) (in.length / rate)];
        for (int i = 0; i < out.length; i++) {
            out[i] = in[(int) (i * rate)];
        }
        return out;
    }
}
