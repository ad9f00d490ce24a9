/*
 * Feeds an old file-crawler XML with one target and one excluded directory into the migration,
 * then reads the crawler_config.xml it writes into a temporary folder. The file must name the file
 * adapter type, a crawl space for the target and the exclusion.
 */
package com.ibm.es.nuvo.crawler.util.migration;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An old file-crawler target with an excluded folder becomes a crawl space of the file adapter. */
public class FSCrawlerConfigMigrationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void migratesTargetAndExcludedDirectory() throws Exception {
		String old = "<FileSystemCrawler><Target Name=\"/data/docs\"><ExcludedDirectories>"
				+ "<Directory Name=\"/data/docs/private\"/></ExcludedDirectories></Target></FileSystemCrawler>";
		new FSCrawlerConfigMigration().migrateFileCrawlerData(new ByteArrayInputStream(old.getBytes("UTF-8")),
				tmp.getRoot().getPath());

		String xml = new String(Files.readAllBytes(new File(tmp.getRoot(), "crawler_config.xml").toPath()), "UTF-8");
		assertTrue(xml, xml.contains("type=\"com.ibm.es.nuvo.crawler.adapter.file\""));
		// The target path /data/docs must turn into a space named data holding a crawlspace named
		// docs. The (?s) flag lets .* match across line breaks.
		assertTrue(xml, xml.matches("(?s).*<space [^>]*name=\"data\">\\s*<crawlspace [^>]*name=\"docs\">.*"));
		// The excluded directory must appear as an enabled item after the exclude_patterns name.
		assertTrue(xml, xml.matches("(?s).*name=\"exclude_patterns\".*<item enabled=\"true\">/data/docs/private</item>.*"));
	}
}
