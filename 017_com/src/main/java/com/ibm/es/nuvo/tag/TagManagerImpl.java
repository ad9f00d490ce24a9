package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.analytics.db.SeqIdIterator;
import com.ibm.es.nuvo.api.SystemTagManager;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.UpdateableTag;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.common.UpdateConflictException;
import com.ibm.es.nuvo.common.exception.UpdateNotAllowedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.consistency.ConsistencyInterface;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.AuditLogger;
import com.ibm.es.nuvo.logging.audit.BaseAuditRecord;
import com.ibm.es.nuvo.logging.audit.RecordFlagCreate;
import com.ibm.es.nuvo.logging.audit.RecordFlagDelete;
import com.ibm.es.nuvo.logging.audit.RecordFlagRename;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.manager.TagStructureManager;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.FileFilter;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * 
 * TagManagerImpl is the implementation of the system tag manager.  It maintains the tag list
 * file of one collection and the tag assignments on its documents.
 *
 */
public class TagManagerImpl implements SystemTagManager, ConsistencyInterface {
	private static final String COPYRIGHT="Example Confidential OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " +
			"deposited with the U.S. Copyright Office.";

	
	/** the index of the tag values within the ASCII code array */
	public static final int TagValuesIndex=0;
	
	/** the index of the update token within the ASCII code array */
	public static final int UpdateTokenIndex=1;
	
	/** the tag number for the case where the document does not have any tags */
	public static final int NoTagsTagNumber = 0;
	
	/** file name to be used to save the tag list to if it has the system case name */ 
	protected static final String SystemTagFileName="tags.xml"; //$NON-NLS-1$
	
	/** prefix for the tag list file name */
	protected static final String TagFilePrefix="tags_"; //$NON-NLS-1$

	/** suffix for the tag list file names */
	protected static final String TagFileSuffix = ".xml"; //$NON-NLS-1$
	
	private static Hashtable<String, TagManagerImpl> managers = new Hashtable<String, TagManagerImpl>();
	
	/** the system defaults tag manager */
	private static TagManagerImpl systemDefaultTagMgr = null;
	
	private String collectionId = null;
	private File fDataDirectory = null;
	
	/** for the system tag manager this is marked as fixed - do not automatically create new tag list files */
	private boolean dataFileNameIsFixed = false;
	
	/** current name of the tag list file */
	private String currentDataFileName = null;
	
	/** marks whether this is the system tag manager */
	private boolean systemTagManager = false;
	
	/** when set, the folder tags structure is not accessed (only the tag list is maintained) */
	private boolean skipTagStructureUpdates = false;
	
	/** whether collection shutdown is in progress */
	private boolean shutdown = false;
	
	/** the cache for the last loaded list of tags */
	private TagListData tagListCache = null;
	
