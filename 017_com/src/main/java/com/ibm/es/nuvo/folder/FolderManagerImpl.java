package com.ibm.es.nuvo.folder;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.analytics.db.FoldersTable;
import com.ibm.es.nuvo.api.Folder;
import com.ibm.es.nuvo.api.FolderManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.common.UpdateConflictException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.Tree;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * There is one instance per collection id, obtained through getFolderManagerFor. The folder table
 * and folder data are loaded on first use and dropped by forgetCollectionConfig.
 */
public class FolderManagerImpl implements FolderManager 
{
	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";	

	/**
	 * Parent id used only for the root folder when a default table is built.
	 */
	protected final static int ROOT_PARENT_FOLDERID = 0;
    
   	/**
   	 * These file names are resolved inside the collection's tag index directory by buildFilePath.
   	 */
   	protected final static String FolderTableFileName = "folderTable";
    
    protected final static String FolderDataFileName = "folderData.xml";
    
    /**
     * The root folder is named this prefix followed by the collection id, e.g. id "c1" gives
     * "Casec1".
     */
    protected final static String CASE_FOLDER_PREFIX = "Case";
   	
    protected final static String UNASSIGNED_FOLDER_NAME = "Unassigned";
    
    protected final static String TRASH_FOLDER_NAME = "Trash";

    // Containing collecion Id
    private String mCollectionId = null;

    // Need the folder table file and the folder data file.
    private File mFolderTableFile = null;
    private FoldersTable mFolderTable = null;
    private File mFolderDataFile = null;
    private FolderData mFolderData = null;
    
    /**
     * Only create, remove, move and update check this flag; the read methods do not.
     */
    private boolean shutdown = false;
            
    // folder managers live for the life of a collection config.
    // maintain a table by collection name so that we ensure that these never go away
    // when removing the mapping the memory must be freed
    private static Hashtable<String, FolderManagerImpl> managers = new Hashtable<String, FolderManagerImpl>();
    
    /**
     * @return FolderManagerImpl the folder manager associated with the collection Id. 
     */
    public static FolderManagerImpl getFolderManagerFor(String collectionId) 
    {
    	// first do an unsynchronized get to see if we already have a folder manager for this collection
    	FolderManagerImpl folderMgr = managers.get(collectionId);
    	// Hashtable makes the first get thread-safe. The second get, under the lock, keeps two
    	// callers from each creating a manager for the same id.
    	if (folderMgr == null) 
    	{
    		// we didn't get one, so sync up and create it (make sure we don't end up with two different instances)
    		synchronized (managers)
    		{
    			// try again in the synchronized block
    			folderMgr = managers.get(collectionId);
    			if (folderMgr == null)
    			{
    				// create a new folder manager and place in the table
    				folderMgr = new FolderManagerImpl(collectionId);
    				// A manager created during system shutdown is shut down before it is
    				// published, so it rejects changes from the start.
    				if (GlobalSystem.getSingleInstance().isShutdownInProgress())
    					folderMgr.shutdown();
    				managers.put(collectionId, folderMgr);
    			}
    		}
    	}
    	
    	return folderMgr;
    }
    
    /**
     * Private constructor to package folder table and folder data objects.
     * Construction and initialization of these objects is deferred to various operations of this class
     */
    private FolderManagerImpl(String collectionId)
    {
    	mCollectionId = collectionId;
    }
        
    /**
     * Shut down all folder managers so that their folder tables are flushed.
     */
    public static void shutdownAllMgrs() 
    {
    	// go through all of the managers and shut them down.
    	synchronized (managers)
    	{
    		// Hashtable methods lock on the table itself, so holding its monitor keeps managers
    		// from being added or removed during iteration.
    		Iterator<FolderManagerImpl> iter = managers.values().iterator();
    		while (iter.hasNext())
    		{
    			iter.next().shutdown();
    		}
    	}
    }
    
    /**
     * Remove the folder manager of the given collection.
     */
    public static void removeMgrFor(String collectionId) 
    {
    	synchronized (managers)
    	{
        	// The manager is dropped without being shut down, so its table is not flushed here.
        	managers.remove(collectionId);
    	}
    }
    
