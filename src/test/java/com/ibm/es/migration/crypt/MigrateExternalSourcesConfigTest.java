/*
 * Builds the migrator by reflection and invokes migrate and then clean on the copied esldap.xml.
 * The backup file must exist after migrate and be gone after clean. The stored bind password must
 * then decrypt with the new key, and the data source type attribute must still be in the file.
 */
package com.ibm.es.migration.crypt;

import static org.junit.Assert.*;

import com.ibm.es.migration.ExampleNode;
import com.ibm.es.oss.Cryption;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Import/export: the config manager's import/export loads MigrateExternalSourcesConfig by
 * name and calls migrate(file, false, key, newKey), then clean(file, false): the LDAP source's
 * bind password is re-encrypted from the installation's key to the export's key.
 */
public class MigrateExternalSourcesConfigTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void bindPasswordReencryptedForTheNewKey() throws Exception
	{
		File node = ExampleNode.copy(tmp.newFolder("node"));
		File esldap = new File(node, "node/master_config/col1.ldap/esldap.xml");
		// The test expects to decrypt with newKey after migrate. That only holds if the node's
		// stored password was encrypted with oldKey.
		String oldKey = "0123456789ABCDEF0123456789ABCDEF";
		String newKey = "00112233445566778899AABBCCDDEEFF";

		Object migrator = Class.forName("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig").getDeclaredConstructor().newInstance();
		// The parameter type must be the primitive boolean.class to match the signature; with
		// Boolean.class, getMethod would throw NoSuchMethodException.
		Method migrate = migrator.getClass().getMethod("migrate", String.class, boolean.class, String.class, String.class);
		migrate.invoke(migrator, esldap.getPath(), false, oldKey, newKey);
		// The backup file's name is the migrated file's path with ".bkup" appended.
		assertTrue(new File(esldap.getPath() + ".bkup").isFile());
		migrator.getClass().getMethod("clean", String.class, boolean.class).invoke(migrator, esldap.getPath(), false);
		assertFalse(new File(esldap.getPath() + ".bkup").exists());

		String xml = new String(Files.readAllBytes(esldap.toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("<BindDNPassword>([^<]*)<").matcher(xml);
		assertTrue(xml, m.find());
		assertEquals("binder", Cryption.decrypt(m.group(1), newKey));
		assertTrue(xml.contains("DataSourceType=\"LDAP\""));
	}
}
