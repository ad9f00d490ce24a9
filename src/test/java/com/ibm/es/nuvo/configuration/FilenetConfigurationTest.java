/*
 * Writes a properties file at the relative path under a temporary folder, then calls configure
 * with only a domain set and expects ExtendedException. The file must still exist afterwards, so a
 * failing configure leaves what was there.
 */
package com.ibm.es.nuvo.configuration;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Writing the FileNet properties of a collection.
 */
public class FilenetConfigurationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void failedConfigureKeepsTheExistingFile() throws Exception {
		File dir = tmp.getRoot();
		File props = new File(dir, RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH);
		// The relative path's parent folders are made first so FileWriter can create the file.
		props.getParentFile().mkdirs();
		FileWriter w = new FileWriter(props);
		w.write("p8Domain=d\n");
		w.close();

		FilenetConfiguration config = new FilenetConfiguration();
		config.setDomain("d");
		try {
			config.configure(dir);
			fail("configure with no object store should fail");
		} catch (ExtendedException expected) {
		}
		assertTrue(props.exists());
	}
}
