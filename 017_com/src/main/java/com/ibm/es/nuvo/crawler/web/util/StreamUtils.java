package com.ibm.es.nuvo.crawler.web.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the web crawler.
 */
public class StreamUtils {

	/**
	 * Closes a stream, reader or writer in a finally block: null is skipped, and an IOException on
	 * close is dropped, as the work on the stream is already done or has already failed.
	 */
	public static void safeClose(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
