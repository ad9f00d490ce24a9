/*
 * Runs the filter's main with System.out captured and checks the second of the two lines it
 * prints, and then calls apply directly on short queries to show which leading carets it removes.
 */
package com.ibm.es.oze.api.siapi.search.query.filter;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The filter's demo main, and the filter over a query text. */
public class UnrequiredModifierEliminatorTest {

	@Test
	public void mainPrintsTheQueryBeforeAndAfter() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			UnrequiredModifierEliminator.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").split("\n");
		assertEquals(2, lines.length);
		// The second line is the filtered query; the first line is not checked beyond being one of
		// the two.
		assertEquals("$language::en $languagy::ja term term2 $source::notes $language hoge:: text $source:hoge $language::pt ($source::winfs)", lines[1]);
	}

	@Test
	public void caretsAfterWhitespaceAreDroppedUpToTheFirstOtherOne() throws Exception {
		UnrequiredModifierEliminator filter = new UnrequiredModifierEliminator(null);
		// All three carets here begin the text or follow a space, and all three are dropped,
		// including the one before a parenthesis.
		assertEquals("a ($b::c) d", filter.apply("^a ^($b::c) ^d"));
		// The caret of ^b is dropped, x^y keeps its caret because it follows a letter, and ^z
		// keeps its caret because it comes after x^y; a null query gives null.
		assertEquals("a b x^y ^z", filter.apply("a ^b x^y ^z"));
		assertEquals(null, filter.apply(null));
	}
}
