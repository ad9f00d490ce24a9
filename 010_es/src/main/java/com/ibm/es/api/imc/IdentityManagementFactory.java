/*
 * Provides the search application's identity service: getIdentityManagementService builds a
 * Service that keeps security contexts in a static map and saved user objects as XML files in a
 * preferences folder. The folder is fixed when the Service is built, but it is only created on the
 * first save. getSavedObject and updateSavedObject work as a pair, because both derive the same
 * file name from the user name and the class.
 */
package com.ibm.es.api.imc;

import com.ibm.es.api.imc.prefs.UserPreferencesService;
import com.ibm.es.api.imc.prefs.XMLEncoderFactory;
import com.ibm.es.oss.Cryption;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded by class name by the search application. Its service keeps the users' security contexts
 * in memory and their saved objects (search options, preferences, saved searches) as one XML file
 * per user and class in the folder named by the setting {@value #PREFERENCES_DIRECTORY} (default:
 * searchapp-preferences in java.io.tmpdir). The program configures no secured data sources.
 */
public class IdentityManagementFactory {
	public static final String PREFERENCES_DIRECTORY = "preferencesDirectory";

	/**
	 * Shared by every Service in the JVM, so a context set through one Service can be read through
	 * any other. A null userID or context makes the ConcurrentHashMap throw NullPointerException.
	 */
	private static final Map<String, SecurityContext> CONTEXTS = new ConcurrentHashMap<String, SecurityContext>();

	public IdentityManagementService getIdentityManagementService(Properties properties) throws SiapiException {
		// A null argument becomes empty Properties, so the constructor's getProperty call and
		// getProperties never see null.
		return new Service(properties == null ? new Properties() : properties);
	}

	public ApplicationInfo createApplicationInfo(final String name) {
		return new ApplicationInfo() {
			private String password;
			public void setPassword(String password) { this.password = password; }
			public String toString() { return name; }
		};
	}

	static class Service implements IdentityManagementService, UserPreferencesService {
		private final Properties properties;
		private final File directory;
		private XMLEncoderFactory encoderFactory;

		Service(Properties properties) {
			this.properties = properties;
			String dir = properties.getProperty(PREFERENCES_DIRECTORY);
			// Only resolves the path; the folder is created by updateSavedObject.
			directory = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "searchapp-preferences");
		}

		public Properties getProperties() { return properties; }

		public SecuredDataSource[] getSecuredDataSources(ApplicationInfo application) { return new SecuredDataSource[0]; }

		public String encrypt(String text, Properties props) throws SiapiException {
			try {
				return Cryption.encrypt(text);
			} catch (Exception e) {
				throw new SiapiException(0, 0, e.getMessage(), e);
			}
		}

		/**
		 * Builds the result from the identity alone; the SSO token and cookies are not consulted.
		 */
		public UserInformation getUserInformation(String ssoToken, Properties cookies, Identity identity) {
			UserInformation ui = new UserInformation();
			ui.setUsername(identity.getUsername());
			ui.setGroups(identity.getGroups());
			return ui;
		}

		public boolean validateUserInformation(String ssoToken, Properties cookies, Identity identity) {
			// True only for a non-null, non-empty user name; the SSO token and cookies play no
			// part.
			return identity.getUsername() != null && identity.getUsername().length() > 0;
		}

		public SecurityContext getSecurityContext(String userID) { return CONTEXTS.get(userID); }

		public void setSecurityContext(String userID, SecurityContext context) { CONTEXTS.put(userID, context); }

		public void setXMLEncoderFactory(XMLEncoderFactory factory) { this.encoderFactory = factory; }

		private File file(String userName, Class<?> type) throws SiapiException {
			try {
				// The user name is URL-encoded so it fits in a file name. For example, user "a
				// b/c" and java.util.Properties give "a+b%2Fc.java.util.Properties.xml".
				return new File(directory, URLEncoder.encode(userName, "UTF-8") + "." + type.getName() + ".xml");
			} catch (Exception e) {
				throw new SiapiException(0, 0, e.getMessage(), e);
			}
		}

		public Object getSavedObject(String userName, Class<?> type) throws SiapiException {
			File f = file(userName, type);
			if (!f.isFile()) {
				return null;
			}
			// Decoding with the type's class loader lets the beans of the application's own
			// classes resolve. A missing file has already returned null instead of failing.
			try (InputStream in = new FileInputStream(f); XMLDecoder decoder = new XMLDecoder(in, null, null, type.getClassLoader())) {
				return decoder.readObject();
			} catch (Exception e) {
				throw new SiapiException(0, 0, e.getMessage(), e);
			}
		}

		public void updateSavedObject(String userName, Object object) throws SiapiException {
			// The name comes from the object's runtime class, so a subclass instance is read back
			// only when getSavedObject is asked for that subclass.
			File f = file(userName, object.getClass());
			// Creates the folder on the first save, because the FileOutputStream below fails in a
			// folder that does not exist.
			directory.mkdirs();
			try (OutputStream out = new FileOutputStream(f)) {
				XMLEncoder encoder = encoderFactory != null ? encoderFactory.createXMLEncoder(out) : new XMLEncoder(out);
				encoder.writeObject(object);
				encoder.close();
			} catch (Exception e) {
				throw new SiapiException(0, 0, e.getMessage(), e);
			}
		}
	}
}
