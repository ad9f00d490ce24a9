/*
 * Supplies the parts of the linker pipeline that store sections in the full-knowledge Lucene
 * index. LinkerApplication or LuceneIndexer asks it for an extractor and passes the extracted
 * documents to createIndexCreator. SimpleIndexCreator then calls back into createCreateOutput to
 * get the writer for its sections, and searches read the same index directory those sections go
 * to.
 */
package com.ibm.supa.linker;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.supa.linker.index.CreateLuceneIndexOutput;
import com.ibm.supa.linker.index.CreateOutput;
import com.ibm.supa.linker.index.IndexCreator;
import com.ibm.supa.linker.index.Indexer;
import com.ibm.supa.linker.index.LuceneIndexer;
import com.ibm.supa.linker.index.SimpleIndexCreator;
import com.ibm.supa.linker.index.UnstructuredDocumentsExtractorForSupa;
import com.ibm.supa.linker.search.LinkerSearchAlgorithm;
import com.ibm.supa.linker.search.LuceneSearch;

import java.io.IOException;
import java.util.Collection;

public class FullKnowledgeLuceneFactory implements LinkerFactory
{

	

	/* (non-Javadoc)
	 * @see com.ibm.supa.linker.LinkerFactory#createIndexer()
	 */
	public Indexer createIndexer() throws IOException {

		
		// The LuceneIndexer constructor throws IOException when LUCENE_INDEX_DIRECTORY is missing
		// or is not a directory, hence the throws clause.
		return new LuceneIndexer();
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.supa.linker.LinkerFactory#createIndexCreator(java.util.Collection, com.ibm.supa.linker.LinkerFactory)
	 */
	public IndexCreator createIndexCreator(
			Collection<TokenizedDocument> documents, LinkerFactory linker_factory) throws IOException {

		
		return new SimpleIndexCreator(documents, linker_factory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.linker.LinkerFactory#createUnstructuredDocumentsExtractor()
	 */
	public UnstructuredDocumentsExtractor createUnstructuredDocumentsExtractor() {

		
		return new UnstructuredDocumentsExtractorForSupa();
	}

	

	
	/* (non-Javadoc)
	 * @see com.ibm.supa.linker.LinkerFactory#createLinkerSearchAlgorithm(java.lang.String)
	 */
	public LinkerSearchAlgorithm createLinkerSearchAlgorithm(String result_file_name) {

		
		return new LuceneSearch(LinkerConfiguration.LUCENE_FULL_KNOWLEDGE_INDEX,LinkerConfiguration.RESULT_DIRECTORY,result_file_name);
	}

	public CreateOutput createCreateOutput() {
		
		// Sections are written as Lucene documents into LUCENE_FULL_KNOWLEDGE_INDEX, the directory
		// the search above reads.
		return new CreateLuceneIndexOutput();
	}

}
