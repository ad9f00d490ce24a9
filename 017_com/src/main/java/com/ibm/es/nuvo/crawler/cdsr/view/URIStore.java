package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.helper.AdapterHelper;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;

/**
 * URIStore delete documents among documents which have been crawled.
 * it holds the set of uri hashes of documents to be deleted
 */
public class URIStore  {

	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program " +
	"Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. " +
	"All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of its " +
	"trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Stays null until createListForDelete runs; commitURI, getIteratorForDeletedDocumentList and
	 * numberOfRemainedURIs throw NullPointerException before that.
	 */
	Set<Long> currentDeleteList;
	ViewMetadataStore store;
	
	public URIStore(ViewMetadataStore store) {
		this.store = store;
		currentDeleteList = null;
	}
	
	
	/**
	 * Load the uris of the folder specified as candidates for deletion
	 * @param folderHash folder hash code
	 */
	public void createListForDelete(Long folderHash) throws MetadataStoreException {
		
		currentDeleteList = store.loadURIs(folderHash);
	}
	
	/**
	 * upsert uri information (code, date etc) into the store
	 * and log a document error if the code is not success
	 * @param uriInfo crawleInfo of a uri
	 * @throws ExtendedException 
	 */
	public void addURI(URIInfo uriInfo) throws ExtendedException {
		// The flag makes the upsert run exactly once, before any error logging, so a store failure
		// throws before anything is logged.
		boolean addToDeleteList = true;
		int errorCode = uriInfo.getCode();
		if(errorCode != URIInfo.CODE_SUCCESS) {
			if(addToDeleteList) {
				upsert(uriInfo);
				addToDeleteList = false;
			}
			// Errors are logged only when a collection id is set; the message includes the
			// internal ID when one is known.
			if( AdapterHelper.getCollectionId() != null ) {
				String internalID = uriInfo.getInternalID();
				if(internalID == null) {
					Message message = new Message("C5311E.RAL_CANNOT_INDEX_DOCUMENT=", uriInfo.getUri());
					ExtendedException ee = new ExtendedException(message, uriInfo.getErrorCause());
					AuditLogManager.logDocumentError(uriInfo.getUri(), AdapterHelper.getCollectionId(), ee);
				}else {
					Message message = new Message("C5312E.RAL_CANNOT_INDEX_DOCUMENT_WITH_ID", uriInfo.getUri(), internalID);
					ExtendedException ee = new ExtendedException(message, uriInfo.getErrorCause());
					AuditLogManager.logDocumentError(uriInfo.getUri(), AdapterHelper.getCollectionId(), ee);
				}
			}
		}
			
		if(addToDeleteList)
			upsert(uriInfo);
	}
	
	/**
	 * remove uriHash from delete list
	 * and check whether the uri still exists in a committed folder
	 * @return delete it or not
	 */
	public boolean commitURI(Long uriHash, Long[] folderHashes) throws MetadataStoreException {
		
		// The hash leaves the list even when this method goes on to return true.
		currentDeleteList.remove(uriHash);
		
		// With no folders to check, the uri is always reported for deletion without asking the
		// store.
		if(folderHashes.length == 0)
			return true;
		
		return !store.isExistWithCommitedFodler(uriHash,folderHashes);
	}
	
	/**
	 * check whether existing in commited list
	 * for uri that could not be cawled in current cycle
	 * if a uri is in repository, it should be checked whether it is in commited folder
	 */
	public boolean isExistInCommittedFolders(Long uriHash, Long[] folderHashes) throws MetadataStoreException {
		// With no folders to check, the uri never counts as present.
		if(folderHashes.length == 0)
			return false;
		return store.stillExistInCommitedFodler(uriHash, folderHashes);
	}
	
	
	/**
	 * @return iterator of uri hashes of deleted documents
	 */
	public Iterator<Long> getIteratorForDeletedDocumentList() throws MetadataStoreException {
		store.initializeDeletedSearcher();
		return currentDeleteList.iterator();
	}

	
	/**
	 * upsert a crawled uri into the store
	 */
	private void upsert(URIInfo uriInfo) throws MetadataStoreException {
		store.updateURIInfo(uriInfo);
	}
	
	
	
	/**
	 * delete uri information from CDSR and return uri
	 * @param uriHash
	 * @param folderHash
	 */
	public String deleteURIfromCDSR(Long uriHash,Long folderHash) throws MetadataStoreException {
		// The key is the uri hash followed by the folder hash, e.g. 7 and 5 give "75".
		String key = uriHash + String.valueOf(folderHash);
		String uri = store.getURIString(key);
		store.deleteURIInfo(key);
	
		return uri;
	}

	public Long getURIHashFromStroe(Document doc) {
		Field f = null;
		Long hash = null;
		f = doc.getField(URIInfo.FIELD_TYPE.uriHash.toString());
		if(f != null) {
			// Throws NumberFormatException if the stored value is not numeric; a missing field
			// yields null.
			hash = new Long(f.stringValue());
		}
		return hash;
	}
	
	
	/**
	 * All  URIInfo for which code is errorCod will be return;
	 */
	public List<URIInfo> getErrorUris(int errorCode) {
		return store.getErrorUris(errorCode);
	}
	   /**
     * flush repository cdsr
     */
    public void flushRepository() throws CorruptIndexException, IOException {
    	store.flushRepository();
    }

    public void commitRepository() throws CorruptIndexException, IOException {
    	// Pending changes are flushed before the commit.
    	store.flushRepository();
    	store.commitRepository();
    }

	
	/**
	 * get number of uris that should be validated at commit 
	 */
	public long numberOfRemainedURIs() {
		// Counts the loaded uris that commitURI has not yet removed.
		return currentDeleteList.size();
	}
}
