package com.ibm.es.nuvo.util.threadpool;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The task pool and its queue. */
public class TaskPoolTest {

	@Test(timeout = 20000)
	public void aWorkerWhoseTaskWasCancelledTakesTheNextTask() throws Exception {
		TaskPool pool = new TaskPool(1);
		final Thread[] worker = new Thread[1];
		final CountDownLatch started = new CountDownLatch(1);
		Runnable busy = new Runnable() {
			public void run() {
				worker[0] = Thread.currentThread();
				started.countDown();
				// ends on the interrupt and leaves the flag set
				while (!Thread.currentThread().isInterrupted()) {
					Thread.yield();
				}
			}
		};
		pool.schedule(busy);
		started.await();
		pool.shutdown(busy);
		// back on the empty queue, or gone
		while (worker[0].isAlive() && worker[0].getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		final CountDownLatch ran = new CountDownLatch(1);
		pool.schedule(new Runnable() {
			public void run() {
				ran.countDown();
			}
		});
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		pool.shutdown();
	}
}
