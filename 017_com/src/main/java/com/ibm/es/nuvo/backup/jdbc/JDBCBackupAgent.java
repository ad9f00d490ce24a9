/*
 * Moves a collection's files to and from a database table in which each row holds one deflated
 * segment of a file, keyed by segid (the file's path in the collection) and numbered by blobid.
 * Configuration opens the connection, loads the table's metadata into the transfer list builder,
 * works out the volume version on restore, and then prepares the four statements that the backup
 * thread uses. Backup splits each file into compressed segments and inserts them. Restore selects
 * the segments in blobid order, joins and inflates them, and writes the result to disk. The thread
 * ends the shared connection's transaction by committing or rolling back once the outcome is
 * known.
 */
package com.ibm.es.nuvo.backup.jdbc;

import com.ibm.es.nuvo.backup.BackupAgent;
import com.ibm.es.nuvo.backup.BackupConfiguration;
import com.ibm.es.nuvo.backup.BackupManager;
import com.ibm.es.nuvo.backup.BackupUtil;
import com.ibm.es.nuvo.backup.DeflatingSegmentingInputStreamIterator;
import com.ibm.es.nuvo.backup.InputStreamConcatenator;
import com.ibm.es.nuvo.backup.TaskStatus;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionFile;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

class JDBCBackupAgent extends BackupAgent {

	/**
	 * DELETE FROM &lt;tabname&gt; WHERE segid=&lt;string&gt;
	 */
	private PreparedStatement sqlDeleteFromBackup;

	/**
	 * INSERT INTO &lt;tabname&gt; (mtime, blobid, segid, content) 
	 *  	VALUES (&lt;long&gt;, &lt;int&gt;, &lt;string&gt;, &lt;blob&gt;)
	 */
	private PreparedStatement sqlInsertIntoBackup;

	/**
	 * SELECT content FROM &lt;tabname&gt; WHERE segid = 'backupgen.dat'
	 */
	private PreparedStatement sqlGetBackupGeneration;

	/**
	 * SELECT content, blobid FROM &lt;tabname&gt; WHERE segid = '&lt;filename&gt;'
	 */
	private PreparedStatement sqlGetFileContent;

	// The JDBCUtil object that wraps the connection to the database 
	// where the backup resides 
	private JDBCUtil jdbcUtil;

	/**
	 * The single constructor of JDBCBackupAgent
	 * @param transferDirection should be Backup if the agent is for a backup transfer
	 * or Restore if it is for a restore transfer.
	 */
	protected JDBCBackupAgent(BackupManager.TransferDirection transferDirection) {
		super(transferDirection);
	}

	protected void configureDerivedBackupAgent(BackupConfiguration config)
			throws Throwable {

		try {
			// The connection must be open before auto-commit is set and before the metadata query
			// runs.
			jdbcUtil.ensureConnection();
			// Auto-commit is on only for restore, so backup inserts and deletes stay pending until
			// notificationOfTransferOutcome commits or rolls them back.
			jdbcUtil
					.setAutoCommit(transferDirection == BackupManager.TransferDirection.Restore);
			JDBCBackupMetadata metadata = new JDBCBackupMetadata(config,
					jdbcUtil);
			// Loading must come before buildChangeLists, which compares the collection against the
			// rows read here.
			metadata.load();
			transferListBuilder.buildChangeLists(metadata);
			taskStatus.setNumberOfSubtasksToBeDone(transferListBuilder
					.getNumberOfFilesAffected());
			if (transferDirection == BackupManager.TransferDirection.Restore) {
				if (!transferListBuilder.wasBackupVolumeFound())
					throw new ExtendedException(new Message(
							"X0045W.BNR", collectionID));
				if (transferListBuilder.getBackupVolumeVersion() == null)
					volumeVersionNumber = 0;
				else {
					// The version number is whatever follows the "BackupVersion" prefix:
					// "BackupVersion7" gives 7. No version string gives 0, and a non-numeric
					// suffix raises X0066E.
					String stringNumber = transferListBuilder
							.getBackupVolumeVersion().substring("BackupVersion".length());
					try {
						volumeVersionNumber = Long.parseLong(stringNumber);
					} catch (NumberFormatException e) {
						throw new ExtendedException(
								new Message("X0066E.BNR",
										stringNumber));
					}
				}
			}
			// Statements are prepared last, so a failure in the metadata or version steps leaves
			// them unset.
			configureSQLStatements();
		} catch (ClassNotFoundException e) {
			throw new ExtendedException(new Message(
					"G0020E.EXTERNAL_ERROR_MESSAGE", e.toString()), e);
		} catch (IOException e) {
			throw new ExtendedException(new Message(
					"G0020E.EXTERNAL_ERROR_MESSAGE", e.toString()), e);
		} catch (SQLException e) {
			throw new ExtendedException(new Message(
					"G0020E.EXTERNAL_ERROR_MESSAGE", e.toString()), e);
		}
	}

