package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.UpdateConflictException;

import java.util.List;

/**
 * Provides methods for manipulating tags.
 * 
 * 
 */
public interface TagManager {
    /**
     * getTagByName and getTagForUpdate return null for an unknown tag. removeTag does nothing for
     * an unknown tag, and createTag leaves an existing tag in place. A tag's id cannot be changed
     * by updateTag; it selects the tag to update. The long returned by getTagsForDocument is the
     * document's tag version, which is what setTagsOnDocuments and clearTagsOnDocuments expect in
     * docVersions at the same index. For example, docIds {5, 9} need docVersions {3, 7} in that
     * order, and arrays of different lengths throw IllegalArgumentException. The returned array
     * need not hold exactly one entry per docId, so do not index it by docId position. Both modify
     * methods require at least one of tagsToAdd and tagsToRemove to be non-empty, and the two
     * lists may share no tag names, otherwise IllegalArgumentException is thrown. A tag already in
     * the requested state is left unchanged. Note the differing parameter order: ActionContext
     * comes last in the set and clear methods but before the tag lists in the modify methods.
     */
    static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Get the tags for this collection.
     * @param includeSystemTags true to include system tags
     * @return a List of Tags for this service.
     * @throws ExtendedException
     */
    public List<Tag> getTags(boolean includeSystemTags) throws ExtendedException;
    
    /**
     * Get the tag for the given given tagId.
     * @param tagId the id of the tag to get.
     * @return the Tag with the given tagId. If
     * no such tag exists, return null.
     * @throws ExtendedException
     */
    public Tag getTagByName(String tagId) throws ExtendedException;
    
    /**
     * Ensure that a tag with the given name, description and category exists, creating
     * it if it doesn't already.
     * @param name the name of the tag.
     * @param description the description to give the tag.
     * @param category the category assigned to the tag. The tag can
     * only be assigned to documents in this category.
     * @param ac the ActionContext in which this Tag was created.
     * @throws ExtendedException 
     */
    public void createTag(String name, String description, String category, ActionContext ac)
        throws ExtendedException;
    
    /**
     * Remove the tag with the given name. Does nothing if
     * the given tag does not exist.
     * @param name the name of the tag to remove
     * @param ac the ActionContext in which this Tag was removed.
     * @throws ExtendedException
     */
    public void removeTag(String name, ActionContext ac) throws ExtendedException;
    
    /**
     * Get the Tag with the given name as an UpdateableTag.
     * @param name the name of the tag to get
     * @return the UpdateableTag for the Tag with the given name,
     * or null if no such tag exists.
     * @throws ExtendedException
     */
    public UpdateableTag getTagForUpdate(String name) throws ExtendedException;
    
    /**
     * Change the description and (visual) displayable name of the given tag.
     * TheID of a tag (the name passed at construction) cannot be changed
     * and is used as the target to update.
     * @param utag a TagProperties object containing the information to use
     * to update the tag with the same id.
     * @param ac the ActionContext in which the Tag was updated.
     * @throws ExtendedException
     * @throws UpdateConflictException thrown if the given Tag has been modified in the system
     * since the last getTagForUpdate() call for it.
     */
    public void updateTag(UpdateableTag utag, ActionContext ac) throws ExtendedException, UpdateConflictException;
    
    /**
     * For the document with the given docId, return the set of internal
     * tag ids of the tags that are asserted on the given document.
     * @param docId the id of the document
     * @param result a list to fill with the tags asserted on
     * the given document
     * @return the version of the tag stored on this document
     * @throws ExtendedException
     */
    public long getTagsForDocument(int docId, List<Tag> result) throws ExtendedException;
    
