/*
 * Reads the backup table's metadata rows with a single query and keeps them as CollectionFile
 * prototypes keyed by segid, each carrying the stored mtime and checksum. getBackupMetadata
 * returns null until load has run. Each call to load builds a new map and replaces the previous
 * one.
 */
package com.ibm.es.nuvo.backup.jdbc;

import com.ibm.es.nuvo.backup.BackupConfiguration;
import com.ibm.es.nuvo.backup.BackupMetadataSource;
import com.ibm.es.nuvo.backup.BackupUtil;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionFile;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * This implementation of BackupMetadataSource wraps the incremental backup metadata 
 * that is stored as rows in a DB table. Returned HashMap contains one CollectionFile 
 * prototype per row read, keyed by its segid.
 */

class JDBCBackupMetadata implements BackupMetadataSource {

	private JDBCUtil jdbcUtil;
	private HashMap<String, CollectionFile> metadataTable;
	private String readSQL;
	private String collectionID;
	private String backupTableName;

	/**
	 * Constructor
	 */
	public JDBCBackupMetadata(BackupConfiguration backupConfig, JDBCUtil jdbcUtil) {
		// The collection id and table name come from the "collection" and "tabName" configuration
		// properties.
		this.collectionID = backupConfig.getProperty("collection");
		this.backupTableName = backupConfig.getProperty("tabName");
		this.jdbcUtil = jdbcUtil;
		StringBuilder s = new StringBuilder();
		
		// Only rows with blobid 0 or 1 are read, which includes the pseudofile rows written with
		// blobid 0. Rows with a higher blobid are not read.
		s.append("SELECT mtime, blobid, segid, checksum FROM ")
		.append(backupTableName)
		.append(" WHERE (blobid < 2)");

		readSQL = s.toString();
	}

	/**
	 * @see com.ibm.es.nuvo.backup.BackupMetadataSource#load()
	 */
	public void load() throws SQLException, ExtendedException {
		HashMap<String, CollectionFile> retval = new HashMap<String, CollectionFile>();
		Statement stmt = null;
		ResultSet rsCU = null;
		try {
			stmt = jdbcUtil.createStatement();
			rsCU = stmt.executeQuery(readSQL);
			CollectionFile cf;
			while (rsCU.next()) {
				long mtime = rsCU.getLong(1);
				String segid = rsCU.getString(3);
				long checksum = rsCU.getLong(4);
				// Each prototype is built from the segid and the stored values, not from the file
				// on disk.
				cf = new CollectionFile(collectionID, segid);
				cf.setBackingStoreLastModified(mtime);
				cf.setChecksum(checksum);
				// If two rows share a segid, the later row read replaces the earlier one in the
				// map.
				retval.put(segid, cf);
			}
		} finally {
			BackupUtil.assuredClose(rsCU);
			BackupUtil.assuredClose(stmt);
		}
		// The map is assigned only after every row has been read, so a failed query leaves the
		// previous map in place.
		metadataTable = retval;
	}

	/**
	 * @see com.ibm.es.nuvo.backup.BackupMetadataSource#getBackupMetadata()
	 */
	public HashMap<String, CollectionFile> getBackupMetadata() {
		return metadataTable;
	}
}
