package com.ibm.es.nuvo.overlayindex;

import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.index.FilterIndexReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.index.TermFreqVector;
import org.apache.lucene.index.TermPositions;

/**
 * The text index as the overlay index writer copies it: only the terms to rewrite, and of their
 * occurrences only those outside the excluded text spans. The spans come from the temporary index
 * (TempIndex): per document, the term {@link OverlayIndexWriter#ExcludeListTerm} sits at the start
 * position of each hit, with the hit's length in positions (Vint8) as payload. Counting lists are
 * rewritten by {@link CountingListFilter}. Stored fields and term vectors are not passed on.
 * OverlayIndexWriter reads it inside a ParallelReader beside the temporary index.
 */
class ExcludingIndexReader extends FilterIndexReader {

	private final IndexReader tempIndexReader;
	private final Term[] terms;
	private final Set<Term> countingLists;
	private final Set<String> fields = new HashSet<String>();
	private final CountingListFilter countingListFilter;

	private volatile RuntimeException abortException;
	private volatile int termsDone;

	ExcludingIndexReader(IndexReader textIndexReader, IndexReader tempIndexReader,
			SortedSet<Term> termsToRewrite, Set<Term> countingListsToRewrite) throws IOException {
		super(textIndexReader);
		this.tempIndexReader = tempIndexReader;
		this.countingLists = countingListsToRewrite;
		this.countingListFilter = new CountingListFilter(textIndexReader.maxDoc());
		List<Term> own = new ArrayList<Term>();
		for (Term t : termsToRewrite) {
			// the exclude list itself comes from the temporary index
			if (!OverlayIndexWriter.ExcludeListField.equals(t.field()) && textIndexReader.docFreq(t) > 0) {
				own.add(t);
				fields.add(t.field());
			}
		}
		this.terms = own.toArray(new Term[own.size()]);
	}

	/** Share of the terms to rewrite that have been copied, between 0.0 and 1.0. */
	float getProgress() {
		return terms.length == 0 ? 1.0f : Math.min(1.0f, (float) termsDone / terms.length);
	}

	/** Makes the running copy stop with the given exception. */
	void abort(RuntimeException exception) {
		this.abortException = exception;
	}

	@Override
	public Collection getFieldNames(FieldOption option) {
		Set<String> names = new HashSet<String>();
		if (option == FieldOption.TERMVECTOR || option == FieldOption.TERMVECTOR_WITH_OFFSET
				|| option == FieldOption.TERMVECTOR_WITH_POSITION
				|| option == FieldOption.TERMVECTOR_WITH_POSITION_OFFSET
				|| option == FieldOption.INDEXED_WITH_TERMVECTOR) {
			return names;
		}
		Collection<?> all = in.getFieldNames(option == FieldOption.INDEXED_NO_TERMVECTOR ? FieldOption.INDEXED : option);
		for (Object name : all) {
			if (fields.contains(name)) {
				names.add((String) name);
			}
		}
		return names;
	}

	@Override
	public Document document(int n, FieldSelector fieldSelector) {
		return new Document();
	}

	@Override
	public TermFreqVector[] getTermFreqVectors(int docNumber) {
		return null;
	}

	@Override
	public TermFreqVector getTermFreqVector(int docNumber, String field) {
		return null;
	}

	@Override
	public int docFreq(Term t) throws IOException {
		return indexOf(t) >= 0 ? in.docFreq(t) : 0;
	}

	private int indexOf(Term t) {
		return t == null ? -1 : java.util.Arrays.binarySearch(terms, t);
	}

	@Override
	public TermEnum terms() {
		return new RewrittenTermEnum(0);
	}

	@Override
	public TermEnum terms(Term t) {
		int i = java.util.Arrays.binarySearch(terms, t);
		// positioned on the first term at or after t, as IndexReader.terms(Term) is
		return new RewrittenTermEnum(i >= 0 ? i : -i - 1, true);
	}

	@Override
	public TermDocs termDocs() {
		return new ExcludingTermPositions();
	}

	@Override
	public TermPositions termPositions() {
		return new ExcludingTermPositions();
	}

	@Override
	protected void doClose() throws IOException {
		// the text index and the temporary index belong to the overlay index writer
	}

	private final class RewrittenTermEnum extends TermEnum {
		private int i;

		RewrittenTermEnum(int first) {
			this.i = first - 1;
		}

		RewrittenTermEnum(int first, boolean positioned) {
			this.i = first;
		}

		public boolean next() {
			return ++i < terms.length;
		}

