/*
 * Runs crawls through BaseCrawlerManager into an in-memory DocumentQueue without the server. setUp
 * writes a minimal installation (release info with ingestion off, and a config file), initializes
 * the global configuration and release info, and builds a manager for collection col1 whose
 * QueueWriter feeds the queue. Tests make a crawler with newCrawler, walk to a space with select
 * and enable and close it with submit. They then start crawls with crawl, which reports what the
 * queue gained, or let a schedule start them. Other tests round-trip a crawler configuration
 * through the XML serializer or check a user crawler plug-in.
 */
package com.ibm.es.nuvo.crawler.runtime;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.Schedule;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainerFactory;
import com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializerFactory;
import com.ibm.es.nuvo.crawler.config.serialize.XMLSerializer;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.documentqueue.DocumentQueue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Crawls through the crawler runtime (BaseCrawlerManager, its crawl-space controls and CrawlMainTask) into a
 * document queue, as the server's crawler manager does once GlobalSystem has set the queue up.
 */
public class CrawlRuntimeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File install;
	private DocumentQueue queue;
	private BaseCrawlerManager manager;

	@Before
	public void setUp() throws Exception {
		install = tmp.newFolder("install");
		write(new File(install, "config/releaseinfo/release.properties"), "release=whitney\n");
		write(new File(install, "config/releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all><IngestionSupported>false</IngestionSupported></all></System></ReleaseRoot>");
		write(new File(install, "config/config.xml"), "<config><hostname>127.0.0.1</hostname></config>");
		// The global configuration must exist before ReleaseInfo, which takes its install and
		// config paths from it.
		GlobalConfiguration.initialize(new File(install, "config/config.xml").getPath());
		ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(),
				GlobalConfiguration.getConfiguration().getConfigPath());
		// release info without ingestion: a normal crawl sends only new, changed and removed documents
		IngestManager.setIngestionSupported(false);
		queue = new DocumentQueue(100);
		File col = new File(install, "col1");
		// The manager keeps collection data under install/col1 and metadata under col1/meta. Its
		// QueueWriter puts crawled documents into queue for collection col1.
		manager = new BaseCrawlerManager("col1", new BaseAdapterService(null), col.getPath(),
				new File(col, "meta").getPath(), new QueueWriter("col1", false, queue));
	}

	@After
	public void tearDown() {
		// setUp builds a new manager for each test, so each one is shut down here.
		manager.shutdown();
	}

	@Test
	public void fileCollectionWithDepthExclusionAndRemovedFile() throws Exception {
		File docs = new File(install, "docs").getCanonicalFile();
		write(new File(docs, "a.txt"), "alpha");
		write(new File(docs, "sub/b.txt"), "beta");
		write(new File(docs, "sub/deep/c.txt"), "gamma");
		write(new File(docs, "skip/d.txt"), "delta");
		CrawlerConfiguration cc = newCrawler("com.ibm.es.nuvo.crawler.adapter.file", null);
		List<String> path = new ArrayList<String>();
		for (File d = docs; d != null; d = d.getParentFile()) {
			path.add(0, d.getName().length() == 0 ? d.getPath() : d.getName());
		}
		SpaceConfiguration space = select(cc, path);
		space.getCrawlSpaceConfigurations().get("subdirectory_level").setLong(1);
		space.getCrawlSpaceConfigurations().get("exclude_patterns").addItem(new File(docs, "skip").getPath()).setSelected(true);
		submit(manager, cc, space);
		String u = "file://localhost" + docs.getPath();
		// The first crawl queues a.txt and sub/b.txt. Depth 1 leaves out sub/deep/c.txt, and the
		// exclusion leaves out skip/d.txt.
		assertEquals("[DataBufferStreamDocument " + u + "/a.txt, DataBufferStreamDocument " + u + "/sub/b.txt]", crawl(cc));

		write(new File(docs, "sub/b.txt"), "beta 2");
		// The modified time is moved 5 s ahead, so it differs from the time recorded at the first
		// crawl even when the rewrite happens within the same second.
		new File(docs, "sub/b.txt").setLastModified(System.currentTimeMillis() + 5000);
		new File(docs, "a.txt").delete();
		// The second crawl sends the changed b.txt and a DeleteDocument for the removed a.txt. A
		// third crawl with nothing changed must queue nothing.
		assertEquals("[DataBufferStreamDocument " + u + "/sub/b.txt, DeleteDocument " + u + "/a.txt]", crawl(cc));
		assertEquals("[]", crawl(cc));
	}

	@Test
	public void databaseCollectionWithKeyConditionContentAndUpdateDetection() throws Exception {
		String url = "jdbc:derby:" + new File(install, "db").getPath();
		Connection c = DriverManager.getConnection(url + ";create=true");
		c.createStatement().execute("CREATE TABLE APP.DOCS (ID INTEGER NOT NULL PRIMARY KEY, BODY CLOB, CHANGED TIMESTAMP)");
		c.createStatement().execute("INSERT INTO APP.DOCS VALUES (1, 'first', CURRENT_TIMESTAMP), (2, 'second', CURRENT_TIMESTAMP),"
				+ " (3, 'third', CURRENT_TIMESTAMP)");
		CrawlerConfiguration cc = newCrawler("com.ibm.es.nuvo.crawler.adapter.jdbc", url);
		List<String> path = new ArrayList<String>();
		path.add(url);
		path.add("APP");
		path.add("DOCS");
		SpaceConfiguration table = select(cc, path);
		selectItem(table, "primary_key", "ID");
		selectItem(table, "content_column", "BODY");
		selectItem(table, "detect_update", "CHANGED");
		table.getCrawlSpaceConfigurations().get("condition").setString("ID > 1");
		submit(manager, cc, table);
		String u = "jdbc://" + java.net.URLEncoder.encode(url, "UTF-8") + "/APP.DOCS/ID/";
		// ID > 1 keeps row 1 out, so only rows 2 and 3 are queued.
		assertEquals("[DataBufferStreamDocument " + u + "2, DataBufferStreamDocument " + u + "3]", crawl(cc));

		// CHANGED one hour ahead marks row 3 as updated, and row 2 is deleted. The second crawl
		// must queue 3 again plus a DeleteDocument for 2.
		c.createStatement().execute("UPDATE APP.DOCS SET BODY = 'third, changed', CHANGED = {fn TIMESTAMPADD(SQL_TSI_HOUR, 1, CURRENT_TIMESTAMP)} WHERE ID = 3");
		c.createStatement().execute("DELETE FROM APP.DOCS WHERE ID = 2");
		c.close();
		assertEquals("[DataBufferStreamDocument " + u + "3, DeleteDocument " + u + "2]", crawl(cc));
	}

	/** A crawler that is itself the crawl space has its fields written directly under it; they load back. */
	@Test
	public void crawlerAsCrawlSpaceWithAFieldLoadsBack() throws Exception {
		ConfiguredCrawlerConfiguration c = ConfiguredConfigurationFactory.getNewConfiguredCrawlerConfiguration("c9", "c9",
				ConfiguredConfigurationFactory.getCrawlerType("t"));
		c.setEnabled(true);
		c.setAvailableAsCrawlSpace(true);
		c.setAsCrawlSpace(true);
		c.addField(ConfiguredConfigurationFactory.getNewConfiguredFieldConfiguration("title", null, FieldType.STRING,
				EnumSet.noneOf(FieldConfiguration.Attribute.class), new ArrayList<Configuration>()));
		Properties p = new Properties();
		// The crawler is saved to crawler_config.xml in the install folder and read back into a
		// new container, where title must be its first field.
		p.put(XMLSerializer.Property.FILEPATH, new File(install, "crawler_config.xml").getPath());
		ConfigurationContainer saved = ConfigurationContainerFactory.getNewContainer();
		saved.getCrawlerConfigurations().put(c.getID(), c);
		CrawlerConfigurationSerializerFactory.getSerializer(CrawlerConfigurationSerializerFactory.Type.XML, p).serialize(saved);
		ConfigurationContainer loaded = ConfigurationContainerFactory.getNewContainer();
		CrawlerConfigurationSerializerFactory.getSerializer(CrawlerConfigurationSerializerFactory.Type.XML, p).deserialize(loaded);
		assertEquals("title", loaded.getCrawlerConfigurations().get("c9").getFields().next().getName());
	}

	/**
	 * Selects only the item whose value equals value and deselects every other item of that list.
	 * If no item matches, none stays selected.
	 */
	public static void selectItem(SpaceConfiguration s, String config, String value) throws Exception {
		for (Configuration.ListItem item : s.getCrawlSpaceConfigurations().get(config).getItems()) {
			item.setSelected(item.getValue().equals(value));
		}
	}

	@Test
	public void scheduleStartsTheCrawl() throws Exception {
		File docs = new File(install, "docs").getCanonicalFile();
		CrawlerConfiguration cc = fileCrawlerOver(docs);
		Schedule schedule = manager.getSchedule();
		// The entry first fires 1 s from now and then hourly, so only the first run can fall
		// within the 10 s wait of assertFirstQueued.
		ScheduleEntry entry = hourlyEntry(schedule, 1000);
		entry.addScheduledTask(cc.getID(), null);
		manager.submitSchedule(schedule);
		assertFirstQueued(docs);
	}

	@Test
	public void enablingAScheduledTaskStartsItsCrawl() throws Exception {
		File docs = new File(install, "docs").getCanonicalFile();
		CrawlerConfiguration cc = fileCrawlerOver(docs);
		Schedule schedule = manager.getSchedule();
		ScheduleEntry entry = hourlyEntry(schedule, 2000);
		// The task is submitted disabled. The schedule is then fetched again and the task enabled
		// and resubmitted, and the crawl must start from that second submit.
		entry.addScheduledTask(cc.getID(), null).setEnabled(false);
		manager.submitSchedule(schedule);
		schedule = manager.getSchedule();
		schedule.getEntries().get(0).getScheduledTasks().get(0).setEnabled(true);
		manager.submitSchedule(schedule);
		assertFirstQueued(docs);
	}

	/** An enabled entry of schedule that runs every hour, first delayMs from now. */
	private static ScheduleEntry hourlyEntry(Schedule schedule, long delayMs) {
		ScheduleEntry entry = schedule.addEntry();
		entry.setType(ScheduleEntry.Type.INTERVAL);
		entry.setStartTime(new java.util.Date(System.currentTimeMillis() + delayMs));
		entry.setInterval(1, ScheduleEntry.IntervalUnit.HOUR);
		entry.setEnabled(true);
		return entry;
	}

	/** A file crawler over docs, holding a.txt, submitted to the manager. */
	private CrawlerConfiguration fileCrawlerOver(File docs) throws Exception {
		write(new File(docs, "a.txt"), "alpha");
		CrawlerConfiguration cc = newCrawler("com.ibm.es.nuvo.crawler.adapter.file", null);
		List<String> path = new ArrayList<String>();
		// Same root-to-docs name list as in the file test: the root's empty name is replaced by
		// its path.
		for (File d = docs; d != null; d = d.getParentFile()) {
			path.add(0, d.getName().length() == 0 ? d.getPath() : d.getName());
		}
		submit(manager, cc, select(cc, path));
		return cc;
	}

	/** Waits up to 10 s for the crawl to queue docs' a.txt. */
	private void assertFirstQueued(File docs) throws Exception {
		Vector<String> uris = new Vector<String>();
		// Polls the queue status every 100 ms, at most 100 times, and stops once any URI is
		// listed. Only the first URI is compared, so a timeout gives "[]" and fails the equality.
		for (int i = 0; i < 100 && uris.isEmpty(); i++) {
			Thread.sleep(100);
			queue.getStatus(new Vector<String>(), new Vector<Boolean>(), uris, new Vector<String>(), null);
		}
		assertEquals("[file://localhost" + docs.getPath() + "/a.txt]", uris.subList(0, Math.min(1, uris.size())).toString());
	}

	@Test
	public void userCrawlerPluginChangesTheDocumentsFields() throws Exception {
		File docs = new File(install, "docs").getCanonicalFile();
		write(new File(docs, "a.txt"), "alpha");
		// Setting plugin makes newCrawler fill in the plug-in class and its class path. The nested
		// class is named with $.
		plugin = "com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest$TagPlugin";
		CrawlerConfiguration cc = newCrawler("com.ibm.es.nuvo.crawler.adapter.file", null);
		List<String> path = new ArrayList<String>();
		for (File d = docs; d != null; d = d.getParentFile()) {
			path.add(0, d.getName().length() == 0 ? d.getPath() : d.getName());
		}
		submit(manager, cc, select(cc, path));
		crawl(cc);
		Vector<String> ids = new Vector<String>();
		queue.getStatus(ids, new Vector<Boolean>(), new Vector<String>(), new Vector<String>(), null);
		java.util.LinkedList<com.ibm.es.nuvo.documentqueue.QueuedDocument> queued =
				new java.util.LinkedList<com.ibm.es.nuvo.documentqueue.QueuedDocument>();
		// Takes col1's queued documents from position 0. The first must be a StreamedDocument,
		// whose metadata is checked below.
		queue.getDocuments("col1", queued, 0);
		List<String> fields = new ArrayList<String>();
		for (java.util.Map.Entry<String, String> e : ((com.ibm.es.nuvo.documentqueue.StreamedDocument) queued.get(0).getDocument())
				.getMetadata().entries()) {
			// Only rank and filename are kept, so "[rank=7]" shows that filename was removed and
			// rank added.
			if (e.getKey().equals("rank") || e.getKey().equals("filename")) {
				fields.add(e.getKey() + "=" + e.getValue());
			}
		}
		// calls is static and holds every TagPlugin call in the JVM; only this test configures the
		// plug-in. The order must be init, one update for a.txt, then term.
		assertEquals("[init, update file://localhost" + docs.getPath() + "/a.txt, term]", TagPlugin.calls.toString());
		assertEquals("[rank=7]", fields.toString());
	}

	/** A user crawler plug-in: drops the file name and adds a rank. */
	public static class TagPlugin implements com.ibm.es.nuvo.crawler.plugin.CrawlerPlugin {
		/**
		 * The runtime is given only the class name, so the test reads the calls through this
		 * static list.
		 */
		static final List<String> calls = new ArrayList<String>();
		public void init() {
			calls.add("init");
		}
		public void term() {
			calls.add("term");
		}
		public com.ibm.es.nuvo.crawler.plugin.CrawledData updateDocument(com.ibm.es.nuvo.crawler.plugin.CrawledData data) {
			calls.add("update " + data.getURI());
			data.removeMetadata("filename");
			data.addMetadata("rank", 7L);
			return data;
		}
	}

	/**
	 * Read by newCrawler; null means no plug-in settings are filled. JUnit makes a new instance
	 * for each test, so this field starts null in every test.
	 */
	private String plugin;

	private CrawlerConfiguration newCrawler(String type, String dburl) throws Exception {
		CrawlerType t = manager.getCrawlerType(type);
		List<Configuration> required = t.getRequiredConfigurations();
		for (Configuration c : required) {
			if (c.getName().equals("dburl")) {
				c.setString(dburl);
			} else if (plugin != null && c.getName().equals("es:crawler_plugin")) {
				c.setString(plugin);
			} else if (plugin != null && c.getName().equals("es:crawler_plugin_classpath")) {
				// The plug-in class path is the location this test class was loaded from, turned
				// into a file path.
				c.setString(new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
			}
		}
		CrawlerConfiguration cc = manager.newCrawlerConfiguration("crawler1", t, required, null);
		manager.submitCrawlerConfiguration(cc);
		// Returns the configuration the manager stores under the new ID, not the object built
		// here.
		return manager.getCrawlerConfiguration(cc.getID());
	}

	/** Opens the spaces along the path, as the administration beans do, and sets the last as crawl space. */
	public static SpaceConfiguration select(SpaceConfiguration s, List<String> path) throws Exception {
		// Opens each level before listing its subspaces. For each name, the last subspace with
		// that name is taken. A name with no match leaves next null, and the following open then
		// throws a NullPointerException.
		s.open();
		for (String name : path) {
			SpaceConfiguration next = null;
			for (Iterator<SpaceConfiguration> it = s.getSubSpaces(); it.hasNext();) {
				SpaceConfiguration c = it.next();
				if (name.equals(c.getName())) {
					next = c;
				}
			}
			s = next;
			s.open();
		}
		// Only the final space of the path is marked as crawl space. The spaces above it stay open
		// until submit closes them.
		s.setAsCrawlSpace(true);
		return s;
	}

	public static void submit(CrawlerManager manager, CrawlerConfiguration cc, SpaceConfiguration s) throws Exception {
		// Walks from the crawl space up through its parents, enabling and closing each, which
		// undoes the opens made by select. The walk stops at the first parent that is not a
		// SpaceConfiguration. The crawler is submitted only after every space is closed.
		while (s != null) {
			s.setEnabled(true);
			s.close();
			s = s.getParent() instanceof SpaceConfiguration ? (SpaceConfiguration) s.getParent() : null;
		}
		manager.submitCrawlerConfiguration(cc);
	}

	/** Runs one crawl of every crawl space and returns the documents it queued (update commands left out). */
	private String crawl(CrawlerConfiguration cc) throws Exception {
		Vector<String> ids = new Vector<String>(), uris = new Vector<String>(), classes = new Vector<String>();
		queue.getStatus(ids, new Vector<Boolean>(), uris, classes, null);
		// Remembers how many entries the queue already listed, so only this crawl's additions are
		// reported.
		int before = uris.size();
		for (CrawlSpaceControl csc : manager.getAvailableCrawlSpaceControls(cc.getID())) {
			csc.startCrawl(CrawlMode.NORMAL);
			for (int i = 0; i < 300; i++) {
				Thread.sleep(100);
				CrawlSpaceStatus.Status st = csc.getCrawlSpaceStatus().getStatus();
				// As in ServerCrawlTest: at most 30 s per space, and an end status counts only
				// from the fifth poll on.
				if (i > 3 && (st == CrawlSpaceStatus.Status.COMPLETED || st == CrawlSpaceStatus.Status.ERROR)) {
					break;
				}
			}
		}
		ids.clear(); uris.clear(); classes.clear();
		queue.getStatus(ids, new Vector<Boolean>(), uris, classes, null);
		List<String> queued = new ArrayList<String>();
		for (int i = before; i < uris.size(); i++) {
			if (!uris.get(i).startsWith("command:")) {
				queued.add(classes.get(i).substring(classes.get(i).lastIndexOf('.') + 1) + " " + uris.get(i));
			}
		}
		return queued.toString();
	}

	public static void write(File f, String s) throws Exception {
		// Makes missing parent folders and writes s as UTF-8, replacing any earlier content.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), s.getBytes("UTF-8"));
	}
}