	/**
	 * Get the status of the backup being performed by this object.
	 * @return A copy of the task status object.
	 */
	public TaskStatus getBackupStatus() {
		// The clone is taken while holding the status object's lock, so callers get a snapshot
		// rather than the live, shared object.
		synchronized (taskStatus) {
			return taskStatus.clone();
		}
	}

	protected void stopDerivedBackupAgent() {
		try {
			// An SQLException from rollback or close is recorded, not thrown, so stopping always
			// completes.
			jdbcUtil.rollbackAndClose();
		} catch (SQLException e) {
			recordThrowable(e);
		}
	}

	protected void setJDBCUtil(JDBCUtil jdbcUtil) {
		this.jdbcUtil = jdbcUtil;
	}

	protected BackupThread createBackupThread() {
		return new JDBCBackupThread();
	}

	/**
	 * One StringBuilder is cleared and reused for each statement. The table name is placed
	 * directly into the SQL text, and only segid values are bound as parameters.
	 */
	private void configureSQLStatements() throws SQLException {

		/*
		 * Constant SQL phrases
		 */
		String tabname = jdbcUtil.getTableName();

		/*
		 * Calculated SQL commands
		 */
		StringBuilder s = new StringBuilder();

		/*
		 * The commands, in the order defined
		 */

		// Delete a particular file from the backup
		s.append("DELETE FROM ").append(tabname).append(" WHERE segid=?");
		sqlDeleteFromBackup = jdbcUtil.prepareStatement(s.toString());

		// Insert a particular segment of a particular file into the backup
		s.delete(0, s.length());
		s.append(
				"INSERT INTO ")
				.append(tabname)
				.append(
						" (mtime, blobid, segid, content) VALUES (?, ?, ?, ?)");
		sqlInsertIntoBackup = jdbcUtil.prepareStatement(s.toString());

		// Retrieve the saved generation number
		s.delete(0, s.length());
		// The segid is a fixed literal, so this statement takes no parameters.
		s.append("SELECT content").append(" FROM ").append(tabname).append(
				" WHERE segid = '").append("backupgen.dat")
				.append("'");
		sqlGetBackupGeneration = jdbcUtil.prepareStatement(s.toString());

		// Retrieve the segments for a particular file from the backup
		s.delete(0, s.length());
		// ORDER BY blobid returns the segments in the order they were numbered when written, which
		// is the order restore must inflate them.
		s.append("SELECT content, blobid").append(" FROM ").append(tabname)
				.append(" WHERE segid = ?")
				.append(" ORDER BY blobid");
		sqlGetFileContent = jdbcUtil.prepareStatement(s.toString());
	}

	/**
	 * A forced transfer is never skipped, and neither is one where no saved generation exists
	 * (-1). Backup is skipped when the saved generation is at least the current one: saved 5 and
	 * current 5 skips, while saved 4 and current 5 transfers. Restore is skipped when the current
	 * generation is at least the saved one.
	 */
	protected boolean canSkipTransfer() throws Throwable {
		if (transferListBuilder.isTransferForced())
			return false;
		if (BackupManager.printDebugInfo) {
			System.out.println("JDBC.cst: transfer not forced.");
			System.out.flush();
		}
		long savedBackupGeneration = getSavedBackupGeneration();
		if (BackupManager.printDebugInfo) {
			System.out.println("JDBC.cst: Saved backup generation is "
					+ savedBackupGeneration);
			System.out.flush();
		}
		if (savedBackupGeneration < 0)
			return false;
		long currentBackupGeneration = transferListBuilder
				.getBackupGeneration();
		if (BackupManager.printDebugInfo) {
			System.out.println("JDBC.cst: Current backup generation is "
					+ currentBackupGeneration);
			System.out.flush();
		}
		if (transferDirection == BackupManager.TransferDirection.Backup) {
			boolean ret = savedBackupGeneration >= currentBackupGeneration;
			if (BackupManager.printDebugInfo) {
				System.out.println("JDBC.cst: transfer dir is backup, returning " + ret);
				System.out.flush();
			}
			return ret;
		}
		boolean ret =  currentBackupGeneration >= savedBackupGeneration;
		if (BackupManager.printDebugInfo) {
			System.out.println("JDBC.cst: transfer dir is restore, returning " + ret);
			System.out.flush();
		}
		return ret;
	}

