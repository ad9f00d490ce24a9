/*
 * Feeds text to the main loops of Decimal and Iso8601Date through MainRunner and compares what
 * they print. It then checks DecimalRange and DecimalNotInRange at an inclusive lower and an
 * exclusive upper bound, and checks that equal Decimals written with different scales land on one
 * hash key.
 */
package com.ibm.ilel.util.decimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.ibm.ilel.MainRunner;
import com.ibm.ilel.util.date.Iso8601Date;

/** The Decimal and Iso8601Date stdin loops, and the range conditions built on Decimal. */
public class DecimalTest {

	@Test
	public void decimalMainRoundTripsAndCompares() throws Exception {
		// Whole numbers come back with an l; prefix and -12.345 without one. The compare line
		// prints -1 because -1 is below 2, and the final blank line prints nothing.
		String out = MainRunner.run(Decimal.class, "7\n-12.345\ncompare -1 2\n\n");
		assertEquals("l;7\n-12.345\ncompare(l;-1, l;2) = -1\n", out);
	}

	@Test
	public void iso8601DateMainParsesAndReportsErrors() throws Exception {
		String out = MainRunner.run(Iso8601Date.class, "2008-02-29T10:15\n2010-13-01\n");
		assertTrue(out, out.startsWith("date = 2008-02-29T10:15:00, roundUp = 2008-02-29T10:15:59\n"));
		assertTrue(out, out.contains("Month must be between 1 and 12"));
	}

	@Test
	public void rangesHonourTheirBounds() {
		Decimal five = new Decimal(5L, 0), ten = new Decimal(10L, 0);
		DecimalCondition in = new DecimalRange(five, true, ten, false);
		assertTrue(in.check(five));
		// 99 with one decimal place is 9.9, which lies inside [5, 10).
		assertTrue(in.check(new Decimal(99L, 1)));
		assertFalse(in.check(ten));
		DecimalCondition out = new DecimalNotInRange(five, true, ten, false);
		assertFalse(out.check(five));
		assertTrue(out.check(ten));
		assertTrue(out.check(new Decimal(4L, 0)));
		assertEquals("f>=l;5<l;10", in.toString("f"));
	}

	@Test
	public void equalDecimalsWithOtherShiftsAreOneHashKey() {
		Set<Decimal> set = new HashSet<Decimal>();
		set.add(new Decimal(15L, 1));
		assertTrue(set.contains(new Decimal(150L, 2)));
	}
}
