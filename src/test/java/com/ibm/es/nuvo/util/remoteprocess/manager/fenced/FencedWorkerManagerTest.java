/*
 * Checks that a FencedWorkerManager whose factory returns null for the one initial worker still
 * hands out a worker on the first getAvailableWorker call, by asking the factory again.
 */
package com.ibm.es.nuvo.util.remoteprocess.manager.fenced;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;

/** The pool of fenced workers. */
public class FencedWorkerManagerTest {

	@Test
	public void anInitialWorkerTheFactoryCouldNotMakeIsMadeOnFirstUse() throws Exception {
		final Worker worker = new Worker() {
			public boolean isAvailable() {
				return true;
			}
			public void destroy() {
			}
		};
		final int[] calls = {0};
		// The factory returns null on its first call and the shared worker on every later call;
		// calls is a one-element array so that the lambda can change the count.
		FencedWorkerManager<Worker> manager = new FencedWorkerManager<Worker>(props -> calls[0]++ == 0 ? null : worker);
		manager.initialize(1, 1, 0);
		assertSame(worker, manager.getAvailableWorker());
	}
}
