/*
 * Decides which collection files a backup or restore must insert, update or delete by comparing
 * the files the collection currently lists for backup against the recorded backup metadata. The
 * constructor reads the force options and the collection configuration. For a backup it also loads
 * the saved metadata file and builds the lists at once; for a restore the caller must pass a
 * metadata source to buildChangeLists. adjustForLuceneLock can then trim the lists against a list
 * of lock files, and writeBackupMetadataFile saves a given list of records as the new metadata
 * file.
 */
package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionFile;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class BackupTransferListBuilder {

	private LinkedList<CollectionFile> filesToBeDeleted; // Files to be removed from the transfer target
	private LinkedList<CollectionFile> filesToBeInserted; // Files to be added to the transfer target
	/**
	 * Entries whose copy on one side is out of date; these hold the metadata-side records, not the
	 * collection's current records.
	 */
	private LinkedList<CollectionFile> filesToBeUpdated;
	private LinkedList<CollectionFile> filesNotAffected; // Files present on both sides that need no copy
	/**
	 * True when the metadata source had at least one record at the last build.
	 */
	private boolean backupVolumeFound;
	/**
	 * The force flag in effect for the current direction, set on each build.
	 */
	private boolean forcing;
	private CollectionConfiguration collectionConfiguration;
	private IndexDescriptor.IndexType[] managedIndexes;
	private String collectionID;
	private BackupManager.TransferDirection transferDirection;
	/**
	 * force_backup is on only when set to "true", while force_restore is on unless set to "false",
	 * so a missing property forces restores but not backups.
	 */
	private boolean forceBackup,
			forceRestore;
	private long backupGeneration;
	/**
	 * The first metadata key starting with "BackupVersion" found during a restore build; stays
	 * null for backups or when no such key exists.
	 */
	private String backupVolumeVersion;

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public BackupTransferListBuilder(BackupConfiguration backupConfiguration,
		BackupManager.TransferDirection transferDirection)
	throws ExtendedException {

		this.transferDirection = transferDirection;
		collectionID = backupConfiguration.getProperty("collection");
		String prop = backupConfiguration.getProperty("force_backup");
		forceBackup = prop != null && prop.equalsIgnoreCase("true");
		prop = backupConfiguration.getProperty("force_restore");
		forceRestore = prop == null || ! prop.equalsIgnoreCase("false");

		managedIndexes = backupConfiguration.getIndexesManaged();

		/**
		 * Read the collection configuration. When restoring a collection
		 * that does not exist yet, create it with default settings.
		 */

		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();

		CollectionConfiguration collectionConfiguration = null;
		ConfigurationManagerException cme = null;
		try {
			collectionConfiguration =
				configurationManager.getCollection(collectionID);
		} catch (ConfigurationManagerException e) {
			cme = e;
		} finally {
			// The decision runs in finally so a failed lookup still reaches it: an existing
			// collection is kept, a restore creates a default collection with this ID, and a
			// backup of a missing collection fails, with the lookup's exception attached when
			// there was one.
			if (collectionConfiguration != null) {
				// This collection already exists.
			} else if (this.transferDirection
					== BackupManager.TransferDirection.Restore) {
				// This collection does not yet exist.
				collectionConfiguration = CollectionConfiguration.createDefault();
				collectionConfiguration.setId(collectionID);
				configurationManager.createCollection(collectionConfiguration);
			} else if (cme == null) {
				throw new ExtendedException(
					new Message("X0077W.BNR", collectionID));
			} else {
				throw new ExtendedException(
					new Message("X0077W.BNR", collectionID), cme);
			}
			this.collectionConfiguration = collectionConfiguration;
		}

		backupGeneration = collectionConfiguration.getBackupGeneration();

		if (this.transferDirection == BackupManager.TransferDirection.Backup) {
			BackupMetadataFile bmf = new BackupMetadataFile(
				collectionConfiguration.getBackupMetadataFile());
			// A missing or empty metadata file raises IOException and leaves the table empty, so
			// every listed collection file becomes an insert; an unknown class is reported as an
			// error instead.
			try {
				bmf.load();
			} catch (IOException e) {
				// Ignore empty/nonexistent file.
			} catch (ClassNotFoundException cnf) {
				throw new ExtendedException(
					new Message("G0020E.EXTERNAL_ERROR_MESSAGE"), cnf);
			}
			buildChangeListsPrivate(bmf);
		}
	}

	public void buildChangeLists(BackupMetadataSource bmdSource)
	throws ExtendedException {
		buildChangeListsPrivate(bmdSource);
	}

	private void buildChangeListsPrivate(BackupMetadataSource bmdSource)
	throws ExtendedException {

		Iterator<CollectionFile> iCollectionFiles =
			collectionConfiguration.getFilesForBackup(managedIndexes);
		// Matched entries are removed from this map below, so the source's own table is consumed;
		// what remains afterwards is exactly the records with no current collection file.
		HashMap<String, CollectionFile> bmd = bmdSource.getBackupMetadata();
		backupVolumeFound = bmd != null && bmd.size() > 0;
		LinkedList<CollectionFile> filesToBeInsertedList =
			new LinkedList<CollectionFile>();
		LinkedList<CollectionFile> filesToBeUpdatedList =
			new LinkedList<CollectionFile>();
		LinkedList<CollectionFile> filesToBeDeletedList =
			new LinkedList<CollectionFile>();
		filesNotAffected = new LinkedList<CollectionFile>();

		boolean backupTransfer =
			transferDirection == BackupManager.TransferDirection.Backup;
		// For example, a backup with force_backup unset is not forced, while a restore with
		// force_restore unset is.
		forcing = (backupTransfer && forceBackup) || (!backupTransfer && forceRestore);

		// Only restores read the version marker record that addBackupVersionFile adds; if several
		// keys match, HashMap order decides which one is kept.
		if (! backupTransfer && backupVolumeFound) {
			for (Iterator<String> iStrings = bmd.keySet().iterator();
					iStrings.hasNext();) {
				String s = iStrings.next();
				if (s.startsWith("BackupVersion")){
					backupVolumeVersion = s;
					break;
				}
			}
		}

		while (iCollectionFiles.hasNext()) {
			CollectionFile cf = iCollectionFiles.next();
			// A null map means no metadata, so every file goes to the insert list.
			CollectionFile cfOld = bmd == null
				? null
				: bmd.remove(cf.getPathInCollection());
			if (cfOld == null) {
				filesToBeInsertedList.add(cf);
			} else {
				// Unforced, a backup copies when the collection file is newer than the recorded
				// backing-store time and a restore copies when it is older; for example local 200
				// against recorded 150 copies on backup but not on restore, and equal times never
				// copy.
				boolean copyFile = forcing;
				if (! forcing) {
					copyFile = (backupTransfer
								&& cf.getLastModified()
									> cfOld.getBackingStoreLastModified())
							|| (!backupTransfer
								&& cf.getLastModified()
									< cfOld.getBackingStoreLastModified());
				}
				if (copyFile) {
					filesToBeUpdatedList.add(cfOld);
				} else {
					filesNotAffected.add(cfOld);
				}
			}
		}
		// Leftover metadata records have no matching collection file.
		if (bmd != null) {
			for (Iterator<Map.Entry<String, CollectionFile>> i =
					bmd.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, CollectionFile> e = i.next();
				filesToBeDeletedList.add(e.getValue());
			}
		}

		// On a restore the roles swap: metadata records missing locally are inserted into the
		// collection, and local files absent from the metadata are deleted.
		filesToBeInserted = backupTransfer
			? filesToBeInsertedList
			: filesToBeDeletedList;
		filesToBeDeleted = backupTransfer
			? filesToBeDeletedList
			: filesToBeInsertedList;
		filesToBeUpdated = filesToBeUpdatedList;

		// The debug output prints each list after the swap, so it shows the operations that will
		// actually run.
		if (BackupManager.printDebugInfo) {
			System.out.println("In this "
				+ (backupTransfer ? "backup" : "restore")
				+ (forcing ? " forced" : " not forced")
				+ ":");
			System.out.print("Files to be inserted:");
			for (Iterator<CollectionFile> iCollectionFiles2 =
					filesToBeInserted.iterator();
					iCollectionFiles2.hasNext();) {
				System.out.print(" " + iCollectionFiles2.next());
			}
			System.out.println();
			System.out.print("Files to be deleted:");
			for (Iterator<CollectionFile> iCollectionFiles2 =
					filesToBeDeleted.iterator();
					iCollectionFiles2.hasNext();) {
				System.out.print(" " + iCollectionFiles2.next());
			}
			System.out.println();
			System.out.print("Files to be updated:");
			for (Iterator<CollectionFile> iCollectionFiles2 =
					filesToBeUpdated.iterator();
					iCollectionFiles2.hasNext();) {
				System.out.print(" " + iCollectionFiles2.next());
			}
			System.out.println();
			System.out.print("Files not affected:");
			for (Iterator<CollectionFile> iCollectionFiles2 =
					filesNotAffected.iterator();
					iCollectionFiles2.hasNext();) {
				System.out.print(" " + iCollectionFiles2.next());
			}
			System.out.println();
			System.out.flush();
		}
	}

	/**
	 * Adds a marker record named "BackupVersion" plus the number, for example "BackupVersion3" for
	 * 3, which a later restore build picks up as the volume version. The insert list must already
	 * exist, so call this only after a build.
	 */
	public void addBackupVersionFile(long backupVersion) throws ExtendedException {
		filesToBeInserted.add(new CollectionFile(collectionID,
			"BackupVersion"
			+ backupVersion));
	}

	public void adjustForLuceneLock(Collection<String> fileList) throws ConfigurationManagerException {

		// Only the first entry is used to find the lock directory, taken as its parent; for
		// example "/c/index/seg_2" gives "/c/index".
		String accessPath = null;
		for (Iterator<String> i = fileList.iterator(); i.hasNext();) {
			accessPath = i.next();
			accessPath = new File(accessPath).getParentFile().getAbsolutePath();
			break;
		}

		String abspath;

		abspath = null;
		ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration cc = cm.getCollection(collectionID);
		// Relative paths in the lists are prefixed with the absolute collection directory so they
		// can be compared with the lock list as full path strings.
		abspath = new File(cc.getCollectionDirectory()).getAbsolutePath();

		LinkedList<CollectionFile> toRemove = new LinkedList<CollectionFile>();

		// Drop inserted files under the lock directory that are not in the lock list.
		for (Iterator<CollectionFile> i =
				filesToBeInserted.iterator(); i.hasNext();) {
			CollectionFile cf = i.next();
			String fileName = cf.getPathInCollection();
			if (! new File(fileName).isAbsolute())
				fileName = abspath + File.separator + fileName;
			// Membership is an exact string equals against each lock-list entry, so a path spelled
			// differently counts as unlisted.
			if (fileName.startsWith(accessPath)) {
				boolean inLockList = false;
				for (Iterator<String> i2 = fileList.iterator(); i2.hasNext();) {
					if (i2.next().equals(fileName)) {
						inLockList = true;
						break;
					}
				}
				if (! inLockList) {
					toRemove.add(cf);
				}
			}
		}
		// Removal happens in a second pass because removing from the list while its iterator is in
		// use would break that iterator.
		for (Iterator<CollectionFile> i = toRemove.iterator(); i.hasNext();) {
			CollectionFile cf = i.next();
			if (BackupManager.printDebugInfo) {
				System.out.println("Removing " + cf
					+ " from insert list as insert-commit-point adjustment.");
				System.out.flush();
			}
			filesToBeInserted.remove(cf);
		}
		// Clearing lets the same holder collect the update-list candidates.
		toRemove.clear();

		// Move updated files under the lock directory that are not in the lock list to the delete list.
		for (Iterator<CollectionFile> i =
				filesToBeUpdated.iterator(); i.hasNext();) {
			CollectionFile cf = i.next();
			String fileName = cf.getPathInCollection();
			if (! new File(fileName).isAbsolute())
				fileName = abspath + File.separator + fileName;
			if (fileName.startsWith(accessPath)) {
				boolean inLockList = false;
				for (Iterator<String> i2 = fileList.iterator(); i2.hasNext();) {
					if (i2.next().equals(fileName)) {
						inLockList = true;
						break;
					}
				}
				if (! inLockList) {
					toRemove.add(cf);
				}
			}
		}
		// Unlike inserts, these updates move to the delete list, so the target's existing copy is
		// removed rather than left as is.
		for (Iterator<CollectionFile> i = toRemove.iterator(); i.hasNext();) {
			CollectionFile cf = i.next();
			if (BackupManager.printDebugInfo) {
				System.out.println("Moving " + cf
					+ " from update to remove list as update-commit-point adjustment.");
				System.out.flush();
			}
			filesToBeUpdated.remove(cf);
			filesToBeDeleted.add(cf);
		}
	}

	public long getBackupGeneration() {
		return backupGeneration;
	}

	/**
	 * Each list getter creates an empty list when no build has run, so callers can iterate before
	 * building; only this one returns the live list rather than an iterator.
	 */
	public LinkedList<CollectionFile> getFilesNotAffected() {
		if (filesNotAffected == null) filesNotAffected = new LinkedList<CollectionFile>();
		return filesNotAffected;
	}
	
	public Iterator<CollectionFile> getFilesToBeDeleted() {
		if (filesToBeDeleted == null) filesToBeDeleted = new LinkedList<CollectionFile>();
		return filesToBeDeleted.iterator();
	}
	
	public Iterator<CollectionFile> getFilesToBeInserted() {
		if (filesToBeInserted == null) filesToBeInserted = new LinkedList<CollectionFile>();
		return filesToBeInserted.iterator();
	}
	
	public Iterator<CollectionFile> getFilesToBeUpdated() {
		if (filesToBeUpdated == null) filesToBeUpdated = new LinkedList<CollectionFile>();
		return filesToBeUpdated.iterator();
	}
	
	/**
	 * Counts only deletes, inserts and updates; unaffected files are left out.
	 */
	public int getNumberOfFilesAffected() {
		return
			(filesToBeDeleted == null ? 0 : filesToBeDeleted.size())
			+ (filesToBeInserted == null ? 0 : filesToBeInserted.size())
			+ (filesToBeUpdated == null ? 0 : filesToBeUpdated.size());
	}

	public String getBackupVolumeVersion() { return backupVolumeVersion; }
	public boolean isTransferForced() { return forcing; }
	public boolean wasBackupVolumeFound() { return backupVolumeFound; }

	/**
	 * Writes the given records as a fresh metadata file that replaces the previous one; when
	 * records share a path, only the last one in list order is kept.
	 */
	public void writeBackupMetadataFile(
		LinkedList<CollectionFile> collectionFileHashMap)
	throws IOException {
		BackupMetadataFile bmf = new BackupMetadataFile(
			collectionConfiguration.getBackupMetadataFile());
		for (Iterator<CollectionFile> i = collectionFileHashMap.iterator();
				i.hasNext();) {
			CollectionFile cf = i.next();
			bmf.addCollectionFile(cf);
		}
		bmf.save();
	}
}
