/*
 * Keeps the node, collection and session tables used by this class in step with their ini files
 * under the config root. Each public mutator changes a table first and then calls a private save
 * method, which rebuilds one whole file (nodes.ini, collections.ini, services.ini or
 * <collectionId>_config.ini) from the current table contents. The collection and session mutators
 * undo their table change if that save throws; addNode, removeNode and updateCollection do not.
 * addSession can also seed a session's config directory by copying a default config model through
 * replaceAndCopyDirectory with placeholder replacement. removeCollection and removeSession delete
 * files and directories and ignore any failure while doing so.
 */
package com.ibm.es.control.config;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import com.ibm.es.oss.message.Codes;

public class SystemConfigSave extends SystemConfig implements IComponentAPIConstants, IConfigConstants, ICtrlErrorCodes {

	/*
	 *          M E T H O D S 
	 */
	
	public void addNode(NodeConfig nodeConfig) throws BaseException {

		// functionId identifies this method in the BaseException it raises.
		final int functionId = 855638328; // Method id.

		//Check if it's already defined
		if (nodesConfigTable.get(nodeConfig.getNodeId()) != null) {
			// A node id already in the table is rejected before anything changes, so nodes.ini is
			// not rewritten; the duplicate id is the message argument.
			BaseException be = new BaseException(functionId, 50336488);
			be.getErrorMessage().addArgument(nodeConfig.getNodeId());
			throw be;
		}

		// The table must be updated before saving because saveNodes reads getNodes(); if the save
		// throws, the new node stays in the table.
		nodesConfigTable.put(nodeConfig.getNodeId(), nodeConfig);
		saveNodes();
	}

	public void removeNode(String node_id) throws BaseException {
		// nodes.ini is rewritten from the remaining nodes whether or not the id was present.
		nodesConfigTable.remove(node_id);
		saveNodes();
	}

	public long addCollection(CollectionConfig colConfig) throws BaseException {
		// Any entry with the same id is replaced, then collections.ini is rewritten; on a failed
		// save the id is removed again and the exception rethrown. The return value is always 0.
		collectionsConfigTable.put(colConfig.getCollectionId(), colConfig);
		try
		{
			saveCollections();
		}
		catch (BaseException b)
		{
			collectionsConfigTable.remove(colConfig.getCollectionId());
			throw b;
		}
		
		return 0L;
	}

	/**
	 * Remove a collection from the configuration.
	 *
	 * @param colId String
	 * @param collectionDataDir String
	 * @return long
	 * @exception BaseException
	 */
	public long removeCollection(String colId, String collectionDataDir) throws BaseException { 
		// Used as the function id of the audit message logged on success.
		final int functionID = 855638331; // Method id.
		
		
		//Remove the file {_index_id}_log.prp 
		try
		{
			// Each cleanup step below swallows any Throwable on its own, so a missing file does
			// not stop later steps or the table update; the flag is false for single files and
			// true for the data directory.
			String logProperties = getConfigRoot() + Env.file_separator + colId + "_log.prp";
			FileUtility.removeFile( logProperties, false );
		}
		catch(Throwable e)
		{
		}

		//Remove the file {_index_id}_trace.prp 
		try
		{
			String traceProperties = getConfigRoot() + Env.file_separator + colId + "_trace.prp";
			FileUtility.removeFile( traceProperties, false );
		}
		catch(Throwable e)
		{
		}
		
		// remove doc tracking file if any
		try {
			// For colId "c1" this is <configRoot>/c1_docTracking.prp.
			String docTrackingFile = getConfigRoot() + Env.file_separator + colId + "_" + "docTracking.prp";
			FileUtility.removeFile( docTrackingFile, false );
		} catch(Throwable e) {
		}

		//Remove all the files under the index directory
		try
		{			
			// The data directory is deleted before the table entry is removed, so it is already
			// gone if saveCollections later throws.
			FileUtility.removeFile( collectionDataDir, true );	
		}
		catch(Throwable e)
		{
		}

		CollectionConfig collConfig=null;
		try
		{
			// The removed entry is kept so it can be put back if saveCollections throws; if colId
			// was not in the table, nothing is restored.
			collConfig = (CollectionConfig)collectionsConfigTable.remove(colId);
			//Update the collection configuration file
			saveCollections();
		}
		catch (BaseException b)
		{
			if (collConfig!=null)
			{
				collectionsConfigTable.put(colId, collConfig);
			}
			throw b;
		}

		try
		{	
			//Remove the collection configuration file
			String configProperties = getConfigRoot() + Env.file_separator + colId + "_config.ini";
			// The collection's _config.ini, the file saveCollectionSessions writes, is deleted
			// only after collections.ini was saved.
			FileUtility.removeFile( configProperties, false );			
		}
		catch(Throwable e)
		{
		}
		
		// Audit record of the removed data directory and collection id, reached only when the save
		// succeeded.
		Message msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_REMOVE_COLLECTION_DATA_DIR, null, 0);
		msg.addArgument( collectionDataDir );
		msg.addArgument( colId );
		AuditLogger.log(msg);

