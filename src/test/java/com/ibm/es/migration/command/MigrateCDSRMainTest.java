package com.ibm.es.migration.command;

import static org.junit.Assert.*;

import com.ibm.es.migration.ExampleNode;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MigrateCDSRMain moves the web crawler's tables of the older release's database (the
 * example node's col2.web, schema WC83 of DBName) into the crawler's Derby database under the
 * given directory.
 */
public class MigrateCDSRMainTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crawlerTablesMovedToDerby() throws Exception
	{
		File node = ExampleNode.copy(tmp.newFolder("node"));
		ExampleNode.olderReleaseDatabase(node, new File(tmp.getRoot(), "ESDB"));
		File derbyDir = new File(tmp.getRoot(), "shared/data");
		String out = ExampleNode.run(node, "", MigrateCDSRMain.class.getName(), derbyDir.getAbsolutePath());
		assertTrue(out, out.contains("Successfully migrated col2.web"));
		assertEquals("200 http://h.example:80/ h.example", ExampleNode.copiedUrl(new File(derbyDir, "OmniFind_crawlers/col2.web")));
	}
}
