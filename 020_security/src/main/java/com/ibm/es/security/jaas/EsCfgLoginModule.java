/*
 * Authenticates only the single administrator account configured in Env, and grants it the default
 * roles, the mapped roles and the ESADMIN privilege. initialize must run first because it loads
 * the role mapping table that getUserInfo reads. getUserInfo obtains the password through a
 * callback and stores the input in instance fields. It returns a UserInfo whose Credential
 * compares that input with Env's user id and encrypted password when check is called.
 */
package com.ibm.es.security.jaas;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.jetty.common.EsJaasConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oze.api.common.ApplicationPrivileges;
import com.ibm.es.oze.api.common.RoleMappingTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;

import org.mortbay.jetty.plus.jaas.spi.AbstractLoginModule;
import org.mortbay.jetty.plus.jaas.spi.UserInfo;
import org.mortbay.jetty.security.Credential;

/**
 * This class provides special configuration login module.<br/>
 * {@link Env#getUserId()} is the ID for this module. <br/>
 * The password is stored encrypted.
 * 
 */
public class EsCfgLoginModule extends AbstractLoginModule {

	private static final String PARAM_PASSWORD = "password";

	/**
	 * Both values are read once, when each instance is constructed.
	 */
	private final String ESADMIN_USER_ID = Env.getUserId();
	private final String ESADMIN_ENCRYPTED_PASSWORD = Env.getPassword();

	// variables set as effective for each callback call
	private String inputUserId;
	/**
	 * Overwritten on each getUserInfo call; the Credential reads these fields when check runs, so
	 * it uses this instance's latest input.
	 */
	private String inputPassword;

	/** role map */
	private RoleMappingTable roleTable;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState,
			Map options) {
		super.initialize(subject, callbackHandler, sharedState, options);
		// This fallback name is kept when the configured file name lookup throws BaseException.
		String roleMapFile = "rolemap.xml";
		try {
			roleMapFile = EsJaasConfig.FILE_ROLE_MAPPING.getDefaultValue();
		} catch (BaseException e) {

		}
		String roleMapFilePath = Env.getConfigRoot() + Env.file_separator + roleMapFile;
		roleTable = RoleMappingTable.createRoleMappingTable(roleMapFilePath);

	}

	/**
	 * retrieve the information for the given user name
	 * 
	 * @see org.mortbay.jetty.plus.jaas.spi.AbstractLoginModule#getUserInfo(java.lang.String)
	 */
	@Override
	public UserInfo getUserInfo(final String username) throws Exception {
		// do callback handler to get password
		final Callback[] callbacks = new Callback[1];
		callbacks[0] = new PasswordCallback(PARAM_PASSWORD, false);
		getCallbackHandler().handle(callbacks);
		final char[] password = ((PasswordCallback) callbacks[0]).getPassword();
		inputPassword = new String(password);
		inputUserId = username;

		List<String> rolenames = new ArrayList<String>();

		// first, set up default role to get all right for them.
		String input = EsJaasConfig.DefaultRoles.getDefaultValue();

		if (input != null) {
			// Splits on commas and trims each token, so "a, b" gives a and b; empty tokens between
			// commas are skipped and duplicates are kept.
			StringTokenizer tokenizer = new StringTokenizer(input, ",");
			while (tokenizer.hasMoreTokens()) {
				rolenames.add(tokenizer.nextToken().trim());
			}
		}

		Set<String> rolesForGroups = roleTable.getRolesForUser(username);
		rolenames.addAll(rolesForGroups);

		// Added for every user name; only the credential check limits login to the administrator
		// id.
		rolenames.add(ApplicationPrivileges.ESADMIN.getResourceKey());

		return new UserInfo(inputUserId, new Credential() {
			public boolean check(Object credentials) {
				try {
					// check user
					if (!inputUserId.equals(ESADMIN_USER_ID)) {
						return false;
					}
					// check password
					String encryptedInputPassword;
					// Any exception in this block, such as one from encryption, prints its trace
					// and makes check return false.
					encryptedInputPassword = Cryption.encrypt(inputPassword);
					if (!encryptedInputPassword.equals(ESADMIN_ENCRYPTED_PASSWORD)) {
						return false;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					return false;
				}
				return true;
			}
		}, rolenames);
	}
}
