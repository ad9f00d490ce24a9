package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.CaseManager;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.consistency.ConsistencyInterface;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Keeps the stored excluded texts data and the exclude texts directories of
 * the collections' overlay indexes consistent across commits and rollbacks.
 */
public class ExcludedTextsManager {
	
	/**
	 * Copyright notice.
	 */
	private static final String COPYRIGHT =
	    "Example Corp Confidential Source Materials Program Number: 0000-000 "
	        + "(c) Copyright Example Corp. All Rights Reserved."
	        + "The source code for this program is not published or otherwise divested of "
	        + "its trade secrets.";
		

	/**
	 * The old exclude texts file name. (Now we use generated ones, so file name
	 * can be different).
	 */
	private static final String OldExcludedTextsFileName = "excludedTexts.xml"; //$NON-NLS-1$

	/**
	 * The pre fix of the new file name.
	 */
	private static final String ExcludedTextsPrefix = "excludedTexts_"; //$NON-NLS-1$
	/**
	 * The suffix .xml.
	 */
	private static final String ExcludedTextsSuffix = ".xml";

	private static ExcludedTextsManager manager = new ExcludedTextsManager();

	/**
	 * @return the singleton
	 */
	public synchronized static ExcludedTextsManager getInstance() {
		// The instance is created eagerly, so this branch runs only after forgetSingleton.
		if (manager == null) {
			manager = new ExcludedTextsManager();
		}
		return manager;
	}
	
	/**
	 * Sets the singleton to null.
	 */
	public static void forgetSingleton() {
		// The next getInstance builds a fresh instance with empty handle maps. Callers already
		// holding the old instance keep using it.
		manager = null;
	}

	/**
	 * Hash map for collection id as key and associated {@link ExcludedTextsConsistencyInterface}
	 * as a value.
	 */
	private HashMap<String, ExcludedTextsConsistencyInterface> etFilesCIs = null;

	/**
	 * Hash map for collection id as key and associated 
	 * {@link ExcludedTextsDirectoryConsistencyInterface} as a value.
	 */
	private HashMap<String, ExcludedTextsDirectoryConsistencyInterface> etDirsCIs = null;
	
	/**
	 * Constructor.
	 */
	private ExcludedTextsManager() {
		this.etFilesCIs = 
			new HashMap<String, ExcludedTextsConsistencyInterface>();
		this.etDirsCIs = 
			new HashMap<String, ExcludedTextsDirectoryConsistencyInterface>();
	}
	
