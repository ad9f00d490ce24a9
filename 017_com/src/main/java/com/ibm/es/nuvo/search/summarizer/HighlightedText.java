package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.search.ValidatedExcludeText;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains highlighted text to be used for query-biased summarization and navigation among
 * highlights.  It is possible that no fragments or no highlights are available for a document,
 * and the number of fragments and the number of highlights may differ.
 */
public class HighlightedText
implements CharSequence
{
	
	private static final String COPYRIGHT = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 " +
	"(c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, irrespective " +
	"of what has been deposited with the U.S. Copyright Office.";
	
	private int startToken;
	private int endToken;
	
	//the summarized text
	private StringBuilder stringBuilder;

	//list of fragments with token locations
	private List<HighlightedSpan> fragments;

	//set of highlighted spans containing offsets into stringBuilder
	private List<OffsetSpan> highlightedSpans;

	//map used to track token locations and their span in the stringBuilder
	private Map<Integer, OffsetSpan>  tokenLocationToOffsetMap;

	//keeps track of whether or not we've called quicksort on highlightedSpans
	private boolean sorted;

	//the maximum token location contained in the stringBuilder
	private int maxTokenLocation;

	public HighlightedText(int startToken, int endToken) {
		this.startToken = startToken;
		this.endToken = endToken;

		this.stringBuilder = new StringBuilder();
		// Insertion order matters: validateExcludeText walks this map in the order tokens were
		// added and relies on their offsets rising. Putting an existing location again replaces
		// its span but keeps its first position.
		this.tokenLocationToOffsetMap = new LinkedHashMap<Integer, OffsetSpan>();
		this.highlightedSpans = new ArrayList<OffsetSpan>();
		// An empty span list counts as sorted.
		this.sorted = true;
		this.maxTokenLocation = 0;
	}

	/**
	 * @return Returns the value at the specified index.  An index ranges from zero to length() - 1.
	 */
	public char charAt(int index) {
		return stringBuilder.charAt(index);
	}

	/**
	 * @return the length of the sequence of characters represented by this object
	 */
	public int length() {
		return stringBuilder.length();
	}

	/**
	 * @return a new CharSequence that is a subsequence of this sequence
	 */
	public CharSequence subSequence(int start, int end) {
		return stringBuilder.subSequence(start, end);		
	}

	/**
	 * @return the number of fragments, or 0 if there are no fragments
	 */
	public int numFragments() {
		// fragments is created on the first addFragment call, so null means no fragments were
		// added.
		return (fragments != null ? fragments.size() : 0);
	}

	/**
	 * @return an object that provides an {@link Iterator} over all fragments; it is empty if there are
	 * no fragments.  
	 * Note: this method does not provide offsets in the summarized text
	 */
	public Iterator<HighlightedSpan> getFragmentsIterator() {
		return new Iterator<HighlightedSpan>(){
			private int index = 0;
			
			public boolean hasNext() {
				if (index == numFragments()) {
					return false;
				}
				
				return true;
			}

			/**
			 * Returns the fragment with token locations relative to the entire document
			 */
			public HighlightedSpan next() {
				HighlightedSpan span = fragments.get(index);
				
				index++;
				
				return span;
			}
			
			public void remove() {
				throw new UnsupportedOperationException("remove() not supported.");				
			}
		};
	}

	/**
	 * Attempts to find the passed in excludeText within the summarized output.  The exclusion text is expanded
	 * to the nearest term boundaries of the matched text.  Exclusion text is valid if and only if it is found
	 * and does not start after the end of every token.
	 * 
	 * @param excludeText the text to attempt to find within the summarized text
	 * @return an {@link ValidatedExcludeText} describing the validated, possibly expanded, exclude text
	 */
	public ValidatedExcludeText validateExcludeText(String excludeText) {
		int offsetStart = -1;
		int offsetEnd = -1;
		boolean autoExpanded = false;
		
		// Only the first occurrence of the text is considered.
		int offset = stringBuilder.indexOf(excludeText);
		
		if (offset == -1) {
			ValidatedExcludeText eText = new ValidatedExcludeText();
			eText.setValid(false);
			return eText;
		}
		
		
		int excludeTextStart = offset;
		// Ends are inclusive, as for token spans: text of length 4 found at 10 covers 10..13.
		int excludeTextEnd = offset + excludeText.length() - 1;
		
		// Tokens are visited in insertion order. The start is kept if it lies before a token and
		// widened to the token start if it lies inside one; otherwise the next token is checked.
		// For example, with "foo" at 0..2 and "bar" at 4..6, "oo b" at 1..4 widens to "foo bar" at
		// 0..6.
		for (Iterator<Map.Entry<Integer, OffsetSpan>> it = tokenLocationToOffsetMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, OffsetSpan> entry = it.next();
			
			if (offsetStart == -1) {		
				if (excludeTextStart <= entry.getValue().start) {
					offsetStart = excludeTextStart;
				} else if (excludeTextStart > entry.getValue().start && excludeTextStart <= entry.getValue().end) {
					// excludeTextStart falls within the token -
					// expand the start to the token start
					offsetStart = entry.getValue().start;
					autoExpanded = true;
				}
			}
			
			
			// An end equal to a token's last character matches neither branch; the next token, or
			// the fallback after the loop, then keeps it as is.
			if (excludeTextEnd < entry.getValue().start) {
				offsetEnd = excludeTextEnd;
				break;
			} else if (excludeTextEnd >= entry.getValue().start && excludeTextEnd < entry.getValue().end) {
				autoExpanded = true;
				offsetEnd = entry.getValue().end;
				break;
			}
		}
		
		boolean valid = true;
		
		// The start stays unset when it lies past the end of every token, and also when no tokens
		// were added.
		if (offsetStart == -1) {
			valid = false;
		} else if (offsetEnd == -1) {
			// The loop ran out of tokens without placing the end, so the text runs past the last
			// token and its end is kept.
			offsetEnd = excludeTextEnd;			
		}
		
		ValidatedExcludeText validExcludeText = new ValidatedExcludeText();
		validExcludeText.setValid(valid);
		if (valid) {
			String expandedText = stringBuilder.substring(offsetStart, offsetEnd + 1);
		
			validExcludeText.setExcludeText(expandedText);
			validExcludeText.setAutoExpanded(autoExpanded);
		}
		
		return validExcludeText;
	}

	
	/**
	 * Returns an object that provides an {@link Iterator} over all fragments with the offsets
	 * in the summarized text corresponding to each fragment.
	 * 
	 * The fragment token locations are mapped to the offsets of the nearest tracked token locations.
	 * 
	 * @return an object that provides an {@link Iterator} over all fragments with offsets in this sequence
	 */
	public Iterator<OffsetSpan> getFragmentsOffsetIterator() {
		return new Iterator<OffsetSpan>(){
			private int index = 0;
			
			public boolean hasNext() {
				if (index == numFragments()) {
					return false;
				}
				
				return true;
			}

			/**
			 * Returns the next fragment with offsets in the summarized text
			 */
			public OffsetSpan next() {
				HighlightedSpan span = fragments.get(index);

				index++;
				
				//map the fragment start and end token locations to offsets in the stringBuilder
				OffsetSpan startOffsetSpan = null;
				int targetIndex = span.getStartToken();
				
				// Untracked locations are skipped by probing each following location, but only
				// up to maxTokenLocation.
				while (startOffsetSpan == null && targetIndex <= maxTokenLocation) {
					startOffsetSpan = tokenLocationToOffsetMap.get(targetIndex);
					targetIndex ++;
				}
				
				OffsetSpan endOffsetSpan = null;
				
				//targetIndex at this point is one past the token location found for the start
				if (span.getEndToken() < maxTokenLocation) {
					if (span.getEndToken() >= targetIndex) {
						targetIndex = span.getEndToken();
					} else {
						targetIndex++;					
					}
					
					while (endOffsetSpan == null && targetIndex < maxTokenLocation) {
						endOffsetSpan = tokenLocationToOffsetMap.get(targetIndex);
						targetIndex ++;
					}					
				} 
				
				// If no start location was found, the whole text is returned. If only the end is
				// missing, the span runs to length().
				int startOffset = 0;
				int endOffset = length();
				if (startOffsetSpan != null) {				
					startOffset = startOffsetSpan.start();
					
					if (endOffsetSpan != null) {
						endOffset = endOffsetSpan.end();
					} 
				} 
				
				return new OffsetSpan(startOffset, endOffset, HighlightType.Fragment);
			}
			
			public void remove() {
				throw new UnsupportedOperationException("remove() not supported.");				
			}
		};

	}	
	
	
	/**
	 * Returns an object that provides an {@link Iterator} over all highlighted spans with offsets in this sequence.
	 * This iterator returns spans ordered by start offset ascending.  If multiple spans begin at the
	 * same offset, the span with the earliest end offset will be returned first.  
	 * 
	 * @return an object that provides an {@link Iterator} over all highlighted spans; it is empty if there are
	 * no spans
	 */
	public Iterator<OffsetSpan> getHighlightedSpansIterator() {
		return getHighlightedSpansIterator(0, length());
	}
	/**
	 * Get an object that provides an {@link Iterator} over the highlighted spans within the given
	 * start and end offsets with offsets in this sequence.
	 * This iterator returns spans ordered by start offset ascending.  If multiple spans begin at the
	 * same offset, the span with the earliest end offset will be returned first.
	 * 
	 * @param startOffset the offset from which to start looking for spans
	 * @param endOffset spans starting after this offset are not returned; span ends are truncated to it
	 * @return an object that provides an {@link Iterator} over the highlighted spans within the given offsets; 
	 * it is empty if there are no spans
	 */
	public Iterator<OffsetSpan> getHighlightedSpansIterator(int startOffset, int endOffset) {
		
		//quick sort if we haven't sorted the list yet
		if (sorted == false) {
			quickSortSpans();
		}

		// The first span returned may start before startOffset and still reach into the range.
		int firstSpanIndex = findFirstOffsetSpan(startOffset);

		final List<OffsetSpan> spans = highlightedSpans;
		final int firstSpanIdx = firstSpanIndex;
		
		// This check must come before the iterator below, which calls spans.get(firstSpanIdx) on
		// construction and would throw on an empty list.
		if (spans.isEmpty()) {
			return new Iterator<OffsetSpan>(){
				public boolean hasNext() {
					return false;
				}

				public OffsetSpan next() {
					return null;
				}
				
				public void remove() {
					throw new UnsupportedOperationException("remove() not supported.");				
				}
			};
		}
		
		return new Iterator<OffsetSpan>() {
			
			private int index = firstSpanIdx;
			private OffsetSpan curSpan = spans.get(firstSpanIdx);
			
			public boolean hasNext() {			
				if (curSpan == null) {
					return false;				
				}
				
				// Stops at the first span starting past endOffset. This works only because the
				// list is sorted by start.
				if (curSpan.start() > endOffset) {
					return false;
				}
				
				return true;
			}

			public OffsetSpan next() {
				OffsetSpan nxtSpan = curSpan;

				index++;
				
				if (index == spans.size()) {
					curSpan = null;
				} else {
					curSpan = spans.get(index);	
				}
				
				//if the span goes beyond the specified end, truncate the span end to the end offset
				//in all other cases the span is returned as is
				if (nxtSpan.end() > endOffset) {				
					// The truncated copy keeps start and type; its id is 0.
					return new OffsetSpan(nxtSpan.start(), endOffset, nxtSpan.type);
				}

				return nxtSpan;

			}
			
			public void remove() {
				throw new UnsupportedOperationException("remove() not supported.");				
			}			
		};

	}

	
	/**
	 * Add a single highlighted span with the token locations, id and type of the given span.
	 * 
	 * Note: adding a span marks the highlighted spans as unsorted; they are sorted again on the
	 * next call to {@link #getHighlightedSpansIterator()}
	 * 
	 * @param highlightedSpan the span to add
	 */
	public void addHighlightedSpan(HighlightedSpan highlightedSpan) {
		addHighlightedSpan(highlightedSpan.getStartToken(), highlightedSpan.getEndToken(),
				highlightedSpan.getId(), highlightedSpan.getType());
	}

	
	/**
	 * Add a single highlighted span with the given token location offsets and an id, without a type.
	 * 
	 * Note: adding a span marks the highlighted spans as unsorted; they are sorted again on the
	 * next call to {@link #getHighlightedSpansIterator()}
	 * 
	 * @param startToken see {@link #addHighlightedSpan(int, int, int, HighlightType)}
	 * @param endToken see {@link #addHighlightedSpan(int, int, int, HighlightType)}
	 * @param id see {@link #addHighlightedSpan(int, int, int, HighlightType)}
	 */
	public void addHighlightedSpan(int startToken, int endToken, int id) {
		addHighlightedSpan(startToken, endToken, id, null);
	}

	/**
	 * Adds a highlighted span with the given token location offsets and an id.
	 * This method looks up the offsets in the stringBuilder corresponding to the given startToken.
	 * For the end offset it uses the first tracked token location at or after endToken, or the end
	 * of the containing fragment (or of the text) if none is found.
	 * 
	 * Note: adding a span marks the highlighted spans as unsorted; they are sorted again on the
	 * next call to {@link #getHighlightedSpansIterator()}
	 * 
	 * @param startToken a token location indicating the beginning offset for this entry
	 * @param endToken a token location indicating the end offset for an entry
	 * @param id an identifier for this highlighted span
	 * @param type the type of this highlighted span
	 */
	public void addHighlightedSpan(int startToken, int endToken, int id, HighlightType type) {
		// Reversed ranges are dropped without notice.
		if (endToken < startToken) {
			return;
		}

		//mark sorted as false because we are adding things out of order
		sorted = false;

		OffsetSpan span = new OffsetSpan();

		// The start must be an exactly tracked location. Unlike the end, it is not searched
		// forward.
		OffsetSpan startOffsetSpan = tokenLocationToOffsetMap.get(startToken);
		OffsetSpan endOffsetSpan = null;
		
		if (startOffsetSpan == null) {
			//this happens if the token location doesn't exist within the stringBuilder
			return;
		}

		span.start = startOffsetSpan.start();

		//max token locations
		int maxLocation = maxTokenLocation;
		
		int absoluteMaxOffset = length();
		
		//look at the fragments and find the max token location to use if an end offset cannot be found
		//for the token location
		if (fragments != null) {			
			// A fragment containing startToken caps the end search at its own end token; if
			// several contain it, the last one listed wins. If that end token is untracked, the
			// cap stays at maxTokenLocation and length().
			for (HighlightedSpan hs : fragments) {
				//if the fragment includes the start offset
				if (hs.getStartToken() <= startToken && hs.getEndToken() >= startToken) {
					OffsetSpan maxTokenFragmentLoc = tokenLocationToOffsetMap.get(hs.getEndToken());
					
					if (maxTokenFragmentLoc != null) {
						//use the end offset of the ending fragment token location
						maxLocation = hs.getEndToken();
						absoluteMaxOffset = maxTokenFragmentLoc.end;
					}
				}
			}
		}
		
		//find the first tracked token location at or after endToken
		while (endOffsetSpan == null && endToken <= maxLocation) {
			
			// For example, with only locations 3 and 7 tracked, a span 3..5 takes its end from
			// location 7.
			endOffsetSpan = tokenLocationToOffsetMap.get(endToken);
			
			endToken++;
		}

		//we did not find the end offset, use the absolute maximum offset
		if (endOffsetSpan == null) {
			// A found end is the index of a token's last character, but length() is one past the
			// last character.
			span.end = absoluteMaxOffset;
		} else {
			span.end = endOffsetSpan.end();
		}

		
		span.type = type;
		span.id = id;
		
		highlightedSpans.add(span);

	}
	

	/**
	 * 
	 * @return true if there are highlighted spans within this HighlightedText
	 */
	public boolean hasHighlightedSpans() {
		return (highlightedSpans.isEmpty() == false);
	}
	
	/**
	 * Adds a token to a stringBuilder with the token location.  Add tokens in the order in which
	 * they occur in the source!!!
	 *
	 * @param chars the characters contained in the token
	 * @param offset the token offset
	 * @param len the token length
	 * @param tokenLocation the location of the token (its ordinal position)
	 */
	public void addToken(char[] chars, int offset, int len, int tokenLocation) {
		OffsetSpan offsetSpan = new OffsetSpan();
		// The start is read before the append below, so it is the index of the token's first
		// character. For example, length 10 and len 3 give 10..12. A zero-length token gets an end
		// one less than its start.
		offsetSpan.start = stringBuilder.length();
		offsetSpan.end = offsetSpan.start + len - 1;

		tokenLocationToOffsetMap.put(tokenLocation, offsetSpan);

		stringBuilder.append(chars, offset, len);
		
		// Only grows and starts at 0, so negative locations never raise it.
		maxTokenLocation = Math.max(tokenLocation, maxTokenLocation);
	}

	/**
	 * Adds a token to a stringBuilder with the token location.  Add tokens in the order in which
	 * they occur in the source!!!
	 *
	 * @param token a CharSequence containing the token text
	 * @param tokenLocation the location of the token (its ordinal position)
	 */
	public void addToken(CharSequence token, int tokenLocation) {
		OffsetSpan offsetSpan = new OffsetSpan();
		offsetSpan.start = stringBuilder.length();
		offsetSpan.end = offsetSpan.start + token.length() - 1;

		tokenLocationToOffsetMap.put(tokenLocation, offsetSpan);

		stringBuilder.append(token);
		
		maxTokenLocation = Math.max(tokenLocation, maxTokenLocation);

	}
	
	/**
	 * Adds text which is not associated with any token location
	 *
	 * @param chars the characters contained in the text
	 * @param offset the text offset
	 * @param len the text length
	 */
	public void addText(char[] chars, int offset, int len) {
		// Text added here has no location, so exclude-text validation and span lookups treat it as
		// a gap between tokens.
		stringBuilder.append(chars, offset, len);
	}


	
	/**
	 * Adds a fragment. Fragments should be added in ascending token location order. 
	 * 
	 * @param startToken the starting token location
	 * @param endToken the ending token location
	 */
	public void addFragment(int startToken, int endToken) {
		if (fragments == null) {
			fragments = new ArrayList<HighlightedSpan>();
		}
		
		// Fragments always carry id -1.
		fragments.add(new HighlightedSpan(startToken, endToken, HighlightType.Fragment, -1));
	}
	
	/**
	 * @return the string representation of the summary.  This method constructs a
	 * new java.lang.String with the current buffer contents.
	 */
	public String toString() {
		
		return stringBuilder.toString();

	}

	/**
	 * Returns the index of the offset span that starts at the input offset, or of the
	 * last span starting before it
	 * 
	 * @param offset the offset to find
	 * @return the index of the offset span (in the highlightedSpans collection) found 
	 *         (or the closest that is smaller, or 0)
	 */
	private int findFirstOffsetSpan(int offset){
		
		//create a comparator that takes into account the start offset only
		//(we only want the first start offset)
		Comparator<OffsetSpan> cmp = new Comparator<OffsetSpan>(){
			public int compare(OffsetSpan span1, OffsetSpan span2) {
				// Offsets are non-negative character indexes, so the subtraction cannot overflow.
				return span1.start - span2.start;
			}
		};
		
		// Only start is compared, so the end given to the key does not matter.
		OffsetSpan actualKey = new OffsetSpan(offset, 0, null);
		
		return binarySearch(highlightedSpans, cmp, actualKey);		
	}

	/**
	 * Searches the given list for the key, using the given comparator.
	 * If the key does not exist in the list, the search will return
	 * the index of the entry just before the insertion point, or 0
	 * 
	 * @param list the list to search
	 * @param comparator the comparator to use
	 * @param keyT the key to search for
	 * 
	 * @return the index of the entry found, or the next one down
	 */
	private <T> int binarySearch(List<T> list, Comparator<T> comparator, T keyT) {

		int low = 0;
		int high = list.size();

		// This is a lower bound: low ends at the first entry whose start is not below the key, so
		// among equal starts the first one is returned.
		while (low < high) {
			int mid = (low + high) / 2;

			if (comparator.compare(list.get(mid), keyT) < 0) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}

		if (low < list.size() && comparator.compare(list.get(low), keyT) == 0) {
			return low;
		} else {

			// For starts [2, 5, 9]: key 5 gives 1, key 6 gives 1, key 1 gives 0 and key 20 gives
			// 2. An empty list gives 0.
			if (low > 0) {
				return low - 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Sorts the highlighted spans by start offset, then by end offset.
	 */
	private void quickSortSpans() {
		
		Comparator<OffsetSpan> cmp = new Comparator<OffsetSpan>(){
			public int compare(OffsetSpan span1, OffsetSpan span2) {
				
				//try to sort so we can find the beginning entry quickly
				
				//if they start at the same place, use the smaller end first
				if (span1.start == span2.start) {
					
					//this means by increasing end offset
					return span1.end - span2.end;

				}
				
				return span1.start - span2.start;
			}
		};

		// An empty list passes -1 as end, and quickSort returns on it immediately.
		quickSort(highlightedSpans, cmp, 0, highlightedSpans.size() - 1);
		
		sorted = true;
		
	}

	/**
	 * Good ol' quick sort.
	 */
	private <T> void quickSort(List<T> list, Comparator<T> cmp, int begin, int end) {
		
		if (begin >= end) return;

		int unsigned = begin + end;
		// The unsigned shift keeps the midpoint correct even if begin + end overflows int.
		int pivotIdx = unsigned >>> 1;

		// Median of three: after these swaps, begin <= pivot <= end under cmp.
		if (cmp.compare(list.get(begin), list.get(pivotIdx)) > 0) {
			T tmp = list.get(begin);
			list.set(begin, list.get(pivotIdx));
			list.set(pivotIdx, tmp);
		}

		if (cmp.compare(list.get(pivotIdx), list.get(end)) > 0) {
			T tmp = list.get(pivotIdx);

			list.set(pivotIdx, list.get(end));
			list.set(end, tmp);

			if (cmp.compare(list.get(begin), list.get(pivotIdx)) > 0) {
				tmp = list.get(begin);
				
				list.set(begin, list.get(pivotIdx));
				list.set(pivotIdx, tmp);
			}
		}

		int i = begin + 1, j = end - 1;
		
		// With three or fewer elements, the median-of-three swaps have already sorted the range.
		if (i >= j) return;
		
		// The pivot value is captured here because the swaps below may move the element at
		// pivotIdx.
		T pivot = list.get(pivotIdx);
		
		while (true) {
			
			while (cmp.compare(list.get(j), pivot) > 0 && j > 0) j--;	

			while (i < j && cmp.compare(list.get(i), pivot) <= 0) i++;

			if (i < j) {
				T tmp = list.get(i);

				list.set(i, list.get(j));
				list.set(j, tmp);
				
				j--;

			} else {
				break;
			}

		}
		
		quickSort(list, cmp, begin, i);
		
		quickSort(list, cmp, i + 1, end);		
	}

	/**
	 * 
	 * @return the start location within the entire document
	 */
	public int getStartToken() {
		return startToken;
	}
	
	/**
	 * @return the end location within the entire document
	 */
	public int getEndToken() {
		return endToken;
	}
	

	/**
	 * start and end are inclusive character indexes into the text, and the enclosing class writes
	 * the fields directly. id stays 0 unless it is set there.
	 */
	public static class OffsetSpan {
		private int start;
		private int end;
		
		//type of the span to render
		private HighlightType type;
		
		//the identifier corresponding to set from which this span came
		private int id;
		
		public OffsetSpan(){
			
		}
		
		public OffsetSpan(int start, int end, HighlightType type){
			this.start = start;
			this.end = end;
			this.type = type;
		}
		
		public int start() {
			return start;
		}
		
		public int end() {
			return end;
		}
		
		public int id() {
			return id;
		}
		
		public HighlightType getType() {
			return type;
		}
		
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("OffsetSpan[").append(start).append(", ").append(end).append("]");
			return sb.toString();
		}
	}

}
