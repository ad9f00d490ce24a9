/*
 * Writes two URI mappings, keeps the id of the second and runs the viewer with -dir and -c for
 * that id, then checks what it printed. Standard output is swapped for a buffer around the main
 * call and restored in finally, so later output goes to the real console even if the viewer
 * throws.
 */
package com.ibm.es.nuvo.logging.audit;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SequenceIdToUriMapViewer finds the URI that the sequence map writer recorded for an id. */
public class SequenceIdToUriMapViewerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void viewerConvertsAnIdToItsUri() throws Exception {
        File dir = tmp.newFolder("map");
        SequenceToUriMapWriter writer = new SequenceToUriMapWriter();
        writer.open(dir);
        writer.generateNewMapping("file:///docs/a.txt");
        // Only the second id is kept, so a viewer that answered with the first mapping would fail
        // the check below.
        int id = writer.generateNewMapping("file:///docs/b.txt");
        writer.close();

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream flushes automatically and writes UTF-8, so toString("UTF-8") below decodes
        // the same bytes.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SequenceIdToUriMapViewer.main(new String[] {"-dir", dir.getPath(), "-c", String.valueOf(id)});
        } finally {
            System.setOut(stdout);
        }
        String text = out.toString("UTF-8");
        assertTrue(text, text.contains("uri: file:///docs/b.txt"));
    }
}
