/*
 * Runs a full server lifecycle over the TCP client, and separately checks that the worker pool
 * keeps serving after a task throws. The lifecycle test polls the request history until nothing is
 * pending. It then toggles tracing, shuts the server down, and expects a later ping to fail.
 */
package com.ibm.es.ccl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.server.utils.ESWorkerThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The CCL server starts, answers a ping, reports, switches tracing and stops. */
public class CclServerTest {

    @Test
    public void startPingReportTraceStop() throws Exception {
        CclServerProcess server = new CclServerProcess();
        server.start();
        ESTCPClient client = new ESTCPClient();
        try {
            assertEquals("PING", client.sendPing("localhost", server.port));
            // the attach of the trace daemon session is pending until the daemon runs
            String report = client.getResquestHistory("localhost", server.port);
            // Polls at most 50 more times at 200 ms, about 10 seconds.
            for (int i = 0; i < 50 && !report.contains("No pending request instances"); i++) {
                Thread.sleep(200);
                report = client.getResquestHistory("localhost", server.port);
            }
            assertTrue(report, report.contains("No pending request instances"));
            // Each call answers with the trace level now in force: ALL after enabling, INFO after
            // disabling.
            assertEquals("ALL", client.sendEnableCCLTracing("localhost", server.port));
            assertEquals("INFO", client.sendDisableCCLTracing("localhost", server.port));

            client.sendShutdown("localhost", server.port);
            assertTrue(server.process().waitFor(20, TimeUnit.SECONDS));
            assertFalse(server.process().isAlive());
            // With the process gone, sendPing reports the failed connection as the string
            // ioexception instead of throwing.
            assertEquals("ioexception", client.sendPing("localhost", server.port));
        } finally {
            client.close();
            server.stop();
        }
    }

    @Test
    public void aPoolWorkerOutlivesATaskThatThrows() throws Exception {
        // The second task can only run if the pool still has a worker after the first one throws.
        // The latch waits at most 5 seconds for it.
        ESWorkerThreadPool pool = new ESWorkerThreadPool("test", "test", 1, 1);
        CountDownLatch ran = new CountDownLatch(1);
        pool.execute(arg -> { throw new IllegalStateException("task fails"); }, null);
        pool.execute(arg -> ran.countDown(), null);
        try {
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            pool.close();
        }
    }
}
