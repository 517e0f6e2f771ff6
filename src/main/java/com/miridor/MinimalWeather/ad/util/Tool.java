package com.miridor.MinimalWeather.ad.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Tool {

    /** Milliseconds as mm:ss, e.g. 65000 gives 01:05. */
    public static String getTime(int ms) {
        // Integer division drops leftover milliseconds: 65999 still gives 01:05.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The files in dir, oldest first; empty when the folder is missing. */
    public static List<File> getAllFiles(String dir) {
        // listFiles returns null when dir is missing or is not a folder.
        File[] files = new File(dir).listFiles(File::isFile);
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return new ArrayList<>(Arrays.asList(files));
    }

    /** Whether today is past Constants.AD_START_DATE. */
    public static boolean isDatePass() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // yyyy-MM-dd strings sort like the dates they show; on the start day itself this is false.
        return today.compareTo(Constants.AD_START_DATE) > 0;
    }
}
