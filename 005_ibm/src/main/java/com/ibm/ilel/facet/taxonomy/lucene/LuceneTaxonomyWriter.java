/*
 * Gives each category label an ordinal and writes one index document per category, keeping a
 * label-to-ordinal map and the next free ordinal in memory. On an existing index both are rebuilt
 * from its live documents before appending. Adding a label first adds its parent prefix
 * recursively, so ancestors always get lower ordinals than their descendants.
 */
package com.ibm.ilel.facet.taxonomy.lucene;

import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;

import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.Directory;

/**
 * A taxonomy kept as a Lucene index: one document per category holding its ordinal, its parent's
 * ordinal and its full label. The root (ordinal 0, empty label) is written when the index is
 * created; an existing index is opened for appending.
 */
public class LuceneTaxonomyWriter implements TaxonomyWriter {

	static final String FIELD_LABEL = "label";
	static final String FIELD_ORDINAL = "ordinal";
	static final String FIELD_PARENT = "parent";
	static final String ROOT_LABEL = "";

	private final String name;
	private final String delimiter;
	private final IndexWriter writer;
	private final HashMap<String, Integer> ordinals = new HashMap<String, Integer>();
	private int nextOrdinal;

	public LuceneTaxonomyWriter(Directory directory, String name, TaxonomyConfig config) throws IOException {
		this.name = name;
		this.delimiter = config.getDelimiter();
		// Existence is checked before the IndexWriter is opened, because opening it in create mode
		// would make an index exist.
		boolean create = !IndexReader.indexExists(directory);
		if (!create) {
			IndexReader reader = IndexReader.open(directory);
			try {
				for (int doc = 0; doc < reader.maxDoc(); doc++) {
					if (reader.isDeleted(doc)) {
						continue;
					}
					Document d = reader.document(doc);
					int ordinal = Integer.parseInt(d.get(FIELD_ORDINAL));
					ordinals.put(d.get(FIELD_LABEL), Integer.valueOf(ordinal));
					// The next ordinal becomes one past the highest stored ordinal, whatever order
					// the documents are read in.
					nextOrdinal = Math.max(nextOrdinal, ordinal + 1);
				}
			} finally {
				reader.close();
			}
		}
		writer = new IndexWriter(directory, new WhitespaceAnalyzer(), create, IndexWriter.MaxFieldLength.UNLIMITED);
		if (create) {
			// In create mode the root is written with parent -1 and committed at once, so it takes
			// ordinal 0 and a reader opened right away finds it.
			write(ROOT_LABEL, -1);
			writer.commit();
		}
	}

	public synchronized int addCategory(String label) throws IOException {
		if (label == null) {
			throw new IOException("Cannot add a null category");
		}
		Integer ordinal = ordinals.get(label);
		if (ordinal != null) {
			return ordinal.intValue();
		}
		int last = label.lastIndexOf(delimiter);
		// With the delimiter shown as |, adding a|b to a new taxonomy recurses to a (ordinal 1,
		// parent 0), then writes a|b (ordinal 2, parent 1). A label with no delimiter, or one that
		// starts with it (last is 0), gets the root as its parent. The method is synchronized, and
		// the recursion reenters the same lock.
		int parent = last > 0 ? addCategory(label.substring(0, last)) : 0;
		return write(label, parent);
	}

	public int[] addCategory(String... labels) throws IOException {
		int[] result = new int[labels.length];
		for (int i = 0; i < labels.length; i++) {
			result[i] = addCategory(labels[i]);
		}
		return result;
	}

	private int write(String label, int parent) throws IOException {
		// Each new category is cached in the map as soon as it is written, so a repeated label
		// returns the same ordinal without another write.
		int ordinal = nextOrdinal++;
		Document d = new Document();
		d.add(new Field(FIELD_LABEL, label, Field.Store.YES, Field.Index.NOT_ANALYZED_NO_NORMS));
		d.add(new Field(FIELD_ORDINAL, Integer.toString(ordinal), Field.Store.YES, Field.Index.NO));
		d.add(new Field(FIELD_PARENT, Integer.toString(parent), Field.Store.YES, Field.Index.NO));
		writer.addDocument(d);
		ordinals.put(label, Integer.valueOf(ordinal));
		return ordinal;
	}

	public synchronized void commit() throws IOException {
		writer.commit();
	}

	public String getName() {
		return name;
	}

	public synchronized void close() throws IOException {
		writer.close();
	}
}