	/**
	 * Get exclude texts into data.
	 * @param collectionId collection id.
	 * @return exclude texts data.
	 * @throws ExtendedException exception.
	 */
	public ExcludedTextsImpl getExcludedTextsForCollection(
			String collectionId) throws ExtendedException {
		
		ExcludedTextsConsistencyInterface ci = this.getConsistencyInterface(collectionId);
		ExcludedTextsImpl ret = null;
		// A null state means nothing is stored, so an empty object is returned rather than null.
		if (ci.currentState == null) {
			// The data does not exist
			ret = new ExcludedTextsImpl();
		} else {
			CaseManager cm = ManagerFactory.getCaseManager();
			InputStream is = null;
			try {
				is = cm.fetchData(collectionId, ci.currentState);
				ret = ExcludedTextsImpl.loadFrom(is);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						//Do nothing.
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Set the exclude text data for collection.
	 * @param collectionId collection id.
	 * @param excludeTexts data to be set.
	 * @throws IOException exception. 
	 * @throws ExtendedException exception. 
	 */
	public void setExcludedTextsForCollection(
			String collectionId, ExcludedTextsImpl excludeTexts
			) throws IOException, ExtendedException {
		
		CaseManager cm = ManagerFactory.getCaseManager();
		ExcludedTextsConsistencyInterface ci = 
				this.getConsistencyInterface(collectionId);
		// Locking the handle serializes writers for one collection. Each write goes to a freshly
		// generated name, and the replaced name is queued for removal on the next commit or
		// rollback.
		synchronized (ci) {
			String newStateVal = this.generateFileName(collectionId);
			//Writing the data into a stream.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			excludeTexts.writeTo(baos);
			baos.close();
			ByteArrayInputStream bais = 
				new ByteArrayInputStream(baos.toByteArray());
			try {
				// The state moves only after storeData returns. If it throws, readers keep seeing
				// the previous data.
				cm.storeData(collectionId, newStateVal, bais);
				//Set the new value.
				ci.setCurrentState(newStateVal);
			} finally {
				if (bais != null) {
					try {
						bais.close();
					} catch (IOException e) {
						//Do nothing.
					}
				}
			}
		}
	}

	/**
	 * Get exclude text from overlay index of a collection.
	 * @param collection collection.
	 * @return exclude texts.
	 * @throws ExtendedException exception.
	 * @throws IOException exception.
	 */
	public ExcludedTextsImpl getExcludeTextsFromOverlayIndex(
			CollectionConfiguration collection) 
		throws ExtendedException, IOException {
		
		ExcludedTextsImpl ret = null;
		String path = collection.
			getIndexPath(IndexDescriptor.IndexType.TextOverlay);
		if (path != null) {
			//Now get the state.
			String generationDir = 
				this.getETDirectoryConsistencyInterface(
						collection.getId()).getState();
			// The generation name is joined under the index path. For example, "/idx" with "3"
			// reads "/idx/3/excludedTexts.xml"; with no generation it reads
			// "/idx/excludedTexts.xml".
			if (generationDir != null) {
				path = path + File.separator + generationDir;
			}
			String fileName = path + File.separator 
				+ ExcludedTextsManager.OldExcludedTextsFileName;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(fileName);
				ret = ExcludedTextsImpl.loadFrom(fis);
			} catch (FileNotFoundException e) {
				//If the file was not found we return NULL.
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Set the exclude texts to overlay index.
	 * @param indexDir index location.
	 * @param excludeTexts exclude texts data.
	 * @throws ExtendedException exception.
	 * @throws IOException exception.
	 */
	public void setExcludeTextsToOverlayIndex(
			File indexDir, ExcludedTextsImpl excludeTexts
			) throws ExtendedException, IOException {
		// Always writes the fixed file name, overwriting any earlier file in that directory.
		String fileName = indexDir.getAbsolutePath() 
			+ File.separator + ExcludedTextsManager.OldExcludedTextsFileName;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fileName);
			excludeTexts.writeTo(fos);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Deletes all not in use directory generations of the Text Overlay Index for
	 * the collection and returns a list of deleted files.
	 * @param collectionId Collection
	 * @return List of deleted directories and files.
	 * @throws ExtendedException Exception during operation.
	 */
	public List<String> deleteUnusedExcludeTextsGenerationsFor(String collectionId) 
		throws ExtendedException {
		CollectionConfiguration cc = ConfigurationManager
			.getConfigurationManager().getCollection(collectionId);
		String path = 
			cc.getIndexPath(IndexDescriptor.IndexType.TextOverlay);
		ArrayList<String> l = new ArrayList<String>();
		if (path != null) {
			//Now get the state.
			String currentGenerationDir = 
				this.getETDirectoryConsistencyInterface(collectionId).getState();
			// listFiles returns null when the path is missing or not a directory, and then nothing
			// is removed.
			File[] files = new File(path).listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						// If no generation is recorded, currentGenerationDir is null and every
						// subdirectory is removed. Plain files in the index path are always kept.
						if (!file.getName().equals(currentGenerationDir)) {
							l.addAll(FileUtils.removeDirectory(file));
						}
					}
				}
			}
		}
		return l;
	}
	
	/**
	 * Removes the untracked collection from the internal data structures.
	 * @param collectionId Collection
	 */
	public void forgetCollection(String collectionId) {
		// Drops only the cached handles. The next lookup creates and registers new ones.
		synchronized(this.etFilesCIs) {
			this.etFilesCIs.remove(collectionId);
		}
		synchronized(this.etDirsCIs) {
			this.etDirsCIs.remove(collectionId);
		}
	}
	
	/**
	 * Generate a unique file name
	 * @param collectionId id of the collection. 
	 * @return a new unique file name.
	 */
	private String generateFileName(String collectionId) {
		String path = CollectionConfiguration.buildCollectionPath(collectionId);
		// The name is made unique within the collection path, using the excludedTexts_ prefix and
		// the .xml suffix.
		return FileUtils.getUniqueFileName(new File(path), 
			ExcludedTextsManager.ExcludedTextsPrefix,
			ExcludedTextsManager.ExcludedTextsSuffix);
	}
	
	/**
	 * Gets the consistency interface for the exclude texts files as to what files
	 *  belong to commit or rollback.
	 * @param collectionId collection id.
	 * @return the right consistency interface. 
	 * @throws ExtendedException exception.
	 */
	private ExcludedTextsConsistencyInterface getConsistencyInterface(
			String collectionId) throws ExtendedException {
		ExcludedTextsConsistencyInterface ci = 
			this.etFilesCIs.get(collectionId);
		if (ci == null) {
			// Checks again under the lock so that only one handle per collection is created and
			// registered.
			synchronized (this.etFilesCIs) {
				ci = this.etFilesCIs.get(collectionId);
				if (ci == null) {
				
					ci = new ExcludedTextsConsistencyInterface(collectionId);
					ConsistencyManager cm = ConsistencyManager.getInstance();
					CollectionConsistenceMgr ccm = 
						cm.getConsistencyManagerForCollection(collectionId);
					// The registered handle's stored state comes back here; null means nothing has
					// been recorded for it yet.
					String currentState = ccm.registerHandle(ci);
					//This is the case when there is no state available,
					//therefore we set the first with the old exclude texts file.
					if (currentState == null) {
						String path = 
							CollectionConfiguration.buildCollectionPath(
									collectionId);
						path = path + File.separator + 
							OldExcludedTextsFileName;
						File f = new File(path);
						if (f.exists()) {
							currentState = 
								ExcludedTextsManager.OldExcludedTextsFileName;
						}
					}
					// A new handle has no current state, so this queues nothing for removal.
					ci.setCurrentState(currentState);
					this.etFilesCIs.put(collectionId, ci);
				}
			}
		}
		return ci; 
	}
	
	/**
	 * Create a sub-directory for the collection's overlay index's exclude texts.
	 * @param collectionId collection id.
	 * @return the created directory, or null if the collection has no overlay index path.
	 * @throws ExtendedException if the directory could not be created.
	 */
	public synchronized File createExcludeTextSubdirectory(
			String collectionId
			) throws ExtendedException {
		
		File ret = null;
		CollectionConfiguration cc = 
			ConfigurationManager.getConfigurationManager().getCollection(
					collectionId);
		String path = cc.getIndexPath(IndexDescriptor.IndexType.TextOverlay);
		if (path != null) {
			File d = new File(path);
			// The new generation is the latest numeric name plus one. With latest "4" this creates
			// "5"; with none it creates "1". A non-numeric name throws NumberFormatException.
			File f = FileUtils.getLatestGenerationDirectory(d);
			int index = 0;
			if (f != null) {
				index = Integer.valueOf(f.getName());
			}
			index++;
			ret = new File(d,String.valueOf(index));
			// mkdir fails if the directory already exists or its parent is missing. Both cases are
			// reported as ExtendedException.
			if (!ret.mkdir()) {
				Message msg = new Message(
						"G0149E.COULD_NOT_CREATE_DIRECTORY", //$NON-NLS-1$
						ret.getAbsolutePath());				
				throw new ExtendedException(msg);
			}
		}
		return ret;
	}
	
	/**
	 * Set the sub directory for the exclude texts file of a collection's overlay 
	 * index.
	 * @param collectionId collection id.
	 * @param indexDir index directory.
	 * @throws ExtendedException exception.
	 */
	public void setExcludeTextsSubdirectory(String collectionId, File indexDir) 
		throws ExtendedException {
		// Only the directory name is stored; readers rebuild the path from the collection's index
		// path.
		this.getETDirectoryConsistencyInterface(collectionId)
			.setCurrentState(indexDir.getName());
	}
	
	/**
	 * Get the current exclude text sub directory.
	 * @param collectionId collection id
	 * @return currently active sub directory.
	 * @throws ExtendedException
	 */
	public String getCurrentExcludeTextSubdirectory(String collectionId) 
	throws ExtendedException {
	return this.getETDirectoryConsistencyInterface(collectionId).getState();
}

	/**
	 * Gets the consistency interface for the exclude texts directory as to what
	 * directory belongs to commit or rollback.
	 * @param collectionId Collection
	 * @return The consistency interface.
	 * @throws ExtendedException exception
	 */
	private ExcludedTextsDirectoryConsistencyInterface getETDirectoryConsistencyInterface(
			String collectionId) throws ExtendedException {
		ExcludedTextsDirectoryConsistencyInterface ci = 
			this.etDirsCIs.get(collectionId);
		if (ci == null) {
			synchronized (this.etDirsCIs) {
				ci = this.etDirsCIs.get(collectionId);
				if (ci == null) {
					ci = new ExcludedTextsDirectoryConsistencyInterface();
					ConsistencyManager cm = ConsistencyManager.getInstance();
					CollectionConsistenceMgr ccm = 
						cm.getConsistencyManagerForCollection(collectionId);
					String currentState = ccm.registerHandle(ci);
					// With no recorded state, the highest generation directory on disk is taken as
					// current. The state stays null if there is no overlay path or no generation.
					if (currentState == null) {
						CollectionConfiguration cc = 
							ConfigurationManager.getConfigurationManager().
							getCollection(collectionId);
						String indexPath = 
							cc.getIndexPath(IndexDescriptor.IndexType.TextOverlay);
						if (indexPath != null) {
							File f = FileUtils.getLatestGenerationDirectory(
									new File(indexPath));
							if (f != null) {
								currentState = f.getName();
							}
						}
					}
					//The first value is set.
					ci.setCurrentState(currentState);
					this.etDirsCIs.put(collectionId, ci);
				}
			}
		}
		return ci;
	}
	
	/**
	 * The consistency interface for the excluded texts.
	 */
	private static class ExcludedTextsConsistencyInterface implements ConsistencyInterface {

		/**
		 * The collection id.
		 */
		private String collectionId = null;
		
		/**
		 * The current state.
		 */
		private String currentState = null;
		
		/**
		 * Previous states, whose data is removed on the next commit or rollback.
		 */
		private Vector<String> previousStates = null;
		
		/**
		 * Constructor.
		 * @param collectionId collection id.
		 */
		public ExcludedTextsConsistencyInterface(String collectionId) {
			this.collectionId = collectionId;
			this.previousStates = new Vector<String>();
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface
		 * #cleanupOldState(java.lang.String)
		 */
		public void cleanupOldState(String arg0) {
			//Do nothing, will be cleaned up on commit.
		}
		
		/**
		 * Sets the current state.
		 * @param newState New state.
		 */
		public void setCurrentState(String newState) {
			// Only a change away from a non-null state is queued. Setting the same name again
			// queues nothing. A name can be queued twice (a, b, a), but commitState never removes
			// the state being adopted.
			if (this.currentState != null) {
				if (!this.currentState.equals(newState)) {
					//If the current state is different than adding it to previous 
					// states. 
					this.previousStates.add(this.currentState);
				}
			}
			this.currentState = newState;
		}
		
		/**
		 * Gets the current state. 
		 * @return The current state. 
		 */
		public String getState() {
			return this.currentState;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#
		 * notifyCommited(java.lang.String)
		 */
		public void notifyCommited(String newState) {
			//If a new state is provided it is commited.
			this.commitState(newState);
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#
		 * notifyRollback(java.lang.String)
		 */
		public void notifyRollback(String newState) {
			//If a new state is provided it is commited.
			this.commitState(newState);
		}

		/**
		 * Commit and rollback both adopt the state handed in and remove the stored data of every
		 * queued state except that one. For example, after a to b to c the queue is [a, b], and a
		 * commit with c removes a and b. With a null state, every queued state is removed.
		 */
		private void commitState(String newState) {
			this.currentState = newState;
			//Cleanup the previous states.
			Iterator<String> iter = this.previousStates.iterator();
			while (iter.hasNext()) {
				String ps = iter.next();
				if (!ps.equals(this.currentState)) {
					//Removing the unused data.
					this.removeState(ps);
				}
			}
			this.previousStates.clear();
		}
		
		/**
		 * Removes the stored data of the given state.
		 * @param stateToRemove the state to be removed.
		 */
		private void removeState(String stateToRemove) {
			CaseManager cm = ManagerFactory.getCaseManager();
			try {
				// A failed removal is only logged. The loop goes on and the queue is still
				// cleared, so that state's data is not retried.
				cm.removeData(this.collectionId, stateToRemove);
			} catch (ExtendedException e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Loggers.logger.log(e);
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.
		 * ConsistencyInterface#getSnycFileName(java.util.List)
		 */
		public void getSnycFileName(List<String> fileNames) {
			// Reports only the current data file, as a full path under the collection path.
			if (this.currentState != null) {
				String path = 
					CollectionConfiguration.buildCollectionPath(this.collectionId);
				fileNames.add(path + File.separator + this.currentState);
			}
		}
	} //End of ExcludedTextsConsistencyInterface.
	
	/**
	 * The consistency interface for the exclude text directory.
	 */
	private static class ExcludedTextsDirectoryConsistencyInterface 
		implements ConsistencyInterface {
		/**
		 * The current state.
		 */
		private String currentState = null;

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#cleanupOldState(java.lang.String)
		 */
		public void cleanupOldState(String arg0) {
			//Do nothing.
		}
	
		/**
		 * Sets the current state.
		 * @param newState New state.
		 */
		public void setCurrentState(String newState) {
			// No history is kept. Replaced generation directories are removed only through
			// deleteUnusedExcludeTextsGenerationsFor.
			this.currentState = newState;
		}
		
		/**
		 * Gets the current state. 
		 * @return The current state. 
		 */
		public String getState() {
			return this.currentState;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#notifyCommited(java.lang.String)
		 */
		public void notifyCommited(String newState) {
			this.currentState = newState;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#notifyRollback(java.lang.String)
		 */
		public void notifyRollback(String newState) {
			// Only the recorded name changes; no directory is created or deleted.
			this.currentState = newState;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.es.nuvo.consistency.ConsistencyInterface#getSnycFileName(java.util.List)
		 */
		public void getSnycFileName(List<String> fileNames) {
			//Do nothing, this is a handle only for directories.			
		}
	} //End of ExcludedTextsDirectoryConsistencyInterface.
}
