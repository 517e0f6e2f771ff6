package com.miridor.MinimalWeather;

import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;

/**
 * What a phone gives the app, for the host and the tests: a microphone that yields samples in real
 * time, media lengths read from the WAV files, and the web APIs' stand-in server.
 */
public class Device {
    public static void install() throws Exception {
        Random random = new Random(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32); // 16000 two-byte samples a second
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) random.nextInt();
                }
                return size;
            }
        });
        Field path = DataSource.class.getDeclaredField("dataSource");
        path.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                long length = new File((String) path.get(source)).length();
                return new ShadowMediaPlayer.MediaInfo((int) Math.max(0, (length - 44) / 32), 0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Starts the stand-in API server on a free port and points the app's host setting at it. */
    public static HttpServer startApi() throws Exception {
        HttpServer server = ApiServer.start(0);
        SharedPreUtils.getInstance().putString(Constants.API_HOST, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
