/*
 * Encodes whole numbers as numeric payloads and checks them against the range 2.5 to 7.5, once
 * with the inclusive flag set and once with it cleared.
 */
package com.ibm.es.nuvo.search.parametric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Long payloads checked against a range whose bounds are given as fractional numbers. */
public class NumericPayloadRangeCheckerTest {

	private static byte[] payload(long value) {
		return new NumericPayloadGenerator(value).getBytes();
	}

	@Test
	public void longPayloadsAreCheckedAgainstFractionalBounds() {
		// The bounds fall between integers, so the flag changes nothing here: 2 and 8 lie outside
		// and 3 and 7 inside in both checkers.
		NumericPayloadRangeChecker inclusive = new NumericPayloadRangeChecker("2.5", "7.5", true);
		assertFalse(inclusive.checkIfInRange(payload(2)));
		assertTrue(inclusive.checkIfInRange(payload(3)));
		assertTrue(inclusive.checkIfInRange(payload(7)));
		assertFalse(inclusive.checkIfInRange(payload(8)));
		NumericPayloadRangeChecker exclusive = new NumericPayloadRangeChecker("2.5", "7.5", false);
		assertFalse(exclusive.checkIfInRange(payload(2)));
		assertTrue(exclusive.checkIfInRange(payload(3)));
		assertTrue(exclusive.checkIfInRange(payload(7)));
		assertFalse(exclusive.checkIfInRange(payload(8)));
	}
}
