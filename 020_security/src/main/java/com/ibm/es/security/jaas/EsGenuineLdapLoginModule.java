package com.ibm.es.security.jaas;

import com.ibm.es.control.jetty.common.EsJaasConfig;
import com.ibm.es.oze.api.common.RoleMappingTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

import org.mortbay.jetty.plus.jaas.callback.ObjectCallback;
import org.mortbay.jetty.plus.jaas.spi.AbstractLoginModule;
import org.mortbay.jetty.plus.jaas.spi.UserInfo;
import org.mortbay.jetty.security.Credential;

/**
 * Genuine LoginModule<br/>
 * <br/>
 * This module uses a valid LDAP configuration file to establish a connection between JAAS and a LDAPv3 directory service<br/>
 * The LDAP configuration is specified via XML file<br/>
 * The mapping between groups of the LDAPv3 and roles of embedded search is specified via XML file.<br/>
 * <br/>
 */
public class EsGenuineLdapLoginModule extends AbstractLoginModule {

	private static final Logger logger = Logger.getLogger(EsGenuineLdapLoginModule.class.getName());

	private static final String KEY_FILEPATH = EsJaasConfig.FILE_LDAP_CONFIG.getKey();
	private static final String KEY_ROLEMAPFILEPATH = EsJaasConfig.FILE_ROLE_MAPPING.getKey();

	private static boolean Initialized = false;

	private static Properties Config = null;

	private DirContext adminConnection = null;

	private LDAPHelper helper;

	/** role map */
	private RoleMappingTable roleTable = null;

