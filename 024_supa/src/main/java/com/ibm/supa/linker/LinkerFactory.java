/*
 * Abstract factory for one linker setup: the extractor, the index creator, the writer of sections
 * and the search, so that each choice stays consistent.
 */
package com.ibm.supa.linker;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.supa.linker.index.CreateOutput;
import com.ibm.supa.linker.index.IndexCreator;
import com.ibm.supa.linker.index.Indexer;
import com.ibm.supa.linker.search.LinkerSearchAlgorithm;

import java.io.IOException;
import java.util.Collection;

public interface LinkerFactory {

	public abstract Indexer createIndexer() throws IOException;

	/**
	 * The factory is passed on so the creator can request its output writer from it.
	 */
	public abstract IndexCreator createIndexCreator(
			Collection<TokenizedDocument> documents,
			LinkerFactory linker_factory) throws IOException;

	public abstract UnstructuredDocumentsExtractor createUnstructuredDocumentsExtractor();

	public abstract LinkerSearchAlgorithm createLinkerSearchAlgorithm(String string);

	public abstract CreateOutput createCreateOutput();

}
