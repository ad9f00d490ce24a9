package com.ibm.supa.notes.replication;

import java.util.HashMap;

/**
 * Used to extract replication logs for global-like notes DB
 */
public class ReplicationInfoManager {

	private static ReplicationInfoManager replicationInfoManager = null;

	private HashMap<String, String> pathToServer = null;

	/**
	 * @return The singleton instance
	 */
	public static ReplicationInfoManager getInstance() {
		if (replicationInfoManager == null) {
			replicationInfoManager = new ReplicationInfoManager();
		}
		return replicationInfoManager;
	}

	private ReplicationInfoManager() {
	}

	/**
	 * Returns the server name that the given full path notes database is supposed to be at According to the logs.
	 *
	 * @param notesDbFullPath
	 *            the full path of the notes database
	 * @return The most recent server name in which this database was replicated from
	 */
	public synchronized String getServerName(String notesDbFullPath) {
		//Fail safe, cannot return any thing if the db path is null or the entry doesn't exist
		if (notesDbFullPath == null) {
			return null;
		}

		//Update at first attempt to get the server name
		if (pathToServer == null) {
			updatePathToServer();

		}

		if (pathToServer == null) {
			return null;
		}
		//If the notes DB path is absent in the hash map then we will update the hashMap once
		if (pathToServer.get(notesDbFullPath) == null || pathToServer.get(notesDbFullPath).equals("")) {
			updatePathToServer();
			return pathToServer != null ? pathToServer.get(notesDbFullPath) : null;
		} else {
			return pathToServer.get(notesDbFullPath);
		}
	}

	/**
	 * Updates the pathToServer mapping of the databases and the server it is hosted in
	 */
	private void updatePathToServer() {
		try {
			UpdateReplicaInfo updateReplicaInfo = new UpdateReplicaInfo();
			updateReplicaInfo.runTask();
			pathToServer = updateReplicaInfo.getPathToServer();
		} catch (Exception e) {
			pathToServer = null;
		}
	}
}
