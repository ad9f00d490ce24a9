/*
 * Builds the Lucene index under LUCENE_INDEX_DIRECTORY from the files in the source directory, one
 * Lucene document per file holding its path and full text. It also offers a shortcut that runs the
 * full-knowledge pipeline, which writes to a different index through CreateLuceneIndexOutput. The
 * field-name constants are used by that writer as well.
 */
package com.ibm.supa.linker.index;

import com.ibm.supa.linker.FullKnowledgeLuceneFactory;
import com.ibm.supa.linker.LinkerConfiguration;
import com.ibm.supa.linker.LinkerFactory;
import com.ibm.supa.linker.UnstructuredDocumentsExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

public class LuceneIndexer implements Indexer
{
	
	public static final String LINKER_SECTION_FIELD_PATH = "path";
	public static final String LINKER_SECTION_URI_FIELD = "uri";
	public static final String LINKER_PLAINTEXT_FIELD_NAME = "_plain";
	public static final String START_POSITION_FIELD = "start_position";
	public static final String LAST_POSITION_FIELD = "end_position";
	private File index_directory_ = new File (LinkerConfiguration.LUCENE_INDEX_DIRECTORY);
	
	
	
	public LuceneIndexer() throws IOException
	{
		// Checked at construction, so a missing index directory fails before any file is read.
		if (!(this.index_directory_.exists() && this.index_directory_.isDirectory()))
			throw new IOException(this.index_directory_ + "does not exist or is not a directory");
	}
	/**
	 * make a Lucene index that includes the full source knowledge
	 */
	
	public void makeLuceneIndexThatIncludeFullSourceKnowledge() throws Exception
	{
		// Same steps as LinkerApplication.execute with a FullKnowledgeLuceneFactory; this
		// instance's index directory plays no part.
		LinkerFactory factory = new FullKnowledgeLuceneFactory();
		UnstructuredDocumentsExtractor unstructured_documents_extractor = factory.createUnstructuredDocumentsExtractor();
		IndexCreator index_creator = factory.createIndexCreator(unstructured_documents_extractor.execute(),factory);
		index_creator.execute();
		
		
	}
	
	
	
	public void execute() throws IOException
	{
		
		IndexWriter lucene_writer = null;
		lucene_writer = new IndexWriter(this.index_directory_, new StopAnalyzer(new File(LinkerConfiguration.COMMON_WORDS)));
		
		
		File source_directory = new File(LinkerConfiguration.DOCUMENTS);
		File[] files = source_directory.listFiles();
		// Every entry of the source directory becomes one document, taken in the order listFiles
		// returns them, which is unspecified.
		for (File current : files)
		{

			Document document = new Document();
			document.add(new Field(LuceneIndexer.LINKER_SECTION_FIELD_PATH, current.getPath(), Field.Store.YES, Field.Index.NO));
			FileInputStream is = new FileInputStream(current);
			// Decodes with the platform default charset.
			Reader reader = new BufferedReader(new InputStreamReader(is));
			String contents;
			try
			{
				contents = readFileContents(reader);
			}
			finally
			{
				reader.close();
			}
			document.add(new Field(LuceneIndexer.LINKER_PLAINTEXT_FIELD_NAME, contents, Field.Store.YES, Field.Index.TOKENIZED, Field.TermVector.YES));
			lucene_writer.addDocument(document);
		}

		lucene_writer.close();
	}
	
	/**
	 * Reads one char at a time until read returns -1. Each value is below 0x10000, so
	 * appendCodePoint adds exactly that char and surrogate pairs come out intact.
	 */
	private String readFileContents(Reader reader) throws IOException
	{
		StringBuilder contents = new StringBuilder();
		int ch = reader.read();

		while(ch != -1) 
		{
			contents.appendCodePoint(ch);
			ch = reader.read();
			
		}
	return contents.toString();
	}
}