	/**
	 * Gets the instance of the TagManager for the specified collection (thread safe - internally synchronized during creation)
	 * @param collectionId the name of the collection
	 * @return the instance of the TagManager specific to the collection
	 */
	public static TagManagerImpl getTagManagerFor(String collectionId) throws ExtendedException {
		// Hashtable lookups are synchronized per call, so this first lookup needs no lock. The
		// second lookup under the lock keeps two threads from building two managers for one
		// collection.
		TagManagerImpl mgr = managers.get(collectionId);
		if (mgr == null) {
			synchronized (managers) {
				mgr = managers.get(collectionId);
				if (mgr == null) {
					// get the collection configuration information
					ConfigurationManager configMgr = ConfigurationManager.getConfigurationManager();
					CollectionConfiguration config = configMgr.getCollection(collectionId);
					String indexPath = config.getIndexPath(IndexDescriptor.IndexType.Tag);
					mgr = new TagManagerImpl(collectionId, indexPath);
					// The handle is registered before the state is set up. The returned name is
					// taken only as a suggestion; initializeState accepts a null name or one whose
					// file is missing.
					String currentFileName = ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionId).registerHandle(mgr);
					mgr.initializeState(currentFileName);
					// A manager created while shutdown is in progress is still stored and
					// returned, but it refuses all updates.
					if (GlobalSystem.getSingleInstance().isShutdownInProgress()) {
						mgr.shutdown();
					}
					// synchronize the max index with the field in the folders tag table container
					// to eliminate the need to iterate through all of the tags each time a new one is added in
					mgr.setMaxIndexInTagStructure(mgr.getMaxIndex(mgr.getTagListData().getTags(), null));
					// The manager is stored only after it is fully set up. If any step above
					// throws, nothing is stored and the next call tries again.
					managers.put(collectionId, mgr);
				}
			}
		}
		return mgr;
	}
	
	/**
	 * Returns true if a tag manager has already been created for the specified collection.
	 * @param collectionId the collection to be checked
	 * @return whether an instance has already been created
	 */
	public static boolean doesTagManagerExistFor(String collectionId) {
		return managers.containsKey(collectionId);
	}

	/**
	 * Gets the instance of the TagManager for the template tags (system default tags)
	 * @return the tag manager for the system tag templates
	 */
	public static TagManagerImpl getSystemTagManager() {
		if (systemDefaultTagMgr == null) {
			synchronized (managers) {
				if (systemDefaultTagMgr == null) {
					// The template manager's id is a localized message text, so it follows the
					// default locale. It is kept outside the managers table, so removeMgrFor never
					// affects it and only freeAllManagers resets it.
					String collectionId = Message.getText("T0009I.DEFAULT_TAG_TEMPLATE_CASE_NAME", Locale.getDefault()); //$NON-NLS-1$
					String indexPath = GlobalConfiguration.getConfiguration().getDefaultsDirectory();
					systemDefaultTagMgr = new TagManagerImpl(collectionId, indexPath);
					systemDefaultTagMgr.setSystemTagManager(true);
					// All writes overwrite tags.xml in the defaults directory, and this instance
					// never touches the folder tags structure. Because systemTagManager is set,
					// its tag operations skip the update-enabled check and start no transactions.
					systemDefaultTagMgr.setFixedDataFileName(SystemTagFileName, true);
					// this is called to check for system shutdown request after creating the mgr to ensure that it is created
					if (GlobalSystem.getSingleInstance().isShutdownInProgress()) {
						systemDefaultTagMgr.shutdown();
					}
				}
			}
		}
		return systemDefaultTagMgr;
	}

	/**
	 * Shutdown all managers
	 */
	public static void shutdownAllMgrs() {
		// Holding the table lock keeps new managers from being added during the enumeration.
		// Managers created later check the global shutdown flag themselves.
		synchronized(managers) {
			Enumeration<TagManagerImpl> mgrs = managers.elements();
			while (mgrs.hasMoreElements()) {
				TagManagerImpl mgr = mgrs.nextElement();
				mgr.shutdown();
			}
			if (systemDefaultTagMgr != null) {
				systemDefaultTagMgr.shutdown();
			}
		}
	}
	
	/**
	 * Remove the manager instance for a collection.
	 * @param collectionId the collection whose manager is to be removed
	 */
	public static void removeMgrFor(String collectionId) {
		// This only forgets the instance; it is not shut down, and holders of the old reference
		// can keep using it. The next getTagManagerFor builds and registers a new one.
		synchronized (managers) {
			managers.remove(collectionId);
		}
	}

	/**
	 * Free all of the managers, including the system tag manager.
	 */
	public static void freeAllManagers() {
		synchronized (managers) {
			// As with removeMgrFor, the dropped instances are not shut down.
			managers.clear();
			systemDefaultTagMgr = null;
		}
	}

	/**
	 * Constructor is private because instances are obtained via the getTagManagerFor(collection) method
	 * @param collectionId the identifier of the collection
	 * @param dirPath directory to be used to write tag files
	 */
	private TagManagerImpl(final String collectionId, final String dirPath) {
		this.collectionId = collectionId;
		fDataDirectory = new File(dirPath);
	}
	
	/**
	 * Creates a tag
	 * @param name the name of the tag to be created
	 * @param creator the value for the creator field to be recorded for this tag 
	 * @param description user supplied description for this tag
	 * @param context audit context (if null, nothing is written to the audit log)
	 */
	public synchronized void createTag(final String name, 
			                           final String creator, 
			                           final String description,
			                           ActionContext context) throws ExtendedException {
		// check is ok to add tag
		if (shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// check to see if updates are allowed (not checked for the system tag manager)
		if (!this.systemTagManager) {
			if (!ConfigurationManager.getConfigurationManager().getCollection(this.collectionId).isEnabledForDataUpdate()) {
				Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
			    throw new UpdateNotAllowedException(msg);
			}
		}
		
		// check if the maximum number of tags has already been reached
		int maxTags = FolderTagsTable.getMaxSupportedTags();
		TagListData tagList = getTagListData();
		// The limit counts every tag in the list, pseudo-tags included.
		if (tagList.getTags().size() >= maxTags) {
			Message msg = new Message("T0001E.TOO_MANY_TAGS", this.collectionId, maxTags);
			throw new ExtendedException(msg);
		}
		
		// make sure there is not already a tag with this name
		TagImpl existingTag = tagList.getTagFor(name);
		// A duplicate name is rejected before an index is chosen, so the stored maximum is not
		// raised for it.
		if (existingTag == null) {
			TagImpl tag = new TagImpl();
			tag.setName(name);
			tag.setCreator(creator);
			tag.setDescription(description);
			tag.setDateCreated(System.currentTimeMillis());
			tag.setLastUpdateCount(0);  // new tag has not been updated
			int freeIndex = getNextFreeIndex(tagList.getTags());
			if (freeIndex >= 0) {
				tag.setIndex(freeIndex);
				int auditLogFlagId = -1;
				boolean transactionEnded = false;
				CollectionConsistenceMgr consistMgr = null;
				try {
					if (!this.systemTagManager) {
						// Only a transaction started here is committed or rolled back here. If
						// this thread already has a transaction in progress, consistMgr is set to
						// null so the outer owner decides. removeTag and updateTag follow the same
						// rule.
						consistMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(this.collectionId);
						// if no transaction in progress for this thread then a new transaction is started
						if (! consistMgr.isTransactionInProgressForCurrentThread()) {
							consistMgr.startTransaction();
						} else {
							// else leave as is
							consistMgr = null;
						}
					}
					try {
						if (context != null) {
						    BaseAuditRecord auditRecord = new RecordFlagCreate(context.mOriginator, name, freeIndex);
						    auditLogFlagId = this.auditStart(auditRecord);
						}
				        tagList.getTags().add(tag);
				        this.writeTags(tagList);
					} finally {
						// Once started, the audit entry is always ended, also when the write
						// throws; the exception still propagates.
						if (auditLogFlagId >= 0) {
						    this.auditEnd(auditLogFlagId, true);
					    }
					}
					if (consistMgr != null) {
						consistMgr.commitTransaction();
					}
					// This is reached only after the write succeeded and any transaction started
					// here has been committed. Otherwise the finally below rolls that transaction
					// back.
					transactionEnded = true;
				} finally {
					if (consistMgr != null) {
						if (!transactionEnded) {
							consistMgr.rollbackTransaction();
						}
					}
				}
			} else {
					Message msg = new Message("T0003E.FREE_INDEX_VALUE_NOT_FOUND", this.collectionId, tagList.getTags().size());
					throw new ExtendedException(msg);
			}
		} else {
			Message msg = new Message("T0002E.TAG_ALREADY_EXISTS", name, this.collectionId);
			throw new ExtendedException(msg);
		}
	}
	
	/**
	 * Gets an updateable tag object (this maintains the updateCount number
	 * so that conflicts are detected during update)
	 * @param name the name of the tag to be retrieved
	 * @return the updatable Tag object, or null if the tag does not exist
	 */
	public UpdateableTag getTagForUpdate(String name) throws ExtendedException {
		TagImpl origTag = getTagListData().getTagFor(name);
		TagImpl tag = null;
		if (origTag != null) {
		    // The clone keeps the caller's edits away from the cached tag until updateTag stores
		    // them.
		    tag = (TagImpl) origTag.clone();
		}
		return tag;
	}
	
	/**
	 * Gets a list of the defined tags.
	 * <b>Note:</b> 
	 * <ul>
	 * <li>The tags must not be modified, they are just for display purposes - to make changes use
	 * {@link #getTagForUpdate}.  No copy is made of the tags.
	 * <li>Unless includeAll is set, the list only contains the standard tags.
	 * </ul>
	 * @return the list of tags for the collection
	 * @param includeAll if set to true then the list of tags returned will also include
	 *                    the non-standard (pseudo) tags
	 * @throws ExtendedException 
	 */
	public List<Tag> getTags(boolean includeAll) throws ExtendedException {
		Vector<TagImpl> existingTags = getTagListData().getTags();  
		Vector<Tag> returnTags = new Vector<Tag>();
		for (int i = 0; i < existingTags.size(); i++) {
			TagImpl tag = existingTags.elementAt(i);
			if (includeAll || tag.getTagType().equals(Tag.TagType.Standard)) {
				returnTags.add(tag);
			}
		}
		return returnTags;
	}
	
	/**
	 * Removes a tag.
	 * @param name the name of the tag to be removed
	 */
	public synchronized void removeTag(final String name, ActionContext context) throws ExtendedException {
		// check is ok to do this
		if (shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// check to see if updates are allowed (not checked for the system tag manager)
		if (!this.systemTagManager) {
			if (!ConfigurationManager.getConfigurationManager().getCollection(this.collectionId).isEnabledForDataUpdate()) {
				Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
			    throw new UpdateNotAllowedException(msg);
			}
		}
		
		// find the tag to be removed
		TagListData tagList = getTagListData();
		TagImpl tag = tagList.getTagFor(name);
		// if the tag exists remove it, if it does not exist done silently (results in no error)
		// the inherent assumption is that if the tag did not exist then it cannot be in use 
		if (tag != null) {
			// do not allow pseudo-tags to be deleted
			if (!tag.getTagType().equals(Tag.TagType.Standard)) {
				Message msg = new Message("T0008E.TAG_CANNOT_BE_USED", tag.getName(), this.collectionId);
			    throw new ExtendedException(msg);
			}
			int auditLogFlagId = -1;
			boolean transactionEnded = false;
			CollectionConsistenceMgr consistMgr = null;
			try {
				if (!this.systemTagManager) {
				    consistMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(this.collectionId);
				    // if no transaction in progress for this thread then a new transaction is started
				    if (! consistMgr.isTransactionInProgressForCurrentThread()) {
				    	consistMgr.startTransaction();
				    } else {
				    	// else leave as is
				    	consistMgr = null;
				    }
				}
				try {
					// audit tag removal start
					if (context != null) {
					    BaseAuditRecord recordRemove = new RecordFlagDelete(context.mOriginator, name, tag.getIndex());
					    auditLogFlagId = this.auditStart(recordRemove);
					}
					// remove the tag from the tag file
				    tagList.getTags().remove(tag);
				    this.writeTags(tagList);
				    // clear the tag from all documents
				    this.clearIndexFromAllDocs(tag.getIndex(), context);
				    // if this was the tag with the maximum index then adjust this - allow this to roll back if no tags are in the collection
			        int indexValueToSet = getMaxIndex(tagList.getTags(), null);
			        if (tag.getIndex() > indexValueToSet) {
				        this.setMaxIndexInTagStructure(indexValueToSet);
			        }
			    } finally {
					if (auditLogFlagId >= 0) {
					    this.auditEnd(auditLogFlagId, true);
				    }
			    }
				if (consistMgr != null) {
					consistMgr.commitTransaction();
				}
				transactionEnded = true;
			} finally {
				if (consistMgr != null) {
					if (!transactionEnded) {
						consistMgr.rollbackTransaction();
					}
				}
			}
		}
	}
	
	/**
	 * Updates a tag that is already defined in the tag list
	 * @param updatedTag the updated tag to save to the tag file (the existing tag is looked up by its index)
	 */
	public synchronized void updateTag(UpdateableTag updatedTag, ActionContext context) throws ExtendedException {
		// check is ok to do this
		if (shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// check to see if updates are allowed (not checked for the system tag manager)
		if (!this.systemTagManager) {
			if (!ConfigurationManager.getConfigurationManager().getCollection(this.collectionId).isEnabledForDataUpdate()) {
				Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
			    throw new UpdateNotAllowedException(msg);
			}
		}
		
		// look up the existing tag
		TagListData tagList = getTagListData();
		TagImpl newTag = (TagImpl) updatedTag;
		// The existing tag is found by index, not by name, so a changed name is a rename. A rename
		// audit record is written only when the name differs.
		TagImpl existingTag = tagList.getTagFor(newTag.getIndex());
		if (existingTag != null) {
		    // check the update count
			if (existingTag.getLastUpdateCount() != newTag.getLastUpdateCount()) {
				Message msg = new Message("T0005E.TAG_UPDATE_CONFLICT_ERROR", updatedTag.getName(), this.collectionId);
				throw new UpdateConflictException(msg);
			}
			// The count is raised on the caller's object, and that object itself replaces the
			// cached entry. For example, count 3 is stored as 4, and any other clone still holding
			// 3 will conflict.
			newTag.incrementUpdateCount();
			// replace the saved tag with the new one
			int i = tagList.getTags().indexOf(existingTag);
			int auditLogFlagId = -1;
			boolean transactionEnded = false;
			CollectionConsistenceMgr consistMgr = null;
			try {
				if (!this.systemTagManager) {
					consistMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(this.collectionId);
					// if no transaction in progress for this thread then a new transaction is started
					if (! consistMgr.isTransactionInProgressForCurrentThread()) {
						consistMgr.startTransaction();
					} else {
						// else leave as is
						consistMgr = null;
					}
				}
				try {
					if (context != null) {
						if (!existingTag.getName().equals(newTag.getName())) {
							BaseAuditRecord recordRename = new RecordFlagRename(context.mOriginator, existingTag.getName(), newTag.getName(), i);
							auditLogFlagId = this.auditStart(recordRename);
						}
					}
					tagList.getTags().remove(i);
					tagList.getTags().add(i, newTag);
					this.writeTags(tagList);
				} finally {
					if (auditLogFlagId >= 0) {
						this.auditEnd(auditLogFlagId, true);
					}
				}
				if (consistMgr != null) {
					consistMgr.commitTransaction();
				}
				transactionEnded = true;
			} finally {
				if (consistMgr != null) {
					if (!transactionEnded) {
						consistMgr.rollbackTransaction();
					}
				}
			}
		} else {
			Message msg = new Message("T0004E.TAG_NOT_FOUND_BY_NAME", 
								      updatedTag.getName(), 
								      newTag.getIndex(), 
								      this.collectionId);
			throw new ExtendedException(msg);
		}
	}
	
	/**
	 * Shutdown the tag manager - after this avoid starting any new writes
	 */
	public synchronized void shutdown() {
		// set shutdown to true to disallow creating new tags nodes
		this.shutdown = true; 
	}

	/**
	 * Internal to clear all internal cached data related to saved configuration settings and drop the cache.
	 */
	public synchronized void forgetCollectionConfig() {
		// The next read reloads the list from the current file.
		tagListCache = null;
	}
	/**
	 * Utility method for creating a full file name from the directory and the file name
	 * @param dataDirectory name of the directory where the file resides (this is the directory for the collection)
	 * @param dataFileName leaf file name (relative to the directory)
	 * @return the full file name
	 */
	private static String buildDataFileName(File dataDirectory, String dataFileName) {
		StringBuilder fileName = new StringBuilder(dataDirectory.getAbsolutePath());
		fileName.append(File.separator);
		fileName.append(dataFileName);
		return fileName.toString();
	}
	
	/**
	 * Populate the default tag list from the defaults.
	 * @param collectionConfig the configuration for the collection being created
	 * @return the number of tags in the list
	 * @throws IOException 
	 * @throws ExtendedException 
	 */
	public static int generateDefaultTagList(CollectionConfiguration collectionConfig) throws ExtendedException, IOException {
		String dirPath = collectionConfig.getIndexPath(IndexDescriptor.IndexType.Tag);
		// The new collection gets tags_0.xml, which matches the tags_*.xml pattern that
		// initializeState searches for. The template list is written as loaded from the system tag
		// manager's cache.
		String leafFileName = dirPath + File.separator + TagFilePrefix + "0" + TagFileSuffix;
		// read the default list from the default case
		TagManagerImpl mgr = getSystemTagManager();
		TagListData tagListData = mgr.getTagListData();
	    Vector<TagImpl> tags = tagListData.getTags();
	    // write the tags into the new collection
	    tagListData.writeTo(leafFileName);
		return tags.size();
	}
	
	/**
	 * Writes all of the list of current tags into the audit log
	 * @throws IOException 
	 * @throws ExtendedException 
	 */
	public void writeFlagsToAuditLog() throws ExtendedException, IOException {
		// nothing to do if audit logging is not turned on 
		AuditLogger auditMgr = AuditLogManager.getAuditLogger(this.collectionId);
		if (auditMgr != null) {
			// if auditing is turned on go through all of the tags, recording them as created
		    String creator = Message.getText("T0006I.CREATOR_PREDEFINED", Locale.getDefault());
		    Vector<TagImpl> tags = this.getTagListData().getTags();
		    for (TagImpl tag : tags) {
			    RecordFlagCreate rec = new RecordFlagCreate(creator, tag.getName(), tag.getIndex());
			    int flagId = auditMgr.auditStart(rec);
			    auditMgr.auditEnd(flagId, true);
		    }
		}
	}

	/**
	 * Gets the tag with the specified tag index
	 * @throws ExtendedException 
	 */
	public TagImpl getTagByNumber(int tagNumber) throws ExtendedException {
	    TagListData data = this.getTagListData();
	    return data.getTagFor(tagNumber);
	}

	/**
	 * Gets the tag with the specified name
	 * @param name the name of the tag to be found
	 * @return the tag object with that name, or null if the tag does not exist
	 * @throws ExtendedException 
	 */
	public TagImpl getTagByName(String name) throws ExtendedException {
	    TagListData data = this.getTagListData();
	    return data.getTagFor(name);
	}
	
	/**
	 * Tag filtering
	 * Get an iterator for the documents representing all docs that "have all the includeTags and none of the excludeTags."
	 * When only one of these types is provided then, well, just do that one. An empty list is passed on as null.
	 * @param includeTags a list of those tags that should be found on a document for it to be returned.
	 * @param excludeTags a list of those tags that should not be found on a document for it to be returned.
	 * @return a SeqIdIterator that can be used to iterate through the returned docs
	 * @throws ExtendedException 
	 */
	public SeqIdIterator getTagIterator(List<Tag> includeTags, List<Tag> excludeTags) throws ExtendedException {
		// Null and empty lists both become null before they reach the tag structure.
		int[] incList = toIntArray(includeTags);
		int[] excList = toIntArray(excludeTags);
	    FolderTagsTable tagStruct = null;
	    try {
		    tagStruct = getTagStructure();
		    return tagStruct.getSeqIdTagsIterator(incList, excList);
	    } finally {
    	    // returnTagStructure ignores null, so a failure in getTagStructure is not hidden by
    	    // the cleanup.
    	    this.returnTagStructure(tagStruct);
	    }
	}
	
	/**
	 * Set the data file name to be used and mark it fixed
	 * @param fixedDataFileName the file name to be used for persisting the tag list file
	 * @param skipAccessToFTB whether to skip saving tag updates in the folder tags bitmap
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="IS", justification="A JUnit setup method")
	protected void setFixedDataFileName(String fixedDataFileName, boolean skipAccessToFTB) {
		this.skipTagStructureUpdates = skipAccessToFTB;
		this.dataFileNameIsFixed = true;
		this.currentDataFileName = fixedDataFileName;
	}
	
	/**
	 * Mark this instance as the system tag manager
	 */
	protected void setSystemTagManager(boolean systemTagManager) {
		this.systemTagManager = systemTagManager;
	}
	
	/**
	 * Start recording a audit log entry for the tag being updated
	 * @return the flag id that can be used for ending to the audit log operation, or -1 if audit logging is off
	 * @throws ExtendedException error creating an entry in the audit log
	 */
	private int auditStart(BaseAuditRecord recordRename) throws ExtendedException {
		// -1 means the collection has no audit logger, and auditEnd ignores negative ids.
		int logId = -1;
		AuditLogger auditMgr = AuditLogManager.getAuditLogger(this.collectionId);
		if (null != auditMgr) {
		    logId = auditMgr.auditStart(recordRename);
		}
		return logId;
	}
	
	private void auditEnd(int logId, boolean signal) throws ExtendedException {
		AuditLogger auditMgr = AuditLogManager.getAuditLogger(this.collectionId);
		if ((logId >= 0) && (auditMgr != null)) {
			auditMgr.auditEnd(logId, signal);
		}
	}

	/**
	 * Find the lowest number starting at 1 that is not in the tags vector
	 * @param tags the list of tags
	 * @return the lowest index value that is not already in the list of tags
	 * @throws ExtendedException
	 */
	private int getNextFreeIndex(Vector<TagImpl> tags) throws ExtendedException {
		int freeIndex = -1;
		HashMap<Integer, Boolean> inUse = new HashMap<Integer, Boolean>();
		int maxIndex = this.getMaxIndex(tags, inUse);
		// Indices start at 1, so 0 (NoTagsTagNumber) is never given to a tag. The lowest gap is
		// taken: indices 1, 2, 4 give 3, and indices 1, 2, 3 give 4. The loop always ends because
		// only as many values as there are tags can be in use.
		int i = 1;
		while (freeIndex == -1) {
			if (! inUse.containsKey(i)) {
				freeIndex = i;
			}
			i++;
		}
		// getMaxIndex returns -1 for an empty list, so the first tag always raises the stored
		// maximum. In createTag this happens before the transaction starts and before the tag is
		// written.
		if (freeIndex > maxIndex) {
			this.setMaxIndexInTagStructure(freeIndex);
		}
		return freeIndex;
	}
	
    /**
     * Looks through the tags collecting the maximum index value.
     * @param tags the list of tags to loop through
     * @param collectValuesHere optional container to store the indices from all of the tags.  If specified,
     *        then the container is used as a hashmap to record whether values are present.
     * @return max_index the highest index used by a tag in the list; -1 if there are no tags
     */
	private int getMaxIndex(List<TagImpl> tags, HashMap<Integer, Boolean> collectValuesHere) {
		int maxIndex = -1;
		Boolean trueValue = true;
		for (int j = 0 ; j < tags.size() ; j++) {
			int index = tags.get(j).getIndex();
			if (index > maxIndex) {
				maxIndex = index;
			}
			if (collectValuesHere != null) {
				collectValuesHere.put(index, trueValue);
			}
		}
		return maxIndex;
	}
	
	/**
	 * Set the max tag number in the folder tags table
	 * @param maxTagNumber the maximum index to be set for the highest tag index
	 * @throws ExtendedException error saving the file with the folder tag bit maps (collection's .ftb)
	 */
	private void setMaxIndexInTagStructure(int maxTagNumber) throws ExtendedException {
		// the system tag manager does not set anything in the folder tag structure
		// and in this case the skip of the setting applies to both
		if (! this.skipTagStructureUpdates) {
		    FolderTagsTable tagStruct = null;
		    try {
			    tagStruct = getTagStructure();
			    tagStruct.setMaxTagNumber(maxTagNumber);
		    } finally {
			    this.returnTagStructure(tagStruct);
		    }
		}
	}
	
	/**
	 * Clear the specified tag index from all documents with it set
	 * @param index the tag index to be cleared (from all docs in the collection)
	 * @param context audit context information
	 * @throws ExtendedException error saving the updated tag index
	 */
	private void clearIndexFromAllDocs(int index, ActionContext context) throws ExtendedException {
		// the system tag manager does not set anything in the folder tag structure
		// and in this case the skip of the setting applies to both
		if (! this.skipTagStructureUpdates) {
		    FolderTagsTable tagStruct = null;
		    try {
		    	tagStruct = getTagStructure();
		    	tagStruct.clearTagForAllDocsAudit(index, context);
		    } finally {
		    	this.returnTagStructure(tagStruct);
		    }
		}
	}

	/**
	 * Extract the tag index numbers from the specified list of tags (if the list is null or empty
	 * then null is returned).
	 * @param tags the list of tag objects
	 * @return array of tag index numbers extracted from the supplied tag object list, or null if the list is null or empty
	 */
	private int[] toIntArray(List<Tag> tags) {
		// Every element must be a TagImpl, or the cast throws ClassCastException. Null and empty
		// input both give null, never an empty array.
		int[] taglist = null;
		if (tags != null) {
			if (tags.size() > 0) {
				taglist = new int[tags.size()];
				for (int i = 0; i < tags.size(); i++) {
					taglist[i] = ((TagImpl) tags.get(i)).getIndex();
				}
			}
		}
		return taglist;
	}
	
	/**
	 * Gets the Folder Tags Table
	 * @return FolderTagsTable
	 * @throws ExtendedException
	 */
	private FolderTagsTable getTagStructure() throws ExtendedException {
		TagStructureManager mgr = TagStructureManager.getInstance();
		return mgr.getStructureFor(this.collectionId);
	}
	
	/**
	 * Returns the Folder Tags Table
	 * @param ftt the table to be returned (ignored if null)
	 * @throws ExtendedException
	 */
	private void returnTagStructure(FolderTagsTable ftt) throws ExtendedException {
		if (ftt != null) {
    	    TagStructureManager mgr = TagStructureManager.getInstance();
    	    mgr.returnStructure(ftt);
		}
	}
	
	/**
	 * The tag list of the current file is loaded lazily and cached. The cache is dropped by
	 * forgetCollectionConfig and by setToState when it switches files. Callers get the cached
	 * object itself, and create, remove and update change its vector directly before writeTags
	 * persists it. A missing file is wrapped in ExtendedException.
	 */
	private synchronized TagListData getTagListData() throws ExtendedException {
		TagListData data = tagListCache;
		if (data == null) {
			String fullDataFileName = buildDataFileName(this.fDataDirectory, this.currentDataFileName);
			try {
				data = TagListData.loadFrom(fullDataFileName, this.systemTagManager);
			} catch (FileNotFoundException e) {
				throw new ExtendedException(e);
			}
			this.tagListCache = data;
		}
		return data;
	}
	
	/**
	 * Write the updated tag content into the tag index file
	 * @param tagList the tag list to be written
	 * @throws ExtendedException 
	 */
	private void writeTags(TagListData tagList) throws ExtendedException {
		String dataFileName = null;
		try {
			// Unless the name is fixed, every write goes to a new unique tags_*.xml file, which
			// becomes current at once while the previous file stays on disk. The later commit or
			// rollback calls setToState, which keeps one file and deletes the others, so a
			// rollback can return to the earlier list. With a fixed name, as for the system tag
			// manager, tags.xml is overwritten in place.
			if (! this.dataFileNameIsFixed) {
				dataFileName = FileUtils.getUniqueFileName(this.fDataDirectory, TagFilePrefix, TagFileSuffix);
			    this.currentDataFileName = dataFileName;
			}
		    // The path is built from currentDataFileName, which was just switched to the new
		    // unique name when the name is not fixed.
		    dataFileName = buildDataFileName(this.fDataDirectory, this.currentDataFileName);
		    tagList.writeTo(dataFileName);
		} catch (IOException e) {
			throw new ExtendedException(e);
		}
	}
	
	// Follows are the singular and massive operations to set and clear tags on 1 or many docs.
	
	/**
	 * Set the tags on the input list of documents, updating both the FTB and tag.
	 * @param docs      the ids of the docs
	 * @param pattern   the patterns to turn on (must be the same length as docs, and synched)
	 * @param tags      the complete list of tags to be turned on
	 * @param context   audit context information
	 * @return          the completion codes for submitting to the search engine, etc. (same length and synched)
	 * @throws UpdateConflictException 
	 * @throws ExtendedException 
	 */
	public synchronized long[] setTagsOnDocuments( int[] docs, long[] pattern, List<Tag> tags, ActionContext context)
																throws ExtendedException, UpdateConflictException {
		return modifyTagsOnDocuments( docs, pattern, tags, true, context );
	}
	
	/**
	 * Clear the tags provided from the list provided, updating both the FTB and tag.
	 * @param docs      the ids of the docs
	 * @param pattern   the patterns to turn off (must be the same length as docs, and synched)
	 * @param tags      the complete list of tags to be turned off
	 * @param context   audit context information
	 * @return          the completion codes for submitting to the search engine, etc. (same length and synched)
	 * @throws UpdateConflictException 
	 * @throws ExtendedException 
	 */
	public synchronized long[] clearTagsOnDocuments( int[] docs, long[] pattern, List<Tag> tags, ActionContext context)
																throws ExtendedException, UpdateConflictException {
		return modifyTagsOnDocuments( docs, pattern, tags, false, context );
	}
	
	/**
	 * Gets tags for the document, adding them to the supplied list.
	 * Uses the FTB.
	 * Returns the tags as a long which is what is needed to update/delete tags.
	 * @param docId         the id of the document
	 * @param tagAssns      the list of tags set on the document, updated by this method
	 * @return              the tags as a long
	 * @throws ExtendedException 
	 */
	public long getTagsForDocument( int docId, List<Tag> tagAssns ) throws ExtendedException {
		// Instances with the skip flag, such as the system tag manager, may only change the tag
		// list; document operations are refused with a RuntimeException.
		if (skipTagStructureUpdates) {
			throw new RuntimeException("Programming error: Cannot use system tag manager to update documents.  It only can be used for CRUD on the tag list");
		}
		long patternIn = getTagsForDocumentAsLong( docId );
		List<Tag> tagList = getTagsFromLong(patternIn);
		// Tags are appended to the caller's list without clearing it first. The returned value is
		// the raw pattern that the set and clear operations take.
		tagAssns.addAll(tagList);
		return patternIn;
	}
	
	/**
	 * Gets tags for the document as a bit pattern - for interacting with the tag mgr and the search engine.
	 * Uses the FTB.
	 * @param docId         the id of the document
	 * @return              the tags as a bit pattern
	 * @throws ExtendedException 
	 */
	public long getTagsForDocumentAsLong( int docId ) throws ExtendedException {
	    FolderTagsTable tagStruct = null;
	    try {
		    tagStruct = getTagStructure();
		    return tagStruct.getTagNumbersAsLong(docId);
	    } finally {
		    returnTagStructure(tagStruct);
	    }
	}
	
	/**
	 * The opposite of {@link #getTagsForDocumentAsLong}.  It takes as input
	 * a bit pattern and it produces the corresponding Tag objects
	 * @return a list of tags
	 * @throws ExtendedException if a bit from the bitpattern represents a tag number that doesn't have a tag
	 */
	public List<Tag> getTagsFromLong(long pattern) throws ExtendedException {
		// get the list of tags and find that which is represented by input patterns
		TagListData data = this.getTagListData();
		// Every tag number in the pattern must match a tag in the current list; one unknown number
		// fails the whole call.
		int[] tagNums = FolderTagsTable.toTagNumbers(pattern, null);
		ArrayList<Tag> tagAssns = new ArrayList<Tag>();
		for (int i=0 ; i < tagNums.length ; i++) {
			// add the tag to the list, or throw an exception if tag not found
			TagImpl tagInfo = data.getTagFor(tagNums[i]);
			if (tagInfo == null) {
				Message msg = new Message("T0007E.TAG_NOT_FOUND_BY_ID", tagNums[i], this.collectionId);
				throw new ExtendedException(msg);
			}
			tagAssns.add(tagInfo);
		}
		return tagAssns;
	}
	
	/**
	 * The massive work happens here.
	 * Set or clear the list of tags on the list of input documents.
	 * The tag manager interacts with the FTB to set or clear the tags bits on the documents.
	 * @param docs       the list of the ids of the documents whose tags are changed
	 * @param patterns   the list of patterns to be set or cleared representing the tags to set
	 * @param tagAssns   the list of tags to be set or cleared
	 * @param set        boolean true if this is to set tags, false if it is to clear tags 
	 * @param context    audit context information
	 * @return           the completion codes - for creating search update requests (empty if no tags are given)
	 * @throws UpdateConflictException 
	 * @throws ExtendedException 
	 */
	private long[] modifyTagsOnDocuments(int[] docs, long[] patterns, List<Tag> tagAssns, boolean set, ActionContext context)
																throws ExtendedException, UpdateConflictException {
		// check is ok to do this
		if (this.shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// Unlike the shutdown and update-enabled checks above, this failure is a RuntimeException.
		if (skipTagStructureUpdates) {
			throw new RuntimeException("Programming error: Cannot use system tag manager to update documents.  It only can be used for CRUD on the tag list");
		}
		// check to see if updates are allowed
		ConfigurationManager configMgr = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration config = configMgr.getCollection(this.collectionId);
		if (!config.isEnabledForDataUpdate()) {
			Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
		    throw new UpdateNotAllowedException(msg);
		}
		// check for valid tags and pseudo-tags
		validateTagList(tagAssns);
		// set the collection id in the context when it is passed in by the caller
		if (context != null) {
		    // The caller's context object is changed and keeps this collection id after the call.
		    context.mCollectionId = collectionId;
		}
	    FolderTagsTable tagStruct = null;
		long[] completionCodes = null;
		// With no tags, the documents and patterns are not examined and the tag structure is not
		// acquired. The result is then an empty array, not null.
		if (tagAssns.size() > 0) {
		    try {
		        tagStruct = getTagStructure();
		        int[] tagList = toIntArray(tagAssns);
		        if (set) {
		            completionCodes = tagStruct.setTagListAudit(docs, tagList, patterns, context);
		        } else {
			        completionCodes = tagStruct.clearTagListAudit(docs, tagList, patterns, context);
		        }
		    } finally {
		    	this.returnTagStructure(tagStruct);
		    }
		} else {
			// empty completion codes when no tags provided
			completionCodes = new long[0];
		}
		// return the completion codes
		return completionCodes;
	}

	/**
	 * Update tag assignments for all documents selected by the query, adding all of the includeTags
	 * and excluding all of the excludeTags.
	 * @param searchQuery the search query to be used to determine which existing entries are matched
	 * @param context a context object, originator set for creating docs changed audit
	 * @param includeTags tags for inclusion to all matching items (null is treated as empty)
	 * @param excludeTags tags for exclusion from all matching items (null is treated as empty)
	 * @throws ExtendedException error validating the tags or updating the documents
	 */
	public synchronized void modifyTagsByQuery( Query searchQuery, ActionContext context, List<Tag> includeTags, List<Tag> excludeTags )
								throws ExtendedException {
		if (this.shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// check to see if updates are allowed
		ConfigurationManager configMgr = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration config = configMgr.getCollection(this.collectionId);
		if (!config.isEnabledForDataUpdate()) {
			Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
		    throw new UpdateNotAllowedException(msg);
		}
		if (skipTagStructureUpdates) {
			throw new RuntimeException("Programming error: Cannot use system tag manager to update documents.  It only can be used for CRUD on the tag list");
		}
		if (includeTags == null) {
			includeTags = new ArrayList<Tag>();
		}
		if (excludeTags == null) {
			excludeTags = new ArrayList<Tag>();
		}
		// set the collection id in the context when it is passed in by the caller
		if (context != null) {
		    context.mCollectionId = collectionId;
		    // searchQuery must not be null when a context is given.
		    context.mSearchQuery = searchQuery.getText();
		}
		// Check the tag collections for validity
		validateTagList(includeTags);
		validateTagList(excludeTags);
		
		// The query runs only when at least one tag is to be added or removed, and the tag
		// structure is already held while it runs.
		if ((includeTags.size() > 0) || (excludeTags.size() > 0)) {
          FolderTagsTable tagStruct = null;
          try {
              tagStruct = getTagStructure();
              
              // run the query
              int[] docs = queryDocs(searchQuery);
              
              tagStruct.massUpdateTagListAudit(docs, toIntArray(includeTags), toIntArray(excludeTags), context);
          } finally {
        	this.returnTagStructure(tagStruct);
          }
		}
	}
	  
	/**
	 * Update tag assignments for all documents identified on the parameter list, adding all of the
	 * includeTags and excluding all of the excludeTags.
	 * @param docs a list of the document seqIds to flag
	 * @param docUCs a list of update counts to be use for document update checking before flagging
	 * @param context a context object, originator set for creating docs changed audit
	 * @param includeTags tags for inclusion to all matching items (null is treated as empty)
	 * @param excludeTags tags for exclusion from all matching items (null is treated as empty)
	 * @throws ExtendedException error validating the tags or updating the documents
	 */
	public synchronized void modifyTagsByDocument(int[] docs, long[] docUCs, ActionContext context, List<Tag> includeTags, List<Tag> excludeTags )
									throws ExtendedException {
		if (this.shutdown) {
			Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(msg);
		}
		// check to see if updates are allowed
		ConfigurationManager configMgr = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration config = configMgr.getCollection(this.collectionId);
		if (!config.isEnabledForDataUpdate()) {
			Message msg = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", this.collectionId);
		    throw new UpdateNotAllowedException(msg);
		}
		if (skipTagStructureUpdates) {
			throw new RuntimeException("Programming error: Cannot use system tag manager to update documents.  It only can be used for CRUD on the tag list");
		}
		if (includeTags == null) {
			includeTags = new ArrayList<Tag>();
		}
		if (excludeTags == null) {
			excludeTags = new ArrayList<Tag>();
		}
		if (context != null) {
		    context.mCollectionId = collectionId;
		}
		// Check the tag collections for validity
		validateTagList(includeTags);
		validateTagList(excludeTags);

		if ((includeTags.size() >0) || (excludeTags.size() > 0)) {
		  FolderTagsTable tagStruct = null;
		  try {
              tagStruct = getTagStructure();
              // docUCs travel with docs for the per-document update check, so the two arrays are
              // expected to line up entry for entry.
              tagStruct.massUpdateTagListAuditCheck(docs, docUCs, toIntArray(includeTags), toIntArray(excludeTags), context);
		  } finally {
        	  this.returnTagStructure(tagStruct);
          }
		}
	}
	
	/**
	 * Checks input list of provided tags to assure they exist.
	 * @param tagAssns the list of assessments to check, it must contain all tags that exist already.
	 * @throws ExtendedException if a tag does not exist or is otherwise not valid for assignment by the user (e.g. is pseudo-tag)
	 */
	private void validateTagList(List<Tag> tagAssns) throws ExtendedException {
		TagListData data = this.getTagListData();
		// for each input tag assignment, find it in the existing tags vector
		for (int i=0 ; i < tagAssns.size() ; i++) {
			TagImpl existing = (TagImpl) tagAssns.get(i);
			TagImpl found = data.getTagFor(existing.getName());
			// the tag must exist with the same index
			if ((found == null) || (found.getIndex() != existing.getIndex())) {
		        Message msg = new Message("T0004E.TAG_NOT_FOUND_BY_NAME", 
					      					        existing.getName(), 
						  					        existing.getIndex(), 
						  					        this.collectionId);
		        throw new ExtendedException(msg);
			}
		}
		// check if any are not of type standard
		// do this after checking for existence so that the user knows that they at least specified a valid tag
		for (Tag tag : tagAssns) {
			if (! tag.getTagType().equals(Tag.TagType.Standard)) {
				Message msg = new Message("T0008E.TAG_CANNOT_BE_USED", tag.getName(), this.collectionId);
			    throw new ExtendedException(msg);
			}
		}
	}
	
	/**
	 * Executes the specified query and returns matching results as an array of seq ids.
	 * @param searchQuery the search query to be used
	 * @return the seqIds for the matching documents
	 * @throws ExtendedException error getting the searchable or running the query
	 */
	private int[] queryDocs( Query searchQuery ) throws ExtendedException {
	    SearchableImpl searchable = null;
		SearchServiceImpl searchSvc = SearchServiceImpl.getInstance();
		try {
		    searchable = (SearchableImpl) searchSvc.getSearchable(null, this.collectionId);
			// The property is set on the caller's Query object and stays on it after the call.
			searchQuery.setProperty("eDiscoveryMode", "true");
			return searchable.searchForFlagging(searchQuery);
		} finally {
			if (searchable != null) {
			    try {
					// A failure to hand back the searchable is printed and dropped, so it cannot
					// replace the query result or the query's own exception.
					searchSvc.putSearchable(searchable);
				} catch (ExtendedException ee) {
					ee.printStackTrace();
					// ignore
				}
			}
		}
	}

	/**
	 * Gets a table from tag to the documents that have it.
	 * @return table from tag to documents - if an entry is missing for a tag it means that no document has that tag
	 * @throws ExtendedException error occurred accessing the folder tag structure
	 */
	public HashMap<Tag, List<String>> getAllUsedTags() throws ExtendedException {
		return TagUtils.getAllUsedTags();
	}


	// ConsistencyInterface implementation
	
	/**
	 * Not implemented yet - only prints a note.
	 * @param oldDataState the name of the file that has the last saved copy of the tag file 
	 */
	public void cleanupOldState(String oldDataState) {
		// TODO: TagManager cleanupOldState implement
		System.out.println("TBD ... fill out cleanupOldState");
	}

	/**
	 * Returns the current state of the tag manager (corresponding to the name of the tag list file)
	 * @return the tag file name
	 */
	public String getState() {
		// The name of the current tag file serves as this manager's consistency state.
		return this.currentDataFileName;
	}

	/**
	 * Take action(s) when the tag file is commited: makes it the current one and deletes the other versions
	 * @param newDataState the new file name to be used
	 */
	public void notifyCommited(String newDataState) {
		this.setToState(newDataState);
	}

	/**
	 * Take action(s) when the tag state is rolled back: makes the given file the current one and deletes the other versions
	 * @param backToDataState the name of the file that has the last saved copy of the tag file 
	 */
	public void notifyRollback(String backToDataState) {
		this.setToState(backToDataState);
	}

	/**
	 * Sets the tag manager to the specified state: marks this as the "current" tag file for this tag manager
	 * and deletes all other tag versions for the collection for this tag manager
	 * @param dataFileStateName the file name for the current state of the tag set
	 */
	private synchronized void setToState(String dataFileStateName) {
		// A null name leaves everything as is. The current name only deletes the other tags_*.xml
		// files. Another existing file becomes current, the others are deleted, and the cache is
		// dropped so the next read loads that file. A name with no file on disk is only reported,
		// and the current state is kept.
		if (dataFileStateName != null) {
			// if the specified file is already the current file only the other versions are deleted
			if (dataFileStateName.equals(this.currentDataFileName)) {
				FileUtils.deleteInDirectoryExcept(this.fDataDirectory, TagFilePrefix, TagFileSuffix, this.currentDataFileName);
			} else {
		        // if the file currently exists make it the current one
			    File stateFile = new File(this.fDataDirectory, dataFileStateName);
			    if (stateFile.exists()) {
				    FileUtils.deleteInDirectoryExcept(this.fDataDirectory, TagFilePrefix, TagFileSuffix, dataFileStateName);
			        this.currentDataFileName = dataFileStateName;
			        this.tagListCache = null;
			    } else {
			    	System.out.println("TagManagerImpl ask to set to state "+dataFileStateName+", but file" + stateFile.getAbsolutePath() + " does not exist.");
			    }
			}
		}
	}
	
	/**
	 * Initializes the tag state for the collection - if the suggested state file exists then make that the current one
	 * otherwise use a tag file found in the data directory
	 * @param suggestedState the current state to be used (null if nothing specified)
	 * @throws ExtendedException 
	 */
	private void initializeState(String suggestedState) throws ExtendedException {
		// if the specified state exists then it becomes the current tag file
		String state = null;
		// The starting file is chosen in this order: the name from the consistency manager if that
		// file exists, then the first tags_*.xml in the directory, then tags.xml. If none is found
		// an exception is thrown, so getTagManagerFor stores no manager.
		if (suggestedState != null) {
			File sf = new File(this.fDataDirectory, suggestedState);
			if (sf.exists()) {
				state = suggestedState;
			} else {
				// the file name from consistency is not found - guess what it should be
				state = guessState(this.fDataDirectory);
			}
		} else {
			// look for a file in the directory
			state = guessState(this.fDataDirectory);
		}
		// if no tag file found but there is a system tag file in the data directory then use that one
		if (state == null) {
			File sf = new File(this.fDataDirectory, SystemTagFileName);
			if (sf.exists()) {
				state = SystemTagFileName;
			}
		}
		// if a state has been found then set to that state - else this causes an error
		if (state != null) {
		    this.setToState(state);
		} else {
			Message msg = new Message("T0010E.CANNOT_FIND_TAG_FILE_FOR_COLLECTION", this.collectionId, this.fDataDirectory.getAbsolutePath());
			throw new ExtendedException(msg);
		}
	}
	
	/**
	 * Look for a file in the specified directory with the tag file naming convention
	 * @param fDataDirectory the directory to check
	 * @return the name of the first matching file, or null if no matching file is found
	 * @throws ExtendedException
	 */
	private String guessState(File fDataDirectory) throws ExtendedException {
		String firstFileFound = null;
		// File.list gives no guaranteed order, so when several tags_*.xml files exist, which one
		// is taken is arbitrary.
		String files[] = fDataDirectory.list(new FileFilter(TagFilePrefix, TagFileSuffix));
		if (files != null) {
			if (files.length > 0) {
				firstFileFound = files[0];
			}
		}
		return firstFileFound;
	}

	public void getSnycFileName(List<String> fList) {
		// add the file to be synched
		String fileFullName = buildDataFileName(this.fDataDirectory, this.currentDataFileName);
		// This is the full path of the current tag file, which changes on every write when the
		// name is not fixed.
		fList.add(fileFullName);
	}
}