	/**
	 * Initialize login module
	 */
	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState,
			Map options) {
		if (EsGenuineLdapLoginModule.Config == null) {
			EsGenuineLdapLoginModule.Config = loadConfiguration(options);
			if (EsGenuineLdapLoginModule.Initialized == false) {
				EsLdapInformationManager.init(EsGenuineLdapLoginModule.Config);
				EsGenuineLdapLoginModule.Initialized = true;
			}
		}
		if (helper == null) {
			helper = new LDAPHelper(EsGenuineLdapLoginModule.Config);
		}
		if (roleTable == null) {
			roleTable = RoleMappingTable.createRoleMappingTable((String) options
					.get(EsGenuineLdapLoginModule.KEY_ROLEMAPFILEPATH));
		}

		super.initialize(subject, callbackHandler, sharedState,
				EsGenuineLdapLoginModule.Config);
		try {
			ensureAdminConnection(EsGenuineLdapLoginModule.Config);
		} catch (NamingException ne) {
			ne.printStackTrace(System.out);
			ne.printStackTrace(System.err);

			LogRecord r = new LogRecord(Level.SEVERE, "");
			r.setThrown(ne);
		}
	}

	/**
	 * ensure Admin Connection
	 * 
	 * @param config
	 * @throws NamingException
	 */
	private void ensureAdminConnection(Properties config)
			throws NamingException {
		if (adminConnection == null) {
			adminConnection = helper.getConnection();
		}
	}

	/**
	 * load LDAP configuration
	 * 
	 * @param options
	 * @return
	 */
	public Properties loadConfiguration(Map options) {
		Properties result = new Properties();
		try {
			String filePath = (String) options.get(EsGenuineLdapLoginModule.KEY_FILEPATH);
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			result.loadFromXML(fis);
			fis.close();
		} catch (FileNotFoundException fnfe) {
			/* Load configuration from options */
			result.putAll(options);
		} catch (InvalidPropertiesFormatException ipfe) {
			/* Load configuration from options */
			result.putAll(options);
		} catch (IOException ioe) {
			/* Load configuration from options */
			result.putAll(options);
		}
		return result;
	}

	/*
	 * Authenticate the user at the LDAPv3 server.
	 */
	@Override
	public boolean login() throws LoginException {
		boolean result = false;
		if (getCallbackHandler() == null) {
			if (EsGenuineLdapLoginModule.logger.isLoggable(Level.FINER)) {
				EsGenuineLdapLoginModule.logger.fine("Callback handler was null.");
			}
			throw new LoginException("No callback handler found, this must be critical.");
		}
		try {
			Callback[] callbacks = configureCallbacks();
			getCallbackHandler().handle(callbacks);

			String user = ((NameCallback) callbacks[0]).getName();
			Object cred = ((ObjectCallback) callbacks[1]).getObject();
			if (user == null || cred == null) {
				setAuthenticated(false);
				return isAuthenticated();
			}

			// check whether the user is cached EsLdapInformationManager
			EsLdapInformationManager.UserInformation info = EsLdapInformationManager
					.getInstance().get(user, cred.toString());
			if (info != null) {
				// cast List<String> to List<Object>; the credential goes into the Subject, which refuses null since Java 9
				UserInfo userInfo = new UserInfo(info.getId(), Credential.getCredential(cred.toString()), new ArrayList<Object>(info
						.getRoles()));
				JAASUserInfo jaasInfo = new JAASUserInfo(userInfo);
				setCurrentUser(jaasInfo);
				result = true;
				setAuthenticated(result);
			} else {
				// bind as admin user to get the link to the user DN
				ensureAdminConnection(EsGenuineLdapLoginModule.Config);
				result = processBinding(user, cred);
			}
		} catch (UnsupportedCallbackException uce) {
			// Intentionally left blank. Just ignore it.
		} catch (IOException ioe) {
			// Wrap this exception into LoginException and throw it further.
			LoginException le = new LoginException("IOException"
					+ " occurred during login processing: " + ioe.getMessage());
			if (EsGenuineLdapLoginModule.logger.isLoggable(Level.WARNING)) {
				LogRecord r = new LogRecord(Level.WARNING, le.getMessage());
				r.setThrown(le);
				EsGenuineLdapLoginModule.logger.log(r);
			}
			throw le;
		} catch (NamingException ne) {
			LoginException le = new LoginException("NamingException"
					+ " occurred during login processing: " + ne.getMessage());
			if (EsGenuineLdapLoginModule.logger.isLoggable(Level.WARNING)) {
				LogRecord r = new LogRecord(Level.WARNING, le.getMessage());
				r.setThrown(le);
				EsGenuineLdapLoginModule.logger.log(r);
			}
			throw le;
		} catch (Throwable t) {
			LoginException le = new LoginException("Unknown throwable"
					+ " occurred during login processing: " + t.getMessage());
			if (EsGenuineLdapLoginModule.logger.isLoggable(Level.WARNING)) {
				LogRecord r = new LogRecord(Level.WARNING, le.getMessage());
				r.setThrown(le);
				EsGenuineLdapLoginModule.logger.log(r);
			}
			throw le;
		}
		return result;
	}

	/**
	 * abort
	 */
	@Override
	public boolean abort() throws LoginException {
		if (adminConnection != null) {
			try {
				adminConnection.close();
			} catch (NamingException ne) {
				throw new LoginException(
						"NamingException occurred during closing admin connection "
								+ ne.getMessage());
			} finally {
				adminConnection = null;
			}
		}
		return super.abort();
	}

	/**
	 * commit
	 */
	@Override
	public boolean commit() throws LoginException {
		if (adminConnection != null) {
			try {
				adminConnection.close();
			} catch (NamingException ne) {
				throw new LoginException(
						"NamingException occurred during closing admin connection "
								+ ne.getMessage());
			} finally {
				adminConnection = null;
			}
		}
		return super.commit();
	}

	/**
	 * retrieve the roles (as strings) for the given user name and set
	 */
	@Override
	public UserInfo getUserInfo(final String username) throws Exception {
		List<String> roleList = new ArrayList<String>();
		Set<String> rolesForGroups = roleTable.getRolesForUser(username);
		roleList.addAll(rolesForGroups);

		return new UserInfo(username, null, roleList);
	}

	/*
	 * Perform a LDAPv3 bind operation with the DN looked up for the given username and the password.
	 */
	@SuppressWarnings("unchecked")
	protected boolean processBinding(String username, Object pwdObj)
			throws LoginException, NamingException {
		boolean bindingResult = false;
		// look up the user first to get the corresponding user DN
		String dn = helper.getUserDN(adminConnection, username);
		// user found and set up the DirContext for the user
		DirContext userConnection = helper.getConnection(dn, pwdObj.toString());
		String usernameResolved = username;
		try {
			try {
				if (helper.hasUserRdn()) {
					usernameResolved = helper.getUserRdn(userConnection, username);
					if (usernameResolved == null) {
						usernameResolved = username;
					}
				} else {
					helper.getUserDN(userConnection, username);
				}
				bindingResult = true;
			} catch (NamingException ne) {
				// user found but unable to connect to retrieve userid
				if (EsGenuineLdapLoginModule.logger.isLoggable(Level.FINER)) {
					LogRecord r = new LogRecord(Level.FINE,
							"LDAP login module failed to bind the user: " + username
									+ helper.toString());
					r.setThrown(ne);
					EsGenuineLdapLoginModule.logger.log(r);
				}
			}
		} finally {
			userConnection.close();
		}

		if (bindingResult) {
			// user is valid, try to get roles
			Set<String> roleSet = new HashSet<String>();

			Set<String> rolesForUser = roleTable.getRolesForUser(username);
			roleSet.addAll(rolesForUser);

			// extract groups for the connected user
			if (helper.isReadyForGroupExtraction()) {
				try {
					Set<String> groups = helper.getGroupsForUser(adminConnection, dn);

					// add possible Roles
					for (String g : groups) {
						Set<String> rolesForGroup = roleTable.getRolesForUser(g);
						roleSet.addAll(rolesForGroup);

					}
				} catch (NamingException ne) {
					if (EsGenuineLdapLoginModule.logger.isLoggable(Level.FINE)) {
						LogRecord r = new LogRecord(Level.FINE,
								"LDAP login module failed to extract groups. "
										+ helper.toString());
						r.setThrown(ne);
						EsGenuineLdapLoginModule.logger.log(r);
					}
				}
			}
			// define UserInfo

			// the credential goes into the Subject, which refuses null since Java 9
			UserInfo userinfo = new UserInfo(usernameResolved, Credential.getCredential(pwdObj.toString()), new ArrayList<Object>(roleSet));
			JAASUserInfo currentUser = new JAASUserInfo(userinfo);
			setCurrentUser(currentUser);
			// cache the role information for future retrieval
			EsLdapInformationManager cache = EsLdapInformationManager.getInstance();
			if (cache.get(username, pwdObj.toString()) == null) {
				EsLdapInformationManager.UserInformation ui = cache.new UserInformation(
						usernameResolved, roleSet);
				cache.put(username, pwdObj.toString(), ui);
			}
			if (EsGenuineLdapLoginModule.logger.isLoggable(Level.FINER)) {
				StringBuilder buf = new StringBuilder();
				for (String r : roleSet) {
					buf.append(" / ");
					buf.append(r);
				}
				EsGenuineLdapLoginModule.logger.log(Level.FINER,
						"Extracted roles are: " + buf.toString());
			}
		}

		setAuthenticated(bindingResult);
		return isAuthenticated();
	}
}
