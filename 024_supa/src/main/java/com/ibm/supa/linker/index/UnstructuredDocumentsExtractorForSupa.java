/*
 * Collects the documents of the "linker" collection's text index whose "structured" field holds
 * the term "false". It loads each one through the global configuration's document cache and
 * returns them as a list in ascending document number order.
 */
package com.ibm.supa.linker.index;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.config.GlobalConfig;
import com.ibm.supa.linker.UnstructuredDocumentsExtractor;
import com.ibm.supa.search.SearchWrapper;

import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.TermQuery;

public class UnstructuredDocumentsExtractorForSupa implements
		UnstructuredDocumentsExtractor {

	public static final String COLLECTION = "linker";

	@Override
	public Collection<TokenizedDocument> execute() throws Exception {
		LinkedList<TokenizedDocument> result = new LinkedList<TokenizedDocument>();
		final SearchWrapper Search_Wrapper = new SearchWrapper(COLLECTION,
				null);
		TermQuery docQuery = new TermQuery(new Term(
				"structured", "false"));
		BitSet bit_set = new QueryWrapperFilter(docQuery)
				.bits(Search_Wrapper.getTextIndexReader());
		GlobalConfig config = ConfigurationLoader.getGlobalConfig();
		// nextSetBit returns -1 once no matching document is left, which ends the loop; with no
		// matches the list comes back empty.
		int document_index = bit_set.nextSetBit(0);
		while (document_index >= 0) {
			TokenizedDocument tDoc = config.getDocumentCache().load(
					Search_Wrapper, document_index);
			result.add(tDoc);
			document_index = bit_set.nextSetBit(document_index + 1);
		}
		return result;
	}

}
