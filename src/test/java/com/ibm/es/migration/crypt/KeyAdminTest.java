/*
 * Each test gets a fresh node copy and a Derby network server on a free loopback port. es.cfg is
 * pointed at that server, and imc.sql is loaded into the credentials database. The test runs
 * KeyAdmin through ExampleNode.run with "Yes" as input. It then reads es.cfg, esldap.xml and
 * alice's ESUSER row again and decrypts each one with the new key. Last, it runs
 * MigrateUserCredentials migrate, restore and clean against a backup folder. The server is shut
 * down after every test.
 */
package com.ibm.es.migration.crypt;

import static org.junit.Assert.*;

import com.ibm.es.migration.ExampleNode;
import com.ibm.es.oss.Cryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * On a copy of the example node (016_migration/src/main/install) with its user
 * credentials database on a Derby network server on loopback: KeyAdmin makes a new key and
 * MigrateESPassword re-encrypts es.cfg, the LDAP source's esldap.xml and the ESUSER credentials,
 * all still readable with the new key; MigrateUserCredentials restore puts a backup back.
 */
public class KeyAdminTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File node;
	private NetworkServerControl derby;
	private String url;

	@Before
	public void node() throws Exception
	{
		node = ExampleNode.copy(tmp.newFolder("node"));
		int port;
		// Binding to port 0 lets the system choose a free loopback port. The socket is closed at
		// once so Derby can bind that port.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			port = s.getLocalPort();
		}
		File derbyDir = new File(node, "data/derby");
		derbyDir.mkdirs();
		new File(node, "tmp").mkdirs();
		// es.cfg is rewritten to name this port and the absolute data directory. This way the
		// tools run on the node reach the same database the test reads.
		ExampleNode.edit(node, "es.cfg", "DerbyServerPort=1527", "DerbyServerPort=" + port);
		ExampleNode.edit(node, "es.cfg", "DerbyDataDirectory=data/derby", "DerbyDataDirectory=" + derbyDir.getAbsolutePath());

		derby = new NetworkServerControl(InetAddress.getLoopbackAddress(), port);
		derby.start(new PrintWriter(System.out));
		// Polls up to 50 times at 100 ms, about 5 seconds in all. If the server never answers, the
		// loop ends without error and the connection below fails instead.
		for (int i = 0; i < 50; i++)
		{
			try
			{
				derby.ping();
				break;
			}
			catch (Exception notYet)
			{
				Thread.sleep(100);
			}
		}
		// This is a client URL naming the database by absolute path. Only the first connection
		// adds create=true.
		url = "jdbc:derby://127.0.0.1:" + port + "/" + derbyDir.getAbsolutePath() + "/OmniFind_imc";
		try (Connection c = DriverManager.getConnection(url + ";create=true"); Statement s = c.createStatement())
		{
			// The script is split on semicolons. The (?m) flag lets the regex strip each line that
			// starts with --, and blank pieces, such as the one after the last semicolon, are
			// skipped.
			for (String sql : new String(Files.readAllBytes(new File(node, "imc.sql").toPath()), StandardCharsets.UTF_8).split(";"))
			{
				String statement = sql.replaceAll("(?m)^--.*$", "").trim();
				if (statement.length() > 0)
					s.execute(statement);
			}
		}
	}

	@After
	public void stop() throws Exception
	{
		// derby stays null if the setup method failed before it created the server.
		if (derby != null)
			derby.shutdown();
	}

	private Properties esCfg() throws Exception
	{
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(node, "es.cfg")))
		{
			p.load(in);
		}
		return p;
	}

	/**
	 * Returns the text of the first element marked encrypt="yes" in alice's CREDENTIALS value. The
	 * assertions fail if there is no such row or no such element.
	 */
	private String storedCredential() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT CREDENTIALS FROM ESUSER WHERE USERID='alice'"))
		{
			assertTrue(rs.next());
			Matcher m = Pattern.compile("encrypt=\"yes\">([^<]*)<").matcher(rs.getString(1));
			assertTrue(m.find());
			return m.group(1);
		}
	}

	/**
	 * Returns the first BindDNPassword value of the LDAP source's esldap.xml, or fails the test if
	 * none is present.
	 */
	private String bindPassword() throws Exception
	{
		String xml = new String(Files.readAllBytes(new File(node, "node/master_config/col1.ldap/esldap.xml").toPath()),
				StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("<BindDNPassword>([^<]*)<").matcher(xml);
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void newKeyAndEveryPasswordReencrypted() throws Exception
	{
		String oldKey = esCfg().getProperty("CK");
		String oldCredential = storedCredential();
		// "Yes\n" is supplied as standard input to answer the tool's confirmation.
		String out = ExampleNode.run(node, "Yes\n", KeyAdmin.class.getName(), "-f", "es.cfg", "-p", "esadmin", "newpassword", "-createKey");
		assertTrue(out, out.contains("Cleaned up Migration state files"));

		Properties cfg = esCfg();
		String newKey = cfg.getProperty("CK");
		assertNotEquals(oldKey, newKey);
		// After the run, CK holds the new key and OK holds the key it replaced.
		assertEquals(oldKey, cfg.getProperty("OK"));
		assertEquals("esadmin", Cryption.decrypt(cfg.getProperty("Password"), newKey));
		assertEquals("binder", Cryption.decrypt(bindPassword(), newKey));
		String newCredential = storedCredential();
		assertNotEquals(oldCredential, newCredential);
		assertEquals("esadmin", Cryption.decrypt(newCredential, newKey));
		// An empty tmp folder shows the migration state files were removed.
		assertEquals(0, new File(node, "tmp").list().length);

		// The tool on its own keeps a backup per user, restore puts it back, clean drops it
		File backups = new File(node, "credbackup");
		// Run alone, migrate changes alice's stored credential again and writes alice.bkup.
		// restore must bring back exactly the value from before migrate.
		ExampleNode.run(node, "", MigrateUserCredentials.class.getName(), "migrate", backups.getPath());
		assertTrue(new File(backups, "alice.bkup").isFile());
		assertNotEquals(newCredential, storedCredential());
		ExampleNode.run(node, "", MigrateUserCredentials.class.getName(), "restore", backups.getPath());
		assertEquals(newCredential, storedCredential());
		ExampleNode.run(node, "", MigrateUserCredentials.class.getName(), "clean", backups.getPath());
		assertFalse(new File(backups, "alice.bkup").exists());
	}
}