    /**
     * Free all folder managers.
     */
    public static void freeAllManagers() 
    {
    	synchronized (managers)
    	{
        	// Clears without flushing; shutdownAllMgrs is the call that flushes.
        	managers.clear();
    	}
    }
    
   /**
     * Retrieve the folderName and returns a Folder reference.
     * @param folderId - Folder identifier
     * @return Folder 
     * @throws ExtendedException
     */
	private synchronized Folder getFolder( int folderId ) throws ExtendedException
	{
    	// Requires loadFolderData to have run, since mFolderTable is null until then.
    	String folderName = mFolderTable.getFolderName( folderId );
    	return new FolderImpl( folderName, folderId );
    }
	
	/**
	 * Create the folder in the folder table and return a reference to it.   
	 * @param folderName - Name of the folder in String
	 * @param folder - parentFolder to index the folder in the folder table.
	 * @return the created folder
	 * @throws ExtendedException 
	 */
	public synchronized Folder createFolder(String folderName, Folder folder ) throws ExtendedException
	{
        if (shutdown)
        {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        // Load the folder data
        loadFolderData();
   
        // Null and empty names are rejected below.
        int folderid = -1;
        
        // Convert Folder Object to Folder ID
        // if no Folder passed in assign to root
        int parentid = this.mFolderData.getRootFolderId();
        
        // Check if the passed in string is null/blank
        if( folderName != null && folderName.length() > 0 )
        {
            // Without a parent folder, the root id read above is used.
            if( null != folder )
            	parentid = folder.getId();
            
            // Check if the parent folder already has a folder of this name
            int childrenCount = mFolderTable.getChildrenCount( parentid );
            // Names must be unique only among siblings, and the match is case-sensitive, so "a"
            // and "A" can coexist.
            if( childrenCount > 0 )
            {
                int childrenIds[] = mFolderTable.getChildrenIds( parentid );
                for( int i=0; i < childrenIds.length; i++ )
                {
                	String existingFolderName = mFolderTable.getFolderName( childrenIds[i] );
                	if( folderName.equals( existingFolderName ) )
                        throw new ExtendedException( "Folder " + ( null != folder ? folder.getName() : mFolderTable.getFolderName( parentid ) ) + " already has a subfolder named " + folderName );
                }
            }
            
            folderid = this.mFolderTable.createFolder(folderName, parentid);
    		// The returned folder carries the name as stored in the table.
    		return getFolder( folderid );
        }
        else
            //throw exception for the empty strings
           	throw new ExtendedException( "Folder name cannot be empty." );
	}
	
	/**
	 * Retrieve the root folder of the collection in the DB.  
	 */
	public synchronized Folder getRootFolder() throws ExtendedException
	{
		// Load folder data
		loadFolderData();
		
		int rootFolderId = mFolderData.getRootFolderId();
		
		return getFolder( rootFolderId );
	}
	
	/**
	 * Retrieve the Unassigned folder of the collection in the DB. 
	 */
	public synchronized Folder getUnassignedFolder() throws ExtendedException
	{
		// Load folder data
		loadFolderData();
		
		int unassignedFolderId = this.mFolderData.getUnassignedFolderId();
		
		return getFolder( unassignedFolderId );
	}
	
	/**
	 * Retrieve the Trash folder of the collection in the DB. 
	 */
	public synchronized Folder getTrashFolder() throws ExtendedException
	{
		// Load folder data
		loadFolderData();
		
		int trashFolderId = this.mFolderData.getTrashFolderId();
		
		return getFolder( trashFolderId );
	}
	
	/**
	 * Return true if the folder id is a reserved folder like root , unassigned and trash.
	 * 
	 * @param folder
	 * @return boolean
	 */
	private boolean isReservedFolder( Folder folder ) throws ExtendedException
	{
		int folderId = folder.getId();
		
		// Compares ids only; callers must have loaded folder data first, or mFolderData is null.
		if( folderId == mFolderData.getTrashFolderId() )
			return true;
		else if( folderId == mFolderData.getUnassignedFolderId() )
			return true;
		else if( folderId == mFolderData.getRootFolderId() )
			return true;
		else
			return false;
	}

	/**
	 * Return true if folderId is ancestorId itself or one of its descendants.
	 */
	private boolean isDescendant( int ancestorId, int folderId ) throws ExtendedException
	{
		if( ancestorId == folderId )
			return true;
		int[] childIds = mFolderTable.getChildrenIds( ancestorId );
		if( null != childIds )
		{
			for( int i=0; i < childIds.length; i++ )
			{
				if( isDescendant( childIds[i], folderId ) )
					return true;
			}
		}
		return false;
	}

	/**
	 * Remove the folder. Pre requisite that the folder should get deleted is NOT a parent folder.   
	 */
	public synchronized void removeFolder( Folder folder ) throws ExtendedException
	{
        // The shutdown check comes before the null check, so a null folder still throws after
        // shutdown.
        if (shutdown)
        {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
        // Check for null and return without any exception.
		if( null == folder )
			return;
        
        // Load folder data
        loadFolderData();
        
        // Check whether the folder is not a reserved folder.
		if( isReservedFolder( folder ) )
			throw new ExtendedException("Folder " + folder.getName() + " is reserved and cannot be deleted." );
        
		// Only a folder with no subfolders is removed here; the recursive overload deletes
		// descendants first.
		int folderId = folder.getId();
		
		// If the children count is non zero return saying the folder cannot be deleted.
        int count= mFolderTable.getChildrenCount( folderId );
        if ( count > 0 )
        {
            throw new ExtendedException("Folder " + folder.getName() + " cannot be deleted because it has subfolders." );
        }
        
        mFolderTable.deleteFolder(folderId);
	}

	/**
	 * Remove the folder. This supports the recursive deletion of the folders and their subfolders.  
	 */
	public synchronized void removeFolder( Folder id, boolean recursively )	throws ExtendedException 
	{
        if (shutdown)
        {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
		// With recursively false, this uses the single-folder removal along with its
		// reserved-folder and subfolder checks.
		if( !recursively )
		{
			removeFolder( id );
		}
		else
		{
			// Load folder data
			loadFolderData();
			
			if( isReservedFolder( id ) )
				throw new ExtendedException("Folder " + id.getName() + " is reserved and cannot be deleted." );
			
			int deleteId = id.getId();
			
			// Fetch the children folders.
	        int count= mFolderTable.getChildrenCount( deleteId );
	        // Depth-first: each child's whole subtree is deleted before this folder. Each
	        // recursive call repeats the shutdown check.
	        if ( count > 0 )
	        {
	            int[] childrenIds = mFolderTable.getChildrenIds( deleteId );
	            for( int i=0; i < childrenIds.length; i++ )
	            {
	            	int childId = childrenIds[i];
	            	String childFolderName = mFolderTable.getFolderName( childId );
	            	Folder child = new FolderImpl( childFolderName, childId );
	            	
	            	// Remove the children of each of these.
	            	removeFolder( child, true );
	            }
	        }
	        
	        mFolderTable.deleteFolder( deleteId );
		}
	}

	/**
	 * Move the folder to another parent.
	 */
	public synchronized void moveFolder( Folder folderId, Folder newParentId ) throws ExtendedException 
	{
        if (shutdown)
        {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
        // Load folder data
        loadFolderData();
        
        // Check both the folders are not reserved.
		if( isReservedFolder( folderId ) )
			throw new ExtendedException("Folder " + folderId.getName() + " is reserved and cannot be moved." );
		
		// Only the folder's parent id changes, and its subfolders move along with it.
		if( isReservedFolder( newParentId ) )
			throw new ExtendedException("Folder " + folderId.getName() + 
										" cannot be moved under folder " + newParentId.getName() +
										" . Folder " + newParentId.getName() + "is a reserved folder.");
		
		if( isDescendant( folderId.getId(), newParentId.getId() ) )
			throw new ExtendedException("Folder " + folderId.getName() + 
										" cannot be moved under its own subfolder " + newParentId.getName() + ".");
		
		// Reassign the parent Id.
		mFolderTable.setParentFolderId( folderId.getId(), newParentId.getId() );
	}

	/**
	 *	Recursively get the subtree for the folderId.
	 */
	public synchronized Tree getSubtree( Folder id ) throws ExtendedException 
	{
		if( null == id )
			return null;
		
		// Load the folder data.
		loadFolderData();
		
		int parentFolderId = id.getId();
		
		// Get the subtree.
		return getSubtree( parentFolderId );
	}

	/**
	 * Builds the subtree rooted at the given folder, including all of its descendants.
	 * If no children exist for the given folder, the tree holds only that folder.
	 * 
	 * @param id
	 * @return the subtree
	 * @throws ExtendedException
	 */
	private synchronized Tree getSubtree( int id ) throws ExtendedException
	{
		// A leaf may yield null or an empty array; both give a single-node tree. Recursion depth
		// equals folder nesting depth.
		int[] childid = mFolderTable.getChildrenIds( id );
		
		Folder folderObject = getFolder( id );
		
		Tree t1 = new Tree( folderObject );
		if( null != childid ) // Check for zero children.
		{
			if( childid.length > 0 ) // Check for the children size.
			{
				for( int i=0; i < childid.length; i++ )
				{
					Tree t2 = getSubtree( childid[i] );
					t1.addChild( t2 );
				}
			}
		}
		
		return t1;
	}

	/**
	 * Set the folder name.
	 */
	public synchronized void updateFolder( Folder folder ) throws ExtendedException, UpdateConflictException 
	{
        if (shutdown)
        {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
        // Check for null and return without any exception.
		if( null == folder )
			return;
		
        // Load folder data
        loadFolderData();
        
        // Get the existing Folder Name.
		int folderid = folder.getId();
		String existingFolderName = mFolderTable.getFolderName( folderid );
		
		// Restrict name change for the reserved folders.
		if( isReservedFolder( folder ) )
			throw new ExtendedException( "Folder name cannot be changed because it is a reserved folder." );
		
		// Change the folder name only if it is changed.
        String newName = folder.getName();
		// An unchanged name skips the table write.
		if (!existingFolderName.equals(newName))
		{
			mFolderTable.setFolderName(folderid, newName);
		}
	}
	
	/**
	 * Flush and close the folder table and forget the loaded folder data.
	 */
	public synchronized void forgetCollectionConfig() throws ExtendedException 
	{
		// Flush and close the folders Table.
		if (mFolderTable != null) {
			// Flush before close so pending changes reach the file.
			mFolderTable.flush();
			mFolderTable.close();
 		}
		
		// Reset all the parameters
    	mFolderTableFile = null;
    	// Nulling the file fields makes the next loadFolderData read both files from disk again.
    	mFolderTable = null;
    	mFolderDataFile = null;
    	mFolderData = null;
	}
	

    /**
     * Handle the need to shutdown this manager.
     */
    public synchronized void shutdown()
    {
        try
        {
            // A flush failure is logged and the flag is still set, so shutdown never throws.
            forgetCollectionConfig();
        }
        catch(ExtendedException e)
        {
            Loggers.logger.log(e);
        }

        shutdown = true;
    }
    
    /** Method to build the Tags Index absolute file path.
    *
    * @param fileName - File name which you wanna create inside the tag index directory.
    * @param config - Collection Configuration.
    * @return - absolute path to the file.
    */
   private static String buildFilePath( String fileName, CollectionConfiguration config )
   {
       // For example, a tag index path "/idx/tag" and "folderData.xml" give
       // "/idx/tag/folderData.xml" where the separator is '/'.
       return config.getIndexPath(IndexDescriptor.IndexType.Tag) + File.separator + fileName;
   }

   /** Method to generate the default folder table contents.
    *
    * @param config - Collection Configuration.
    * @throws ExtendedException - incase of any error.
    */
   public static void generateDefaultFolderTable( CollectionConfiguration config ) 
   throws ExtendedException 
   {
       // Folders Table file.
       File mFolderTableFile = null;
       
       // Folders Table object.
       FoldersTable mFolderTable = null;
       
       // Folder data file.
       File mFolderDataFile = null;
       
       // Folder data object.
       FolderData mFolderData = null;
       
       // Existing files are deleted first, so this replaces all folders of the collection. The
       // table is written and closed before folderData.xml records its ids.
       try
       {
           // Create the folders table folder.
           mFolderTableFile = new File( buildFilePath( FolderTableFileName, config ) );
           
           // Delete folder table file if exists.
           if( mFolderTableFile.exists() )
        	   FileUtils.deleteFile( mFolderTableFile.getAbsolutePath() );
           
           // Create the folders Table folder.
           mFolderTable = new FoldersTable(mFolderTableFile);
           
           // Create the root folder
           int parentId = FolderManagerImpl.ROOT_PARENT_FOLDERID;
           String rootFolderName = FolderManagerImpl.CASE_FOLDER_PREFIX + config.getId();
           
           // Replaces the placeholder with the new root's id, which then becomes the parent of
           // Unassigned and Trash.
           parentId = mFolderTable.createFolder(rootFolderName, ROOT_PARENT_FOLDERID);
           
           // Unassigned Folder
           String unassignedFolderName = FolderManagerImpl.UNASSIGNED_FOLDER_NAME;
           int unassignedFolderId = mFolderTable.createFolder( unassignedFolderName, parentId);
           
           // Trash
           String trashFolderName = FolderManagerImpl.TRASH_FOLDER_NAME;
           int trashFolderId = mFolderTable.createFolder( trashFolderName, parentId);
           
           // Close and flush the table
           mFolderTable.flush();
           mFolderTable.close();
           
           // Create the folderData.xml file.
           mFolderDataFile = new File( buildFilePath( FolderDataFileName, config ) );

           // Delete the file if exists. 
           if( mFolderDataFile.exists() )
        	   FileUtils.deleteFile( mFolderDataFile.getAbsolutePath() );
           
           // Create the folder data.
           mFolderData = new FolderData();
           
	        // Caution: FolderData.setRootFolderId takes a string as argument.
	        // Hence converted the integer value to String.
	        mFolderData.setRootFolderId( Integer.toString( parentId ) ); 
	        mFolderData.setUnassignedFolderId( Integer.toString( unassignedFolderId ) );
	        mFolderData.setTrashFolderId( Integer.toString( trashFolderId ) );
        
            // Flush the folder data.
            mFolderData.writeTo( mFolderDataFile.getAbsolutePath() );
       }
       catch(IOException | ExtendedException e)
       {
           // Clean up the most recently created file.
           try
           {
        	   // Once mFolderDataFile is assigned, only that file is deleted and the table file
        	   // stays.
        	   if( null != mFolderDataFile )
        		   FileUtils.deleteFile(mFolderDataFile.getAbsolutePath());
        	   else if( null != mFolderTableFile )
        		   FileUtils.deleteFile(mFolderTableFile.getAbsolutePath());
           }
           catch( ExtendedException exp )
           {
        	   // Log the exception
        	   Loggers.logger.log(exp);
           }
           
           // re-throws the same exception in error case.
           throw e instanceof ExtendedException ? (ExtendedException) e : new ExtendedException( e );
       }
   }

    /*
     * This will read the initial folderTable and folderDataFiles if 
     * they are not read.
     */
    private synchronized void loadFolderData() throws ExtendedException
    {
		// Get the Collection Config
		CollectionConfiguration config = ConfigurationManager.getConfigurationManager().getCollection( mCollectionId );
    	
        // Load Folder Table first.
        if( null == mFolderTableFile )
        {
            // Create the object for folders Table file. 
            String folderTableFileName = FolderTableFileName;
            // Each file is loaded at most once and kept until forgetCollectionConfig.
            File folderTableFile = new File( buildFilePath( folderTableFileName, config ) );
            
            // Expects the table already created by generateDefaultFolderTable.
            mFolderTable = FoldersTable.load( folderTableFile );
            mFolderTableFile = folderTableFile;
        }
        
        // Load Folder Data
        if( null == mFolderDataFile )
        {
            // Create the object for folder data file. 
        	String folderDataXMLFile = FolderDataFileName;
        	File folderDataFile = new File( buildFilePath( folderDataXMLFile, config ) );
        	
        	try {
				// A missing folderData.xml is turned into an ExtendedException.
				mFolderData = FolderData.loadFrom( folderDataFile.getAbsolutePath() );
			} catch (FileNotFoundException e) {
	            throw new ExtendedException( e );
			}
        	mFolderDataFile = folderDataFile;
        }
    }
}
