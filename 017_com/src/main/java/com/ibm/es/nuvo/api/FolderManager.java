package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.UpdateConflictException;
import com.ibm.es.nuvo.util.Tree;

/**
 * The interface for manipulating folders and subfolders.
 * @see Folder
 * 
 */
public interface FolderManager {
	/**
	 * The single-argument removeFolder requires the folder to have no subfolders. The two-argument
	 * form either moves the subfolders up to the grandparent or removes them too. Both forms do
	 * nothing for a null folder. updateFolder throws UpdateConflictException if the folder changed
	 * after the last updateFolder or getSubtree call that returned it, so read a folder through
	 * one of those before updating it. The Tree from getSubtree may be cached and regenerated
	 * after an update, so call getSubtree again after updating to see current folder data.
	 */
	static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Create a new empty folder with the given name as a subfolder of
     * the given folder.
     * @param name the name to give the new folder
     * @param parent the parent Folder to which to add the new folder
     * @throws ExtendedException
     */
    public Folder createFolder(String name, Folder parent) throws ExtendedException;
    
    /**
     * Remove the given folder from the system. The folder MUST not
     * contain any subfolders. Nothing happens if the given folder
     * is null.
     * @param fmd the folder to remove
     * @throws ExtendedException
     */
    public void removeFolder(Folder fmd) throws ExtendedException;
    
    /**
     * Remove the given folder and all of its subfolders from the system.
     * Nothing happens if the given folder is null.
     * @param fmd the FolderMetadata of the folder to remove
     * @param keepSubfolders true to keep the subfolders and move
     * them up into their grandparent; false to remove including all
     * subfolders
     * @throws ExtendedException
     */
    public void removeFolder(Folder fmd, boolean keepSubfolders) throws ExtendedException;
    
    /**
     * Move the given folder to be a subfolder of the given
     * destination parent folder.
     * @param folder the folder to move to destination
     * @param destination the new parent folder to which to add folder as a
     * subfolder
     * @throws ExtendedException
     */
    public void moveFolder(Folder folder, Folder destination) throws ExtendedException;

    /**
     * Return the root folder.
     * @return the root folder
     * @throws ExtendedException
     */
    public Folder getRootFolder() throws ExtendedException;
    
    /**
     * Return the unassigned folder.
     * @return the unassigned folder
     * @throws ExtendedException
     */
    public Folder getUnassignedFolder() throws ExtendedException;
    
    /**
     * Return the trash folder.
     * @return the trash folder
     * @throws ExtendedException
     */
    public Folder getTrashFolder() throws ExtendedException;
    
    /**
     * Update the given folder in the system.
     * @param folder the Folder to update in the system
     * @throws ExtendedException
     * @throws UpdateConflictException thrown if the given folder has been modified in the system
     * since the last updateFolder() or getSubTree() call that contained it.
     */
    public void updateFolder(Folder folder) throws ExtendedException, UpdateConflictException;

    /**
     * Tree is a dependent type, it may be internally cached and re-generated when an update occurs
     * therefore it may be necessary to call getSubtree on subfolders to make sure folders contain most recent
     * data after an update call
     * @param folder the folder from which to compute the subtree
     * @return the Tree of all Folders under (and including) the
     * given folder.
     */
    public Tree getSubtree(Folder folder) throws ExtendedException;


    /**
     * Discard the collection configuration held by this manager.
     */
    public void forgetCollectionConfig() throws ExtendedException;
}
