package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.crawler.CrawlerStateSnapshot;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.QueuedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.folder.FolderManagerImpl;
import com.ibm.es.nuvo.indexer.Indexer;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.manager.IndexManager;
import com.ibm.es.nuvo.manager.TagStructureManager;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.CountingSemaphore;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.threadpool.TaskPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class / package is responsible for creating storing and
 * retrieving collection objects.  Each collection has its own
 * dedicated configuration and control files, kept in a directory
 * named after the collection below the collection path.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "MS", justification = "Array is ok")
public class ConfigurationManager extends DirectoryBasedConfigurationManager
{
    /**
     * The accessible states are only Normal and IndexComponentDeletePending. A collection in
     * ClearPending, RenamePending or DeletePending is refused by every lookup that uses these
     * defaults.
     */
    private static final String copyright="Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 

    //number of attempts, one second apart, to rename a collection directory
    private static final int MaxRenameAttempts = 10;

    /**
     * Used to identify a request for a collection id which already exits.
     */
    public static final String CollectionExistsMsgPrefix ="G0038E";

    /**
     * These are the default states which the collection would
     * have to be in for it to be accessible.  Ie they allow normal operations.
     */
    public static final CollectionConfiguration.State[] DefaultAccessableStates = {CollectionConfiguration.State.Normal,
                                                                                   CollectionConfiguration.State.IndexComponentDeletePending};


    /**
     * This method should always be used to get the instance of the ConfigurationManager.
     * @return the managed instant of the ConfigurationManager
     */
    public static ConfigurationManager getConfigurationManager()
    {
        // Returns the instance held by GlobalSystem, so callers share one manager instead of
        // building their own.
        return GlobalSystem.getSingleInstance().getConfigurationManager();
    }


    /**
     * Used to fill in the name for the default collection.
     * @return the default collection id.
     */
    public static String getDefaultCollectionName()
    {
        return "Default";
    }


    /**
     * Return the list of currently known collections that are in one of the
     * default accessible states.
     * 
     * @return Vector of String objects.  Each String is a collection name.
     */
    public Vector<String> getCollectionIds()
    {
        // Filters with DefaultAccessableStates, so collections in the middle of a clear, rename or
        // delete are left out.
        return getCollectionIds(ConfigurationManager.DefaultAccessableStates);
    }


    /**
     * Return the list of currently known collections.
     *
     * The state parm controls which collection ids are returned.  If null is passed into the
     * parm then all collection ids are returned.  If a specific state is passed in then the list
     * returned is filtered for specific state.
     * 
     * @return Vector of String objects.  Each String is a collection name.
     */
    public Vector<String> getCollectionIds(CollectionConfiguration.State state)
    {
        // A null state becomes a null array, which the array overload treats as no filtering at
        // all.
        CollectionConfiguration.State[] states=null;
        if (state!=null) {
            states=new CollectionConfiguration.State[] {state};
        }
        return getCollectionIds(states);
    }

    /**
     * Return the list of currently known collections.
     * <p/>
     * The states parm controls which collections, based on collection state, are returned.
     * If it is null or empty then collections of any state are returned.  Otherwise the list
     * returned is filtered for the state or states specified.  Collections that cannot be
     * loaded are left out.
     * 
     * @param states - a list of states to filter with.
     * @return a string vector with the ids of all collections matching the state.
     */
    private Vector<String> getCollectionIds(final CollectionConfiguration.State[] states)
    {
      // The base class lists the ids; everything below only removes entries from that list.
      Vector<String> result=super.getIds();
      // A null or empty states array returns the ids unchecked, without loading any collection.
      if ((result!=null) && (states!=null) && (states.length>0)) {
          //prune try as some things may have been deleted since the get.
          for (int x=result.size()-1; x>=0; x--) {
              final String name=result.get(x);
              CollectionConfiguration config = null;
              try {
                  // Passes null states so this lookup never throws for state; the state test uses
                  // the full states array on the next line.
                  config = getCollection(name, (CollectionConfiguration.State[]) null);
                  if ((config!=null) && (!config.isInState(states))) {
                      config=null;
                  }
              } catch (Exception e) {
                config = null;
              }
              if (config==null) {
                  result.remove(x);
              }
          }
      }
      return result;
    }

    /**
     * Returns the CollectionConfiguration object for the given <I>collectionId</I>.  This object
     * can be used to discover information about the indexers etc. that need to be opend for this
     * collection.  This object should only be modified by the ConfigurationManager.
     *
     * The collection must be in one of the DefaultAccessableStates.
     *
     * @param collectionId unique identifier of the collection
     * @return CollectionConfiguration object for the given collection.
     * @throws ConfigurationManagerException
     */
    public CollectionConfiguration getCollection(String collectionId)
    throws ConfigurationManagerException
    {
      // Collections outside DefaultAccessableStates cause a CollectionBadStateException here
      // rather than a not-exists error.
      return getCollection(collectionId, ConfigurationManager.DefaultAccessableStates);
    }

    /**
     * Returns the collection configuration, verifying its state.  If null is passed in
     * as the state then a collection state of anything will be allowed, otherwise
     * the collection must be in the state specified in <i>state</i>.<br>
     *
     * You will receive a collection object or an exception.<br>
     *
     * @param collectionId the collection to get the configuration for.
     * @param state one of the CollectionConfiguration.State values, or null for any state.
     * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException if the collection is not in the state specified.
     *         CollectionBadStateException.getState() will return the actual state of the collection.
     * @throws com.ibm.es.nuvo.configuration.ConfigurationManagerException for all other errors like the collection does not exist.
     */
    public CollectionConfiguration getCollection(String collectionId, CollectionConfiguration.State state)
    throws ConfigurationManagerException, CollectionBadStateException
    {
      // A null state becomes a null array, meaning any state is accepted.
      CollectionConfiguration.State[] states=null;
      if (state!=null) {
          states=new CollectionConfiguration.State[] {state};
      }
      return getCollection(collectionId, states);
    }



    /**
     * Returns the cached collection configuration.  The states parm acts as a filter on
     * the collection returned.  If it is not null, the collection must be in one of the
     * states requested.
     *
     * @param collectionId the collection to get the configuration for.
     * @param states the states one of  which the collection must be in for the request
     *        to succeed. If null is passed in then any state or no state is allowed.
     * @return CollectionConfiguration object for the given collection.
     * @throws ConfigurationManagerException
     * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException
     */
    private CollectionConfiguration getCollection(String collectionId, CollectionConfiguration.State[] states)
    throws ConfigurationManagerException, CollectionBadStateException
    {      
      CollectionConfiguration collection=null;

      // See if it's in the cache.
      try {
        // A CacheException from the lookup is reported as G0043E, so callers see it as "collection
        // does not exist".
        collection = (CollectionConfiguration) configurationCache.get(collectionId);

        //check to see if the collection is in the proper state
        if (!collection.isInState(states)) {
          final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE",
                                                     collectionId,
                                                     collection.getState().getText());
                        
          // The actual state goes into the exception so callers can report or branch on it.
          throw(new CollectionBadStateException(msg,
                                                collection.getState()));
        }
      } catch(CacheException ex) {

        final Message msg = new Message("G0043E.COLLECTION_DOES_NOT_EXIST",
                                                   collectionId);
        throw(new ConfigurationManagerException(msg,ex));
      }

