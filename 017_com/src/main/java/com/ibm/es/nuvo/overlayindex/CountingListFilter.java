/*
 * Matches the category positions packed in each document's counting-list payload against excluded
 * text spans read from a second postings list. Both public paths decode a document's payload with
 * the shared decoder and call processDocument. That method feeds each category's absolute
 * positions to a FacetPositionProcessor, flagging those that overlap an excluded span. One path
 * collects the categories that had any overlap as terms. The other builds a replacement payload
 * per document. The excluded-span postings are only moved forward, so documents must be handled in
 * ascending id order.
 */
package com.ibm.es.nuvo.overlayindex;

import com.ibm.es.nuvo.facet.CountingListEnDeCoder;
import com.ibm.es.nuvo.facet.CountingListEnDeCoder.PositionIterator;
import com.ibm.es.nuvo.facet.CountingListEnDeCoder.PositionLength;
import com.ibm.es.nuvo.facet.CountingListEnDeCoder.PositionsIterator;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.index.TermPositions;

public class CountingListFilter {
        private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of " + "its trade secrets, irrespective of what has been deposited with the " + "U.S. Copyright Office.";

	private CountingListEnDeCoder decoder;
	/**
	 * Scratch space that one span payload is read into before its length is decoded.
	 */
	private byte[] buffer = new byte[5];

	/**
	 * Number of documents processCountingList walks, from id 0 to maxDoc - 1.
	 */
	private int maxDoc;

	/**
	 * Decode cursor reused for every span-length payload; it is reset to 0 before each decode.
	 */
	private final Vint8.Position Position = new Vint8.Position();
	private List<ExcludeTextSpan> excludeSpansForCurDoc = new LinkedList<ExcludeTextSpan>();

	CountingListFilter(int maxDoc) {
		decoder = new CountingListEnDeCoder();
		this.maxDoc = maxDoc;
	}

	public void findFacetsToRewrite(TermPositions abcFacetPls,
			TermPositions countingPls, final TaxonomyIndexReader taxoIndexReader, Set<Term> termsToRewrite)
			throws IOException {
		
		final Set<Integer>cidsToRewrite = new HashSet<Integer>();
		// Places the span postings on their first document so processDocument can compare its
		// doc() with each counting-list document.
		abcFacetPls.next();

		processCountingList(abcFacetPls, countingPls, new FacetPositionProcessor(){

			// Records a category when at least one of its positions overlaps an excluded span; the
			// other two callbacks have nothing to do here.
			public void processPosition(int cid,int pos, int len, boolean matched) throws IOException{
				if (matched){
					cidsToRewrite.add(cid);
				}
			}

			public void endDocument() throws IOException{
				return;
			}
			public void endCID() throws IOException{
				return;
			}
		}
		);
		

		// Only positive category ids are turned into terms, each labelled through the taxonomy
		// reader.
		for (int cid : cidsToRewrite) {
			if (cid > 0) {
				termsToRewrite.add(new Term("_categories", taxoIndexReader.getLabel(cid)));
			}
		}

	}

