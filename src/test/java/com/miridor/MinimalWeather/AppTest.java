package com.miridor.MinimalWeather;

import android.view.ViewGroup;

import com.miridor.MinimalWeather.ad.util.Constants;
import com.miridor.MinimalWeather.ad.util.SharedPreUtils;
import com.miridor.MinimalWeather.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a phone would, with a microphone that yields noise in real time and media
 * lengths read from the WAV files, and destroys it after, so no library stays registered with EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every activity started in a test, so destroy() can tear all of them down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    protected MainActivity start(boolean agreed) throws Exception {
        // A fixed seed gives the same noise on every run.
        Random random = new Random(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // At 32 bytes a millisecond, a 3200-byte read sleeps 100 ms, so recording time
                // keeps pace with wall time.
                try {
                    Thread.sleep(size / 32); // 16000 two-byte samples a second
                } catch (InterruptedException e) {
                    // An interrupted read reports zero bytes.
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) random.nextInt();
                }
                return size;
            }
        });
        // DataSource keeps its path in a private field. If that field is renamed, every start()
        // fails here.
        Field path = DataSource.class.getDeclaredField("dataSource");
        path.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                long length = new File((String) path.get(source)).length();
                // Skips the 44-byte WAV header and counts 32 bytes a millisecond: a 64044-byte
                // file lasts 2000 ms. Files shorter than the header give 0, not a negative length.
                return new ShadowMediaPlayer.MediaInfo((int) Math.max(0, (length - 44) / 32), 0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // No test reaches the real API host: a closed port here until startApi() points elsewhere.
        SharedPreUtils.getInstance().putString(Constants.API_HOST, "http://127.0.0.1:1");
        // The flag that agreeing stores, so no first-start dialog shows.
        if (agreed) {
            SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        }
        // setup() runs create, start and resume.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        return started.get(started.size() - 1).get();
    }

    /** Starts the API stand-in on a free port and points the app's host setting at it. */
    protected static HttpServer startApi() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = ApiServer.start(0);
        SharedPreUtils.getInstance().putString(Constants.API_HOST, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** The view of section i (0 变声, 1 作品库, 2 笑话, 3 新闻). */
    protected static ViewGroup section(MainActivity activity, int i) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_content)).getChildAt(i);
    }

    /** Lets background work and the main looper run until done, for at most five seconds. */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round lets background threads run for 50 ms of real time, then advances the main
        // looper 20 ms. That is at least five seconds in all.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    @After
    public void destroy() {
        // Runs ButterKnife's re-enabling of clicks, which is static.
        shadowOf(getMainLooper()).idle();
        for (ActivityController<MainActivity> controller : started) {
            // Tears down in lifecycle order.
            controller.pause().stop().destroy();
        }
        // Clearing the list makes a second call, such as a test's own call before @After, do
        // nothing.
        started.clear();
    }
}
