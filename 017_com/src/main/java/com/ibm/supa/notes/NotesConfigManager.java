/*
 * Stores and reads Notes registration settings (an ID path, a log path and a password) in
 * notesRegistration.xml under the supa directory, with the password encrypted using secKey. The
 * single shared instance comes from getInstance. Each getter re-parses the file into the three
 * fields through setter callbacks and then returns one of them; a missing file or a parse failure
 * sets all three to null and returns null. updateNewRegistration overwrites the file with new
 * values.
 */
package com.ibm.supa.notes;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;
import com.ibm.supa.config.ConfigurationLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class NotesConfigManager {

	// location of the config file
	private String notesRegistrationFile = ConfigurationLoader
			.getSupaDirectoryPath()
			+ File.separator
			+ "notesRegistration.xml";

	// cipher used for the stored password
	private static final String CipherAlgorithm = "AES";
	/**
	 * Built once in the static initializer and used for both encrypting and decrypting, so a file
	 * written with one key reads back only with that same key.
	 */
	public static Key secKey = null;
	// the only instance of this class
	private static NotesConfigManager notesConfigManager = null;

	// XML TAGS
	private static final String NotesReg = "notesregistration";
	private static final String VersionAttribute = "version";
	private static final String IdElement = "id";
	private static final String UserIdPath = "useridpath";
	private static final String UserLogPath = "userlogpath";
	private static final String UserPassWord = "userpassword";

	/**
	 * Filled by the loadFrom callbacks, these hold the last values parsed, with the password still
	 * in encrypted form.
	 */
	private String userIdPathInfo = null;
	private String userLogPathInfo = null;
	private String userPassWordInfo = null;

	/**
	 * Static Initializer
	 */
	static {
		byte[] encodedKey = { (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0 };
		secKey = new SecretKeySpec(encodedKey, CipherAlgorithm);
	}

	// Is Notes Supported - does the Server config tells us the notes plugin is
	// active
	public static boolean isNotesSupported() {
		// Any failure while reading the setting, including a null value reaching toLowerCase,
		// returns false; only the text true, in any letter case, enables Notes.
		String enableNotes = null;
		try {
			enableNotes = ConfigurationLoader
					.getGlobalConfig().getNotesGlobalConfig()
					.getEnableNotesSupport();
			enableNotes = enableNotes.toLowerCase();
		} catch (Exception e) {
			return false;
		}

		if (enableNotes == null)
			return false;
		if (enableNotes.equals("true"))
			return true;

		return false;
	}

	// get an instance of the config
	static public NotesConfigManager getInstance() {
		// Created on the first call and reused by every later call.
		if (notesConfigManager == null)
			notesConfigManager = new NotesConfigManager();
		return notesConfigManager;
	}

	// make the constructor private so the class will be singelton
	private NotesConfigManager() {
	}

	// write the registration xml with the encrypted password
	private void writeTo(OutputStream os, String lUserIdPath,
			String lUserLogPath, String lUserPass) throws IOException,
			ExtendedException {

		// Writes a notesregistration element with a version attribute and one id element holding
		// the three values, of which only the password is encrypted.
		XMLTagger t = new XMLTagger(true, true);
		t.openStartElement(NotesReg);
		t.writeAttr(VersionAttribute, "1.0");
		t.closeTag();

		// USER CONFIG
		t.startElement(IdElement);
		t.startElement(UserIdPath);
		t.writeText(lUserIdPath);
		t.endElement(UserIdPath);
		t.startElement(UserLogPath);
		t.writeText(lUserLogPath);
		t.endElement(UserLogPath);
		t.startElement(UserPassWord);
		t.writeText(Encryption.encrypt(lUserPass, secKey));
		t.endElement(UserPassWord);
		t.endElement(IdElement);

		t.endElement(NotesReg);
		String xml = t.getXML();
		try {
			// Encoded as UTF-8; the caller owns the stream and closes it.
			os.write(xml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException uee) {
		}
	}

	public void setUserIdPathInfo(String lUserIdPath) {
		userIdPathInfo = lUserIdPath;
	}

	public void setUserLogPathInfo(String lUserLogPath) {
		userLogPathInfo = lUserLogPath;
	}

	public void setUserPassWordInfo(String lUserPass) {
		userPassWordInfo = lUserPass;
	}

	// Load the xml config into the class
	private void loadFrom(InputStream is) throws ExtendedException {
		Parser p = new Parser();
		ParseTree t = new ParseTree();

		// These paths follow the element layout that writeTo produces, and each one is tied by
		// name to a setter of this class, so the paths, the element names and the setter names
		// must stay in step.
		String base = "/" + NotesReg + "/" + IdElement + "/";
		t.addPath(base + UserIdPath, "setUserIdPathInfo");
		t.addPath(base + UserLogPath, "setUserLogPathInfo");
		t.addPath(base + UserPassWord, "setUserPassWordInfo");

		p.parse(is, t, this);
	}

	// update the xml after the change of registration was completed
	public void updateNewRegistration(String lUserIdPath, String lUserLogPath,
			String lUserPass) throws IOException, Exception {
		// Truncates and rewrites the whole file; the new values go to disk only, and the in-memory
		// fields are left unchanged.
		FileOutputStream fos = new FileOutputStream(notesRegistrationFile);
		writeTo(fos, lUserIdPath, lUserLogPath, lUserPass);
		fos.close();
	}

	// GETTERS

	public String getUserIdPathInfo() {
		try {
			// The file is read on every call, so values written by updateNewRegistration are seen
			// right away.
			loadFrom((new FileInputStream(new File(notesRegistrationFile))));
		} catch (FileNotFoundException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		} catch (ExtendedException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		}
		return userIdPathInfo;
	}

	/**
	 * Same loading and failure handling as getUserIdPathInfo, but returns the log path.
	 */
	public String getUserLogPathInfo() {
		try {
			loadFrom((new FileInputStream(new File(notesRegistrationFile))));
		} catch (FileNotFoundException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		} catch (ExtendedException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		}
		return userLogPathInfo;
	}

	public String getUserPassWordInfo() throws IOException, Exception {
		try {
			loadFrom((new FileInputStream(new File(notesRegistrationFile))));
		} catch (FileNotFoundException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		} catch (ExtendedException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		}
		// The decrypted text is returned, and the stored ciphertext field is cleared afterwards.
		if (userPassWordInfo != null) {
			String decrypted = Encryption.decrypt(userPassWordInfo, secKey);
			userPassWordInfo = null;
			return decrypted;
		}
		return null;
	}

	public String getEncryptedUserPassWordInfo() throws IOException, Exception {
		try {
			loadFrom((new FileInputStream(new File(notesRegistrationFile))));
		} catch (FileNotFoundException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		} catch (ExtendedException e) {
			userIdPathInfo = null;
			userLogPathInfo = null;
			userPassWordInfo = null;
			return null;
		}
		if (userPassWordInfo != null) {
			// Returns the password as stored in the file, without decrypting it.
			return userPassWordInfo;
		}
		return null;
	}
}
