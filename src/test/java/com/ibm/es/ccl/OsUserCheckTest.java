package com.ibm.es.ccl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.installshield.wizard.Wizard;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The OS user checks (validateuser) of estask's exec and of the installer's "use an existing ID", on an
 * account that the test adds to this machine (as root, e.g. in CI; else the tests are skipped).
 */
public class OsUserCheckTest {

    private static final String USER = "estestuser";
    private static final String PASSWORD = "Right-pw1";
    private static CclServerProcess server;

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
        run("", "userdel", USER);
        Assume.assumeTrue(run("", "useradd", "-M", USER) == 0);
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

    @Test
    public void execRunsTheCommandOnlyForTheUsersPassword() throws Exception {
        ESResponse resp = ESExec.executeProgram(
                new ESExecRequest("localhost", server.port, ".", USER, PASSWORD, "echo hello exec"));
        assertEquals(0, resp.getRc());
        assertEquals("hello exec\n", new String(resp.getContent()));
        File ran = new File(server.home, "ran");
        resp = ESExec.executeProgram(new ESExecRequest("localhost", server.port, ".", USER, "wrong", "touch " + ran));
        assertNotEquals(0, resp.getRc());
        assertFalse(ran.exists());
    }

    private int silentInstall(String password) throws Exception {
        File options = new File(server.home, "options");
        Files.write(options.toPath(), ("-V CURRENT_HOSTNAME=\"localhost\"\n-V CURRENT_PORT=\"6105\"\n-V OF_UID=\"" + USER
            + "\"\n-V OF_PW=\"" + password + "\"\n-V OF_CONFIRM=\"" + password + "\"\n-V OF_CREATE_UID=\"false\"\n"
            + "-V OF_DO_NOT_CREATE_UID=\"true\"\n").getBytes());
        System.setIn(new ByteArrayInputStream(new byte[0]));
        return Wizard.start(new String[] {"-silent", "-options", options.getPath()});
    }

    @Test
    public void installerTakesAnExistingIdOnlyWithItsPassword() throws Exception {
        System.setProperty("wizard.host.root", new File(server.home, "host").getPath());
        assertEquals(2, silentInstall("wrong"));
        assertEquals(0, silentInstall(PASSWORD));
    }
}
