/*
 * Reads and writes per-host crawl buckets in a bucket table keyed by host hash, over one
 * connection opened in the constructor and held until close. add inserts a host's identifying
 * columns and commits, rolling back on failure; update rewrites that host's statistics, optionally
 * zeroing the DNS or robots fields; loadBuckets reads every row into a map keyed by host hash
 * through createBucket; cleanup deletes buckets that no URL row refers to. add and update are
 * synchronized on the table, and once close sets the connection to null both return without
 * touching the database.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.WCException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class BucketTable extends AbstractTable {
	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";
	private DBConnection connection;
	BucketTable(String schemaName) throws WCException {
		super(schemaName);
		connection = getConnection();
	}
    public static BucketTable getInstance(String schemaName) {
    	return (BucketTable) getInstance(schemaName, BucketTable.class);
    }
	/**
	 * The two flags zero their field pairs independently: with clearDnsStats true and
	 * clearRobotsStats false, dnsdate and dnsfailcount are written as 0 while the robots fields
	 * come from the bucket.
	 */
	public synchronized void update(
			Bucket bucket, boolean clearDnsStats, boolean clearRobotsStats)
			throws WCException, SQLException {
		if (connection == null) {
			return;
		}
		ArgCheck.notNull("bucket", bucket);
		PreparedStatement stmt = null;
		updateLastUsed();
		try {
			// Create the query for this host
			stmt = connection.prepareStatement(
					"UPDATE %s.bucket SET " +
					"dnsdate=?,dnsfailcount=?,robotsdate=?,robotsfailcount=?," +
					"servertype=?,volatile=?,activatedate=?,scandate=?,scancount=?," +
					"crawldate=?,uncrawledcount=?,deactivatedate=? " +
					"WHERE hosthash = ?");

			if (clearDnsStats) {
				stmt.setInt(1, 0);
				stmt.setShort(2, (short) 0);
			} else {
				stmt.setInt(1, bucket.getDNSDate());
				// Fail counts are narrowed to short to match the column; the volatile flag is
				// stored as 1 or 0.
				stmt.setShort(2, (short) bucket.getDNSFailCount());				
			}
			if (clearRobotsStats) {
				stmt.setInt(3, 0);
				stmt.setShort(4,(short) 0);
			} else {
				stmt.setInt(3, bucket.getRobotsDate());
				stmt.setShort(4, (short) bucket.getRobotsFailCount());			
			}
			stmt.setString(5, bucket.getServerType());
			stmt.setInt(6, bucket.isVolatile()?1:0);
			stmt.setInt(7, bucket.getActivateDate());
			stmt.setInt(8, bucket.getScanDate());
			stmt.setInt(9, bucket.getScanCount());
			stmt.setInt(10, bucket.getCrawlDate());
			stmt.setInt(11, bucket.getUncrawledCount());
			stmt.setInt(12, bucket.getDeactivateDate());
			// Host hash is the only key; a bucket with no stored row updates nothing, and the row
			// count is not checked.
			stmt.setLong(13, bucket.getHostHash().longValue());
			stmt.executeUpdate();
		} finally {
			clear(stmt);
		}
	}
	/**
	 * Only the identifying columns are written here; the statistics columns are written by update.
	 */
	public synchronized void add(Bucket bucket) throws WCException, SQLException {		
		if (connection == null) {
			return;
		}
		PreparedStatement stmt = null;
		updateLastUsed();
		try {
			stmt = connection.prepareStatement(
					"INSERT INTO %s.bucket (HOSTHASH,PROTONUM,HOSTNAME,PORT) " +
					"VALUES (?,?,?,?)");
			stmt.setLong(1, bucket.getHostHash().longValue());
			stmt.setShort(2, (short) bucket.getProtocolNumber());
			stmt.setString(3, bucket.getHostname());
			stmt.setInt(4, bucket.getPort());
			stmt.execute();
			connection.commit();			
		} catch (SQLException sqlex) {
			try {
				connection.rollback();
			} catch (SQLException rollbackEx) {
				// Ignore
			}
			throw sqlex;
		} finally {
			close(stmt);
		}		
	}
	public synchronized Map<Hash64, Bucket> loadBuckets(String instanceName)
			throws WCException, SQLException
	{
		updateLastUsed();
		PreparedStatement stmt = null;
		Map<Hash64, Bucket> bucketMap = new HashMap<Hash64, Bucket>();
		ResultSet rset = null;
		
		try {

			// Read all the buckets into the map
			stmt = connection.prepareStatement("SELECT * FROM %s.bucket with UR");
			rset = stmt.executeQuery();
			
			while (rset.next()) {
				Bucket bucket = createBucket(instanceName, rset);
				bucketMap.put(bucket.getHostHash(), bucket);
			}
			
		} finally {	
			close(rset);
			close(stmt);
		}
		return bucketMap;
	}
	/**
	 * Reads SELECT * positionally: 1 host hash, 2 protocol, 3 hostname, 4 port, 9 server type, 10
	 * volatile flag, and 5 to 8 and 11 to 16 as integers where SQL NULL becomes 0, so the table's
	 * column order must match.
	 */
	private Bucket createBucket( String instanceName, ResultSet rset) throws SQLException {
		String serverType = rset.getString(9);
		if (rset.wasNull()) {
			serverType = null;
		}
		// Any nonzero value means volatile; a NULL column reads as 0 and so yields false.
		Boolean bobj = rset.getInt(10) != 0;
		boolean isVolatile = bobj.booleanValue();
		if (rset.wasNull()) {
			isVolatile = false;
		}
		return new Bucket(instanceName, 
			rset.getLong(1), rset.getShort(2), rset.getString(3), rset.getInt(4),
			getInt(5, rset), getInt(6,rset), getInt(7, rset),
			getInt(8, rset), serverType, isVolatile,
			getInt(11, rset), getInt(12, rset), getInt(13, rset),
			getInt(14, rset), getInt(15, rset), getInt(16, rset));
	}
	
	private int getInt(int column, ResultSet rset)
		throws SQLException
	{
		int i = rset.getInt(column);
		if (rset.wasNull()) {
			i = 0;
		}
		return i;
	}
	@Override
	protected void close() {
		close(connection);
		connection = null;		
	}
	@Override
	protected boolean isClosed() {
		return isClosed(connection);
	} 
	// remove bucket records which do not have corresponding url records.
	public void cleanup() {
		 
		PreparedStatement stmt = null;
		synchronized (connection) {
			try {
				stmt = connection.prepareStatement(
						"delete from %s.bucket where hosthash not in ( " +
						"select hosthash from %s.url group by hosthash )");
				stmt.executeUpdate();
			}
			catch( Exception e) {
				e.printStackTrace();
			}
			finally {
				close(stmt);
			}
		}
		 
	}
}
