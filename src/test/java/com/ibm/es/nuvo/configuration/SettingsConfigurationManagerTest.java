package com.ibm.es.nuvo.configuration;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** System settings read from a settings file that breaks off midway. */
public class SettingsConfigurationManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aSettingsFileThatBreaksOffIsNotHandedOutForUpdate() throws Exception {
		File config = tmp.newFolder("config");
		File configXml = new File(config, "config.xml");
		Files.write(configXml.toPath(), ("<config><configPath>" + config.getAbsolutePath() + "</configPath></config>").getBytes());
		GlobalConfiguration.initialize(configXml.getAbsolutePath());
		Files.write(new File(config, "systemSettings.xml").toPath(),
				"<settings version=\"1.0\"><property name=\"Alpha\" value=\"1\"/><property name=\"Beta\" val".getBytes());
		SettingsConfigurationManager.forgetSingleton();
		// an update of the part read would write it back over the whole file
		assertThrows(RuntimeException.class, () -> SettingsConfigurationManager.getConfigurationManager()
				.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings));
	}
}
