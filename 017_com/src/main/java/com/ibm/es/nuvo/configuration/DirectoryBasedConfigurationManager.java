package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Abstract base class providing mechanisms required for any configuration
 * manager operating against a directory-based configuration storage.
 * This class works against one directory per configuration object.
 *
 * This class minimally supports directories across a single base location.
 */
public abstract class DirectoryBasedConfigurationManager extends
        BaseConfigurationManager {

    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";

    /**
     * Returns a name for the object related to the file provided.
     * This implementation uses the name of the file.
     * @param file File representing the directory for the object
     * @return the name of the object
     */
    protected String generateIdFromFile(File file)
    {
        // The id equals the directory name, so ids must be valid directory names;
        // createConfigDirctory checks this.
        return file.getName();
    }

    /**
     * This method is exposed to provide a simple way for the higher level
     * collection managers to know where to find all of the collections
     * being managed.
     * @return Path to the base location for collections being managed by
     * this configuration manager
     */
    abstract protected String getBaseDirectory();

    /**
     * Returns a fully-qualified directory name based on the id provided.
     * Since this is mechanism is collection bases (all collections reside
     * under one location) an id is provided to identify the collection
     * for which we are trying to retrieve the directory name.
     * @param id Identifier for the collection providing a base
     * to resolve the rest of the file name passed.
     * @return the fully-qualified directory name based on the id provided.
     * The value returned is normally in the format of
     * <entire path>/<id>
     */
    protected String buildIdDirectoryName(String id)
    {
    	String collBaseLoc = this.getBaseDirectory();

        // Both "/base" and "/base/" lead to "/base/col1" for id "col1".
        if (!collBaseLoc.endsWith(File.separator))
            collBaseLoc += File.separator;

        collBaseLoc += id;
        
        return (collBaseLoc);
    }

    /**
     * This method is responsible for determining whether or not a directory
     * meets some minimum requirements for being considered a content
     * directory for the configuration object type being managed.
     * @param file the directory candidate
     * @return true if the file provided represents an existing configuration
     *   object
     */
    abstract protected boolean isDirectoryValid(File file);

	/**
	 * Retrieves a collection of all ids for existing objects managed by
	 * this configuration manager.  It uses the information found in the
	 * cache as a quick start, then looks at the file system for directories
	 * that may not be present in the cache.
	 * @return vector of collection identifiers
	 */
	protected Vector<String> getIds()
	{
		// this implementation does a very quick get from the cache
		// then searches the directory system for any other entries.
		Vector cachedNames = this.configurationCache.getAllNames();
		Vector<String> retVal = new Vector<String>();
		
		for (int i = 0; i < cachedNames.size(); i++)
		{
			// Cached names are converted with toString, so the result holds only Strings.
			retVal.add(cachedNames.get(i).toString());
		}
		
		// now we check the directory system for the files.
		String collectLoc = getBaseDirectory();
		File dir = new File(collectLoc);
		
		// listFiles returns null when the base directory is missing or unreadable. In that case
		// only the cached ids are returned.
		File[] directories = dir.listFiles();
		// the directory scan is only done when there are more entries
		// on disk than in the cache; ids already found are skipped
		// so no duplicates are returned.
		if (directories != null && directories.length > retVal.size())
		{
			for (int i = 0; i < directories.length; i++)
			{
				if (isDirectoryValid(directories[i]))
				{
					String colName = generateIdFromFile(directories[i]);
					
					// Vector.contains is a linear search, so the scan is quadratic in the number
					// of ids.
					if (!retVal.contains(colName))
					{
						retVal.add(colName);
					}
				}
			}
		}
		
		return retVal;
	}

    /**
     * Tests for the existence of an object identified by some simple identifier.
     * @param id Identifier value
     * @return true if the object exists, false otherwise
     */
    protected boolean idExists(String id)
    {
        boolean exists = false;
        
        try {
            // The id exists only if the cache returns a non-null object. A CacheException,
            // including a load failure for a missing file, counts as not existing.
            exists = configurationCache.get(id) != null;
        }
        catch (CacheException e) {
            // treated as not existing
        }
        return exists;
    }

    /**
     * Removes the directory for the collection with the requested id
     * along with all files and sub-directories.
     * @param id Identifier (id of the collection to be removed)
     * @return A vector of strings representing the files and directories
     * deleted.
     */
    protected Vector<String> removeIdDirectory(String id)
    {
        String colDirTBD = buildIdDirectoryName(id);
        File colDirFileTBD = new File(colDirTBD);

        // The directory is deleted before the cache entry is destroyed. The removal event fires
        // even if destroying the cache entry failed.
        Vector<String> deletedFiles = FileUtils.removeDirectory(colDirFileTBD);
        try {
            configurationCache.destroy(id);
        }
        catch (CacheException e) {
            // failures here are only traced.
            if (Loggers.tracer.isLoggable(Level.FINE))
            {
			    Message msg = new Message("G0002I.TRACE_MESSAGE",
			    "Error removing object from cache for id " + id + "  Error " +
			    e);
                Loggers.tracer.log(Level.FINE, msg);
            }
            
        }
        
        firePropertyChangeEvent(
                "ConfigurationObjectRemoved", null, id);

        return deletedFiles;
    }

    /**
     * Makes a directory with the identifier name provided unless it
     * already exists.  Throws a ConfigurationManagerException if the name
     * is not valid or the directory could not be created.
     * @param id Identifier to be used as the directory name
     * @throws ConfigurationManagerException Exception thrown if there is
     * any problem creating the directory.
     */
    protected void createConfigDirctory(String id) throws ConfigurationManagerException
    {
        // A null result means the name is valid; otherwise the returned Message becomes the
        // exception.
        Message badNameMsg = FileUtils.isValidDirectoryName(id, false);

        if (badNameMsg == null)
        {
            /* now make the directory */
        	String configDirPath = buildIdDirectoryName(id);

        	File dirToMk = new File(configDirPath);

            // An existing directory is accepted without error. mkdirs also creates missing parent
            // directories.
            if (!dirToMk.exists())
            {
                if (!dirToMk.mkdirs())
                {
                    Message msg = new Message(
                            "G0105E.DIRECTORY_CREATE_FAILED", configDirPath);

                    throw new ConfigurationManagerException(msg);
                }
            }
        }
        else
                throw new ConfigurationManagerException(badNameMsg);
    }

    /**
     * Removes the cached copy of an object without deleting anything
     * from the file system.
     * @param objId identifier of the object being managed in the
     * configuration cache to be 'removed'.
     */
    protected void removeObjectIdFromCache(String objId)
    {
        try {
            // Destroy failures are only traced at FINE and never propagated, so removal carries
            // on.
            configurationCache.destroy(objId);
        }
        catch (CacheException e) {
            // failures here are only traced.
            if (Loggers.tracer.isLoggable(Level.FINE))
            {
			    Message msg = new Message("G0002I.TRACE_MESSAGE",
			    "Error removing object from cache for id " + objId +
                        "  Error " + e);
            Loggers.tracer.log(Level.FINE, msg);
            }
        }
    }

    /**
     * A notification that the directory for the object with the
     * id provided has been removed from the directory system.
     * This removes the object from the cache.
     *
     * @param objId Identifier of the object whose directory
     * was removed.
     */
    protected void notifyDirectoryDeleted(String objId)
    {
        removeObjectIdFromCache(objId);
    }

}
