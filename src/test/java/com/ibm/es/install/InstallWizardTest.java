/*
 * Drives the complete install and uninstall wizards in this JVM through Wizard.start, with every
 * host path taken under a scratch folder named by the wizard.host.root property. Console runs take
 * their answers from a replaced System.in and print to a captured System.out; silent runs read an
 * options file of variables instead. setUp and tearDown swap the standard streams, so each test
 * starts with its own captured output and the real streams come back afterwards.
 */
package com.ibm.es.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Wizard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The installer's wizard (install.beans, uninstall.beans) on a scratch host root. */
public class InstallWizardTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File host;
    /**
     * The real streams, kept so that tearDown can restore them.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    /**
     * Collects the console output of one test, so the test can search it for the message ids the
     * wizard prints.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        host = tmp.newFolder("host");
        // The tests look for all of the wizard's output under this folder, e.g. host/home/esdata
        // for the node.
        System.setProperty("wizard.host.root", host.getPath());
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        System.setIn(in);
        System.setOut(out);
    }

    private int console(String answers, String... args) throws Exception {
        // Each newline ends one reply, and the wizard reads the replies in order from this stream.
        System.setIn(new ByteArrayInputStream(answers.getBytes("UTF-8")));
        return Wizard.start(args);
    }

    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        try (InputStream s = new java.io.FileInputStream(f)) {
            p.load(s);
        }
        return p;
    }

    private File options(String port) throws Exception {
        File f = tmp.newFile();
        // The variables give the host, the port, the user id with its password twice and the flag
        // to create the user. Only the port changes between tests, e.g. 80 tests the lower limit.
        Files.write(f.toPath(), ("-V CURRENT_HOSTNAME=\"localhost\"\n-V CURRENT_PORT=\"" + port + "\"\n"
            + "-V OF_UID=\"esadmin\"\n-V OF_PW=\"pw1\"\n-V OF_CONFIRM=\"pw1\"\n-V OF_CREATE_UID=\"true\"\n").getBytes());
        return f;
    }

    @Test
    public void consoleInstallAsksAgainAfterAnEmptyUserIdAndWritesTheLayout() throws Exception {
        // Welcome, install type, host (port 6103), user: empty first, then esadmin; folders; summary; final
        String answers = "\n\n\n\n6103\n\n\n" + "\n\n\n\n\n" + "esadmin\npw1\npw1\n\n\n" + "\n\n\n" + "\n" + "\n";
        assertEquals(0, console(answers, "-console"));
        // The empty user id is expected to print the message FFQK0028E before esadmin is accepted.
        assertTrue(printed.toString("UTF-8").contains("FFQK0028E"));
        File node = new File(host, "home/esdata");
        Properties cfg = load(new File(node, "nodeinfo/es.cfg"));
        assertEquals(node.getPath(), cfg.getProperty("NodeDirectory"));
        // The port typed at the host prompt is expected in es.cfg as CCLPort and in nodes.ini as
        // node1.port.
        assertEquals("6103", cfg.getProperty("CCLPort"));
        assertEquals("esadmin", cfg.getProperty("User"));
        Properties nodes = load(new File(node, "master_config/nodes.ini"));
        // The single node is expected to get all three roles.
        assertEquals("controller,crawler,search", nodes.getProperty("node1.role"));
        assertEquals("6103", nodes.getProperty("node1.port"));
    }

    @Test
    public void silentInstallThenUninstall() throws Exception {
        // Empty input, so the silent run must not need any answer from the console.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        assertEquals(0, Wizard.start(new String[] {"-silent", "-options", options("6104").getPath()}));
        File nodes = new File(host, "home/esdata/master_config/nodes.ini");
        assertEquals("6104", load(nodes).getProperty("node1.port"));
        assertTrue(new File(host, "vpd/vpd.properties").isFile());
        // The install is expected to add its product key to vpd.properties, and the uninstall
        // below then removes it.
        assertTrue(load(new File(host, "vpd/vpd.properties")).containsKey("Enterprise Search"));
        // the account asked for ("create a new ID") exists on the host
        assertTrue(new String(Files.readAllBytes(new File(host, "etc/passwd").toPath())).startsWith("esadmin:"));

        // Three empty answers take the uninstaller through its console prompts.
        assertEquals(0, console("\n\n\n", "-console", "-wizard", "com/ibm/es/install/uninstall.beans"));
        assertFalse(new File(host, "home/esdata").exists());
        assertFalse(load(new File(host, "vpd/vpd.properties")).containsKey("Enterprise Search"));
    }

    @Test
    public void silentInstallStopsOnAPortBelow1024() throws Exception {
        System.setIn(new ByteArrayInputStream(new byte[0]));
        // Exit code 2 and no node folder: a port of 80 stops the install before the node folder is
        // made.
        assertEquals(2, Wizard.start(new String[] {"-silent", "-options", options("80").getPath()}));
        assertFalse(new File(host, "home/esdata").exists());
    }
}
