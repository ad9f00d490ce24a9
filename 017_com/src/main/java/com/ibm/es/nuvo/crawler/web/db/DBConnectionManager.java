package com.ibm.es.nuvo.crawler.web.db;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * The web crawler's databases: one embedded Derby database per crawl space, at the path the crawl
 * space's properties give (crawler.metadata.db.path). Counts the open connections of each space,
 * so that a space's database is dropped only when no connection is open.
 */
public class DBConnectionManager {

	private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
	private static final String URL_PREFIX = "jdbc:derby:";

	private static final DBConnectionManager s_instance = new DBConnectionManager();

	private final Map<String, String> dbPaths = new HashMap<String, String>();
	private final Map<String, String> collectionIds = new HashMap<String, String>();
	private final Map<String, Integer> activeConnections = new HashMap<String, Integer>();

	public static DBConnectionManager instance() {
		return s_instance;
	}

	/** Loads the embedded database driver. */
	public void init() throws ClassNotFoundException {
		Class.forName(DRIVER);
	}

	public synchronized void putDBPath(String spaceId, String dbPath) {
		dbPaths.put(spaceId, dbPath);
	}

	public synchronized void setCollectionID(String collectionId, String spaceId) {
		collectionIds.put(spaceId, collectionId);
	}

	public synchronized String getCollectionID(String spaceId) {
		return collectionIds.get(spaceId);
	}

	/** A database path is registered for the space. */
	public synchronized boolean available(String spaceId) {
		return dbPaths.get(spaceId) != null;
	}

	/** A connection of the space's database is open. */
	public synchronized boolean isActiveDB(String spaceId) {
		Integer n = activeConnections.get(spaceId);
		return n != null && n.intValue() > 0;
	}

	public DBConnection createConnection(String spaceId) throws WCException {
		return new DBConnection(spaceId);
	}

	/** Opens a connection of the space's database, creating the database the first time. */
	synchronized Connection makeConnection(String spaceId) throws WCException {
		String path = dbPaths.get(spaceId);
		if (path == null) {
			throw new GenericException("No database path for crawl space " + spaceId);
		}
		try {
			Connection c = DriverManager.getConnection(URL_PREFIX + path + ";create=true");
			Integer n = activeConnections.get(spaceId);
			activeConnections.put(spaceId, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
			return c;
		} catch (SQLException e) {
			throw new GenericException("Cannot connect to the database " + path, e);
		}
	}

	/** Called by DBConnection when it closes its connection. */
	synchronized void closeConnection(String spaceId) {
		Integer n = activeConnections.get(spaceId);
		if (n != null && n.intValue() > 1) {
			activeConnections.put(spaceId, Integer.valueOf(n.intValue() - 1));
		} else {
			activeConnections.remove(spaceId);
		}
	}

	/** Shuts the space's database down, deletes its files and forgets its path. */
	public synchronized void drop(String spaceId) {
		String path = dbPaths.remove(spaceId);
		activeConnections.remove(spaceId);
		if (path == null) return;
		try {
			DriverManager.getConnection(URL_PREFIX + path + ";shutdown=true");
		} catch (SQLException e) {
			// a shut-down database answers with an SQLException (state 08006), and so does one
			// that does not exist
		}
		delete(new File(path));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) delete(c);
		}
		f.delete();
	}
}
