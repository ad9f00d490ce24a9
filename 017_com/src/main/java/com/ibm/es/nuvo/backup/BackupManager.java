package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Abstract base class for all singletons that manage backup and restore operations.
 * When a backup or restore request is received, the BackupManager manages one or more
 * background processes that have been configured for the operation.
 * <p>
 * Derived classes must implement the createBackupAgent(BackupConfiguration, TransferDirection)
 * method. If the method detects that the restore configuration is invalid, it throws an
 * ExtendedException with information about the problem. Access to the tables of this class
 * is guarded by locks.
 */
abstract public class BackupManager {
	/**
	 * Both the instance and the static calls below are guarded by lock. shutDownBackupAndRestore
	 * and allowNewAgents take lock before agentsLock.
	 */
	private static BackupManager instance = null;
	private static Object lock = new Object();
	private HashMap<String,BackupConfiguration> configurationTable = new HashMap<String,BackupConfiguration>();
	private Object configurationLock = new Object();
	private HashMap<String,BackupAgent> agentsTable = new HashMap<String,BackupAgent>();
	private Object agentsLock = new Object();
	private boolean noMoreAgents = false;
	/**
	 * Guarded by agentsLock in this class. releaseAgentForCollection does not remove entries here,
	 * so a finished task's status stays queryable until a new agent for the collection replaces
	 * it.
	 */
	HashMap<String, TaskStatus> backupTaskStatuses = new HashMap<String, TaskStatus>();

	/** Constants used to denote the direction of a backup or restore transfer. */
	public enum TransferDirection { Backup, Restore }
	/** Constants used to denote the outcome of a backup or restore transfer. */
	public enum TransferOutcome { Successful, Unsuccessful }
	/** If this value is true, messages are printed out when command actions are performed */
	public static boolean printDebugInfo = true;

	/** Retrieves the BackupManager instance used in this server, or null if none was set. */
	public static BackupManager getInstance() {
		synchronized(lock) {
			return instance;
		}
	}

	/** Updates the instance to be returned by this BackupManager class upon the next
	 * call of getInstance.
	 * @param theInstance The new single BackupManager instance to be used by this server.
	 */
	static public void setInstance(BackupManager theInstance) {
		synchronized(lock) {
			instance = theInstance;
		}
		// Each new instance turns debug printing back on.
		printDebugInfo = true;
	}

	/** Requests that all backup and restore operations be interrupted, and prevents
	 * new agents from being created.
	 */
	static public void shutDownBackupAndRestore() {
		synchronized(lock) {
			if (instance != null) {
				instance.shutDownAllAgents();
			}
		}
	}

	/** Allows the manager to accept requests for new agents again. */
	static public void allowNewAgents() {
		synchronized(lock) {
			if (instance != null) {
				synchronized(instance.agentsLock) {
					instance.noMoreAgents = false;
				}
			}
		}
	}

	/** <p>Establishes a backup configuration for the collection it names. If the configuration
	 * names no collection, the default collection ID is set in it and used.</p>
	 * <p>The configuration WILL be replaced if a BackupConfiguration already existed for the
	 * same collection ID.</p>
	 *
	 * @param newConfiguration New configuration for backup or restore.
	 * @return The former configuration for the collection ID of the specified configuration, or
	 * null if there was no such configuration.
	 */
	public BackupConfiguration storeBackupConfiguration(BackupConfiguration newConfiguration) {
		synchronized (configurationLock) {
			String collectionID = newConfiguration.getProperty(BackupConfiguration.BC_COLLECTION_ID);
			// The default ID is written back into the configuration, so an agent built from it
			// sees a collection ID.
			if (StringUtils.noData(collectionID)) {
				collectionID = BackupConfiguration.BC_DEFAULT_COLLECTION_ID;
				newConfiguration.setProperty(BackupConfiguration.BC_COLLECTION_ID, collectionID);
			}
			return configurationTable.put(collectionID, newConfiguration);
		}
	}

	/** Tries to retrieve a backup agent for the specified collection ID. If none
	 * exists, returns null. */
	public BackupAgent getBackupAgentForCollection(String collectionID) {
		synchronized (agentsLock) {
			return agentsTable.get(collectionID);
		}
	}

	/** Retrieves the TaskStatus for the specified collection or null, if no such status exists. */
	public TaskStatus getBackupStatusForCollection (String collectionID) {
		synchronized (agentsLock) {
			return backupTaskStatuses.get(collectionID);
		}
	}

	/** Removes the agent for the specified collection from the table of agents.
	 * @param collectionID Collection ID of agent to be released.
	 */
	public void releaseAgentForCollection(String collectionID) {
		synchronized(agentsLock) {
			agentsTable.remove(collectionID);
		}
	}

	/** Creates a BackupAgent subclass to handle the specified backup type for the
	 * specified backup configuration. Derived classes must implement this method.
	 *
	 * @param theConfiguration Configuration for the backup or restore.
	 * @param direction Direction of backup or restore.
	 * @return BackupAgent subclass to be added to BackupManager's list of agents.
	 * @throws ExtendedException if the configuration is invalid for creation of this
	 * agent.
	 */
	abstract protected BackupAgent createBackupAgent(BackupConfiguration theConfiguration,
			TransferDirection direction)
	throws ExtendedException;

