package com.ibm.es.nuvo.overlayindex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.FilterIndexReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.index.TermPositions;

/**
 * Read access to a text index through its overlay index (written by OverlayIndexWriter): the terms
 * the overlay has rewritten (those of its last, dummy document) are read from the overlay, with
 * the excluded texts left out and the exclude list term added; all other terms, the stored fields,
 * norms and deletions come from the text index. An overlay written from another version of the text
 * index is not used.
 */
public class OverlayIndexReader extends FilterIndexReader {

	private final IndexReader overlay;
	private final Term[] rewritten;

	/**
	 * The reader for searching: the text index alone when there is no overlay path or no current
	 * overlay index there, else the text index with the overlay.
	 */
	public static IndexReader getReader(String indexPath, String overlayIndexPath) throws IOException {
		IndexReader main = IndexReader.open(indexPath);
		if (overlayIndexPath == null || !new File(overlayIndexPath).isDirectory()
				|| !IndexReader.indexExists(overlayIndexPath)) {
			return main;
		}
		IndexReader overlay = IndexReader.open(overlayIndexPath);
		int dummy = overlay.maxDoc() - 1;
		if (dummy != main.maxDoc() || overlay.isDeleted(dummy)) {
			overlay.close();
			return main;
		}
		Document d = overlay.document(dummy);
		String version = d.get(OverlayIndexWriter.TextIndexVersionField);
		if (version == null || Long.parseLong(version) != main.getVersion()) {
			overlay.close();
			return main;
		}
		return new OverlayIndexReader(main, overlay);
	}

	private OverlayIndexReader(IndexReader main, IndexReader overlay) throws IOException {
		super(main);
		this.overlay = overlay;
		int dummy = overlay.maxDoc() - 1;
		List<Term> terms = new ArrayList<Term>();
		TermEnum te = overlay.terms();
		TermDocs td = overlay.termDocs();
		try {
			while (te.next()) {
				td.seek(te);
				if (td.skipTo(dummy) && td.doc() == dummy) {
					terms.add(te.term());
				}
			}
		} finally {
			td.close();
			te.close();
		}
		this.rewritten = terms.toArray(new Term[terms.size()]);
	}

	private boolean isRewritten(Term t) {
		return t != null && Arrays.binarySearch(rewritten, t) >= 0;
	}

	@Override
	public int docFreq(Term t) throws IOException {
		// the dummy document holds every rewritten term once
		return isRewritten(t) ? overlay.docFreq(t) - 1 : in.docFreq(t);
	}

	@Override
	public TermEnum terms() throws IOException {
		return new MergedTermEnum(in.terms(), null);
	}

	@Override
	public TermEnum terms(Term t) throws IOException {
		return new MergedTermEnum(in.terms(t), t);
	}

	@Override
	public TermDocs termDocs() throws IOException {
		return new SwitchingTermPositions();
	}

	@Override
	public TermPositions termPositions() throws IOException {
		return new SwitchingTermPositions();
	}

	@Override
	protected void doClose() throws IOException {
		try {
			overlay.close();
		} finally {
			super.doClose();
		}
	}

	/**
	 * The terms of the text index and the rewritten terms in term order; a rewritten term with no
	 * document left is not listed.
	 */
	private final class MergedTermEnum extends TermEnum {
		private final TermEnum mainTerms;
		private boolean mainValid;
		private int r;
		private Term term;
		private int docFreq;
		private boolean first;

		MergedTermEnum(TermEnum mainTerms, Term from) throws IOException {
			this.mainTerms = mainTerms;
			// IndexReader.terms(Term) is positioned on its first term, terms() is not
			this.mainValid = from != null && mainTerms.term() != null;
			int i = from == null ? 0 : Arrays.binarySearch(rewritten, from);
			this.r = i >= 0 ? i : -i - 1;
			this.first = from == null;
			if (from != null) {
				advance(false);
			}
		}

		public boolean next() throws IOException {
			if (first) {
				first = false;
				mainValid = mainTerms.next();
				return advance(false);
			}
			return advance(true);
		}

		/** Moves past the current term (when asked) and settles on the next one to list. */
		private boolean advance(boolean step) throws IOException {
			if (step && term != null) {
				if (mainValid && mainTerms.term().equals(term)) {
					mainValid = mainTerms.next();
				}
				if (r < rewritten.length && rewritten[r].equals(term)) {
					r++;
				}
			}
			while (true) {
				Term m = mainValid ? mainTerms.term() : null;
				Term o = r < rewritten.length ? rewritten[r] : null;
				if (m == null && o == null) {
					term = null;
					return false;
				}
				if (o != null && (m == null || o.compareTo(m) <= 0)) {
					int df = overlay.docFreq(o) - 1;
					if (df <= 0) {
						// everything of this term was excluded
						if (m != null && m.equals(o)) {
							mainValid = mainTerms.next();
						}
						r++;
						continue;
					}
					term = o;
					docFreq = df;
					return true;
				}
				term = m;
				docFreq = mainTerms.docFreq();
				return true;
			}
		}

		public Term term() {
			return term;
		}

		public int docFreq() {
			return docFreq;
		}

		public void close() throws IOException {
			mainTerms.close();
		}
	}

	/** Reads a term from the overlay when it is rewritten, from the text index otherwise. */
	private final class SwitchingTermPositions implements TermPositions {
		private TermPositions current;
		private boolean fromOverlay;

		public void seek(Term term) throws IOException {
			close();
			fromOverlay = isRewritten(term);
			current = (fromOverlay ? overlay : in).termPositions(term);
		}

		public void seek(TermEnum termEnum) throws IOException {
			seek(termEnum.term());
		}

		public int doc() {
			return current.doc();
		}

		public int freq() {
			return current.freq();
		}

		public boolean next() throws IOException {
			// the overlay's last document is the dummy one
			return current != null && current.next() && !(fromOverlay && current.doc() >= in.maxDoc());
		}

		public int read(int[] docs, int[] freqs) throws IOException {
			int n = 0;
			while (n < docs.length && next()) {
				docs[n] = current.doc();
				freqs[n] = current.freq();
				n++;
			}
			return n;
		}

		public boolean skipTo(int target) throws IOException {
			return current != null && current.skipTo(target) && !(fromOverlay && current.doc() >= in.maxDoc());
		}

		public int nextPosition() throws IOException {
			return current.nextPosition();
		}

		public int getPayloadLength() {
			return current.getPayloadLength();
		}

		public byte[] getPayload(byte[] data, int offset) throws IOException {
			return current.getPayload(data, offset);
		}

		public boolean isPayloadAvailable() {
			return current.isPayloadAvailable();
		}

		public void close() throws IOException {
			if (current != null) {
				current.close();
				current = null;
			}
		}
	}
}
