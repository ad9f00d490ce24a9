package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pager links around page 2 of 57 results at 10 per page. */
public class PageRangeBeanTest {

	@Test
	public void theTwoBackAndTwoAheadLinksCoverOnePageEach() {
		PageRangeBean pages = new PageRangeBean(11, 10, 10, 57);
		// two back from page 2 is moved onto page 1
		assertEquals(1, pages.getPenultimatePageStartOffset());
		assertEquals(10, pages.getPenultimatePageEndOffset());
		assertEquals(1, pages.getPenultimatePageNumber());
		// two ahead is page 4
		assertEquals(31, pages.getNextButOnePageStartOffset());
		assertEquals(40, pages.getNextButOnePageEndOffset());
		assertEquals(4, pages.getNextButOnePageNumber());
	}
}