	/**
	 * Returns a TermPositions for the counting list whose payloads are rewritten to keep only
	 * the categories that occur at least once outside the excluded text spans
	 * @param logD = Lucene TermPositions of the excluded text spans
	 * @param countingPls = Lucene TermPositions for the whole counting list
	 * @return the rewritten counting list positions
	 * @throws IOException
	 */
	public TermPositions rewriteCountingListToLuceneIndex(TermPositions logD,
			TermPositions countingPls) throws IOException {

		final PayloadProcessor processor = new PayloadProcessor();
		// Moves the span postings onto their first document before any counting-list position is
		// processed.
		logD.next();

		return new TermPositions() {

					public byte[] getPayload(byte[] data, int offset)
							throws IOException {
						byte [] pl = processor.getPayload();
						// Returns the processor's own array when the caller gives no array or one
						// too small to hold the payload at offset.
						if (data == null || offset + pl.length > data.length) {
							return pl;
						}
						
						System.arraycopy(pl, 0, data, offset, pl.length);
						return data;
					}

					public int getPayloadLength() {
						return processor.getPayloadLength();
					}

					public boolean isPayloadAvailable() {
						return processor.getPayloadLength() > 0;
					}

					public int nextPosition() throws IOException {
						// Rebuilds the payload on each call. endDocument runs even when no payload
						// is available, so such a document ends up with an empty payload and
						// isPayloadAvailable returns false.
						int nextPos = countingPls.nextPosition();

						if (countingPls.isPayloadAvailable()) {

							decoder.setPayload(countingPls.getPayload(null, 0));
							processDocument(logD, countingPls.doc(), processor);
						}
						processor.endDocument();
						return nextPos;
					}

					public void close() throws IOException {
						logD.close();
						countingPls.close();
					}

					public int doc() {
						return countingPls.doc();
					}

					public int freq() {
						return countingPls.freq();
					}

					public boolean next() throws IOException {
						return countingPls.next();
					}

					public boolean skipTo(int target) throws IOException {
						return countingPls.skipTo(target);
					}

					public int read(int[] docs, int[] freqs)
							throws IOException {
						// Bulk reads are not supported, so callers must step through next and
						// nextPosition.
						throw new UnsupportedOperationException();
					}

					// N.B. we seek for the _PI_ term instead of the regular
					// one that the passed in argument is for
					public void seek(Term term) throws IOException {
						Term t = term;
						// A term that already ends in "_pi" is used as it is, so the suffix is
						// never added twice.
						if (!t.text().endsWith("_pi")) {
							t = new Term(t.field(), t.text() + "_pi");
						}
						countingPls.seek(t);
					}

					public void seek(TermEnum termEnum) throws IOException {
						seek(termEnum.term());
					}

				};
		
	}

	/**
	 * Callback order: processPosition for each position of a category, endCID after each category,
	 * endDocument after each document.
	 */
	private abstract static class FacetPositionProcessor {
		abstract void processPosition(int cid, int pos, int len,
				boolean matchedFacet) throws IOException;
		abstract void endDocument() throws IOException;
		abstract void endCID() throws IOException;
		
	}

	private static class PayloadProcessor extends FacetPositionProcessor {

		private ByteArrayOutputStream baos = new ByteArrayOutputStream();
		private byte[] payload = new byte[0];
		private int freq = 0;
		/**
		 * A value of -1 means no position has been reported since the last endCID.
		 */
		private int curCid = -1;
		public byte[] getPayload() {
			return payload;
		}
		public int getPayloadLength() {
			return payload.length;
		}

		public void endCID() throws IOException {
			// A category is written only if at least one of its positions fell outside every
			// excluded span, because freq counts just the unmatched positions.
			if (curCid != -1 && freq > 0) {
				Vint8.encode(curCid, baos);
			}
			freq = 0;
			curCid = -1;
		}
		public void endDocument() throws IOException {
			// Takes the ids encoded so far as the document's payload and clears the stream for the
			// next document.
			payload = baos.toByteArray();
			baos.reset();
		}
		public void processPosition(int cid, int pos, int len,
				boolean matchedFacet) throws IOException {

			curCid = cid;
			if (!matchedFacet) {
				freq++;
			}
		}

	}

	private void processCountingList(TermPositions abcFacetPls,
			TermPositions countingPls, FacetPositionProcessor processor) throws IOException {
		countingPls.next();

		// Document ids rise, so one next() per step is enough to bring the postings up to i.
		// endDocument runs for every id, including documents with no counting list.
		for (int i = 0; i < maxDoc; i++) {
			if (countingPls.doc() < i) {
				countingPls.next();
			}

			if (countingPls.doc() == i && countingPls.freq() > 0) {
				// Only the first position is read; its payload holds the document's whole counting
				// list.
				countingPls.nextPosition();
				decoder.setPayload(countingPls.getPayload(null, 0));
				processDocument(abcFacetPls, countingPls.doc(), processor);
			}
			processor.endDocument();
		}
	}

