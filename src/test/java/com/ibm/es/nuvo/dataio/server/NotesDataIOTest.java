/*
 * Writes a two-mail database under a temporary folder and runs the mail-archive paths on it:
 * import through the accessor, export of one selected document, the pre-crawl tools, and ingest
 * through a separate process. Tests that start child JVMs first write a minimal installation
 * config and initialize the global configuration from it. The first mail holds the dated item and
 * the attachment; the second holds the replication source items.
 */
package com.ibm.es.nuvo.dataio.server;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.dataio.ingest.IngestResult;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.uri.FSURIUtil;
import com.ibm.supa.notes.NotesConfigManager;
import com.ibm.supa.notes.db.NotesDBPreCrawlInfo;
import com.ibm.supa.notes.replication.UpdateReplicaInfo;

import lotus.domino.Database;
import lotus.domino.Item;
import lotus.domino.LocalDatabase;
import lotus.domino.NotesFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mail-archive import, export and the pre-crawl tools on a database that the test writes. */
public class NotesDataIOTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LocalDatabase.Doc first;

	/**
	 * Writes mail.nsf under the test's folder with two documents, both placed in the given views,
	 * and returns its path.
	 */
	private String mailDb(String... views) throws Exception {
		// The id given here reappears as the first segment of the pre-crawl URL keys.
		LocalDatabase db = new LocalDatabase("85257A0B00123456");
		// Only this document gets an attachment, which import reports as hasattach Y and the
		// pre-crawl as a third URL.
		first = db.createDocument(views).add("Subject", 1280, "Quarterly report")
				.add("From", 1074, "CN=Ann Lee/OU=Sales/O=Acme").add("Body", 1, "See the numbers.")
				.add("PostedDate", 1024, new LocalDatabase.Dt(1000000000000L, 5, true))
				.attach("q3.txt", "revenue 42".getBytes("UTF-8"));
		// The SourceServer and Pathname items are what the replication step turns into its
		// path-to-server map.
		db.createDocument(views).add("Subject", 1280, "Lunch").add("SourceServer", 1280, "srv2/Acme")
				.add("Pathname", 1280, "mail/ann.nsf");
		String path = new File(tmp.getRoot(), "mail.nsf").getPath();
		db.save(path);
		return path;
	}

	@Test
	public void importReadsFieldsContentAndAttachments() throws Exception {
		NotesAccessor accessor = new NotesAccessor();
		// Connect returns 0 for the readable file; a missing file throws with the cannot-access id
		// instead, as the end of the test checks.
		assertEquals(0, accessor.connect(mailDb()));
		assertEquals(2, accessor.getDocumentCount());
		assertTrue(accessor.nextDocument());
		Hashtable<String, String> fields = accessor.getDocumentFields();
		assertEquals("Quarterly report", fields.get("Subject"));
		// The From name comes back in abbreviated form, with the component labels stripped.
		assertEquals("Ann Lee/Sales/Acme", fields.get("From"));
		assertEquals("1000000000000", fields.get("PostedDate"));
		assertEquals("GMT-4", fields.get("PostedDateTimeZone"));
		assertEquals("Y", fields.get("hasattach"));
		assertEquals("See the numbers.", accessor.getContent());
		assertTrue(accessor.nextAttachment());
		assertEquals("q3.txt", accessor.getAttachmentMetadata().get("filename"));
		assertEquals("revenue 42", new BufferedReader(new InputStreamReader(accessor.getAttachmentStream())).readLine());
		assertTrue(accessor.nextDocument());
		assertEquals("N", accessor.getDocumentFields().get("hasattach"));
		assertFalse(accessor.nextDocument());
		accessor.disconnect();
		try {
			new NotesAccessor().connect(new File(tmp.getRoot(), "none.nsf").getPath());
			fail("a missing database connects");
		} catch (NotesAccessorException e) {
			assertEquals(NotesAccessorException.CANNOT_ACCESS_DB, e.getErrId());
		}
	}

	@Test
	public void exportCopiesTheChosenDocuments() throws Exception {
		String src = mailDb();
		String out = new File(tmp.getRoot(), "export.nsf").getPath();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		// The export URI names the source file and selects a single document by its universal id;
		// the receiver writes its reply to the byte stream.
		new NotesDataReceiver(null).exporting(reply, new String[] { "dominodb://local/" + src + "?ID=" + first.getUniversalID() }, out, false);
		assertTrue(reply.size() > 0);
		Database exported = NotesFactory.createSession().getDatabase(null, out, false);
		assertEquals(1, exported.getAllDocuments().getCount());
		assertEquals("Quarterly report", ((Item) exported.getAllDocuments().getFirstDocument().getItems().get(0)).getText());
	}

	/** The supa pre-crawl steps start ExtractDBPreCrawlInfo and ExtractReplicationInfo in their own JVMs and read their reports. */
	@Test
	public void preCrawlToolsReportUrlsAndReplication() throws Exception {
		installation();
		String db = mailDb("Replication Events");
		String id = tmp.newFile("user.id").getPath();
		NotesDBPreCrawlInfo pre = new NotesDBPreCrawlInfo();
		// The database is passed as an encoded file URI and the password encrypted with the config
		// manager's key.
		pre.runTask(FSURIUtil.getEncodedUri("localhost", new File(db)), id, Encryption.encrypt("secret", NotesConfigManager.secKey), false);
		assertTrue(pre.canConnect());
		Map<String, String> urls = pre.getUrlsModifiedDate();
		// Three URLs: the two documents plus the first one's attachment, keyed as the next line
		// shows.
		assertEquals(urls.toString(), 3, urls.size());
		assertTrue(urls.containsKey("85257A0B00123456/0/" + first.getUniversalID() + "/?NotesEntry=q3.txt"));

		// Registers the id file, database and password, which the replica step then uses without
		// arguments.
		NotesConfigManager.getInstance().updateNewRegistration(id, db, "secret");
		UpdateReplicaInfo replicas = new UpdateReplicaInfo();
		replicas.runTask();
		assertEquals("srv2/Acme", replicas.getPathToServer().get("mail/ann.nsf"));
	}

	/** The pre-crawl JVM gets the database password on its standard input, not on its command line. */
	@Test
	public void preCrawlPasswordStaysOffTheCommandLine() throws Exception {
		installation();
		String db = mailDb();
		final Set<String> commands = new HashSet<String>();
		// Busy-polls the child processes until interrupted, reading each one's command line from
		// /proc, so the check depends on a Linux process table.
		Thread watch = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (Object c : ProcessHandle.current().children().toArray()) {
						try {
							String command = new String(Files.readAllBytes(new File("/proc/" + ((ProcessHandle) c).pid() + "/cmdline").toPath()), "UTF-8");
							// Keeps only the pre-crawl child's command lines; a child that exits
							// between listing and reading throws and is skipped.
							if (command.contains("ExtractDBPreCrawlInfo"))
								synchronized (commands) { commands.add(command); }
						} catch (IOException e) {
							// the child has ended
						}
					}
				}
			}
		};
		watch.start();
		NotesDBPreCrawlInfo pre = new NotesDBPreCrawlInfo();
		pre.runTask(FSURIUtil.getEncodedUri("localhost", new File(db)), tmp.newFile("user.id").getPath(),
				Encryption.encrypt("secret", NotesConfigManager.secKey), true);
		// Stopped once runTask returns; the join ensures the set gets no further writes before the
		// checks.
		watch.interrupt();
		watch.join();
		assertTrue(pre.canConnect());
		synchronized (commands) {
			// A non-empty set shows the watcher caught the child, so the absence check below is
			// not vacuous.
			assertFalse(commands.isEmpty());
			for (String command : commands)
				assertFalse(command.contains("secret"));
		}
	}

	/**
	 * Creates install/config with a supa folder and a config.xml naming the loopback host, and
	 * initializes the global configuration from that file.
	 */
	private void installation() throws Exception {
		File config = tmp.newFolder("install", "config");
		new File(config, "supa").mkdirs();
		Files.write(new File(config, "config.xml").toPath(), "<config><hostname>127.0.0.1</hostname></config>".getBytes("UTF-8"));
		GlobalConfiguration.initialize(new File(config, "config.xml").getPath());
	}

	/** The server's import: the ingest manager runs NotesDataIOMain in its own JVM and reads the mails it sends. */
	@Test
	public void ingestThroughTheFencedNotesProcess() throws Exception {
		installation();
		String db = mailDb();
		IngestResult result = IngestManager.instance().execute(FSURIUtil.getEncodedUri("localhost", new File(db)));
		List<String> subjects = new ArrayList<String>();
		while (result.hasNext()) {
			DocumentImpl doc = result.nextDocumentCache();
			subjects.add(doc.getUri() + " " + doc.getMetadata());
		}
		result.close();
		assertEquals(subjects.toString(), 2, subjects.size());
		// Document URIs are the database's encoded URI plus an id query carrying the universal id.
		assertTrue(subjects.get(0), subjects.get(0).startsWith(FSURIUtil.getEncodedUri("localhost", new File(db)) + "?id=" + first.getUniversalID()));
		assertTrue(subjects.get(0), subjects.get(0).contains("subject=Quarterly report") && subjects.get(0).contains("from=Ann Lee/Sales/Acme"));
		assertTrue(subjects.get(0), subjects.get(0).contains("timezone=GMT-4"));
		assertTrue(subjects.get(1), subjects.get(1).contains("subject=Lunch"));
	}
}
