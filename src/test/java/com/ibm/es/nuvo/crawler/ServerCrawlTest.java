/*
 * Starts the server parts once per JVM and drives whole crawls through them. File and database
 * collections are crawled through their CrawlerManager. The web collection is crawled by adding a
 * website to a web crawlspace. Each result is checked by polling the search API until the expected
 * sorted document IDs appear. startServer must run before any collection is made, and collection
 * calls it itself. Some file helpers (select, selectItem, submit, write) are borrowed statically
 * from CrawlRuntimeTest.
 */
package com.ibm.es.nuvo.crawler;

import static com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest.select;
import static com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest.selectItem;
import static com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest.submit;
import static com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.admin.beans.HttpBasicAuthBean;
import com.ibm.es.nuvo.common.admin.beans.WebsiteBean;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.AdminServiceImpl;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspaceBranch;
import com.ibm.es.nuvo.crawler.web.LoopbackSite;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchFactoryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.Encryption;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Crawls from the server: the crawler manager of a file or database collection comes from GlobalSystem's
 * GlobalCrawlerManager, a web collection is crawled by the web crawl service; the documents go into GlobalSystem's
 * document queue, the indexer threads take them into the collection's index (with the anchor text of the links between
 * web pages), and the search API finds them.
 */
public class ServerCrawlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Guards the once-only part of startServer. It is static, so every test instance in the JVM
	 * shares one started server, and it is read and set under the class lock of the synchronized
	 * method.
	 */
	private static boolean started;

	/** The server parts behind the licence check, then the crawler manager and the indexer threads as GlobalSystem starts them. */
	public static synchronized void startServer() throws Exception {
		// These two calls run on every call of startServer, before the once-only part.
		InstallationFixture.get();
		ServerParts.start();
		if (!started) {
			// release info without ingestion: a normal crawl sends only new, changed and removed documents
			IngestManager.setIngestionSupported(false);
			// the default encryption key (key.txt, made when missing), as GlobalSystem loads it after the licence request
			Encryption.loadDefaultKey(GlobalConfiguration.getConfiguration().getKeyPath());
			GlobalCrawlerManager gcm = GlobalCrawlerManagerFactory.newGlobalCrawlerManager();
			// The manager's thread limit comes from the crawler thread count in the global
			// configuration.
			gcm.setMaxNumberOfThreads(GlobalConfiguration.getConfiguration().getNumCrawlerThreads());
			// The new manager is written into GlobalSystem's private globalCrawlerManager field by
			// reflection, so getGlobalCrawlerManager in collection returns this instance.
			Field field = GlobalSystem.class.getDeclaredField("globalCrawlerManager");
			field.setAccessible(true);
			field.set(GlobalSystem.getSingleInstance(), gcm);
			// Each crawl service the factory lists is initialized before any collection exists.
			for (WhitneyCrawlService service : CrawlServiceFactory.getInstance().getAllServices()) {
				service.initialize();
			}
			// The index manager is run directly. started is set only after this returns, so an
			// exception anywhere above leaves it false and the next call repeats the setup.
			GlobalSystem.getSingleInstance().getIndexManager().run();
			started = true;
		}
	}

	public static CrawlerManager collection(String id) throws Exception {
		startServer();
		// The collection gets id as both its ID and its name. The crawler manager for it is then
		// looked up in the global crawler manager installed by startServer.
		new AdminServiceImpl().createCollection(null, id, id, 0, "en", null);
		return GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(id);
	}

	/** Searches the collection until the query finds {@code expected} or 60 s pass; returns what it found, sorted. */
	public static String search(String collection, String text, String expected) throws Exception {
		return search(collection, text, expected, false);
	}

	/**
	 * As above; with {@code update}, the index is updated every 2 s as the administration's update-index action does
	 * (the web crawler leaves that to the indexer's idle sweep, a minute later).
	 */
	static String search(String collection, String text, String expected, boolean update) throws Exception {
		String found = null;
		// Polls up to 600 times, 100 ms apart (about 60 s), and stops as soon as the sorted ID
		// list equals expected. String.valueOf makes a null expected compare as the text "null".
		// On timeout, the last list found is returned, so the caller's assertEquals shows what was
		// actually indexed.
		for (int i = 0; i < 600 && !String.valueOf(expected).equals(found); i++) {
			if (i > 0) {
				Thread.sleep(100);
			}
			// With update, the index is built on attempts i = 19, 39, 59 and so on: once every 20
			// polls, or every 2 s.
			if (update && i % 20 == 19) {
				new IndexFactoryImpl().getIndexService(null).getIndex(null, collection).build();
			}
			SearchFactory factory = new SearchFactoryImpl();
			// A searchable is taken for each attempt and handed back in the finally block, even
			// when the search throws.
			Searchable searchable = factory.getSearchService(null).getSearchable(null, collection);
			try {
				Query query = factory.createQuery(text);
				((QueryImpl) query).setRequestedResultRange(0, 10);
				Result[] results = searchable.search(query).getResults();
				// A null result array counts as no hits and gives "[]".
				String[] uris = new String[results == null ? 0 : results.length];
				for (int r = 0; r < uris.length; r++) {
					uris[r] = results[r].getDocumentID();
				}
				Arrays.sort(uris);
				found = Arrays.toString(uris);
			} finally {
				SearchServiceImpl.getInstance().putSearchable((SearchableImpl) searchable);
			}
		}
		return found;
	}

	@Test
	public void fileCollectionIsCrawledIndexedAndFound() throws Exception {
		CrawlerManager manager = collection("files");
		File docs = tmp.newFolder("docs").getCanonicalFile();
		write(new File(docs, "a.txt"), "alpha harbour");
		write(new File(docs, "sub/b.txt"), "beta harbour");
		write(new File(docs, "sub/deep/c.txt"), "gamma harbour");
		write(new File(docs, "skip/d.txt"), "delta harbour");
		CrawlerConfiguration cc = newCrawler(manager, "com.ibm.es.nuvo.crawler.adapter.file", null);
		List<String> path = new ArrayList<String>();
		// Builds the names from the file system root down to docs. The root has an empty name, so
		// its path (such as "/") stands in its place, giving e.g. ["/", "tmp", "junit1", "docs"]
		// for select to walk.
		for (File d = docs; d != null; d = d.getParentFile()) {
			path.add(0, d.getName().length() == 0 ? d.getPath() : d.getName());
		}
		SpaceConfiguration space = select(cc, path);
		space.getCrawlSpaceConfigurations().get("subdirectory_level").setLong(1);
		space.getCrawlSpaceConfigurations().get("exclude_patterns").addItem(new File(docs, "skip").getPath()).setSelected(true);
		submit(manager, cc, space);
		crawl(manager, cc);

		String u = "file://localhost" + docs.getPath();
		assertEquals("[" + u + "/a.txt, " + u + "/sub/b.txt]", search("files", "harbour", "[" + u + "/a.txt, " + u + "/sub/b.txt]"));

		// The second crawl must notice the deleted file and remove it from the index. search waits
		// until only b.txt is found.
		new File(docs, "a.txt").delete();
		crawl(manager, cc);
		assertEquals("[" + u + "/sub/b.txt]", search("files", "harbour", "[" + u + "/sub/b.txt]"));
	}

	@Test
	public void webCollectionIsCrawledIndexedAndFound() throws Exception {
		Map<String, String> pages = new HashMap<String, String>();
		pages.put("/", "<html><head><title>Home</title></head><body>pier <a href=\"a.html\">timetable</a>"
				+ " <a href=\"private/p.html\">p</a> <a href=\"secret/s.html\">s</a> <a href=\"gone.html\">g</a></body></html>");
		pages.put("/a.html", "<html><head><title>A</title></head><body>pier ferry <a href=\"/\">quay</a></body></html>");
		pages.put("/private/p.html", "<html><body>pier private</body></html>");
		pages.put("/secret/s.html", "<html><head><title>S</title></head><body>pier vault</body></html>");
		LoopbackSite site = new LoopbackSite(pages);
		try {
			collection("web");
			String root = site.root();
			CollectionCrawlspaceConfigurationManager ccm = CollectionCrawlspaceConfigurationManager.getConfigurationManager();
			CollectionCrawlspace cs = ccm.createDefaultCrawlspaceConfig();
			WebCrawlspace wcs = ConfigurationUtils.createDefaultWebCrawlspace();
			wcs.setPolitness(0);
			cs.setWebCrawlspace(wcs);
			ccm.createCrawlspace(cs, "web");
			WebsiteBean bean = new WebsiteBean();
			bean.setRoot(root);
			bean.setAllowRulesList(WebCrawlspaceBranch.generateAllowRulesFor(root));
			bean.setAuthType("Basic");
			HttpBasicAuthBean auth = new HttpBasicAuthBean();
			auth.setUser("ann");
			auth.setPassword("pw");
			bean.setHttpBasicAuth(auth);
			WebsiteBean.addWebsite("web", bean);
			// update is on here, so the index is built while polling. Home, a.html and
			// secret/s.html must be found, and private/p.html must not.
			assertEquals("[" + root + ", " + root + "a.html, " + root + "secret/s.html]", search("web", "pier", "[" + root + ", " + root + "a.html, " + root + "secret/s.html]", true));
			assertEquals("[" + root + "a.html]", search("web", "ferry", "[" + root + "a.html]"));
			// anchor text: the home page's link text "timetable" is indexed for a.html, which does not hold the word
			assertEquals("[" + root + ", " + root + "a.html]", search("web", "timetable", "[" + root + ", " + root + "a.html]"));
			// and a.html's link text "quay" for the home page, indexed before a.html: the indexer's anchor-text task adds it later
			assertEquals("[" + root + ", " + root + "a.html]", search("web", "quay", "[" + root + ", " + root + "a.html]", true));
			List<String> requests = site.requests();
			// The site's request log must show that the missing gone.html was tried and
			// private/p.html never fetched. The log itself is the failure message.
			assertTrue(requests.toString(), requests.contains("/gone.html") && !requests.contains("/private/p.html"));
		} finally {
			site.stop();
		}
	}

	@Test
	public void databaseCollectionIsCrawledIndexedAndFound() throws Exception {
		CrawlerManager manager = collection("rows");
		// The Derby database lives in the temporary folder, so each run starts with a new table.
		String url = "jdbc:derby:" + new File(tmp.getRoot(), "db").getPath();
		Connection c = DriverManager.getConnection(url + ";create=true");
		c.createStatement().execute("CREATE TABLE APP.DOCS (ID INTEGER NOT NULL PRIMARY KEY, BODY CLOB, CHANGED TIMESTAMP)");
		c.createStatement().execute("INSERT INTO APP.DOCS VALUES (1, 'first ferry', CURRENT_TIMESTAMP),"
				+ " (2, 'second ferry', CURRENT_TIMESTAMP), (3, 'third ferry', CURRENT_TIMESTAMP)");
		CrawlerConfiguration cc = newCrawler(manager, "com.ibm.es.nuvo.crawler.adapter.jdbc", url);
		SpaceConfiguration table = select(cc, Arrays.asList(url, "APP", "DOCS"));
		selectItem(table, "primary_key", "ID");
		selectItem(table, "content_column", "BODY");
		selectItem(table, "detect_update", "CHANGED");
		// ID > 1 keeps row 1 out of every crawl, so only rows 2 and 3 are expected.
		table.getCrawlSpaceConfigurations().get("condition").setString("ID > 1");
		submit(manager, cc, table);
		crawl(manager, cc);
		String u = "jdbc://" + java.net.URLEncoder.encode(url, "UTF-8") + "/APP.DOCS/ID/";
		assertEquals("[" + u + "2, " + u + "3]", search("rows", "ferry", "[" + u + "2, " + u + "3]"));

		// Row 3 gets a CHANGED time one hour ahead so it counts as updated, and row 2 is deleted.
		// The next crawl must reindex 3 with the word late and remove 2.
		c.createStatement().execute("UPDATE APP.DOCS SET BODY = 'third ferry, late', CHANGED = {fn TIMESTAMPADD(SQL_TSI_HOUR, 1, CURRENT_TIMESTAMP)} WHERE ID = 3");
		c.createStatement().execute("DELETE FROM APP.DOCS WHERE ID = 2");
		c.close();
		crawl(manager, cc);
		assertEquals("[" + u + "3]", search("rows", "ferry", "[" + u + "3]"));
		assertEquals("[" + u + "3]", search("rows", "late", "[" + u + "3]"));
	}

	/**
	 * Fills only the required setting named dburl (null for a file crawler) and creates a crawler
	 * named crawler1. It submits the crawler and returns the copy the manager stores under its ID,
	 * not the object built here.
	 */
	public static CrawlerConfiguration newCrawler(CrawlerManager manager, String type, String dburl) throws Exception {
		CrawlerType t = manager.getCrawlerType(type);
		List<Configuration> required = t.getRequiredConfigurations();
		for (Configuration c : required) {
			if (c.getName().equals("dburl")) {
				c.setString(dburl);
			}
		}
		CrawlerConfiguration cc = manager.newCrawlerConfiguration("crawler1", t, required, null);
		manager.submitCrawlerConfiguration(cc);
		return manager.getCrawlerConfiguration(cc.getID());
	}

	/** Runs one crawl of every crawl space of the crawler and waits for its end. */
	static void crawl(CrawlerManager manager, CrawlerConfiguration cc) throws Exception {
		for (CrawlSpaceControl csc : manager.getAvailableCrawlSpaceControls(cc.getID())) {
			csc.startCrawl(CrawlMode.NORMAL);
			// Waits at most 300 × 100 ms = 30 s per crawl space. COMPLETED or ERROR counts only
			// from the fifth poll on (i > 3), so a status left from the last crawl is not taken as
			// the end of this one. A crawl still running after 30 s is not reported here; the
			// later search shows it.
			for (int i = 0; i < 300; i++) {
				Thread.sleep(100);
				CrawlSpaceStatus.Status st = csc.getCrawlSpaceStatus().getStatus();
				if (i > 3 && (st == CrawlSpaceStatus.Status.COMPLETED || st == CrawlSpaceStatus.Status.ERROR)) {
					break;
				}
			}
		}
	}
}
