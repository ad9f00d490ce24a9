/*
 * Gives the fixture collection a facet index, the file extension as a category field and facet,
 * and meta fields indexed as fields, then indexes three small documents, starts the search
 * application under Jetty on a free port, and calls its servlets over HTTP. start does all of this
 * once for the class and opens the session with search.do before any test runs; every request
 * after that carries the same cookie. Each test first searches and then makes the requests that
 * read what that search left in the session, such as the query tree, paging, facets and saved
 * searches. get returns the body of failed requests as well as successful ones.
 */
package com.ibm.es.oze.searchui;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The search application's jobs through its servlets, as its Jetty configuration starts it, over documents indexed with
 * the program (server parts as ServerParts makes them, behind the licence check): search.do opens the session, then
 * search, paging, sort, facets, the query tree and the rest, one session (cookie) for all.
 */
public class SearchJobsTest {

	/**
	 * Shared by all tests; it is set up in start and stopped in stop.
	 */
	private static Server server;

	/**
	 * Base URL of the application, ending in /search/, with the port that was bound at start.
	 */
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		ServerParts.start();
		// a facet index, the file extension as a category field and facet, meta fields indexed as fields
		CollectionConfiguration c = ConfigurationManager.getConfigurationManager().getCollectionForUpdate(InstallationFixture.COLLECTION);
		IndexDescriptor facets = c.buildIndexDescriptor();
		facets.setType(IndexDescriptor.IndexType.Facet);
		facets.setPath("data/facet");
		facets.setEnabled(true);
		c.buildFacetConfiguration().parseFacet("fileext", null, null, null, null, null, null, null, null, null, null);
		FieldDefinition fileext = new FieldDefinition("fileext");
		fileext.setCategory(true);
		// The field is upserted as a user field with its category flag set, and the category
		// requests below browse it under the parent id fileext.
		c.getFieldDefinitions().upsertFieldDefinition(fileext, FieldDefinitions.FieldType.User);
		AnnotationIndexingSpecs specs = c.buildAnnotationIndexingSpecs();
		// The meta-field spec takes its field name from name and its value from value, and is
		// indexed as a field.
		specs.createAnnotationIndexingSpec("com.ibm.es.nuvo.MetaField", null);
		specs.createAsField();
		specs.createFieldName(null, "name");
		specs.createFieldValue(null, "value");
		// The collection changes are saved before any document is indexed, so the build below
		// already uses the facet and field settings.
		ConfigurationManager.getConfigurationManager().updateCollection(c);
		IndexFactory factory = new IndexFactoryImpl();
		Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
		// Two .txt documents and one .htm document give the facet counts checked later, txt 2 and
		// htm 1, and only the two ferry documents contain ferry.
		String[][] docs = {{"file:///docs/ferry1.txt", "the ferry crosses the fjord at dawn"},
			{"file:///docs/ferry2.txt", "ferry after ferry on the fjord"}, {"file:///docs/barge.htm", "a barge on the canal"}};
		for (String[] doc : docs) {
			index.addOrReplaceDocument(factory.createDocument(doc[0], new ByteArrayInputStream(doc[1].getBytes("UTF-8")), null, null));
		}
		index.build();
		System.setProperty("searchapp.port", "0");
		// When basedir is set it is the root of the path to the Jetty configuration; otherwise the
		// working directory is used.
		server = (Server) new XmlConfiguration(new File(System.getProperty("basedir", "."), "010_es/src/main/jetty-search.xml").toURI().toURL()).configure();
		server.start();
		base = "http://127.0.0.1:" + server.getConnectors()[0].getLocalPort() + "/search/";
		// With a CookieManager as the default handler, every later HttpURLConnection sends the
		// session cookie, so all the requests share the session that search.do opens next.
		CookieHandler.setDefault(new CookieManager());
		get("search.do?action=index");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Responses with status 400 or above are read from the error stream, since getInputStream
		// would throw for them, so a test sees the body of a failed request.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8")) {
			String body = s.useDelimiter("\\A").hasNext() ? s.next() : "";
			return body;
		}
	}

	/**
	 * Encodes the query text for a URL parameter so that operators, quotes and parentheses reach
	 * the servlet unchanged.
	 */
	static String q(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	@Test
	public void searchesPagesSortsAndShowsTheQueryTree() throws Exception {
		// The query matches the two ferry documents; barge.htm is left out because it lacks ferry
		// and because of the -barge.
		String found = get("searchAction?action=search&keywords=" + q("ferry AND (fjord OR canal) -barge"));
		assertTrue(found, found.contains("\"estimatedNumberOfResults\":2") && found.contains("ferry1.txt") && found.contains("ferry2.txt"));
		String tree = get("queryTreeAction?action=loadQueryTree");
		// The tree comes from the session of the search above; its four leaves are ferry, fjord,
		// canal and barge.
		assertTrue(tree, tree.contains("\"objType\" : \"OR\"") && tree.contains("\"value\" : \"canal\"") && tree.contains("'leafCount':4"));
		String second = get("searchAction?action=page&page=2&resultsPerPage=1");
		// With one result per page, page 2 holds a single document, so splitting on documentID
		// gives two pieces.
		assertTrue(second, second.contains("currentPage:2") && second.split("documentID").length == 2);
		String byDate = get("searchAction?action=sort&sort-by=date&sort-order=descending");
		// A sort returns to the first page.
		assertTrue(byDate, byDate.contains("\"sortKey\":\"date\"") && byDate.contains("currentPage:1"));
	}

	@Test
	public void pagesRelativelyAndSearchesAgainAfterAnEmptyPageSize() throws Exception {
		get("searchAction?action=search&keywords=ferry&resultsPerPage=");
		// An empty resultsPerPage was sent just before, and a new search must still list both
		// ferry documents.
		String again = get("searchAction?action=search&keywords=ferry");
		assertTrue(again, again.contains("ferry1.txt") && again.contains("ferry2.txt"));
		// next moves from page 1 to page 2 when there is one result per page.
		String next = get("searchAction?action=page&page=next&resultsPerPage=1");
		assertTrue(next, next.contains("currentPage:2"));
		get("searchAction?action=page&page=1&resultsPerPage=");
		// The same holds after paging with an empty page size.
		String last = get("searchAction?action=search&keywords=ferry");
		assertTrue(last, last.contains("ferry1.txt") && last.contains("ferry2.txt"));
	}

	@Test
	public void countsAndRefinesByAFacetAndBrowsesItsCategories() throws Exception {
		get("searchAction?action=search&keywords=" + q("ferry OR barge"));
		// The counts come from the search for ferry OR barge, which matches all three documents:
		// two txt and one htm.
		String counts = get("facetAction?action=getFacetCounts&facetName=fileext");
		assertTrue(counts, counts.contains("\"itemLabel\":\"txt\"") && counts.contains("\"count\":2")
			&& counts.contains("\"itemLabel\":\"htm\"") && counts.contains("\"count\":1"));
		// Refining by the txt value of fileext keeps only the two txt documents, so barge.htm
		// drops out.
		String refined = get("searchAction?action=refineSearch&keywords=" + q("/\"fileext\"/\"txt\""));
		assertTrue(refined, refined.contains("\"availableNumberOfResults\":2") && !refined.contains("barge.htm"));
		String tree = get("categoryAction?action=getChildren&parentId=fileext");
		assertTrue(tree, tree.contains("\"label\":\"txt\"") && tree.contains("\"label\":\"htm\""));
		String view = get("icaAction?action=getCategoryView&vertical_path=fileext&vertical_target=subfacets");
		// The category view lists txt in XML with frequency 2.
		assertTrue(view, view.contains("<name>txt</name><path>txt</path><frequency>2</frequency>"));
	}

	@Test
	public void answersEmptyAndUnparsableQueriesWithAWarning() throws Exception {
		// An empty query is answered with an object that starts with a warning instead of results,
		// and an unclosed quote gets the same answer with an Invalid syntax message.
		assertTrue(get("searchAction?action=search&keywords=").startsWith("{warning:"));
		String open = get("searchAction?action=search&keywords=" + q("\"fjord"));
		assertTrue(open, open.startsWith("{warning:") && open.contains("Invalid syntax"));
	}

	@Test
	public void suggestsWordsAndKeepsSavedSearchesAndPreferences() throws Exception {
		// The prefix fer in term mode must suggest ferry from the indexed words.
		assertTrue(get("typeAheadAction?action=getSearchTypeAheadKeywords&keyword=fer&mode=term").contains("ferry"));
		get("searchAction?action=search&keywords=canal");
		// The search for canal just above is the one saved under the name mine.
		assertTrue(get("preferencesAction?action=saveSearchQuery&name=mine").contains("success:true"));
		String preferences = get("preferencesAction?action=getSearchPreferences");
		// The preferences must list a collection whose label is c1.
		assertTrue(preferences, preferences.contains("collections:[{\"label\":\"c1\""));
	}
}
