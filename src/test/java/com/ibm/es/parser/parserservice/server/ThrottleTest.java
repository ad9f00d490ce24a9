/*
 * Exercises the Throttle from getThrottle, which parser handlers and documents share. A handler
 * request reserves memory for a collection, and documents acquire part of it under a key and wait
 * until enough is freed. Releasing the handler gives back what its documents still hold. A second
 * thread shows a document blocking and then waking once memory is freed.
 */
package com.ibm.es.parser.parserservice.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The throttle that ComponentParserService and the accessors share (parser handlers start and stop). */
public class ThrottleTest {

	@Test
	public void documentsWaitForMemoryAndHandlersGiveItBack() throws Exception {
		final Throttle throttle = Throttle.getThrottle();
		// A handler asking for 0 is refused.
		assertFalse("no memory left to documents", throttle.requestParserHandler("colA", 0));
		assertTrue(throttle.requestParserHandler("colA", 100));
		// 101 exceeds the 100 reserved, so acquire returns null at once instead of waiting; if it
		// waited, the test would hang here.
		assertNull("larger than all memory", throttle.acquire("colA", "big", 101));

		// d1 takes 60 of the 100, so a second 60 (120 in total) cannot fit.
		String first = throttle.acquire("colA", "d1", 60);
		assertNotNull(first);
		// The one-element array lets the anonymous thread hand its key back to the test.
		final String[] second = new String[1];
		Thread t = new Thread() {
			public void run() {
				try {
					second[0] = throttle.acquire("colA", "d2", 60);
				} catch (InterruptedException e) {
					// ends the test thread
				}
			}
		};
		t.start();
		// After 300 ms the thread should still be inside acquire, which shows it waits rather than
		// failing.
		t.join(300);
		assertTrue("d2 waits while d1 holds the memory", t.isAlive());
		// Freeing d1 by the key acquire returned leaves room for d2's 60, and the join below waits
		// up to 5 seconds for it.
		throttle.free(first);
		t.join(5000);
		assertNotNull(second[0]);

		// releasing the handler frees what its documents still hold
		throttle.releaseParserHandler("colA", 100);
		// d2's key is never freed here, so d3 getting the full 100 is what shows the handler
		// release returned d2's 60.
		String all = throttle.acquire("colB", "d3", 100);
		assertNotNull(all);
		throttle.free(all);
		throttle.releaseParserHandler("colB", 100);
	}
}
