/*
 * Checks that FaceUtils.getImageBase64 returns the Base64 text of a file's bytes and null for a
 * path with no file, using a temporary folder that JUnit removes after the test.
 */
package com.dornemex.openocr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void imageBase64() throws Exception {
        File file = folder.newFile("face.jpg");
        Files.write(file.toPath(), "face".getBytes("UTF-8"));
        assertEquals("ZmFjZQ==", FaceUtils.getImageBase64(file.getPath()));
        assertNull(FaceUtils.getImageBase64(new File(folder.getRoot(), "none.jpg").getPath()));
    }
}
