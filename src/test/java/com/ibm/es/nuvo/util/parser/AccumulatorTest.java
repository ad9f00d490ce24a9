package com.ibm.es.nuvo.util.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The accumulator that captures text for a parse tree node. */
public class AccumulatorTest {

	@Test
	public void appendedTextIsReturned() {
		Accumulator accumulator = new Accumulator(null);
		char[] chars = "<a>Harbour news</a>".toCharArray();
		accumulator.append(chars, 3, 7);
		accumulator.append(chars, 10, 5);
		assertEquals("Harbour news", accumulator.getText());
	}
}
