/*
 * Writes query log entries through a LoggerWrapper into a temporary folder, then runs
 * QueryLogReport's main on the written file through MainRunner and matches the printed report. The
 * wrapper is initialized before logging, and it is flushed and closed before the report reads
 * QueryLog.0.log.
 */
package com.ibm.es.nuvo.spell.querylog;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggedQuery;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.ilel.MainRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.logging.Level;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueryLogReportTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The report's main lists the queries of one collection, least frequent first, from a query log the logger wrote. */
	@Test
	public void mainReportsTheQueriesOfALog() throws Exception {
		File dir = tmp.newFolder("log");
		ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo.test.QueryLogReportTest");
		LoggerWrapper wrapper = new LoggerWrapper(logger, dir.getPath(), "QueryLog");
		wrapper.initialize();
		// Each entry takes the next millisecond, so the four entries have distinct, increasing
		// times.
		long t = System.currentTimeMillis();
		// Each row is a query, the number given as LoggedQuery's fourth argument, and a
		// collection. jaguar appears twice in col1, puma once, and lynx belongs to col2.
		String[][] queries = { { "jaguar", "5", "col1" }, { "puma", "0", "col1" }, { "jaguar", "3", "col1" }, { "lynx", "2", "col2" } };
		for (String[] q : queries)
			logger.log(Level.INFO, new LoggedQuery(q[0], "127.0.0.1", "en", Integer.parseInt(q[1]), 0, q[2], 10, t++, "0", "s1").toMessage());
		wrapper.flush();
		wrapper.close();

		// The report covers col1 only, so lynx must not appear. Least frequent first puts puma
		// (one entry) ahead of jaguar (two), and both come before the no-result section.
		String printed = MainRunner.run(QueryLogReport.class, "", "col1", new File(dir, "QueryLog.0.log").getPath());
		assertTrue(printed, printed.matches("(?s)\\*\\*\\*\\* MOST FREQUENT \\*\\*\\*\\*\\s+puma\\s+jaguar\\s+\\*\\*\\*\\* MOST FREQUENT NO RESULT.*"));
	}

	/** A log of 150000 lines is reported as a short one is. */
	@Test
	public void mainReportsTheQueriesOfALongLog() throws Exception {
		File dir = tmp.newFolder("log");
		ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo.test.QueryLogReportTest.long");
		LoggerWrapper wrapper = new LoggerWrapper(logger, dir.getPath(), "QueryLog");
		wrapper.initialize();
		logger.log(Level.INFO, new LoggedQuery("jaguar", "127.0.0.1", "en", 5, 0, "col1", 10, System.currentTimeMillis(), "0", "s1").toMessage());
		wrapper.flush();
		wrapper.close();
		File log = new File(dir, "QueryLog.0.log");
		// The first line the logger wrote, repeated below to make the long log.
		String line = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8).get(0);
		// Replaces the file with 150000 copies of that line.
		Files.write(log.toPath(), Collections.nCopies(150000, line), StandardCharsets.UTF_8);

		String printed = MainRunner.run(QueryLogReport.class, "", "col1", log.getPath());
		// However many copies there are, jaguar is listed once among the most frequent.
		assertTrue(printed, printed.matches("(?s)\\*\\*\\*\\* MOST FREQUENT \\*\\*\\*\\*\\s+jaguar\\s+\\*\\*\\*\\* MOST FREQUENT NO RESULT.*"));
	}
}
