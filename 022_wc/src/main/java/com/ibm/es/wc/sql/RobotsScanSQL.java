/*
 * Finds hosts whose robots file is due and turns the results into one BucketRobotsData per host.
 * The query joins bucket and dns rows, so each row is one address, and it orders them by host
 * hash. _rto folds adjacent rows of one host into a single object with all of its addresses. The
 * robots update classes read that object back to bind their parameters.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.util.Hash64;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RobotsScanSQL extends AbstractSQL {
	
	public RobotsScanSQL(DBConnection dbConnection) {
		m_dbConnection = dbConnection;
	}

	@Override
	protected DBConnection getConnection() {
		return m_dbConnection;
	}

	/**
	 * <pre><code>
	SELECT b.hosthash as hh,
	       b.hostname,
	       b.protocol,
	       b.port,
	       b.robotsfailcount,
	       addrtype,
	       address
	FROM %s.bucket AS b,
	     %s.dns
	WHERE b.hosthash = dns.hosthash
	AND robotsfailcount <= <maxfails>
	AND robots_timestamp < <now>
	AND dnsfailcount = 0
	ORDER BY b.hosthash
	
	 * </code></pre>
	 * 
	 */
	@Override
	protected String getSQLString() {
		// The current time is in seconds, cast to int. Because getStatement caches the statement,
		// the time is fixed when the statement is first built.
		long now = System.currentTimeMillis()/1000;
		int mfc = Config.instance().getRobotsMaxFailCount();
		
		StringBuffer sb = new StringBuffer();

		sb.append("SELECT ");
		sb.append(" b.hosthash as hh,");
		sb.append(" b.hostname,");
		sb.append(" b.protocol,");
		sb.append(" b.port,");
		sb.append(" b.robotsfailcount,");
		sb.append(" addrtype,");
		sb.append(" address ");

		sb.append("FROM %s.bucket AS b,");
		sb.append(" %s.dns ");

		sb.append("WHERE b.hosthash = dns.hosthash");
		// The failure limit is inclusive: with a maximum of 3, hosts with 0 to 3 failures are
		// selected.
		sb.append(" AND robotsfailcount <= " + mfc);
		sb.append(" AND robots_timestamp < " + ((int) now));
		sb.append(" AND dnsfailcount = 0 ");


		sb.append("ORDER BY b.hosthash");

		return sb.toString();
	}



	/**
	 * Nullable numbers are kept in Datum holders, so a SQL NULL reads back as 0; a null host hash
	 * or host name is stored as null.
	 */
	public static class BucketRobotsData implements QueryResult, IUData {

		public Hash64 getHostHash() {
			return m_hostHash;
		}

		public void setHostHash(Hash64 hh, boolean wasNull) {
			m_hostHash = wasNull ? null : hh;
		}

		public String getHostname() {
			return m_hostname;
		}

		public int getProtocol() {
			return m_protocol.getDatum();
		}

		public void setProtocol(int c, boolean wasNull) {
			m_protocol.setDatum(c, wasNull);
		}

		public int getPort() {
			return m_port.getDatum();
		}

		public void setPort(int c, boolean wasNull) {
			m_port.setDatum(c, wasNull);
		}

		public void setHostname(String name, boolean wasNull) {
			m_hostname = wasNull ? null : name;
		}

		public short getRobotsFailCount() {
			return m_robotsFailCount.getDatum();
		}

		public void setRobotsFailCount(short c, boolean wasNull) {
			m_robotsFailCount.setDatum(c, wasNull);
		}

		public int getNumberOfInetAddresses() {
			return m_dns.size();
		}
		
		public InetAddress getInetAddress(int n) {
			return m_dns.get(n);
		}
	
		public void addInetAddress(InetAddress addr) {
			m_dns.add(addr);
		}

		/**
		 * Protocol 0 gives http, 1 gives https, and any other value gives null. For example,
		 * protocol 1, host h and port 8443 give https, "://h:8443" and "/robots.txt". A NULL
		 * protocol reads as 0 and becomes http, and a NULL port gives ":0".
		 */
		public String getRobotsURLString() {
			StringBuffer sb = new StringBuffer();
			// protocol 0 is http, 1 is https
			if (m_protocol.getDatum() == 0) {
				sb.append("http");
			} else if (m_protocol.getDatum() == 1) {
				sb.append("https");
			} else {
				return null;
			}
			sb.append("://");
			sb.append(m_hostname);
			sb.append(":" + m_port.getDatum());
			sb.append("/robots.txt");
			return sb.toString();
		}

		public byte[] getRobotsContent() {
			return m_robotsContent;
		}

		public void setRobotsContent(byte[] content) {
			m_robotsContent = content;
		}
		
		public int getRobotsTimestamp() {
			return m_robotsTimestamp.getDatum();
		}
		
		public void setRobotsTimestamp(int ts) {
			m_robotsTimestamp.setDatum(ts , false);
		}

		/**
		 * Both setters clear the NULL flag. Incrementing a NULL count reads it as 0, so the result
		 * is 1.
		 */
		public void clrRobotsFailCount() {
			m_robotsFailCount.setDatum((short)0);
		}
		
		public void incRobotsFailCount() {
			m_robotsFailCount.setDatum((short)(m_robotsFailCount.getDatum() + 1));
		}
		
		private Hash64 m_hostHash;
		private String m_hostname;
		private IntDatum m_protocol = new IntDatum();
		private IntDatum m_port = new IntDatum();
		private ShortDatum m_robotsFailCount = new ShortDatum();

		private ArrayList<InetAddress> m_dns = new ArrayList<>(4);

		private byte[] m_robotsContent;
		private IntDatum m_robotsTimestamp = new IntDatum();
}

	/**
	 * Each call consumes the rows of one host. Calls continue until null is returned.
	 */
	public BucketRobotsData rto(ResultSet rs) throws SQLException {
		return (BucketRobotsData) _rto(rs);
	}

	@Override
	protected QueryResult _rto(ResultSet rs) throws SQLException {
		try {
			// The cursor must already be on a row. When the previous call moved past the last row,
			// this returns null.
			if (rs.isAfterLast()) {
				return null;
			}
			BucketRobotsData brd = new BucketRobotsData();
			long hh;
			long firsthh;
			hh = rs.getLong("hh");
			firsthh = hh;
			brd.setHostHash(new Hash64(hh), rs.wasNull());
			int protocol = rs.getInt("protocol");
			brd.setProtocol(protocol, rs.wasNull());
			int port = rs.getInt("port");
			brd.setPort(port, rs.wasNull());
			String hostname = rs.getString("hostname");
			brd.setHostname(hostname, rs.wasNull());
			short fc = rs.getShort("robotsfailcount");
			brd.setRobotsFailCount(fc, rs.wasNull());
			// collect the addresses of all rows of the same host
			for (;;) {
				// A NULL address type counts as 4, so only the first four bytes of the address are
				// used. Any other type passes the full byte array, which getByAddress accepts only
				// at length 4 or 16.
				int addrType = rs.getInt("addrtype");
				if (rs.wasNull()) {
					addrType = 4;
				}
				byte[] ba16 = rs.getBytes("address");
				InetAddress ia = null;
				if (addrType == 4) {
					byte[] ba4 = { ba16[0], ba16[1], ba16[2], ba16[3] };
					ia = InetAddress.getByAddress(ba4);
				} else {
					ia = InetAddress.getByAddress(ba16);
				}
				brd.addInetAddress(ia);
				// Reading stops at the end of the rows or at the first row of a different host or
				// a NULL hash. That row is not consumed, so the next call begins on it; the caller
				// must not advance the cursor between calls, and the ORDER BY keeps a host's rows
				// adjacent.
				if (!rs.next()) {
					break;
				}
				hh = rs.getLong("hh");
				if (hh != firsthh || rs.wasNull()) {
					break;
				}
			}
			return brd;
		} catch (UnknownHostException e) {
			// unusable address bytes: no data for this host
			return null;
		}
	}

	private DBConnection m_dbConnection;
}
