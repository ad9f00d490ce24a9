package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.FileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Abstract base class providing mechanisms required for any configuration
 * manager operating against a directory-based configuration storage.
 * This class works against one directory
 * per configuration object (identified by this implementation as a
 * crawlspace).  For each directory any number of additional files can be
 * stored provided the main configuration object can be loaded from a file
 * of given name and type.
 */
public abstract class CrawlspaceConfigurationManager extends
        DirectoryBasedConfigurationManager {

    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";

    // used to identify a crawlspace configuration file.
    private String crawlspaceFileName = null;
    /**
     * Serializes reading and deleting of configuration files, so load never overlaps the delete in
     * removeCrawlspace. Being protected, subclasses can take the same lock.
     */
    protected Object fileIOLock = new Object();
    // used to identify a crawlspace configuration file.
    private String crawlspaceFileType = null;

    /**
     * Constructor
     * @param crawlspaceFileName Name of the crawlspace configuration object
     * (may be empty, but not null)
     * @param crawlspaceFileType Type of the crawlspace configuration object
     * (may be empty, but not null).
     */
    protected CrawlspaceConfigurationManager(String crawlspaceFileName,
            String crawlspaceFileType) {
        super();
        // Name and type are used as given. They build "<id directory>/<name>.<type>" and also
        // filter candidate directories in isDirectoryValid.
        this.crawlspaceFileName = crawlspaceFileName;
        this.crawlspaceFileType = crawlspaceFileType;
    }

    /**
     * Retrieves an instance of some crawlspace object from the configuration
     * cache.  The object returned can not be updated unless
     * retrieved through the method getCrawlspaceForUpdate.
     * @param id Identifier (crawlspace id)
     * @return An object representing the crawlspace configuration object
     * with the id provided.
     * @throws ConfigurationManagerException
     */
    protected Object getCrawlspace(String id) throws ConfigurationManagerException
    {
    	//this is a read only configuration copy, so no lock is taken
    	//if caller tries to update this cfg it should get an updatable copy first
        Object retVal = null;
        try
        {
        	// Returns the shared cached instance, so callers must not change it. A CacheException
        	// is wrapped in a ConfigurationManagerException.
        	retVal = configurationCache.get(id);
        }
		catch (CacheException e)
		{
			throw new ConfigurationManagerException(e);
		}
        
        return (retVal);
    }

    /**
     * Loads an instance of some crawlspace object from its configuration
     * file and marks it as updateable.  Once the object has been changed,
     * the calling routine is expected to call updateCrawlspace with the
     * updated object.
     * @param id Identifier (crawlspace id)
     * @return An object representing the crawlspace configuration object
     * with the id provided.
     * @throws ConfigurationManagerException Thrown if the object could
     * not be loaded
     */
    protected Object getCrawlspaceForUpdate(String id) throws
            ConfigurationManagerException {
        Object retVal = null;

        try {
            // Reads through load from the file on disk, not from the cache. markAsUpdateable then
            // registers the instance so that updateCrawlspace will accept it.
            retVal = load(id);
            markAsUpdateable(retVal);
        }
        catch (CacheException e) {
            throw new ConfigurationManagerException(e);
        }

        return retVal;
    }

    /**
     * Retrieves a collection of all ids for existing objects managed by
     * this configuration manager
     * @return vector of collection identifiers
     */
    public Vector<String> getCollectionIds() {
    	return getIds();
    }
    /**
     * Allows the calling methods to determine if a crawlspace exists,
     * i.e. whether it can be retrieved through the configuration cache.
     * @param id Identifier (crawlspace id)
     * @return true if the crawl space exists
     */
    public boolean crawlspaceExists(String id) {
    	return idExists(id);
    }

    /**
     * Create a crawlspace configuration object and
     * saves it to persistent storage.
     * @param crawlspace an instance of a crawlspace
     * object.
     * @param id Identifier (crawlspace id) to use for the crawlspace object
     * @throws ConfigurationObjectCreateException Thrown if the crawlspace
     * exists already, its collection does not exist or it could not
     * be written.
     */
    protected void createCrawlspace(Object crawlspace, String id) throws
            ConfigurationObjectCreateException
    {
        ConfigurationManager configurationManager =
                ConfigurationManager.getConfigurationManager();

        // Holding the global configuration lock makes the existence checks and the write one step,
        // relative to other creates, updates and removals.
        synchronized (ConfigurationLock.getLockObj())
        {
            if (crawlspaceExists(id))
            {
                Message msg = new Message(
                        "G0060E.CRAWLSPACE_ALREADY_EXISTS", id);

                throw new ConfigurationObjectCreateException(msg);
            }

            // first ensure the collection exists.  All crawlspaces must reside
            // within a collection.
            if (!configurationManager.collectionExists(id))
            {
                Message msg = new Message(
                        "G0065E.COLLECTION_DOES_NOT_EXIST_ERROR", id);

                throw new ConfigurationObjectCreateException(msg);
            }

            try
            {
                // Any failure below is reported as G0061E, even one raised by the event after the
                // file was already written. Unlike update, create never places the object in the
                // cache.
                writeConfiguration(crawlspace, id);
                removeFromUpdateableList(crawlspace);
                this.firePropertyChangeEvent(
                        "ConfigurationObjectCreated", null, id);
            }
            catch (Exception e)
            {
                Message msg =
                        new Message("G0061E.CRAWLSPACE_CREATE_ERROR", id);

                throw new ConfigurationObjectCreateException(msg, e);
            }
        }
    }

    /**
     * Updates an existing crawlspace configuration object and
     * saves it to persistent storage.
     * @param id Unique identifier associated with the object to be updated
     * @param crawlspace A configuration object already retrieved for update
     * @throws ConfigurationManagerException Thrown if there is a error
     * updating the object
     * @throws ConfigurationObjectNotExistsException Thrown if the object
     * does not exist
     */
    protected void updateCrawlspace(String id, Object crawlspace)
            throws ConfigurationManagerException,
            ConfigurationObjectNotExistsException
    {
        synchronized (ConfigurationLock.getLockObj())
        {
            // only objects retrieved through getCrawlspaceForUpdate may be written.
            if (!isUpdateable(crawlspace))
            {
                throw new RuntimeException("Error!!  Tried to update " +
                		"non updatable crawlSpaceConfig.  You need to get " +
                		"the crawlspace by getCrawlspaceForUpdate()!!!");
            }
            if (!crawlspaceExists(id))
            {
                Message msg = new Message(
                        "G0064E.CRAWLSPACE_DOES_NOT_EXIST_ERROR", id);

                throw new ConfigurationObjectNotExistsException(msg);
            }
            try
            {
                // Order matters here. The file is written first, so a failure in the cache
                // replace, crawler notification or event still leaves the new configuration on
                // disk while the caller gets G0062E.
                writeConfiguration(crawlspace, id);
                removeFromUpdateableList(crawlspace);

                // need to replace the object in the cache with the latest
                // version.
                configurationCache.replace(id, crawlspace, false);
                // inform the crawler that there is a new config
                // available.
                updateCrawlerForNewConfig(id, crawlspace);
                this.firePropertyChangeEvent(
                        "ConfigurationObjectUpdated", null, id);
            }
            catch (Exception e)
            {
                Message msg = new Message("G0062E.CRAWLSPACE_UPDATE_ERROR", id);

                throw new ConfigurationManagerException(msg, e);
            }
        }
    }

    /**
     * Removes the crawler, the cached crawlspace configuration object and
     * its configuration file from persistent storage.
     * @param id Identifier (crawlspace id)
     * @throws ConfigurationManagerException Thrown if there is a
     * problem removing the configuration object.
     * @throws ConfigurationObjectNotExistsException
     */
    public void removeCrawlspace(String id) throws
        ConfigurationObjectNotExistsException, ConfigurationManagerException
    {
        synchronized (ConfigurationLock.getLockObj())
        {
            if (!crawlspaceExists(id))
            {
                Message msg =
                        new Message("G0057W.REMOVE_CRAWLSPACE_NOT_EXISTS", id);

                throw new ConfigurationObjectNotExistsException(msg);
            }
            // The crawler is removed first. If that fails, the cache entry and file are left
            // untouched.
            try {
				doRemoveCrawler(id);
			} catch (ExtendedException e) {
				throw new ConfigurationManagerException(e);
			}
            // The cached entry is dropped before the file delete. If the delete fails, the file
            // stays on disk with no cache entry.
            removeObjectIdFromCache(id);

            // remove the configuration file from the disk.
            String crawlspaceFQN = buildFullyQualifiedFileName(id);
            File crawlspaceFile = new File(crawlspaceFQN);
            boolean deleted = false;
            // Taken under fileIOLock so the delete never overlaps a load of the same file.
            synchronized (fileIOLock) {
                deleted = crawlspaceFile.delete();
            }
            // File.delete also returns false when the file did not exist, which is reported the
            // same way.
            if (!deleted)
            {
                Message msg = new Message(
                        "G0058E.CRAWLSPACE_FILE_DELETE_ERROR", crawlspaceFQN, id);

                throw new ConfigurationManagerException(msg);
            }
        }
    }

    /**
	 * Cache callback for loading the configuration for a crawlspace
	 * from disk.
	 *
	 * @param key key for the object lookup
	 * @return the loaded configuration object
	 * @throws CacheException Exception Thrown if there was any error
	 * encountered anywhere during the load. Usually wrapping an error
	 * generated by one of the methods called internally.
	 */
	public Object load(Object key) throws CacheException
	{
		// The key must be a String. This cast sits outside the try, so a wrong key type surfaces
		// as ClassCastException rather than CacheException.
		String id = (String) key;
		FileInputStream inStream = null;
		Object retVal = null;
		
		synchronized (fileIOLock) {
            // load the configuration for the crawlspace and return
            // the object representing that configuration.
	        String crawlspaceFQN = buildFullyQualifiedFileName(id);
	        try
	        {
	        	File cfgFile = new File(crawlspaceFQN);
	
	        	try
	        	{
	        		// A missing file becomes ConfigurationObjectNotExistsException. The outer
	        		// catch then wraps that in a CacheException carrying G0059E and the file name.
	        		inStream = new FileInputStream(cfgFile);
	        		retVal = loadConfiguration(inStream, id);
	        	}
	        	catch (FileNotFoundException e)
	        	{
	        		Message msg = new Message(
	        				"G0064E.CRAWLSPACE_DOES_NOT_EXIST_ERROR", id);
	
	        		throw new ConfigurationObjectNotExistsException(msg, e);
	        	}
	        	finally
	        	{
	        		// The stream is closed even when loadConfiguration throws; errors on close are
	        		// ignored.
	        		try
	        		{
	        			if (inStream != null)
	        				inStream.close();
	        		}
	        		catch (IOException ignore) {}
	        	}
	        }
	        catch (Exception e)
	        {
	        	Message msg = new Message(
	        			"G0059E.CRAWLSPACE_LOAD_ERROR", crawlspaceFQN);
	
	        	throw new CacheException(msg, e);
	        }
        }

        return retVal;
    }

    /**
     * Retrieve the configuration object from the given input
     * stream.  This method is used by the load method.
     * @param is Input stream to load the configuration object from
     * @param id Identifier of the crawlspace in question.
     * @return The configuration object loaded from the given stream.
     * @throws ExtendedException Thrown for any problem encountered during
     * the retrieval of the object from the input stream.
     */
    protected abstract Object loadConfiguration(InputStream is,
            String id) throws ExtendedException;

    /**
     * Writes the configuration object to the appropriate configuration
     * resource.
     * @param obj Object to be written
     * @param id Identifier used to identify the object
     * @throws IOException Thrown in the event of any problem
     * writing the data to disk
     * @throws ExtendedException Thrown for any other problem
     */
    protected abstract void writeConfiguration(Object obj, String id)
            throws IOException, ExtendedException;

    /**
     * Informs the crawler that the configuration of a crawlspace
     * has been updated.
     * @param id Identifier of the crawlspace that has been updated.
     * @param crawlspace The updated configuration object.
     */
    protected abstract void updateCrawlerForNewConfig(String id,
            Object crawlspace) throws ConfigurationManagerException;

    /**
     * Implementations should remove any crawler association
     * from the list of crawlers being managed.  This may include
     * removal from a routing table.
     * @throws ConfigurationManagerException on any error.
     * @param id of crawlspace to be removed.
     */
    protected abstract void doRemoveCrawler(String id) throws ConfigurationManagerException;

    /**
     * Returns the base directory under which the crawlspace directories
     * reside (the collection path).
     */
    protected String getBaseDirectory() {
        // Crawlspace directories are the collection directories, so the base directory is the
        // collection path.
        return GlobalConfiguration.getConfiguration().getCollectionPath();
    }

    /**
     * Returns a fully-qualified file name based on the id provided.
     * Since this version of the file name is based on the collection
     * bases location an id is provided to identify the collection
     * for which we are trying to retrieve the file.
     * @param id Identifier for the collection providing a base
     * to resolve the rest of the file name passed.
     * @return the fully-qualified file name based on the id provided.
     * The value returned is normally in the format of
     * <entire path>/<id>/crawlspaceName.crawlspaceType
     */
    protected String buildFullyQualifiedFileName(String id)
    {
        // Example with "/" as separator: collection path "/data/coll", id "col1", name
        // "crawlspace", type "xml" give "/data/coll/col1/crawlspace.xml".
        StringBuffer fqn = new StringBuffer(200);

        fqn.append(buildIdDirectoryName(id));
        fqn.append(File.separator);
        fqn.append(this.crawlspaceFileName);
        fqn.append('.');
        fqn.append(this.crawlspaceFileType);

        return (fqn.toString());
    }

    /**
     * This implementation is looking for a directory that at a minimum
     * contains the serialized configuration object identified
     * in the constructor of this class.
     * @param file directory candidate
     * @return true if the file provided is a directory containing the
     * configuration file
     */
    protected boolean isDirectoryValid(File file)
    {
        boolean retVal = false;

        if (file.isDirectory())
        {
            // now determine if that directory contains the name
            // we are looking for.
            String[] files = file.list(new FileFilter(crawlspaceFileName,
                    crawlspaceFileType));

            if (files != null && files.length > 0)
            {
                retVal = true;
            }
        }

        return (retVal);
    }

}
