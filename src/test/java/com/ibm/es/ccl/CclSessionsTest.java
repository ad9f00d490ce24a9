/*
 * Shares one CCL server across tests of session creation for Java, stand-alone Java and C
 * libraries, each of which echoes its request payload. Further tests cover failure cases. open
 * builds the session config for a library type, pointing the Java types at JavaSessionService in
 * the test classes and C at the sample shared library. It then asserts that createSession returned
 * a positive value. The other tests cover a missing library, one-shot exec calls with a wrong and
 * then a right class path, and control requests that lack an operation.
 */
package com.ibm.es.ccl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecFuncRequest;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sessions started by CCL through estask (and MessageDispatcher for Java). */
public class CclSessionsTest {

    private static CclServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CclServerProcess();
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Every type other than LIBTYPE_C is given the class path and class, with the class name
     * written using slashes.
     */
    private ESSession open(String name, int libType) throws Exception {
        ESSessionConfig config = new ESSessionConfig("localhost", server.port, name, ".", "esadmin", "esadmin");
        config.setLibType(libType);
        if (libType != ESSessionConfig.LIBTYPE_C) {
            config.setClassPath(server.classes.getPath());
            config.setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
        } else {
            config.setSharedLibrary("libessample.so");
        }
        ESSession session = new ESSession(config);
        // A positive return marks a created session, which the caller must close.
        assertTrue(session.createSession() > 0);
        return session;
    }

    @Test
    public void javaSessionAnswersInItsOwnProcess() throws Exception {
        ESSession session = open("JSessionTest", ESSessionConfig.LIBTYPE_JAVA);
        try {
            ESResponse response = session.sendRequest(new ESRequest("echo", "abc".getBytes()));
            assertEquals(0, response.getRc());
            assertEquals("abc", new String(response.getContent()));
            // a method the session class does not have is an error, not an answer
            assertNotEquals(0, session.sendRequest(new ESRequest("noSuchMethod", "x".getBytes())).getRc());
        } finally {
            session.closeSession();
        }
    }

    @Test
    public void standAloneJavaSessionConnectsItself() throws Exception {
        ESSession session = open("JStandAloneTest", ESSessionConfig.LIBTYPE_JAVA_STANDALONE);
        try {
            ESResponse response = session.sendRequest(new ESRequest("echo", "def".getBytes()));
            assertEquals(0, response.getRc());
            assertEquals("def", new String(response.getContent()));
        } finally {
            session.closeSession();
        }
    }

    @Test
    public void cSessionCallsTheLibrary() throws Exception {
        ESSession session = open("CSessionTest", ESSessionConfig.LIBTYPE_C);
        try {
            ESResponse response = session.sendRequest(new ESRequest("fnEcho", "xyz".getBytes()));
            assertEquals(0, response.getRc());
            assertEquals("xyz", new String(response.getContent()));
        } finally {
            session.closeSession();
        }
    }

    @Test
    public void aSessionWhoseLibraryIsMissingIsNotCreated() throws Exception {
        ESSessionConfig config = new ESSessionConfig("localhost", server.port, "NoLibTest", ".", "esadmin", "esadmin");
        config.setLibType(ESSessionConfig.LIBTYPE_C);
        config.setSharedLibrary("libnosuchlibrary.so");
        try {
            new ESSession(config).createSession();
            fail("a session without its library was created");
        } catch (ESException expected) {
            // Creation fails by throwing ESException, whose error message carries a nonzero code.
            assertNotEquals(0, expected.getErrorMessage().getMessageCode());
        }
    }

    /**
     * The timeout turns a hang after the failed call into a test failure instead of a blocked run.
     */
    @Test(timeout = 120000)
    public void execJavaMethodRunsOnce() throws Exception {
        // a class path that the session JVM can't load fails the call, and the next call still runs
        assertNotEquals(0, ESExec.executeFunction(new ESExecFuncRequest("localhost", server.port, ".", "esadmin",
                "esadmin", "com/ibm/es/ccl/test/server/JavaSessionService", new File(server.home, "none").getPath(),
                "echo"), "once".getBytes()).getRc());
        // Same class and method, now with the real classes folder. rc 0 and the echoed content
        // show that exec still works after the failure.
        ESResponse resp = ESExec.executeFunction(new ESExecFuncRequest("localhost", server.port, ".",
                "esadmin", "esadmin", "com/ibm/es/ccl/test/server/JavaSessionService",
                server.classes.getPath(), "echo"), "once".getBytes());
        assertEquals(0, resp.getRc());
        assertEquals("once", new String(resp.getContent()));
    }

    @Test
    public void aControlRequestWithoutOpIsAnsweredAndTheSessionManagersKeepServing() throws Exception {
        ESTCPClient client = new ESTCPClient();
        try {
            // one more request than the server has session managers
            for (int i = 0; i < 4; i++) {
                // The control request names a Session but has no operation element. Each of the
                // four must get error 251658502 within 10 seconds, and the last answer shows that
                // no manager was left blocked by the earlier requests.
                ESMessage msg = new ESMessage("es_sessctrl", "", false);
                msg.setPayload("<ESSessionControlReq><Session>x</Session></ESSessionControlReq>".getBytes());
                client.sendMsg(msg, "localhost", server.port);
                assertEquals(251658502, client.rcvResponse(10000).getErrCode());
            }
        } finally {
            client.close();
        }
    }
}
