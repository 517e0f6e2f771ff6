/*
 * startRecord opens the microphone and a worker thread copies raw samples into the PCM file until
 * the flag drops. stopRecord lowers the flag, waits for the worker and rereads the whole PCM file
 * to write the WAV copy. writeWav is shared by other code that builds WAV files from samples at
 * the same rate.
 */
package com.miridor.MinimalWeather.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.miridor.MinimalWeather.ad.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Records the microphone as 16-bit mono PCM on its own thread; stopRecord writes the playable WAV
 * beside the PCM file.
 */
public class AudioRecorder {
    /**
     * Used both for recording and for the WAV header, and by other code that computes durations
     * and delays.
     */
    public static final int SAMPLE_RATE = 16000;
    private static final AudioRecorder instance = new AudioRecorder();
    /**
     * volatile so the worker sees stopRecord's write and leaves its loop.
     */
    private volatile boolean isRecording;
    private Thread recordThread;
    private String pcmPath;

    public static AudioRecorder getInstance() {
        return instance;
    }

    public void startRecord(String pcmPath) {
        this.pcmPath = pcmPath;
        // Creates the missing folders so the output stream can open.
        new File(pcmPath).getParentFile().mkdirs();
        // Smallest buffer the device accepts for this format; it is also the chunk size of each
        // read.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // Set before the worker starts so its loop runs at once.
        isRecording = true;
        audioRecord.startRecording();
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[size];
            try (FileOutputStream out = new FileOutputStream(pcmPath)) {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, size);
                    // read can return 0 or a negative error code, and only positive counts are
                    // written.
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                Logger.outPut("AudioRecorder", e.toString());
            }
            // Run by the worker after its loop, so the device is stopped and released from the
            // same thread that read it.
            audioRecord.stop();
            audioRecord.release();
        });
        recordThread.start();
    }

    public void stopRecord() {
        isRecording = false;
        try {
            // Waits until the worker has closed the file, so the read below sees every byte.
            recordThread.join();
            // Replaces ".pcm" in the path, so "a.pcm" becomes "a.wav" in the same folder; the
            // whole recording is loaded into memory.
            writeWav(pcmPath.replace(".pcm", ".wav"), Files.readAllBytes(new File(pcmPath).toPath()));
        } catch (InterruptedException | IOException e) {
            Logger.outPut("AudioRecorder", e.toString());
        }
    }

    public void saveFile(String src, String dst) throws IOException {
        new File(dst).getParentFile().mkdirs();
        // Overwrites dst if it already exists.
        Files.copy(new File(src).toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Writes pcm (16-bit mono at SAMPLE_RATE) behind a 44-byte WAV header. */
    public static void writeWav(String path, byte[] pcm) throws IOException {
        // Little-endian 44-byte header: RIFF size is 36 + data length, byte rate 16000 × 2 =
        // 32000, block align 2 and 16 bits per sample. One second of audio (32000 bytes) gives
        // RIFF size 32036 and a 32044-byte file.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(pcm);
        }
    }
}
