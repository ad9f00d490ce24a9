package com.ibm.es.control.configmanager.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBinary;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBody;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.IUimaPearConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * The CtrlConfigManager class is an API for managing the system configuration.
 * It handles the architectural entities of hardware nodes, collections,
 * and the various information retrieval engine sessions. CtrlConfigManager also 
 * provides locking APIs for acquiring and freeing locks on names, sessions
 * and the system. 
 *
 * CtrlConfigManager also handles operations on collections, collection partitions,
 * configuration files, PEAR files and dictionaries.
 */
public class CtrlConfigManager extends CtrlBase
implements IConfigConstants, ICtrlErrorCodes, IComponentAPIConstants, IUimaPearConstants {    

    /**
     * syncComponent APIDescription
     */
    private static final String API_SYNC_COMPONENT = "syncComponent";

    /**
     * sync APIDescription
     */
    private static final String API_SYNC = "sync";

    /**
     * syncConfigFile APIDescription
     */
    private static final String API_SYNC_CONFIG_FILE = "syncConfigFile";
    
    /**
     * addNode APIDescription
     */
    private static final String API_ADD_NODE = "addNode";

    /**
     * removeNode APIDescription
     */
    private static final String API_REMOVE_NODE = "removeNode";

    /**
     * addCollection APIDescription
     */
    private static final String API_ADD_COLLECTION = "addCollection";
    
    /**
     * removeCollection APIDescription
     */
    private static final String API_REMOVE_COLLECTION = "removeCollection";

    /**
     * updateCollection APIDescription
     */
    private static final String API_UPDATE_COLLECTION = "updateCollection";
    
    /**
     * addSession APIDescription
     */
    private static final String API_ADD_SESSION = "addSession";
    
    /**
     * addClone APIDescription
     */
    private static final String API_ADD_CLONE = "addClone";
    
    /**
     * removeSession APIDescription
     */
    private static final String API_REMOVE_SESSION = "removeSession";

    /**
     * updateSession APIDescription
     */
    private static final String API_UPDATE_SESSION = "updateSession";

    /**
     * isNodeActive APIDescription
     */
    private static final String API_IS_NODE_ACTIVE = "isNodeActive";
    
    /**
     * getCollectionDataDirOnNode APIDescription
     */
    private static final String API_GET_COLLECTION_DATA_DIR_ON_NODE = "getCollectionDataDirOnNode";

    /**
     * acquireReadLock APIDescription
     */
    private static final String API_ACQUIRE_READ_LOCK = "acquireReadLock";
    
    /**
     * acquireWriteLock APIDescription
     */
    private static final String API_ACQUIRE_WRITE_LOCK = "acquireWriteLock";

    /**
     * FreeLock APIDescription
     */
    private static final String API_FREE_LOCK = "freeLock";

    /**
     * FreeLocks APIDescription
     */
    private static final String API_FREE_LOCKS_HELD_BY = "freeLocksHeldBy";
    
    /**
     * addCollectionPartition APIDescription
     */
    private static final String API_ADD_COLLECTION_PARTITION = "addCollectionPartition";

    /**
     * removeCollectionPartition APIDescription
     */
    private static final String API_REMOVE_COLLECTION_PARTITION = "removeCollectionPartition";
    
    /**
     * uploadPearFile APIDescription
     */
    public static final String API_UPLOAD_PEAR = "uploadPearFile";
    
    /**
     * deletePearFile APIDescription
     */
    public static final String API_DELETE_PEAR = "deletePearFile";
    
    /**
     * enableUIMACollection APIDescription
     */
    public static final String API_ENABLE_UIMA_COLLECTION = "enableUIMACollection";

    /**
     * readPearDescriptorFile APIDescription
     */
    public static final String API_READ_PEAR_DESC_FILE = "readPearDescriptorFile";

    /**
     * validateAndStoreDescriptorFile APIDescription
     */
    public static final String API_VALID_STORE_DESC_FILE = "validateAndStoreDescriptorFile";

    /**
     * uploadDictionary APIDescription
     */
    public static final String API_UPLOAD_DICT = "uploadDictionary";

    /**
     * deleteDictionary APIDescription
     */
    public static final String API_DELETE_DICT = "deleteDictionary";

    /**
     * updateDictionaryConfiguration APIDescription
     */
    public static final String API_UPDATE_DICT = "updateDictionaryConfiguration";

    /**
     * refreshDictionary APIDescription
     */
    public static final String API_REFRESH_DICT = "refreshDictionary";
    
    /**
     * getComponentConfigFileStats APIDescription
     */
    public static final String API_GET_COMPONENT_CONFIG_FILE_STATS = "getComponentConfigFileStats";
    
    /**
     * updatePearConfiguration APIDescription
     */
    public static final String API_UPDATE_PEAR_CONFIGURATION = "updatePearConfiguration";

    /**
     * updateProperties APIDescription
     */
    public static final String API_UPDATE_PROPERTIES = "updateProperties";

    /**
     * getSessionInfo APIDescription
     */
    public static final String API_GET_SESSION_INFO = "getSessions";  
    
    /**
     * Import/export API method command
     */
    public static final String API_IMPORT_EXPORT = "importexport";
    
    /**
     * The interval at which locking attempts are retried in milliseconds.
     */
    private static final int LOCK_RETRY_SLEEP_TIME = 5000;    
    
    /**
     * The number of times the system should attempt to acquire a lock before
     * timing out.
     */
    private static final int NUM_LOCK_RETRIES = 18;
    
    /**
     * The name of the CID property of a session
     */
    private static final String CID_PROPERTY_NAME = "cid";
    
    /**
     * The name of the type property of a session
     */
    private static final String TYPE_PROPERTY_NAME = "type";
    
    /**
     * The reserved name of the import API client. 
     */
    public static final String IMPORT_API_CLIENT_RESERVED_NAME = "import";

    /**
     * The name of the import API client. 
     */
    public static final String IMPORT_API_CLIENT_NAME = "Import";

    /**
     * The name of the export API client. 
     */
    public static final String EXPORT_API_CLIENT_NAME = "export";

    
    /**
     * This class constructor
     *
     * @param  sessionConfig      The SessionConfig object for this client session
     * @throws CtrlException      Thrown when a control exception occurs
     */
    public CtrlConfigManager(SessionConfig sessionConfig) 
        throws CtrlException
    {
        super(sessionConfig);
    }

    
    /**
     * Add a hardware node to the system configuration manager 
     *
     * @param  nodeConfig         NodeConfig description to add
     * @exception                 BaseException thrown if an error occurs
     * @return                    This method returns 0
     */
    public long addNode(NodeConfig nodeConfig) throws BaseException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("nid", nodeConfig.getNodeId());
        input.setValue("destination", nodeConfig.getDestination());
        // The port goes as decimal text, like every value in the pairs.
        input.setValue("port", String.valueOf(nodeConfig.getPort()));
        input.setValue("nodeRoot", nodeConfig.getNodeRoot());    
        input.setValue("configRoot", nodeConfig.getConfigRoot());
        input.setValue("dataRoot", nodeConfig.getDataRoot());    
        input.setValue("logRoot", nodeConfig.getLogRoot());
        input.setValue("role", nodeConfig.getRole());
        
        apiRequest(API_ADD_NODE, input);
        
        // The reply is ignored, and 0 is returned whenever the request does not throw.
        return 0;
    }
    
    /**
     * Remove a hardware node from the system configuration manager 
     *
     * @param  node_id            node identifier of the hardware node to remove
     * @exception                 BaseException thrown if an error occurs
     * @return                    This method returns 0
     */
    public long removeNode(String node_id) throws BaseException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("nid", node_id);

        apiRequest(API_REMOVE_NODE, input);
        
        // As in addNode, 0 is returned whenever the request does not throw.
        return 0;
    }

    /**
     * Add a collection to the system configuration manager 
     *
     * @param  collectionConfig   configuration of the collection to add
     * @return                    the text returned by the addCollection request
     * @exception                 CtrlException thrown if an error occurs
     */
    public String addCollection(CollectionConfig collectionConfig)
        throws CtrlException
    {
        final int funcId = 855638566;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue(CID_PROPERTY_NAME, collectionConfig.getCollectionId());
            input.setValue("type", String.valueOf(collectionConfig.getIndexType()));
            input.setValue("flags", String.valueOf(collectionConfig.getFlags()));
            input.setValue("colDataDir", collectionConfig.getCollectionDataDir());
            
            // An empty display name or description is left out of the request rather than sent as
            // an empty value.
            if (collectionConfig.getDisplayName().length() > 0)
            {
                input.setValue("name", collectionConfig.getDisplayName());
            }
    
            if (collectionConfig.getDescription().length() > 0)
            {
                input.setValue("desc", collectionConfig.getDescription());
            }
            
            // Both partition sizes go as decimal text, for example 100 becomes "100".
            input.setValue("initPartitionSize", String.valueOf(collectionConfig.getInitialPartitionSize()));
            input.setValue("maxPartitionSize", String.valueOf(collectionConfig.getMaxPartitionSize()));
    
            // The reply must be text. A reply of another type fails the cast, and the Throwable
            // handler wraps that failure.
            CtrlMessageText output = (CtrlMessageText)apiRequest(API_ADD_COLLECTION, input);
            return output.getText();
        }
        catch (CtrlException ce)
        {
            // Control errors pass through unchanged. Only other throwables are wrapped below, with
            // their stack trace added as a message argument.
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Add a partition to a collection
     *
     * @param collection_id       identifier of the collection
     * @return                    the value returned by the addCollectionPartition request
     * @exception                 CtrlException thrown if an error occurs
     */
    public long addCollectionPartition(String collection_id)
        throws CtrlException
    {
        final int funcId = 855639852;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue(CID_PROPERTY_NAME, collection_id);
    
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ADD_COLLECTION_PARTITION, input);
            // The numeric reply is passed back to the caller as is, with no check on its value
            // here.
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;            
        }
    }

    /**
     * Remove a collection from the system configuration manager 
     *
     * @param  col_id             collection identifier of the collection to remove
     * @exception                 CtrlException thrown if an error occurs
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long removeCollection(String col_id)
        throws CtrlException
    {
        final int funcId = 855638567;
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        // The pairs are built outside the try, so a failure while building them reaches the caller
        // unwrapped.
        input.setValue(CID_PROPERTY_NAME, col_id);
        
        try
        {
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_REMOVE_COLLECTION, input);
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Remove a partition from a collection
     *
     * @param collection_id       identifier of the collection
     * @param partNum             number of the partition to remove
     * @return                    the value returned by the removeCollectionPartition request
     * @exception                 CtrlException thrown if an error occurs
     */
    public long removeCollectionPartition(String collection_id, String partNum)
        throws CtrlException
    {
        final int funcId = 855639853;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue(CID_PROPERTY_NAME, collection_id);
            // partNum is a string and is sent without any numeric check on this side.
            input.setValue("partNum", partNum);
    
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_REMOVE_COLLECTION_PARTITION, input);
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Update the name/description of a Collection
     *
     * @param col_id  collection identifer of the collection to update
     * @param name new name of the collection
     * @param description new description of the collection
     * @return   This method returns 0 on success, non-zero otherwise
     */
    public long updateCollection(String col_id, String name, String description)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue(CID_PROPERTY_NAME, col_id);
        // A null name or description is left out of the request. Only the non-null fields are sent
        // along with the collection id.
        if (name != null)
        {
            input.setValue("name", name);
        }
        if (description != null)
        {
            input.setValue("desc", description);
        }
        
        try
        { 
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_UPDATE_COLLECTION, input);
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            // Only CtrlException is handled here. It is logged before being rethrown, and other
            // throwables pass through without a wrapper.
            Logger.log(ce);
            throw ce;
        }
    }

    /**
     * Add a information retrieval engine session to the system configuration manager. 
     * A session is an instance of one of the engines that are managed by the system.
     * Types of sessions include crawlers, search servers, annotators, etc.
     *
     * @param  sessionConfig   SessionConfig of the session to add
     * @exception                 CtrlException thrown if an error occurs
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long addSession(SessionConfig sessionConfig)
        throws CtrlException
    {
        final int funcId = 855638569;
        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("sid", sessionConfig.getSessionId());
            input.setValue("nid", sessionConfig.getNodeId());            
            input.setValue(TYPE_PROPERTY_NAME, sessionConfig.getType());
            input.setValue("subtype", sessionConfig.getSubtype());            
            input.setValue(CID_PROPERTY_NAME, sessionConfig.getCollectionId());            
            input.setValue("flags", String.valueOf(sessionConfig.getFlags()));
            input.setValue("user", sessionConfig.getUserid());            
            input.setValue("password", sessionConfig.getPassword());
            input.setValue("domain", sessionConfig.getDomain());
            // The config and data directories are sent only when set. The other fields are set
            // whatever their value.
            if (sessionConfig.getRelativeConfigDir() != null)
            {
                input.setValue("sConfigDir", sessionConfig.getRelativeConfigDir());
            }

            if (sessionConfig.getDataDir() != null)
            {
                input.setValue("sDataDir", sessionConfig.getDataDir());
            }

            input.setValue("sLogDir", sessionConfig.getLogDir());
            input.setValue("name", sessionConfig.getDisplayName());
            input.setValue("desc", sessionConfig.getDescription());

            // add property values for Xms and Xmx
            String heapStr = sessionConfig.getProperty("init_heap");
            // The init_heap and max_heap properties are sent as Xms and Xmx, and each only when
            // present.
            if (heapStr != null)
            {
                input.setValue("Xms", heapStr);
            }         
            heapStr = sessionConfig.getProperty("max_heap");
            if (heapStr != null)
            {
                input.setValue("Xmx", heapStr);
            }            

            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ADD_SESSION, input);
            
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Clones a remote session at the local node.
     * @param  sid                    session ID of the session to add.
     * @param  flags                  value for the session flags
     * @exception                     CtrlException Thrown on error
     * @return                        This method returns 0 on success, non-zero otherwise
     */
    public long addClone(String sid, int flags) throws CtrlException
    {

        final int funcId = 855640218;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            
            input.setValue("sid", sid);
            // The flags go as decimal text, for example 5 becomes "5".
            input.setValue("flags", String.valueOf(flags));

            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ADD_CLONE, input);
            
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Remove a session from the system configuration manager 
     *
     * @param  session_id         Identifier of the session to remove
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long removeSession(String session_id)
        throws CtrlException
    {
        final int funcId = 855638570;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("sid", session_id);
    
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_REMOVE_SESSION, input);
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            // If the session was not removed but is still configured locally,
            // resync the configuration before rethrowing
            if (ce.getMessages().doesContain(50336860) == true)
            {
                // The resync runs only when the local system config still lists session_id.
                // Otherwise the original error is rethrown unchanged.
                SystemConfig sysConfig = getSessionConfig().getSystemConfig();
                if (sysConfig != null)
                {
                    SessionConfig sc = sysConfig.getSessionConfig(session_id);
                    if (sc != null)
                    {
                        try
                        {
                            // A successful sync does not change the outcome: the original
                            // exception is still thrown afterwards.
                            sync();
                        }
                        catch (BaseException i)
                        {
                            // If the sync itself fails, the removal messages are added to the sync
                            // error, so the caller gets both failures in one exception.
                            i.addMessages(ce.getMessages());
                            throw new CtrlException(i.getMessages());
                        }
                    }
                }
            }
            throw ce;
        }
        catch (Throwable t)
        {
            // Only throwables that are not CtrlException get here, for example a reply of an
            // unexpected type failing the cast above.
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Update the name/description of a Session
     *
     * @param sid  session identifer of the session to update
     * @param name new name of the session
     * @param description new description of the session
     * @return   This method returns 0 on success, non-zero otherwise
     */
    public long updateSession(String sid, String name, String description)
        throws CtrlException
    {
        final int funcId = 855638571;

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", sid);
        // As in updateCollection, a null name or description is omitted from the request.
        if (name != null)
        {
            input.setValue("name", name);
        }
        
        if (description != null)
        {
            input.setValue("desc", description);
        }
        
        try
        {
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_UPDATE_SESSION, input);
            return output.getLong();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * syncs the specified component session
     *
     * @param  session_id         Identifier of the component to sync
     * @throws BaseException      This method throws BaseException if an error occurs.
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long syncComponent(String session_id)
        throws BaseException
    {
        final int funcId = 855638572;

        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("sid", session_id);
    
                        
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_SYNC_COMPONENT, input);
            
            return output.getLong();
        }
        catch (BaseException b)
        {
            // Any BaseException, not only CtrlException, is logged here and rethrown unchanged.
            // Other throwables are wrapped and logged too, so every failure is logged before the
            // caller sees it.
            Logger.log(b);
            throw b;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            Logger.log(ctrlEx);
            throw ctrlEx;
        }
    }

    /**
     * syncs the specified directories and/or files 
     * 
     * @throws BaseException      This method throws BaseException if an error occurs.
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long sync()
        throws BaseException
    {
        // A null node id leaves nid out of the request.
        return sync(null);
    }

    /**
     * syncs the specified directories and/or files 
     * @param  node_id            A nodeID of a remote node
     * @throws BaseException      This method throws BaseException if an error occurs.
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long sync(String node_id)
        throws BaseException
    {
        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            // nid is sent only when a node id is given.
            if (node_id != null)
            {
                input.setValue("nid", node_id);
            }
            
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_SYNC, input);
            
            return output.getLong();
        }
        catch (BaseException b)
        {
            Logger.log(b);
            throw b;
        }
    }

    /**
     * syncs the specified component files 
     * 
     * @param  fileName           A list of comma separated file names
     * @throws BaseException      This method throws BaseException if an error occurs.
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long syncConfigFile(String fileName)
        throws BaseException
    {
        // A null node id means no nid key is sent. fileName is one comma-separated string, for
        // example "a.xml,b.xml".
        return syncConfigFile(null, fileName);
    }


    /**
     * syncs the specified component files 
     * @param  node_id            A nodeID of a remote node
     * @param  fileName           A list of comma separated file names
     * @throws BaseException      This method throws BaseException if an error occurs.
     * @return                    This method returns 0 on success, non-zero otherwise
     */
    public long syncConfigFile(String node_id, String fileName)
        throws BaseException
    {
        try
        {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            if (node_id != null)
            {
                input.setValue("nid", node_id);
            }
            // A null fileName leaves the key out, and the request carries only the node id, if
            // any.
            if (fileName != null)
            {
                input.setValue("fileName", fileName);
            }
            
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_SYNC_CONFIG_FILE, input);
            
            return output.getLong();
        }
        catch (BaseException b)
        {
            Logger.log(b);
            throw b;
        }
    }
    
    /**
     * Read a configuration file of a component.
     * @param sid                 session id the session containing the control
     * @param filename            A named of the component configuration file
     */
    public String readComponentConfigFile(String sid, String filename)
        throws CtrlException
    {
    	final int funcId = 855638575;

        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("sid", sid);
            input.setValue("fname", filename);
            CtrlMessageBytes output = (CtrlMessageBytes)apiRequest("readComponentConfigFile", input);
            // The reply is raw bytes and is decoded as UTF-8 here, so the file text must be UTF-8
            // to read back correctly.
            return new String(output.getData(), "UTF-8");
        }
        catch (UnsupportedEncodingException enc) {
        	// An encoding failure gets its own error, with the charset name as argument, instead
        	// of the generic wrapper below.
        	CtrlException b =
        		new CtrlException(funcId, Codes.ES_ERR_UNKNOWN_ENCODING);
        	b.getErrorMessage().addArgument("UTF-8");
        	throw b;
        }
        catch (CtrlException ce) {
            throw ce;
        }
        catch (Throwable t) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Write a configuration file of a component.
     * @param sid                 session id the session containing the control
     * @param filename            name of the component file to write
     * @param content             content of the file
     */
    public long writeComponentConfigFile(String sid, String filename, String content)
        throws CtrlException
    {
    	final int funcId = 855638576;

        try {
            CtrlMessageHeaderBody input = new CtrlMessageHeaderBody();
            input.setHeader("sid", sid);
            input.setHeader("fname", filename);
            // The content goes in the message body, while the session id and file name go as
            // headers.
            input.setBody(content);

            CtrlMessageLong output = (CtrlMessageLong)apiRequest("writeComponentConfigFile", input);
            return output.getLong();
        }
        catch (CtrlException ce) {
            throw ce;
        }
        catch (Throwable t) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Get statistics of a component configuration file
     * 
     * @param  sid                session id the session containing the control
     * @param  filename           A named of the component configuration file
     * @return                    Returns name-value paris for the file. 
     * @throws CtrlException      Throws CtrlException if an error occurs.
     */
    public CtrlMessageNameValuePairs getComponentConfigFileStats(String sid, String filename)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("sid", sid);
        input.setValue("fname", filename);
        // The reply pairs are returned as is. getLastModifiedTime reads the lastModified key from
        // them.
        return (CtrlMessageNameValuePairs)apiRequest(API_GET_COMPONENT_CONFIG_FILE_STATS, input); 
    }
 
    /**
     * Get the last modified time of an existing file via the file name 
     * 
     * @param  sid                 session id the session containing the control
     * @param  filename            A named of the component configuration file
     * @return lastModfiedTime     The last modified time of a file in java time (ms)
                                   Returns 0 if no last modified time is reported.
     * @throws CtrlException       Throws CtrlException if an error occurs
     */
    public long getLastModifiedTime(String sid, String filename)
        throws CtrlException
    {
        CtrlMessageNameValuePairs nvp = getComponentConfigFileStats(sid, filename);
        String value = nvp.getValue("lastModified");
        // A missing lastModified value gives 0. A value that is not a decimal long makes
        // Long.parseLong throw NumberFormatException, which is not wrapped here.
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * Remove a single configuration file of a component.
     * @param sid                 session id the session containing the control
     * @param filename            name of the component file to remove
     */
    public long removeComponentConfigFile(String sid, String filename)
    throws CtrlException
    {
    	final int funcId = 855638577;
        
        try 
        {
            // This overload is always non-recursive. The reply value is dropped, and 0 is returned
            // whenever no exception occurs.
            removeComponentConfigFile(sid, filename, false);
            return 0;
        }
        catch (CtrlException ce) {
            throw ce;
        }
        catch (Throwable t) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }

    /**
     * Remove a single configuration file of a component.
     * @param sid                 session id the session containing the control
     * @param filename            name of the component file to remove
     * @param recursive           if the file is a directory, this option allows the users to delete a directory recursively
     */
    public long removeComponentConfigFile(String sid, String filename, boolean recursive)
    throws CtrlException
    {
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("sid", sid);
        input.setValue("fname", filename);
        // The flag goes as the text "true" or "false", like every other value in the pairs.
        String recursiveStr = recursive ? "true" : "false";
        input.setValue("recursive", recursiveStr);
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest("removeComponentConfigFile", input);
        return output.getLong();
    }

    /**
     * Read a system configuration file .
     * @param  filename             name of the system file to read
     * @return content              content of the file
     */
    public String readSystemConfigFile(String filename)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("fname", filename);

        CtrlMessageText output = (CtrlMessageText)apiRequest("readSystemConfigFile", input);
        return output.getText();
    }

    /**
     * Write a system configuration file .
     * @param  filename             name of the system file to write
     * @param  content              content of the file
     */
    public long writeSystemConfigFile(String filename, String content)
        throws CtrlException
    {
        CtrlMessageHeaderBody input = new CtrlMessageHeaderBody();
        input.setHeader("fname", filename);
        // The content goes in the body and the file name as a header, the same layout as
        // writeComponentConfigFile.
        input.setBody(content);

        CtrlMessageLong output = (CtrlMessageLong)apiRequest("writeSystemConfigFile", input);
        return output.getLong();
    }

    
    /**
     * Return the default configuration file for a session type and subtype.
     * @param type                The session type
     * @param subType             The session subtype
     * @param fileName            The config file name 
     * @return                    The text returned by the getDefaultConfigFile request
     */
    public String getDefaultConfigFile(String type, String subType, String fileName)
        throws CtrlException
    {
    	final int funcId = 855638581;
        
        try
        { 
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue(TYPE_PROPERTY_NAME, type);
            input.setValue("subtype", subType);
            input.setValue("fname", fileName);
    
            CtrlMessageText output = (CtrlMessageText)apiRequest("getDefaultConfigFile", input);
            return output.getText();
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
    }
    
    /**
     * Determines whether a given node is active
     * @return                    This method returns boolean
     */
    public boolean isNodeActive(String nodeId)
    	throws CtrlException
    {
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue("nid", nodeId);

    	CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_IS_NODE_ACTIVE, input);
    	// Any non-zero reply counts as active, not only 1.
    	if (output.getLong() == 0)
    	{
    		return false;
    	}
    	else
    	{
    		return true;
    	}
    }

    /**
     * Return the data directory of a collection on a node.
     * @param cid                 The collection id
     * @param nid                 The node id
     * @return                    The data directory of the collection on the node
     */
    public String getCollectionDataDirOnNode(String cid, String nid)
        throws CtrlException
    {
    	final int funcId = 855638583;
    	CtrlMessageText output = new CtrlMessageText();
        try
        { 
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue(CID_PROPERTY_NAME, cid);
            input.setValue("nid", nid);    
            output = (CtrlMessageText)apiRequest(API_GET_COLLECTION_DATA_DIR_ON_NODE, input);
            // A reply with null text is turned into an error naming this API. Being a
            // CtrlException, it goes through the first handler unchanged.
            if (output.getText() == null)
            {   
            	CtrlException e = new CtrlException(funcId, 50336883);
	    	    e.getErrorMessage().addArgument(API_GET_COLLECTION_DATA_DIR_ON_NODE);
	    	    throw e;    	               	            	
            }
            
        }
        catch (CtrlException ce)
        {
            throw ce;
        }
        catch (Throwable t)
        {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw ctrlEx;
        }
        return output.getText();
    }

    /**
     * Acquire a read lock on a name
     * Please read IConfigConstants for parameter values
     * @param sessionId  Session identifier
     * @param pid        pid sent with the lock request
     * @param lockName   Name of the lock
     */
    public long acquireNameReadLockWorker(String sessionId, long pid, String lockName)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockName);
        // The lock kind is sent in the lock field and the locked name in locksid. Read and write
        // requests differ only in the API called.
        input.setValue("lock", "NameLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_READ_LOCK, input);
        
        return output.getLong();
    }
    
    /**
     * Acquire a session read lock on a session
     * Please read IConfigConstants for parameter values
     * @param sessionId  Session identifier
     * @param pid        pid sent with the lock request
     * @param lockSid    Session ID to lock
     */
    public long acquireSessionReadLockWorker(String sessionId, long pid, String lockSid)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        // Session locks use the same fields, with a session id in locksid.
        input.setValue("lock", "SessionLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_READ_LOCK, input);
        
        return output.getLong();
    }
    
    /**
     * Acquire a write lock on a name resource
     * Please read IConfigConstants for parameter values
     * @param sessionId  Session identifier
     * @param pid        pid sent with the lock request
     * @param lockName   Name of the lock
     */
    private long acquireNameWriteLockWorker(String sessionId, long pid, String lockName)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockName);
        input.setValue("lock", "NameLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_WRITE_LOCK, input);
        
        return output.getLong();
    }

    /**
     * Acquire a session write lock on a session
     * Please read IConfigConstants for parameter values
     * @param session_id Session identifier
     * @param pid        pid sent with the lock request
     * @param lockSid    Session ID to lock
     */
    private long acquireSessionWriteLockWorker(String session_id, long pid, String lockSid)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", session_id);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        input.setValue("lock", "SessionLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_WRITE_LOCK, input);
        
        return output.getLong();
    }
    
    /**
     * Acquire a system read lock on a node
     * @param session_id Session identifier
     * @param pid        pid sent with the lock request
     * @param lockId     Node ID
     */
    private long acquireSystemReadLockWorker(String session_id, long pid, String lockId)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", session_id);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockId);
        // For system locks, locksid carries a node id.
        input.setValue("lock", "SystemLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_READ_LOCK, input);
        
        return output.getLong();
    }
    
    /**
     * Acquire a system write lock on a node
     * @param session_id Session identifier
     * @param pid        pid sent with the lock request
     * @param lockId     Node ID
     */    
    private long acquireSystemWriteLockWorker(String session_id, long pid, String lockId)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        input.setValue("sid", session_id);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockId);
        input.setValue("lock", "SystemLock");
        
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_ACQUIRE_WRITE_LOCK, input);
        
        return output.getLong();
    }    
    
    /**
     * Frees a previously acquired lock 
     * @param handle 
     */
    private long freeLockWorker(long handle)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        // The handle is sent as decimal text. It is the non-zero value returned by one of the
        // get...Lock methods.
        input.setValue("handle", Long.toString(handle));
                
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_FREE_LOCK, input);
        
        return output.getLong();
    }
    
    /**
     * Frees all locks held by a lock holder
     * @param lockHolderId 
     */
    private long freeLocksHeldByWorker(String lockHolderId)
        throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        
        // The lock holder id is sent under the sid key.
        input.setValue("sid", lockHolderId);
                
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_FREE_LOCKS_HELD_BY, input);
        
        return output.getLong();
    }
        
    /**
     * Get a write name lock, this will try multiple attempts before
     * throwing an exception if it cant get the lock.
     * @param  sessionId            Session identifier 
     * @param  pid                  pid sent with the lock request
     * @param  lockName             Name of the lock to obtain
     *
     * @return                      lock id
     * @exception                   CtrlException thrown if error occurs 
     * 
     */
    public long getNameWriteLock(String sessionId, long pid, String lockName)
        throws CtrlException
    {
        final int funcId = 855638561;

        // Each attempt that returns 0 costs one retry and a 5000 ms sleep. With 18 retries the
        // caller waits about 18 × 5 s = 90 s before the not-acquired error is thrown, because the
        // sleep also follows the last failed attempt.
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();
        try
        {
            while(retry > 0)
            {
                lockHandle = acquireNameWriteLockWorker(sessionId, pid, lockName);            
                
                if (lockHandle != 0)
                {
                    break;
                }
                
                retry--;
                
                try
                {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                }
                catch(InterruptedException ie)
                {
                    // An interrupt only cuts the current wait short. The retry was already
                    // counted, so the loop goes straight to the next attempt and the interrupt is
                    // not passed on to the caller.
                    continue;
                }    
            }
        }
        catch (CtrlException ce)
        {
            // A control error from any attempt ends the loop at once, with no further retries. Its
            // messages are kept so they can be chained under the not-acquired error below.
            CtrlException.insertMessages(chainMsgList, ce.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
    
        // A handle of 0 means no lock was granted, whether the retries ran out or an exception
        // ended the loop. Both cases end in the same error, which names lockName and carries any
        // chained messages.
        if (lockHandle == 0)
        {
            BaseException b = new BaseException(funcId, 50331690);
            b.getErrorMessage().addArgument(lockName);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }
        
        return lockHandle;
    }
    
    /**
     * Get a name read lock
     * @param  sessionId            Session identifier 
     * @param  pid                  pid sent with the lock request
     * @param  lockName             Name of the lock to obtain
     *
     * @return                      lock id
     * @exception                   CtrlException thrown if error occurs
     * 
     */
    public long getNameReadLock(String sessionId, long pid, String lockName)
        throws CtrlException
    {
        final int funcId = 855638562;

        // Same retry rule as the write lock: up to 18 attempts 5000 ms apart, about 90 s in all,
        // and any exception stops the attempts.
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();
        try
        {
            while(retry > 0)
            {
                lockHandle = acquireNameReadLockWorker(sessionId, pid, lockName);
                
                if (lockHandle != 0)
                {
                    break;
                }
                
                retry--;
                
                try
                {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                }
                catch(InterruptedException ie)
                {
                    continue;
                }    
            }
        }
        catch (CtrlException ce)
        {
            CtrlException.insertMessages(chainMsgList, ce.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
        
        if (lockHandle == 0)
        {
            BaseException b = new BaseException(funcId, 50331689);
            b.getErrorMessage().addArgument(lockName);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }
        
        return lockHandle;
    }

    /**
     * Get a session read lock on a session
     * @param  sessionId            Session identifier 
     * @param  pid                  pid sent with the lock request
     * @param  lockSid              Session id of the lock to obtain
     *
     * @return                      lock id
     * @exception                   CtrlException thrown if error occurs
     * 
     */
    public long getSessionReadLock(String sessionId, long pid, String lockSid)
        throws CtrlException
    {
        final int funcId = 855639483;

        // Same retry rule again, here for a session lock. The error on failure names lockSid
        // rather than the caller's session id.
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();
        try
        {
            while(retry > 0)
            {
                lockHandle = acquireSessionReadLockWorker(sessionId, pid, lockSid);
                
                if (lockHandle != 0)
                {
                    break;
                }
                
                retry--;
                
                try
                {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                }
                catch(InterruptedException ie)
                {
                    continue;
                }    
            }
        }
        catch (CtrlException ce)
        {
            CtrlException.insertMessages(chainMsgList, ce.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
    
        
        if (lockHandle == 0)
        {
            BaseException b = new BaseException(funcId, 50331665);
            b.getErrorMessage().addArgument(lockSid);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }
        
        return lockHandle;
    }
    
    /**
     * Get a system read lock
     * @param  sessionId            Session identifier
     * @param  pid                  pid sent with the lock request
     * @param  nodeId               Node id of the lock to obtain
     *
     * @return                      lock id
     * @exception CtrlException    thrown if error occurs
     * 
     */
    public long getSystemReadLock(String sessionId, long pid, String nodeId)
        throws CtrlException
    {
        final int funcId = 855639484;

        // Same retry rule again. For system locks the name reported on failure is the node id.
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();
        try
        {
            while(retry > 0)
            {
                lockHandle = acquireSystemReadLockWorker(sessionId, pid, nodeId);
                
                if (lockHandle != 0)
                {
                    break;
                }
                
                retry--;
                
                try
                {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                }
                catch(InterruptedException ie)
                {
                    continue;
                }    
            }
        }
        catch (CtrlException ce)
        {
            CtrlException.insertMessages(chainMsgList, ce.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
    
        
        if (lockHandle == 0)
        {
            BaseException b = new BaseException(funcId, 50331664);
            b.getErrorMessage().addArgument(nodeId);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }
        
        return lockHandle;
    }
    
    /**
     * Frees an acquired lock.
     *
     * @param  lockHandle           an identifier for the lock
     * @return                      true if the lock was freed
     * 
     */
    public boolean freeLock(long lockHandle)
    {
        final int funcId = 855640350;

        // Only the two message codes checked below lead to another attempt. With 3 tries that is
        // at most three requests, sent back to back without a sleep.
        long retry = 3;
        boolean lockFreed = false;
        MessageList chainMsgList = new MessageList();
        
        
        while(retry > 0)
        {
            try
            {        
                // Any non-zero reply counts as freed. A reply of 0 leaves lockFreed false and
                // leaves the loop through the break, without a retry.
                if (freeLockWorker(lockHandle) != 0)
                {
                    lockFreed = true;
                }
                
                break;
            }
            catch (CtrlException ce)
            {
                // These two codes are written to the audit log and retried. If all three tries hit
                // them, nothing is chained, so the logged error holds only the lock handle.
                if (ce.getMessages().doesContain(251658499) ||
                    ce.getMessages().doesContain(251658523))
                {
                    AuditLogger.log(ce);
                    retry--;
                    continue;
                }
                
                // Any other control error is kept for the logged error and is not retried, because
                // the break below ends the loop.
                CtrlException.insertMessages(chainMsgList, ce.getMessages());
            }
            catch (Throwable t)
            {
                BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
                chainMsgList.insertMessage(b.getErrorMessage());
            }
    
            // Reached only after an exception that was not one of the two retried codes, so such
            // failures never cause another attempt.
            break;
        }
        
        // Failure is logged, not thrown. Callers learn of it only through the false return value.
        if (lockFreed == false)
        {
            BaseException b = new BaseException(funcId, 50331663);
            b.getErrorMessage().addArgument(lockHandle);
            b.addMessages(chainMsgList);
            Logger.logAll(b);
        }    
        
        return lockFreed;
    }
    
    /**
     * Frees all locks held by the given lock holder
     * @param  lockHolderId         a lock holder identifier
     * @exception                   CtrlException thrown if error occurs
     */
    public boolean freeLocksHeldBy(String lockHolderId)
        throws CtrlException
    {    
        final int funcId = 855639486;

        // Unlike freeLock, failure here is thrown, so a normal return is always true.
        boolean locksFreed = false;
        MessageList chainMsgList = new MessageList();
            
        try
        {                
            // A reply of 0 is treated like an exception. Both lead to the error naming
            // lockHolderId, with any chained messages attached.
            if (freeLocksHeldByWorker(lockHolderId) != 0)
            {
                locksFreed = true;
                        
            }
        }
        catch (CtrlException ce)
        {
            CtrlException.insertMessages(chainMsgList, ce.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        
        if (locksFreed == false)
        {
            BaseException b = new BaseException(funcId, 50331673);
            b.getErrorMessage().addArgument(lockHolderId);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }
    
        return locksFreed;
    }

    
    /**
     * Deletes the pear file on the controller node
     * @param pearID The PEAR ID. This is generated by the server and
     *               can be obtained from the uploadPearFile() response
     * @exception    BaseException Thrown if the operation fails
    */
    public void deletePearFile(String pearID)
    throws BaseException
    {
        final int funcId = 
            855639855;

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("pearid", pearID);
        // The reply is not read. A failure reaches the caller only as an exception from the
        // request.
        CtrlMessageLong output = 
            (CtrlMessageLong)apiRequest(API_DELETE_PEAR, input);
    }
    

    /**
     * Uploads a pear file to the controller node and returns the list of
     * messages produced by the server.
     * @param pearName  this will be used to refer to it in all later actions on the pear
     *                  (e.g. enabling in a collection)
     * @param filePath  full file path to the pear file
     * @param timeOut   the time out to be used when loading the UIMA 
     *                  components defined in this pear
     * @param content   the content of the uploaded pearfile
     * @return          an message list. null if there are none
     * @exception       BaseException    Thrown if the operation fails
     */
    public MessageList uploadPearFile(String pearName, String filePath, long timeOut, byte[] content)
    throws BaseException
    {
        final int funcId =
            855639856;
        // A null content skips the size check and is set as the body as is.
        if (content != null)
        {
            checkContentSize(funcId, pearName, content.length);
        }

        CtrlMessageHeaderBinary input = new CtrlMessageHeaderBinary();
        input.setHeader("pearname", pearName);
        input.setHeader("fname", filePath);
        input.setHeader("timeout", String.valueOf(timeOut));
        input.setBody(content);

        CtrlMessageBytes output = 
            (CtrlMessageBytes)apiRequest(API_UPLOAD_PEAR, input);
        byte[] data = output.toBytes();
        // An empty reply gives null rather than an empty list.
        return (data.length == 0) ? null : MessageList.createInstance(data);
    }


    /**
     * Returns the xml representation of the uima pear descriptor
     * @param pearID The PEAR ID. This is generated by the server and
     *               can be obtained from the uploadPearFile() response
     * @return       The xml representation of the pear descriptor
     * @exception    BaseException    Thrown if the operation fails
     */
    public String readPearDescriptorFile(String pearID)
    throws BaseException
    {
        String pearDesc = "";
        final int funcId = 
            855639857;

        CtrlMessageNameValuePairs input = 
            new CtrlMessageNameValuePairs();

        input.setValue("pearid", pearID);

        // Unlike most methods here, every failure, including a CtrlException from the request, is
        // wrapped in a new BaseException with the stack trace attached.
        try
        {
            CtrlMessageBytes output = 
                (CtrlMessageBytes)apiRequest(API_READ_PEAR_DESC_FILE, input);
            // The descriptor bytes are decoded as UTF-8. If the request fails, the empty initial
            // value is never returned, because the wrapper is thrown instead.
            pearDesc = new String(output.toBytes(), "UTF-8");
        }
        catch(Throwable t)
        {
            BaseException be = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw be;
        }
        return pearDesc;
    }
                            

    /**
     * Enables the UIMA processing of the given pear in the specified collection.
     *
     * @param collectionID  the collection within which the UIMA processing should be enabled
     * @param pearID        the pearID for the appropriate uima pear file
     * @exception           BaseException    Thrown if the operation fails
     */    
    public void enableUIMACollection(String collectionID, String pearID)
    throws BaseException
    {
        final int funcId = 
            855639858;

        CtrlMessageNameValuePairs input = new CtrlMessageArrayNameValuePairs();
        input.setValue("cid", collectionID);
        input.setValue("pearid", pearID);

        // The reply is not read. The method returns normally unless the request throws.
        apiRequest(API_ENABLE_UIMA_COLLECTION, input);
    }
    
    
    /**
     * Uploads the taxonomy XML to the given collection.
     * @param collId     the collection within which the taxonomy is to be uploaded
     * @param filePath   name of the taxonomy XML file to upload
     * @exception        BaseException    Thrown if the operation fails
     */    
    public MessageList uploadTaxonomy(String collId, String filePath)
    throws BaseException {
        // Taxonomy uploads send no contents and no mapping name, and they skip the 16 MiB size
        // check.
        return validateAndStoreDescriptorFile(collId, null, filePath, null, "TaxonomyXML");
    }    
    
    /**
     * Validates and stores the descriptor file properly based on the mapping type specified   
     * @param collId        the collection within which the descriptor is to be stored
     * @param descContents  contents of the descriptor, or null
     * @param filePath      name of the descriptor file to upload
     * @param userDefName   the user defined name of the mapping
     * @param mappingType   the mapping type
     * @exception           BaseException    Thrown if the operation fails
     */
    public MessageList validateAndStoreDescriptorFile(String collId, byte[] descContents, String filePath, 
        String userDefName, String mappingType)
      throws BaseException
    {
        final int funcId = 855639859;

        // mappingType is checked first because both the size rule and the maptype header depend on
        // it. A null value fails before any request is sent.
        if (mappingType == null)
        {
            BaseException b = new CtrlException(funcId, 50336459);
        b.getErrorMessage().addArgument("maptype");
        throw b;
        }

        // Size limits are not applied to taxonomy uploads
        if (!mappingType.equals("TaxonomyXML")) {
            // The length is read from the local file system. For a path that does not exist
            // File.length() returns 0, so the check passes and the path is still sent.
            if (filePath != null)
            {
                checkContentSize(funcId, filePath, (new File(filePath)).length());
            }        
            if (descContents != null)
            {
                // userDefName names the content in the size error. When it is null the error shows
                // "unknown".
                checkContentSize(funcId, userDefName, descContents.length);
            }
        }        
        
        CtrlMessageHeaderBinary input = new CtrlMessageHeaderBinary();
        input.setHeader("fname",filePath);
        input.setHeader("cid", collId);
        input.setHeader("mapname", userDefName);
        input.setHeader("maptype", mappingType);
        input.setBody(descContents);
        
        CtrlMessageBytes output = (CtrlMessageBytes) apiRequest(API_VALID_STORE_DESC_FILE, input);
        byte[] data = output.getData();
        // An empty reply means the server produced no messages. In that case null is returned,
        // never an empty list.
        return (data.length == 0) ? null : MessageList.createInstance(data);
    }
    

    /**
     * Validates and stores a taxonomy descriptor file
     * @param params    name-value pairs of an API  
     * @exception       BaseException thrown if the operation fails
     * @return          a list of messages generated during the validation
     */
    public MessageList validateAndStoreDescriptorFile(CtrlMessageNameValuePairs params)
        throws BaseException
    {
        // Only cid and fname are read from params. Any other keys in it are ignored, and the
        // mapping type is always TaxonomyXML.
        return validateAndStoreDescriptorFile(params.getValue("cid"),
            null, params.getValue("fname"), null, 
            "TaxonomyXML");  
    }
    
    
    /**
     * Uploads a dictionary from the client to a server node.
     * Either a file path or the file contents may be given.
     * @param filePath     full path of the local dictionary file to upload, else null
     * @param contents     contents of the uploaded dictionary, else null
     * @param dictName     the user defined name of the dictionary
     * @param dictDesc     the user defined desc of the dictionary; used for documentation
     * @param dictType     the type of dictionary being uploaded
     * @exception          BaseException thrown if the operation fails
     */
    public void uploadDictionary(String dictName, String filePath, String dictDesc,
        String dictType, byte[] contents)
    throws BaseException
    {
        final int funcId = 855640188;
        
        // A path and contents may both be given. Each is checked on its own: the path by its local
        // file length, the contents under dictName.
        if (filePath != null)
        {
            checkContentSize(funcId, filePath, (new File(filePath)).length());
        }        
        if (contents != null)
        {
            checkContentSize(funcId, dictName, contents.length);
        }
        
        
        CtrlMessageHeaderBinary input = new CtrlMessageHeaderBinary();
        input.setHeader("fname", filePath);
        input.setHeader("dictname", dictName);
        input.setHeader("dictdesc", dictDesc);
        input.setHeader("dictionarytype", dictType);
        // The body is set only when contents are given. Otherwise only the headers, including the
        // path, are sent.
        if (contents != null)
        {
            input.setBody(contents);
        }
        
        apiRequest(API_UPLOAD_DICT, input);        
    }

    /**
     * Updates a dictionary configuration.
     *
     * @param dictID         the dictionary identifier
     * @param dictName       the user-defined name of the dictionary
     * @param dictDesc       the user-defined description of the dictionary
     * @param dictType       the type of dictionary to update
     */
    
    public void updateDictionaryConfiguration(String dictID, String dictName, 
        String dictDesc, String dictType)
    throws BaseException
    {
        final int funcId = 855640189;

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("dictid", dictID);
        input.setValue("dictname", dictName);
        input.setValue("dictdesc", dictDesc);
        input.setValue("dictionarytype", dictType);

        // The reply is not read. A failure surfaces only as an exception.
        apiRequest(API_UPDATE_DICT, input);
    }
    
    /**
     * Deletes a dictionary
     * @param dictID         the dictionary identifier
     * @param dictType       the type of the dictionary
     */
    
    public void deleteDictionary(String dictID, String dictType)
    throws BaseException
    {
        final int funcId = 855640190;

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("dictid", dictID);
        input.setValue("dictionarytype", dictType);

        // The reply is not read. A failure surfaces only as an exception.
        apiRequest(API_DELETE_DICT, input);
    }


    /**
     * Refreshes the given dictionaries within a collection
     * @param collectionID      the collection whose dictionary needs refresh
     * @param dictIDs           the dictionaries to be refreshed
     * @param dictType          the type of the dictionary
     */
    public void refreshDictionary(String collectionID, 
        String dictIDs[], String dictType)
    throws BaseException
    {
        final int funcId = 
            855640191;

        CtrlMessageArrayNameValuePairs input = 
            new CtrlMessageArrayNameValuePairs();
        input.setValue("cid", collectionID);
        // All dictionary ids go under the single key dictid as one array value.
        input.setArrayValue("dictid", dictIDs);
        input.setValue("dictionarytype", dictType);

        apiRequest(API_REFRESH_DICT, input);
    }    


    /**
     * Currently performs no operation.
     * @param pearId   pear that needs to be updated
     * @exception                BaseException    Thrown if the operation fails
     */
    public void updatePearConfiguration(String pearId, String pearName, 
                                        long timeOut)
    throws BaseException
    {
    }
    
    /**
     * Updates properties, adding the collection id if given
     */
    public void updateProperties(String colId, ExtendedProperties properties) throws BaseException {
        ExtendedProperties updProps = new ExtendedProperties(properties);
        // colId is added only when non-null, and it is set on updProps, not on the caller's
        // properties.
        if (colId != null)
        {
            updProps.setProperty(CID_PROPERTY_NAME, colId);
        }
        updateProperties(updProps);
    }
    
    /**
     * Updates properties, adding the collection id and session type if given
     */
    public void updateProperties(String colId, String sessionType, ExtendedProperties properties) throws BaseException {
        ExtendedProperties updProps = new ExtendedProperties(properties);
        if (colId != null)
        {
            updProps.setProperty(CID_PROPERTY_NAME, colId);
        }
        if (sessionType != null)
        {
            // sessionType is sent under the type key, next to cid when colId is given.
            updProps.setProperty(TYPE_PROPERTY_NAME, sessionType);
        }
        updateProperties(updProps);
    }
    
    /**
     * Sends all given properties with the updateProperties request.
     */
    public void updateProperties(ExtendedProperties properties) throws BaseException
    {
        CtrlMessageNameValuePairs input = 
        new CtrlMessageNameValuePairs();
 
        // Every property name becomes one pair. Names are cast to String, so a name of another
        // type throws ClassCastException.
        for (Enumeration names = properties.propertyNames();
             names.hasMoreElements(); )
        {
            String name = (String) names.nextElement();
            input.setValue(name, properties.getProperty(name));
        }
        
        apiRequest(API_UPDATE_PROPERTIES, input);
    }
    
    /**
     * Checks the content size if it exceeds the limit or not
     * @param functionId ID of the calling function
     * @param name name of the file
     * @param size the real size of the content
     */
    private void checkContentSize(int functionId, String name, long size) throws CtrlException
    {
        // The limit is 16777216 bytes (16 MiB) and is inclusive: a size of exactly 16777216
        // passes, 16777217 is rejected.
        if (size > MAX_FILE_SIZE)
        {
            CtrlException ce = new CtrlException(functionId, 50336462);
            // Arguments are the name ("unknown" when null), then the limit, then the actual size,
            // so the message can report both numbers.
            ce.getErrorMessage().addArgument(name == null ? "unknown" : name);
            ce.getErrorMessage().addArgument(MAX_FILE_SIZE);
            ce.getErrorMessage().addArgument(size);
            throw ce;
        }
    }
    /**
     * Retrieves the sessions matching the given criteria
     * @param nodeId the node to check sessions on
     * @param colId the collection id
     * @param type the type of session
     * @param subType sub type of session
     * @return a list of session names, or null if there are none
     */
    public String[] getSessionInfo(
        String nodeId, String colId, String type, String subType)
    throws BaseException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("nid", nodeId);
        input.setValue(CID_PROPERTY_NAME, colId);
        input.setValue(TYPE_PROPERTY_NAME, type);
        input.setValue("subtype", subType);
        
        CtrlMessageText output =
            (CtrlMessageText)apiRequest(API_GET_SESSION_INFO, input);
        
        if (output != null)
        {
            String sessionList = output.getText();
            if (sessionList != null)
            {
                Vector sessions = new Vector();
                // StringTokenizer skips empty fields, so "s1,,s2," yields s1 and s2. Spaces around
                // a name are kept as part of it.
                StringTokenizer tokenizer = new StringTokenizer(sessionList, ",");
                while (tokenizer.hasMoreElements())
                {
                   sessions.add(tokenizer.nextToken());
                }
                // A reply with no names, such as "" or ",", returns null just like a missing
                // reply. An empty array is never returned.
                if (sessions.size() > 0) 
                {
                   return (String[]) sessions.toArray(new String[0]);
                }
            }
        }   
        return null;
    }
    
    
    /**
     * Imports collection contents.
     * The "type" value of the params is always set to the import type.
     * Only allowed when the local node has the controller role.
     * @param params the name value pairs for this operation
     * @return a list of messages
     */
    public MessageList Import(CtrlMessageNameValuePairs params)
        throws BaseException
    {
        final int functionId = 855641224;
        
        // The role check uses the local node's entry in the system config. A missing entry is
        // treated the same as a node without the controller role.
        SystemConfig systemConfig = getSessionConfig().getSystemConfig();
        String localNodeId = systemConfig.getLocalNodeId();
        NodeConfig nodeConfig = systemConfig.getNodeConfig(localNodeId);
        
        if ((nodeConfig == null) || (! nodeConfig.hasRole("controller")))
        {
            // Thrown before params is touched, so a rejected call leaves the caller's type value
            // as it was.
            BaseException b = new BaseException(functionId, 50332649);
            throw b;
        }
        
        // mark the request as an import
        params.setValue(TYPE_PROPERTY_NAME, "IMPORT_TYPE");

        //set the command and do a request
        CtrlMessageBytes output = 
            (CtrlMessageBytes)apiRequest(API_IMPORT_EXPORT, params);
        // From here on params carries IMPORT_TYPE under type, also after return, since the
        // caller's own object was changed. An empty reply gives null.
        byte[] bytes = output.getData();
        return (bytes.length == 0) ? null : MessageList.createInstance(bytes);
    }
    
    
    
    /**
     * Exports collection contents.
     * The "type" value of the params is always set to the export type.
     * Only allowed when the local node has the controller role.
     * @param params the name value pairs for this operation
     * @return a list of messages
     */
    public MessageList export(CtrlMessageNameValuePairs params)
        throws BaseException
    {
        final int functionId = 855641225;
        
        // Same rule as Import: the export runs only on a node whose own entry has the controller
        // role.
        SystemConfig systemConfig = getSessionConfig().getSystemConfig();
        String localNodeId = systemConfig.getLocalNodeId();
        NodeConfig nodeConfig = systemConfig.getNodeConfig(localNodeId);
        
        if ((nodeConfig == null) || (! nodeConfig.hasRole("controller")))
        {
            // Thrown before params is touched, so a rejected call leaves the caller's type value
            // as it was.
            BaseException b = new BaseException(functionId, 50332649);
            throw b;
        }
        
        // mark the request as an export
        params.setValue(TYPE_PROPERTY_NAME, "EXPORT_TYPE");

        //set the command and do a request
        CtrlMessageBytes output = 
            (CtrlMessageBytes)apiRequest(API_IMPORT_EXPORT, params);
        // params now carries EXPORT_TYPE under type, replacing any value the caller set. An empty
        // reply gives null rather than an empty list.
        byte[] bytes = output.getData();
        return (bytes.length == 0) ? null : MessageList.createInstance(bytes);
    }

}
