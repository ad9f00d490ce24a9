/*
 * Creates a Derby table APP.DOCS in a temporary database and opens it through the JDBC adapter's
 * chain of root, database, schema and table spaces, then reads rows with a content query. One test
 * picks a content column and a condition and reads each row's body. The other picks a timestamp
 * column for update detection and asks only for rows changed after a given time.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentQuery;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.runtime.BaseAdapterService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The JDBC adapter, created by the crawler's adapter service, crawls the rows of a Derby table. */
public class JdbcAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Root space from the latest table call, kept so each test can close it after reading the
	 * rows.
	 */
	private Space root;

	/** Makes table APP.DOCS in a new Derby database and opens it through the adapter (its root in {@code root}). */
	private Space table(String columns, String rows) throws Exception {
		String url = "jdbc:derby:" + tmp.getRoot().getPath() + "/db";
		// Loads the Derby embedded driver before DriverManager is asked for the URL.
		Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		// ;create=true makes the database on first use. This connection is closed once the rows
		// are in, and the adapter opens its own.
		Connection c = DriverManager.getConnection(url + ";create=true");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE APP.DOCS (" + columns + ")");
		s.execute("INSERT INTO APP.DOCS VALUES " + rows);
		c.close();

		Adapter adapter = new BaseAdapterService(null).newAdapter("com.ibm.es.nuvo.crawler.adapter.jdbc",
				getClass().getClassLoader());
		root = adapter.getRootSpace();
		// dburl must be set before the root opens. The database subspace is then found under that
		// same URL as its name.
		root.getConfigurations().get("dburl").setString(url);
		root.open();
		Space table = root.getSubSpace(url).getSubSpace("APP").getSubSpace("DOCS");
		table.open();
		return table;
	}

	@Test
	public void crawlsTableRowsWithKeyConditionAndContentColumn() throws Exception {
		Space table = table("ID INTEGER NOT NULL PRIMARY KEY, TITLE VARCHAR(80), BODY CLOB",
				"(1, 'one', 'first body'), (2, 'two', 'second body'), (3, 'three', 'third body')");
		// BODY becomes each row's body, and ID > 1 leaves row 1 out.
		table.getCrawlSpaceConfigurations().get("content_column").getList().get("BODY").setSelected(true);
		table.getCrawlSpaceConfigurations().get("condition").setString("ID > 1");

		ContentQuery query = table.createContentQuery();
		for (FieldDefinition f : table.getFields()) {
			query.addField(f);
		}
		Set<String> found = new TreeSet<String>();
		ContentSet rows = query.execute();
		while (rows.next()) {
			Content row = rows.getContent();
			BufferedReader body = new BufferedReader(new InputStreamReader(row.getBody().getStream(), "UTF-8"));
			String uri = rows.getURI();
			// Keeps the URI from APP.DOCS on, dropping the encoded database URL, and appends the
			// first body line, e.g. "APP.DOCS/ID/2 second body".
			found.add(uri.substring(uri.indexOf("/APP.DOCS/") + 1) + " " + body.readLine());
		}
		rows.close();
		root.close();
		assertEquals("[APP.DOCS/ID/2 second body, APP.DOCS/ID/3 third body]", found.toString());
	}

	@Test
	public void recrawlWithBlankConditionTakesRowsChangedSinceTheLastCrawl() throws Exception {
		// The two rows fall on either side of the 2005 cutoff set below: row 1 in 2001, row 2 in
		// 2009.
		Space table = table("ID INTEGER NOT NULL PRIMARY KEY, TS TIMESTAMP", "(1, '2001-01-01 00:00:00'), (2, '2009-01-01 00:00:00')");
		table.getCrawlSpaceConfigurations().get("detect_update").getList().get("TS").setSelected(true);
		table.getCrawlSpaceConfigurations().get("condition").setString("");

		ContentQuery query = table.createContentQuery();
		// With the condition blank, the 2005-01-01 limit leaves only rows whose TS is later, so ID
		// 2 is returned and ID 1 is not.
		query.setMaxLastModified(java.sql.Timestamp.valueOf("2005-01-01 00:00:00").getTime());
		ContentSet rows = query.execute();
		Set<String> found = new TreeSet<String>();
		while (rows.next()) {
			found.add(rows.getURI().substring(rows.getURI().indexOf("/APP.DOCS/") + 1));
		}
		rows.close();
		root.close();
		assertEquals("[APP.DOCS/ID/2]", found.toString());
	}
}
