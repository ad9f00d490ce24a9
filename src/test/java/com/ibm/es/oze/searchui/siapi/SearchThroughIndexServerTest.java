/*
 * Indexes three short texts into the installation's collection through the server parts started in
 * this JVM, then drives SiapiHelper the way the application's start and search steps do, from a
 * session that carries config.properties. It covers default options and preferences, loading the
 * searchable, building a query from the preferences, searching, paging and type-ahead. The second
 * test calls RemoteFederatorImpl directly, listing one collection twice to check score merging,
 * range cutting and refusal of a sort key. Both tests rely on the @BeforeClass indexing, and their
 * expected counts follow from the three texts.
 */
package com.ibm.es.oze.searchui.siapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.api.search.RemoteFederatorImpl;
import com.ibm.es.api.search.RemoteSearchFactory;
import com.ibm.es.api.search.RemoteTypeAheadSuggestion;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search application's search helper on documents indexed with the program: SiapiHelper loads the search,
 * browse and facets factories by name, and searches the index server's collection in this JVM (server parts as
 * ServerParts makes them) in the order the application's start (ForwardAction.initializeUserInterface) and its
 * search take: defaults, searchable, query built from the preferences, search, paging, type-ahead.
 */
public class SearchThroughIndexServerTest {

    /**
     * Every index and search call here uses this collection name, so the documents indexed once
     * are the ones both tests find.
     */
    private static final String C = InstallationFixture.COLLECTION;

