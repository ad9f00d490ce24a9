package com.ibm.es.wc.err;

import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

/** A bucket failure reported with the Throwable that caused it. */
public class RDExceptionTest {

	@Test
	public void theThrowableIsKeptAsTheCause() {
		IOException failure = new IOException("connection reset");
		RDException.Thr e = new RDException.Thr(1, "bucket1", failure);
		assertSame(failure, e.getCause());
		assertSame(failure, e.getCrawlerMessage().getException());
	}
}
