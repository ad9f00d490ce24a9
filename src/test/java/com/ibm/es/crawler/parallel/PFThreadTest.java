package com.ibm.es.crawler.parallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** PFThread runs its worker's jobs for PFThreadManager. */
public class PFThreadTest {

    static class FailingWorker extends AbstractPFWorker {
        public PFWorkerResult process(PFWorkerArgument arg) {
            throw new IllegalStateException("no job");
        }

        public void cleanup() {
            throw new IllegalStateException("no cleanup");
        }
    }

    /** A worker's runtime exceptions are stored as the thread's error, and the thread still stops. */
    @Test(timeout = 10000)
    public void workerRuntimeExceptionIsReportedAsError() throws Exception {
        PFThreadManager manager = new PFThreadManager();
        manager.createNewThread("w1", new FailingWorker());
        manager.invokeWorker("w1", new PFWorkerArgument() {
        });
        assertEquals("w1", manager.waitForResult(FailingWorker.class.getName()));
        PFWorkerException error = manager.getError("w1");
        assertNotNull(error);
        assertEquals("no job", error.getCause().getMessage());
        manager.stopThread("w1");
    }
}
