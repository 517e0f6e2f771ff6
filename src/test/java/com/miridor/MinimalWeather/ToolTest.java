/*
 * Checks that Tool.getTime formats mm:ss and drops partial seconds, and that getAllFiles lists
 * only files, oldest first, and gives an empty list for a missing folder.
 */
package com.miridor.MinimalWeather;

import com.miridor.MinimalWeather.ad.util.Tool;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void getTimeGivesMinutesAndSeconds() {
        assertEquals("01:05", Tool.getTime(65000));
        assertEquals("00:00", Tool.getTime(999));
    }

    @Test
    public void getAllFilesListsOldestFirst() throws Exception {
        File newer = folder.newFile("a.wav");
        File older = folder.newFile("b.wav");
        // The second-created file is backdated a minute so it sorts first. The subfolder must not
        // be listed.
        older.setLastModified(newer.lastModified() - 60000);
        folder.newFolder("sub");
        assertEquals(Arrays.asList(older, newer), Tool.getAllFiles(folder.getRoot().getPath()));
        assertTrue(Tool.getAllFiles(folder.getRoot() + "/missing/").isEmpty());
    }
}
