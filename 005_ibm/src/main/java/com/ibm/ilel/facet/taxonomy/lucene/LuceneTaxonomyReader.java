/*
 * Loads every live document of the taxonomy index into memory at construction: label and parent
 * arrays indexed by ordinal, plus a label-to-ordinal map. The index reader is then closed, so all
 * lookups use only these in-memory tables, and categories committed after opening are not seen.
 */
package com.ibm.ilel.facet.taxonomy.lucene;

import com.ibm.ilel.facet.taxonomy.TaxonomyReader;

import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.Directory;

/**
 * Reads the taxonomy a {@link LuceneTaxonomyWriter} wrote, as it was last committed when this
 * reader was opened. All labels and parents are loaded at open.
 */
public class LuceneTaxonomyReader implements TaxonomyReader {

	private final String name;
	private final String[] labels;
	private final int[] parents;
	private final HashMap<String, Integer> ordinals = new HashMap<String, Integer>();

	public LuceneTaxonomyReader(Directory directory, String name) throws IOException {
		this.name = name;
		IndexReader reader = IndexReader.open(directory);
		try {
			// The arrays are sized by the live document count, so stored ordinals must run densely
			// from 0 up to that count minus one.
			int size = reader.numDocs();
			labels = new String[size];
			parents = new int[size];
			for (int doc = 0; doc < reader.maxDoc(); doc++) {
				if (reader.isDeleted(doc)) {
					continue;
				}
				Document d = reader.document(doc);
				int ordinal = Integer.parseInt(d.get(LuceneTaxonomyWriter.FIELD_ORDINAL));
				labels[ordinal] = d.get(LuceneTaxonomyWriter.FIELD_LABEL);
				parents[ordinal] = Integer.parseInt(d.get(LuceneTaxonomyWriter.FIELD_PARENT));
				ordinals.put(labels[ordinal], Integer.valueOf(ordinal));
			}
		} finally {
			reader.close();
		}
	}

	public int[] getParentArray() {
		// The internal array itself is returned, so any change a caller makes is seen by every
		// other caller.
		return parents;
	}

	public int getSize() {
		return labels.length;
	}

	public int getOrdinal(String label) {
		Integer ordinal = ordinals.get(label);
		return ordinal == null ? -1 : ordinal.intValue();
	}

	public String getLabel(int ordinal) throws IOException {
		if (ordinal < 0 || ordinal >= labels.length) {
			throw new IOException("No category with ordinal " + ordinal + " in taxonomy " + name);
		}
		return labels[ordinal];
	}

	/**
	 * Nothing to release, because the index reader was already closed in the constructor.
	 */
	public void close() {
	}
}
