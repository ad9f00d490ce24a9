package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionBadStateException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionFile;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.SearchServiceImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;

/**
 * BackupAgent is the abstract base class for any back-end-specific class that performs backup
 * (copies collection files out to some back-end system or entity) or restore (copies collection
 * files in from some back-end system or entity).
 * <p>
 * A BackupAgent is single-use. The BackupManager class is responsible for instantiating
 * each BackupAgent appropriately, depending on the backup configuration.
 * <p>
 * BackupAgent uses BackupTransferListBuilder to manage the list of files to move or delete.
 * It begins execution of backup or restore by starting an instance of a subclass of
 * BackupAgent.BackupThread which performs all the file movement and deletion.
 * BackupAgent methods can be used to query the current status of the backup or restore task.
 * <p>
 * Also see the {@link BackupManager}, {@link BackupConfiguration},
 * {@link TaskStatus}, and {@link BackupTransferListBuilder} classes for more information about
 * these backup and restore processes.
 */
abstract public class BackupAgent {
	/** Prefix for backup VN file name. */
	public static final String VN_PREFIX = "BackupVersion";

	/** Indicates whether this agent is for backup or for restore. */
	protected final BackupManager.TransferDirection transferDirection;
	/** The ID of the collection to be backed up or restored. */
	protected String collectionID;
	/** Indicates whether this agent will be removed when its
	 * work is complete. The default value is true.
	 */
	protected boolean removeUponCompletion = true;
	/** The status of this backup agent's task. The status
	 * is passed back to the BackupManager when queried for status.
	 */
	protected TaskStatus taskStatus = new TaskStatus();
	/** Used to construct a list of files that need to be inserted into, updated in, and deleted
	 * from the persistent store.
	 */
	protected BackupTransferListBuilder transferListBuilder;
	/** The thread that does the work; derived from {@link BackupAgent.BackupThread}. */
	protected BackupThread backupThread;
	/** During a backup, if Lucene is active on the current collection, holds the
	 * names of the index files that must be backed up when the backup agent's thread
	 * does its work. This field is non-null between when the backup agent has been started
	 * (the startBackupAgent method was called) and when the backup agent is stopped.
	 */
	protected Collection<String> commitPointFilenames;

	/** The volume version number passed in the backupConfiguration. It is only used when restoring.*/
	protected long volumeVersionNumber;
	/** The server version number should always be the current server's build timestamp, as a long. */
	protected long serverVersionNumber;
	/** For Restore only: indicates whether the collection requires migration to the current server's
	 * build level. Subclasses of BackupAgent may ignore this flag.
	 */
	protected boolean migrationRequired;

	/**
	 * Each subclass must override this method to create the correct BackupThread subclass instance.
	 */
	abstract protected BackupThread createBackupThread();

	/**
	 * BackupAgent constructor.
	 * @param transferDirection The direction for the transfer--backup (=>) or restore (<=).
	 */
	protected BackupAgent(BackupManager.TransferDirection transferDirection) {
		this.transferDirection = transferDirection;
	}

