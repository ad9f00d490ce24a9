package com.ibm.es.install.launchpad;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The launchpad of the CD (004_com/src/main/cd) opens and starts the installer (a display is
 * needed, e.g. Xvfb). */
public class LaunchpadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void installProductsStartsTheInstaller() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        File cd = new File(System.getProperty("basedir", "."), "004_com/src/main/cd");
        File png = new File(tmp.getRoot(), "installer.png");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "com.ibm.es.install.launchpad.Launchpad", cd.getAbsolutePath(), tmp.getRoot().getPath())
            .directory(cd).redirectErrorStream(true).redirectOutput(tmp.newFile());
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        // also read by the installer that the launchpad starts
        pb.environment().put("JAVA_TOOL_OPTIONS", "-Dwizard.host.root=" + tmp.newFolder("host")
            + " -Dwizard.swing.snapshot=" + png);
        Process p = pb.start();
        try {
            Thread.sleep(4000);
            // the window (WIDTH x HEIGHT of Launchpad.properties) is centred; "Install Products" is
            // the third item (LABELSTARTX, LABELSTARTY + 2 * LABELSPACING)
            Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
            Robot r = new Robot();
            r.mouseMove((s.width - 600) / 2 + 60, (s.height - 400) / 2 + 240);
            r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            for (int i = 0; i < 300 && !png.isFile(); i++)
                Thread.sleep(100);
            assertTrue("the installer showed its first panel", png.isFile());
        } finally {
            p.descendants().forEach(ProcessHandle::destroy);
            p.destroy();
        }
    }
}
