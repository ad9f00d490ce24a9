package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Keeps at most one open extension per collection id. All public methods synchronize on the
 * instance, so the map is only used under that lock.
 */
public class DocumentPipelineExtensionManager {
	private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
	private static DocumentPipelineExtensionManager instance = null;

	public static DocumentPipelineExtensionManager getInstance() {
		if (null == instance)
			instance = new DocumentPipelineExtensionManager();
		return instance;
	}

	private DocumentPipelineExtensionManager() {

	}

	// open extensions keyed by collection id
	private HashMap<String, DocumentPipelineExtension> openExtensions = new HashMap<String, DocumentPipelineExtension>();

	/**
	 * The request for a DocumentPipelineExtension object results in the object
	 * being placed in the open, monitored list held by the the
	 * DocumentPipelineExtension manager. These DocumentPipelineExtension 
	 * extension objects may be used in a multi-threaded fashion until they
	 * are explicitly closed (removed from the monitored list).
	 * 
	 * @param id
	 *            Identifier of the collection for which a
	 *            DocumentPipelineExtensionobject is to be retrieved.
	 * @return DocumentPipelineExtension associated with the identified
	 *         collection.
	 */
	public synchronized DocumentPipelineExtension getExtension(String id) {
		// Opens and registers an extension when none is open. Returns null when no extension class
		// is configured or creating or opening fails.
		return accessOpenExtension(id, true);
	}

	/**
	 * Collection create notification creates a new extension and calls its
	 * create method. The extension is not added to the monitored list.
	 * 
	 * @param id
	 *            The identifier of the Collection that has just been created.
	 */
	public synchronized void notifyCollectionCreated(String id) {
		// This instance only has create called on it. It is never added to the open map and never
		// closed here.
		DocumentPipelineExtension processor = createExtension(id);
		if (null != processor) {
			try {
				processor.create(id,
					GlobalConfiguration.getConfiguration().getConfigPath(),
					CollectionConfiguration.buildCollectionPath(id));
			} catch (Exception e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Message msg = new Message(
						"G0171E.ERROR_PROCESSING_DOCUMENT_PIPELINE_EXTENSION", id);
					ExtendedException ee = new ExtendedException(msg, e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collection delete notification does two things. 1) It calls the delete
	 * method for the DocumentProcessor 2) It removes the DocumentProcessor
	 * associated with the just deleted Collection from the monitored list.
	 * 
	 * @param id
	 *            The identifier of the Collection that has just been deleted
	 *            from the system.
	 */
	public synchronized void notifyCollectionDeleted(String id) {
		// With create set, an extension that is not open yet is opened first so that delete can be
		// called on it. It is closed and removed afterwards even if delete throws.
		DocumentPipelineExtension processor = accessOpenExtension(id, true);
		if (null != processor) {
			try {
				processor.delete();
			} catch (Exception e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Message msg = new Message(
						"G0171E.ERROR_PROCESSING_DOCUMENT_PIPELINE_EXTENSION", id);
					ExtendedException ee = new ExtendedException(msg, e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
				e.printStackTrace();
			}
			closeExtension(id);
		}
	}
	
	/**
     * Closes the DocumentPipelineExtension of one collection.
     * 
     * @param id
     *            Identifier of the collection whose DocumentPipelineExtension
     *            should be removed from the list of monitored DocumentPipelineExtension 
     *            objects.
     * @return DocumentPipelineExtension - The DocumentPipelineExtension object that was 
     *         closed and removed from the list of monitored
     *         DocumentPipelineExtension objects.
     */
    public synchronized DocumentPipelineExtension closeExtension(String id) {
    	DocumentPipelineExtension processor = null;
    	
    	// Removed from the map before closing, so it leaves the monitored list even if close
    	// fails.
    	processor = openExtensions.remove(id);
        if (processor != null) {
        	closeExtensionFor(id, processor);
        }
        return processor;
    }
    
    /**
     * Closes all loadedDocument Processors.
     */
    public synchronized void closeAllExtensions() {
        Iterator<String> it = openExtensions.keySet().iterator();
        Object key = null;
        DocumentPipelineExtension value = null;
        
        // The map is not changed during iteration; it is cleared once after every extension has
        // been closed.
        for (; it.hasNext();) {
            key = it.next();
            value = openExtensions.get(key);
            closeExtensionFor((String) key, value);
        }
        openExtensions.clear();
    }
    
	/**
	 * get DocumentProcessor for collectionId,
	 * create DocumentProcessor if it does not exist and create is set.
	 * 
	 * @param id
	 *            String the collectionId
	 * @param create
	 *            whether a missing DocumentProcessor is to be created
	 * @return DocumentProcessor the DocumentProcessor for the specified
	 *         collectionId
	 */
	private DocumentPipelineExtension accessOpenExtension(String id, boolean create) {
		DocumentPipelineExtension processor = null;
		
		// Without a configured extension class this returns null, even for ids already in the map.
		if (GlobalConfiguration.getConfiguration().getDocumentPipelineExtensionClass() != null) {
			processor = openExtensions.get(id);
	        if (processor == null && create) {
	        	processor = createExtension(id);
	        	if (processor != null) {
	        		try {
	        			processor.open(id,
	        				GlobalConfiguration.getConfiguration().getConfigPath(),
	        				CollectionConfiguration.buildCollectionPath(id));
	        			// Added only after open succeeds. A failed open leaves nothing in the map,
	        			// so the next call tries again.
	        			openExtensions.put(id, processor);
	        		} catch (Exception e) {
	        			processor = null;
	        			if (Loggers.logger.isLoggable(Level.SEVERE)) {
	        				Message msg = new Message(
	        					"G0171E.ERROR_PROCESSING_DOCUMENT_PIPELINE_EXTENSION", id);
	        				ExtendedException ee = new ExtendedException(msg, e);
	        				Loggers.logger.log(Level.SEVERE, ee);
	        			}
	        			e.printStackTrace();
	        		}
	        	}
	        }
		}

		return processor;
	}
	
	/**
	 * create DocumentProcessor for a collectionId
	 * 
	 * @param id
	 *           identifier for the collection
	 * @return newly created DocumentProcessor
	 */
	private DocumentPipelineExtension createExtension(String id) {
		DocumentPipelineExtension processor = null;
		Class extensionClass = GlobalConfiguration.getConfiguration().getDocumentPipelineExtensionClass();
		if (extensionClass != null) {
			
			try {
				// newInstance needs an accessible no-argument constructor. Any failure is logged
				// and null is returned.
				processor = (DocumentPipelineExtension) extensionClass.newInstance();
			} catch (Exception e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Message msg = new Message(
						"G0171E.ERROR_PROCESSING_DOCUMENT_PIPELINE_EXTENSION", id);
					ExtendedException ee = new ExtendedException(msg, e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
				e.printStackTrace();
			}
		}
		
		return processor;
	}
	
	/**
     * Closes DocumentProcessor for a collectionId
     * 
     * @param id
     *           identifier for the collection
     * @param processor to be closed
     */
	private void closeExtensionFor(String id, DocumentPipelineExtension processor) {
		try {
            // Close failures are logged and swallowed, so closeAllExtensions goes on with the
            // remaining extensions.
            processor.close();
        } catch (Exception e) {
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Message msg = new Message(
					"G0171E.ERROR_PROCESSING_DOCUMENT_PIPELINE_EXTENSION", id);
				ExtendedException ee = new ExtendedException(msg, e);
				Loggers.logger.log(Level.SEVERE, ee);
			}
            e.printStackTrace();
        }
	}

}
