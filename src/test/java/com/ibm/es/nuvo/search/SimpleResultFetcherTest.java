/*
 * Starts the server parts and indexes one plain-text document into the fixture collection. It then
 * searches for a word the document holds, with a query that asks for the title as a mandatory
 * field and sets the disableSummarizer property. The single result must come back with the
 * document's URI as its ID. The searchable taken from the search service is handed back to
 * SearchServiceImpl in a finally block.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** Results of a search that asks for mandatory fields while the summarizer is switched off. */
public class SimpleResultFetcherTest {

	@Test
	public void mandatoryFieldsWithoutSummarizerStillGiveResults() throws Exception {
		ServerParts.start();
		IndexFactory indexFactory = new IndexFactoryImpl();
		Index index = indexFactory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
		index.addOrReplaceDocument(indexFactory.createDocument("file:///heron.txt",
				new ByteArrayInputStream("A grey heron waits by the pond".getBytes("UTF-8")), null, null));
		index.build();

		SearchFactory factory = new SearchFactoryImpl();
		Searchable searchable = factory.getSearchService(null).getSearchable(null, InstallationFixture.COLLECTION);
		try {
			// The query is cast to QueryImpl because the result range, mandatory fields and
			// properties are set through that class.
			Query query = factory.createQuery("heron");
			((QueryImpl) query).setRequestedResultRange(0, 10);
			((QueryImpl) query).setMandatoryFields(new String[] {"title"});
			((QueryImpl) query).setProperty("disableSummarizer", "true");
			Result[] results = searchable.search(query).getResults();
			assertNotNull(results);
			assertEquals(1, results.length);
			assertEquals("file:///heron.txt", results[0].getDocumentID());
		} finally {
			// putSearchable gives the searchable back to the singleton search service, whatever
			// the outcome of the assertions.
			SearchServiceImpl.getInstance().putSearchable((SearchableImpl) searchable);
		}
	}
}
