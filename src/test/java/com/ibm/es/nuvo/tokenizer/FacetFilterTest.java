/*
 * Runs a DateFacetFilter over a facet path holding a PDF-style date and checks the hour it
 * produces.
 */
package com.ibm.es.nuvo.tokenizer;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * Date facets built from document dates.
 */
public class FacetFilterTest {

	@Test
	public void pdfDateFacetKeepsNoonHour() {
		FacetFilter.DateFacetFilter filter = new FacetFilter.DateFacetFilter(null, Calendar.getInstance(), 4) {
			@Override
			protected CharSequence getDateComponent(CharSequence[] pathComponents) {
				return pathComponents[1];
			}
		};
		// The subclass takes the date from the second component, D:20100105123000. Its hour, 12,
		// must appear at index 4 of the path.
		CharSequence[] path = filter.process(new CharSequence[] {"date", "D:20100105123000"});
		assertEquals("12", path[4].toString());
	}
}
