package com.ibm.es.migration.config;

import static org.junit.Assert.*;

import com.ibm.es.migration.ExampleNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "MigrateConfigFiles all" takes the example node through 8.2.2, 8.3 and 8.4: service heaps
 * from the templates, the delta indexer session added to each collection, and the 8.4 step's
 * database check and copy of the web crawler's tables into Derby.
 */
public class MigrateConfigFilesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File node, String file) throws Exception
	{
		return new String(Files.readAllBytes(new File(node, file).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void allVersions() throws Exception
	{
		File node = ExampleNode.copy(tmp.newFolder("node"));
		new File(node, "logs/audit").mkdirs();
		ExampleNode.olderReleaseDatabase(node, new File(tmp.getRoot(), "ESDB"));
		String out = ExampleNode.run(node, "", MigrateConfigFiles.class.getName(), "all");
		assertTrue(out, out.contains("MigrateConfigFiles status = 0"));
		assertTrue(read(node, "node/master_config/col1_config.ini").contains("col1.indexer.delta"));
		assertTrue(read(node, "node/master_config/col2_config.ini").contains("col2.indexer.delta"));
		// 8.4: the crawler's state moved to Derby under DerbyDataDirectory, its rds.ini removed
		assertEquals("200 http://h.example:80/ h.example", ExampleNode.copiedUrl(new File(node, "data/derby/OmniFind_crawlers/col2.web")));
		assertFalse(new File(node, "node/master_config/col2.web/rds.ini").exists());

		// an unknown version is refused
		assertTrue(ExampleNode.run(node, "", MigrateConfigFiles.class.getName(), "8.2.9").contains("Unknown version number 8.2.9"));
	}

	/** 8.4 points the runtime's dictionary properties at data/custom_dictionary, in its runtime.properties. */
	@Test
	public void runtimeDictionaryPathsWritten() throws Exception
	{
		File node = ExampleNode.copy(tmp.newFolder("node"));
		new File(node, "logs/audit").mkdirs();
		Files.write(new File(node, "node/master_config/col1_config.ini").toPath(), ("session2.id=col1.runtime\nsession2.type=runtime\n"
				+ "session2.nodeid=node1\nsession2.collectionid=col1\nsession2.flags=0\nsession2.configDir=col1.runtime\n"
				+ "session2.dataDir=data/col1\nsession2.logdir=logs\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		new File(node, "node/master_config/col1.runtime").mkdirs();
		Files.write(new File(node, "node/master_config/col1.runtime/runtime.properties").toPath(),
				"synonymDictionary=/old/dictionary/syn.dic\n".getBytes(StandardCharsets.UTF_8));
		String out = ExampleNode.run(node, "", MigrateConfigFiles.class.getName(), "8.4");
		assertTrue(out, read(node, "node/master_config/col1.runtime/runtime.properties").contains("custom_dictionary/syn.dic"));
	}
}
