/*
 * Tests the server's JAAS pieces: the JAAS configuration file reader, the command-line main of
 * PropertyFileLoginModule run against the admin authentication module, rollback when a later
 * module fails in commit, and an LDAP module bound to an in-memory directory. Each test installs
 * its own admin module on the shared AuthenticationManager singleton. The test that swaps the API
 * module puts the previous one back afterwards. A minimal config.xml and a key path in the class's
 * temporary folder are loaded once, before any test runs.
 */
package com.ibm.es.nuvo.jaas;

import static org.junit.Assert.*;

import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.AuthenticationModule;
import com.ibm.es.nuvo.authentication.LDAPAuthenticationModule;
import com.ibm.es.nuvo.authentication.PropertyFileAuthenticationModule;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.Encryption;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.*;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The JAAS configuration reader and the login module over the server's property-file and LDAP authentication. */
public class LoginModulesTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void configuration() throws Exception {
		File config = tmp.newFolder("config");
		Files.write(new File(config, "config.xml").toPath(), "<config><hostname>127.0.0.1</hostname></config>".getBytes("UTF-8"));
		GlobalConfiguration.initialize(new File(config, "config.xml").getPath());
		Encryption.loadDefaultKey(new File(config, "key.txt").getPath());
	}

	/**
	 * Runs the main and returns what it printed, decoded as UTF-8. System.out is restored in
	 * finally, so a main that throws does not leave later output captured.
	 */
	private static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			PropertyFileLoginModule.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void readsTheJaasConfiguration() throws Exception {
		File file = tmp.newFile("jaas.conf");
		// The block comment before the entry name and the debug=true option check that the reader
		// skips comments and turns options into a map. The printed form numbers the modules from
		// 0.
		Files.write(file.toPath(), ("/* admin */ WhitneyLogin {\n com.ibm.es.nuvo.jaas.PropertyFileLoginModule required debug=true;\n"
				+ " com.ibm.es.nuvo.jaas.ProxyLoginModule optional;\n};\n").getBytes("UTF-8"));
		String text = JaasConfigurationReader.read(file.getPath()).toString();
		assertTrue(text, text.contains("Login module 0: com.ibm.es.nuvo.jaas.PropertyFileLoginModule, LoginModuleControlFlag: required, {debug=true}"));
		assertTrue(text, text.contains("Login module 1: com.ibm.es.nuvo.jaas.ProxyLoginModule, LoginModuleControlFlag: optional"));
		// 'bogus' is none of the four JAAS control flags (required, requisite, sufficient,
		// optional), so read must throw.
		Files.write(file.toPath(), "WhitneyLogin { m bogus; };".getBytes("UTF-8"));
		try {
			JaasConfigurationReader.read(file.getPath());
			fail("an invalid control flag is read");
		} catch (Exception expected) {
		}
	}

	@Test
	public void propertyFileLoginTakesTheRightPasswordOnly() throws Exception {
		// The admin module holds the only valid pair, admin/secret. The users file passed as the
		// third argument is a new, empty file.
		AuthenticationManager.getInstance().setAdminModule(new PropertyFileAuthenticationModule("admin", "secret"));
		String users = tmp.newFile("users.properties").getPath();
		assertTrue(run("admin", "secret", users).contains("authentication successful"));
		assertTrue(run("admin", "wrong", users).contains("authentication unsuccessful"));
	}

	/** A login module whose commit fails after the modules before it have committed. */
	public static class FailingCommitModule implements LoginModule {
		public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
		}
		public boolean login() {
			return true;
		}
		/**
		 * Login has already succeeded for every module, so this failure makes LoginContext abort
		 * the whole login, including the module that committed before this one.
		 */
		public boolean commit() throws LoginException {
			throw new LoginException("commit failed");
		}
		public boolean abort() {
			return true;
		}
		public boolean logout() {
			return true;
		}
	}

	@Test
	public void aLoginThatFailsInCommitLeavesNoPrincipal() throws Exception {
		// The current API module is saved so the finally block can restore it on the shared
		// singleton.
		AuthenticationModule api = AuthenticationManager.getInstance().getApiModule();
		AuthenticationManager.getInstance().setAdminModule(new PropertyFileAuthenticationModule("admin", "secret"));
		AuthenticationManager.getInstance().setApiModule(new PropertyFileAuthenticationModule("admin", "secret"));
		try {
			// Each module under test runs in the same two-entry configuration: first the module
			// itself, then the failing one, both REQUIRED.
			for (Class<?> module : new Class<?>[] { PropertyFileLoginModule.class, ApiAuthMgrLoginModule.class }) {
				Map<String, Object> none = new HashMap<String, Object>();
				JaasConfiguration config = new JaasConfiguration();
				config.setAppConfigurationEntries("other", new AppConfigurationEntry[] {
						new AppConfigurationEntry(module.getName(), AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, none),
						new AppConfigurationEntry(FailingCommitModule.class.getName(), AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, none) });
				Subject subject = new Subject();
				// an application without an entry of its own logs in through the "other" entry
				LoginContext context = new LoginContext("search", subject, new PropertyFileLoginModule.UsernamePasswordHandler("admin", "secret"), config);
				try {
					context.login();
					fail("the login succeeded");
				} catch (LoginException expected) {
				}
				// No principal from the first module's commit may remain on the subject. The
				// assertion message names the module class, so a failure shows which module left
				// principals behind.
				assertTrue(module + " " + subject.getPrincipals(), subject.getPrincipals().isEmpty());
			}
		} finally {
			AuthenticationManager.getInstance().setApiModule(api);
		}
	}

	@Test
	public void ldapLoginBindsToTheDirectory() throws Exception {
		// Port 0 binds an ephemeral loopback port, so the test needs no external LDAP server and
		// no fixed port.
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(cfg);
		ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		// This entry has a userPassword, so a simple bind as its DN with 'secret' succeeds.
		ldap.add("dn: uid=admin,dc=example,dc=com", "objectClass: account", "objectClass: simpleSecurityObject", "uid: admin",
				"userPassword: secret");
		ldap.startListening();
		try {
			String dn = "uid=admin,dc=example,dc=com";
			// The port is the one the listener actually bound, passed as a string.
			LDAPAuthenticationModule module = new LDAPAuthenticationModule(dn, "127.0.0.1", String.valueOf(ldap.getListenPort()), "secret");
			AuthenticationManager.getInstance().setAdminModule(module);
			assertTrue(run(dn, "secret", "unused").contains("authentication successful"));
			try {
				// validate is called directly to show that a wrong password fails with
				// UserIdPasswordException. The main is then checked for the same case.
				module.validate(dn, "wrong");
				fail("a wrong password binds");
			} catch (UserIdPasswordException expected) {
			}
			assertTrue(run(dn, "wrong", "unused").contains("authentication unsuccessful"));
		} finally {
			// shutDown(true) also closes open client connections, so the listener goes away even
			// when an assertion above has failed.
			ldap.shutDown(true);
		}
	}
}
