/*
 * Keeps the authentication settings in memory and converts them to and from the authentication.xml
 * document. Each password lives in two fields, a plain one and the ciphertext read from the file,
 * and the plain one wins when set. The getters fill the plain field from the ciphertext on first
 * use. writeTo encrypts the plain value or writes the stored ciphertext back unchanged. loadFrom
 * ignores unknown elements, and writeTo leaves out null fields.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsObject;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The settings file authentication.xml: which module authenticates the administrator (type, user,
 * password, LDAP server) and the API token that clients of the inyo server and the admin tools
 * present. The passwords are stored encrypted with the installation key (key.txt, Encryption's
 * default key); a loaded password is decrypted when it is first asked for, so reading the file needs
 * no key and a wrong key fails in the getter.
 */
public class AuthenticationData implements SettingsObject {

	public static enum AuthenticationType {
		PropertyFile, Ldap, LocalOS, RAL
	}

	private static final String FileName = "authentication.xml";
	private static final String RootElement = "authentication";
	private static final String TypeElement = "type";
	private static final String UserIdElement = "userId";
	private static final String PasswordElement = "password";
	private static final String ServerNameElement = "serverName";
	private static final String ServerPortElement = "serverPort";
	private static final String ApiPasswordElement = "apiPassword";

	/**
	 * Kept as the type when the file has no type element.
	 */
	private AuthenticationType authenticationType = AuthenticationType.PropertyFile;
	private String userId;
	private String password;
	/**
	 * Ciphertext exactly as read from the file; it is used only while password is null.
	 */
	private String encryptedPassword;
	private String serverName;
	private String serverPort;
	private String apiPassword;
	private String encryptedApiPassword;

	public AuthenticationType getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(AuthenticationType authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() throws ExtendedException {
		// Decryption runs once: the result is cached in password, so a later call needs no key.
		if (password == null && encryptedPassword != null) {
			password = Encryption.decrypt(encryptedPassword);
		}
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		// Dropping the ciphertext makes writeTo encrypt the new value; setPassword(null) with
		// nothing cached removes the element from the file.
		this.encryptedPassword = null;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getApiPassword() throws ExtendedException {
		if (apiPassword == null && encryptedApiPassword != null) {
			apiPassword = Encryption.decrypt(encryptedApiPassword);
		}
		return apiPassword;
	}

	public void setApiPassword(String apiPassword) {
		this.apiPassword = apiPassword;
		this.encryptedApiPassword = null;
	}

	public void writeTo(OutputStream out) throws IOException, ExtendedException {
		XMLTagger tagger = new XMLTagger(true, true);
		tagger.openStartElement(RootElement);
		tagger.writeAttr("version", "1.0");
		tagger.closeTag();
		write(tagger, TypeElement, authenticationType.name());
		write(tagger, UserIdElement, userId);
		// A password loaded but never read is written back as the same ciphertext, so saving needs
		// no key in that case; a plain value is encrypted again on every write.
		write(tagger, PasswordElement, password == null ? encryptedPassword : Encryption.encrypt(password));
		write(tagger, ServerNameElement, serverName);
		write(tagger, ServerPortElement, serverPort);
		write(tagger, ApiPasswordElement,
				apiPassword == null ? encryptedApiPassword : Encryption.encrypt(apiPassword));
		tagger.endElement(RootElement);
		out.write(tagger.getXML().getBytes("UTF-8"));
	}

	/**
	 * A null value writes no element at all, so loading the file later leaves that field at its
	 * default.
	 */
	private static void write(XMLTagger tagger, String element, String value) {
		if (value != null) {
			tagger.startElement(element);
			tagger.writeText(value);
			tagger.endElement(element);
		}
	}

	public void loadFrom(InputStream in) throws ExtendedException {
		Element root;
		try {
			// Any parser or I/O failure becomes a settings-load warning naming the file, with the
			// cause kept.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new ExtendedException(new Message("G0067W.SETTINGS_LOAD_WARNING", FileName), e);
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String name = n.getNodeName();
			// Surrounding whitespace is dropped, so indentation around a value never becomes part
			// of it.
			String value = n.getTextContent().trim();
			if (TypeElement.equals(name)) {
				// valueOf throws IllegalArgumentException, unwrapped, for a name that matches no
				// constant exactly, case included.
				authenticationType = AuthenticationType.valueOf(value);
			} else if (UserIdElement.equals(name)) {
				userId = value;
			} else if (PasswordElement.equals(name)) {
				// The order matters: setPassword(null) clears both the cached plain value and the
				// ciphertext, so the new ciphertext must be stored after it for the getter to
				// decrypt it.
				setPassword(null);
				encryptedPassword = value;
			} else if (ServerNameElement.equals(name)) {
				serverName = value;
			} else if (ServerPortElement.equals(name)) {
				serverPort = value;
			} else if (ApiPasswordElement.equals(name)) {
				setApiPassword(null);
				encryptedApiPassword = value;
			}
		}
	}

	public String getPersistantFileName() {
		// Built on each call from the current configuration path.
		return GlobalConfiguration.getConfiguration().getConfigPath() + File.separator + FileName;
	}
}
