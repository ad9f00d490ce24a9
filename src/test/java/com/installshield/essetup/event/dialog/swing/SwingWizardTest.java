/*
 * Starts the wizard in a separate JVM with this test's class path, in Swing mode with the
 * swing-look.beans wizard. System properties point its host root, its log and its panel snapshot
 * into a temporary folder. The test waits for the snapshot, checks its size and that the log has
 * no " err" text, and destroys the process whether or not the checks pass.
 */
package com.installshield.essetup.event.dialog.swing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The wizard in Swing mode (a display is needed, e.g. Xvfb): one look at a panel. */
public class SwingWizardTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void userPanelIsShown() throws Exception {
        // Without a display the test is skipped, not failed.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        File png = new File(tmp.getRoot(), "ofUidPw.png");
        File log = new File(tmp.getRoot(), "wizard.log");
        // Output and errors go into one temporary file, so the child process cannot block on a
        // full pipe that nobody reads.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-Dwizard.host.root=" + tmp.newFolder("host"), "-Dwizard.log=" + log,
            "-Dwizard.swing.snapshot=" + png, "-cp", System.getProperty("java.class.path"),
            "com.installshield.wizard.Wizard", "-swing", "-wizard", "com/ibm/es/install/swing-look.beans")
            .redirectErrorStream(true).redirectOutput(tmp.newFile()).start();
        try {
            // Polls every 100 ms, at most 300 times (about 30 s); a snapshot of 1000 bytes or less
            // counts as not written yet.
            for (int i = 0; i < 300 && !(png.isFile() && png.length() > 1000); i++)
                Thread.sleep(100);
            assertTrue(png.isFile() && png.length() > 1000);
            // The log is decoded with the platform's default charset before the search.
            assertFalse(new String(Files.readAllBytes(log.toPath())).contains(" err"));
        } finally {
            p.destroy();
        }
    }
}
