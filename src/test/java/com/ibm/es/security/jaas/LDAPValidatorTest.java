/*
 * Starts the shared security system once, then checks LDAPValidator against the in-memory
 * directory: binding to the server, discovering entries, validating a user's login and finding the
 * user's groups, with a wrong password refused where tried. The second test puts a user into the
 * EsLdapInformationManager cache and reads it back by user and password.
 */
package com.ibm.es.security.jaas;

import static org.junit.Assert.*;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.jaas.validate.EntryDiscoveryParams;
import com.ibm.es.security.jaas.validate.EntryDiscoveryResult;
import com.ibm.es.security.jaas.validate.GroupEntryValidationParams;
import com.ibm.es.security.jaas.validate.ServerValidationParams;
import com.ibm.es.security.jaas.validate.ServerValidationResult;
import com.ibm.es.security.jaas.validate.UserEntryValidationParams;
import com.ibm.es.security.jaas.validate.UserEntryValidationResult;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Directory part: LDAPValidator against the loopback directory server, and the user
 * cache EsLdapInformationManager.
 */
public class LDAPValidatorTest
{
	@BeforeClass
	public static void system() throws Exception
	{
		SecurityTestSystem.start();
	}

	/**
	 * The port is only known after SecurityTestSystem.start has run; only the bind password varies
	 * between calls.
	 */
	private static ServerValidationParams server(String password)
	{
		ServerValidationParams params = new ServerValidationParams();
		params.setHost("127.0.0.1");
		params.setPort(String.valueOf(SecurityTestSystem.ldapPort));
		params.setBindDn("cn=binder,o=es");
		params.setBindPassword(password, false);
		return params;
	}

	@Test
	public void validateDiscoverUserAndGroup()
	{
		LDAPValidator validator = new LDAPValidator();
		assertTrue(validator.validateServer(server("binder")).isValid());
		ServerValidationResult refused = validator.validateServer(server("wrong"));
		assertFalse(refused.isValid());
		// A wrong bind password is reported with the authentication-failed code, not just as
		// invalid.
		assertEquals(Codes.ES_ERR_LDAP_AUTHENTICATION_FAILED, refused.getErrorMessage().getOzeMessageCode());

		EntryDiscoveryParams discovery = new EntryDiscoveryParams();
		discovery.setDn("o=es");
		discovery.setFilter("(objectClass=inetOrgPerson)");
		discovery.setNumMaxResult(10);
		// Under o=es only alice is an inetOrgPerson, so discovery finds exactly one entry.
		EntryDiscoveryResult found = validator.discoverEntries(server("binder"), discovery);
		assertFalse(found.hasError());
		assertEquals(1, found.getEntries().size());
		assertEquals("uid=alice,ou=people,o=es", found.getEntries().get(0).getFqdn());

		UserEntryValidationParams user = new UserEntryValidationParams();
		user.setBaseDNForUser("ou=people,o=es");
		user.setAttNameForLoginID("uid");
		user.setAttNameForWebUserName("uid");
		user.setObjectClassForUser("inetOrgPerson");
		user.setValidateLoginID("alice");
		user.setValidatePassword("alicepw");
		UserEntryValidationResult userResult = validator.validateUserEntry(server("binder"), user);
		assertTrue(userResult.isAuthenticated());
		assertEquals("uid=alice,ou=people,o=es", userResult.getUserFQDN());
		user.setValidatePassword("wrong");
		// A wrong user password with the right bind is not authenticated.
		assertFalse(validator.validateUserEntry(server("binder"), user).isAuthenticated());
		// With the bind password also wrong, the result carries the authentication-failed code.
		assertEquals(Codes.ES_ERR_LDAP_AUTHENTICATION_FAILED,
				validator.validateUserEntry(server("wrong"), user).getErrorMessage().getOzeMessageCode());

		GroupEntryValidationParams group = new GroupEntryValidationParams();
		group.setBaseDNForGroup("ou=groups,o=es");
		group.setAttNameForGroupID("cn");
		group.setAttNameForMember("member");
		group.setObjectClassForGroup("groupOfNames");
		group.setValidateUserFQDN("uid=alice,ou=people,o=es");
		// admins is the only groupOfNames that lists alice as a member, and its cn is the group id
		// returned.
		assertEquals(Collections.singletonList("admins"), validator.validateGroupEntry(server("binder"), group).getGroups());
	}

	@Test
	public void informationManagerCachesByUserAndPassword()
	{
		// getInstance is shared, so entries put here can be seen by anything else in this JVM that
		// uses the cache.
		EsLdapInformationManager cache = EsLdapInformationManager.getInstance();
		// UserInformation is an inner class, so it is created through the cache instance.
		cache.put("bob", "bobpw", cache.new UserInformation("bob", Collections.singleton("ESUser")));
		assertEquals("bob", cache.get("bob", "bobpw").getId());
		// The password is part of the lookup: the same user with another password misses.
		assertNull(cache.get("bob", "other"));
	}
}
