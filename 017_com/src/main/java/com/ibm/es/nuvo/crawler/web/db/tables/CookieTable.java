/*
 * Caches crawler cookies in memory and persists the non-session ones to a cookie table. The
 * constructor loads every unexpired stored row into the cookies map; update adds or replaces
 * entries by hash code, and getCookieEntry builds a Cookie request header from the entries whose
 * path and domain match a URL. Nothing is written back until close, which deletes all stored rows
 * and, only if that delete succeeds, batch-inserts the current non-session entries. ignoreCookie
 * marks a host so its next lookup returns no cookies.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.web.cookie.CookieEntry;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;

public class CookieTable extends AbstractTable {
	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger(
	        "NuvoTracer." + CookieTable.class.getName());
	private DBConnection connection;
	private PreparedStatement stmInsert;
	/**
	 * Host hashes whose next cookie lookup is skipped; getCookieEntry removes the mark, so each
	 * ignoreCookie call applies once.
	 */
	private HashSet<Long> ignoreSet=new HashSet<Long>();
	/**
	 * Keyed by CookieEntry.hashCode, so a new entry with an equal hash replaces the old one.
	 */
	private Map<Integer,CookieEntry> cookies = new HashMap<Integer,CookieEntry>();
	
	public static CookieTable getInstance(String schemaName) {
		return (CookieTable) getInstance(schemaName, CookieTable.class);
	}	
	CookieTable(String schemaName) throws WCException, SQLException {
		super(schemaName);
		connection = getConnection();
		// Manual commit lets the delete and the batched inserts be committed or rolled back
		// explicitly.
		connection.setAutoCommit(false);
		stmInsert = connection.prepareStatement(
				"insert into %s.cookie values(?,?,?,?,?,?,?,?,?) ");
		load();
	}
	private void load() {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = connection.prepareStatement(
					"select * from %s.cookie where expires > " + (System.currentTimeMillis() / 1000));
			rs = stmt.executeQuery();
			while (rs.next()) {
				String domain = rs.getString("domain");
				if (rs.wasNull()) {
					continue;
				}
				CookieEntry entry = CookieEntry.newEntry(
						new CURL("http://"+domain),
						rs.getString("name"), rs.getString("value"),
						rs.getInt("expires"), rs.getString("path"), domain,
						rs.getInt("version"),
						rs.getString("SECURE").equals("Y"), false);
				update(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(stmt);
			close(rs);
		}
	}
	public void update(CookieEntry cookieEntry) {
		if (cookieEntry == null) {
			return;
		}
		synchronized (cookies) {
			cookies.put(cookieEntry.hashCode(), cookieEntry);
		}
	}
	private void updateTable(Collection<CookieEntry> entries) {
		synchronized (connection) {
			int count = 0;
			try {
				for (CookieEntry entry: entries) {
					if (entry == null) {
						continue;
					}
					// Session cookies are never persisted; the two leading columns are always
					// written as 0.
					if (!entry.isSession()) {
						updateLastUsed();
						if (tracer.isLoggable(Level.FINEST)) {
							tracer.finest("update\n" + entry);
						}
						int index = 1;
						stmInsert.setLong(index++, 0);
						stmInsert.setLong(index++, 0);
						stmInsert.setInt(index++, entry.getExpire());
						stmInsert.setString(index++, entry.isSecure()?"Y":"N");
						stmInsert.setShort(index++, (short) entry.getVersion());
						stmInsert.setString(index++, entry.getName());
						stmInsert.setString(index++, entry.getValue());
						stmInsert.setString(index++, entry.getPath());
						stmInsert.setString(index++, entry.getDomain());
						stmInsert.addBatch();
						// The batch runs and commits each time count reaches 101, then the rest
						// after the loop: 250 persistent entries flush as 101, 101 and 48.
						if (++count > 100) {
							count = 0;
							stmInsert.executeBatch();
							connection.commit();
						}
					}
				}
				if (count > 0) {	
					stmInsert.executeBatch();
					connection.commit();
				}
			} catch (SQLException e) {
				logSQLException(tracer, Level.FINE,
						"Failed to update cookie", e);
				try {
					connection.rollback();
				} catch (SQLException rollbackEx) {
					// Ignore
				}
			} finally {
				clear(stmInsert);
			}
		}
	}
	/**
	 * Returns null for an invalid URL, a host marked by ignoreCookie, or no matching entry.
	 */
	public String getCookieEntry(CURL curl) {
		if ((curl == null) || (!curl.isValid())) {
			return null;
		}
		if (ignoreSet.remove(curl.getHostHash().longValue())) {
			return null;
		}
		updateLastUsed();
		String requestPath=curl.getPath();
		String host=curl.getHostname();
		long t0 = System.currentTimeMillis(); 
		synchronized (cookies) {
			HashMap<String,CookieEntry> hm = new HashMap<String,CookieEntry>();
			int maxVersion=0;
			for (CookieEntry ce : cookies.values()) {
				// The path must be a prefix of the request path. The domain must be a suffix of
				// the host on a label boundary, and a null domain matches any host.
				if (!requestPath.startsWith(ce.getPath())) {
					continue;
				}
				String domain=ce.getDomain();
				if ((domain!=null) && !host.equals(domain)
						&& !host.endsWith(domain.startsWith(".") ? domain : "." + domain)) {
					continue;
				}
				String name=ce.getName();
				CookieEntry tmp = hm.get(name);
				// For one name the entry with the strictly longer path wins, so /a/b replaces /a,
				// and on equal length the first found is kept.
				if (tmp!=null) {
					if ((tmp.getPath()!=null) && (tmp.getPath().length() >= ce.getPath().length())) {
						continue;
					} 
					else {
						hm.remove(name);
					}
				}
				// Taken over every accepted entry, including ones later replaced by a longer path.
				int v=ce.getVersion();
				if (v > maxVersion) {
					maxVersion=v;
				}
				hm.put(name,ce);
			}
			if (hm.size() == 0) {
				return null;
			}
			StringBuffer sb=new StringBuffer();
			sb.append("Cookie: ");
			int l = sb.length();
			// A version above 0 switches to the versioned form, e.g. Cookie: $Version="1"; a=x;
			// $Path="/a".
			if (maxVersion > 0) {
				sb.append("$Version=\"");
				sb.append(maxVersion);
				sb.append("\"");
			}
			for(CookieEntry ce : hm.values()) {
				// l marks the end of the "Cookie: " prefix, so a separator goes in only after
				// something has been appended.
				if (sb.length()>l) {
					sb.append("; ");
				}
				String name=ce.getName();
				sb.append(name);
				sb.append("=");
				sb.append(ce.getValue());
				if ((maxVersion > 0) && (ce.getPath()!=null)) {
					sb.append("; $Path=\"");
					sb.append(ce.getPath());
					sb.append("\"");
				}
			}
			if (sb.length() > 0) {
				if (tracer.isLoggable(Level.FINER)) {
					// cookie values are not traced
					tracer.finer("Get cookie in " + (System.currentTimeMillis() - t0) +
							"\n" + curl + "\n" + hm.keySet());
				}
			}
			return sb.toString();
		}
	}
	@Override
	protected void close() {
		synchronized (cookies) {
			// Stored rows are replaced wholesale; if the delete fails, nothing is written and the
			// old rows remain.
			if (removeAll() >= 0) {
				updateTable(cookies.values());
			}
		}
		close(stmInsert);
		close(connection);
	}
	/**
	 * Returns the number of rows deleted, or -1 after a failure and rollback attempt, which close
	 * uses to skip rewriting.
	 */
	private int removeAll() {
		PreparedStatement stmt = null;
		synchronized (connection) {
			int rc;
			try {
				stmt = connection.prepareStatement("delete from %s.cookie");
				rc = stmt.executeUpdate();
				connection.commit();
			} catch (Exception e) {
				try {
					connection.rollback();
					rc = -1;
				} catch (SQLException e1) {
					rc = -1;
				}
			} finally {
				close(stmt);
			}
			return rc;
		}
	}
	public void ignoreCookie(CURL url) {
		ignoreSet.add(url.getHostHash().longValue());		
	}
	@Override
	protected boolean isClosed() {
		return isClosed(connection);
	}
}
