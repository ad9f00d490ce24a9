package com.ibm.es.security.jaas;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;

import javax.security.auth.login.Configuration;
import java.security.URIParameter;

/**
 * Test helper: the installation layout of 020_security (020_security/src/main/install) with its
 * directory server, an in-memory LDAP server on a free loopback port (o=es: user alice/alicepw in
 * group admins, bind user cn=binder,o=es/binder), and the JAAS login configuration of jaas.conf
 * pointed at copies of esldap.xml and rolemap.xml that name that port. One per JVM: the LDAP
 * login module keeps the configuration it read first.
 */
public class SecurityTestSystem
{
	public static final String INSTALL = "020_security/src/main/install";

	public static File dir;
	public static int ldapPort;
	private static InMemoryDirectoryServer ldap;

	public static synchronized void start() throws Exception
	{
		if (ldap != null)
			return;
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=es");
		config.addAdditionalBindCredentials("cn=binder,o=es", "binder");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.add("dn: o=es", "objectClass: organization", "o: es");
		ldap.add("dn: ou=people,o=es", "objectClass: organizationalUnit", "ou: people");
		ldap.add("dn: uid=alice,ou=people,o=es", "objectClass: inetOrgPerson", "uid: alice", "cn: Alice", "sn: Example",
				"userPassword: alicepw");
		ldap.add("dn: ou=groups,o=es", "objectClass: organizationalUnit", "ou: groups");
		ldap.add("dn: cn=admins,ou=groups,o=es", "objectClass: groupOfNames", "cn: admins",
				"member: uid=alice,ou=people,o=es");
		ldap.startListening();
		ldapPort = ldap.getListenPort();

		dir = Files.createTempDirectory("es-security").toFile();
		String ldapXml = read(INSTALL + "/config/esldap.xml").replace(">10389<", ">" + ldapPort + "<");
		write(new File(dir, "esldap.xml"), ldapXml);
		write(new File(dir, "ltpa.xml"), read(INSTALL + "/config/ltpa.xml").replace(":10389<", ":" + ldapPort + "<"));
		String jaas = read(INSTALL + "/jaas.conf").replace(INSTALL + "/config/esldap.xml", path("esldap.xml"));
		write(new File(dir, "jaas.conf"), jaas);

		System.setProperty("ES_CFG", new File(INSTALL + "/es.cfg").getAbsolutePath());
		// the data listener's clients, in the configuration directory of the es.cfg in force (another
		// test of this JVM may have read its own es.cfg first)
		File clients = new File(com.ibm.es.control.common.Env.getConfigRoot(), "datalistener/dlAuthentication.prp");
		if (!clients.exists())
		{
			clients.getParentFile().mkdirs();
			write(clients, read(INSTALL + "/config/datalistener/dlAuthentication.prp"));
		}
		Configuration.setConfiguration(Configuration.getInstance("JavaLoginConfig",
				new URIParameter(new File(dir, "jaas.conf").toURI())));
		// the JVM's "IBMJCE" provider (stand-in in stubs/) for the LTPA key store
		if (Security.getProvider("IBMJCE") == null)
			Security.addProvider(new jce.standin.IBMJCE());
	}

	public static String path(String name)
	{
		return new File(dir, name).getAbsolutePath().replace('\\', '/');
	}

	private static String read(String path) throws Exception
	{
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	private static void write(File file, String text) throws Exception
	{
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
