/*
 * Logs in through JAAS LoginContext with the EsAdmin, EsLdap and DataListener entries of the
 * configuration that SecurityTestSystem installs. It reads the role names from the JAASRole
 * principals of the resulting subject and checks that each entry refuses a wrong password.
 */
package com.ibm.es.security.jaas;

import static org.junit.Assert.*;

import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.plus.jaas.JAASRole;

/**
 * The login modules of jaas.conf with EsCallbackHandler: a right and a wrong password each.
 */
public class LoginModulesTest
{
	@BeforeClass
	public static void system() throws Exception
	{
		SecurityTestSystem.start();
	}

	/**
	 * LoginContext.login throws LoginException on refusal, so a subject is returned only after a
	 * successful login.
	 */
	private static Subject login(String entry, String user, String password) throws LoginException
	{
		EsCallbackHandler handler = new EsCallbackHandler();
		handler.setUserName(user);
		handler.setCredential(password);
		LoginContext context = new LoginContext(entry, handler);
		context.login();
		return context.getSubject();
	}

	/**
	 * Only JAASRole principals count; user principals in the subject are ignored.
	 */
	private static Set<String> roles(Subject subject)
	{
		Set<String> roles = new HashSet<String>();
		for (Principal p : subject.getPrincipals(JAASRole.class))
			roles.add(p.getName());
		return roles;
	}

	/**
	 * Passes only when LoginException is thrown; the AssertionError from fail is not caught, so a
	 * login that succeeds fails the test.
	 */
	private static void refused(String entry, String user, String password)
	{
		try
		{
			login(entry, user, password);
			fail(entry + " let " + user + " in with a wrong password");
		}
		catch (LoginException expected)
		{
		}
	}

	@Test
	public void administratorOfEsCfg() throws Exception
	{
		// The es.cfg administrator gets both ESAdmin and ESUser.
		Set<String> roles = roles(login("EsAdmin", "esadmin", "esadmin"));
		assertTrue(roles.contains("ESAdmin"));
		assertTrue(roles.contains("ESUser"));
		refused("EsAdmin", "esadmin", "wrong");
	}

	@Test
	public void directoryUserWithGroupRoles() throws Exception
	{
		// The wrong password is tried both before and after a successful login, so an earlier
		// success cannot let a later wrong password through.
		refused("EsLdap", "alice", "wrong");
		// ESAdmin comes from the user's group "admins" (rolemap.xml)
		Set<String> roles = roles(login("EsLdap", "alice", "alicepw"));
		// Exactly these two roles: ESUser plus ESAdmin from the group.
		assertEquals(new HashSet<String>(java.util.Arrays.asList("ESUser", "ESAdmin")), roles);
		refused("EsLdap", "alice", "wrong");
	}

	@Test
	public void dataListenerClient() throws Exception
	{
		assertEquals(java.util.Collections.singleton("DataListener"), roles(login("DataListener", "dluser", "dlpass")));
		refused("DataListener", "dluser", "wrong");
		// A known password under an unknown user name is refused as well.
		refused("DataListener", "nobody", "dlpass");
	}
}