    /** A request of one session with no user, cookies or parameters but those given. */
    private static HttpServletRequest request(Map<String, Object> session, Map<String, String> parameters) {
        // The session proxy keeps its attributes in the caller's map, so whatever the helper
        // stores with setAttribute is returned by later getAttribute calls; every other session
        // method returns null.
        HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class<?>[] {HttpSession.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getAttribute": return session.get(args[0]);
                    case "setAttribute": session.put((String) args[0], args[1]); return null;
                    case "removeAttribute": session.remove(args[0]); return null;
                    default: return null;
                }
            });
        // The request proxy answers only session, parameter, locale and header lookups and returns
        // null for everything else.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getSession": return httpSession;
                    case "getParameter": return parameters.get(args[0]);
                    case "getParameterNames": return Collections.enumeration(parameters.keySet());
                    case "getLocale": return Locale.ENGLISH;
                    case "getHeaders": return Collections.emptyEnumeration();
                    // A proxy that returns null from a method declared to return primitive boolean
                    // throws NullPointerException, so boolean queries such as isSecure get FALSE
                    // instead.
                    default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });
    }

    /**
     * Keeps the result set's order, so assertions on this array check ranking as well as
     * membership; an empty result set gives an empty array.
     */
    private static String[] uris(ResultSet found) {
        Result[] results = found.getResults();
        String[] uris = new String[results.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = results[i].getDocumentID();
        }
        return uris;
    }

    /**
     * Runs once before both tests: it starts the server parts, adds the three documents under
     * their file URIs, then builds the index so that searches can see them.
     */
    @BeforeClass
    public static void indexDocuments() throws Exception {
        ServerParts.start();
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, C);
        // "fjord" is in the two ferry texts only, "ferry" is once in ferry1 and twice in ferry2,
        // and "cat" is in none; the counts and orders asserted below rest on this.
        String[][] docs = {{"file:///ferry1.txt", "the ferry crosses the fjord at dawn"},
            {"file:///ferry2.txt", "ferry after ferry on the fjord"}, {"file:///barge.txt", "a barge on the canal"}};
        for (String[] doc : docs) {
            index.addOrReplaceDocument(factory.createDocument(doc[0], new ByteArrayInputStream(doc[1].getBytes("UTF-8")), null, null));
        }
        index.build();
    }

    @Test
    public void searchesTheIndexServersCollection() throws Exception {
        Map<String, Object> session = new HashMap<String, Object>();
        Properties config = new Properties();
        // The path is resolved against the basedir system property, or the working directory when
        // it is unset; from any other directory the load fails with FileNotFoundException.
        try (InputStream in = new FileInputStream(new File(System.getProperty("basedir", "."), "010_es/src/main/webapp/WEB-INF/config.properties"))) {
            config.load(in);
        }
        // The configuration is put into the session before the helper and the default beans are
        // created from this request.
        session.put(ConfigManager.PROPERTIES, config);
        HttpServletRequest request = request(session, new HashMap<String, String>());
        ESExceptionHandler errors = new ESExceptionHandler(Locale.ENGLISH);

        SiapiHelper helper = ActionUtil.getSiapiHelper(request, true);
        SearchOptionsBean options = ActionUtil.getDefaultSearchOptions(helper, request, errors, true);
        SearchPreferencesBean preferences = ActionUtil.getDefaultSearchPreferences(helper, request, errors, false);
        // Loading the searchable takes the options built just above, so it has to come after
        // getDefaultSearchOptions.
        helper.loadSearchable(options, errors, true, true);
        assertTrue(helper.getSearchable() instanceof RemoteFederatorImpl);
        String[] selected = options.getSelectedCollections();
        // The default selection is exactly the one collection, with no scopes and no category
        // tree.
        assertArrayEquals(new String[] {C}, selected);
        assertEquals(0, helper.getScopes().length);
        assertTrue(!helper.hasCategoryTree());

        Query query = helper.buildQuery(request, "fjord", preferences, Locale.ENGLISH, 0, 10);
        ResultSet found = helper.search(query, selected);
        // Two of the three texts contain "fjord", so both the estimate and the page hold 2.
        assertEquals(2, found.getEstimatedNumberOfResults());
        assertEquals(2, uris(found).length);
        // With null for the collections the count is still 2, because the searchable holds only C.
        assertEquals(2, helper.count(query, null));
        // No text contains the word "cat", so the result array is empty rather than null.
        assertEquals(0, uris(helper.search(helper.buildQuery(request, "cat", preferences, Locale.ENGLISH, 0, 10), null)).length);
        // the next page holds the second of the two
        Query page = helper.buildQuery(request, "fjord", preferences, Locale.ENGLISH, 1, 10);
        // Starting at result 1 with room for 10 leaves only the second of the two hits, in the
        // same order as the first page.
        assertArrayEquals(new String[] {uris(found)[1]}, uris(helper.search(page, selected)));

        // The prefix is upper case and the expected word lower case; the 2 on the suggestion
        // counts documents (ferry1 and ferry2), not the three occurrences of "ferry".
        RemoteTypeAheadSuggestion[] words = ((RemoteFederatorImpl) helper.getSearchable())
            .getTypeAheadSuggestions("FERR", "en", 10, selected);
        assertEquals("ferry", words[0].getText());
        assertEquals(2, words[0].getResults());
    }

    @Test
    public void federatorMergesByScoreCutsTheRangeAndRefusesWhatTheServerCannotDo() throws Exception {
        // Here the query comes from RemoteSearchFactory rather than the helper, so the range and
        // sort key are set by hand.
        Query query = new RemoteSearchFactory().createQuery("ferry");
        query.setRequestedResultRange(0, 10);
        query.setSortKey("relevance");
        // ferry2, with the word twice, is expected before ferry1.
        String[] single = uris(new RemoteFederatorImpl(new String[] {C}).search(query));
        assertArrayEquals(new String[] {"file:///ferry2.txt", "file:///ferry1.txt"}, single);
        // the collection twice: four results by score (ferry2 twice, then ferry1 twice), of which ranks 1 and 2 are asked for
        query.setRequestedResultRange(1, 2);
        // Listing C twice returns each hit twice, so the merge holds ferry2, ferry2, ferry1,
        // ferry1; the range (1, 2) takes positions 1 and 2, that is ferry2 then ferry1, which
        // equals single.
        ResultSet twice = new RemoteFederatorImpl(new String[] {C, C}).search(query);
        // The estimate counts all four merged hits, not the two on the page.
        assertEquals(4, twice.getEstimatedNumberOfResults());
        assertArrayEquals(new String[] {single[0], single[1]}, uris(twice));
        // The query keeps its own start of 1 after the search.
        assertEquals(1, query.getFirstRequestedResult());

        try {
            // The refusal comes when the sort key is set, not when a search runs.
            query.setSortKey("title");
            fail("sort key the server has not");
        } catch (SiapiException expected) {
        }
    }
}
