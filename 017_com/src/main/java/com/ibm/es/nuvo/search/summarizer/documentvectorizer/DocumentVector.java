package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

import java.util.ArrayList;

/**
 * The occurrences of the query terms in a document, in the order of their positions, read by a
 * cursor: {@link #getNextOccurrence(int)} hands out the occurrences at one position, and more
 * occurrences are loaded (see {@link #loadMoreOccurrences()}) when the cursor reaches the end of
 * those held.
 */
public abstract class DocumentVector {

	private final OccurrenceArrayFactory occurrenceArrayFactory;
	private final ArrayList<Occurrence[]> arrays = new ArrayList<Occurrence[]>();
	private int size;
	private int cursor;

	protected DocumentVector(OccurrenceArrayFactory occurrenceArrayFactory) {
		this.occurrenceArrayFactory = occurrenceArrayFactory;
	}

	/**
	 * Loads more occurrences through {@link #addOccurrence()}.
	 *
	 * @return false when there were none left to load
	 */
	protected abstract boolean loadMoreOccurrences();

	/** @return a new occurrence at the end of the vector, to be filled by the caller */
	protected Occurrence addOccurrence() {
		int chunk = arrays.isEmpty() ? 0 : arrays.get(0).length;
		if (arrays.isEmpty() || size == chunk * arrays.size()) {
			arrays.add(occurrenceArrayFactory.getOccurrenceArray());
			chunk = arrays.get(0).length;
		}
		Occurrence o = arrays.get(size / chunk)[size % chunk];
		size++;
		return o;
	}

	private Occurrence get(int index) {
		int chunk = arrays.get(0).length;
		return arrays.get(index / chunk)[index % chunk];
	}

	private boolean hasCurrent() {
		while (cursor >= size) {
			int before = size;
			if (!loadMoreOccurrences() || size == before) {
				return false;
			}
		}
		return true;
	}

	/** moves the cursor back to the first occurrence */
	public void resetOccurrenceIterator() {
		cursor = 0;
	}

	/**
	 * Skips the occurrences before the position; if the next one is at the position, hands it
	 * out.
	 *
	 * @return the term index of the next occurrence at the position, or -1 if there is none
	 */
	public int getNextOccurrence(int position) {
		while (hasCurrent() && get(cursor).getPosition() < position) {
			cursor++;
		}
		if (hasCurrent() && get(cursor).getPosition() == position) {
			return get(cursor++).getTermIndex();
		}
		return -1;
	}

	/** @return the position of the next occurrence, or -1 if there is none */
	public int getNextOccurrencePosition() {
		return hasCurrent() ? get(cursor).getPosition() : -1;
	}
}
