/*
 * Opens Lucene index writers that never truncate a document's fields (MaxFieldLength.UNLIMITED),
 * on a Directory, a File or a string path, with one constructor that chooses the create mode
 * itself and one that takes an explicit create flag for each.
 */
package com.ibm.es.nuvo.indexer;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.Directory;

/**
 * The Lucene IndexWriter that an IndexWriterContainer writes through locally. Without a create flag
 * the index is created when none exists yet and appended to otherwise.
 */
public class ExtendedIndexWriter extends IndexWriter {

	public ExtendedIndexWriter(Directory directory, Analyzer analyzer) throws IOException {
		// indexExists runs before the IndexWriter constructor opens the directory, so it sees the
		// index as it was before this writer.
		super(directory, analyzer, !IndexReader.indexExists(directory), MaxFieldLength.UNLIMITED);
	}

	public ExtendedIndexWriter(Directory directory, Analyzer analyzer, boolean create) throws IOException {
		super(directory, analyzer, create, MaxFieldLength.UNLIMITED);
	}

	public ExtendedIndexWriter(File path, Analyzer analyzer) throws IOException {
		super(path, analyzer, !IndexReader.indexExists(path), MaxFieldLength.UNLIMITED);
	}

	public ExtendedIndexWriter(File path, Analyzer analyzer, boolean create) throws IOException {
		super(path, analyzer, create, MaxFieldLength.UNLIMITED);
	}

	public ExtendedIndexWriter(String path, Analyzer analyzer) throws IOException {
		// Goes through the File constructor, so the existence check applies to a string path too.
		this(new File(path), analyzer);
	}

	public ExtendedIndexWriter(String path, Analyzer analyzer, boolean create) throws IOException {
		// Unlike the two-argument form, this hands the string path straight to IndexWriter instead
		// of wrapping it in a File.
		super(path, analyzer, create, MaxFieldLength.UNLIMITED);
	}
}
