/*
 * Switches the example node's memory model with the command-line entry point, then reads
 * services.ini and memconf.prp back to check the applied heaps and the recorded model. A second
 * run with an unrecognized model must leave both files holding the values from the first run.
 */
package com.ibm.es.migration.config;

import static org.junit.Assert.*;

import com.ibm.es.migration.ExampleNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Memory model: "esadmin memoryConfigurator change -model medium" on the example node
 * applies the medium lines of memconfreplacements.txt and records the model in memconf.prp.
 */
public class MemoryConfiguratorTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Reads a file under the node folder as UTF-8 text. A missing file makes Files.readAllBytes
	 * throw, which fails the test.
	 */
	private static String read(File node, String file) throws Exception
	{
		return new String(Files.readAllBytes(new File(node, file).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void esadminChangesTheMemoryModel() throws Exception
	{
		File node = ExampleNode.copy(tmp.newFolder("node"));
		// The node copy gets a logs/audit folder before the command runs, as the other
		// configuration tests also do.
		new File(node, "logs/audit").mkdirs();
		ExampleNode.run(node, "", "com.ibm.es.control.cmdline.CmdLine", "memoryConfigurator", "change", "-model", "medium");
		String services = read(node, "node/master_config/services.ini");
		// The whole file text is the assertion message, so a failure shows what was actually
		// written.
		assertTrue(services, services.contains("session1.max_heap=512"));
		assertTrue(services.contains("session2.max_heap=512"));
		assertTrue(read(node, "configurations/memconf.prp").contains("MemoryModel=medium"));

		// an unknown model changes nothing
		ExampleNode.run(node, "", "com.ibm.es.control.cmdline.CmdLine", "memoryConfigurator", "change", "-model", "huge");
		// Both files are read again after the refused run, so the medium values must still be
		// there.
		assertTrue(read(node, "node/master_config/services.ini").contains("session1.max_heap=512"));
		assertTrue(read(node, "configurations/memconf.prp").contains("MemoryModel=medium"));
	}
}
