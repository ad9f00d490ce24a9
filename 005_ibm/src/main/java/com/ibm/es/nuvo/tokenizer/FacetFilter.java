/*
 * Chains facet filters. Each filter passes addFacet, reset and flush calls to its parent, and a
 * filter with no parent ends the chain. A subclass changes a facet by overriding a method and
 * calling the super version with new data. DateFacetFilter rewrites a path whose date component
 * parses into a path of calendar fields, and drops the facet when parsing fails.
 * TokenPositionFacetFilter holds positioned facets in a PositionConverter and forwards them with
 * token positions as updateFacets reports the tokenizer's progress.
 */
package com.ibm.es.nuvo.tokenizer;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FacetFilter {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	private FacetFilter parent;

	FacetFilter() {
		this(null);
	}

	protected FacetFilter(FacetFilter parent) {
		this.parent = parent;
	}

	public void addFacet(CharSequence[] pathComponents) {
		if (parent != null) {
			parent.addFacet(pathComponents);
		}
	}

	public void addFacet(CharSequence[] pathComponents, int begin, int end) {
		if (parent != null) {
			parent.addFacet(pathComponents, begin, end);
		}
	}

	public void reset() {
		if (parent != null) {
			parent.reset();
		}
	}
	
	public void flush() {
		if (parent != null) {
			parent.flush();
		}
	}

	public static abstract class DateFacetFilter extends FacetFilter {
		private Calendar calendar;
		private int level;

		/**
		 * Each row pairs a Calendar field with an offset added to its value. MONTH counts from 0,
		 * so its offset of 1 yields 1 to 12. The rows run from year to millisecond, which matches
		 * the allowed level range of 1-7.
		 */
		private static final int[][] CAL_FIELDS = { { Calendar.YEAR, 0 },
				{ Calendar.MONTH, 1 }, { Calendar.DATE, 0 },
				{ Calendar.HOUR_OF_DAY, 0 }, { Calendar.MINUTE, 0 },
				{ Calendar.SECOND, 0 }, { Calendar.MILLISECOND, 0 } }; 

		protected DateFacetFilter(FacetFilter parent, Calendar calendar, int level) {
			super(parent);
			this.calendar = calendar;
			if(level < 1 || level > 7){
				throw new IllegalArgumentException("Incorrect level (should be 1-7)");
			}
			this.level = level;
		}

		@Override
		public void addFacet(CharSequence[] pathComponents, int begin, int end) {
			CharSequence[] paths = process(pathComponents);
			if (paths != null) {
				super.addFacet(paths, begin, end);
			}
		}

		@Override
		public void addFacet(CharSequence[] pathComponents) {
			CharSequence[] paths = process(pathComponents);
			if (paths != null) {
				super.addFacet(paths);
			}
		}

		/**
		 * A null date component means the path passes through unchanged. Otherwise, with level 2
		 * for example, a parsed date becomes three parts: the original first component, the year,
		 * and the 1-based month. No other input components are kept.
		 */
		protected CharSequence[] process(CharSequence[] pathComponents) {
			CharSequence dateComponent = getDateComponent(pathComponents);
			if (dateComponent == null) {
				return pathComponents;
			}
			
			Date date = parseDate(dateComponent);
			if (date != null) {
				// The calendar given to the constructor is reset to every parsed date, so its time
				// zone decides the field values.
				calendar.setTime(date);
				CharSequence[] ret = new CharSequence[level + 1];
				ret[0] = pathComponents[0];
				for (int i = 0; i < level; i++) {
					ret[i + 1] = Integer.toString(calendar.get(CAL_FIELDS[i][0])
							+ CAL_FIELDS[i][1]);
				}
				return ret;
			} else {
				return null;
			}
		}

		protected abstract CharSequence getDateComponent(CharSequence[] pathComponents); 

		protected Date parseDate(CharSequence date) {
			
			if (date == null || date.length() == 0) {
				return null;
			}
			
			String dateString = date.toString();
			
			try {
				// A plain number is read as milliseconds since the epoch before any text format is
				// tried.
				long dateLong = Long.parseLong(dateString);
				return new Date(dateLong);
			} catch(NumberFormatException hasToBeALongOrAStringData) {
				// try a few formats
				Date d = null;
				
				if(dateString.startsWith("D:")){
					dateString = dateString.substring(2);
					return new SimpleDateFormat("yyyyMMddHHmmss").parse(
							dateString,new ParsePosition(0));
				}
				
				for (String dfs : dateFormats) {
					// parse with a ParsePosition returns null instead of throwing on failure,
					// which lets the loop move on to the next format.
					d = new SimpleDateFormat(dfs).parse(dateString, new ParsePosition(0));
					if (d != null) {
						return d;
					}
				}
				
				return null;
			}
		}
	}

	
	// Fallback formats, tried in order
	private static final String[] dateFormats = {
		"EEE, dd MMM yyyy HH:mm:ss Z (z)",
		"M/d/yyyy hh:mm:ss",
		"yyyy-MM-dd" };
	
	static class TokenPositionFacetFilter extends FacetFilter {
		private PositionConverter<CharSequence[]> converter = new PositionConverter<CharSequence[]>() {
			@Override
			protected void consume(CharSequence[] obj, int begin, int end) {
				TokenPositionFacetFilter.super.addFacet(obj, begin, end);
			}
		};

		TokenPositionFacetFilter(FacetFilter parent) {
			super(parent);
		}

		@Override
		public void addFacet(CharSequence[] pathComponents, int begin, int end) {
			// Positioned facets are held here rather than forwarded; the converter later passes
			// them, with token positions, to the inherited addFacet.
			converter.register(pathComponents, begin, end);
		}

		@Override
		public void reset() {
			super.reset();
			converter.reset();
		}

		void updateFacets(int begin, int tokenPosition) {
			converter.update(begin, tokenPosition);
		}
	}
}
