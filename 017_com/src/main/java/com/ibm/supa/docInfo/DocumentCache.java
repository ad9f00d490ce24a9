/*
 * Declares how tokenized documents are obtained for a search collection, by index document number
 * or by URI. It also lets listeners register for eviction callbacks.
 */
package com.ibm.supa.docInfo;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.SearchWrapper;

import java.io.IOException;

public interface DocumentCache {
	/**
	 * DocContentsCacheImpl implements this callback to drop every DocContents held for the given
	 * document.
	 */
	public interface EvictionHandler { public void handleEviction(TokenizedDocument tDoc); }
	public void addHandler(EvictionHandler ev);
	public void removeHandler(EvictionHandler ev);
	public String getUri(SearchWrapper searchWrapper, int id) throws IOException, SiapiException;
	public TokenizedDocument[] load(String collectionId, String... uri) throws SiapiException, IOException, ExtendedException;
	/**
	 * UnstructuredDocumentsExtractorForSupa calls this with index document numbers taken from a
	 * query filter's bit set.
	 */
	public TokenizedDocument load(SearchWrapper searchWrapper, int id) throws ExtendedException, IOException, SiapiException;
	public TokenizedDocument[] load(SearchWrapper searchWrapper, int... ids) throws ExtendedException, IOException, SiapiException;
	public TokenizedDocument load(SearchWrapper searchWrapper, String uri, int id) throws ExtendedException, IOException, SiapiException;
	public TokenizedDocument load(SearchWrapper searchWrapper, String uri) throws ExtendedException, IOException, SiapiException;
	public TokenizedDocument[] fetchDocuments(SearchWrapper searchWrapper, int... id) throws ExtendedException, IOException, SiapiException;
	public TokenizedDocument fetchDocument(SearchWrapper searchWrapper, int id) throws ExtendedException, IOException, SiapiException;
}
