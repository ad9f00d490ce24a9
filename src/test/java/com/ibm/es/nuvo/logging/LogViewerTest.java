/*
 * Writes SEVERE messages through LoggerWrapper into a temporary directory, then reads the
 * resulting System.0.log back in three ways. LogViewer's main formats it into a text file,
 * CompactLogRecordWalker steps forward and back over its records, and QueryLogWalker jumps to
 * either end over logged queries. Each wrapper is flushed and closed before reading, so the file
 * holds every record written.
 */
package com.ibm.es.nuvo.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // With the prefix "System", the wrapper writes System.0.log in dir, and the viewer below
        // is pointed at that file.
        LoggerWrapper wrapper = new LoggerWrapper(logger, dir.getPath(), "System");
        wrapper.initialize();
        logger.log(Level.SEVERE, new Message("G0053E.SYSTEM_MISSING_FILE", "build_info.properties"));
        // This FINE record must be missing from the viewer's output, which checks that records
        // below the logger's level are left out.
        logger.log(Level.FINE, new Message("G0053E.SYSTEM_MISSING_FILE", "below the level"));
        wrapper.flush();
        wrapper.close();

        File out = new File(tmp.getRoot(), "log.txt");
        // -f names the compact log to read and -o the text file to write.
        LogViewer.main(new String[] {"-f", new File(dir, "System.0.log").getPath(), "-o", out.getPath()});

        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("G0053E"));
        assertTrue(text, text.contains("build_info.properties"));
        assertTrue(text, !text.contains("below the level"));
    }

    /** Writes the given messages through the logger wrapper and returns the log file. */
    private File writeLog(Message... messages) throws Exception {
        // Each call gets a fresh folder, so the logs written by different calls never share a
        // directory.
        File dir = tmp.newFolder();
        ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo.test.LogViewerTest");
        LoggerWrapper wrapper = new LoggerWrapper(logger, dir.getPath(), "System");
        wrapper.initialize();
        for (Message message : messages) {
            logger.log(Level.SEVERE, message);
        }
        wrapper.flush();
        wrapper.close();
        return new File(dir, "System.0.log");
    }

    @Test
    public void theWalkerStepsBackToTheRecordItPassed() throws Exception {
        File log = writeLog(new Message("G0053E.SYSTEM_MISSING_FILE", "a.properties"),
            new Message("G0053E.SYSTEM_MISSING_FILE", "b.properties"), new Message("G0053E.SYSTEM_MISSING_FILE", "c.properties"));
        CompactLogRecordWalker walker = new CompactLogRecordWalker(log, CompactLogRecordWalker.StartPosition.StartAtBegining);
        try {
            // After two moves forward the walker has passed a and b. previous() then returns the
            // record just passed, b, and then a.
            assertTrue(walker.moveForwardPastNext());
            assertTrue(walker.moveForwardPastNext());
            assertEquals("b.properties", walker.previous().getParameters()[0]);
            assertEquals("a.properties", walker.previous().getParameters()[0]);
        } finally {
            walker.close();
        }
    }

    @Test
    public void theQueryWalkerForgetsTheRecordItLookedAtWhenItSkips() throws Exception {
        // Two LoggedQuery records are turned into messages so that QueryLogWalker reads them back
        // as queries. The query text is the first constructor argument.
        File log = writeLog(new LoggedQuery("tax", "127.0.0.1", "en", 3, 0, "col1", 12L, 1000L, "", "s1").toMessage(),
            new LoggedQuery("rates", "127.0.0.1", "en", 5, 0, "col1", 15L, 2000L, "", "s1").toMessage());
        QueryLogWalker walker = new QueryLogWalker(log, CompactLogRecordWalker.StartPosition.StartAtBegining);
        try {
            assertTrue(walker.hasNext());
            // After skipToEnd there is nothing next but a record before, and after skipToStart the
            // reverse. next() must then return the first query, not a record the walker looked at
            // before it skipped.
            walker.skipToEnd();
            assertFalse(walker.hasNext());
            assertTrue(walker.hasPrevious());
            walker.skipToStart();
            assertFalse(walker.hasPrevious());
            assertEquals("tax", walker.next().getQueryText());
        } finally {
            walker.close();
        }
    }
}