		return 0L;
	}

	public long updateCollection(String colId, CollectionConfig colConfig) throws BaseException {

		// Remove then put replaces the entry under colId without checking colConfig's own id; a
		// failed save leaves the new entry in place.
		collectionsConfigTable.remove(colId);
		collectionsConfigTable.put(colId, colConfig);
		saveCollections();
		return 0L;
	}
	
	/**
	 * Replace and copy file(s) from one directory (recursively) to another.
	 * @param sourceDir source directory File
	 * @param destDir destination directory File
	 * @param placeHolders String[] with the $ variables
	 * @param replacementValues String[]
	 * @throws BaseException Any IO error
	 */
	public static void replaceAndCopyDirectory( File sourceDir, File destDir, String[] placeHolders, String[] replacementValues ) throws BaseException
	{
		// Used only in the wrapper exception for a failed file copy.
		final int functionID = 855640061; // Method id.
				
		// A source that is not a directory, or does not exist, is skipped silently; the second
		// test compares object identity, so two File objects for the same path still copy.
		if( !sourceDir.isDirectory() ) return;
		if( sourceDir == destDir ) return;
		// mkdirs creates the whole destination chain; its result is ignored, so a failure surfaces
		// later as a copy error.
		destDir.mkdirs();
		
		// listFiles returns null on an I/O error, in which case nothing is copied.
		File files[] = sourceDir.listFiles();
		if( files != null)
		{
			for( int ii=0; ii<files.length; ii++ )
			{
				String source = files[ii].getAbsolutePath();
				// destDir "/cfg/s1" and a file "a.xml" give "/cfg/s1/a.xml".
				String dest	= destDir + File.separator + files[ii].getName();								
				if( !files[ii].isDirectory() )
				{						
					try
					{
						// Each placeholder is replaced by the replacement value at the same index.
						FileUtility.replaceAndCopyFile( source, dest, placeHolders, replacementValues );
					}
					catch(Throwable e)
					{
						// The first failing file stops the walk with source and destination as
						// arguments; files already copied stay.
						BaseException b = new BaseException( functionID, 50336466, e );
						b.getErrorMessage().addArgument(source);
						b.getErrorMessage().addArgument(dest);
						throw b;
					}		
				}
				else
				{
					File destFile = new File( dest ); //dest has to use a different name than destDir
					// Subdirectories recurse into a matching destination subdirectory.
					replaceAndCopyDirectory( files[ii], destFile, placeHolders, replacementValues );
				}
			}
		}
	}

	/**
	 * Add a SessionConfig object to the sessions configuration.
	 *
	 * @param sc session config
	 * @param noConfig if true, no default configuration is copied for the session
	 * @exception BaseException
	 */
	public void addSession(SessionConfig sc, boolean noConfig) throws BaseException { 
		final int functionID = 855638333; // Method id.
		
		//create default confignode for new session specified
		if(sc.getProperty( "clone_sid" )==null && !noConfig)
		{			
			// Defaults are copied only when the session has no clone_sid property and noConfig is
			// false; otherwise only the table and file are updated.
			File configDir= new File(getConfigRoot() + Env.file_separator + sc.getRelativeConfigDir());
			
			// determine the type and subtype of the session
			String sessionTypeName;
			// Type "T" with subtype "S" gives "T.S"; an empty subtype gives just "T".
			if (sc.getSubtype().equals(""))
			{
				sessionTypeName=sc.getType();
			}
			else
			{
				sessionTypeName=sc.getType() + "." + sc.getSubtype();
			}

			// if the session is part of a collection, then there is a special default config model.
			// this will be under <default_config>/<session.<subtype>>.<indexType>
			// if this directory does not exist for this collection/session, or if the session is not part
			// of a collection the use default_config/<sessionTypeName>
			File defaultConfigDir;
			CollectionConfig col = sc.getCollectionConfig();
			String dataDir = "";
			if ( col != null )
			{
				// dataDir is computed only for collection sessions; otherwise $collectionDataDir
				// is replaced by an empty string.
				dataDir = col.getCollectionDataDir(sc.getNodeConfig().getDataRoot(), Env.getDataRoot());
				// look for <session.<subtype>>.<indexType>
				int colType = sc.getCollectionConfig().getIndexType();
				// With sessionTypeName "T.S" and index type 2 this tries default_config/T.S.2,
				// falling back to default_config/T.S when that does not exist.
				defaultConfigDir = new File(Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + sessionTypeName + "." + colType);
				if (!defaultConfigDir.exists())
				{
					// if this does not exist, then look for <session.<subtype>
					defaultConfigDir = new File(Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + sessionTypeName);
				}
			
			}
			else
			{
				// look for <default_config>/<session.<subtype>
				defaultConfigDir = new File(Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + sessionTypeName);		
				
			}
			// This value uses the node's config root, while the copy target configDir uses this
			// object's getConfigRoot.
			String sessConfigDir = sc.getNodeConfig().getConfigRoot() + Env.file_separator + sc.getRelativeConfigDir();
			
			// Placeholders and replacement values pair by index, so both arrays must keep the same
			// order.
			String placeHolders [] = { "$sessionConfigDir","$sessionID","$collectionDataDir" };
			String replacementValues[] = { sessConfigDir, sc.getSessionId(), dataDir };
		
			// copy each file of the config model dir (recursively) to the session config dir
			try
			{
				// Copy failures are only logged, so the session is still registered even if its
				// defaults were partly copied.
				replaceAndCopyDirectory( defaultConfigDir, configDir, placeHolders, replacementValues );
			}
			catch(Throwable e)
			{
				CtrlException.logStackTrace(e);
			}
		}
				
		try
		{		
			String collectionId = sc.getCollectionId();
			// An empty collection id means a system session saved to services.ini; otherwise the
			// collection's _config.ini is rewritten.
			sessionsConfigTable.put(sc.getSessionId(), sc);								

			//Update the collection configuration file
			if (collectionId.equals(""))
			{	
				saveSystemSessions();
			}
			else
			{
				saveCollectionSessions(collectionId);
			}					
		}
		catch (BaseException b)
		{
			try
			{
				// Undoes the put; an error during the undo is logged and appended to the original
				// exception, which is always rethrown.
				sessionsConfigTable.remove(sc.getSessionId());
			}
			catch (Throwable t)
			{
				BaseException be = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION );
				be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
				Logger.log(be);
				b.insertMessage(be.getErrorMessage());
			}
			throw b;
		}
	}

	public void removeSession(String cid, String sid,String sessionConfigDir) throws BaseException {

		final int functionID = 855638334; // Method id.

		// A null sessionConfigDir skips file cleanup, and only the table and ini file change.
		if(sessionConfigDir!=null){
			
			//remove files in the session config dir from the repository			
			File configDir= new File(getConfigRoot() + Env.file_separator + sessionConfigDir);
			
			// Files are emptied first and the directory removed afterwards; failures of the first
			// step are logged, those of the second ignored.
			try
			{
				//delete files in session config dir
				FileUtility.removeDirFiles( configDir.getAbsolutePath(), true, null );				
			}
			catch(Throwable e)
			{
				CtrlException.logStackTrace(e);
			}
			
			//remove the directory
			try
			{
				FileUtility.removeFile( configDir.getAbsolutePath(), true );				
			}
			catch(Throwable e)
			{
			}			
			
		}
		
		// The removed entry is kept so it can be restored if the save throws.
		SessionConfig oldSessionConfig = (SessionConfig)sessionsConfigTable.remove( sid );

		try
		{	
			// An empty cid selects services.ini, any other value that collection's _config.ini.
			if (cid.equals(""))
			{
				saveSystemSessions();
			}
			else
			{
				saveCollectionSessions(cid);
			}			
		}
		catch (BaseException b)
		{
			try
			{
				if (oldSessionConfig!=null)
				{
					sessionsConfigTable.put(sid, oldSessionConfig);
				}
			}
			catch (Throwable t)
			{
				BaseException be = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION );
				be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
				Logger.log(be);
				b.insertMessage(be.getErrorMessage());
			}
			throw b;
		}
	}

	/**
	 * Update a session with this session Configuration.
	 *
	 * @param sid session id
	 * @param sessionConfig  session config
	 * @exception BaseException
	 */
	public void updateSession(String sid, SessionConfig sessionConfig) throws BaseException { 
		final int functionID = 855638335; // Method id.

		// put returns the previous entry, which is restored on failure; with no previous entry the
		// new one stays.
		SessionConfig oldSessionConfig = (SessionConfig)sessionsConfigTable.put(sid, sessionConfig);
		
		try
		{	
			// The file is chosen by the new config's collection id, so a session that moved
			// collections is not rewritten in its old file.
			if (sessionConfig.getCollectionId().equals(""))
			{	
				saveSystemSessions();
			}
			else
			{
				saveCollectionSessions(sessionConfig.getCollectionId());
			}						 
				
		}
		catch (BaseException b)
		{
			try
			{
				if (oldSessionConfig!=null)
				{
					sessionsConfigTable.put(sid, oldSessionConfig);
				}
			}
			catch (Throwable t)
			{
				BaseException be = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION );
				be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
				Logger.log(be);
				b.insertMessage(be.getErrorMessage());
			}
			throw b;
		}
	}

	/**
	 * Save the configuration of all nodes.
	 *
	 * @exception BaseException
	 */
	private void saveNodes() throws BaseException {

		final int functionID = 855638336; // Method id.

		//Get the full path of nodes.ini
		String fileName = getConfigRoot() + Env.file_separator + "nodes.ini";
		
		try
		{		
			ExtendedProperties nodeConfigFile = new ExtendedProperties();

	
			NodeConfig nodeConfig;
			// The whole file is rebuilt from getNodes; the second node writes keys such as
			// node2.id and node2.port.
			NodeConfig[] nodes = getNodes();
			int j=0;

			for (int i=0; i<nodes.length; i++)
			{
				nodeConfig = nodes[i];
				
				String tempPrefix = "node" + (++j) + ".";

				nodeConfigFile.setProperty(tempPrefix + "id", nodeConfig.getNodeId());
				nodeConfigFile.setProperty(tempPrefix + "destination", nodeConfig.getDestination());
				nodeConfigFile.setProperty(tempPrefix + "port", String.valueOf(nodeConfig.getPort()));
				nodeConfigFile.setProperty(tempPrefix + "rootdir", nodeConfig.getNodeRoot());
				nodeConfigFile.setProperty(tempPrefix + "configdir", nodeConfig.getConfigRoot());
				nodeConfigFile.setProperty(tempPrefix + "datadir", nodeConfig.getDataRoot());
				nodeConfigFile.setProperty(tempPrefix + "logdir", nodeConfig.getLogRoot());
				nodeConfigFile.setProperty(tempPrefix + "role", nodeConfig.getRole());
								
				// Search server keys are written only when the role contains "search" anywhere in
				// it.
				if(nodeConfig.getRole().indexOf("search") >=0 )
				{					
					nodeConfigFile.setProperty(tempPrefix + "searchserverhost", String.valueOf(nodeConfig.getSearchServerHost()));
					nodeConfigFile.setProperty(tempPrefix + "searchserverport", String.valueOf(nodeConfig.getSearchServerPort()));
					nodeConfigFile.setProperty(tempPrefix + "searchservertimeout", String.valueOf(nodeConfig.getSearchServerTimeOut()));
				}								
			}

			nodeConfigFile.store( fileName );
		}
		catch(Throwable e)
		{
			// Any failure becomes a writing-file error on fileName, carrying an added message with
			// the stack trace.
			Message msg = new Message(Message.LevelError, functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION, null, 0);
			msg.addArgument( BaseException.throwableStackTrace(e) );
			BaseException be = new BaseException(functionID, Codes.ES_ERR_WRITING_FILE);
			be.getErrorMessage().addArgument(fileName);
			be.addMessage( msg );
			throw be;
		}
	}

	/**
	 * Save the configuration of all system services (sessions) not associated with any collection.
	 *
	 * @exception BaseException
	 */
	private void saveSystemSessions() throws BaseException {

		final int functionID = 855638337; // Method id.

		// Collects the messages of any failure; a non-empty list at the end means the write
		// failed.
		MessageList chainMsgList = new MessageList();

		//Get the full path of services.ini
		String fileName = getConfigRoot() + Env.file_separator + "services.ini";

		try
		{		
			ExtendedProperties servicesConfigFile = new ExtendedProperties();
			
			SessionConfig sessionConfig;
			SessionConfig[] sessions = getAllSessions();
			int j=0;

			for (int i=0; i<sessions.length; i++)
			{
				sessionConfig = sessions[i];
				// collection sessions are described by collection configuration and cannot be listed in services.
				if (!sessionConfig.getCollectionId().equals("")) continue;

				String tempPrefix = "session" + (++j);

				servicesConfigFile.setProperty(tempPrefix + ".id", sessionConfig.getSessionId());
				servicesConfigFile.setProperty(tempPrefix + ".sectiontype", "session");
				servicesConfigFile.setProperty(tempPrefix + ".type", sessionConfig.getType());
				servicesConfigFile.setProperty(tempPrefix + ".nodeid", sessionConfig.getNodeId());
				servicesConfigFile.setProperty(tempPrefix + ".flags", Integer.toString(sessionConfig.getFlags()));
				// Userid and password keys are omitted when empty.
				if (!(sessionConfig.getUserid().equals(""))) servicesConfigFile.setProperty(tempPrefix + ".userid", sessionConfig.getUserid());
				if (!(sessionConfig.getPassword().equals(""))) servicesConfigFile.setProperty(tempPrefix + ".password", sessionConfig.getPassword());
				servicesConfigFile.setProperty(tempPrefix + ".domain", sessionConfig.getDomain());	

				// Optional properties are written only when the session has them.
				String heapStr = sessionConfig.getProperty( "init_heap" );
				if (heapStr != null)
				{
					servicesConfigFile.setProperty(tempPrefix + "." + "init_heap", heapStr );
				}
				heapStr = sessionConfig.getProperty( "max_heap" );
				if (heapStr != null)
				{
					servicesConfigFile.setProperty(tempPrefix + "." + "max_heap", heapStr );
				}

				String cloneStr = sessionConfig.getProperty( "clone_sid" );
				if (cloneStr != null)
				{
					servicesConfigFile.setProperty(tempPrefix + "." + "clone_sid", cloneStr );
				}								
								
				String configDir = sessionConfig.getRelativeConfigDir();
				if (configDir!=null)
				{
					servicesConfigFile.setProperty(tempPrefix + ".configDir", configDir );
				}								
				
				String dataDir = sessionConfig.getDataDir();
				if (dataDir!=null)
				{
					servicesConfigFile.setProperty(tempPrefix + ".dataDir", dataDir );
				}								
				
				servicesConfigFile.setProperty(tempPrefix + ".description", sessionConfig.getDescription());
				servicesConfigFile.setProperty(tempPrefix + ".displayname", sessionConfig.getDisplayName());
			}
			servicesConfigFile.store( fileName );
		}
		catch(BaseException b)
		{
			// The inner exception is logged here and its messages chained into the final
			// writing-file error.
			Logger.log( b );
			CtrlException.insertMessages(chainMsgList, b.getMessages());
		}
		catch(Throwable e)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(fileName);
			Logger.log( b );
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		// Wraps all collected messages in one writing-file exception naming the file.
		if (chainMsgList.count() > 0)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_WRITING_FILE);
			b.getErrorMessage().addArgument(fileName);
			Logger.log( b );
			b.addMessages(chainMsgList);
			throw b;
		}
	}

	/**
	 * Save the configuration of all collections.
	 *
	 * @exception BaseException
	 */
	private void saveCollections() throws BaseException { 

		final int functionID = 855638338; // Method id.

		//Get the full path of collections.ini
		String fileName = getConfigRoot() + Env.file_separator + "collections.ini";

		MessageList chainMsgList = new MessageList();

		try
		{
			ExtendedProperties collectionConfigFile = new ExtendedProperties();

	
			CollectionConfig collectionConfig;
			CollectionConfig[] collections = getCollections();
			for (int i=0; i<collections.length; i++)
			{
				collectionConfig = collections[i];
				// Every collection is written, so numbering follows i+1: the first is collection1.
				String tempPrefix = "collection" + (i+1);
				collectionConfigFile.setProperty( tempPrefix + ".id", collectionConfig.getCollectionId());
				collectionConfigFile.setProperty( tempPrefix + ".sectiontype", "collection");
				collectionConfigFile.setProperty( tempPrefix + ".type", Integer.toString(collectionConfig.getIndexType()));
				collectionConfigFile.setProperty( tempPrefix + ".datadir", collectionConfig.getCollectionDataDir());
				collectionConfigFile.setProperty( tempPrefix + ".displayname", collectionConfig.getDisplayName());
				collectionConfigFile.setProperty( tempPrefix + ".description", collectionConfig.getDescription());
				collectionConfigFile.setProperty( tempPrefix + ".configfile", collectionConfig.getConfigFile());
				collectionConfigFile.setProperty( tempPrefix + ".flags", Integer.toString(collectionConfig.getFlags()));
				
				// Bundle size is written only when positive.
				int bundleSize = collectionConfig.getBundleSizeInMBytes();
				if (bundleSize>0)
				{
					collectionConfigFile.setProperty( tempPrefix + ".bundleSizeInMBytes", Integer.toString(bundleSize) );
				}			
				// Partition sizes and count are written only for partitioned collections.
				if(collectionConfig.getIsPartitioned())
				{
					collectionConfigFile.setProperty( tempPrefix + ".maxPartitionSize", Integer.toString(collectionConfig.getMaxPartitionSize()) );
					collectionConfigFile.setProperty( tempPrefix + ".initPartitionSize", Integer.toString(collectionConfig.getInitialPartitionSize()) );
					collectionConfigFile.setProperty( tempPrefix + ".numPartitions", Integer.toString(collectionConfig.getNumPartitions()) );
				}
				
			}
			collectionConfigFile.store( fileName );
		}
		catch(BaseException b)
		{
			// Unlike the session saves, the inner exception is not logged here; only the wrapper
			// at the end is.
			CtrlException.insertMessages(chainMsgList, b.getMessages());
		}
		catch(Throwable e)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		if (chainMsgList.count() > 0)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_WRITING_FILE);
			b.getErrorMessage().addArgument(fileName);
			Logger.log( b );
			b.addMessages(chainMsgList);
			throw b;
		}
	}

	/**
	 * Save the configuration of all sessions for a collection.
	 *
	 * @param col_id
	 * @exception BaseException
	 */
	private void saveCollectionSessions(String col_id) throws BaseException { 

		final int functionID = 855638339; // Method id.

		MessageList chainMsgList = new MessageList();
		// For col_id "c1" this is <configRoot>/c1_config.ini, the same file removeCollection
		// deletes.
		String fileName = getConfigRoot() + Env.file_separator + col_id + "_config.ini";
		try
		{
			ExtendedProperties sessionsConfigFile = new ExtendedProperties();
			
			SessionConfig sessionConfig;
			SessionConfig[] sessions = getAllSessions();
			int j=0;

			for (int i=0; i<sessions.length; i++)
			{
				sessionConfig = sessions[i];
				// Only sessions of this collection are written; with none, the file is still
				// stored, empty of sessions.
				if (sessionConfig.getCollectionId().equals(col_id))
				{
					String tempPrefix = "session" + (++j);

					sessionsConfigFile.setProperty(tempPrefix + ".id", sessionConfig.getSessionId());
					sessionsConfigFile.setProperty(tempPrefix + ".sectiontype", "session");
					sessionsConfigFile.setProperty(tempPrefix + ".type", sessionConfig.getType());
					// Subtype and collection id are written here but not to services.ini.
					sessionsConfigFile.setProperty(tempPrefix + ".subtype", sessionConfig.getSubtype());
					sessionsConfigFile.setProperty(tempPrefix + ".nodeid", sessionConfig.getNodeId());
					sessionsConfigFile.setProperty(tempPrefix + ".collectionid", sessionConfig.getCollectionId());
					sessionsConfigFile.setProperty(tempPrefix + ".flags", Integer.toString(sessionConfig.getFlags()));
					if (!(sessionConfig.getUserid().equals(""))) sessionsConfigFile.setProperty(tempPrefix + ".userid", sessionConfig.getUserid());
					if (!(sessionConfig.getPassword().equals(""))) sessionsConfigFile.setProperty(tempPrefix + ".password", sessionConfig.getPassword());
					sessionsConfigFile.setProperty(tempPrefix + ".domain", sessionConfig.getDomain());		
					
					String heapStr = sessionConfig.getProperty( "init_heap" );
					if (heapStr != null)
					{
						sessionsConfigFile.setProperty(tempPrefix + "." + "init_heap", heapStr );
					}
					heapStr = sessionConfig.getProperty( "max_heap" );
					if (heapStr != null)
					{
						sessionsConfigFile.setProperty(tempPrefix + "." + "max_heap", heapStr );
					}

					String cloneStr = sessionConfig.getProperty( "clone_sid" );
					if (cloneStr != null)
					{
						sessionsConfigFile.setProperty(tempPrefix + "." + "clone_sid", cloneStr );
					}								
									
					String configDir = sessionConfig.getRelativeConfigDir();
					if (configDir!=null)
					{
						sessionsConfigFile.setProperty(tempPrefix + ".configDir", configDir );
					}								
					
					String dataDir = sessionConfig.getDataDir();
					if (dataDir!=null)
					{
						sessionsConfigFile.setProperty(tempPrefix + ".dataDir", dataDir );
					}								
					
					sessionsConfigFile.setProperty(tempPrefix + ".description", sessionConfig.getDescription());
					sessionsConfigFile.setProperty(tempPrefix + ".displayname", sessionConfig.getDisplayName());
				}
			}
			sessionsConfigFile.store( fileName );
		}
		catch(BaseException b)
		{
			Logger.log(b);
			CtrlException.insertMessages(chainMsgList, b.getMessages());
		}
		catch(Throwable e)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		if (chainMsgList.count() > 0)
		{
			BaseException b = new BaseException(functionID, Codes.ES_ERR_WRITING_FILE);
			b.getErrorMessage().addArgument(fileName);
			Logger.log( b );
			b.addMessages(chainMsgList);
			throw b;
		}
	}
	
	/**
	 * Get the list of configuration files under the root directory
	 * of the configuration.
	 *
	 * @return File[]
	 */
	public File[] getSystemConfigFilenames() {

		// listFiles includes subdirectories and returns null if the config root is not a readable
		// directory.
		File configDir = new File( getConfigRoot() );
		return configDir.listFiles();
		
	}

}
