/*
 * Checks that FSURIUtil.encode keeps a named server, writes localhost for an empty authority,
 * percent-encodes spaces and adds a trailing slash.
 */
package com.ibm.es.nuvo.util.uri;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Encoding and decoding of file URIs. */
public class FSURIUtilTest {

	@Test
	public void encodeKeepsTheServerName() {
		assertEquals("file://fileserver/no-such-dir/a%20b/", FSURIUtil.encode("file://fileserver/no-such-dir/a b"));
		assertEquals("file://localhost/no-such-dir/", FSURIUtil.encode("file:///no-such-dir"));
	}
}
