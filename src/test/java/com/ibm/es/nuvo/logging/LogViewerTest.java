package com.ibm.es.nuvo.logging;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;

import com.ibm.es.nuvo.common.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LogViewer formats the compact log that the server's logger wrapper writes. */
public class LogViewerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void viewerFormatsTheWrittenLog() throws Exception {
        File dir = tmp.newFolder("log");
        ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo.test.LogViewerTest");
        LoggerWrapper wrapper = new LoggerWrapper(logger, dir.getPath(), "System");
        wrapper.initialize();
        logger.log(Level.SEVERE, new Message("G0053E.SYSTEM_MISSING_FILE", "build_info.properties"));
        logger.log(Level.FINE, new Message("G0053E.SYSTEM_MISSING_FILE", "below the level"));
        wrapper.flush();
        wrapper.close();

        File out = new File(tmp.getRoot(), "log.txt");
        LogViewer.main(new String[] {"-f", new File(dir, "System.0.log").getPath(), "-o", out.getPath()});

        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("G0053E"));
        assertTrue(text, text.contains("build_info.properties"));
        assertTrue(text, !text.contains("below the level"));
    }
}