	/**
	 * Get the saved (on the backup) generation number from the database. If the
	 * file encoding the generation number is missing, return -1.
	 */
	private long getSavedBackupGeneration() throws SQLException, IOException {

		// Only the first matching row is read. Its content is inflated, and the first eight bytes
		// are read as a big-endian long. If no row exists, -1 is returned.
		ResultSet rsCU = null;
		DataInputStream disCU = null;
		InflaterInputStream infIS = null;
		long genNumbr = -1L;

		try {

			/*
			 * Find the generation number saved in the backup
			 */
			rsCU = sqlGetBackupGeneration.executeQuery();
			if (rsCU.next()) {
				Blob b = rsCU.getBlob(1);

				infIS = new InflaterInputStream(b.getBinaryStream());

				disCU = new DataInputStream(infIS);
				genNumbr = disCU.readLong();
			}

		} finally {
			BackupUtil.assuredClose(rsCU);
			BackupUtil.assuredClose(sqlGetBackupGeneration);
			BackupUtil.assuredClose(disCU);
			BackupUtil.assuredClose(infIS);
		}
		return genNumbr;
	}

	// ==============================================================
	// BackupThread methods
	// ==============================================================

	private class JDBCBackupThread extends BackupAgent.BackupThread {
		/**
		 * The enclosing agent is the single route to the prepared statements, task status,
		 * direction and connection.
		 */
		private JDBCBackupAgent agent;

		public JDBCBackupThread() {
			super();
			agent = JDBCBackupAgent.this;
		}

		protected void deleteFile(CollectionFile collectionFile)
				throws Throwable {
			// The direction decides which side loses the file: the backup table or the collection
			// on disk.
			if (agent.transferDirection == BackupManager.TransferDirection.Backup) {
				deleteFileFromBackup(collectionFile);
			} else {
				deleteFileFromCollection(collectionFile);
			}
		}

		protected void insertFile(CollectionFile collectionFile)
				throws Throwable {
			if (agent.transferDirection == BackupManager.TransferDirection.Backup) {
				// Paths starting with "BackupVersion" are pseudofiles. Backup stores them as a
				// placeholder row, and restore never writes them to disk.
				if (collectionFile.getPathInCollection().startsWith("BackupVersion"))
					insertPseudofileIntoBackup(collectionFile);
				else
					insertFileIntoBackup(collectionFile);
			} else {
				if (!collectionFile.getPathInCollection().startsWith("BackupVersion"))
					insertFileIntoCollection(collectionFile);
			}
		}

		protected void notificationOfTransferOutcome(BackupManager.TransferOutcome outcome)
				throws Throwable {
			// This ends the transaction on the single connection that every insert and delete in
			// this agent shares.
			if (outcome == BackupManager.TransferOutcome.Successful)
				agent.jdbcUtil.commit();
			else
				agent.jdbcUtil.rollback();
		}

		private void insertFileIntoBackup(CollectionFile file) throws Throwable {
			InputStream diskFileInputStream = null;
			DeflatingSegmentingInputStreamIterator deflaterIterator = null;

			try {
				diskFileInputStream = file.openInputStream();
				// Each segment holds at most the configured number of bytes before compression.
				// Segments are deflated at best compression and staged through a temporary file.
				deflaterIterator = new DeflatingSegmentingInputStreamIterator(
						diskFileInputStream, agent.jdbcUtil
								.getConfiguredSegmentBytes(),
						Deflater.BEST_COMPRESSION,
						DeflatingSegmentingInputStreamIterator.CompressionMechanism.TmpFile);
				// The iterator is registered so that an interrupt request can reach it. It is
				// unregistered in the finally block on every exit path.
				agent.taskStatus.registerInterruptible(deflaterIterator);
                while (deflaterIterator.hasNext()) {
                    // An interrupt returns early, and the backing-store time and checksum are then
                    // left unset.
                    if (agent.taskStatus.isInterruptRequested()) return;
                    InputStream deflatedSegmentInputStream = deflaterIterator
                            .next();
                    // Every segment row gets the same mtime and path. The blobid is the iterator's
                    // current segment number.
                    agent.sqlInsertIntoBackup.setLong(1, file.getLastModified());
                    agent.sqlInsertIntoBackup.setInt(2, deflaterIterator
                            .getSegmentNumber());
                    agent.sqlInsertIntoBackup.setString(3, file
                            .getPathInCollection());
                    // The stream length given to the driver is available() of the deflated segment
                    // stream.
                    agent.sqlInsertIntoBackup.setBinaryStream(4,
                            deflatedSegmentInputStream, deflatedSegmentInputStream
                                    .available());
                    // If no row is inserted, the segment is treated as failed and X0046E is
                    // raised, naming the segment number.
                    if (agent.sqlInsertIntoBackup.executeUpdate() <= 0)
                        throw new ExtendedException(new Message(
                                "X0046E.BNR", agent.collectionID,
                                file.getPathInCollection(), Integer
                                        .valueOf(deflaterIterator
                                                .getSegmentNumber())));
                }
                // These values are recorded only after every segment has been inserted.
                file.setBackingStoreLastModified(file.getLastModified());
                file.setChecksum(deflaterIterator.getChecksum());
			} finally {
				BackupUtil.assuredClose(diskFileInputStream);
	            agent.taskStatus.unregisterInterruptible(deflaterIterator);
				// The iterator is null if opening the file's input stream failed, so it is closed
				// only when it exists.
				if (deflaterIterator != null)
					deflaterIterator.close();
			}
		}
		
