/*
 * Keeps one fingerprint per archive entry in an ARCHIVEDATA table, keyed by the entry's URL hash
 * and grouped under its parent URL hash. The constructor prepares select, insert, update and
 * delete statements once on a single auto-commit connection, and the synchronized put and
 * getEntries reuse them. put picks delete, update or insert from a crawl record's status and
 * fingerprints, while getEntries rebuilds CrawlRec objects whose old fingerprint is the stored
 * one, so the two meet in the update-or-skip test. m_prepared gates both methods: until prepare
 * succeeds, or after close, put does nothing and getEntries returns null.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.archive.ArchiveEntryProcessor;
import com.ibm.es.nuvo.crawler.web.archive.ArchiveHandleException;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Class for archive extraction version control
 */
public class ArchiveEntryTable extends AbstractTable {
	
	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";	

    private static final ExtendedLogger tracer = ExtendedLogger.getLogger(
            "NuvoTracer." + ArchiveEntryTable.class.getName());

	private static final String COLUMN_URIHASH = "URIHASH";
	private static final String COLUMN_PARENTURIHASH = "PARENTURIHASH"; 
	private static final String COLUMN_FINGERPRINT = "FINGERPRINT"; 
	private static final String COLUMN_URISTRING = "URISTRING";	
	
	/**
	 * Shared statements reused across calls; each use ends by clearing its parameters so no bound
	 * value carries into the next call.
	 */
	private PreparedStatement m_selectEntry;
	private PreparedStatement m_insertEntry;	
	private PreparedStatement m_updateEntry;	
	private PreparedStatement m_deleteEntry;
	/**
	 * Set only after all four statements are prepared, so a failure part-way leaves the table
	 * inactive rather than half-ready.
	 */
	private boolean m_prepared = false;
	private DBConnection connection;

	/**
	 * Preparing in the constructor means a database failure surfaces as ArchiveHandleException at
	 * creation time.
	 */
	ArchiveEntryTable(String schemaName) throws WCException {
		super(schemaName);
		prepare();
	}
	public static ArchiveEntryTable getInstance(String schemaName) {
		return (ArchiveEntryTable) getInstance(schemaName, ArchiveEntryTable.class);
	}
	
	public synchronized void prepare() throws WCException {
		updateLastUsed();
		try {
			connection = getConnection();
			// Auto-commit lets each single-row change made in put stand alone without an explicit
			// commit.
			connection.setAutoCommit(true);			
			m_selectEntry = connection.prepareStatement("SELECT "+
					COLUMN_URISTRING+","+COLUMN_FINGERPRINT + 
					" FROM %s.ARCHIVEDATA" +
					" WHERE "+COLUMN_PARENTURIHASH+"=? with UR");
			// Positional VALUES: put binds URL hash, parent hash, new fingerprint and URL text in
			// that order, so the table's column order must match.
			m_insertEntry = connection.prepareStatement("INSERT INTO %s.ARCHIVEDATA" +
					" VALUES (?,?,?,?)");
			m_updateEntry = connection.prepareStatement("UPDATE %s.ARCHIVEDATA" +
					" SET "+COLUMN_FINGERPRINT+"=? WHERE " + COLUMN_URIHASH+"=?");	
			m_deleteEntry = connection.prepareStatement("DELETE FROM %s.ARCHIVEDATA" +
					" WHERE "+COLUMN_URIHASH+"=?");			
			m_prepared = true;
		}
		catch(SQLException ex) {
			throw new ArchiveHandleException("Falied to prepare for archive support", ex);
		} catch (WCException sx ) {
			throw new ArchiveHandleException("Falied to prepare for archive support", sx);
		}
	}
	
	/**
	 * get ArchiveEntryProcessor 
	 * @param url target url
	 * @param crawlRec
	 * @param webSpace
	 * @param schemaName schema name
	 * @return instance of ArchiveEntryProcessor
	 * @throws WCException
	 */
	public ArchiveEntryProcessor getProcessor(CURL url, CrawlRec crawlRec,WebSpace webSpace,
			String schemaName) throws WCException {
		return new ArchiveEntryProcessor(url,crawlRec, webSpace,schemaName,this);
	}
	
