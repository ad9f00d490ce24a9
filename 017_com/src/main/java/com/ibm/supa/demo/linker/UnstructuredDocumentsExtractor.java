package com.ibm.supa.demo.linker;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;

import java.util.Collection;

import org.apache.lucene.search.Query;

/**
 * Contract for extracting unstructured text from documents.
 * The unstructured text is exposed as a Collection of tokenized documents.
 *
 */
public interface UnstructuredDocumentsExtractor {
	/**
	 * Declared to throw any Exception, so callers cannot rely on a narrower type.
	 */
	public Collection<TokenizedDocument> execute(String uri) throws Exception ;
	public Collection<TokenizedDocument> execute(String uri,Query q) throws Exception ;
}
