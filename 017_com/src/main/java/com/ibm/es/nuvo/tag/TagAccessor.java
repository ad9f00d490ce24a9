package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.analytics.db.DatabaseException;
import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.manager.TagStructureManager;

/**
 * This class encapsulates accessing the tag data for a collection.
 *
 */
public class TagAccessor {

    private FolderTagsTable tagStructure = null;
    private int [] tagArray = null;
    
    /**
     * This constructor is called to initialize the tag accessor for a
     * collection.
     * @param collectionName the name of the collection to access tags for.
     */
    public TagAccessor (String collectionName) throws ExtendedException {
        // Borrows a structure from the shared TagStructureManager. It must be given back through
        // close.
        tagStructure = TagStructureManager.getInstance().
            getStructureFor(collectionName);
    }

    /**
     * This is called to retrieve the tag array for a single sequence id.
     * @param seqId the sequence id of the document to access tags for.
     * @return the array of tag ids for the sequence id<br>
     * The returned array is reused for speed so if you want to keep
     * it, then you must make a copy.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(
        value = { "EI" }, 
        justification = "This is a class for speed, so ok to expose array")
    public int [] getTagsFor (int seqId) throws DatabaseException {
        
        // The previous array is passed back in for reuse, so a caller's earlier result can be
        // overwritten by this call.
        tagArray = tagStructure.getTagNumbers(seqId, tagArray);
        
        return tagArray;
    }
    
	/**
	 * Reads the tags for one document as a single long and does not touch the reused array.
	 */
	public long getTagsForDocumentAsLong(int seqId) throws DatabaseException {
		return tagStructure.getTagNumbersAsLong(seqId);
	}
    
    /**
     * Call this method when the tag accessor is no longer needed.
     */
    public void close () {
        if (tagStructure != null) {
            TagStructureManager.getInstance().returnStructure(tagStructure);
            // Clearing the field makes a second close do nothing, so the structure is returned
            // only once. Later reads through this accessor fail because the structure is gone.
            tagStructure = null;
        }
    }
}
