/*
 * Builds a test system, starts a Derby network server process that authenticates through the
 * product's authenticator, and derives the JDBC URL from BackupAndRestore's own database name
 * constant. The single test creates a table and checks that a wrong password is refused. It then
 * inserts a row, runs a backup as a separate process, adds a row, runs a restore, and counts the
 * rows after one more insert. Derby is stopped once, after all tests.
 */
package com.ibm.es.control.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * BackupAndRestore against a Derby network server on loopback that authenticates through
 * config/DerbyAuthenticator: a backup taken, a row added, the restore brings the backup back.
 */
public class BackupAndRestoreTest {
    private static CclTestSystem sys;
    private static Process derby;
    private static int derbyPort;
    private static String dbUrl;

    @BeforeClass
    public static void startDerby() throws Exception {
        sys = new CclTestSystem("backup");
        derbyPort = CclTestSystem.freePort();
        String dataDir = sys.root.toAbsolutePath().resolve("derby").toString();
        // Keeps the last non-blank token after the final line break of the tool's output; for
        // "banner\nABC\n" this gives "ABC". Output without a line break does not match and is only
        // trimmed.
        String encrypted = sys.run("com.ibm.es.util.EncryptPassword", "esadmin").replaceAll("(?s).*\\n(\\S+)\\s*$", "$1").trim();
        // Written before Derby starts, since every process started through the test system is
        // pointed at this es.cfg.
        sys.addCfg("\nPassword=" + encrypted + "\nDerbyServerHostName=127.0.0.1\nDerbyServerPort=" + derbyPort
            + "\nDerbyDataDirectory=" + dataDir + "\n");
        // startServer returns only once the port accepts connections, so the test can connect at
        // once.
        derby = sys.startServer(derbyPort, "derby.out",
            "-Dderby.system.home=" + dataDir,
            "-Dderby.authentication.provider=com.ibm.es.control.config.DerbyAuthenticator",
            "-Dderby.connection.requireAuthentication=true",
            "org.apache.derby.drda.NetworkServerControl", "start", "-h", "127.0.0.1",
            "-p", Integer.toString(derbyPort), "-noSecurityManager");
        // Reflection reads the private static constant, so the test opens the same database the
        // tool backs up.
        Field f = BackupAndRestore.class.getDeclaredField("CONSTANT_ImcDbName");
        f.setAccessible(true);
        dbUrl = "jdbc:derby://127.0.0.1:" + derbyPort + "/" + dataDir + "/" + f.get(null);
    }

    @AfterClass
    public static void stopDerby() {
        CclTestSystem.stop(derby);
    }

    /**
     * Appends create=true only for the first connection, which makes the database.
     */
    private static Connection connect(String password, boolean create) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "esadmin");
        p.setProperty("password", password);
        return DriverManager.getConnection(dbUrl + (create ? ";create=true" : ""), p);
    }

    /**
     * Opens a fresh connection per call, inserts one row and returns the new total, so each count
     * is the earlier contents plus one.
     */
    private static int rowsAfterInsert(int value) throws SQLException {
        try (Connection c = connect("esadmin", false); Statement s = c.createStatement()) {
            s.execute("INSERT INTO T VALUES (" + value + ")");
            ResultSet r = s.executeQuery("SELECT COUNT(*) FROM T");
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    public void backupThenRestore() throws Exception {
        try (Connection c = connect("esadmin", true); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE T (X INT)");
        }
        try {
            // A SQLException is the expected outcome; reaching fail means the wrong password was
            // accepted.
            connect("wrong", false).close();
            fail("the authenticator let a wrong password in");
        } catch (SQLException expected) {
        }
        assertEquals(1, rowsAfterInsert(1));
        String backupDir = sys.root.toAbsolutePath().resolve("backup").toString();
        new java.io.File(backupDir).mkdirs();
        // The output of both runs is kept and used as the assertion message.
        String out = sys.run("com.ibm.es.control.cmdline.BackupAndRestore", "-mode", "backup", "-component", "all", "-backupDir", backupDir);
        // At this point the backup holds 1 row and the live table 2; a correct restore drops back
        // to 1, so the next insert gives 2, not 3.
        assertEquals(2, rowsAfterInsert(2));
        out += sys.run("com.ibm.es.control.cmdline.BackupAndRestore", "-mode", "restore", "-component", "all", "-backupDir", backupDir);
        // the restored database holds the one row of the backup, plus this one
        assertEquals(out, 2, rowsAfterInsert(3));
    }
}