	/**
	 * save crawl record 
	 * @param url target url
	 * @param crawlRec CrawlRec object
	 * @param parentUrl parent url
	 * @throws SQLException 
	 */
	public synchronized void put(CURL url,CrawlRec crawlRec,CURL parentUrl) throws SQLException {
		updateLastUsed();
		if (!m_prepared ) {
			return;
		}
		if (tracer.isLoggable(Level.FINER) == true) tracer.finer("Commit"); 
		try {
			// Order matters: a 404 status deletes the row whatever the fingerprints; otherwise a
			// nonzero old fingerprint means a row exists and is rewritten only on change (old 17,
			// new 17 writes nothing; old 17, new 42 updates); an old fingerprint of 0 means a new
			// entry, inserted with the parent hash, so parentUrl must be non-null on that path.
			if( 404 ==  crawlRec.getNewHTTPStatus()) {
				m_deleteEntry.setLong(1, url.getURLHash().longValue());
				m_deleteEntry.execute();
				if (tracer.isLoggable(Level.FINER) == true) tracer.finer("Delete " + crawlRec.getURL());
				
			}
			else if( crawlRec.getOldFingerprint() != 0 ) {
				// Need update
				if(crawlRec.getNewFingerprint() != crawlRec.getOldFingerprint()) {
					m_updateEntry.setLong(1,crawlRec.getNewFingerprint());
					m_updateEntry.setLong(2,url.getURLHash().longValue());
					m_updateEntry.execute();
					if (tracer.isLoggable(Level.FINER) == true) tracer.finer("Update " + crawlRec.getURL());
				}
			}
			else {
				// Need insert			
				m_insertEntry.setLong(1, url.getURLHash().longValue());
				m_insertEntry.setLong(2, parentUrl.getURLHash().longValue());
				m_insertEntry.setLong(3, crawlRec.getNewFingerprint());
				m_insertEntry.setString(4, url.toString());
				m_insertEntry.execute();
				if (tracer.isLoggable(Level.FINER) == true) tracer.finer("Insert " + crawlRec.getURL());
			}
		}
		finally {
			// All three are cleared whichever branch ran, even after an SQLException.
			clear(m_deleteEntry);
			clear(m_updateEntry);
			clear(m_insertEntry);
		}
	}
	
	/**
	 * return Map regarding url as parent url.
	 * 
	 * @param parentUrl Parent url
	 * @return Map object
	 * @throws SQLException 
	 */
	public synchronized Map<Hash64,CrawlRec> getEntries(CURL parentUrl) throws SQLException {
		if (!m_prepared ) {
			return null;
		}
		updateLastUsed();
		m_selectEntry.setLong(1,parentUrl.getURLHash().longValue());	
		ResultSet rs = null;
		try {
			rs = m_selectEntry.executeQuery();
			Map<Hash64,CrawlRec> result = null;
			// An empty result gives an empty map, not null; rows whose URLs hash alike keep only
			// the last one read.
			if( rs != null) {
				result = new HashMap<Hash64, CrawlRec>();
				while (rs.next()) {
					CrawlRec rec = new CrawlRec();
					rec.setURL(new CURL( rs.getString(1) ) );
					// This stored value is what put later compares with the new fingerprint to
					// choose between update and skip.
					rec.setOldFingerprint( rs.getInt(2) );
					result.put(rec.getURL().getURLHash(),rec);
				}				
			}
			return result;
		}
		finally {
			close(rs);
			clear(m_selectEntry);
		}
	}

	@Override
	protected synchronized void close() {
		close(m_selectEntry);
		close(m_insertEntry);
		close(m_deleteEntry);
		close(connection);
		// With the flag cleared, put returns early and getEntries returns null until prepare runs
		// again.
		m_prepared = false;
	}
	@Override
	protected boolean isClosed() {
		return isClosed(connection);
	}
}
