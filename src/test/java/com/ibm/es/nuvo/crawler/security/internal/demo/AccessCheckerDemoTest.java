/*
 * Builds a demo result set of three documents with URIs doc0, doc1 and doc2. The demo access
 * checker, given null as its second argument, must leave only the middle one.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;

/**
 * The demo access checker drops every other document of a result set.
 */
public class AccessCheckerDemoTest {

	@Test
	public void filtersEveryOtherDocumentOfADemoSet() {
		List<DocumentResult> list = new ArrayList<DocumentResult>();
		for (int i = 0; i < 3; i++) {
			DocumentResultDemo d = new DocumentResultDemo();
			d.setURI("doc" + i);
			list.add(d);
		}
		DocumentResultSetDemo set = new DocumentResultSetDemo();
		set.setResultList(list);

		DocumentResultSet validated = new AccessCheckerDemo().validateDocumentResult(set, null);
		Iterator<DocumentResult> it = validated.iterator();
		// Of indexes 0, 1 and 2, only index 1 survives. assertSame requires the very object that
		// was put in the list, not an equal copy.
		assertSame(list.get(1), it.next());
		assertEquals(false, it.hasNext());
	}
}