	private void processAll(
			final PositionsIterator countingListIterator,
			final FacetPositionProcessor processor, final boolean excluded)
			throws IOException {
		while (countingListIterator.hasNext()) {
			PositionIterator facetIterator = countingListIterator.next();

			int position = 0;
			while (facetIterator.hasNext()) {
				PositionLength pl = facetIterator.next();
				// Positions are stored as deltas, so they are summed into absolute positions. For
				// example, deltas 5, 3 and 4 give 5, 8 and 12.
				position += pl.positionDelta;

				processor.processPosition(facetIterator.getCategoryId(),
						position, pl.length, excluded);
			}
			processor.endCID();
		}
	}


	private void cacheExcludeSpansForCurDoc(final TermPositions logD) throws IOException {

		int freq = logD.freq();
		for (int i = 0; i < freq; i++) {
			ExcludeTextSpan ets = new ExcludeTextSpan();
			ets.start = logD.nextPosition();
            logD.getPayload(buffer, 0);
            Position.pos = 0;
            int length = Vint8.decode(buffer, Position);
            // Spans are inclusive; start 10 with length 3 gives end 12.
            ets.end = ets.start + length - 1;			
            excludeSpansForCurDoc.add(ets);
		}

	}
	
	private static final class ExcludeTextSpan {
		int start;
		int end;
	}
	protected void processDocument(final TermPositions logD, final int docid,
			final FacetPositionProcessor processor) throws IOException {
		excludeSpansForCurDoc.clear();
		final PositionsIterator countingListIterator = new CountingListEnDeCoder.PositionsIterator(
				decoder);

		// If the span postings are already past this document, it has no excluded spans and every
		// position is reported as unmatched.
		if (logD.doc() > docid) {
			processAll(countingListIterator, processor, false);
			return;
		}

		if (logD.doc() < docid) {
			// A document missing from the span postings, or present with no positions, is likewise
			// reported as entirely unmatched.
			if (!logD.skipTo(docid)
					|| (logD.doc() != docid || logD.freq() == 0)) {
				processAll(countingListIterator, processor, false);
				return;
			}
		}

		// Non-empty Document to process
		cacheExcludeSpansForCurDoc(logD);
		if (excludeSpansForCurDoc.isEmpty()) {
			processAll(countingListIterator, processor, false);
			return;
		}
		
		while (countingListIterator.hasNext()) {
			// The span iterator restarts at the first span for each category, because each
			// category's positions begin again from 0.
			Iterator<ExcludeTextSpan> excludSpanIterator = excludeSpansForCurDoc.iterator();
			ExcludeTextSpan excludeSpan = excludSpanIterator.next();
			
			boolean overlap = true;

			PositionIterator abcFacetIterator = countingListIterator.next();

			int position = 0, cid;
			while (abcFacetIterator.hasNext()) {
				PositionLength pl = abcFacetIterator.next();
				position += pl.positionDelta;
				int len = pl.length;
				cid = abcFacetIterator.getCategoryId();

				if(!overlap) {
					processor.processPosition(cid, position, len, false);
					continue;
				}

				// Skips spans that end before this position. Positions rise, so a skipped span
				// cannot overlap any later position of the same category.
				while (excludSpanIterator.hasNext()
						&& (position > excludeSpan.end)) {
					excludeSpan = excludSpanIterator.next();
				}

				// Past the end of the last span, this position and every later one in the category
				// are unmatched, so overlap is switched off.
				if (!excludSpanIterator.hasNext()
						&& (position >  excludeSpan.end)) {
					overlap = false;
					processor.processPosition(cid, position, len, false);
					continue;
				}

				// A token covers position to position + len - 1 and is matched when that range
				// meets the span. With span 10..12, a token at 8 with length 3 covers 8..10 and
				// matches.
				boolean matchedExclude = (position + len - 1 >= excludeSpan.start) && (position <= excludeSpan.end);
				processor.processPosition(cid, position, len, matchedExclude);
			}

			processor.endCID();
		}
		
	}

}