	/**
	 * Creates a backup agent for the specified collection ID with the specified transfer
	 * direction. The BackupConfiguration for the backup agent should already be stored in
	 * this manager (via the storeBackupConfiguration method), either for the collection
	 * or for the default collection ID.
	 * @param theCollectionID The collection for which a backup agent is to be created. If this
	 * parameter has no data, the default collection ID is used.
	 * @param direction The direction for the backup or restore.
	 * @return The instantiated BackupAgent used for the operation.
	 * @throws ExtendedException if the configuration created is invalid for creation of this
	 * agent, if an agent already exists for the collection, or if no new agents are allowed.
	 */
	public BackupAgent createBackupAgentForCollection(String theCollectionID,
			TransferDirection direction) throws ExtendedException {
		synchronized (agentsLock) {
			// The lookup falls back to the default configuration. A collection without its own
			// configuration shares that object, and the next statement writes this collection's ID
			// into it.
			BackupConfiguration theBackupConfiguration = getBackupConfigurationForCollection(theCollectionID);
			if (StringUtils.noData(theCollectionID)) {
				theCollectionID = BackupConfiguration.BC_DEFAULT_COLLECTION_ID;
			}
			theBackupConfiguration.setProperty(BackupConfiguration.BC_COLLECTION_ID,
					theCollectionID);
			// Both checks and the later put run under agentsLock, so two callers cannot create
			// agents for the same collection.
			ensureNoAgent(theCollectionID);
			ensureNewAgentAllowed(theCollectionID);
			BackupAgent theNewBackupAgent = createBackupAgent(getBackupConfigurationForCollection(theCollectionID),
					direction);
			/* Trying to instantiate an agent can lead to a completed backup or restore, if
			 * the agent is configured simply to test the connection.
			 */
			if (theNewBackupAgent == null ||
					theNewBackupAgent.getBackupAgentStatus().getExecutionState() == TaskStatus.ExecutionState.Stopped) {
				return theNewBackupAgent;
			}
			/* And because the agent is running, record it in the table and return it. */
			agentsTable.put(theCollectionID, theNewBackupAgent);
			// The status is recorded under the same key as the agent so it can still be queried
			// after the agent is released.
			backupTaskStatuses.put(theCollectionID, theNewBackupAgent.getBackupAgentStatus());
			return theNewBackupAgent;
		}
	}

	/** Throws an exception if service is shutting down and can't accept new agents.
	 * @throw ExtendedException whenever a problem occurs.
	 */
	private void ensureNewAgentAllowed(String theCollectionID)
	throws ExtendedException {
		// Read only by callers holding agentsLock.
		if (noMoreAgents) {
			throw new ExtendedException(new Message("X0039W.BNR",
					theCollectionID));
		}
	}

	/** Throws an exception if there is already an agent for this collection.
	 * @throw ExtendedException whenever a problem occurs.
	 */
	private void ensureNoAgent(String key) throws ExtendedException {
		BackupAgent backupAgent = agentsTable.get(key);
		if (backupAgent != null) {
			throw new ExtendedException(new Message(
					"X0040W.BNR", key));
		}
	}

	/** Does all necessary work to retrieve the backup configuration for the
	 * specified collection. If none is set for the collection, the backup configuration
	 * named by BackupConfiguration.BC_DEFAULT_COLLECTION_ID is returned.
	 *
	 * @param theCollectionID The name of the collection.
	 */
	private BackupConfiguration getBackupConfigurationForCollection(String theCollectionID) {
		synchronized (configurationLock) {
			BackupConfiguration theBackupConfiguration = configurationTable.get(theCollectionID);
			if (theBackupConfiguration == null) {
				/* The same configuration applies to all collections, which is
				 * specified using the default collection ID.
				 */
				theBackupConfiguration = configurationTable.get(BackupConfiguration.BC_DEFAULT_COLLECTION_ID);
			}
			return theBackupConfiguration;
		}
	}

	/** Prevents new agents from being created, then removes every agent from the table
	 * of agents and asks it to interrupt its work.
	 */
	private void shutDownAllAgents() {
		synchronized (agentsLock) {
			// Set first under agentsLock so that no agent can be added while the table is emptied.
			noMoreAgents = true;
			for (Iterator<String> i = agentsTable.keySet().iterator(); i.hasNext();) {
				String theCollectionID = i.next();
				BackupAgent theBackupAgent = agentsTable.get(theCollectionID);
				// Each agent is removed before it is interrupted. When it later releases itself,
				// there is nothing left to remove.
				i.remove();
				try {
					theBackupAgent.interruptBackupAgent();
				} catch (Throwable e) {
					if (Loggers.logger.isLoggable(Level.WARNING)) {
						Loggers.logger.log(Level.WARNING, new ExtendedException(new Message(
								"X0041W.BNR",
								theCollectionID), e));
					}
				}
			}
		}
	}

}
