/*
 * Creates a local OS account with a known password, then checks that two code paths accept the
 * account only with that password. The class setup runs only as root and skips every test
 * otherwise. It removes any leftover account, adds one without a home directory, sets its password
 * through chpasswd, and starts a server. One test runs CtrlClientExecute in a child JVM with an
 * es.cfg that holds the encrypted password. The other runs the installer silently with an options
 * file naming the existing account.
 */
package com.ibm.es.ccl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.oss.Cryption;
import com.installshield.wizard.Wizard;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The OS user checks (validateuser) of estask's exec (CtrlClientExecute, es.cfg's stored password) and of the installer's "use an existing ID", on an
 * account that the test adds to this machine (as root, e.g. in CI; else the tests are skipped).
 */
public class OsUserCheckTest {

    private static final String USER = "estestuser";
    private static final String PASSWORD = "Right-pw1";
    private static CclServerProcess server;

    /**
     * Feeds input on stdin, drains the combined output so the child cannot block on a full pipe,
     * and returns the exit code.
     */
    private static int run(String input, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        return p.waitFor();
    }

    @BeforeClass
    public static void addUserAndStartServer() throws Exception {
        Assume.assumeTrue("root adds the account", "root".equals(System.getProperty("user.name")));
        // The exit code is ignored, since the account may not exist yet.
        run("", "userdel", USER);
        // A failing useradd skips the tests instead of failing them.
        Assume.assumeTrue(run("", "useradd", "-M", USER) == 0);
        // chpasswd reads user:password lines from stdin.
        assertEquals(0, run(USER + ":" + PASSWORD + "\n", "chpasswd"));
        server = new CclServerProcess();
        server.start();
    }

    @AfterClass
    public static void stopServerAndDeleteUser() throws Exception {
        if (server != null)
            server.stop();
        run("", "userdel", USER);
    }

    /** CtrlClientExecute on the controller node, with es.cfg's User and Password (the stored form) set to storedPassword. */
    private Process ctrlClientExecute(String storedPassword, String command) throws Exception {
        // The controller config is a copy of the shipped nodes.ini, with port 6002 swapped for
        // this server's port, plus the shipped services.ini.
        File config = new File(server.home, "ctrl");
        config.mkdirs();
        String nodes = new String(Files.readAllBytes(new File("013_ccl/src/main/install/node/master_config/nodes.ini").toPath()));
        Files.write(new File(config, "nodes.ini").toPath(), nodes.replace("port=6002", "port=" + server.port).getBytes());
        Files.copy(new File("013_ccl/src/main/install/node/master_config/services.ini").toPath(),
                new File(config, "services.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Properties cfg = new Properties();
        cfg.load(Files.newBufferedReader(server.esCfg().toPath()));
        cfg.setProperty("ConfigDirectory", config.getPath());
        cfg.setProperty("User", USER);
        // Password holds the stored form, which the tests produce with Cryption.encrypt.
        cfg.setProperty("Password", storedPassword);
        File esCfg = new File(server.home, "ctrl.cfg");
        CclServerProcess.store(cfg, esCfg);
        // The child gets its own es.cfg, so the server's es.cfg is left untouched.
        return server.java(esCfg, "com.ibm.es.control.utilities.client.CtrlClientExecute", "controller", command)
                .redirectErrorStream(true).start();
    }

    @Test
    public void ctrlClientExecuteRunsTheCommandOnlyForTheStoredPasswordOfTheAccount() throws Exception {
        System.setProperty("ES_CFG", server.esCfg().getPath());
        // The same path runs twice. With the right stored password, the command must print and
        // exit 0. With a wrong one, it must fail, and the touch must not have created the file.
        Process p = ctrlClientExecute(Cryption.encrypt(PASSWORD), "echo hello exec");
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("hello exec\n"));
        File ran = new File(server.home, "ran");
        p = ctrlClientExecute(Cryption.encrypt("wrong"), "touch " + ran);
        p.getInputStream().readAllBytes();
        assertNotEquals(0, p.waitFor());
        assertFalse(ran.exists());
    }

    private int silentInstall(String password) throws Exception {
        File options = new File(server.home, "options");
        // CURRENT_PORT is fixed at 6105 rather than the server's port. The create flags ask the
        // installer to reuse the account instead of creating it.
        Files.write(options.toPath(), ("-V CURRENT_HOSTNAME=\"localhost\"\n-V CURRENT_PORT=\"6105\"\n-V OF_UID=\"" + USER
            + "\"\n-V OF_PW=\"" + password + "\"\n-V OF_CONFIRM=\"" + password + "\"\n-V OF_CREATE_UID=\"false\"\n"
            + "-V OF_DO_NOT_CREATE_UID=\"true\"\n").getBytes());
        // An empty stdin makes any console read see end of input at once.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        return Wizard.start(new String[] {"-silent", "-options", options.getPath()});
    }

    @Test
    public void installerTakesAnExistingIdOnlyWithItsPassword() throws Exception {
        // The wrong password must end the silent install with code 2 before the right one is tried
        // and returns 0.
        System.setProperty("wizard.host.root", new File(server.home, "host").getPath());
        assertEquals(2, silentInstall("wrong"));
        assertEquals(0, silentInstall(PASSWORD));
    }
}