		public Term term() {
			return i >= 0 && i < terms.length ? terms[i] : null;
		}

		public int docFreq() {
			try {
				return term() == null ? 0 : in.docFreq(term());
			} catch (IOException e) {
				return 0;
			}
		}

		public void close() {
		}
	}

	/**
	 * The occurrences of one term outside the excluded spans; documents where none is left are
	 * skipped.
	 */
	private final class ExcludingTermPositions implements TermPositions {
		private TermPositions text;
		private TermPositions spans;
		private int spansDoc;
		private boolean countingList;
		private int doc = -1;
		private int freq;
		private int next;
		private int[] positions = new int[16];
		private byte[][] payloads = new byte[16][];
		private final List<int[]> excluded = new ArrayList<int[]>();

		public void seek(Term term) throws IOException {
			close();
			doc = -1;
			freq = 0;
			if (indexOf(term) < 0) {
				return;
			}
			TermPositions source = in.termPositions(term);
			spans = tempIndexReader.termPositions(OverlayIndexWriter.ExcludeListTerm);
			spansDoc = -1;
			countingList = countingLists != null && countingLists.contains(term);
			text = countingList ? countingListFilter.rewriteCountingListToLuceneIndex(spans, source) : source;
			termsDone++;
		}

		public void seek(TermEnum termEnum) throws IOException {
			seek(termEnum.term());
		}

		public int doc() {
			return doc;
		}

		public int freq() {
			return freq;
		}

		public boolean next() throws IOException {
			if (abortException != null) {
				throw abortException;
			}
			if (text == null) {
				return false;
			}
			while (text.next()) {
				doc = text.doc();
				int n = text.freq();
				if (countingList) {
					// CountingListFilter has already dropped what lies in the excluded spans
					collect(n, null);
				} else {
					collect(n, excludedSpans(doc));
				}
				if (freq > 0) {
					return true;
				}
			}
			doc = Integer.MAX_VALUE;
			return false;
		}

		private void collect(int n, List<int[]> exclude) throws IOException {
			freq = 0;
			next = 0;
			for (int k = 0; k < n; k++) {
				int p = text.nextPosition();
				if (exclude != null && isExcluded(p, exclude)) {
					continue;
				}
				if (freq == positions.length) {
					positions = java.util.Arrays.copyOf(positions, 2 * freq);
					payloads = java.util.Arrays.copyOf(payloads, 2 * freq);
				}
				positions[freq] = p;
				payloads[freq] = text.isPayloadAvailable()
						? text.getPayload(new byte[text.getPayloadLength()], 0) : null;
				freq++;
			}
		}

		private boolean isExcluded(int p, List<int[]> exclude) {
			for (int[] span : exclude) {
				if (p >= span[0] && p < span[1]) {
					return true;
				}
			}
			return false;
		}

		/** The [start, end) position ranges of the excluded texts in the document. */
		private List<int[]> excludedSpans(int d) throws IOException {
			excluded.clear();
			if (spansDoc < d) {
				spansDoc = spans.skipTo(d) ? spans.doc() : Integer.MAX_VALUE;
			}
			if (spansDoc == d) {
				for (int k = spans.freq(); k > 0; k--) {
					int start = spans.nextPosition();
					int length = spans.isPayloadAvailable()
							? Vint8.decode(spans.getPayload(new byte[spans.getPayloadLength()], 0), new Vint8.Position(0))
							: 1;
					excluded.add(new int[] { start, start + length });
				}
			}
			return excluded;
		}

		public int nextPosition() {
			return positions[next++];
		}

		public int getPayloadLength() {
			byte[] p = payloads[next - 1];
			return p == null ? 0 : p.length;
		}

		public byte[] getPayload(byte[] data, int offset) {
			byte[] p = payloads[next - 1];
			if (data == null || data.length - offset < p.length) {
				return p.clone();
			}
			System.arraycopy(p, 0, data, offset, p.length);
			return data;
		}

		public boolean isPayloadAvailable() {
			return next > 0 && payloads[next - 1] != null;
		}

		public int read(int[] docs, int[] freqs) throws IOException {
			int n = 0;
			while (n < docs.length && next()) {
				docs[n] = doc;
				freqs[n] = freq;
				n++;
			}
			return n;
		}

		public boolean skipTo(int target) throws IOException {
			while (doc < target) {
				if (!next()) {
					return false;
				}
			}
			return true;
		}

		public void close() throws IOException {
			if (text != null) {
				text.close();
				text = null;
			}
			if (spans != null) {
				spans.close();
				spans = null;
			}
		}
	}
}
