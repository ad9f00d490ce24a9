/*
 * Starts one CCL server process for both tests and exercises two of its responders. Before the
 * start, it writes a LogPostProcessors.cfg that registers RecordingPostProcessor, with the path of
 * recorded.txt as its config. The exec test calls a function in a native sample library and
 * expects its input echoed back. The log test points the client Logger at the server in
 * Centralized style, logs one message, and polls until the post-processor has recorded the code
 * and a server log file with the writer's prefix has content.
 */
package com.ibm.es.ccl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecFuncRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The exec responders and the log responder with its post-processors. */
public class CclRespondersTest {

    private static CclServerProcess server;
    private static File recorded;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CclServerProcess();
        recorded = new File(server.home, "recorded.txt");
        // This file must exist before server.start, so that the server finds one post-processor to
        // load at startup.
        Files.write(new File(server.home, "configurations/LogPostProcessors.cfg").toPath(),
                ("log.postProcessor.count=1\n"
                 + "log.postProcessor1.name=" + RecordingPostProcessor.class.getName() + "\n"
                 + "log.postProcessor1.config=" + recorded.getPath().replace('\\', '/') + "\n").getBytes());
        server.start();
        // the client side (oss Logger) reads its installation registry as well
        System.setProperty("ES_CFG", server.esCfg().getPath());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void execFuncCallsALibraryFunction() throws Exception {
        ESResponse resp = ESExec.executeFunction(new ESExecFuncRequest("localhost", server.port, ".",
                "esadmin", "esadmin", "libessample.so", "fnEcho"), "LLLL".getBytes());
        assertEquals(0, resp.getRc());
        assertEquals("LLLL", new String(resp.getContent()));
    }

    @Test
    public void logResponderWritesAndPostProcesses() throws Exception {
        ExtendedProperties props = new ExtendedProperties();
        props.setProperty("Style", "Centralized");
        props.setProperty("Level", "Informational");
        props.setProperty("ServerLogWriterName", "testwriter");
        props.setProperty("ServerHostName", "localhost");
        props.setProperty("ServerPort", Integer.toString(server.port));
        props.setProperty("FileNamePrefix", "testwriter");
        props.setProperty("MaxFileSize", "100000");
        props.setProperty("MaxNumFiles", "2");
        props.setProperty("FileDirectory", new File(server.home, "client").getPath());
        // A return of 0 means the Logger took the settings. The finally block switches back to
        // Decentralized, so the process-wide Logger stops sending to this server after the test.
        assertEquals(0, Logger.getLogger().setProperties(props));
        try {
            Logger.log(new Message(Message.LevelError, 16779865, 251658428));
            File[] written = null;
            // Each wait polls at most 100 times at 100 ms, about 10 seconds, since the server
            // writes and post-processes after Logger.log has returned.
            for (int i = 0; i < 100 && !recorded.isFile(); i++) {
                Thread.sleep(100);
            }
            // RecordingPostProcessor writes getMessageCode plus a newline, so the third
            // constructor argument is the value that must appear, alone.
            assertEquals("251658428\n", new String(Files.readAllBytes(recorded.toPath())));
            for (int i = 0; i < 100; i++) {
                // The list is re-read each round, and the loop ends only once the first file with
                // the writer's prefix has a non-zero length.
                written = new File(server.home, "logs").listFiles((d, n) -> n.startsWith("testwriter"));
                if (written.length > 0 && written[0].length() > 0) {
                    break;
                }
                Thread.sleep(100);
            }
            assertTrue(written.length > 0 && written[0].length() > 0);
        } finally {
            props.setProperty("Style", "Decentralized");
            Logger.getLogger().setProperties(props);
        }
    }
}
