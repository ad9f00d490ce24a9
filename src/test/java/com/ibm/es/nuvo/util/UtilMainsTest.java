/*
 * Runs a few utility entry points and static helpers and checks what they print or return. It
 * covers the HashUtils.main output captured from System.out, and Iso8601Date parsing, rounding and
 * rejection. It also checks a Vlong8 encode and decode round trip and the first entry of the time
 * zone list.
 */
package com.ibm.es.nuvo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;

import org.junit.Test;

/**
 * The small mains among the utilities and the values they print.
 */
public class UtilMainsTest {

	@Test
	public void hashUtilsPrintsDigests() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			HashUtils.main(new String[] {"hello"});
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString("UTF-8").contains("MD5 (Base 64): XUFAKrxLKna5cZ2REBfFkg=="));
	}

	@Test
	public void iso8601DateParsesAndRejects() throws Exception {
		Iso8601Date d = Iso8601Date.parse("2008-02-29T10:15", java.util.TimeZone.getTimeZone("GMT"));
		assertEquals("2008-02-29T10:15:00", Iso8601Date.format(d.date()));
		// A year alone parses to the start of that year, and roundUp moves it to the last second
		// of the same year.
		assertEquals("2008-12-31T23:59:59", Iso8601Date.format(Iso8601Date.parse("2008", java.util.TimeZone.getTimeZone("GMT")).roundUp()));
		try {
			Iso8601Date.parse("2007-02-29", java.util.TimeZone.getTimeZone("GMT"));
			// Reached only if parse accepted the date, turning a missing ParseException into a
			// test failure.
			throw new AssertionError("no leap day in 2007");
		} catch (ParseException expected) {
		}
	}

	@Test
	public void vlong8RoundTrip() {
		for (long v : new long[] {0, 127, 128, Long.MAX_VALUE}) {
			// Each buffer is sized by bytesNeeded for its own value, so encode must fit exactly
			// into that length.
			byte[] b = new byte[Vlong8.bytesNeeded(v)];
			Vlong8.encode(v, b, 0);
			// decode reads from the Position it is given, here offset 0 of the buffer.
			assertEquals(v, Vlong8.decode(b, new Vint8.Position(0)));
		}
	}

	@Test
	public void timeZoneListIsFormatted() {
		assertTrue(TimeZoneUtils.getTimeZoneList(java.util.Locale.ENGLISH).values().iterator().next().startsWith("(GMT"));
	}
}
