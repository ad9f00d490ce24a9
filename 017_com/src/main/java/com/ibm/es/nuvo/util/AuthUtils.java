package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.authentication.AuthenticationData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

/**
 * The installation key (key.txt) and the API token in authentication.xml, as ConfigurationTool's
 * generateToken and printToken modes use them.
 */
public final class AuthUtils {

	private AuthUtils() {
	}

	/** Writes a new AES key made from the seed to the key file. */
	public static void generateKeyFile(String seed, String keyFileName) throws Exception {
		Encryption.writeKeyToFile(keyFileName, Encryption.generateKey(seed));
	}

	/**
	 * Gives authentication.xml a new random API token, encrypted with the key in the key file; the
	 * other settings of an existing file stay.
	 */
	public static void generateAuth(String seed, String keyFileName, String authenticationFileName)
			throws Exception {
		Encryption.loadDefaultKey(keyFileName);
		AuthenticationData data = new AuthenticationData();
		File file = new File(authenticationFileName);
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				data.loadFrom(in);
			} finally {
				in.close();
			}
		}
		byte[] random = new byte[24];
		new SecureRandom().nextBytes(random);
		data.setApiPassword(Base64.encode(random));
		OutputStream out = new FileOutputStream(file);
		try {
			data.writeTo(out);
		} finally {
			out.close();
		}
	}

	/** The API token in authentication.xml, or null when it cannot be read. */
	public static String getCurrentAuth(String keyFileName, String authenticationFileName) {
		try {
			Encryption.loadDefaultKey(keyFileName);
			AuthenticationData data = new AuthenticationData();
			InputStream in = new FileInputStream(authenticationFileName);
			try {
				data.loadFrom(in);
			} finally {
				in.close();
			}
			return data.getApiPassword();
		} catch (Exception e) {
			return null;
		}
	}

	/** The key in the key file as text, or null when it cannot be read. */
	public static String getKey(String keyFileName) {
		try {
			return Encryption.readKeyAsStringFromFile(keyFileName);
		} catch (Exception e) {
			return null;
		}
	}
}
