/*
 * Runs a minimal runnable through init, start, pause, stop and release, then init and start again,
 * checking that its core runs in each cycle.
 */
package com.ibm.es.nuvo.crawler.web.thread;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The run level cycle of a crawler runnable. */
public class WCRunnableImplTest {

	private static class Worker extends WCRunnableImpl {
		final Semaphore ran = new Semaphore(0);

		Worker() {
			super("worker");
			setConfigured(true);
		}

		protected void _clientInit() throws Exception {
			_assignThread("test", "worker");
		}

		protected void _clientRelease() {
		}

		protected void _clientRunCore() throws Exception {
			ran.release();
			_getThread().sleepSec(1);
		}
	}

	@Test
	public void aRunnableStoppedWhilePausedRunsAgainAfterARestart() throws Exception {
		Worker w = new Worker();
		w.init();
		w.start();
		assertTrue(w.ran.tryAcquire(10, TimeUnit.SECONDS));
		w.pause();
		w.stop();
		// Release only follows once the run loop reports it has exited.
		while (!w.wasRunExited()) {
			Thread.sleep(10);
		}
		w.release();
		// Discards permits left from the first cycle so the next acquire proves a new core pass.
		w.ran.drainPermits();
		w.init();
		w.start();
		assertTrue(w.ran.tryAcquire(10, TimeUnit.SECONDS));
		w.stop();
	}
}