    /**
     * Assign all of the given tags to all of the given documents
     * most recently noted to have the corresponding given versions
     * (in the same order). This method also sets the lastIndexed
     * time of the each document to the current time.
     * If, for any particular document, no tag is updated, that document's
     * last updated time is set to the given timestamp.
     * @param docIds the ids of the document being tagged
     * @param docVersions the versions of the tag, in corresponding order
     * @param tags the list of tags to assign to the documents
     * @param ac the ActionContext in which this assignment was made.
     * @return the array of new tag versions for the documents
     * that were updated, containing a value for every element in the
     * given docIds array  This array will not necessarily have
     * just one entry for each docId in the given docIds array.
     * @throws ExtendedException
     * @throws IllegalArgumentException if docIds and docVersions differ in length
     * @throws UpdateConflictException
     */
    public long[] setTagsOnDocuments(int[] docIds, long[] docVersions,
        List<Tag> tags, ActionContext ac)
        throws ExtendedException, UpdateConflictException;
    
    /**
     * Remove all of the given tags from all of the given documents,
     * most recently noted to have the corresponding given versions
     * (in the same order).
     * If, for any particular document, no tag is updated, that document's
     * last updated time is set to the given timestamp.
     * @param docIds the ids of the document being tagged
     * @param docVersions the versions of the tag, in corresponding order
     * @param tags the list of tags to remove from the documents
     * @param ac the ActionContext in which this way made are made.
     * @return the array of new tag versions for the documents
     * that were updated, containing a value for every element in the
     * given docIds array. This array will not necessarily have
     * just one entry for each docId in the given docIds array.
     * @throws ExtendedException
     * @throws IllegalArgumentException if docIds and docVersions differ in length
     * @throws UpdateConflictException
     */
    public long[] clearTagsOnDocuments(int[] docIds, long[] docVersions,
        List<Tag> tags, ActionContext ac)
        throws ExtendedException, UpdateConflictException;
    
    /**
     * Set, unset, or keep (unchanged) all tags on the documents matching
     * the given query depending on the contents of the given tagsToAdd
     * and tagsToRemove TagMaps.  For each tag in tagsToAdd, that tag is
     * asserted for each such document unless it is currently asserted
     * for that document.  For each tag in tagsToRemove, that tag is
     * cleared for each such document, unless it is currently unset for
     * that document.  For tags that are neither in tagsToAdd or
     * tagsToRemove, the assertion or removal status on each document
     * matching query remains unchanged.
     * If, for any particular document, no tag is updated, that document's
     * last updated time is set to the given timestamp.
     * @param tagsToAdd the map of tags to assert on each such document;
     * the TagProperty objects in this map must contain the tag to assert;
     * cannot be null or empty
     * @param tagsToRemove the map of tags to unset on each such document;
     * the TagProperty objects in this map must contain the tag to remove;
     * cannot be null or empty
     * @param query the query identifying the documents to operate on
     * @throws ExtendedException
     * @throws IllegalArgumentException if both tagsToAdd and tagsToRemove are null/empty,
     * or they share any names in common
     */
    public void modifyTagsByQuery(Query query, ActionContext ac,
        List<Tag> tagsToAdd, List<Tag> tagsToRemove)
        throws ExtendedException;
    

    /**
     * Set, unset, or keep (unchanged) all tags on the documents with the list of doc IDs 
     * depending on the contents of the given tagsToAdd and tagsToRemove TagMaps. For each
     * tag in tagsToAdd, the tag is asserted for each such document unless it is currently
     * asserted for that document. For each tag in tagsToRemove, that tag is cleared for
     * each such document, unless it is currently unset for that document.  For tags that
     * are neither in tagsToAdd or tagsToRemove, the assertion or removal status on each
     * document matching query remains unchanged.
     * If, for any particular document, no tag is updated, that document's last updated time
     * is set to the given timestamp.
     * @param docIds the doc IDs of the documents being tagged
     * @param docVersions the versions of the tags
     * @param ac ActionContext in which this way made are made
     * @param tagsToAdd the map of tags to assert on each such document
     * @param tagsToRemove the map of tags to unset on each such document.
     * @throws ExtendedException
     * @throws IllegalArgumentException if both tagsToAdd and tagsToRemove are null/empty,
     * or they share any names in common
     */
    public void modifyTagsByDocument(int[] docIds, long[] docVersions, ActionContext ac, 
            List<Tag> tagsToAdd, List<Tag> tagsToRemove)
            throws ExtendedException; 

}
