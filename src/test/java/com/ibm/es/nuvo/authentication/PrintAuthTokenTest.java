/*
 * Covers two parts of the authentication setup. First, a token generated from a seed and a key
 * file must be printed by PrintAuthToken's main when it is given the folder above config. Second,
 * LDAP settings written by AuthenticationData must come back when read under the same default
 * encryption key. The first test captures System.out to check the printed text; the second
 * replaces the key file between two reads.
 */
package com.ibm.es.nuvo.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.util.AuthUtils;
import com.ibm.es.nuvo.util.Encryption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrintAuthTokenTest {

	/**
	 * A fresh folder per test, so the two tests never share key or authentication files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The token that the configuration tool's generateToken writes is what PrintAuthToken prints. */
	@Test
	public void printsTheGeneratedToken() throws Exception {
		// PrintAuthToken is handed the root below, so the key and authentication files sit in its
		// config subfolder.
		File config = tmp.newFolder("config");
		String key = new File(config, "key.txt").getPath();
		String auth = new File(config, "authentication.xml").getPath();
		AuthUtils.generateKeyFile("seed", key);
		AuthUtils.generateAuth("seed", key, auth);
		String token = AuthUtils.getCurrentAuth(key, auth);
		assertNotNull(token);
		// The token does not appear as is in authentication.xml.
		assertFalse(new String(Files.readAllBytes(new File(auth).toPath()), "UTF-8").contains(token));

		// System.out is swapped for a UTF-8 buffer during main and restored in finally, so a
		// failing main cannot leave later output going into the buffer.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			PrintAuthToken.main(new String[] { tmp.getRoot().getPath() });
		} finally {
			System.setOut(old);
		}
		String printed = out.toString("UTF-8");
		// The token must follow the heading after a platform line separator, i.e. on the next
		// line.
		assertTrue(printed, printed.contains("Auth Token used is printed below" + System.lineSeparator() + token));
		assertTrue(printed, printed.contains(AuthUtils.getKey(key)));
	}

	/** The settings survive a write and a read; the passwords only under the same key. */
	@Test
	public void ldapSettingsRoundTripEncrypted() throws Exception {
		File key = tmp.newFile("key.txt");
		// newFile then delete leaves a free path inside the folder, so loadDefaultKey starts from
		// a missing key file.
		key.delete();
		Encryption.loadDefaultKey(key.getPath());
		AuthenticationData data = new AuthenticationData();
		data.setAuthenticationType(AuthenticationData.AuthenticationType.Ldap);
		data.setUserId("admin");
		data.setPassword("secret");
		data.setServerName("localhost");
		data.setServerPort("3389");
		File file = tmp.newFile("authentication.xml");
		FileOutputStream out = new FileOutputStream(file);
		data.writeTo(out);
		out.close();

		AuthenticationData read = new AuthenticationData();
		FileInputStream in = new FileInputStream(file);
		read.loadFrom(in);
		in.close();
		assertEquals(AuthenticationData.AuthenticationType.Ldap, read.getAuthenticationType());
		assertEquals("admin", read.getUserId());
		assertEquals("secret", read.getPassword());
		assertEquals("3389", read.getServerPort());
		// No API password was set, so it reads back as null.
		assertEquals(null, read.getApiPassword());

		// A key generated from another seed replaces the file and becomes the default, so the
		// stored password was encrypted under a different key.
		Encryption.writeKeyToFile(key.getPath(), Encryption.generateKey("other"));
		Encryption.loadDefaultKey(key.getPath());
		AuthenticationData wrongKey = new AuthenticationData();
		in = new FileInputStream(file);
		// Either outcome passes: loadFrom throws ExtendedException, or it loads and yields a
		// password other than secret.
		try {
			wrongKey.loadFrom(in);
			assertFalse("secret".equals(wrongKey.getPassword()));
		} catch (com.ibm.es.nuvo.common.ExtendedException expected) {
			// the password cannot be decrypted with another key
		} finally {
			in.close();
		}
	}
}
