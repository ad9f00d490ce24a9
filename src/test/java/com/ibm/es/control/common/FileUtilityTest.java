/*
 * Two checks on FileUtility, each in a fresh temporary folder. The first checks that a second
 * copyDirectory into an existing target overwrites files in subdirectories that are already there.
 * The second checks that replaceAndCopyFile copies a file that is not valid UTF-8 byte for byte,
 * leaving its placeholder unreplaced.
 */
package com.ibm.es.control.common;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The file helpers that the control plane's export, import and backup use. */
public class FileUtilityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyDirectoryAgainReusesSubdirectories() throws Exception {
        // The destination is not created here; the first copy makes it, so the second copy finds
        // dst/sub already present.
        File src = tmp.newFolder("src");
        File dst = new File(tmp.getRoot(), "dst");
        new File(src, "sub").mkdir();
        Files.write(new File(src, "sub/a.txt").toPath(), "one".getBytes("UTF-8"));
        FileUtility.copyDirectory(src, dst, true);
        // New content, so the assertion can tell the second copy's result from the first's.
        Files.write(new File(src, "sub/a.txt").toPath(), "two".getBytes("UTF-8"));
        FileUtility.copyDirectory(src, dst, true);
        assertArrayEquals("two".getBytes("UTF-8"), Files.readAllBytes(new File(dst, "sub/a.txt").toPath()));
    }

    @Test
    public void replaceAndCopyFileCopiesNonUtf8SourceUnchanged() throws Exception {
        File src = tmp.newFile("latin1.txt");
        // In ISO-8859-1 the accented letter is the single byte 0xE9, which alone is not valid
        // UTF-8, so the source cannot be read as UTF-8.
        byte[] text = "caf\u00e9 @HOST@\n".getBytes("ISO-8859-1");
        Files.write(src.toPath(), text);
        File dst = new File(tmp.getRoot(), "out.txt");
        FileUtility.replaceAndCopyFile(src.getPath(), dst.getPath(), new String[] {"@HOST@"}, new String[] {"h1"});
        // Expects the input bytes exactly, so @HOST@ must not have become h1.
        assertArrayEquals(text, Files.readAllBytes(dst.toPath()));
    }
}
