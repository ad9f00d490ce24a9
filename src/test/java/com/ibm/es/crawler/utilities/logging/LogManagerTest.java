/*
 * Sets up LogManager with the Simple type writing to a file at level 2, logs at several levels and
 * checks which messages reach the file. A second test reinitializes the standard-output logger
 * twice and checks that System.out can still be written.
 */
package com.ibm.es.crawler.utilities.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The crawler logging core: the "Simple" type writes the levels up to the configured one, and
 * re-initializing it on standard output leaves standard output open.
 */
public class LogManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void simpleLoggerWritesConfiguredLevels() throws Exception {
        File log = new File(tmp.getRoot(), "crawler.log");
        // The array holds the log path and the level; the assertions show that level 2 logs errors
        // and warnings but not info.
        LogManager manager = LogManager.instance("Simple", new Object[] {log.getPath(), Integer.valueOf(2)});
        Logger logger = manager.getLogger(LogManagerTest.class);
        // instance() without arguments returns the manager set up last, and getLogger returns the
        // same logger for the same class.
        assertSame(logger, LogManager.instance().getLogger(LogManagerTest.class));
        assertTrue(logger.wouldLog(LogLevel.LOG_LEVEL_ERROR));
        assertFalse(logger.wouldLog(LogLevel.LOG_LEVEL_INFO));
        logger.warn(new Message(0, 402654392, "warned"));
        logger.info(new Message(0, 402654392, "informed"));
        logger.debug(0, "debugged");
        // Audit text must reach the file even at level 2.
        logger.audit("audited");
        // Switches logging back to standard output before the file is read, so later tests log
        // there.
        LogManager.instance("Simple", new Object[] {null, Integer.valueOf(1)});
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text, text.contains("warned"));
        assertTrue(text, text.contains("audited"));
        assertFalse(text, text.contains("informed"));
        assertFalse(text, text.contains("debugged"));
    }

    @Test
    public void reinitKeepsStandardOutputOpen() {
        LogManager.instance("Simple", new Object[] {null, Integer.valueOf(1)}).reinit();
        LogManager.instance().reinit();
        System.out.println();
        // checkError becomes true once a write to System.out has failed, for example after the
        // stream was closed.
        assertFalse(System.out.checkError());
    }
}
