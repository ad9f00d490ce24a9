/*
 * Collects every unstructured document of a search collection as a tokenized document. It matches
 * documents whose "structured" field is "false", optionally narrowed by a caller's query. It then
 * loads each match through the document cache of the global configuration.
 */
package com.ibm.supa.demo.linker.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.config.GlobalConfig;
import com.ibm.supa.demo.linker.UnstructuredDocumentsExtractor;
import com.ibm.supa.search.SearchWrapper;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.TermQuery;

public class UnstructuredDocumentsExtractorForSupa implements UnstructuredDocumentsExtractor {

	@Override
	public Collection<TokenizedDocument> execute(String collectionID) throws Exception {
		// A null filter leaves the "structured" term as the only criterion.
		return execute(collectionID, null);
	}

	@Override
	public Collection<TokenizedDocument> execute(String collectionID, Query filterQuery)
			throws SiapiException, IOException, ExtendedException {

		LinkedList<TokenizedDocument> result = new LinkedList<TokenizedDocument>();

		SearchWrapper Search_Wrapper = new SearchWrapper(collectionID, null);

		Query docQuery = new TermQuery(new Term("structured", "false"));
		// Both clauses are MUST, so a document has to satisfy the structured=false term and the
		// filter query together.
		if (filterQuery != null) {
			BooleanQuery combinedQuery = new BooleanQuery();
			combinedQuery.add(docQuery, BooleanClause.Occur.MUST);
			combinedQuery.add(filterQuery, BooleanClause.Occur.MUST);
			docQuery = combinedQuery;
		}

		BitSet bit_set = new QueryWrapperFilter(docQuery).bits(Search_Wrapper.getTextIndexReader());

		GlobalConfig config = ConfigurationLoader.getGlobalConfig();
		

		// nextSetBit returns -1 once no set bit remains, which ends the loop; each set bit is a
		// matching index document number.
		for (int document_index = bit_set.nextSetBit(0); document_index >= 0; document_index = bit_set.nextSetBit(document_index+1)) {
		
			TokenizedDocument tDoc = config.getDocumentCache().load(Search_Wrapper, document_index);
			result.add(tDoc);
		}
		return result;
	}
}