	/**
	 * Configures (initializes) the backup agent, enabling it to be started for later use.
	 * The backup configuration is examined and used in whatever manner is appropriate to the
	 * particular back-end system. For example, configuration could involve opening the
	 * connection to the back-end system; for some subclasses, it may only involve storing
	 * the configuration. If the backup configuration is only for a connection test, the agent
	 * is stopped without creating the backup thread.
	 * <p>
	 * Sets the task status field to Initializing at the beginning of this method, and to Initialized
	 * at the end of this method. Subclasses may override configureDerivedBackupAgent to do
	 * whatever needs to be done to prepare the back-end system to start the transfer.
	 * <p>
	 * If the task status interrupt flag becomes true
	 * during this method's execution, the backup agent is stopped via the stopBackupAgent
	 * method.
	 * <p>
	 * For a restore, the volume version is compared against the server version to decide
	 * whether migration is required; for a backup, the version file of the current server
	 * is added to the transfer list.
	 *
	 * @param backupConfiguration The backup configuration.
	 */
	public final synchronized void configureBackupAgent(BackupConfiguration backupConfiguration) {
		// An interrupt that arrives before configuration skips all setup. Stopping still marks the
		// task Stopped and releases the agent.
		if (taskStatus.isInterruptRequested()) {
			/* We were interrupted before being configured; don't do any of the backup work. */
			stopBackupAgent();
			return;
		}
		try {
			// Everything below sits inside the catch-all. A missing build property, a bad
			// configuration or a version mismatch is recorded in the task status and the agent is
			// stopped. No exception reaches the caller, so callers must read the task status.
			taskStatus.requestExecutionState(TaskStatus.ExecutionState.Initializing);
			collectionID = BackupUtil.checkNonempty(backupConfiguration,
					BackupConfiguration.BC_COLLECTION_ID);
			// The build timestamp must parse as a long after trimming. " 1700 " gives 1700, while
			// a blank or whitespace-only value gives the same error as a missing one.
			String bts = GlobalSystem.getSingleInstance().getBuildProperties()
					.getProperty("build.timestamp.ms");
			if (bts != null) {
				bts = bts.trim();
			}
			if (bts == null || bts.length() == 0) {
				throw new ExtendedException(
						new Message("X0065E.BNR"));
			}
			try {
				serverVersionNumber = Long.parseLong(bts);
			} catch (NumberFormatException e) {
				throw new ExtendedException(
						new Message("X0065E.BNR"));
			}
			// The subtask total is every file the builder will delete, update or insert. The
			// thread adds one per file it finishes.
			transferListBuilder = new BackupTransferListBuilder(backupConfiguration, transferDirection);
			taskStatus.setNumberOfSubtasksToBeDone(transferListBuilder.getNumberOfFilesAffected());
			// The derived step runs before the restore comparison below. This class never assigns
			// volumeVersionNumber, so it is still 0 here unless the subclass sets it.
			configureDerivedBackupAgent(backupConfiguration);
			// For a restore with volume 100 and server 200, migration is required and runs after
			// the files are copied. With volume 300 and server 200 the restore fails. A backup
			// instead records the server's own version in the transfer list.
			if (transferDirection == BackupManager.TransferDirection.Restore) {
				if (volumeVersionNumber == serverVersionNumber) {
					/* It's easy: just restore files. */
					migrationRequired = false;
				} else if (volumeVersionNumber < serverVersionNumber) {
					/* The volume is for an older server. Mark that it requires migration. */
					migrationRequired = true;
				} else {
					/* Today's server cannot restore a volume for a later server. */
					throw new ExtendedException(
							new Message("X0067E.BNR",
									Long.toString(volumeVersionNumber),
									Long.toString(serverVersionNumber)));
				}
			} else {
				/* Add the current VN to the transfer list. */
				transferListBuilder.addBackupVersionFile(serverVersionNumber);
			}
			// A connection test stops after configuration and the version checks, with no thread
			// created. The manager sees the Stopped state and does not record the agent.
			if (backupConfiguration.isTestConnectionOnly()) {
				/* We don't want to run the BackupThread; this execution of the
				 * BackupAgent has been initiated to test the connection.
				 */
				stopBackupAgent();
				return;
			}
			// The thread is only created here. It starts in startBackupAgent.
			backupThread = createBackupThread();
			taskStatus.requestExecutionState(TaskStatus.ExecutionState.Initialized);
			// An interrupt flagged during configuration stops the agent here rather than leaving
			// it Initialized.
			if (taskStatus.isInterruptRequested()) {
				stopBackupAgent();
			}
		} catch (Throwable e) {
			recordThrowable(e);
			stopBackupAgent();
		}
	}

	/**
	 * Derived classes may override this method to do any configuration required to utilize
	 * the backup agent. This method is called by configureBackupAgent, which already holds
	 * the lock of this backup agent; this method shouldn't synchronize itself.
	 * @param backupConfiguration Backup configuration.
	 */
	protected void configureDerivedBackupAgent(BackupConfiguration backupConfiguration) throws Throwable {
		/* Do nothing. */
	}

