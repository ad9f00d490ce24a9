/*
 * Stores each section of one document as its own Lucene document in the full-knowledge index. The
 * uri and positions are stored but not indexed, and only the section text is tokenized.
 */
package com.ibm.supa.linker.index;

import com.ibm.supa.linker.LinkerConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

public class CreateLuceneIndexOutput extends CreateOutput
{

	
	

	
	public void execute(Collection<SimpleIndexCreator.Section> sections) throws IOException
	{
		
		IndexWriter lucene_writer = null;
		// A new writer is opened on every call, which is once per document that SimpleIndexCreator
		// processes; common words are dropped as stop words during analysis.
		lucene_writer = new IndexWriter(LinkerConfiguration.LUCENE_FULL_KNOWLEDGE_INDEX, new StopAnalyzer(new File(LinkerConfiguration.COMMON_WORDS)));
		try
		{
			
			for (SimpleIndexCreator.Section section : sections)
			{
				
				Document document = new Document();
				// These literal field names equal the LuceneIndexer constants for uri, start and
				// end position, so readers using those constants find them.
				document.add(new Field("uri",section.getUri(), Field.Store.YES, Field.Index.NO));
				String start_position = new Integer(section.getStart_position()).toString();
				document.add(new Field("start_position",start_position, Field.Store.YES, Field.Index.NO));
				String last_position = new Integer(section.getLast_position()).toString();
				document.add(new Field("end_position",last_position, Field.Store.YES, Field.Index.NO));
				String content = section.getSection_content().toString();
				document.add(new Field(LuceneIndexer.LINKER_PLAINTEXT_FIELD_NAME, content, Field.Store.YES, Field.Index.TOKENIZED, Field.TermVector.YES));
				lucene_writer.addDocument(document);
			}
		}
		finally
		{
			// Closing in finally releases the writer even when addDocument throws.
			if (lucene_writer!=null)
				lucene_writer.close();
		}
			
		

		}
	
}
