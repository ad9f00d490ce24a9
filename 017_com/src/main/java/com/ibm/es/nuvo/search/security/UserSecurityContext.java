package com.ibm.es.nuvo.search.security;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.authentication.LocalOSAuthenticationModule;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.DomainValidationException;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;

import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.security.Permission;
import com.ibm.supa.security.UsernamePasswordCredential;

import java.util.ArrayList;
import java.util.List;

public class UserSecurityContext {

	/**
	 * Attribute which holds the copyright
	 */
	private static final String copyright =
		"Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise" +
		" divested of its trade secrets, irrespective of what has been" +
		" deposited with the U.S. Copyright Office.";

	private static String FULL_TOKEN = "|0";
	private static String PARTIAL_TOKEN = "|1";
	
	private static String SECURITY_LEVEL_2 = "|2";
	private static String SECURITY_LEVEL_1 = "|1";
	private static String SECURITY_LEVEL_UNKNOWN = "|0";

	private static String [] securityLevels =  {SECURITY_LEVEL_UNKNOWN, SECURITY_LEVEL_1, SECURITY_LEVEL_2};

	private UserPasswordCredential authenticatedCredential = null;
	private List<Identity> identities = new ArrayList<Identity>();


	public UserSecurityContext(String userId, String password) throws DomainValidationException,
			UserIdPasswordException {

		// validate the user and get their security groups
		DSSecurityManager dssm = GlobalSystem.getSingleInstance()
				.getGlobalCrawlerManager().getSecurityManager();

		List<SecurityDomain> domains;

		// we need to do the following
		// 1. validate that the user exists or that the password matches
		// 2. get the security domain of the user
		// 3. get the groups of the user

		domains = dssm.getAllDomainNames();
		// if there are none known, then there is something wrong with the
		// installation.
		if (domains.size() <= 0) {
			Message msg = new Message("C3803E.CRWL_SECURITY_DOMAINS_NOT_FOUND");
			throw new DomainValidationException(msg);
		}

		// only the first security domain is used

		UserPasswordCredential cred = new UserPasswordCredential();
		cred.setUsername(LocalOSAuthenticationModule
				.getFullyQualifiedUserId(userId));
		cred.setPassword(password);

		IdentityContext ic = new IdentityContext();

		ic.setDomain(domains.get(0));
		ic.setCredential(cred);
		// the credential needs to be validated to exist or password matches
		// based on implementation
		if (!dssm.validateUserInformation(ic).isValid())
			throw new UserIdPasswordException(null);

		UserGroupInformationList lgroups = dssm.getUserGroupInformationList(ic);
		ic.setUserGroupInformationList(lgroups);
		identities.add(ic);
		authenticatedCredential = cred;
	}

	public String getAuthenticatedUserId() {
		return authenticatedCredential.getUsername();
	}

	/**
	 * Whether the user holds the permission on the collection: the permissions module that the
	 * code-search configuration's authentication module makes for this user's credential, over the
	 * collection's user authorization lookup.
	 */
	public boolean hasPermission(String collectionId, Permission.User permission) {
		final UserPasswordCredential cred = authenticatedCredential;
		UsernamePasswordCredential credential = new UsernamePasswordCredential() {
			public String getUsername() { return cred.getUsername(); }
			public String getPassword() { return cred.getPassword(); }
		};
		return ConfigurationLoader.getGlobalConfig().getAuthenticationModule().createPermissionsModule(credential)
				.loadUserPermissions(ConfigurationLoader.getAnalysisScopeConfig(collectionId).getUserAuthLocationLookup())
				.contains(permission);
	}

	public List<Identity> getIdentities() {
		return identities;
	}

	// helper routine to generate the named token
	public static String generateACLToken(String text, int level, boolean partial) {
		StringBuffer token = new StringBuffer();
		token.append(text);
		token.append(securityLevels[level]);
		token.append(partial?PARTIAL_TOKEN:FULL_TOKEN);
		return token.toString();
	}
	
	
	/**
	 * Return String for identity context
	 */
	public String toString() {
		String text = "";
		for (Identity id : identities)  {
			text += id;
		}
		return text;
	}
}
