/*
 * Checks that cloning a sub-word element that wraps a function-argument element gives a copy whose
 * inner element keeps its class and identifier.
 */
package com.ibm.supa.linker.search.querys.elements;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The code query elements and their copies. */
public class QueryElementTest {

	@Test
	public void aCopiedFunctionArgumentStaysAFunctionArgument() {
		QueryElement copy = new SubWordQueryElement(new FunctionArgumentQueryElement("amount")).clone().subElement();
		assertEquals(FunctionArgumentQueryElement.class, copy.getClass());
		assertEquals("amount", ((FunctionArgumentQueryElement) copy).identifier());
	}
}
