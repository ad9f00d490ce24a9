/*
 * Runs the taxonomy command-line tools in child JVMs that share this test's class path and start
 * in the installation folder. One test gives the interactive debugger no input and expects a
 * prompt and an exit. The other adds a facet index to the collection's configuration, fills it,
 * and checks the dumps that TaxonomyDumper and TaxonomyDebug --dump write into the first
 * generation folder.
 */
package com.ibm.es.nuvo.facet.taxi;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.ConfigurationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** TaxonomyDumper and TaxonomyDebug, started as a user starts them (from the installation folder), on a collection's taxonomy. */
public class TaxonomyToolsTest {

	private static final String SEP = "\uf749";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Starts java with the given arguments in dir, with stderr merged into stdout. It reads the
	 * whole output before waiting, so the child never blocks on a full pipe. The exit code is
	 * ignored.
	 */
	private static String run(File dir, String... args) throws Exception {
		String[] cmd = new String[args.length + 3];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, cmd, 3, args.length);
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		p.waitFor();
		return out;
	}

	/** The interactive taxonomy debugger ends when its input ends, as a quit does. */
	@Test
	public void debuggerEndsAtEndOfInput() throws Exception {
		// The fixture returns the path of config.xml, so going up two levels reaches the
		// installation folder.
		File install = new File(InstallationFixture.get()).getParentFile().getParentFile();
		File dir = tmp.getRoot();
		TaxonomyIndexWriter w = new TaxonomyIndexWriter(dir.getPath());
		w.addCategory("author" + SEP + "alice");
		w.close();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), TaxonomyDebug.class.getName(), "--index", dir.getPath())
				.directory(install).redirectErrorStream(true).start();
		// Closing stdin gives the debugger end of input at once, and no quit command is sent.
		p.getOutputStream().close();
		// Reads at most 64 KiB (1 << 16 bytes), and stops earlier if the child closes its output.
		String out = new String(p.getInputStream().readNBytes(1 << 16), "UTF-8");
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		// Kills the child if it is still running after the timeout, so a hung debugger does not
		// outlive the test.
		p.destroyForcibly();
		assertTrue(out.contains(" > "));
		assertTrue(ended);
	}

	@Test
	public void toolsDumpTheTaxonomyOfACollection() throws Exception {
		File install = new File(InstallationFixture.get()).getParentFile().getParentFile();
		String c = InstallationFixture.COLLECTION;
		// the collection's configuration file gets a facet index, and the taxonomy writer fills it
		File collection = new File(ConfigurationManager.getConfigurationManager().getCollection(c).getCollectionDirectory());
		File xml = new File(collection, "collection.xml");
		String text = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
		Files.write(xml.toPath(), text.replace("<indexes>", "<indexes><index><type>Facet</type><path>facets</path><enabled>true</enabled></index>")
				.getBytes("UTF-8"));
		File dir = new File(collection, "facets");
		TaxonomyIndexWriter w = new TaxonomyIndexWriter(dir.getPath());
		w.addCategory("author" + SEP + "alice");
		w.addCategory("topic" + SEP + "search" + SEP + "lucene");
		w.close();

		File gen = new File(dir, "0"); // the writer's first generation, where the tools write their dumps
		String out = run(install, TaxonomyDumper.class.getName(), "--colid", c);
		assertTrue(out, out.contains("Dumping LabelRepository to " + new File(gen, "labelRepository.txt").getPath()));
		String labels = new String(Files.readAllBytes(new File(gen, "labelRepository.txt").toPath()), "UTF-8");
		assertTrue(labels, labels.contains("alice") && labels.contains("lucene"));

		// Clears dumps left by earlier runs, so the check below can expect exactly one.
		for (File f : gen.listFiles())
			if (f.getName().startsWith("facetdump_"))
				f.delete();
		out = run(install, TaxonomyDebug.class.getName(), "--index", dir.getPath(), "--dump");
		// Six fits the root plus the five labels author, alice, topic, search and lucene.
		assertTrue(out, out.contains("checkFSMSorted # facets =6"));
		File[] dumps = gen.listFiles((d, n) -> n.startsWith("facetdump_"));
		assertTrue(out, dumps.length == 1 && new String(Files.readAllBytes(dumps[0].toPath()), "UTF-8").contains("lucene"));
	}
}
