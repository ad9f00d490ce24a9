/*
 * Supplies the linker parts for the plain Lucene setup. Sections are written as numbered text
 * files into the source directory, LuceneIndexer turns those files into the index under
 * LUCENE_INDEX_DIRECTORY, and the search reads that same index. It differs from
 * FullKnowledgeLuceneFactory only in the output writer and the searched directory.
 */
package com.ibm.supa.linker;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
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

public class LinkerFactoryForLucene implements LinkerFactory
{

	

	/* (non-Javadoc)
	 * @see com.ibm.supa.linker.LinkerFactory#createIndexer()
	 */
	public Indexer createIndexer() throws IOException {

		
		// Construction fails with IOException unless LUCENE_INDEX_DIRECTORY already exists as a
		// directory.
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

		
		// Reads the index that LuceneIndexer.execute builds.
		return new LuceneSearch(LinkerConfiguration.LUCENE_INDEX_DIRECTORY,LinkerConfiguration.RESULT_DIRECTORY,result_file_name);
	}

	public CreateOutput createCreateOutput() {
		
		// Plain CreateOutput writes each section to its own file rather than to an index.
		return new CreateOutput();
	}

}
