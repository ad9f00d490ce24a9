/*
 * A key store is generated, saved to a temporary file and checked against its password. Its key
 * set is exported to a password-protected file and imported into a second store, whose newest key
 * set must then match the first store's. Finally the second store's password is changed and the
 * store is saved again. The helpers assert that each operation reports no error, so every later
 * step starts from a successful one.
 */
package com.ibm.es.security.ltpa.admin;

import static org.junit.Assert.*;

import com.ibm.es.security.ltpa.admin.vo.ChangeKeyStorePasswordParams;
import com.ibm.es.security.ltpa.admin.vo.ExportedKeySetParams;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreParams;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreResult;
import com.ibm.es.security.ltpa.admin.vo.KeyStoreParams;
import com.ibm.es.security.ltpa.admin.vo.SaveKeyStoreParams;

import java.io.File;
import java.security.Security;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Key store part: generate a key store, save, validate, export its keys, import them
 * into another store, change the password.
 */
public class KeyStoreManagerTest
{
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so saved key files
	 * never outlive the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final KeyStoreManager manager = new KeyStoreManager();

	/**
	 * Runs once before any test and registers a provider under the name "IBMJCE" only if none of
	 * that name is installed, so an existing one is not replaced.
	 */
	@BeforeClass
	public static void jceProvider()
	{
		// the JVM's "IBMJCE" provider (stand-in in stubs/)
		if (Security.getProvider("IBMJCE") == null)
			Security.addProvider(new jce.standin.IBMJCE());
	}

	private KeyStore generate(String password)
	{
		GenerateNewKeyStoreParams params = new GenerateNewKeyStoreParams();
		params.setPassword(password, false);
		GenerateNewKeyStoreResult result = manager.generateNewKeyStore(params);
		assertFalse(result.hasError());
		return result.getKeyStore();
	}

	private String save(KeyStore ks) throws Exception
	{
		// The nanoTime suffix gives each save its own file, so saving the second store does not
		// overwrite the first.
		File file = new File(tmp.getRoot(), "ltpa" + System.nanoTime() + ".keys");
		SaveKeyStoreParams params = new SaveKeyStoreParams();
		params.setKeyStore(ks);
		params.setKeyfilePath(file.getPath());
		assertFalse(manager.saveKeyStore(params).hasError());
		return file.getPath();
	}

	private boolean valid(String path, String password)
	{
		KeyStoreParams params = new KeyStoreParams();
		params.setKeyfilePath(path);
		params.setKeyfilePassword(password, false);
		return manager.validateKeyStore(params).isValid();
	}

	@Test
	public void generateExportImportAndChangePassword() throws Exception
	{
		KeyStore first = generate("secret1");
		String path = save(first);
		assertTrue(valid(path, "secret1"));
		assertFalse(valid(path, "wrong"));

		File exported = new File(tmp.getRoot(), "exported.properties");
		ExportedKeySetParams export = new ExportedKeySetParams();
		export.setKeyStore(first);
		export.setExportedKeyPath(exported.getPath());
		export.setExportedKeyPassword("exportpw", false);
		assertFalse(manager.exportKeySet(export).hasError());

		KeyStore second = generate("secret2");
		ExportedKeySetParams importParams = new ExportedKeySetParams();
		importParams.setKeyStore(second);
		importParams.setExportedKeyPath(exported.getPath());
		importParams.setExportedKeyPassword("exportpw", false);
		assertFalse(manager.importKeySet(importParams).hasError());
		// the imported set is the newest one of the second store
		assertTrue(Arrays.equals(first.getLatestKeySet().getSharedKey(), second.getLatestKeySet().getSharedKey()));
		assertEquals(first.getLatestKeySet().getPublicKey(), second.getLatestKeySet().getPublicKey());

		ChangeKeyStorePasswordParams change = new ChangeKeyStorePasswordParams();
		change.setKeyStore(second);
		change.setNewPassword("secret3");
		assertFalse(manager.changeStorePassword(change).hasError());
		// The new password reaches the file only once the store is saved again; the old password
		// must then be refused.
		String secondPath = save(second);
		assertTrue(valid(secondPath, "secret3"));
		assertFalse(valid(secondPath, "secret2"));
	}
}
