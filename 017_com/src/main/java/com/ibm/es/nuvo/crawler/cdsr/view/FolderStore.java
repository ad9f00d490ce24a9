package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * FolderStore holds the list of folders of interest for the current view. It is
 * meant to simplify interaction with the view crawl space.
 * 
 * 
 */

public class FolderStore {
	
	/**
	 * Every map is keyed by folder name; a later entry with the same name replaces the earlier
	 * one.
	 */
	private static final String COPYRIGHT = "Example Corp Confidential Source Materials. All Rights Reserved.";
	ViewMetadataStore store;
	// last saved status of folders
	HashMap<String, FolderInfo> folderList;
	// new folders which haven't started yet
	HashMap<String, FolderInfo> waitingList;
	// new folders which have been completed
	HashMap<String, FolderInfo> doneList;
	// folders which were in the folderList and have not changed
	HashMap<String, FolderInfo> unchangedList;
	// folders which were in folderList and deleted
	HashMap<String, FolderInfo> removedList;

	public FolderStore(ViewMetadataStore store) {
		this.store = store;
		clear();
	}

	private void clear() {
		folderList = new HashMap<String, FolderInfo>();
		waitingList = new HashMap<String, FolderInfo>();
		doneList = new HashMap<String, FolderInfo>();
		unchangedList = new HashMap<String, FolderInfo>();
		removedList = new HashMap<String, FolderInfo>();

	}

	/**
	 * Load folders from the metadata store
	 */
	public void loadFolders() throws MetadataStoreException {
		// After the loop removedList holds every loaded folder; commitFolder removes each one seen
		// this run, so the rest are the deleted ones. An empty store leaves it empty.
		clear();
		for (FolderInfo folder : store.loadFolders()) {
			folderList.put(folder.getName(), folder);
			removedList = new HashMap<String, FolderInfo>(this.folderList);
		}
	}

	/**
	 * Returns the folder info stored under the given folder name.
	 * 
	 * @param folder
	 */
	public FolderInfo getFolderInfo(String folder) {
		return folderList.get(folder);
	}

	public FolderInfo[] getWaitingFolderList() {
		return waitingList.values().toArray(new FolderInfo[waitingList.size()]);
	}

	public FolderInfo[] getRemoveFolderList() {
		return removedList.values().toArray(new FolderInfo[removedList.size()]);
	}

	/**
	 * Checks if folderInfo is in the store and if it is updated and then update
	 * the store with the new information
	 * 
	 * @param folderInfo
	 */
	public void checkAndUpdateWithNewFolderInfo(FolderInfo folderInfo) throws MetadataStoreException {
		String folderName = folderInfo.getName();
		if (folderList.containsKey(folderName)) {
			FolderInfo oldFolder = getFolderInfo(folderName);
			if (oldFolder.getLastModified() == folderInfo.getLastModified()
					&& oldFolder.isCompleted()) {
				folderInfo.setChanged(false);
				folderList.put(folderName, folderInfo);
				unchangedList.put(folderName, folderInfo);
				// Committing right away sets compTime and removes the folder from removedList, so
				// unchanged folders are never queued.
				commitFolder(folderName, System.currentTimeMillis());
			} else {
				folderInfo.setChanged(true);		
				unchangedList.remove(folderName);
				waitingList.put(folderName, folderInfo);
				folderList.put(folderName, folderInfo);
				// Saves the old record with the new start time, so the store keeps the previous
				// lastModified until commitFolder saves the new entry.
				oldFolder.setStartTime(folderInfo.getStartTime());
				storeFolderAtStartTime(oldFolder);
			}
		} else {
			folderInfo.setChanged(true);
			folderList.put(folderName, folderInfo);
			waitingList.put(folderName, folderInfo);
			storeFolderAtStartTime(folderInfo);
		}
	}

	/**
	 * Save the folder information into the metadata store, remove it from
	 * the waitingList if it has changed and always remove it from the
	 * removedList.
	 * 
	 * @param folderName
	 */
	public void commitFolder(String folderName, long endTime) throws MetadataStoreException {
		FolderInfo folderInfo = getFolderInfo(folderName);
		folderInfo.setCompTime(endTime);
		if (folderInfo.isChanged()) {
			doneList.put(folderName, folderInfo);
			waitingList.remove(folderName);
		}
		removedList.remove(folderName);
		store.saveFolder(folderInfo);
	}

	private void storeFolderAtStartTime(FolderInfo folderInfo) throws MetadataStoreException {
		store.saveFolder(folderInfo);
	}

	public Long[] getCommitedFolderHash() {
		ArrayList<Long> commitedFolders = new ArrayList<Long>();
		for (FolderInfo folder : unchangedList.values()) {
			commitedFolders.add(folder.getFolderHash());
		}
		for (FolderInfo folder : doneList.values()) {
			commitedFolders.add(folder.getFolderHash());
		}
		return commitedFolders.toArray(new Long[commitedFolders.size()]);
	}

	/**
	 * Returns false when there are no folders.
	 */
	public boolean isCompleted() {
		boolean completed = false;
		Iterator<FolderInfo> iterator = folderList.values().iterator();
		while (iterator.hasNext()) {
			FolderInfo folder = iterator.next();
			if (!folder.isCompleted()) {
				completed = false;
				break;
			} else
				completed = true;
		}
		return completed;
	}
	
	/**
	 * A difference in count reports an update, and so does a name that is not in folderList.
	 */
	public boolean isUpdatedFromLastStart(List<FolderInfo> folders) {
		boolean isUpdated = false;
		if (folders.size() == folderList.size()) {
			Iterator<FolderInfo> iterator = folders.iterator();
			while (iterator.hasNext()) {
				FolderInfo folderInfo = iterator.next();
				FolderInfo folder = folderList.get(folderInfo.getName());
				isUpdated = folder == null || folder.isUpdatedFromLastStart(folderInfo
						.getLastModified());
				if (isUpdated == true)
					break;
			}
		} else
			isUpdated = true;
		return isUpdated;
	}

	public void deleteFolderfromCDSR(Long folderHash) throws MetadataStoreException {
		store.deleteFolderInfo(folderHash);
	}

	public int getNumberOfFolders() {
		return folderList.size();
	}
	
	/**
	 * A folder not in the store always counts as updated.
	 */
	public boolean isUpdated(String folder, long lastModified) {
		FolderInfo folderInfo = folderList.get(folder);
		if (folderInfo != null)
			return folderInfo.isUpdatedFromLastStart(lastModified);
		return true;
	}
}
