package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.controller.common.IndexBuildProperties;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.util.Hashtable;

public class ComponentConfigManager 
         extends ComponentBase
         implements IConfigConstants
{
  //
  // Fields ...
  //
  // system config held when this ConfigManager serves as the master
  protected SystemConfigSave masterSysConfig = null;

  // mutex control of CM's component config files
  public Object rwComponentConfigFileMutex = new Object();
    
  // collections and other items not yet committed to the master config
  protected DirtyItems dirtyItems = null;  
  

  /**
   * Add a new collection
   *
   * @param   colConfig   colConfig for the collection to be added
   * @return  collection id
   * @throws  BaseException
   */
  public synchronized String addCollection(CollectionConfig colConfig)
      throws BaseException
  {
    final int functionId = 855638490;
    Message msg;
    
    // Collections can only be added on the config manager that holds the master system config.
    if (!isMaster())
    {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }

    msg = new Message(Message.LevelInformational, functionId, 402653495, "ComponentConfigManager.java", 0); 
    msg.addArgument(colConfig.toString());
    AuditLogger.log(msg);

    // validate provided collection ids
    String collId = colConfig.getCollectionId();
    String collName  = colConfig.getDisplayName();
    String collDataDir  = colConfig.getCollectionDataDir();
    // The id becomes part of file and directory names (for example "<id>_log.prp" in the config
    // root), so it must be non-empty and a single path component.
    if ( (collId == null) || (collId.length() <=0) || !isSinglePathComponent(collId) )
    {
      BaseException be = new BaseException(functionId, 50332691);
      throw be;
    }

    if ( (collName == null) || (collName.length() <= 0) )
    {
      BaseException be = new BaseException(functionId, 50332692);
      throw be;
    }

    // check against current dirty list to see if this collection id is dirty
    CollectionConfig[] colls = null;
    synchronized (this.dirtyItems)
    {
      colls = this.dirtyItems.getCollections();
      for (int i=0; i<colls.length; i++)
      {
        String tId = colls[i].getCollectionId();
        // Ids are compared ignoring case, so "Col1" and "col1" count as the same collection.
        if (collId.compareToIgnoreCase(tId) == 0)
        {
          // collection already exists
          BaseException be = new BaseException(functionId, 50332690);
          be.getErrorMessage().addArgument(tId);
          throw be;
        }
      }
    }
    colls = null;

    // the collection data directory must be an absolute path
    File fIndexDir = new File(collDataDir);
    if (!fIndexDir.isAbsolute())
    {
      BaseException be = new BaseException(functionId, 50332739);
      be.getErrorMessage().addArgument(collDataDir);
      throw be;
    }
    
    // check against current master list of collections
    colls = this.masterSysConfig.getCollections();
    // Only the id comparison ignores case. Display names and data directories must match exactly
    // as strings to count as a clash.
    for (int i=0; i<colls.length; i++)
    {
      String  tId       = colls[i].getCollectionId();
      String  tName     = colls[i].getDisplayName();
      String  tDataDir  = colls[i].getCollectionDataDir();

      // collection Id check
      if (collId.compareToIgnoreCase(tId) == 0)
      {
        // collection already exists
        BaseException be = new BaseException(functionId, 50332690);
        be.getErrorMessage().addArgument(tId);
        throw be;
      }

      // collection Name check
      if (collName.equals(tName))
      {
        // name already exists
        BaseException be = new BaseException(functionId, 50332648);
        be.getErrorMessage().addArgument(tName);
        throw be;
      }

      // collection Data location check
      if (collDataDir.equals(tDataDir))
      {
        // collection data directory already in use
        BaseException be = new BaseException(functionId, 50332740);
        be.getErrorMessage().addArgument(collDataDir);
        throw be;
      }
    } // end for

    // External collections skip the partition checks, directory creation, session creation and
    // property files below.
    if(colConfig.getExternalCollection())
    {
      return addExternalCollection(colConfig);     
    }
    else
    {
      if(colConfig.getIsPartitioned())
      {
        if (colConfig.getInitialPartitionSize() <= 0)
        {
          BaseException be = new BaseException(functionId, 50336884); //$NON-NLS-1$
          be.getErrorMessage().addArgument("initPartitionSize"); //$NON-NLS-1$
          throw be;	
        }
        // Counts the initial partition before the template sessions are created, so that
        // partitioned ids end in ".1".
        colConfig.incNumPartitions();
      }
  	
      // make directories on each node with a utility session
      MessageList chainMsgList = new MessageList();
      Hashtable   filter = new Hashtable();
      // One directory is made on each node that has a session of type "utilities".
      filter.put("type", "utilities");
      SessionConfig[] utilitySessions = this.masterSysConfig.getSessions(filter);
      if (utilitySessions != null)
      {
        CtrlUtility utilityClient = null;
        for (int i=0; i < utilitySessions.length; i++)
        {
          NodeConfig node = utilitySessions[i].getNodeConfig();
          
          // get the remote directory to be created
          String directory = null;
          try
          {
            // Controller and search nodes get the index data directory; all other nodes get the
            // collection data directory instead.
            directory = colConfig.getIndexDataDir(node.getDataRoot(), Env.getDataRoot());
            // If we are not a search node or the controller
            // use the collection data directory
            if (!(node.hasRole("controller") || node.hasRole("search")))
            {
              directory = colConfig.getCollectionDataDir(node.getDataRoot(), Env.getDataRoot());  
            }
            // get the utility session client stub
            utilityClient = (CtrlUtility)utilitySessions[i].getSessionClientStub();            
            boolean bCreated = false;
            // Make a directory locally on the controller, remotely on active nodes
            if (node.hasRole("controller") )
            {
            	FileUtility.makeDir(directory);
            	bCreated = true;
            }
            else
            {
               if( isNodeActive(utilitySessions[i].getNodeId()) )
               {
                    utilityClient.makeDir(directory);
                    bCreated = true;
               }   
            }
            if(bCreated)
				System.out.println("Successfully made directory: "+directory);
          }
          catch (BaseException e)
          {
            // errors carrying message 251658246 are ignored
            if (!e.getMessages().doesContain(251658246))
            { 
              Logger.log(e);
              int msgCode = 50332685;
              // Two specific underlying messages select a different error code. The directory,
              // collection and node are added as arguments either way.
              if (e.getMessages().doesContain(50336471) || e.getMessages().doesContain(50336849))
              {
                msgCode = 50332686;
              }

              BaseException b = new BaseException(functionId, msgCode);
              b.getErrorMessage().addArgument(directory);
              b.getErrorMessage().addArgument(colConfig.getDisplayId());
              b.getErrorMessage().addArgument(node.getDisplayId());

              Logger.log(b);
              // chain the exception
              e.addMessages(b.getMessages());
              // This exception leaves the method before the collection reaches the master config,
              // so the removal in the finally block further down is never attempted for directory
              // failures.
              throw e;
            }            
          }
          finally
          {
            // release resource
            if (utilityClient != null)
            {
              // This runs for every node, including when the exception above is thrown. Resetting
              // to null keeps the next iteration from releasing the same stub twice.
              utilityClient.release();
              utilityClient = null;
            }
          }
        } // end for
      } // end if

      // add the collection in master list
      try
      {
        this.masterSysConfig.addCollection(colConfig);


        //---------------------------------------------------------------------------
        // create designated sessions for the newly added collection
        //---------------------------------------------------------------------------
        String sid = null;


        // This local refers to the same object as the field.
        SystemConfigSave masterSysConfig = this.masterSysConfig;

        // sessions needed per collection come from the collection session template
        String file = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "collection_sessions_template.ini";
        SessionConfig[] sessionConfigs = SystemConfigSave.getSessionsFromTemplate(file);
        final String   NODE_ID_PLACEHOLDER = "NODEID";
        final String   COLLECTION_ID_PLACEHOLDER = "COLLECTIONID";
        for (int i=0; i<sessionConfigs.length; i++)
        {
          // search dispatcher and global delete processor only for partitioned collections
          if((!colConfig.getIsPartitioned()) && (sessionConfigs[i].getType().equals("searchdispatcher")||sessionConfigs[i].getType().equals("globaldeleteprocessor")))
            continue;
          String target = sessionConfigs[i].getTarget();
          NodeConfig[] nodes = this.masterSysConfig.getNodesWithRole(target);
          for (int j=0; j<nodes.length; j++)
          {
            // Each node gets its own clone, so the placeholder replacements below never change the
            // template entry shared by the other nodes.
            SessionConfig sessionConfig = (SessionConfig)sessionConfigs[i].clone();
            sid = sessionConfig.getSessionId();
            String configDir = sessionConfig.getRelativeConfigDir();
            String displayName = sessionConfig.getDisplayName();

            // replace the first occurrence of "NODEID" with the nodeId
            int mark = sid.indexOf(NODE_ID_PLACEHOLDER);
            if (mark != -1)
            {
              sid = sid.substring(0, mark) + 
                              nodes[j].getNodeId() + 
                              sid.substring(mark+NODE_ID_PLACEHOLDER.length());
            }

            // replace the first occurrence of "COLLECTIONID" with the collectionId
            mark = sid.indexOf(COLLECTION_ID_PLACEHOLDER);
            // Only the first occurrence of each placeholder is replaced, e.g.
            // "indexer.NODEID.COLLECTIONID" with node "n1" and collection "col1" becomes
            // "indexer.n1.col1".
            if (mark != -1)
            {
              sid = sid.substring(0, mark) + 
                              colConfig.getCollectionId() + 
                              sid.substring(mark+COLLECTION_ID_PLACEHOLDER.length());
            }

            if(colConfig.getIsPartitioned())
            {
              if(sessionConfig.getType().equals("indexer"))
              {
                // append Session_Id with a 1, skip delta indexers
                if(sid.indexOf("delta")!= -1)
                  continue;

                // The first partition is numbered 1, e.g. "indexer.n1.col1" becomes
                // "indexer.n1.col1.1". addCollectionPartition later derives new ids by replacing
                // the text after the last dot.
                sid +=".1";
              }
              else if(sessionConfig.getType().equals("runtime"))
                sid +=".1";
            }
            sessionConfig.setSessionId(sid);

            // fill in sessionConfig with some valid data values
            sessionConfig.setDisplayName(displayName+" - Collection "+colConfig.getCollectionId()+"  ("+nodes[j].getNodeId()+ ")");

            // replace the first occurrence of "NODEID" with the nodeId in configDir
            if (configDir != null)
            {
              mark = configDir.indexOf(NODE_ID_PLACEHOLDER);
              if (mark != -1)
              {
                configDir = configDir.substring(0, mark) + 
                                nodes[j].getNodeId() + 
                                configDir.substring(mark+NODE_ID_PLACEHOLDER.length());
              }
              // replace the first occurrence of "COLLECTIONID" with the collectionId in configDir
              mark = configDir.indexOf(COLLECTION_ID_PLACEHOLDER);
              if (mark != -1)
              {
                configDir = configDir.substring(0, mark) + 
                                colConfig.getCollectionId() + 
                                configDir.substring(mark+COLLECTION_ID_PLACEHOLDER.length());
              }
            }
            sessionConfig.setRelativeConfigDir(configDir);
            sessionConfig.setNodeId(nodes[j].getNodeId());
            sessionConfig.setCollectionId(colConfig.getCollectionId());
            addSession(sessionConfig);
          }
        }

        // This runs only after every template session has been added, so the update sees the
        // complete set of sessions.
        CpmUpdateConfig.update(colConfig.getCollectionId(), this.masterSysConfig);

        // Create a collection-specific log.prp file and store it in Config Root
        String defaultColPropFile = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "log.prp";
        String colPropFile = this.masterSysConfig.getConfigRoot() + Env.file_separator + colConfig.getCollectionId()+"_log.prp" ;
        ExtendedProperties colLogProp = new ExtendedProperties(defaultColPropFile);
        String fileNamePrefix = colConfig.getCollectionId();
        colLogProp.setProperty("FileNamePrefix", fileNamePrefix);
        colLogProp.store(colPropFile);
        
        //Create a collection-specific docTracking.prp file and store it in Config Root
        String defaultDroppedDocPropsFile = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "docTracking.prp";
        String colDroppedDocPropFile = this.masterSysConfig.getConfigRoot() + Env.file_separator + colConfig.getCollectionId()+"_"+"docTracking.prp" ;
        ExtendedProperties defaultDroppedDocProps = new ExtendedProperties(defaultDroppedDocPropsFile);
        // The docTracking defaults are copied unchanged; only the log properties get a
        // collection-specific FileNamePrefix.
        defaultDroppedDocProps.store(colDroppedDocPropFile);
        
        // Disable UIMA analysis for the collection
        disableUIMACollection(colConfig.getCollectionId());    
      }
      catch (BaseException b)
      {
        // collect the failure; handled below
        CtrlException.insertMessages(chainMsgList, b.getMessages());
      }
      catch (Throwable e)
      {
        // Any other failure is turned into a message that includes its stack trace, so the
        // rollback in the finally block still runs.
        BaseException b = new BaseException(functionId, 117440536, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            
        chainMsgList.insertMessage(b.getErrorMessage());
      }
      finally
      {
        // This finally block also runs on success and acts only when messages were collected. It
        // removes the partly added collection again, ignores any failure from that removal, and
        // throws one error that carries all collected messages.
        if (chainMsgList.count() > 0)
        {
          // something is wrong: remove the collection again
          try
          {
            removeCollection(colConfig.getCollectionId());
          }
          catch (BaseException e)
          {}  // this exception can be ignored
          BaseException be = new BaseException(functionId, 50332657);
          // The argument reads as "<id> [ <display name> ]", e.g. "col1 [ My Docs ]".
          be.getErrorMessage().addArgument((colConfig.getCollectionId()+ " [ "+colConfig.getDisplayName()+" ]"));
          Logger.log(be);
  
          be.addMessages(chainMsgList);
          throw be;
        }
      } // end try
    }
    return colConfig.getCollectionId();
  } // end addCollection

  // the collection id is used as a file and directory name component
  private static boolean isSinglePathComponent(String name)
  {
    // Rejects both slash forms, the platform separator, "." and "..". The empty string passes here
    // but is rejected by the length check in the caller.
    return name.indexOf('/') < 0
        && name.indexOf('\\') < 0
        && name.indexOf(File.separatorChar) < 0
        && !name.equals(".")
        && !name.equals("..");
  }

  // add an external collection
  public String addExternalCollection(CollectionConfig colConfig)
     throws BaseException
  {
     final int functionId = 855638490;
     try
     {
       this.masterSysConfig.addCollection(colConfig);               
     }
     catch(BaseException b)
     {
        try
        {
          removeCollection(colConfig.getCollectionId());
        }
        catch(Throwable t)
        {}
 		    
        BaseException be = new BaseException(functionId, 50332657, b);
        be.getErrorMessage().addArgument((colConfig.getCollectionId()+ " [ "+colConfig.getDisplayName()+" ]"));
            
        be.addMessages(b.getMessages());
        throw be;
     }
     return colConfig.getCollectionId();
    } // end addExternalCollection       
    
   /**
    * Writes the wild card properties of a collection to the config file of the
    * collection's first 'Indexer' session.
    */
   protected void updateIndexWcardPropsForCollect(CollectionConfig colConfig, String wcardPropertiesStr) throws BaseException
   {
	    final int functionId = 855640134;
	    ExtendedProperties wcardProps = IndexBuildProperties.getWcardConfigProperties(wcardPropertiesStr);
	    // Only the first indexer session returned receives the properties. The wild card string is
	    // parsed before the check for a missing indexer.
	    SessionConfig[] indexerSession = masterSysConfig.getSessions(colConfig.getCollectionId(), "indexer");
	    // if this collection does not have an indexer, then fail it
	    if( indexerSession == null || indexerSession.length < 1 )
	    {
	    	CtrlException ctrlEx = new CtrlException(functionId, 50336460); //$NON-NLS-1$
	        ctrlEx.getErrorMessage().addArgument("indexer");
	        throw ctrlEx;
	    }
	    String wcardPropsForIndexer = wcardProps.storeToString(); //$NON-NLS-1$
	    // Writes to component config files are serialized through this mutex.
	    synchronized(rwComponentConfigFileMutex)
	    {
	    	this.writeComponentConfigFile(indexerSession[0].getSessionId(), "collection.properties", wcardPropsForIndexer);
	    }
	    return;
    } // end - updateIndexWcardPropsForCollect 
    
    /**
     * Add a new partition to an existing partitioned collection
     *
     * @param  params  name/value pairs args
     * @return number of partitions
     */
    public synchronized long addCollectionPartition(CtrlMessageNameValuePairs params)
      throws BaseException
    {
    	// get its argument
    	String cid = params.getValue("cid");
    	// The int partition count is widened to long.
    	return addCollectionPartition(cid);
    }

    /**
     * This overload is not synchronized itself; the name/value-pair entry point above holds the
     * lock before calling it.
     */
    public int addCollectionPartition(String colId)
      throws BaseException
    {
    final int functionId = 855639888;
    // get collection configuration
    CollectionConfig colConfig = this.masterSysConfig.getCollectionConfig(colId);
    if (colConfig == null)
    {
      BaseException be = new BaseException(functionId, 50336463);  // collection does not exist
      be.getErrorMessage().addArgument(colId);
      throw be;
    }
    
    if(!colConfig.getIsPartitioned())
    {
      BaseException be = new BaseException(functionId, 50332693);  // collection is not partitioned
      be.getErrorMessage().addArgument(colConfig.getDisplayId());
      throw be;
    }
     
        
    // The partition count is raised and saved before any session is cloned, because the new
    // session ids are built from the new count.
    colConfig.incNumPartitions();
    this.masterSysConfig.updateCollection(colId, colConfig);
   
    SessionConfig newSessionConfig = null;
    String   oldId, prefix, newId;
    int      ix;
    
    // add new indexer sessions (delta indexers excluded)
    Hashtable   filter = new Hashtable();
    filter.put("cid", colId);
    filter.put("type", "indexer");
    SessionConfig[] indexerSessions = this.masterSysConfig.getSessions(filter);
    if(indexerSessions != null && indexerSessions.length > 0 )
    {
      for(int i=0; i<indexerSessions.length; i++)
      {
        if(indexerSessions[i].getSessionId().indexOf("delta") != -1)
          continue;
        newSessionConfig = (SessionConfig)indexerSessions[i].clone();
        oldId = newSessionConfig.getSessionId();
        ix = oldId.lastIndexOf(".");
        prefix = oldId.substring(0,ix+1);
        // Everything after the last dot is replaced by the new count, e.g. "indexer.n1.col1.2"
        // becomes "indexer.n1.col1.3" when the count is now 3. With no dot in the id, the whole id
        // becomes the number.
        newId = prefix + colConfig.getNumPartitions();
        newSessionConfig.setSessionId( newId );
        this.masterSysConfig.addSession(newSessionConfig, true);
      }
    }

    // add a runtime session for the new partition, cloned from the first one
    filter = new Hashtable();
    filter.put("cid", colId);
    filter.put("type", "runtime");
    SessionConfig[] rtSessions = this.masterSysConfig.getSessions(filter);
    // Only the first runtime session is cloned, giving exactly one new runtime session per added
    // partition.
    if(rtSessions != null)
    {
        newSessionConfig = (SessionConfig)rtSessions[0].clone();
        oldId = newSessionConfig.getSessionId();
        ix=oldId.lastIndexOf(".");
        prefix = oldId.substring(0,ix+1);
        newId = prefix + colConfig.getNumPartitions();
        newSessionConfig.setSessionId( newId );
        this.masterSysConfig.addSession(newSessionConfig, true);
    }
    // now sync-up with all controller, configmanager and searchmanager sessions
    String[] sessionTypes = { "controller", "configmanager", "searchmanager"};
    SessionConfig[] sessions = null;
    StringBuffer notifySessions = new StringBuffer();
    // This builds a space-separated list with a leading space, e.g. " ctrl1 cm1 sm1".
    for(int i=0; i<sessionTypes.length; i++)
    {
      sessions = this.masterSysConfig.getSessions(null, sessionTypes[i]);
      if(sessions != null && sessions.length > 0)
      {
        // add to list of sessions that must be notified
        for(int j=0; j<sessions.length; j++)
          notifySessions.append(" "+sessions[j].getSessionId());
        sessions=null;
      }
    } 
    
    // limit the sync to this collection's config file
    String syncFilesLimit  = this.masterSysConfig.getCollectionConfigFileName(colId);

    // send this info to all - but resync for only this collection
    CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    input.setValue("notify", notifySessions.toString());
    input.setValue("fileName", syncFilesLimit);
    sync(input);
    
    return colConfig.getNumPartitions();
  }
  
  /**
   * Remove a collection
   * 
   * @param   params   name/value pairs args
   * @return  result of removeCollection for the given collection id
   * @throws  BaseException
   */
  public synchronized long removeCollection(CtrlMessageNameValuePairs params)
      throws BaseException
  {
    // get removeCollection's arguments
    String cid = params.getValue("cid");
    // Returns the result of removeCollection(String) for the id given as "cid".
    return removeCollection(cid);
  }

  
} // end ComponentConfigManager
