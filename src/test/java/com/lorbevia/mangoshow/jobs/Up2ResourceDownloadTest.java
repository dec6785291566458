/*
 * Checks the effect-file downloads that run after login against three files on MangoServer. A file
 * absent locally must arrive whole. A file with a 3000-byte partial copy must be completed to its
 * full 8000 bytes, and the partial copy must be gone. A file already present must keep its local
 * content even though the server's copy differs. Local names come from FileNames.getFileName,
 * whose second argument selects the partial name.
 */
package com.lorbevia.mangoshow.jobs;

import com.en.download.util.FileNames;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Up2ResourceDownloadTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** UP2: the main screen downloads the server's effect files: a new one whole, a half-done one resumed from its .tmp, a present one left alone. */
    @Test
    public void resourcesDownloadResumeAndSkip() throws Exception {
        // Distinct patterns make a wrong resume visible. fresh is all ones, while half counts 0,
        // 1, 2 and wraps at 256, so bytes appended from the wrong offset would not match.
        byte[] fresh = new byte[5000], half = new byte[8000], kept = new byte[300];
        Arrays.fill(fresh, (byte) 1);
        for (int i = 0; i < half.length; i++) {
            half[i] = (byte) i;
        }
        String freshUrl = MangoServer.putFile("fx_rocket.svga", fresh), halfUrl = MangoServer.putFile("fx_castle.svga", half),
                keptUrl = MangoServer.putFile("fx_rose.webp", kept);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resource");
        dir.mkdirs();
        // An earlier run stopped after 3000 bytes of the castle, and finished the rose (then the server's copy changed).
        Files.write(new File(dir, FileNames.Companion.getFileName(halfUrl, true)).toPath(), Arrays.copyOf(half, 3000));
        Files.write(new File(dir, FileNames.Companion.getFileName(keptUrl, false)).toPath(), "old rose".getBytes());

        Harness.loginWithPassword("62", "81100004", "mango123");
        // Two seconds of settle gives all three downloads time to finish before the files are
        // read.
        Harness.settle(2000);

        assertArrayEquals(fresh, Files.readAllBytes(new File(dir, FileNames.Companion.getFileName(freshUrl, false)).toPath()));
        assertArrayEquals(half, Files.readAllBytes(new File(dir, FileNames.Companion.getFileName(halfUrl, false)).toPath()));
        assertFalse(new File(dir, FileNames.Companion.getFileName(halfUrl, true)).exists());
        // "old rose" must survive: an existing finished file is left alone rather than compared
        // with the server's 300 bytes.
        assertEquals("old rose", new String(Files.readAllBytes(new File(dir, FileNames.Companion.getFileName(keptUrl, false)).toPath())));
    }
}
