/*
 * Records, per archive file, the URI and fingerprint of each entry in the ARCHIVEDATA table, so
 * that a later crawl can tell which entries are new, changed or gone. prepare opens the connection
 * and builds four statements, and must succeed before put or getEntries do anything. Until then
 * put does nothing and getEntries returns null. put only queues delete, update or insert work in
 * batches. commit runs those batches and then commits the connection, so nothing reaches the table
 * before commit.
 */
package com.ibm.es.wc.arc;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.arc.ArchiveHandleException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ArchiveEntryManager {

//
// Attributes
//
	private static final String COLUMN_URIHASH = "URIHASH";
	private static final String COLUMN_PARENTURIHASH = "PARENTURIHASH";
	private static final String COLUMN_FINGERPRINT = "FINGERPRINT";
	private static final String COLUMN_URISTRING = "URISTRING";
	private static final String CONN_NAME = "ARCHIVEDATA";

	private DBStatement m_selectEntry;
	private DBStatement m_insertEntry;
	private DBStatement m_updateEntry;
	private DBStatement m_deleteEntry;

	private boolean m_prepared = false;
	private DBConnection connection;

	// constructor
	public ArchiveEntryManager() {
		super();

	}

	public void prepare() throws WebCrawlerException {
		// This identifier is passed into every ArchiveHandleException thrown from this method.
		int fid = 1073744044;

		try {

			getConnection();

			StringBuffer buf = new StringBuffer(128);

			buf.append("SELECT ");
			buf.append(COLUMN_URISTRING);
			buf.append(",");
			buf.append(COLUMN_FINGERPRINT);
			buf.append(" FROM %s.");
			buf.append(CONN_NAME);
			// Matching on the parent hash returns every stored entry of a single archive in one
			// query.
			buf.append(" WHERE ").append(COLUMN_PARENTURIHASH).append("=?");

			m_selectEntry = new DBStatement(buf.toString(), connection);

			buf.delete(0, buf.length());

			buf.append("INSERT INTO %s.");
			buf.append(CONN_NAME);
			// The values are positional, so put must bind them in table column order: entry hash,
			// parent hash, fingerprint, URI string.
			buf.append(" VALUES (?,?,?,?)");

			m_insertEntry = new DBStatement(buf.toString(), connection);

			buf.delete(0, buf.length());

			buf.append("UPDATE %s.");
			buf.append(CONN_NAME);
			buf.append(" SET ").append(COLUMN_FINGERPRINT).append("=? WHERE ")
					.append(COLUMN_URIHASH).append("=?");

			m_updateEntry = new DBStatement(buf.toString(), connection);

			buf.delete(0, buf.length());

			buf.append("DELETE FROM %s.");
			buf.append(CONN_NAME);
			buf.append(" WHERE ").append(COLUMN_URIHASH).append("=?");

			m_deleteEntry = new DBStatement(buf.toString(), connection);

			// Set only after all four statements exist; a failure part way through leaves put and
			// getEntries inactive.
			m_prepared = true;

		} catch (InterruptedException e) {
			throw new ArchiveHandleException(fid,e);
		} catch (SQLException e) {
			throw new ArchiveHandleException(fid,e);
		} catch (WebCrawlerException e) {
			throw e;
		}
	}

	private DBConnection getConnection() throws InterruptedException,
			SQLException, WebCrawlerException {
		if (connection == null) {
			connection = DBConnectionManager.instance().createConnection(
					CONN_NAME);
			// Auto-commit is off so queued batches become visible only when commit() calls
			// connection.commit().
			connection.setAutoCommit(false);
		}

		return connection;
	}

	public ArchiveEntryProcessor getProcessor(CURL url, CrawlRec cr,WebSpace space,String encoding)
	throws WebCrawlerException {
		return new ArchiveEntryProcessor(url, cr, space, encoding, this);
	}

	/**
	 * Chooses the action from the record. A 404 status deletes the entry. A stored old fingerprint
	 * updates it only if the fingerprint changed. Otherwise the entry is inserted. For example,
	 * old 0 and new 5 inserts, old 5 and new 5 queues nothing, and old 5 and new 7 updates.
	 */
	public void put(CURL entry,CrawlRec rec,CURL parent)
	throws InterruptedException, SQLException,WebCrawlerException{

		if(!m_prepared)
			return;

		// 404: entry no longer present in the archive
		if(404==rec.getNewHTTPStatus()){
			m_deleteEntry.setLong(1, entry.getURLHash().longValue());
			m_deleteEntry.addBatch();
		}else if(rec.getOldFingerprint()!=0){

			if(rec.getNewFingerprint() != rec.getOldFingerprint()){
				m_updateEntry.setLong(1, rec.getNewFingerprint());
				m_updateEntry.setLong(2, entry.getURLHash().longValue());
				m_updateEntry.addBatch();
			}
		}else{
			m_insertEntry.setLong(1, entry.getURLHash().longValue());
			m_insertEntry.setLong(2, parent.getURLHash().longValue());
			m_insertEntry.setLong(3, rec.getNewFingerprint());
			m_insertEntry.setString(4,entry.toString());
			m_insertEntry.addBatch();
		}
	}

	/**
	 * Returns entries keyed by URI string; each record holds only its URL and old fingerprint,
	 * which callers compare with freshly computed fingerprints.
	 */
	public Map<String, CrawlRec> getEntries(CURL parent)throws InterruptedException, SQLException,WebCrawlerException{
		if(!m_prepared)
			return null;

		m_selectEntry.setLong(1, parent.getURLHash().longValue());

		ResultSet set = m_selectEntry.executeQuery();

		HashMap<String, CrawlRec> ret = null;

		if(set!=null){
			ret = new HashMap<String, CrawlRec>();
			while(set.next()){
				CrawlRec rec = new CrawlRec();

				rec.setURL(new CURL(set.getString(1)));
				rec.setOldFingerprint(set.getInt(2));

				ret.put(set.getString(1), rec);
			}
		}

		return ret;
	}

	public void commit()throws InterruptedException, SQLException,WebCrawlerException{
		// Batches run delete, update, insert in that order on the one connection, and commit
		// follows so all three apply together.
		m_deleteEntry.executeBatch();
		m_updateEntry.executeBatch();
		m_insertEntry.executeBatch();
		connection.commit();
	}



}
