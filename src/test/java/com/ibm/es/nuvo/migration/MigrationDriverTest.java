/*
 * Each test copies the shipped installation into a temporary folder, adds files in the older
 * layout and runs the driver on its config.xml. The console run must return 0, move the dictionary
 * to config/spell and drop resource/spell. It must also move the events file to log, where it must
 * hold G0175I. The window run is skipped without a display and reads the frame's label for M0002I.
 */
package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.api.InstallationFixture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MigrationDriver on an older installation: the shipped installation (017_com/src/main/install)
 * with the spelling dictionaries still under resource/spell and the notification events in the
 * configuration directory.
 */
public class MigrationDriverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Rebuilds the older layout: a dictionary under resource/spell and a minimal
     * notificationEvents.xml in config.
     */
    private Path olderInstallation() throws Exception {
        Path es = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        Files.createDirectories(es.resolve("resource/spell"));
        Files.write(es.resolve("resource/spell/spell-en.dic"), "dictionary".getBytes(StandardCharsets.UTF_8));
        Files.write(es.resolve("config/notificationEvents.xml"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><events version=\"1.0\"/>".getBytes(StandardCharsets.UTF_8));
        return es;
    }

    @Test
    public void consoleMigrationMovesTheOlderFilesAndRecordsTheMigration() throws Exception {
        Path es = olderInstallation();

        // The configuration path comes first and -console chooses the run without the window.
        int rc = new MigrationDriver().go(new String[] {es.resolve("config/config.xml").toString(), "-console"});

        assertEquals(0, rc);
        assertTrue(Files.isRegularFile(es.resolve("config/spell/spell-en.dic")));
        assertFalse(Files.exists(es.resolve("resource/spell")));
        String events = new String(Files.readAllBytes(es.resolve("log/notificationEvents.xml")), StandardCharsets.UTF_8);
        assertTrue(events, events.contains("G0175I"));
        assertFalse(Files.exists(es.resolve("config/notificationEvents.xml")));
    }

    /** Without -console the driver shows its window and ends with the success message in it. */
    @Test
    public void windowShowsTheEndOfTheMigration() throws Exception {
        // Skips the test, rather than failing it, on a headless machine.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        Path es = olderInstallation();
        MigrationDriver driver = new MigrationDriver();
        try {
            assertEquals(0, driver.go(new String[] {es.resolve("config/config.xml").toString()}));
            String label = null;
            // Takes the text of the last JLabel in the first content-pane component of each
            // showing MigrationFrame; a later label replaces an earlier one.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MigrationFrame && f.isShowing()) {
                    JPanel panel = (JPanel) ((MigrationFrame) f).getContentPane().getComponent(0);
                    for (java.awt.Component c : panel.getComponents()) {
                        if (c instanceof JLabel) {
                            label = ((JLabel) c).getText();
                        }
                    }
                }
            }
            // label is null when no frame is showing or it holds no label, so the null check must
            // come before contains.
            assertTrue(label, label != null && label.contains("M0002I"));
        } finally {
            // Runs in finally so the window is closed even when an assertion fails.
            driver.killGUI();
        }
        assertTrue(Files.isRegularFile(es.resolve("config/spell/spell-en.dic")));
    }
}
