/*
 * Sets up a quick link, two indexed documents and a synonym group in the fixture collection, then
 * searches through SearchFactoryImpl and checks the document ids returned. index wraps text as a
 * UTF-8 stream document. search runs a query on the collection's searchable and hands the
 * searchable back to the service. uris turns results into ids. The quick-link and synonym indexes
 * are written before the first search, because the assertions depend on both.
 */
package com.ibm.es.nuvo.indexer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.quicklinks.factory.Keyword;
import com.ibm.es.nuvo.quicklinks.factory.Keywords;
import com.ibm.es.nuvo.quicklinks.factory.QuickLink;
import com.ibm.es.nuvo.quicklinks.index.QuicklinksWriter;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchFactoryImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The index-and-search job in-process: documents go through the index API (IndexFactoryImpl, IndexServiceImpl,
 * IndexImpl, DocumentIndexer: parsed, tokenized, written to the collection's text index) and are found through the
 * search API (SearchFactoryImpl, SearchServiceImpl, SearchableImpl with a QueryImpl parsed through the query tree),
 * with synonym expansion from the collection's synonym index and quick links from its quick-link index.
 */
public class IndexAndSearchTest {

    static void index(Index index, IndexFactory factory, String uri, String text) throws Exception {
        index.addOrReplaceDocument(factory.createDocument(uri, new ByteArrayInputStream(text.getBytes("UTF-8")), null, null));
    }

    /**
     * Each call gets the collection's searchable from the search service anew.
     */
    static ResultSet search(String text) throws Exception {
        SearchFactory factory = new SearchFactoryImpl();
        Searchable searchable = factory.getSearchService(null).getSearchable(null, InstallationFixture.COLLECTION);
        try {
            Query query = factory.createQuery(text);
            ((QueryImpl) query).setRequestedResultRange(0, 10);
            ((QueryImpl) query).setSynonymExpansionMode(1);
            return searchable.search(query);
        } finally {
            // Runs in finally, so the searchable goes back to the service even when the search
            // throws.
            SearchServiceImpl.getInstance().putSearchable((SearchableImpl) searchable);
        }
    }

    static String[] uris(Result[] found) {
        // A null result array gives an empty one, so the cat search can count zero without a null
        // check.
        String[] uris = new String[found == null ? 0 : found.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = found[i].getDocumentID();
        }
        return uris;
    }

    static String[] found(String text) throws Exception {
        return uris(search(text).getResults());
    }

    @Test
    public void documentsIndexedThroughTheApiAreFound() throws Exception {
        ServerParts.start();
        // a quick link on "fox" (its index is read when the collection's searchable is made)
        QuicklinksWriter quicklinks = QuicklinksWriter.open(InstallationFixture.COLLECTION, true);
        QuickLink link = new QuickLink();
        link.setURL("http://127.0.0.1/foxes");
        link.setTitle("Foxes");
        link.setSummary("All about foxes");
        Keyword keyword = new Keyword();
        keyword.setValue("fox");
        Keywords keywords = new Keywords();
        keywords.addKeyword(keyword);
        link.setKeywords(keywords);
        quicklinks.addQuicklink(link);
        quicklinks.close();
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        index(index, factory, "file:///fox.txt", "The quick brown fox jumps over the fence");
        index(index, factory, "file:///dog.txt", "A lazy dog sleeps by the fence");
        index.build();
        SynonymIndexWriter synonyms = SynonymIndexWriter.open(InstallationFixture.COLLECTION);
        // fence and barrier form one group, so a search for either can match documents holding the
        // other.
        synonyms.importFromXML(new ByteArrayInputStream(("<synonymgroups><synonymgroup><synonym>fence</synonym>"
            + "<synonym>barrier</synonym></synonymgroup></synonymgroups>").getBytes("UTF-8")));
        synonyms.close();

        ResultSet fox = search("fox");
        // Only fox.txt contains fox. The quick link's URL comes back separately, as a predefined
        // result.
        assertArrayEquals(new String[] {"file:///fox.txt"}, uris(fox.getResults()));
        assertArrayEquals(new String[] {"http://127.0.0.1/foxes"}, uris(fox.getPredefinedResults()));
        // fence is in both documents. barrier is in neither and matches them through its synonym
        // fence. cat matches nothing.
        assertEquals(2, found("fence").length);
        assertEquals(2, found("barrier").length);
        assertEquals(0, found("cat").length);
    }
}