	/**
	 * Starts the backup agent by starting its backup thread, if there is one. This method
	 * is synchronized on this backup agent so that data races cannot occur on the backup thread.
	 * <p>
	 * If the task status interrupt flag becomes true
	 * during this method's execution, the backup agent is stopped via the stopBackupAgent
	 * method.
	 * <p>
	 * If the canSkipTransfer method returns true,
	 * this method doesn't start the backup thread, because nothing needs to be transferred.
	 */
	public final synchronized void startBackupAgent() {
		// Same early exit as in configureBackupAgent: an interrupted agent is never started.
		if (taskStatus.isInterruptRequested()) {
			stopBackupAgent();
			return;
		}
		try {
			taskStatus.requestExecutionState(TaskStatus.ExecutionState.Starting);
			// A skippable transfer goes from Starting straight to stopped and never reaches
			// Running.
			if (canSkipTransfer()) {
				if (BackupManager.printDebugInfo) {
					System.out.println("Can skip this transfer; not starting thread.");
					System.out.flush();
				}
				stopBackupAgent();
				return;
			}
			// Cleared so that stopBackupAgent releases the indexer's deletion lock only when this
			// call took it.
			commitPointFilenames = null;
			if (backupThread != null) {
				/* If a Lucene index exists, ensure that its files are not deleted. */
				if (transferDirection == BackupManager.TransferDirection.Backup) {
					DocumentIndexer indexer = GlobalSystem.getSingleInstance().getDocumentIndexer();
					// While deletion is forbidden, the indexer keeps the returned commit-point
					// files on disk. The transfer list is narrowed to them. Every path that leaves
					// this agent goes through stopBackupAgent, which re-allows deletion.
					commitPointFilenames = indexer.forbidDeletionForIndexer(collectionID);
					if (commitPointFilenames != null) {
						transferListBuilder.adjustForLuceneLock(commitPointFilenames);
					}
				}
				// The thread is started while this agent's lock is held. Its final stop
				// synchronizes on the agent, so it cannot finish before Running is set below.
				backupThread.start();
			}
			taskStatus.requestExecutionState(TaskStatus.ExecutionState.Running);
			if (taskStatus.isInterruptRequested()) {
				stopBackupAgent();
			}
		} 	catch (Throwable e) {
			recordThrowable(e);
			stopBackupAgent();
		}
	}

	/**
	 * Certain types of backup operations require no work if a previous backup has already
	 * been performed for a particular back-end system. This method should be overridden in those
	 * types of backup operations and used to determine whether the current backup could be skipped.
	 */
	protected boolean canSkipTransfer() throws Throwable {
		return false;
	}

	/**
	 * Changes the state of the task status. Does any work required to clean things up after
	 * backup or restore is done. This method should always be called, whether the backup
	 * or restore task completes successfully or unsuccessfully--whether the task is interrupted
	 * or runs to completion. This method does NOT synchronize on the backup agent.
	 */
	protected final void stopBackupAgent() {
		// The deletion lock is released before the already-stopped check, and the field is nulled
		// in finally. It is therefore released exactly once, even when this method is called
		// repeatedly.
		try {
			try {
				if (commitPointFilenames != null) {
					DocumentIndexer indexer = GlobalSystem.getSingleInstance().getDocumentIndexer();
					indexer.allowDeletionForIndexer(collectionID);
				}
			} catch (Exception e) {
				if (Loggers.logger.isLoggable(Level.WARNING)) {
					Loggers.logger.log(Level.WARNING, new ExtendedException(new Message(
							"X0041W.BNR",
							collectionID), e));
				}
			} finally {
				commitPointFilenames = null;
			}
			/* If we've already cleaned up, don't do so twice! */
			if (taskStatus.getExecutionState() == TaskStatus.ExecutionState.Stopped ||
					taskStatus.getExecutionState() == TaskStatus.ExecutionState.Stopping) {
				// This return still runs the outer finally, so the state is set to Stopped again
				// and the collection is released again.
				return;
			}
			// Every restore, successful or not, refreshes the cached collection and un-quiesces
			// it. If either call throws, the outer catch records it and the steps below are
			// skipped.
			if (transferDirection == BackupManager.TransferDirection.Restore) {
				/* Need to update the collection cache. */
				ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
				configurationManager.refreshCacheForCollection(collectionID);
				setCollectionQuiescence(collectionID, false);
			}
			// setExecutionState returns the previous state. Only a thread that was started,
			// meaning the previous state is Running or later in enum order, and has not yet
			// finished is asked to stop. It sees the flag before its next file.
			TaskStatus.ExecutionState oldState = taskStatus.setExecutionState(TaskStatus.ExecutionState.Stopping);
			if (oldState.ordinal() >= TaskStatus.ExecutionState.Running.ordinal() &&
					backupThread != null && !taskStatus.isThreadDone()) {
				/* The backup or restore thread is running. Stop it. */
				taskStatus.setInterruptRequested(true);
			}
			stopDerivedBackupAgent();
		} catch (Throwable e) {
			recordThrowable(e);
			/* However the problem arose, our work is done here. */
		} finally {
			// Whatever happened above, the agent always ends in Stopped.
			synchronized(taskStatus) {
				taskStatus.setExecutionState(TaskStatus.ExecutionState.Stopped);
			}
			/* If we must, remove the completed agent from the table of running backups. */
			if (removeUponCompletion) {
				BackupManager.getInstance().releaseAgentForCollection(collectionID);
			}
		}
	}

	/** In derived classes, override this method and take whatever action is
		appropriate for the stopped backup agent. */
	protected void stopDerivedBackupAgent() throws Throwable {

	}

