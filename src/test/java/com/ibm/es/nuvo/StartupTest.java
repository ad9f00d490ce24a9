package com.ibm.es.nuvo;

import com.ibm.es.nuvo.api.InstallationFixture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Startup on a copy of the shipped installation (017_com/src/main/install), in a JVM of its own. */
public class StartupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File install() throws Exception {
        Path to = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        return to.toFile();
    }

    private Process startup(File install, File out) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "com.ibm.es.nuvo.Startup", "config/config.xml", "-noCrawl", "-trace", "-status")
            .directory(install).redirectErrorStream(true).redirectOutput(out);
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        return pb.start();
    }

    /** The licence check stays in force: the stand-in licence server refuses, so the start stops. */
    @Test
    public void startIsRefusedWithoutALicence() throws Exception {
        File install = install();
        File out = tmp.newFile();
        Process p = startup(install, out);
        assertEquals(4, p.waitFor());
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("G0216E"));
        assertTrue(text, text.contains("G0044E"));
        // -status reports the steps, -trace starts the trace: both act before the licence check
        assertTrue(text, text.contains("StatusNumSteps_21") && text.contains("Status_5") && text.contains("G0091I"));
        // the steps before the licence ran: the log directory was made
        assertTrue(new File(install, "log").isDirectory());
    }

    /** A second start on the same configuration is refused by the lock of the running one. */
    @Test
    public void secondStartOnTheSameConfigurationIsRefused() throws Exception {
        File install = install();
        File out = tmp.newFile();
        try (FileChannel ch = new RandomAccessFile(new File(install, "config/config.xml.lock"), "rw").getChannel();
             FileLock lock = ch.lock()) {
            Process p = startup(install, out);
            assertEquals(0, p.waitFor());
        }
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("G0120E"));
        assertTrue(text, text.contains("G0044E"));
    }
}
