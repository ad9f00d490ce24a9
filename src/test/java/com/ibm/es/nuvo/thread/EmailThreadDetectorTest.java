/*
 * Computes thread ids in EmailThreadDetector.UNIQUE mode from content alone: the same text gives
 * the same id, a different text gives another, and null content gives "0".
 */
package com.ibm.es.nuvo.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Thread ids by whole content: equal content, equal id. */
public class EmailThreadDetectorTest {

	@Test
	public void sameContentSameThread() {
		String a = EmailThreadDetector.computeThreadId(EmailThreadDetector.UNIQUE, "meeting at noon", null);
		assertEquals(a, EmailThreadDetector.computeThreadId(EmailThreadDetector.UNIQUE, "meeting at noon", null));
		assertNotEquals(a, EmailThreadDetector.computeThreadId(EmailThreadDetector.UNIQUE, "meeting at one", null));
		assertEquals("0", EmailThreadDetector.computeThreadId(EmailThreadDetector.UNIQUE, null, null));
	}
}