	/** Returns a reference to the task status for the backup or restore
 	* task. The caller can query the
 	* state or the current status message while the task is running, or after the
 	* task has completed.
 	*/
	public TaskStatus getBackupAgentStatus() {
		// The caller receives the live TaskStatus, not a copy, so later state changes show through
		// it.
		synchronized (taskStatus) {
			return taskStatus;
		}
	}

	/** Returns the transfer direction--backup (=>) or restore (<=). */
	public BackupManager.TransferDirection getTransferDirection() {
		return transferDirection;
	}

	/** Notifies the agent that it should terminate its work by setting the interrupt
	 * flag of its task status.
	 * */
	public synchronized void interruptBackupAgent() {
		// Synchronized, so the flag is set only after any running configure or start call
		// finishes. The thread checks the flag between files, not in the middle of one.
		taskStatus.setInterruptRequested(true);
	}

	/** Call this method to set that this agent will or will not be removed from the
	 * manager's tables when the agent finishes its work. The default
	 * value for this option is true--completed agents will be removed.
	 * @param removeUponCompletion Whether completed agents should be removed.
	 */
	public void setRemoveUponCompletion(boolean removeUponCompletion) {
		this.removeUponCompletion = removeUponCompletion;
	}

	/** Returns whether this agent was set to be removed upon completion of its
	 * work.
	 */
	public boolean willRemoveUponCompletion() {
		return removeUponCompletion;
	}

	/** Quiesces or un-quiesces the specified collection. When a collection is quiesced,
	 * it is disabled for search, its indexer is closed and it is dropped from the search service.
	 * <p>
	 * @param collectionID ID of the collection to be quiesced.
	 * @param quiescence True if the collection should be quiesced, false if it should be un-quiesced.
	 * @throws Exception Any of various exceptions, any of which causes this method to
	 * not necessarily be capable of adequately quiescing the collection.
	 */
	static public void setCollectionQuiescence(String collectionID, boolean quiescence)
	throws Exception {
		CollectionConfiguration cc = null;
		try {
			// CollectionBadStateException goes to the caller. Any other
			// ConfigurationManagerException returns with the collection left unchanged.
			cc = ConfigurationManager.getConfigurationManager().getCollectionForUpdate(collectionID);
		} catch (CollectionBadStateException cbse) {
			throw cbse;
		} catch (ConfigurationManagerException e) {
			return;
		}
		try {
			// The search flag is saved before the index is closed. If closing or dropping then
			// fails, the collection stays disabled for search and the failure is rethrown wrapped
			// in InyoException.
			cc.setEnabledForSearch(!quiescence);
			ConfigurationManager.getConfigurationManager().updateCollection(cc);
			if (quiescence) {
				/* Close the index. */
				DocumentIndexer indexer = GlobalSystem.getSingleInstance().getDocumentIndexer();
				// The collection is dropped from the search service only after its indexer has
				// closed.
				if (indexer == null || !indexer.closeIndexer(collectionID, true)) {
					throw new ExtendedException(new Message("X0054E.BNR",
							collectionID));
				}
				/* Drop the collection from the search service. */
				SearchServiceImpl.getInstance().drop(collectionID);
			}
		} catch (Exception e) {
			throw new InyoException(new Message(
					"X0044W.BNR", collectionID), e);
		}

	}

	/** Returns the collection ID managed by the current backup agent. */
	synchronized final String getCollectionID() {
		return collectionID;
	}

	/** Returns true if the backup agent requires migration. Applies only during restore direction. */
	synchronized final boolean isMigrationRequired() {
		return migrationRequired;
	}

	/** Records the specified throwable in the task status and logs it, wrapped in
	 * a new ExtendedException, as a warning.
	 */
	protected void recordThrowable(Throwable e) {
		// Every throwable is logged, whether or not the status keeps it.
		taskStatus.recordFirstThrowable(e);
		if (Loggers.logger.isLoggable(Level.WARNING)) {
			Loggers.logger.log(Level.WARNING, new ExtendedException(new Message(
					"X0044W.BNR", collectionID), e));
		}
	}

	/**
	 * BackupThread is a base class for the daemon thread that does the transfer. It finds
	 * the list of files to be transferred or deleted, then allows subclasses to
	 * transfer the files and indicate when the transfers are done.
	 * When the transfers or deletions are done, it calls appropriate methods in the
	 * BackupAgent, which are responsible for any final actions.
	 */
	abstract protected class BackupThread extends Thread {
		private BackupAgent owner;

		protected BackupThread() {
			// As a daemon, this thread does not keep the JVM running.
			setDaemon(true);
			owner = BackupAgent.this;
		}