      return(collection);
    }


    /**
     * Process described in ConfigurationManager.getCollection(String) but returns a collection that
     * is loaded from disk and marked updatable, so it can be modified and persisted.  Use this for
     * getting the collection prior to doing an update.
     *
     * The collection must be in one of the DefaultAccessableStates.
     *
     * @param collectionId unique identifier of the collection
     * @return CollectionConfiguration object for the given collection.
     * @throws ConfigurationManagerException
     */
    public CollectionConfiguration getCollectionForUpdate(String collectionId)
    throws ConfigurationManagerException
    {
      // Uses the same default states as getCollection, so an update can't start on a collection
      // being cleared, renamed or deleted.
      return getCollectionForUpdate(collectionId, ConfigurationManager.DefaultAccessableStates);
    }

   /**
    * Returns an updatable collection configuration, doing both a collection exists and
    * state check as one operation.
    *
    * If the state parm is null, then any collection state is accepted.  Otherwise the
    * collection must be in the state which was passed in.
    * 
    * @param collectionId the collection to get the configuration for.
    * @param state one of the CollectionConfiguration.State values, or null for any state.
    * @return CollectionConfiguration object for the given collection.
    * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException if the collection is not in the state specified.
    *         CollectionBadStateException.getState() will return the actual state of the collection.
    * @throws com.ibm.es.nuvo.configuration.ConfigurationManagerException for all other errors like the collection does not exist.
    */
    public CollectionConfiguration getCollectionForUpdate(String collectionId, CollectionConfiguration.State state)
    throws ConfigurationManagerException
    {
      // A null state becomes a null array, meaning any state is accepted.
      CollectionConfiguration.State[] states=null;
      if (state!=null) {
          states=new CollectionConfiguration.State[] {state};
      }
      return getCollectionForUpdate(collectionId, states); 
    }


   /**
    * Returns an updatable collection configuration.  The states parm acts as a filter:
    * if it is not null, then the configuration object for the specifed collection id is
    * only returned if it is in one of the states.
    * 
    * @param collectionId unique identifier of the collection
    * @param states the states one of  which the collection must be in for the request
    *        to succeed. If null is passed in then any state or no state is allowed.
    * @return CollectionConfiguration object for the given collection.
    * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException if the collection is not in the state specified.
    *         CollectionBadStateException.getState() will return the actual state of the collection.
    * @throws ConfigurationManagerException on other failures including collection not existing.
     */
   private CollectionConfiguration getCollectionForUpdate(String collectionId, CollectionConfiguration.State[] states)
   throws ConfigurationManagerException, CollectionBadStateException
   {
      CollectionConfiguration collection=null;

      try {
        // Reads through load() from disk, not from the cache, so the caller gets an object it can
        // change before persisting.
        collection = (CollectionConfiguration) load(collectionId);

        //check to see if the collection is in the proper state
        if (!collection.isInState(states)) {
          final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE",
                                                     collectionId,
                                                     collection.getState().getText());
                        
          throw(new CollectionBadStateException(msg,
                                                collection.getState()));
        }

        // Marked only after the state check passes. UpdateCollectionRequest rejects any object not
        // marked here.
        markAsUpdateable(collection);
      }
      catch(CacheException ex) {
        // Unlike getCollection, a cache failure here is wrapped without a not-exists message.
        throw(new ConfigurationManagerException(ex));
      }

      return(collection);
    }


    /**
     * @param collectionId the collection to check for.
     * @return true if a collection with this id is known.
     */
    public boolean collectionExists(String collectionId)
    {
        // Only the configured ids are checked; a bare directory with no configuration does not
        // count.
        return idExists(collectionId);
    }


    /**
     * This method is responsible for creating a new
     * collection.  Given the supplied collection kernal,
     * which basically is just the collection name, it
     * will create all of the necessary files and directory structure.
     * It will then persist a representation of the collection to the disk.
     * 
     * @param collection the collection to create.
     * @throws ConfigurationObjectCreateException on all forms of failure.
     */
    public void createCollection(CollectionConfiguration collection)
    throws ConfigurationObjectCreateException
    {
      // The web crawl db is initialized by default.
      createCollection(collection, true);
    }


    /**
     * This method is responsible for creating a new
     * collection.  Given the supplied collection kernal,
     * which basically is just the collection name, it
     * will create all of the necessary files and directory structure.
     * It will then persist a representation of the collection to the disk
     * and notify listeners that the collection was created.
     * 
     * @param collection the collection to create.
     * @param createCacheIndex passed on as whether to initialize the web crawler db for the collection
     * @throws ConfigurationObjectCreateException on all forms of failure.
     */
    public void createCollection(final CollectionConfiguration collection, boolean createCacheIndex)
    throws ConfigurationObjectCreateException
    {
        // this prevents a collection from being created at the same time as another one is being deleted.
        synchronized(ConfigurationLock.getLockObj())
        {
            // The whole create runs under the shared configuration lock, so a remove, rename or
            // clear can't interleave with it.
            final String id = collection.getId();

            // With requireFiles true, a directory that is empty or holds only subdirectories does
            // not block the create.
            if (collectionExists(id) || doesCollectionDirectoryExist(id, true))
            {
                final Message msg = new Message("G0038E.COLLECTION_ALREADY_EXISTS", id);
                throw(new ConfigurationObjectCreateException(msg));
            }

            try
            {
                // The configuration is written first because that also creates the collection
                // directory that the later steps write into.
                writeCollectionConfiguration(collection);

                // Builds the index directories, search indexes, tag structures and, if asked, the
                // web crawl db.
                createIndexFiles(collection, createCacheIndex);

                final String defaultCollectionFileName = "gui_settings.xml";
                // The defaults file is copied only if it exists; a missing default is not an
                // error.
                copyDefaultCollectionFile(defaultCollectionFileName, id);
                com.ibm.supa.config.ConfigurationLoader.createDefaultAnalysisScopeConfig(id);

                // Listeners are told only after all files exist. If any earlier step fails, no
                // create notification is sent.
                DocumentPipelineExtensionManager.getInstance().notifyCollectionCreated(id);

                // fire an event notifying that the collection was just created.
                firePropertyChangeEvent("ConfigurationObjectCreated", null, id);
            }
            catch(ConfigurationObjectCreateException ex)
            {
                // On failure the id directory is removed so a retry is not refused with G0038E.
                removeIdDirectory(id);
                throw(ex);
            }
            catch(Exception ex)
            {
                // Any other failure is wrapped as G0036E, with the cause kept.
                removeIdDirectory(id);

                final Message msg = new Message("G0036E.COLLECTION_CREATE_ERROR", id);
                throw(new ConfigurationObjectCreateException(msg, ex));
            }
        }
    }


    /**
     * This will write the content of the collection configuration object
     * to the disk.  If the collection was updated by someone else since it was
     * obtained, the update will fail.  Always use getCollectionForUpdate
     * and obtain a revision controlled collection that can be updated.<br>
     * 
     * @param collection the collection.
     * @throws ConfigurationManagerException if the operation fails.
     * @throws com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException if the collection does not already exit.
     */
    public void updateCollection(final CollectionConfiguration collection)
    throws ConfigurationManagerException, ConfigurationObjectNotExistsException
    {
        // fireEvent is true, so collection users are refreshed once the update is persisted.
        UpdateCollectionRequest update=new UpdateCollectionRequest(collection);
        updateCollection(collection.getId(), update, true);
    }



    /**
     * Runs the updateRequest for the given collection while holding the configuration
     * lock.  Each request may return a follow-up request, which is run in turn until
     * none is returned.  After each step the users of the collection are refreshed,
     * and waited for if a follow-up request is pending; after the last step this is
     * only done if <i>fireEvent</i> is set.  Since the requests run directly on the
     * calling thread, this should only be used for simple configuration changes.
     *
     * @param collectionId the identifier of the collection to update.  Note: collection must exist.
     * @param updateRequest a callback object in which the update is done.
     * @param fireEvent whether to refresh the collection users after the last request.
     * @throws ConfigurationManagerException if the update fails.
     * @throws ConfigurationObjectNotExistsException if the collection does not exist.
     */
    public void updateCollection(final String collectionId,
                                    ConfigurationRequest updateRequest,
                                    final boolean fireEvent)
    throws ConfigurationManagerException, ConfigurationObjectNotExistsException
    {
        //loop passing back the collection til the update stops making
        //callbacks.
        boolean testCollectionForState=true;
        // Each request may return a follow-up. The loop runs until a step returns null.
        try
        {
          // The lock is taken for each step and released between steps, so the user refresh below
          // runs without holding it.
          while(updateRequest!=null)
          {
              synchronized(ConfigurationLock.getLockObj())
              {
                 // Existence is checked only before the first step. Follow-up steps rely on that
                 // check.
                 if (testCollectionForState)
                 {
                    //check while holding lock, only before the first request is run.
                     if (!collectionExists(collectionId))
                     {
                        final Message msg = new Message("G0065E.COLLECTION_DOES_NOT_EXIST_ERROR", collectionId);
                        throw(new ConfigurationObjectNotExistsException(msg));
                     }

                     testCollectionForState=false;
                 }

                 // A null result ends the loop after the refresh below.
                 updateRequest=updateRequest.process(collectionId);
              }

              // The refresh waits for its tasks only when a follow-up is pending, so the next step
              // runs after users have dropped their references. After the last step it is done
              // only if fireEvent is set, and then it does not wait.
              if ((updateRequest!=null) || (fireEvent))
              {
                  //we do this to sync timing of when references to the Collection config
                  //are dropped.
                  refreshCollectionUsers(collectionId, updateRequest!=null, false, false);
              }
          }
        }
        catch(ConfigurationObjectNotExistsException ex)
        {
          // Both specific exception types pass through unchanged so callers can tell not-exists
          // from other failures.
          throw(ex);
        }
        catch(ConfigurationManagerException ex)
        {
          throw(ex);
        }
        catch(Exception ex)
        {
           // Everything else, including runtime errors raised by a request, is wrapped as G0063E.
           final Message msg = new Message("G0063E.COLLECTION_UPDATE_ERROR", collectionId);
           throw(new ConfigurationManagerException(msg, ex));
        }

        // fire an event notifying that the collection was updated.
        firePropertyChangeEvent("ConfigurationObjectUpdated", null, collectionId);
    }


    /**
     * Removes the collection by id
     *
     * NOTE: crawiling is stopped for the collection prior to deletion.
     *
     * @param collectionId the id of the collection to remove.
     * @throws ConfigurationManagerException for all failures other than not exists.
     * @throws InterruptedException if the calling thread is interrupted while waiting for
     *                              collection refresh processing to complete.
     * @throws com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException if the collection does not exist in the configuration system.
     */
    public void removeCollection(String collectionId)
    throws ConfigurationManagerException, InterruptedException, ConfigurationObjectNotExistsException
    {
        // this prevents a collection from being deleted at the same time as another one being created.
        synchronized(ConfigurationLock.getLockObj())
        {
            // A collection with no configuration can still be removed if its directory exists.
            if (!collectionExists(collectionId))
            {
              //the directory may still exist for a collection that is not configured
              //( incomplete create? ), so allow it to be removed.
              final String baseDirName=CollectionConfiguration.buildCollectionPath(collectionId);
              // Only when neither configuration nor directory exists is G0037W raised.
              final File baseDir=new File(baseDirName);
              if (!baseDir.exists())
              {
                 final Message msg = new Message("G0037W.REMOVE_COLLECTION_NOT_EXISTS", collectionId);
                 throw(new ConfigurationObjectNotExistsException(msg));                 
              }
            }

            try
            {
               // The crawlspace configuration is removed first, while the lock is still held.
               final CollectionCrawlspaceConfigurationManager cscm=CollectionCrawlspaceConfigurationManager.getConfigurationManager();
               if (cscm.crawlspaceExists(collectionId))
               {
                  cscm.removeCrawlspace(collectionId);
               }
            }
            catch(ExtendedException ex)
            {
               throw(new ConfigurationManagerException(ex));
            }

            CollectionConfiguration collection = null;
            try
            {
                // Any failure leaves collection null, so a directory-only leftover is still
                // removed below.
                collection = getCollectionForUpdate(collectionId,(CollectionConfiguration.State[]) null);
            }
            catch(Throwable th)
            {}

            if (collection!=null)
            {
                //check to see if the collection is in the proper state
                if (collection.getState().equals(CollectionConfiguration.State.DeletePending))
                {
                    final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE", collectionId,
                        collection.getState().getText());

                    throw(new CollectionBadStateException(msg, collection.getState()));
                }

                // DeletePending is persisted before the lock is released. If the process stops
                // mid-delete, cleanCollectionDirectories deletes the directory at the next run.
                collection.setState(CollectionConfiguration.State.DeletePending);

                try
                {
                    persistCollection(collection);
                }
                catch(Exception ex)
                {
                    throw(new ConfigurationManagerException(ex));
                }

                // After this, the configuration object can no longer be passed to
                // updateCollection.
                removeFromUpdateableList(collection);
            }

            // Pipeline extensions are told before services release the collection.
            DocumentPipelineExtensionManager.getInstance().notifyCollectionDeleted(collectionId);
        }

        //release the collection from all services, including the crawlers
        refreshCollectionUsers(collectionId, true, true, true);

        // The lock is taken again for the file removal after services have released the collection
        // outside it.
        synchronized(ConfigurationLock.getLockObj())
        {
            //finally remove the collection
            removeCollectionImpl(collectionId);
        }
    }

    /**
     * Clears a collection: its documents are deleted and its indexes recreated empty.
     * Inprocess crawls are stopped prior to the clear and restarted afterwards.
     * 
     * @param collectionId the collection to clear.
     * @throws InterruptedException
     * @throws ExtendedException
     * @throws java.io.IOException
     * @throws com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException if the collection does not exit.
     * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException if the collection is not in a usable status for this
     *         operation.
     */
    public void clearCollection(String collectionId)
    throws InterruptedException, ExtendedException, IOException
    {
        CollectionConfiguration collection=null;
        CrawlerStateSnapshot snapshot=null;

        synchronized(ConfigurationLock.getLockObj())
        {
            // Existence is checked under the lock, so a concurrent remove can't slip between the
            // check and the state change.
            if (!collectionExists(collectionId))
            {
                final Message msg = new Message("G0065E.COLLECTION_DOES_NOT_EXIST_ERROR", collectionId);
                throw(new ConfigurationObjectNotExistsException(msg));
            }

            // The default states already exclude ClearPending, RenamePending and DeletePending.
            collection = getCollectionForUpdate(collectionId);

            // Narrows further to Normal only, so a collection with a pending index component
            // delete can't be cleared.
            if (!collection.getState().equals(CollectionConfiguration.State.Normal))
            {
                //check to see if the collection is in the proper state
                final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE",
                    collectionId,
                    collection.getState().getText());

                throw(new CollectionBadStateException(msg, collection.getState()));
            }

            //try to snapshot the crawler state before dropping the indexes.
            //having 1 or more indexes dropped leads to the crawlers hanging
            snapshot= CrawlerStateSnapshot.getSnapshotFor(collectionId);

            final IndexManager imanager = GlobalSystem.getSingleInstance().getIndexManager();
            // Indexes are deactivated before ClearPending is persisted, so nothing reopens them
            // while their files are emptied.
            imanager.deactivateCollection(collectionId);

            collection.setState(CollectionConfiguration.State.ClearPending);

            try
            {
                persistCollection(collection);
            }
            catch(ConfigurationManagerException ex)
            {
                // If the persist fails, the indexes are reactivated and the state stays as stored,
                // so the collection is not left deactivated.
                imanager.activateCollection(collectionId);
                throw(ex);
            }
            catch(IOException ioe)
            {
                // IOException is wrapped so callers only need to handle
                // ConfigurationManagerException.
                imanager.activateCollection(collectionId);
                throw(new ConfigurationManagerException(ioe));
            }


            // The object was marked updatable by getCollectionForUpdate; it is unmarked once its
            // change is persisted.
            removeFromUpdateableList(collection);
        }

        //release the collection from all services, including the crawlers
        refreshCollectionUsers(collectionId, true, true, true);

        // clearCollectionImpl reactivates the indexes in its finally block. Crawlers are restarted
        // only after it returns normally.
        synchronized(ConfigurationLock.getLockObj())
        {
            //actually rebuild the collection
            clearCollectionImpl(collectionId);
        
            // Crawler state captured before the clear is restored here under the lock.
            snapshot.restartCrawlers();
        }
    }


    /**
     * Renames an existing collection.
     *
     * @param oldCollectionId the Collection to rename
     * @param newCollectionId the new name.
     * @throws InterruptedException
     * @throws ExtendedException
     * @throws com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException
     * @throws com.ibm.es.nuvo.configuration.CollectionBadStateException
     * @throws com.ibm.es.nuvo.configuration.ConfigurationManagerException
     */
    public void renameCollection(String oldCollectionId, String newCollectionId)
    throws InterruptedException, ExtendedException
    {
        CollectionConfiguration collection=null;
        CrawlerStateSnapshot snapshot=null;

        synchronized(ConfigurationLock.getLockObj())
        {
            // Existence and uniqueness are checked under one lock, so two renames to the same new
            // name can't both pass.
            if (!collectionExists(oldCollectionId))
            {
                final Message msg = new Message("G0065E.COLLECTION_DOES_NOT_EXIST_ERROR", oldCollectionId);
                throw(new ConfigurationObjectNotExistsException(msg));
            }

            // The new name must pass directory-name validation before it is used in any existence
            // lookup below.
            Message checkOut = FileUtils.isValidDirectoryName(newCollectionId, false);
            if (checkOut!=null) {
                throw(new ConfigurationManagerException(checkOut));
            }

            //check that the collection id is unique
            if ((collectionExists(newCollectionId)) || (doesCollectionDirectoryExist(newCollectionId,false)))
            {
                // With requireFiles false, any existing directory under the new name blocks the
                // rename, even an empty one. createCollection is more lenient here.
                final Message msg = new Message("G0038E.COLLECTION_ALREADY_EXISTS", newCollectionId);
                throw(new ConfigurationManagerException(msg));
            }

            //now check for directory sanity
            checkOut = FileUtils.isValidDirectoryName(newCollectionId, true);
            // The name is validated a second time, now with the flag set to true.
            if (checkOut!=null) {
                throw(new ConfigurationManagerException(checkOut));
            }


            // Passes null states so that the Normal-only test below gives the state-specific
            // error.
            collection = getCollectionForUpdate(oldCollectionId,(CollectionConfiguration.State[]) null);

            if (!collection.getState().equals(CollectionConfiguration.State.Normal))
            {
                //check to see if the collection is in the proper state
                final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE",
                    oldCollectionId,
                    collection.getState().getText());

                throw(new CollectionBadStateException(msg, collection.getState()));
            }

            //try to snapshot the crawler state before dropping the indexes.
            //having 1 or more indexes dropped leads to the crawlers hanging
            snapshot= CrawlerStateSnapshot.getSnapshotFor(oldCollectionId);

            final IndexManager imanager = GlobalSystem.getSingleInstance().getIndexManager();
            // Indexes are deactivated before RenamePending is persisted so nothing opens them
            // during the directory rename.
            imanager.deactivateCollection(oldCollectionId);

            collection.setState(CollectionConfiguration.State.RenamePending);

            // The new name is persisted in the restart data with RenamePending.
            // cleanCollectionDirectories reads it to finish an interrupted rename.
            RestartData restart=new RestartData();
            restart.setNewName(newCollectionId);
            collection.setRestartData(restart);

            try
            {
                persistCollection(collection);
            }
            catch(ConfigurationManagerException ex)
            {
                // If the persist fails, the indexes are reactivated and the stored state is
                // unchanged.
                imanager.activateCollection(oldCollectionId);
                throw(ex);
            }
            catch(Exception ioe)
            {
                imanager.activateCollection(oldCollectionId);
                throw(new ConfigurationManagerException(ioe));
            }

            // The object was marked updatable by getCollectionForUpdate; it is unmarked once its
            // change is persisted.
            removeFromUpdateableList(collection);
        }

        //release the collection from all services, including the crawlers
        refreshCollectionUsers(oldCollectionId, true, true, false);

        synchronized(ConfigurationLock.getLockObj())
        {
            //actually rename the collection
            try {
                // renameCollectionImpl re-reads the collection and requires RenamePending. It
                // always resets the state and reactivates indexes.
                renameCollectionImpl(oldCollectionId);
            }
            catch(IOException ioe)
            {
                // An IOException from the rename is reported as G0165E. Crawlers are then not
                // restarted.
                final Message msg = new Message("G0165E.ERROR_PROCESSING_COLLECTION_RENAME", oldCollectionId);
                throw(new ConfigurationManagerException(msg,ioe));
            }

            //rename all Manager mappings for the old to the new collection id.
            snapshot.renameCollection(oldCollectionId, newCollectionId);

            //restart the crawlers
            snapshot.restartCrawlers();
        }
    }

    /**
     * This method goes through the collection directories.  Illformed
     * configuration directories, directories of collections pending delete
     * and of analyze only collections are deleted.  Pending renames, index
     * component deletes and clears are completed.<br>
     * If the <i>removeInvalid</i> parm is not set, then the first
     * illformed directory found results in an exception being thrown.
     * Otherwise all illformed collections are logged and deleted.
     * 
     * @param removeInvalid whether to delete illformed directories instead of throwing.
     * @throws java.io.IOException
     * @throws com.ibm.es.nuvo.configuration.CollectionInconsistentException
     * @throws com.ibm.es.nuvo.common.ExtendedException
     */
    public void cleanCollectionDirectories(final boolean removeInvalid)
    throws IOException, CollectionInconsistentException, ExtendedException
    {
        synchronized(ConfigurationLock.getLockObj())
        {
            // Every entry directly below the collection path is treated as a collection directory
            // named by its id.
            final String basePath = GlobalConfiguration.getConfiguration().getCollectionPath();
            final File parentDirectory = new File(basePath);
            // listFiles returns null if the path is not a readable directory. Then nothing is
            // processed.
            final File[] filelisting = parentDirectory.listFiles();

            if (filelisting != null)
            {
                for (int i = 0; i < filelisting.length; i++)
                {
                    // list of files of each subdirectory for removing it
                    Vector<String> failedDeletions = null;
                    // The directory name is the collection id; after a rename the consistency load uses the new one.
                    final String collectionId = filelisting[i].getName();

                    boolean skipDir=false;
                    String currentId = collectionId;

                    //a quick diagnostic
                    if (!isDirectoryValid(filelisting[i]))
                    {
                        // A directory missing the collection or parser component file counts as
                        // ill-formed.
                        final CollectionInconsistentException cie = new CollectionInconsistentException(collectionId, filelisting[i].getAbsolutePath());

                        if (!removeInvalid)
                        {
                            // In strict mode the first bad directory stops the scan, and later
                            // directories are left unprocessed.
                            throw(cie);
                        }
                        else
                        {
                            //skip further checks if removed here
                            skipDir=true;

                            final Message msg = cie.getNonLocalizedMessage();
                            System.out.println(msg.getFormattedTextWithDisplayKey());

                            if (Loggers.logger.isLoggable(Level.WARNING)) {
                                Loggers.logger.log(Level.WARNING, msg);
                            }
                            // The directory is removed as a whole. Files that could not be deleted
                            // are only logged.
                            failedDeletions = FileUtils.removeDirectory(filelisting[i]);
                            logFilesNotDeleted(failedDeletions, collectionId);
                        }
                    }
                    else if (isDirectoryInState(filelisting[i],CollectionConfiguration.State.DeletePending) ||
                             isDirectoryForAnalyzeUseOnlyCollection(filelisting[i]))
                    {
                        //if delete pending, remove this collection as it was not
                        //completely removed.  Also analye only collections will
                        //be getting deleted at restart.
                        skipDir=true;
                        // Collections marked DeletePending and analyze-only collections are both
                        // removed here, each with a warning for undeletable files.
                        failedDeletions = FileUtils.removeDirectory(filelisting[i]);
                        logFilesNotDeleted(failedDeletions, collectionId);
                    }
                    else if (isDirectoryInState(filelisting[i],CollectionConfiguration.State.RenamePending))
                    {
                        //if we get here the we have a collection that is rename pending
                        final CollectionConfiguration ccon = (CollectionConfiguration) load(collectionId);                       
                        // A RenamePending collection without restart data or a new name is just
                        // returned to Normal under its old name.
                        final RestartData restart = ccon.getRestartData();

                        //finish the rename of the directory, then persist with a normal state
                        if (restart!=null)
                        {
                            final String newCollectionId = restart.getNewName();
                            if (newCollectionId!=null)
                            {
                                try {
                                    // If the rename fails, the error is logged and the id stays
                                    // the old one. The collection is still set back to Normal
                                    // below.
                                    renameCollectionDirectory(collectionId, newCollectionId);
                                    ccon.setId(newCollectionId);
                                    currentId = newCollectionId;
                                } catch(ConfigurationManagerException cme) {
                                    if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                        Loggers.logger.log(Level.SEVERE, cme);
                                    }
                                }
                            }
                        }

                        // Restart data is cleared and the state reset whether or not the directory
                        // rename succeeded.
                        ccon.setRestartData(null);

                        ccon.setState(CollectionConfiguration.State.Normal);
                        // The write uses ccon.getId(), so after a successful rename the
                        // configuration lands in the new directory.
                        writeCollectionConfiguration(ccon);
                    }
                    else if (isDirectoryInState(filelisting[i], CollectionConfiguration.State.IndexComponentDeletePending))
                    {
                        //if we get here the we have a collection with index parts
                        //that are pending deletion.
                        try
                        {
                            // A failed pending delete is logged and the scan goes on, leaving the
                            // collection in its stored state.
                            processPendingDeleteOnCollection(collectionId);
                        }
                        catch(Exception ex)
                        {
                            final Message msg = new Message("G0073E.ERROR_PROCESSING_PENDING_INDEX_DELETE", collectionId);
                            final ExtendedException ee = new ExtendedException(msg, ex);

                            System.out.println(msg.getFormattedTextWithDisplayKey());
                            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                Loggers.logger.log(Level.SEVERE, ee);
                            }
                        }
                    }
                    else if (isDirectoryInState(filelisting[i], CollectionConfiguration.State.ClearPending))
                    {
                        //finish a clear that was not completed
                        try
                        {
                            // A failed clear is logged and the scan goes on. clearCollectionImpl
                            // still reactivates the indexes.
                            clearCollectionImpl(collectionId);
                        }
                        catch(Exception ex)
                        {
                            final Message msg = new Message("G0075E.ERROR_PROCESSING_INDEX_CLEAR", collectionId);
                            ExtendedException ee = new ExtendedException(msg, ex);

                            System.out.println(msg.getFormattedTextWithDisplayKey());

                            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                Loggers.logger.log(Level.SEVERE, ee);
                            }
                        }
                    }


                    // The consistency load runs for every directory not already removed, including
                    // those just renamed or cleared.
                    if (!skipDir)
                    {
                        //try to load the collection to see if it is consistent
                        try
                        {
                          // A load failure here is handled like an ill-formed directory: thrown in
                          // strict mode, otherwise logged and removed.
                          load(currentId);
                        }
                        catch(Exception ex)
                        {
                          final CollectionInconsistentException cie = new CollectionInconsistentException(collectionId, filelisting[i].getAbsolutePath(), ex);

                          if (!removeInvalid)
                          {
                              // Strict mode stops the scan at this directory.
                              throw(cie);
                          }
                          else
                          {
                              final Message msg = cie.getNonLocalizedMessage();
                              System.out.println(msg.getFormattedTextWithDisplayKey());

                              if (Loggers.logger.isLoggable(Level.WARNING)) {
                                Loggers.logger.log(Level.WARNING, cie);
                              }
                              // In lenient mode the whole collection directory is deleted and
                              // undeletable files are logged.
                              failedDeletions = FileUtils.removeDirectory(filelisting[i]);
                              logFilesNotDeleted(failedDeletions, collectionId);
                          }
                        }
                    }
                }
            }
        }
    }

    /**
     * Remove the collection configuration for the specified collection ID from the cache.
     * This allows the configuration to be reloaded from disk without having to bounce the system.
     * Use carefully, as you must take into account other components may be using that configuration. 
     * 
     * @param collectionId the collection to drop from the cache.
     */
    public void refreshCacheForCollection(String collectionId)
    {
        // Only the cache entry is dropped. Files and services using the old object are not
        // touched.
        removeObjectIdFromCache(collectionId);
    }


    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    //this is where we have the internal collection load methods
    //and a bunch of internal utils.

    /**
     * This method deletes the index directory that was marked for
     * deletion in the restart data of the collection and restores
     * the collection to the normal state.
     *
     * @param collectionId the collection to process for pending deletions.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * @throws java.io.IOException
     */
    protected void processPendingDeleteOnCollection(String collectionId)
    throws ExtendedException, IOException
    {
      Vector<String> failedDeletions = null;
      // The whole read, delete and persist runs under the shared configuration lock.
      final Object lock=ConfigurationLock.getLockObj();
      
      synchronized(lock)
      {
        // The default states include IndexComponentDeletePending, so this lookup accepts a
        // collection waiting for this step.
        final CollectionConfiguration cc = getCollectionForUpdate(collectionId);
        // Without restart data or a pending directory, nothing is deleted but the state is still
        // reset to Normal.
        if ((cc.getRestartData()!=null) && (cc.getRestartData().getDirectoryPendingDelete()!=null)) {
            final String dirname=cc.getRestartData().getDirectoryPendingDelete();    
            final File collFile = new File(dirname);
            failedDeletions = FileUtils.removeDirectory(collFile);
        }

        //restore collection state to normal
        cc.setState(CollectionConfiguration.State.Normal);
        
        //save the updated collection configuration
        persistCollection(cc);
        
        // The object was marked updatable by getCollectionForUpdate; it is unmarked once its
        // change is persisted.
        removeFromUpdateableList(cc);
      }
      
      // some collection files could not be deleted, report error
      if(failedDeletions != null && failedDeletions.size() > 0 && !FileUtils.doesFileListOnlyContainDirectories(failedDeletions))
      {
        // Failures that are only directories are tolerated. Any file left over raises G0074E,
        // after the Normal state is already persisted.
        final String files = StringUtils.buildNameListString(failedDeletions);
        final Message msg = new Message("G0074E.FILES_NOT_DELETED", files);
        throw(new ConfigurationManagerException(msg));
      }
    }

    /**
     *
     * This method does the actual load of a collection
     * from the disk.
     *
     * @param objKey the id to load the collection under.
     * @return the collection object
     * @throws com.ibm.es.nuvo.cache.CacheException if there is no such collection directory or the load fails.
     */
    public Object load(Object objKey)
    throws CacheException
    {
       CollectionConfiguration collConfig = null;
       // The key must be a String collection id; any other type fails the cast.
       final String collectionId = (String) objKey;

       //string together the directory based on the
       //collection id and the base configuration dir.
       final StringBuffer collDirBuffer = new StringBuffer(CollectionConfiguration.buildCollectionPath(collectionId));

       //do a sanity check before passing along to CollectionConfiguration.load()
       final File collFile = new File(GlobalConfiguration.getConfiguration().getCollectionPath());

       // The existence check runs only when the base path is an existing directory. Otherwise
       // CollectionConfiguration.load decides alone.
       if (collFile != null && collFile.exists() && collFile.isDirectory())
       {
           final String[] files = collFile.list();

           boolean found = false;

           // An exact, case-sensitive match against directory entries is required, even on a file
           // system that ignores case.
           for (int i = 0; i<files.length && !found; i++) {
               found=files[i].equals(collectionId);
           }

           if (!found)
           {
             //attempt to load a collection that doesn't exist on the disk
             final Message msg = new Message("G0189E.DIRECTORY_NOT_EXIST", collDirBuffer.toString());

             // A missing directory becomes a CacheException, which getCollection reports as not
             // existing.
             throw(new CacheException(msg));
           }
       }

       //and away we go
       try
       {
           collConfig = CollectionConfiguration.load(collDirBuffer.toString(), collectionId);
       }
       catch(Exception ex)
       {
           final Message msg = new Message("G0034E.COLLECTION_LOAD_ERROR", collectionId);
           // Any parse or read failure is wrapped as G0034E, with the cause kept.
           throw(new CacheException(msg, ex));
       }

       return collConfig;
    }


    /**
     * This entry method is overidden and provided in order to allow this class to pull
     * the location of the collection configuration directories from the system configuration
     * object.
     * 
     * @return a string representing the configuration directory for collections.
     */
    @Override
    protected String getBaseDirectory()
    {
      return(GlobalConfiguration.getConfiguration().getCollectionPath());
    }

    /**
     * This entry method is overidden and provided in order to allow this class to verify
     * that there is the minimum of tokens existing in order to consider a configuration
     * directory a sane configuration directory.
     * 
     * @param idPath the directory in question.
     * @return true or false off the top.
     */
    @Override
    protected boolean isDirectoryValid(final File idPath)
    {
      boolean result=false;
      if (idPath.isDirectory())
      {
        //the directory is valid only if both the collection component file
        //and the parser component file are present.
        ReliableFileInputStream rfis = null;
        try
        {
          // The stream is opened only to prove the component file exists and is readable.
          // FileNotFoundException leaves result false.
          rfis = new ReliableFileInputStream(CollectionConfiguration.buildCollectionComponentFileName(idPath.getAbsolutePath()));
          File pipelineConfigFile=new File(CollectionConfiguration.buildParserComponentFileName(idPath.getAbsolutePath()));
          // Both files must exist. The parser component file only needs to exist, not to be
          // readable.
          result=pipelineConfigFile.exists();
        }
        catch(FileNotFoundException fnfe)
        {}
        finally
        {
          if (rfis!=null)
          {
            try
            {
              // The probe stream is always closed; close errors do not change the result.
              rfis.close();
            }
            catch(IOException ioe)
            {}
          }
        }

      }

      return(result);
    }

    /**
     * Determines whether or not the collection directory represented by <i>idFile</i>
     * matches that of the state specified in <i>state</i>.  If so then true is returned.
     * Otherwise false is returned.
     *
     * @param idFile the file representing the directory of the collection.
     * @param state the state to compare with.
     * @return true or false off the top.
     */
    protected boolean isDirectoryInState(final File idFile, final CollectionConfiguration.State state)
    {
      CollectionConfiguration res=null;
      boolean result=false;
      final String collectionId=idFile.getName();

      try
      {
        // Loads the configuration from disk on every call. A load failure counts as not being in
        // the state.
        res=(CollectionConfiguration) load(collectionId);
        if (res!=null)
        {
            // state must be non-null, since equals is called on it.
            if (state.equals(res.getState()))
            {
                result=true;
            }
        }
      }
      catch(ExtendedException ex)
      {}

      return(result);
    }

    /**
     * True only if the configuration loads and is flagged for analyze-doc-only use. A load failure
     * gives false.
     */
    private boolean isDirectoryForAnalyzeUseOnlyCollection(final File idFile)
    {
      //try to load then to see if this is an analyze doc only collection.

      CollectionConfiguration res=null;
      boolean result=false;
      final String collectionId=idFile.getName();

      try
      {
        res=(CollectionConfiguration) load(collectionId);
        if (res!=null)
        {
            result=res.isAnalyzeDocOnlyUse();
        }
      }
      catch(ExtendedException ex)
      {}

      return(result);
    }


    /**
     * This method is responsible for removing / deleting the
     * collections core and all its assentials, after the collection
     * has been released from the services that have a handle on it.<br><br>
     *
     * In order to remove a collection we need to:
     * <UL>
     *   <LI>flush cached information and queued documents for the collection</LI>
     *   <LI>delete index directories outside of the collection directory</LI>
     *   <LI>delete the collection directory itself</LI>
     * </UL>
     *
     * @param collectionId the collection to delete.
     * @throws ConfigurationManagerException if files other than directories could not be deleted.
     */
    private void removeCollectionImpl(String collectionId)
    throws ConfigurationManagerException
    {
        // flush the cached information for the collection
        flushInformationForCollection(collectionId);

        // remove yet unprocessed documents from document queue
        drainDocQueueForCollection(collectionId);

        //look up the collection up for delete
        CollectionConfiguration collection = null;

        try
        {
            // Only a DeletePending collection is found here. Otherwise collection stays null and
            // external index directories are not deleted.
            collection = getCollection(collectionId, CollectionConfiguration.State.DeletePending);
        }
        catch(Throwable th)
        {}
        
        final String collectionDirectory = CollectionConfiguration.buildCollectionPath(collectionId);

        //and then delete files on the index(s)
        final Vector<String> failedDeletions = new Vector<String>();

        Vector<IndexDescriptor> indexDescriptors = null;
        if (collection!=null)
        {
            indexDescriptors=collection.getIndexDescriptors();
            // Index directories outside the collection directory must be deleted one by one.
            for (int x=0; x<indexDescriptors.size(); x++)
            {
                final IndexDescriptor indexDesc = indexDescriptors.get(x);

                //only delete here if the directory is not contained in the collection dir;
                //those inside are removed together with the collection dir below.
                if (!indexDesc.getAbsolutePath().contains(collectionDirectory))
                {
                  // The test is a plain substring match of the collection path within the index
                  // path. Matching directories are left to the directory removal below.
                  deleteFiles(indexDesc.getAbsolutePath(), true, failedDeletions);
                }
            }
        }

        // The cache entry is dropped before the directory goes, so later lookups can't return the
        // deleted configuration.
        removeObjectIdFromCache(collectionId);

        // call removeIdDirectory to do final config files and directory removal
        final Vector<String> allFailedDeletions = removeIdDirectory(collectionId);
        // Failures from both the external index deletes and the directory removal are reported
        // together.
        allFailedDeletions.addAll(failedDeletions);
        
        // tell the crawlspace configuration that the directory is gone
        CollectionCrawlspaceConfigurationManager.getConfigurationManager().notifyDirectoryDeleted(collectionId);


        // some collection files could not be deleted, report error
        if(!FileUtils.doesFileListOnlyContainDirectories(allFailedDeletions))
        {
            // Directories that could not be deleted are tolerated. Any undeleted file raises
            // G0032E after everything else is done.
            final String files = StringUtils.buildNameListString(allFailedDeletions);
            final Message msg = new Message("G0032E.COLLECTION_FILE_DELETE_ERROR", collectionId, files);
            throw(new ConfigurationManagerException(msg));
        }
    }


    /**
     * Meat of renaming a collection.
     *<br>
     * Renames the collection, which must be in the RenamePending state, to the
     * new name stored in its restart data.  The collection directory is renamed,
     * the cached configurations are dropped and the document queue is told about
     * the new name.  Whether or not this succeeds, the restart data is cleared,
     * the collection state is reset to normal and persisted, and the indexes of
     * the collection are activated again.
     *
     * @param oldCollectionId the collection to rename.
     * @throws com.ibm.es.nuvo.configuration.ConfigurationManagerException on failures to rename.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * @throws java.io.IOException
     */
    private void renameCollectionImpl(String oldCollectionId)
    throws ExtendedException, IOException, InterruptedException 
    {
       CollectionConfiguration ccon = null;
       // The queue and index manager are fetched first because the finally blocks below need the
       // index manager.
       final DocumentQueueInterface que=GlobalSystem.getSingleInstance().getDocumentQueue();
       final IndexManager imanager = GlobalSystem.getSingleInstance().getIndexManager();

       //get and make updateable.
       ccon = getCollectionForUpdate(oldCollectionId, CollectionConfiguration.State.RenamePending);

       //grab the new name from the restart data
       final String newCollectionId = ccon.getRestartData().getNewName();

       try {

        // Per-collection managers are flushed while the collection still has its old name.
        flushInformationForCollection(oldCollectionId);

        //rename the collection dir
        renameCollectionDirectory(oldCollectionId, newCollectionId);
        
        // The id changes only after the directory rename succeeds, so the persist below writes to
        // whichever directory actually exists.
        ccon.setId(newCollectionId);
        
        //deactivate active indexes
        imanager.deactivateCollection(newCollectionId);
        
        //drop the cached configurations of the old collection
        removeObjectIdFromCache(oldCollectionId);

        final CollectionCrawlspaceConfigurationManager ccmgr=CollectionCrawlspaceConfigurationManager.getConfigurationManager();
        // The crawlspace configuration for the old id is dropped too, so neither cache still
        // serves the old name.
        ccmgr.removeObjectIdFromCache(oldCollectionId);

        // Queued documents are moved to the new name rather than drained.
        que.renameCollection(oldCollectionId, newCollectionId);

       } 
       finally
       {
       try {
        // Runs on failure too, so the collection never stays RenamePending after this method.
        ccon.setRestartData(null);

        //set collection state to normal
        ccon.setState(CollectionConfiguration.State.Normal);

        //save the updated collection configuration
        persistCollection(ccon);

       }
       finally
       {
           //allow the indexes to activate in case of failure
           imanager.activateCollection(ccon.getId());
           // Both names are activated. The old one was deactivated by renameCollection and the new
           // one here, so either outcome is covered.
           imanager.activateCollection(oldCollectionId);
       }
       }

        //notify all interested parties the configuration change
        firePropertyChangeEvent("ConfigurationObjectRenamed", oldCollectionId, ccon.getId());
    }    


   /**
    * Performs the rename of the collection directory.
    * The rename is tried up to MaxRenameAttempts times, one second apart.
    * 
    * @param oldId the id to rename.
    * @param newId the id to call the rename by.
    * @throws ConfigurationManagerException on failure.
    */
    private void renameCollectionDirectory(final String oldId, final String newId)
    throws ConfigurationManagerException
    {
        // Both paths are built the same way, so the rename stays inside the collection path.
        final String oldName = CollectionConfiguration.buildCollectionPath(oldId);
        final String newName = CollectionConfiguration.buildCollectionPath(newId);

        File old = new File(oldName);
        File newf = new File(newName);

        boolean succeed = false;
        
        try
        {
         // Up to MaxRenameAttempts tries, sleeping one second after each failure including the
         // last. With 10 attempts a failed rename takes about 10 seconds.
         for(int attempt=0; attempt<MaxRenameAttempts && !succeed; attempt++) {
            succeed = old.renameTo(newf);
            if (!succeed) {            
                Thread.sleep(1000); //one sec sleepin'
            }
         }
        }
        catch(InterruptedException ie)
        {
            //we'll do our thing based on the state of succeed
        }

        // An interrupt ends the retries early, and the result depends only on whether some attempt
        // succeeded.
        if (!succeed)
        {
            final Message msg = new Message("G0166E.RENAME_FAILED", oldName, newName);
            throw(new ConfigurationManagerException(msg));
        }
    }   

    /**
     * This method is responsible for doing the clear
     * on the collection.
     * 
     * @param collectionId the collection to clear.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * @throws java.io.IOException
     */
    private void clearCollectionImpl(String collectionId)
    throws ExtendedException, IOException
    {
        final IndexManager imanager = GlobalSystem.getSingleInstance().getIndexManager();

        try
        {
           // Queued documents are removed first so none are indexed into the emptied indexes.
           drainDocQueueForCollection(collectionId);

           //index types that are kept when clearing
           final Vector<IndexDescriptor.IndexType> expectedBlockers=new Vector<IndexDescriptor.IndexType>();
           // Synonym and QuickLink indexes survive a clear. All other index types are emptied.
           expectedBlockers.add(IndexDescriptor.IndexType.Synonym);
           expectedBlockers.add(IndexDescriptor.IndexType.QuickLink);

           //get and make updateable.
           CollectionConfiguration ccon = null;
           // Requires ClearPending, the state clearCollection or the restart scan leaves it in.
           ccon = getCollectionForUpdate(collectionId,
                                         CollectionConfiguration.State.ClearPending);


           // find the index directories and delete the contents
           final Vector<String> failedDeletions = new Vector<String>();

           //loop through the indexes and empty the dir without removing it
           final Vector<IndexDescriptor> indexDescriptors = ccon.getIndexDescriptors();

           for (int x=0; x<indexDescriptors.size(); x++)
           {
              final IndexDescriptor indexDesc = indexDescriptors.get(x);
              final IndexDescriptor.IndexType indexType = indexDesc.getType();

              if (!expectedBlockers.contains(indexType))
              {
                 // Directories are emptied but kept, so the index paths in the configuration stay
                 // valid.
                 deleteFiles(indexDesc.getAbsolutePath(), false, failedDeletions);
              }
           }

           //try to clean the web data
           final String prevCrawlDataloc = ccon.getCrawlerDataDirectory(Constants.CrawlerType.Web);

           final File crawlFile=new File(prevCrawlDataloc);
           // A recrawl is forced only if the web crawl data directory held entries. The flag also
           // decides whether the crawl db is rebuilt below.
           final boolean forceRecrawl=(crawlFile.exists() && crawlFile.isDirectory() && (crawlFile.list().length>0));

           deleteFiles(prevCrawlDataloc, false, failedDeletions);
           
           //recreate the index files now in their starting state
           createIndexFiles(ccon, forceRecrawl);
           
           //restore to a sane state
           ccon.setState(CollectionConfiguration.State.Normal);
           // Both the state and the rebuild state are reset before the single persist.
           ccon.setRebuildState(CollectionConfiguration.RebuildState.None);


           //actually push the update
           persistCollection(ccon);

           //flush any cached information for the collection
           flushInformationForCollection(collectionId);

           // some collection files could not be deleted, report error
           if (!FileUtils.doesFileListOnlyContainDirectories(failedDeletions))
           {
               // This error is raised after the collection is already persisted as Normal and
               // flushed.
               final String files = StringUtils.buildNameListString(failedDeletions);
               final Message msg = new Message("G0032E.COLLECTION_FILE_DELETE_ERROR", collectionId, files);
               throw(new ConfigurationManagerException(msg));
           }
        }
        finally
        {
            //allow the indexes again to be openned
            if (imanager!=null)
            {
                // Indexes are reactivated whether or not the clear succeeded.
                imanager.activateCollection(collectionId);
            }
        }
    }


    /**
     * This method will flush information pertaining to the collection.
     * 
     * @param collectionId the collection to have its information flushed.
     */
    private void flushInformationForCollection(String collectionId)
    {

        // flush the ConsistencyChangeMgr for the collection
        ConsistencyManager.getInstance().removeMgrFor(collectionId);

        // flush the ExcludedTexts for the collection
        ExcludedTextsManager.getInstance().forgetCollection(collectionId);

        // flush the TagManager for the collection
        TagManagerImpl.removeMgrFor(collectionId);

        // flush the IndexerMonitor for the collection
        final IndexerMonitor indexerMonitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
        // The indexer monitor and web crawler may be absent, so each flush is skipped when its
        // service is null.
        if (indexerMonitor != null)
        {
            indexerMonitor.flushStatisticsFor(collectionId);
        }

        // flush the cached web history for the collection
        final WebCrawler webCrawler = GlobalSystem.getSingleInstance().getWebCrawler();

        if (webCrawler != null)
        {
            // Web crawler history is keyed by crawlspace id, not collection id.
            final String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web,collectionId);
                        
            webCrawler.clearSessionHistory(crawlspaceId);
        }

    }


    /**
     * This method will delete the files found at the specified path.
     * If <i>removeDirectory</i> is true the directory will also be
     * removed.  Otherwise a directory will just be emptied and the
     * emptied directory remain.<br>
     *
     * Files that could not be deleted are added to the passed in deletedFiles list,
     * and it is left up to the caller to determine what to do about them.
     * 
     * @param targetDir the directory to be cleared.
     * @param removeDirectory true if directory is to be removed, otherwise just empty it.
     * @param deletedFiles the list of files that could not be deleted.
     */
    private void deleteFiles(final String targetDir, boolean removeDirectory, Vector<String> deletedFiles)
    {
      // Construct the File object to the directory.
      File targetDirectory = new File(targetDir);

      // removeDirectory deletes the directory itself; cleanDirectory only empties it.
      Vector<String> listOfFiles = null;
      if (removeDirectory)
      {
          listOfFiles = FileUtils.removeDirectory(targetDirectory); 
      }
      else
      {
          listOfFiles = FileUtils.cleanDirectory(targetDirectory);
      }

      // A null or empty result means everything was deleted and nothing is added.
      if ((listOfFiles != null) && (listOfFiles.size() > 0))
      {
         deletedFiles.addAll(listOfFiles);
      }
    }

    /**
     * This writes the collection to disk
     * and updates the entry in the cache table.
     * 
     * @param collection the collection to persist.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * @throws java.io.IOException
     */
    private void persistCollection(CollectionConfiguration collection)
    throws ExtendedException, IOException
    {
       // Disk first, then cache. If the write throws, the cache keeps the previous version.
       writeCollectionConfiguration(collection);
       
       //push in cache as well
       configurationCache.replace(collection.getId(), collection, false);
    }
    
    /**
     * Writes the collection configuration to disk, into the
     * directory named after the collection, creating the
     * configuration directory first.
     */
    private void writeCollectionConfiguration(CollectionConfiguration collection)
    throws IOException, ExtendedException
    {
       //we write to disk
       final String baseCollDir=CollectionConfiguration.buildCollectionPath(collection.getId());

       //first setup the configuration directory
       createConfigDirctory(collection.getId());

       //write the collection config
       collection.writeTo(baseCollDir);
    }
    

    /**
     * This method is responsible for notifying the services about
     * the change in a collection configuration.  The search service,
     * indexer, indexer monitor and tag index are always refreshed;
     * the task pool and the crawlers only when requested.  The refresh
     * tasks run in parallel on the task pool.<br>
     *
     * If <i>withSemaphore</i> is set, the method waits for all of the tasks
     * to finish, then drops the tag structure and audit loggers of the
     * collection and rethrows the first failure reported by a task.
     *
     * @param collectionId the name of the collection to callback
     * @param withSemaphore whether or not to wait for all of the task runs to finish.
     * @param includeCrawlers true if crawlers need to be shutdown and recalled
     *                        as part of the flush.
     * @param flushTaskPool true if the task pool is to be shut down for the collection
     *                      and indexer merges interrupted.
     * @throws InterruptedException if the calling thread is interrupted while waiting for
     *                              collection refresh processing to complete.
     * @throws com.ibm.es.nuvo.configuration.ConfigurationManagerException
     */
    public void refreshCollectionUsers(final String collectionId,
                                       final boolean withSemaphore,
                                       final boolean includeCrawlers,
                                       final boolean flushTaskPool)
    throws InterruptedException, ConfigurationManagerException
    {
        final GlobalSystem gsys=GlobalSystem.getSingleInstance();
        final TaskPool threadpool=gsys.getTaskPool();
        final boolean webCrawlerExists=(gsys.getWebCrawler()!=null);
        final boolean gcmExists=(gsys.getGlobalCrawlerManager()!=null);        
        CountingSemaphore ts=null;

        // Without the semaphore the tasks are only scheduled, and the method returns without
        // waiting or reporting their failures.
        if (withSemaphore)
        {
            //original notify objects are 4
            //plus the ones for the webcrawler if exist.
            //plus the ones for the gcm if exist
            //plus the ones for the task pool flush task if commanded
            int initialCount = 4;
            // The web crawler and crawler-manager flags were read once above, so the count and the
            // scheduling below agree.
            if (includeCrawlers) {
                if (webCrawlerExists) {
                    initialCount++;
                }
                if (gcmExists) {
                    initialCount++;
                }
            }
            if (flushTaskPool) {
                initialCount++;
            }

            // The count must equal the number of tasks given ts, since each reports once in its
            // finally block. For example, a remove with both crawlers present counts 4+1+1+1=7,
            // and a rename with both counts 4+1+1=6.
            ts = new CountingSemaphore(initialCount);
        }

        //first dump the search stuff
        Runnable rob = new SearchRefreshTask(collectionId, ts);
        // Tasks run concurrently on the pool, so the order they are scheduled in says nothing
        // about the order they finish.
        threadpool.schedule(rob);

        //now the indexer
        rob = new IndexerRefreshTask(collectionId, ts, flushTaskPool);
        threadpool.schedule(rob);

        //indexer monitor
        rob = new IndexerMonitorRefreshTask(collectionId, ts);
        threadpool.schedule(rob);

        //the tag index
        rob = new TagIndexRefreshTask(collectionId, ts);
        threadpool.schedule(rob);
        
        if (flushTaskPool) {
            //the task pool
            rob = new TaskPoolFlushTask(collectionId, ts);
            threadpool.schedule(rob);
        }

        if (includeCrawlers)
        {
            if (webCrawlerExists)
            {
                //and finally the web crawler ( eg put collection into maintenance )
                rob = new WebCrawlerRefreshTask(collectionId, ts);
                threadpool.schedule(rob);              
            }

            if (gcmExists)
            {
                //put the crawler framework into maintenance mode.
                rob = new CrawlerFrameworkRefreshTask(collectionId, ts);
                threadpool.schedule(rob);
            }
        }

        //synchronous
        GlobalSystem.getSingleInstance().getTokenizerManager().refreshCollection(collectionId);

        // The pipeline extension is closed only when the caller waits and crawlers are included,
        // as in remove and rename.
        if ((ts!=null) && (includeCrawlers))
        {
            //synchronous
            DocumentPipelineExtensionManager.getInstance().closeExtension(collectionId);
        }
        

        // Only waiting callers get the cleanup and the error report below.
        if (ts!=null)
        {            
            //wait for all of the tasks to complete
            ts.waitForAllNotifiers();
            
            try {
                //done after all of the tasks, and so after the search service drop.
                TagStructureManager.getInstance().forgetCollection(collectionId);

                //Collection audit log will get reopened on next access.
                //while here switch the map writer too
                AuditLogManager.closeAuditLogger(collectionId);
                // Both loggers are closed here and reopen on next access.
                AuditLogManager.closeMapWriter(collectionId);

            } catch(ExtendedException ex) {
                throw(new ConfigurationManagerException(ex));
            }
            
            // Each task's exception is collected. Only the first is rethrown and the rest are
            // dropped.
            Vector except = ts.getNotificationObjects();
            
            //if empty then there were no exceptions
            if (except.size()>0) {
                //we only look at the first failure.
                
                final Object exe=except.firstElement();
                // A ConfigurationManagerException is rethrown unchanged. Other exceptions are
                // wrapped, and non-exception objects are ignored.
                if (exe instanceof ConfigurationManagerException) {
                    throw((ConfigurationManagerException) exe);
                }
                
                //if here just turn into another exception type
                if (exe instanceof Exception) {
                    throw(new ConfigurationManagerException((Exception) exe));
                }
            }
        }
    }



    /**
     * Removes all documents still queued for the collection from the document
     * queue, disposing of streamed documents first.
     * 
     * @param colId the collection whose queued documents are removed.
     */
    private void drainDocQueueForCollection(final String colId)
    {
       DocumentQueueInterface docQueue=GlobalSystem.getSingleInstance().getDocumentQueue();

       if (docQueue!=null)
       {
         // The list receives the collection's queued documents and is then handed back for
         // removal.
         LinkedList ldList = new LinkedList();

         //get all docs on the queue
         docQueue.getDocuments(colId, ldList, 0);

         //cycle through the list of docs and dispose the streamed docs
         if (ldList.size() > 0)
         {
           //loop though each doc in there
           for (int i = 0; i < ldList.size(); i++)
           {
             // Every entry is expected to be a QueuedDocument.
             final BaseDocument basedoc = ((QueuedDocument) ldList.get(i)).getDocument();

             // Streamed documents are disposed before removal so their streams are released.
             if ( (basedoc != null) && (basedoc instanceof StreamedDocument))
             {
               ( (StreamedDocument) basedoc).dispose();
             }
           }

           //remove from queue
           docQueue.removeDocuments(colId, ldList);
         }
       }
    }

    /**
     * This method will create all index directories that are referenced by the
     * Collection's configuration.  Note: if directories exist then no create is done
     * 
     * @param collectionConfig the collection configuration to create all index files for.
     * @param initWebCrawlDb true if we need to also initialize a db for web crawling operations.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * @throws java.io.IOException
     */
    private void createIndexFiles(CollectionConfiguration collectionConfig, boolean initWebCrawlDb) 
    throws ExtendedException, IOException 
    {
        // For each index descriptor associated with the collection configuration,
        // check that the file system location for the index exists and if it doesn't create it and the directories
        // leading up to the index files directory using Java File.mkdirs.
        final Vector<IndexDescriptor> v = collectionConfig.getIndexDescriptors();

        for (int i=0; i<v.size(); i++) 
        {
           IndexDescriptor indexDescriptor = v.get(i); 
           final File f = new File(indexDescriptor.getAbsolutePath());
           // Existing directories are left as they are, so this is safe to run again on a clear.
           if (!f.exists()) 
           {
              // create this directory and all the needed parents parent directories
              if (!f.mkdirs()) 
              {
                  // A failed mkdirs stops the create with G0149E.
                  final Message msg = new Message("G0149E.COULD_NOT_CREATE_DIRECTORY", f.getAbsolutePath());  
                  throw( new ConfigurationObjectCreateException(msg));
              }
           }
        }
       
        //create the search indexes.
        Indexer.createIndex(collectionConfig);

        //generate the default tagging structures
        final IndexDescriptor tagsid=collectionConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);
        // Tag, folder and structure files are created only when the collection has a Tag index.
        if (tagsid!=null)
        {
            // The order returned for the default tags is written into the structure file.
            final int defaultTagOrder = TagManagerImpl.generateDefaultTagList(collectionConfig);
            
            //generate default folder table
            FolderManagerImpl.generateDefaultFolderTable(collectionConfig);
            
            //generate the structure file
            TagStructureManager.createStructureAt(tagsid.getAbsolutePath(),
                                                  defaultTagOrder);
        }
        
        
        //initialize the web crawler db if asked for
        final WebCrawler webCrawler = GlobalSystem.getSingleInstance().getWebCrawler();

        // The db is initialized only when asked and a web crawler is running.
        if ((initWebCrawlDb) && (webCrawler!=null))
        {            
            webCrawler.initializeDB(collectionConfig.getCrawlspaceId(Constants.CrawlerType.Web),
                                    collectionConfig.getCrawlerDataDirectory(Constants.CrawlerType.Web));
        }
    }


    /**
     * This method determines if a collection directory exists at the expected
     * location.
     * If requireFiles is set to true, then the directory is only said to exists
     * if files exists in the directory.  Ie an empty collection directory
     * or one composed of only directories is reported as not existing.
     * 
     * @param collectionId the id of the collection to check for.
     * @param requireFiles whether or not to need to check directory that has files.
     * @return true or false on top
     */
    private boolean doesCollectionDirectoryExist(final String collectionId, final boolean requireFiles)
    {
        final String baseDirName=CollectionConfiguration.buildCollectionPath(collectionId);

        // Starts true when files are not required, so the result is then just whether the path
        // exists.
        boolean dirHasNonDirectoryFile=(!requireFiles);
        
        final File baseDir=new File(baseDirName);
        boolean result=baseDir.exists();

        if ((requireFiles) && (result))
        {
            final File[] fileList=baseDir.listFiles();
            
            // Stops at the first non-directory entry. An empty directory or one with only
            // subdirectories gives false; one with any file gives true.
            for(int x=0;
                (x<fileList.length) && !dirHasNonDirectoryFile;
                dirHasNonDirectoryFile=(!fileList[x].isDirectory()), x++)
            {}
        }

        return(result && dirHasNonDirectoryFile);
    }


    /**
     * Reports files that could not be deleted while removing a
     * collection directory.
     * 
     * @param failedDeletions list of files that failed deletion.
     * @param collectionId the collection the files are for.
     */
    private void logFilesNotDeleted(final Vector<String> failedDeletions, final String collectionId)
    {
        // Undeleted files are only reported as a warning, never thrown.
        if (failedDeletions != null && failedDeletions.size() > 0)
        {
          final String files = StringUtils.buildNameListString(failedDeletions);
          final Message msg = new Message("G0083W.FILES_NOT_DELETED_PROCESSING_REMOVE_COLLECTION",
                                                     collectionId, files);
          System.out.println(msg.getFormattedTextWithDisplayKey());            
          if (Loggers.logger.isLoggable(Level.WARNING)) {
              Loggers.logger.log(Level.WARNING, msg);
          }
        }
    }


    /**
     * This method is responsible for copying a default file into the passed
     * in collection directory.<br>
     * If the file exists in the defaults configuration area, then the file
     * is copied to the proper collection area.
     *
     * @param defaultFileName the name of the default file relative to the defaults config dir (does not include dir).
     * @param collectionId the collection to place the file in.
     * @throws com.ibm.es.nuvo.common.ExtendedException
     */
    private void copyDefaultCollectionFile(final String defaultFileName, final String collectionId)
    throws ExtendedException
    {
      final String collectionPath = CollectionConfiguration.buildCollectionPath(collectionId);
      final String defCollFileName=GlobalConfiguration.getConfiguration().getConfigFileName("defaults", defaultFileName);

      final File defaultSettings=new File(defCollFileName);
      // A missing default file is skipped silently.
      if (defaultSettings.exists())
      {
         FileUtils.copyFile(defCollFileName, collectionPath+File.separator+defaultFileName);
      }
    }
    

    /////////////////////////////////////////////////////
    //inner class of the task to shut down the task pool for the collection
    private static class TaskPoolFlushTask implements Runnable
    {
        private String collectionId = null;
        private CountingSemaphore ts = null;

        private TaskPoolFlushTask(String collectionId, CountingSemaphore ts)
        {
            this.collectionId = collectionId;
            this.ts = ts;
        }

        /**
         * Reports to the semaphore exactly once, passing null on success.
         */
        public void run()
        {
            Exception ex=null;
           
            try
            {
                TaskPool tp=GlobalSystem.getSingleInstance().getTaskPool();
                tp.shutdown(collectionId);
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally 
            {
                if (ts!=null) {
                    ts.notifyFinished(ex);
                }
            }            
        }
    }
    
    /////////////////////////////////////////////////////
    //inner class of the task to make the tag and folder managers forget the collection config.
    //failures are only printed, not reported to the semaphore.
    private static class TagIndexRefreshTask implements Runnable
    {
        private String collectionId = null;
        private CountingSemaphore ts = null;

        private TagIndexRefreshTask(String collectionId, CountingSemaphore ts)
        {
            this.collectionId = collectionId;
            this.ts = ts;
        }

        /**
         * The exception is printed but ex stays null, so a failure here never reaches the waiting
         * caller.
         */
        public void run()
        {
            Exception ex=null;
            
            try {
                // The tag manager is touched only if it already exists. The folder manager is
                // fetched regardless.
                if (TagManagerImpl.doesTagManagerExistFor(collectionId)) {
                    TagManagerImpl.getTagManagerFor(collectionId).forgetCollectionConfig();
                } 

                FolderManagerImpl.getFolderManagerFor(collectionId).forgetCollectionConfig();
            }
            catch(Exception ce)
            {
                ce.printStackTrace();
            }
            finally {
               if (ts!=null) {
                  ts.notifyFinished(ex);
               }
            }
        }
    }

    /////////////////////////////////////////////////////
    //inner class of the task to perform an indexer monitor callback
    private static class IndexerMonitorRefreshTask implements Runnable
    {
        private String collectionId = null;
        private CountingSemaphore ts = null;

        private IndexerMonitorRefreshTask(String collectionId, CountingSemaphore ts)
        {
            this.collectionId = collectionId;
            this.ts = ts;
        }

        /**
         * Reports to the semaphore exactly once, passing null on success.
         */
        public void run()
        {
            Exception ex=null;
            
            try {
                IndexerMonitor imon=GlobalSystem.getSingleInstance().getIndexerMonitor();
                if (imon!=null) {
                    imon.quiesceCollection(collectionId);
                }
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally {
               if (ts!=null) {
                  ts.notifyFinished(ex);
               }
            }
        }
    }

    /////////////////////////////////////////////////////
    //inner class of the task to peform the call into the crawl framework manager
    //to take the collection into maintenance mode.
    private static class CrawlerFrameworkRefreshTask implements Runnable
    {
        private String collectionId = null;
        private CountingSemaphore ts = null;

        private CrawlerFrameworkRefreshTask(String collectionId, CountingSemaphore ts)
        {
            this.collectionId = collectionId;
            this.ts = ts;
        }

        public void run()
        {
            Exception ex=null;
            
            try {
                GlobalCrawlerManager gcm=GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
                if (gcm!=null) {                    
                    // Passes whether the caller is waiting on the semaphore.
                    gcm.refreshCollection(collectionId, ts!=null);
                }
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally {
                if (ts!=null) {
                    ts.notifyFinished(ex);
                }
            }
        }
    }

    /////////////////////////////////////////////////////
    //inner class of the task to peform the call into the crawling framework instance
    //to first stop the crawler if running and then wait for its db to shut down
    private static class WebCrawlerRefreshTask implements Runnable
    {
        private String collectionId=null;
        private CountingSemaphore ts=null;
        
        private WebCrawlerRefreshTask(final String ci, CountingSemaphore ts)
        {
            collectionId=ci;
            this.ts = ts;
        }
        
        /**
         * Reports to the semaphore exactly once, passing null on success.
         */
        public void run()
        {
            Exception ex=null;
            try
            {
              CrawlServiceFactory csf=
               CrawlServiceFactory.getInstance();
             
              WhitneyCrawlService webCrawlSvc=csf.getServiceFor(Constants.CrawlerType.Web);
              if (webCrawlSvc!=null)
              {
                  WebCrawler wc=(WebCrawler)webCrawlSvc.getCrawler();
                  if (wc!=null) {
                     String crawlspaceId=CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);

                      //the crawler must be free before the collection can be
                      //put into maintenance, so stop a running crawl.
                      if (webCrawlSvc.isCrawling(crawlspaceId)) {
                          // A running crawl is stopped before waiting for the db shutdown.
                          webCrawlSvc.stopCrawl(crawlspaceId);
                      }

                      wc.waitForShutdownDB(crawlspaceId, -1);
                  }
              }
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally {
                if (ts!=null) {
                        ts.notifyFinished(ex);
                }
            }
        }
    }

    /////////////////////////////////////////////////////
    //inner class of the task to drop the collection from the search service
    private static class SearchRefreshTask implements Runnable
    {
        private String collectionId = null;
        private CountingSemaphore ts = null;

        private SearchRefreshTask(String collectionId, CountingSemaphore ts)
        {
            this.collectionId = collectionId;
            this.ts = ts;
        }

        /**
         * Reports to the semaphore exactly once, passing null on success.
         */
        public void run()
        {
            Exception ex=null;
            
            try {
                    SearchServiceImpl.getInstance().drop(collectionId);
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally {
               if (ts!=null) {
                  ts.notifyFinished(ex);
               }
            }
        }
    }

    /////////////////////////////////////////////////////
    //inner class of the task to close the collection in the index manager.
    private static class IndexerRefreshTask implements Runnable
    {
        private String collectionId = null;
        private boolean interruptIndexerMerge = false;
        private CountingSemaphore ts = null;

        private IndexerRefreshTask(String collectionId, CountingSemaphore ts, boolean interruptIndexerMerge)
        {
            this.collectionId = collectionId;
            this.ts = ts;
            this.interruptIndexerMerge = interruptIndexerMerge;
        }

        /**
         * Merges are interrupted only when the task pool is being flushed.
         */
        public void run()
        {
            Exception ex=null;
            
            try {
                    GlobalSystem.getSingleInstance().getIndexManager().closeCollection(collectionId, interruptIndexerMerge);
            }
            catch(Exception ce)
            {
                ex=ce;
            }
            finally {
               if (ts!=null) {
                  ts.notifyFinished(ex);
               }
            }
        }
    }

    /**
     * This class will provide the means by which a collection
     * can be updated.  It verifies that the collection was obtained
     * for update, that no conflicting update was done since and that
     * the collection is in a state that allows a cache index change.
     * It then creates a new cache index if one was added, records a
     * removed cache index for deletion, bumps the update count and
     * persists the collection.
     */
    private class UpdateCollectionRequest implements ConfigurationRequest
    {
        private CollectionConfiguration collection=null;

        private UpdateCollectionRequest(final CollectionConfiguration coll)
        {
            collection=coll;
        }

        public ConfigurationRequest process(String collId)
        throws ExtendedException, IOException
        {
            // Thrown as a RuntimeException, which updateCollection wraps as G0063E.
            if (!isUpdateable(collection))
            {
                throw(new RuntimeException("Error!!  Tried to update a non updatable CollectionConfiguration.  You need to get the collection by getCollectionForUpdate()!!!"));
            }

            //get the current cached version of the collection.
            CollectionConfiguration current=getCollection(collId, (CollectionConfiguration.State)null);

            // Rejects stale copies. If the caller loaded count 5 and another update already
            // persisted 6, then 5<6 fails; equal counts pass.
            if (collection.getUpdateCount()<current.getUpdateCount())
            {
                final Message msg = new Message("G0170E.COLLECTION_UPDATE_FAILED_BECAUSE_CONFLICTING_UPDATE", collId);                
                throw(new ConfigurationManagerException(msg));
            }

            boolean createCacheIndex=false;
            boolean deleteCacheIndex=false;

            //peak to see if the cache settings are changing
            IndexDescriptor ccId=current.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);
            IndexDescriptor ncId=collection.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);
            // Only adding or removing the Cache index counts as a change. Other descriptor
            // differences persist without extra work.
            if ((ccId==null) && (ncId!=null)) {
                //create
                createCacheIndex=true;
            } else if ((ccId!=null) && (ncId==null)) {
                //delete
                deleteCacheIndex=true;
            }

            // A change to the cache index needs the Normal state. Other updates are allowed in any
            // state.
            if ( (!createCacheIndex && !deleteCacheIndex) || 
                 (current.getState().equals(CollectionConfiguration.State.Normal)) )
            {
               if (createCacheIndex)
               {
                  //create the index dir if not exist
                  final String cacheDirName=ncId.getAbsolutePath();
                  final File cacheDir=new File(cacheDirName);
                  // An existing cache directory is neither recreated nor refilled.
                  if (!cacheDir.exists())
                  {
                      boolean success=cacheDir.mkdirs();
                      if (!success) {
                          final Message msg = new Message("G0077E.ERROR_CREATING_INDEX_DIRECTORIES", collId, cacheDirName);
                          throw(new ConfigurationManagerException(msg));
                      } else {
                          //now fill with stuff
                          Indexer.createCacheIndex(collection);
                          
                          if (Loggers.logger.isLoggable(Level.INFO)) {
                             final Message msg=new Message("G0118I.COLLECTION_CACHE_CREATE_SUCCESSFUL", collId);
                             Loggers.logger.log(Level.INFO, msg);
                          }
                      }
                  }
               }

               // Restart data comes from the stored copy, so a directory already pending deletion
               // is kept.
               RestartData restart=current.getRestartData();

               if (deleteCacheIndex)
               {
                  if (restart==null) {
                      restart=new RestartData();
                  }
                  // The old cache directory is only recorded here. Its deletion is left to the
                  // follow-up request.
                  restart.setDirectoryPendingDelete(ccId.getAbsolutePath());
               }

               // Replaces whatever restart data the caller's copy had.
               collection.setRestartData(restart);

               //push up the update
               collection.incrementUpdateCount();

               //actually do the update
               persistCollection(collection);

               // The object was marked updatable by getCollectionForUpdate; it is unmarked once
               // its change is persisted.
               removeFromUpdateableList(collection);

               //follow up with removing the cache index if it was dropped
               RemoveCacheIndex rci=null;

               // Returned as a follow-up, so updateCollection runs it only after users have
               // released the collection.
               if (deleteCacheIndex)
               {
                  rci=new RemoveCacheIndex();
               }

               return(rci);

            }
            else
            {
                final Message msg = new Message("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE",
                                                           collId,
                                                           current.getState().getText());

                throw(new CollectionBadStateException(msg,
                                                      current.getState()));
            }
        }
    }

}