		/**
		 * A blobid of 0 is below the metadata query's blobid < 2 filter, so the pseudofile row is
		 * read back by JDBCBackupMetadata.load.
		 */
		protected void insertPseudofileIntoBackup(CollectionFile file) throws Exception {
			// The pseudofile is stored as a single row with mtime and blobid 0.
			agent.sqlInsertIntoBackup.setLong(1, 0L);
			agent.sqlInsertIntoBackup.setInt(2, 0);
			agent.sqlInsertIntoBackup.setString(3, file.getPathInCollection());
			// Write a single zero byte into the blob - just so that it will actually write something.
            ByteArrayInputStream nullBlobStream = new ByteArrayInputStream(new byte[]{0});
            agent.sqlInsertIntoBackup.setBinaryStream(4, nullBlobStream, nullBlobStream.available());
            if (agent.sqlInsertIntoBackup.executeUpdate() <= 0)
                throw new ExtendedException(new Message("X0046E.BNR",
                    agent.collectionID, file.getPathInCollection(), Integer.valueOf(0)));
		}


		/**
		 * Segments are read in blobid order, and the first column of each row is exposed as a
		 * stream. These streams are concatenated into one deflate stream, inflated, and written to
		 * disk in 4096-byte chunks.
		 */
		protected void insertFileIntoCollection(CollectionFile file)
				throws Throwable {

			/*
			 * Variables declared
			 */
			OutputStream diskFileOS = null;
			ResultSetInputStreamIterator inflatedSegmentStream = null;
			InflaterInputStream infIS = null;
			InputStreamConcatenator inflatedFileStream = null;
			ResultSet rsCU = null;
			long inflatedFileBytes = 0L;
			
			try {
				/*
				 * Open the file to read the content from
				 */
				agent.sqlGetFileContent.setString(1, file
						.getPathInCollection());

				// Open and start iterating over subranges
				rsCU = agent.sqlGetFileContent.executeQuery();

				inflatedSegmentStream = new ResultSetInputStreamIterator(rsCU,
						1);

				inflatedFileStream = new InputStreamConcatenator(
						inflatedSegmentStream);

				infIS = new InflaterInputStream(inflatedFileStream);

				/*
				 * Open the file on disk to write to
				 */
				diskFileOS = file.openOutputStream();

				/*
				 * Write the file from the database to disk
				 */
				byte[] inflatedBuffer = new byte[4096];

				// InflaterInputStream.available() returns 0 once the end of the deflate stream is
				// reached. The read returning -1 ends the loop as well.
				while (infIS.available() > 0) {
				    // An interrupt returns from inside the try block. The streams are still
				    // closed, but the existence and length checks below are skipped.
				    if (agent.taskStatus.isInterruptRequested()) return;
				    
					int bRead = infIS.read(inflatedBuffer, 0,
							inflatedBuffer.length);

					if (bRead < 0)
						break;

					inflatedFileBytes += bRead;

					diskFileOS.write(inflatedBuffer, 0, bRead);
				}
			} finally {
				BackupUtil.assuredClose(diskFileOS);
				BackupUtil.assuredClose(infIS);
				BackupUtil.assuredClose(inflatedFileStream);
				BackupUtil.assuredClose(rsCU);
			}
			
			// The check runs after the output is closed. The file must exist, and its length must
			// equal the number of bytes inflated: 10,000 inflated bytes must yield a 10,000-byte
			// file.
			File f = file.getFile();
			
			if(!f.exists())
				throw new RuntimeException("File " + f + " not restored");
			
			if(f.length() != inflatedFileBytes) 
				throw new RuntimeException("File " + f + " length "+f.length() + " expected " +inflatedFileBytes);
		}

		protected void deleteFileFromBackup(CollectionFile file)
				throws Throwable {
			try {
				// Deleting by segid removes every segment row stored for the path. If no rows are
				// removed, X0048E is raised.
				agent.sqlDeleteFromBackup.setString(1, file
						.getPathInCollection());
				if (agent.sqlDeleteFromBackup.executeUpdate() <= 0) {
					throw new ExtendedException(new Message(
							"X0048E.BNR", agent.collectionID, file
									.getPathInCollection()));
				}
			} catch (Throwable t) {
				throw t;
			}
		}
	}
}