		@Override
		public void run() {
				try {
					CollectionFile collectionFile;
					// Deletes run first, then updates, then inserts. Each pass handles one file
					// and restarts the loop, so the interrupt flag is checked between every file.
					Iterator<CollectionFile> itrAdd = owner.transferListBuilder.getFilesToBeInserted();
					Iterator<CollectionFile> itrUpdate = owner.transferListBuilder.getFilesToBeUpdated();
					Iterator<CollectionFile> itrDelete = owner.transferListBuilder.getFilesToBeDeleted();
					// Each updated or inserted file is appended once it succeeds. Deleted files
					// are left out. A file that throws ends the loop before the metadata file is
					// written.
					LinkedList<CollectionFile> allOtherFiles = owner.transferListBuilder.getFilesNotAffected();
					for (;;) {
						/* Did we get an interrupt? If so, don't do/delete anything more. */
						if (owner.taskStatus.isInterruptRequested()) {
							break;
						}
						if (itrDelete.hasNext()) {
							/* Deleted files are not added to the list of unaffected files. */
							collectionFile = itrDelete.next();
							if (BackupManager.printDebugInfo) {
								System.out.println("Deleting " + collectionFile);
								System.out.flush();
							}
							deleteFile(collectionFile);
							owner.taskStatus.incrementSubtasksDoneSoFar(1);
							continue;
						}
						if (itrUpdate.hasNext()) {
							/* If it's successful, it belongs in backups or restores
							 * with all other files.
							 */
							collectionFile = itrUpdate.next();
							if (BackupManager.printDebugInfo) {
								System.out.println("Updating " + collectionFile);
								System.out.flush();
							}
							updateFile(collectionFile);
							allOtherFiles.add(collectionFile);
							owner.taskStatus.incrementSubtasksDoneSoFar(1);
							continue;
						}
						if (itrAdd.hasNext()) {
							/* If it's successful, it belongs in backups or restores
							 * with all other files.
							 */
							collectionFile = itrAdd.next();
							if (BackupManager.printDebugInfo) {
								System.out.println("Inserting " + collectionFile);
								System.out.flush();
							}
							insertFile(collectionFile);
							allOtherFiles.add(collectionFile);
							owner.taskStatus.incrementSubtasksDoneSoFar(1);
							continue;
						}
						break;
					} /* end of for loop */
					/* Write the list of all files not affected to the backup metadata file. */
					owner.transferListBuilder.writeBackupMetadataFile(allOtherFiles);
					/* Finally, if migration is required, do it right now. */
					if (owner.isMigrationRequired()) {
						// Migration runs only after every file is restored and the metadata is
						// written. Only a restore from an older volume sets the flag.
						BackupMigrationSupport.migrateCollection(owner.getCollectionID(), owner.volumeVersionNumber);
					}
				} /* end of outer try block */
				catch (Throwable e) {
					owner.recordThrowable(e);
				} finally {
					try {
						// An interrupt counts as unsuccessful even if every file had already been
						// transferred.
						if (owner.taskStatus.getThrowable() == null && !owner.taskStatus.isInterruptRequested()) {
							notificationOfTransferOutcome(BackupManager.TransferOutcome.Successful);
						} else {
							notificationOfTransferOutcome(BackupManager.TransferOutcome.Unsuccessful);
						}
					} catch (Throwable e2) {
						owner.recordThrowable(e2);
					}
					finally {
						/* Because this is the end of the line for this Thread, stop the BackupAgent. */
						synchronized (owner) {
							// The thread is marked done before stopping, so stopBackupAgent does
							// not raise the interrupt flag on a thread that has already finished.
							owner.taskStatus.setThreadDone(true);
							owner.stopBackupAgent();
						}
					}
				}

			} /* end of run method */

			/* Derived classes override class methods to provide for execution
			   of the needed transfer activities. */
			abstract protected void deleteFile(CollectionFile cf) throws Throwable;
			abstract protected void insertFile(CollectionFile cf) throws Throwable;
			abstract protected void notificationOfTransferOutcome(BackupManager.TransferOutcome successful) throws Throwable;

			/** Updating a file involves deleting the old version, then adding the new version. */
			protected void updateFile(CollectionFile cf) throws Throwable {
				// The old copy is deleted before the new one is inserted. If the insert throws,
				// neither copy remains at the destination.
				deleteFile(cf);
				insertFile(cf);
			}

			protected void deleteFileFromCollection(CollectionFile cf) throws Throwable {
				cf.deleteFromCollection();
			}

	} /* end of inner class */

}
