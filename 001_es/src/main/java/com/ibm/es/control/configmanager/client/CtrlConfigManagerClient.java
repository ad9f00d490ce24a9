package com.ibm.es.control.configmanager.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlSessionClient;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBody;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.IUimaPearConstants;
import com.ibm.es.control.config.SessionClientConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Client API for communicating with the ConfigManager component.
 */
public class CtrlConfigManagerClient extends CtrlSessionClient implements IConfigConstants,
        ICtrlErrorCodes, IComponentAPIConstants, IUimaPearConstants {

    /**
     * These strings name the remote operation passed to apiRequest. Some methods below pass the
     * operation name as a literal instead.
     */
    private static final String API_SYNC_COMPONENT = "syncComponent";
    private static final String API_SYNC = "sync";
    private static final String API_SYNC_CONFIG_FILE = "syncConfigFile";
    private static final String API_ADD_NODE = "addNode";
    private static final String API_REMOVE_NODE = "removeNode";
    private static final String API_ADD_COLLECTION = "addCollection";
    private static final String API_REMOVE_COLLECTION = "removeCollection";
    private static final String API_UPDATE_COLLECTION = "updateCollection";
    private static final String API_GET_COLLECTION = "getCollection";
    private static final String API_ADD_SESSION = "addSession";
    private static final String API_REMOVE_SESSION = "removeSession";
    private static final String API_UPDATE_SESSION = "updateSession";
    private static final String API_IS_NODE_ACTIVE = "isNodeActive";
    private static final String API_GET_COLLECTION_DATA_DIR_ON_NODE = "getCollectionDataDirOnNode";
    private static final String API_ACQUIRE_READ_LOCK = "acquireReadLock";
    private static final String API_ACQUIRE_WRITE_LOCK = "acquireWriteLock";
    private static final String API_FREE_LOCK = "freeLock";
    private static final String API_FREE_LOCKS_HELD_BY = "freeLocksHeldBy";
    private static final String API_ADD_COLLECTION_PARTITION = "addCollectionPartition";
    private static final String API_REMOVE_COLLECTION_PARTITION = "removeCollectionPartition";
    private static final String API_GET_SESSION_INFO = "getSessionInfo";

    /**
     * NUM_LOCK_RETRIES × LOCK_RETRY_SLEEP_TIME = 18 × 5000 ms = 90 seconds, the window the lock
     * getters document. Changing either constant changes that window.
     */
    private static final int LOCK_RETRY_SLEEP_TIME = 5000; // 5 Seconds
    private static final int NUM_LOCK_RETRIES = 18; // Wait up to 90 seconds

    /**
     * Constructor
     * 
     * @param sessionConfig The {@link SessionClientConfig} object used for communication with this
     * session component.
     * @throws CtrlException
     */
    public CtrlConfigManagerClient(SessionClientConfig sessionConfig) throws CtrlException {
        super(sessionConfig);
    }

    /**
     * Adds a collection configuration from a CollectionConfig.
     * 
     * @param collectionConfig
     *            the CollectionConfig for the collection being added.
     * @return Collection ID for the added collection
     * @throws CtrlException
     */
    public String addCollection(CollectionConfig collectionConfig) throws CtrlException {
        // funcId identifies this method in any exception it raises. Each public method here uses
        // its own value.
        int funcId = 855640321;

        try {
            // Input Name/Value Pairs
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("cid", collectionConfig.getCollectionId());
            input.setValue("type", String.valueOf(collectionConfig.getIndexType()));
            input.setValue("flags", String.valueOf(collectionConfig.getFlags()));
            input.setValue("colDataDir", collectionConfig.getCollectionDataDir());

            // Optional values
            if (collectionConfig.getDisplayName().length() > 0)
                input.setValue("name", collectionConfig.getDisplayName());
            if (collectionConfig.getDescription().length() > 0)
                input.setValue("desc", collectionConfig.getDescription());

            input.setValue("maxPartitionSize",
                    String.valueOf(collectionConfig.getMaxPartitionSize()));

            // Perform the API Request
            CtrlMessageText output = (CtrlMessageText) apiRequest(API_ADD_COLLECTION, input);

            return output.getText();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /**
     * Adds a collection partition based on a collectionID.
     * 
     * @param collection_id
     *            the collection ID.
     * @return new partition number
     * @throws CtrlException
     */
    public long addCollectionPartition(String collection_id) throws CtrlException {
        int funcId = 855640322;

        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("cid", collection_id);

            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ADD_COLLECTION_PARTITION,
                    input);

            return output.getLong();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /**
     * Removes a collection configuration based on a collectionID.
     * 
     * @param col_id
     *            the collection ID.
     * @return 0 indicates failure, non zero is success
     * @throws CtrlException
     */
    public long removeCollection(String col_id) throws CtrlException {
        int funcId = 855640323;

        // Input Name/Value Pairs
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        // The request is built outside the try, so anything thrown while building it is not
        // wrapped below.
        input.setValue("cid", col_id);
        try {
            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_REMOVE_COLLECTION, input);

            return output.getLong();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /**
     * Removes a collection partition configuration based on a collectionID.
     * 
     * @param collection_id
     *            the collection ID.
     * @param partNum
     *            the partition number.
     * @return 0 indicates failure, non zero is success
     * @throws CtrlException
     */
    public long removeCollectionPartition(String collection_id, String partNum)
            throws CtrlException {
        int funcId = 855640324;

        try {
            // Input Name/Value Pairs
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("cid", collection_id);
            input.setValue("partNum", partNum);

            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_REMOVE_COLLECTION_PARTITION,
                    input);

            return output.getLong();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /**
     * To updates the collection configuration.
     * 
     * @param: collection ID
     * @param: collection name. Pass null if you just want to update description.
     * @param: collection description. Pass null if you just want to update name.
     * @return 0 indicates failure, non zero is success
     * @throws: CtrlException
     */
    public long updateCollection(String col_id, String name, String description)
            throws CtrlException {
        // Input Name/Value Pairs
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("cid", col_id);
        // A null name or description is left out of the request, so only the supplied fields are
        // sent. An empty string is still sent.
        if (name != null)
            input.setValue("name", name);
        if (description != null)
            input.setValue("desc", description);

        // Only CtrlException is caught, logged and rethrown. Runtime errors, such as a reply of
        // the wrong message type, pass through unwrapped.
        try {
            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_UPDATE_COLLECTION, input);
            return output.getLong();
        } catch (CtrlException e) {
            Logger.log(e);
            throw e;
        }
    }

    /**
     * Gets a collection configuration from a collectionID.
     * 
     * @param cid
     *            the collection ID associated with the collection.
     * @return CollectionConfig for the collection instance.
     * @throws: BaseException
     */
    public CollectionConfig getCollection(String cid) throws BaseException {
        int functionId = 855640448;
        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("cid", cid);

            CtrlMessageBytes output = (CtrlMessageBytes) apiRequest(API_GET_COLLECTION, input);

            // Convert the bytes into a CollectionConfig
            byte[] bConfig = output.getData();

            // The reply bytes must be in the form CollectionConfig.fromBytes reads. A decoding
            // error is wrapped by the catch below.
            return CollectionConfig.fromBytes(bConfig);
        } catch (Throwable t) {
            BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw be;
        }
    }

    /**
     * Triggers a sync command for a given component session.
     * 
     * @param session_id
     *            the session ID.
     * @return the request ID.
     * @throws: BaseException
     */
    public long syncComponent(String session_id) throws BaseException {
        try {
            // Input Name/Value Pairs
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("sid", session_id);

            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_SYNC_COMPONENT, input);

            return output.getLong();
        } catch (BaseException e) {
            Logger.log(e);
            throw e;
        }
    }

    /**
     * Triggers a sync command without specifying a cluster node.
     * 
     * @return the request ID.
     * @throws: BaseException
     */
    public long sync() throws BaseException {
        return sync(null);
    }

    /**
     * Triggers a sync command for all components for a specified cluster node.
     * 
     * @param node_id
     *            the cluster node ID.
     * @return the request ID.
     * @throws: BaseException
     */
    public long sync(String node_id) throws BaseException {
        try {
            // Input Name/Value Pairs
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            // A null node ID leaves "nid" out of the request entirely. sync() relies on this to
            // send a request without a node.
            if (node_id != null) {
                input.setValue("nid", node_id);
            }

            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_SYNC, input);

            return output.getLong();
        } catch (BaseException e) {
            Logger.log(e);
            throw e;
        }
    }

    /**
     * Triggers a sync command for a specified config file without specifying a cluster node.
     * 
     * @return the request ID.
     * @throws: BaseException
     */
    public long syncConfigFile(String fileName) throws BaseException {
        return syncConfigFile(null, fileName);
    }

    /**
     * Triggers a sync command for a specified file for a specified cluster node.
     * 
     * @param node_id
     *            the cluster node ID.
     * @param fileName
     *            the file name
     * @return the request ID.
     * @throws: BaseException
     */
    public long syncConfigFile(String node_id, String fileName) throws BaseException {
        try {
            // Input Name/Value Pairs
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            // A null node ID is omitted rather than sent. syncConfigFile(String) passes null here.
            if (node_id != null) {
                input.setValue("nid", node_id);
            }

            // A null file name is left out of the request, not sent as an empty value.
            if (fileName != null) {
                input.setValue("fileName", fileName);
            }

            // Perform the API Request
            CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_SYNC_CONFIG_FILE, input);

            return output.getLong();
        } catch (BaseException e) {
            Logger.log(e);
            throw e;
        }
    }

    /***
     * Gets the contents of a configuration file for a specified component session.
     * 
     * @param sid - the session ID
     * @param filename - the name of the file
     * @return the file as a string
     * @throws CtrlException
     */
    public String readComponentConfigFile(String sid, String filename) throws CtrlException {
        int funcId = 855640332;
        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("sid", sid);
            input.setValue("fname", filename);

            CtrlMessageBytes output = (CtrlMessageBytes) apiRequest("readComponentConfigFile", input);
            // The file bytes are decoded as UTF-8.
            return new String(output.getData(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // This catch must stay ahead of the Throwable catch. The encoding failure gets its own
            // error code, with the charset name as argument instead of a stack trace.
            CtrlException b = new CtrlException(funcId, Codes.ES_ERR_UNKNOWN_ENCODING);
            b.getErrorMessage().addArgument("UTF-8");
            throw b;
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /***
     * Writes a specified string to a configuration file for a specified component session.
     * 
     * @param sid - the session ID
     * @param filename - the name of the file
     * @param content - the string to write into the file
     * @return 0 indicates failure, non zero is success.
     * @throws CtrlException
     */
    public long writeComponentConfigFile(String sid, String filename, String content)
            throws CtrlException {
        int funcId = 855640333;
        long rc = 0;
        try {
            // A header/body message is used: sid and file name travel as headers and the file
            // content as the body.
            CtrlMessageHeaderBody input = new CtrlMessageHeaderBody();
            input.setHeader("sid", sid);
            input.setHeader("fname", filename);
            input.setBody(content);

            CtrlMessageLong output = (CtrlMessageLong) apiRequest("writeComponentConfigFile",
                    input);
            return output.getLong();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /***
     * Removes a configuration file for a specified component session (non-recursive).
     * 
     * @param sid - the session ID
     * @param filename - the name of the file
     * @return always 0
     * @throws CtrlException
     */
    public long removeComponentConfigFile(String sid, String filename) throws CtrlException {
        int funcId = 855640335;
        try {
            // Delegates non-recursively and discards the component's result, so this overload
            // returns 0 even on success. The three-argument form returns the actual result.
            removeComponentConfigFile(sid, filename, false);
            return 0;
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /***
     * Removes a configuration file for a specified component session.
     * 
     * @param sid - the session ID
     * @param filename - the name of the file
     * @param recursive - whether to remove recursively
     * @return 0 indicates failure, non zero is success.
     * @throws CtrlException
     */
    public long removeComponentConfigFile(String sid, String filename, boolean recursive)
            throws CtrlException {
        // There is no try here, so any failure, including a reply of the wrong message type,
        // propagates unwrapped.
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sid);
        input.setValue("fname", filename);
        // The flag travels as the literal text "true" or "false".
        String recursiveStr = (recursive) ? "true" : "false";
        input.setValue("recursive", recursiveStr);

        CtrlMessageLong output = (CtrlMessageLong) apiRequest("removeComponentConfigFile",
                input);
        return output.getLong();
    }

    /***
     * Gets the contents of a system configuration file.
     * 
     * @param filename - the name of the file
     * @return the file as a string
     * @throws CtrlException
     */
    public String readSystemConfigFile(String filename) throws CtrlException {
        // Unwrapped like the other system file calls. A null text reply is returned as null.
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("fname", filename);

        CtrlMessageText output = (CtrlMessageText) apiRequest("readSystemConfigFile", input);
        return output.getText();
    }

    /***
     * Writes a specified string to a system configuration file.
     * 
     * @param filename - the name of the file
     * @param content - the string to write into the file
     * @return 0 indicates failure, non zero is success.
     * @throws CtrlException
     */
    public long writeSystemConfigFile(String filename, String content) throws CtrlException {
        // Content travels as the message body, not as a name/value pair.
        CtrlMessageHeaderBody input = new CtrlMessageHeaderBody();
        input.setHeader("fname", filename);
        input.setBody(content);

        CtrlMessageLong output = (CtrlMessageLong) apiRequest("writeSystemConfigFile", input);
        return output.getLong();
    }

    /***
     * Gets the contents of a default configuration file.
     * 
     * @param type - the type of configuration
     * @param subType the sub-type of the configuration
     * @param fileName - the name of the file
     * @return the file as a string
     * @throws CtrlException
     */
    public String getDefaultConfigFile(String type, String subType, String fileName)
            throws CtrlException {
        int funcId = 855640339;
        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

            input.setValue("type", type);
            input.setValue("subtype", subType);
            input.setValue("fname", fileName);

            // Perform the API Request
            CtrlMessageText output = (CtrlMessageText) apiRequest("getDefaultConfigFile",
                    input);

            return output.getText();
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
    }

    /**
     * Returns a boolean signifying whether the given node id is considered active in the cluster.
     * 
     * @param nodeId
     *            The node to check the status of
     * @return Whether the node is active or not
     * @throws CtrlException
     */
    public boolean isNodeActive(String nodeId) throws CtrlException {
        // Input Name/Value Pairs
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("nid", nodeId);

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_IS_NODE_ACTIVE, input);

        // Any nonzero reply, negative ones included, counts as active.
        if (output.getLong() == 0) { // 0 = false. Not active
            return false;
        } else
            return true;
    }

    /**
     * Gets the collection data directory for the given collection on the given node.
     * 
     * @param cid
     *            The collection to get the data dir for
     * @param nid
     *            The node to get the data dir for
     * @return The collection data directory
     * @throws CtrlException
     */
    public String getCollectionDataDirOnNode(String cid, String nid) throws CtrlException {
        int funcId = 855640341;
        CtrlMessageText output = new CtrlMessageText();

        try {
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("cid", cid);
            input.setValue("nid", nid);

            output = (CtrlMessageText) apiRequest(API_GET_COLLECTION_DATA_DIR_ON_NODE, input);

            // A reply without text is raised as an error naming this API, so a normal return is
            // never null.
            if (output.getText() == null) {
                CtrlException e = new CtrlException(funcId, 50336883);
                e.getErrorMessage().addArgument("getCollectionDataDirOnNode");
                throw e;
            }

        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw ctrlEx;
        }
        // Reached only after the null check above has passed.
        return output.getText();
    }

    /***
     * Acquire a read lock on the specified resource. A lock handle that can be used to release the lock is returned
     * on success. When the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId The sid of the requester (needed to determine if re-entrant)
     * @param pid The pid of the requester (needed to determine if re-entrant)
     * @param lockName The resource name to acquire a read lock on.
     * @return long If returned value is greater than 0 then the returned value is the handle to the lock that can be used to release
     *         the lock.
     * @throws CtrlException if an API error occurs, or problems communicating/marshalling the api request
     */
    public long acquireNameReadLockWorker(String sessionId, long pid, String lockName)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        // pid travels as decimal text. For example, 4711 is sent as "4711".
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockName);
        // "lock" selects the lock kind and "locksid" names the resource. Read and write requests
        // differ only in the API name passed to apiRequest.
        input.setValue("lock", "NameLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_READ_LOCK, input);

        return output.getLong();
    }

    /**
     * Acquire a read lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId The sid of the requester (needed to determine if re-entrant)
     * @param pid The pid of the requester (needed to determine if re-entrant)
     * @param lockSid
     *               The resource name to acquire a read lock on.
     * @return long If returned value is greater than 0 then the returned value is the handle to the lock that can be used to
     *         release the lock.
     * @throws CtrlException if an API error occurs, or problems communicating/marshalling the api request
     */
    public long acquireSessionReadLockWorker(String sessionId, long pid, String lockSid)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        input.setValue("lock", "SessionLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_READ_LOCK, input);

        return output.getLong();
    }

    /**
     * Acquire a write lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid
     *            The pid of the requester (needed to determine if re-entrant)
     * @param lockName
     *            The resource name to acquire a write lock on.
     * @return long
     *         If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     */
    private long acquireNameWriteLockWorker(String sessionId, long pid, String lockName)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockName);
        input.setValue("lock", "NameLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_WRITE_LOCK, input);

        return output.getLong();
    }

    /**
     * Acquire a write lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId The sid of the requester (needed to determine if re-entrant)
     * @param pid The pid of the requester (needed to determine if re-entrant)
     * @param lockSid
     *               The resource name to acquire a write lock on.
     * @return long If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     */
    private long acquireSessionWriteLockWorker(String sessionId, long pid, String lockSid)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        input.setValue("lock", "SessionLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_WRITE_LOCK, input);

        return output.getLong();
    }

    /**
     * Acquire a read lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid
     *            The pid of the requester (needed to determine if re-entrant)
     * @param lockSid
     *            The resource name to acquire a read lock on.
     * @return long
     *         If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     * @throws CtrlException
     *             if an API error occurs, or problems communicating/marshalling the api request
     */
    private long acquireSystemReadLockWorker(String sessionId, long pid, String lockSid)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        input.setValue("lock", "SystemLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_READ_LOCK, input);

        return output.getLong();
    }

    /**
     * Acquire a write lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned.
     * 
     * @param sessionId The sid of the requester (needed to determine if re-entrant)
     * @param pid The pid of the requester (needed to determine if re-entrant)
     * @param lockSid
     *               The resource name to acquire a write lock on.
     * @return long If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     */
    private long acquireSystemWriteLockWorker(String sessionId, long pid, String lockSid)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("sid", sessionId);
        input.setValue("pid", Long.toString(pid));
        input.setValue("locksid", lockSid);
        input.setValue("lock", "SystemLock");

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ACQUIRE_WRITE_LOCK, input);

        return output.getLong();
    }

    /**
     * Frees the lock identified by a lock handle.
     * 
     * @param handle
     *            The lock handle to free.
     * @return long Non zero if the lock was freed.
     * @throws CtrlException
     *             if an API error occurs, or problems communicating/marshalling the api request
     */
    private long freeLockWorker(long handle) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        // The handle travels as decimal text, exactly as returned by an acquire call.
        input.setValue("handle", Long.toString(handle));

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_FREE_LOCK, input);

        return output.getLong();
    }

    /**
     * Frees all locks held by the given lock holder.
     * 
     * @param lockHolderId
     *            The ID of the lock holder.
     * @return long Non zero if the locks were freed.
     * @throws CtrlException
     *             if an API error occurs, or problems communicating/marshalling the api request
     */
    private long freeLocksHeldByWorker(String lockHolderId) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        // The holder ID is sent under the same "sid" key that the acquire requests use for the
        // requester.
        input.setValue("sid", lockHolderId);

        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_FREE_LOCKS_HELD_BY, input);

        return output.getLong();
    }

    /***
     * Acquire a write lock on the specified resource. A lock handle that can be used to release the lock is returned on success.
     * When the lock cannot be obtained, a value of 0 is returned. This method will retry every 5 seconds and if it cannot obtain
     * a lock within a 90 second window will throw exception.
     * 
     * @param sessionId:
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid:
     *            The pid of the requester (needed to determine if re-entrant)
     * @param lockName:
     *            The resource name to acquire a write lock on.
     * @return: long If returned value is greater than 0 then the returned value is the handle to the lock that can be used to
     *          release the lock.
     * @throws: CtrlException
     */
    public long getNameWriteLock(String sessionId, long pid, String lockName) throws CtrlException {
        int funcId = 855640316;
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();

        try {
            // Each failed attempt sleeps before the next one, including the last, so 18 attempts
            // of 5000 ms make the caller wait 18 × 5 = 90 seconds before the failure is raised. A
            // CtrlException from the worker ends the loop at once and is not retried.
            while (retry > 0) {
                lockHandle = acquireNameWriteLockWorker(sessionId, pid, lockName);

                if (lockHandle != 0)
                    break; // handle back. lock is obtained so break out.

                retry--;

                // An interrupt only cuts the current wait short. Catching InterruptedException
                // clears the thread's interrupt status, and the loop goes on with the next
                // attempt.
                try {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // ignored, retry continues
                }
            }
        } catch (CtrlException e) {
            // lockHandle is still 0 here because the worker threw before assigning it. The
            // request's own messages are therefore chained under the lock failure raised below.
            CtrlException.insertMessages(chainMsgList, e.getMessages());// chain brother messages
        } catch (Throwable e) {
            // A non-API failure becomes a chained message carrying its stack trace, so it still
            // ends in the same lock-failure exception below.
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        // Reached with 0 both when every attempt returned 0 and when an exception ended the loop.
        // In the second case chainMsgList holds that exception's messages. A normal return is
        // therefore always a nonzero handle.
        if (lockHandle == 0) {
            BaseException b = new BaseException(funcId, 50331690);
            b.getErrorMessage().addArgument(lockName);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }

        return lockHandle;
    }

    /**
     * Acquire a read lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned. This method
     * will retry every 5 seconds and if it cannot obtain a lock within
     * a 90 second window will throw exception.
     * 
     * @param sessionId
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid
     *            The pid of the requester (needed to determine if re-entrant)
     * @param lockName
     *            The resource name to acquire a read lock on.
     * @return long
     *         If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     * @throws CtrlException
     */
    public long getNameReadLock(String sessionId, long pid, String lockName) throws CtrlException {
        int funcId = 855640317;
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();

        try {
            while (retry > 0) {
                lockHandle = acquireNameReadLockWorker(sessionId, pid, lockName);

                if (lockHandle != 0)
                    break; // handle back. lock is obtained.

                retry--;

                try {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // ignored, retry continues
                }
            }
        } catch (CtrlException e) {
            CtrlException.insertMessages(chainMsgList, e.getMessages());// chain brother messages
        } catch (Throwable e) {
            // Same handling as the CtrlException case: the loop stops and the message is chained
            // under the read-lock failure.
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (lockHandle == 0) {
            BaseException b = new BaseException(funcId, 50331689);
            b.getErrorMessage().addArgument(lockName);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }

        return lockHandle;
    }

    /**
     * Acquire a read lock on the specified resource. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned. This method
     * will retry every 5 seconds and if it cannot obtain a lock within
     * a 90 second window will throw exception.
     * 
     * @param sessionId
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid
     *            The pid of the requester (needed to determine if re-entrant)
     * @param lockSid
     *            The resource name to acquire a read lock on.
     * @return long
     *         If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     * @throws CtrlException
     */
    public long getSessionReadLock(String sessionId, long pid, String lockSid)
            throws CtrlException {
        int funcId = 855640348;
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();

        try {
            while (retry > 0) {
                lockHandle = acquireSessionReadLockWorker(sessionId, pid, lockSid);

                if (lockHandle != 0)
                    break; // handle back. lock is obtained.

                retry--;

                try {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // ignored, retry continues
                }
            }
        } catch (CtrlException e) {
            // Session locks follow the same rule: a request error stops the retries immediately
            // instead of using up the 90 seconds.
            CtrlException.insertMessages(chainMsgList, e.getMessages());// chain brother messages
        } catch (Throwable e) {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        // The failure names the locked session ID and uses the session read-lock error code, not
        // the name-lock one.
        if (lockHandle == 0) {
            BaseException b = new BaseException(funcId, 50331665);
            b.getErrorMessage().addArgument(lockSid);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }

        return lockHandle;
    }

    /**
     * Acquire a system read lock for the specified node. A lock handle
     * that can be used to release the lock is returned on success. When
     * the lock cannot be obtained, a value of 0 is returned. This method
     * will retry every 5 seconds and if it cannot obtain a lock within
     * a 90 second window will throw exception.
     * 
     * @param sessionId
     *            The sid of the requester (needed to determine if re-entrant)
     * @param pid
     *            The pid of the requester (needed to determine if re-entrant)
     * @param nodeId
     *            The node to acquire a read lock on.
     * @return long
     *         If returned value is greater than 0 then the returned value is the handle to the lock
     *         that can be used to release the lock.
     * @throws CtrlException
     */
    public long getSystemReadLock(String sessionId, long pid, String nodeId) throws CtrlException {
        int funcId = 855640349;
        long retry = NUM_LOCK_RETRIES;
        long lockHandle = 0;
        MessageList chainMsgList = new MessageList();

        try {
            while (retry > 0) {
                lockHandle = acquireSystemReadLockWorker(sessionId, pid, nodeId);

                if (lockHandle != 0)
                    break; // handle back. lock is obtained.

                retry--;

                try {
                    Thread.sleep(LOCK_RETRY_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // ignored, retry continues
                }
            }
        } catch (CtrlException e) {
            CtrlException.insertMessages(chainMsgList, e.getMessages());// chain brother messages
        } catch (Throwable e) {
            // Only this exception's error message is kept; it is added to the chain like the
            // BaseException in the other getters.
            CtrlException b = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (lockHandle == 0) {
            // The failure names the node ID that was to be locked.
            BaseException b = new BaseException(funcId, 50331664);
            b.getErrorMessage().addArgument(nodeId);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }

        return lockHandle;
    }

    /**
     * Frees the lock identified by the given lock handle. The request is retried up to
     * 3 times on a response timeout or invalid recipient error. A failure is logged.
     * 
     * @param lockHandle
     *            The handle of the lock to free.
     * @return Whether the lock was freed.
     */
    public boolean freeLock(long lockHandle) {
        int funcId = 855640350;
        long retry = 3;
        boolean lockFreed = false;
        MessageList chainMsgList = new MessageList();

        // Any normal reply ends the loop, even a 0 meaning the lock was not freed. Only the two
        // error codes tested below are retried, with no wait between tries and at most 3 tries.
        while (retry > 0) {
            try {
                if (freeLockWorker(lockHandle) != 0)
                    lockFreed = true; // handle back.
                break;
            } catch (CtrlException e) {
                // Only a response timeout or an invalid recipient is retried
                if (e.getMessages().doesContain(251658499)
                        || e.getMessages().doesContain(251658523)) {
                    // Retried errors go only to the audit log. If all 3 tries fail this way,
                    // chainMsgList stays empty and the failure logged below carries no cause.
                    AuditLogger.log(e);
                    retry--;
                } else {
                    CtrlException.insertMessages(chainMsgList, e.getMessages());
                    break;
                }
            } catch (Throwable e) {
                // A non-API failure is not retried. It is chained and reported by the logged
                // failure below.
                BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                chainMsgList.insertMessage(b.getErrorMessage());
                break;
            }
        }

        // Unlike the lock getters and freeLocksHeldBy, a failure here is logged and reported
        // through the return value. It is never thrown.
        if (!lockFreed) {
            BaseException b = new BaseException(funcId, 50331663);
            // The handle is the message argument, so the logged failure shows which lock stayed
            // held.
            b.getErrorMessage().addArgument(lockHandle);
            b.addMessages(chainMsgList);
            Logger.logAll(b);// log
        }

        return lockFreed;
    }

    /**
     * Frees every lock held by the given holder ID, which is sent as "sid". Throws instead of
     * returning false when nothing was freed or the request failed.
     */
    public boolean freeLocksHeldBy(String lockHolderId) throws CtrlException {
        int funcId = 855640351;
        boolean locksFreed = false;
        MessageList chainMsgList = new MessageList();

        try {
            if (freeLocksHeldByWorker(lockHolderId) != 0)
                locksFreed = true; // handle back.
        } catch (CtrlException e) {
            // The request's messages are kept and raised under the failure below, not thrown
            // directly.
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        } catch (Throwable e) {
            BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        // A 0 reply and a request error both end up as the same thrown exception, so a normal
        // return is always true.
        if (!locksFreed) {
            BaseException b = new BaseException(funcId, 50331673);
            b.getErrorMessage().addArgument(lockHolderId);
            b.addMessages(chainMsgList);
            throw new CtrlException(b.getMessages());
        }

        return locksFreed;
    }

    // /////////////////////////////////////////////////////////
    // Sessions
    /** 
     * Gets the IDs of the sessions matching the given node, collection, type and sub-type.
     * 
     * @param nodeId
     * @param colId
     * @param type - the session type
     * @param subType - the session sub-type
     * @return String array of session ids, or null if there are none
     * @throws BaseException
     */
    public String[] getSessionInfo(String nodeId, String colId, String type, String subType)
            throws BaseException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("nid", nodeId);
        input.setValue("cid", colId);
        input.setValue("type", type);
        input.setValue("subtype", subType);

        CtrlMessageText output = (CtrlMessageText) apiRequest(API_GET_SESSION_INFO, input);

        // A null reply or a reply with null text also gives null.
        if (output != null) {
            String sessionList = output.getText();
            if (sessionList != null) {
                Vector sessions = new Vector();
                // StringTokenizer skips empty tokens. "s1,,s2" yields two IDs, and a text of only
                // commas yields none.
                StringTokenizer tokenizer = new StringTokenizer(sessionList, ",");
                while (tokenizer.hasMoreElements())
                    sessions.add(tokenizer.nextToken());
                // An empty result is returned as null, never as a zero-length array, so callers
                // must check for null.
                if (sessions.size() > 0)
                    return (String[]) sessions.toArray(new String[0]);
            }
        }
        return null;
    }

}//CtrlConfigManagerClient
