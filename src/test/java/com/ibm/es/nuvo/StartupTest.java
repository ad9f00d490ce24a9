package com.ibm.es.nuvo;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.logging.LogViewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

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
        // both records of the refusal (G0216E logged as an exception, G0044E with it) show in the log viewer
        File view = tmp.newFile();
        LogViewer.main(new String[] {"-f", new File(install, "log/System.0.log").getPath(), "-o", view.getPath()});
        String log = new String(Files.readAllBytes(view.toPath()), StandardCharsets.UTF_8);
        assertEquals(log, 2, log.split("\\[com\\.ibm\\.es\\.nuvo\\] \\[", -1).length - 1);
    }

    /** The launcher runs Startup in a child JVM whose class path is the jars under lib/, and reports its refusal. */
    @Test
    public void launcherStartsTheServerFromTheJarsOfLib() throws Exception {
        File install = install();
        StringBuilder classPath = new StringBuilder();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            classPath.append(new File(entry).toURI()).append(' ');
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath.toString().trim());
        new JarOutputStream(new FileOutputStream(new File(install, "lib/es.jar")), manifest).close();
        File out = tmp.newFile();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "com.ibm.es.nuvo.launcher.Launcher",
            new File(install, "config/config.xml").getPath(), "-console")
            .directory(install).redirectErrorStream(true).redirectOutput(out);
        assertEquals(1, pb.start().waitFor());
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("G0216E") && text.contains("G0044E"));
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
