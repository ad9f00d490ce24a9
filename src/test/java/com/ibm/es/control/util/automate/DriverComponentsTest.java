/*
 * Runs DriverComponents start, check and stop against one CclTestSystem that the whole class
 * shares. It checks the console messages, esadmin's view of the config manager session, and
 * whether the CCL server's port accepts connections.
 */
package com.ibm.es.control.util.automate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.control.cmdline.CclTestSystem;

import java.io.IOException;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DriverComponents start|check|stop through AutomateImpl and AutoRunComponents.properties: the CCL
 * server comes up by startccl.sh, the sessions by "esadmin system start", and both go down again.
 */
public class DriverComponentsTest {
    private static CclTestSystem sys;

    @BeforeClass
    public static void setUp() throws Exception {
        sys = new CclTestSystem("driver");
    }

    /**
     * ESStopServer is sent only while the port still accepts connections, so a run that failed
     * before its stop step does not leave the server up.
     */
    @AfterClass
    public static void tearDown() throws Exception {
        if (cclListens()) {
            sys.run("com.ibm.es.ccl.client.ESStopServer", "localhost", Integer.toString(sys.port));
        }
    }

    /**
     * A successful connect counts as listening, and try-with-resources closes the probe socket at
     * once.
     */
    private static boolean cclListens() {
        try (Socket s = new Socket("127.0.0.1", sys.port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void startCheckStop() throws Exception {
        String out = sys.run("DriverComponents", "start");
        assertTrue(out, out.contains("FFQD5394I All services started"));
        assertTrue(cclListens());
        out = sys.esadmin("check");
        // The (?s) flag lets ".*" span the lines of the check table; the pattern looks for
        // configmanager on node1, followed by a numeric column and Started.
        assertTrue(out, out.matches("(?s).*configmanager\\s+node1\\s+\\d+\\s+Started.*"));

        out = sys.run("DriverComponents", "check");
        assertTrue(out, out.contains("FFQD5394I All services started"));

        out = sys.run("DriverComponents", "stop");
        assertTrue(out, out.contains("stopccl.sh"));
        assertTrue(out, out.contains("FFQD5397W All services stopped"));
        // Stop can return before the server closes its port, so this waits up to 20 × 500 ms = 10
        // s.
        for (int i = 0; i < 20 && cclListens(); i++) {
            Thread.sleep(500);
        }
        assertFalse("CCL server still listens", cclListens());
    }
}
