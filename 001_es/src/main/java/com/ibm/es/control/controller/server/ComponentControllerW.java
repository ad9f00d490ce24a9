/*
 * Serves controller requests on the server side. Each public handler takes an ESRequest and an
 * ESResponse, and most first log an informational audit message tagged with a function id and the
 * handler's name. Most handlers then pass a fixed list of parameter names to the inherited
 * callAPINameValuePairsByParamNames helper and return what it returns. A few handlers decode the
 * name-value input themselves, call the ComponentController built in the constructor, and encode
 * the result or the error into the response. Those hand-written handlers always return 0 and
 * report the outcome only through the response rc: 0 on success, or 1001 with a serialized
 * CtrlException on failure.
 */
package com.ibm.es.control.controller.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * Each handler has the same two arguments: an ESRequest that carries the encoded input and an
 * ESResponse that receives the rc and content. Where a handler audits, it does so before any
 * decoding. The handlers keep no state of their own beyond the inherited component field.
 */
public class ComponentControllerW
	extends ComponentBaseW
	implements IComponentControllerConstants
{
	/**
	 * Source-file label passed to every audit Message built in this class, always followed by 0 as
	 * the next constructor argument.
	 */
	private static final String ES_FILE = "ComponentControllerW.java";

	// parameter names
	private static final String[] PARAMS_COLLECTION_ID = { "cid" }; 
	/**
	 * Each PARAMS_ array is the list of names a handler hands to the inherited helper, and the
	 * helper receives their order and spelling as written. Several arrays serve more than one
	 * handler, so editing one changes all of its users.
	 */
	private static final String[] PARAMS_START_INDEX_BUILD = { "cid", "buildType", "partNum", "detectChange" };
	/**
	 * Shared by stopIndexBuild, getIndexBuildState, getIndexBuildProgress, getIndexBuildStartTime
	 * and removeIndexBuild.
	 */
	private static final String[] PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM = { "cid", "buildType", "partNum" };	
	/**
	 * Used by getIndexHistoryFile, notifyRemoveCollectionPartition and createIndex.
	 */
	private static final String[] PARAMS_COLLECTIONID_PARTNUM = { "cid", "partNum" };
    private static final String[] PARAMS_START_PARSER = { "cid", "storeOnly" };
    /**
     * The only list keyed by sid rather than cid; registerSession and unRegisterSession both use
     * it.
     */
    private static final String[] PARAMS_SESSION_ID = { "sid" };
    /**
     * Lists "uris" before "cid", unlike every other list here; removeURIs and
     * removeURIsMatchingPattern both pass it.
     */
    private static final String[] PARAMS_REMOVE_URIS = { "uris", "cid" };
    /**
     * cid plus jobId, for getIndexBuildResult; it carries no buildType or partNum.
     */
    private static final String[] PARAMS_GET_INDEX_BUILD_RESULT = { "cid", "jobId" };
    /**
     * Passed by both mergePartitions and reorganizeIndex.
     */
    private static final String[] PARAMS_MERGE_PARTITIONS = {"cid", "mergeSize"};
    /**
     * getSerializedMessageList and indexBuildHasErrors read these same three keys by hand instead
     * of through the helper.
     */
    private static final String[] PARAMS_CID_PARTNUM_JOBID = {"cid", "partNum", "jobId"};
    /**
     * Four names for updateIndexBuildStatus, the longest list here.
     */
    private static final String[] PARAMS_UPDBUILD_STATUS = { "cid", "indexPath", "indexBuildStatus", "indexBuildError" };
    private static final String[] PARAMS_COLLECTIONID_FILENAME = {"cid", "fname"};

	/**
	 * Creates the controller once per wrapper instance; every handler shown works through it or
	 * through the base class.
	 */
	public ComponentControllerW()
	{
		// The inherited field must hold a ComponentController, because the handlers that call it
		// directly cast it to that type and would throw ClassCastException otherwise.
		component = new ComponentController();
		// Hands the same instance to the base class too, so the directly called controller and the
		// one registered with the base class stay the same object.
		setComponent(component);
	}

	/**
	 * Audits, then delegates with cid and storeOnly; this is the only handler whose list includes
	 * storeOnly.
	 */
	public int startParser(ESRequest request, ESResponse response)
	{
		// The function id here only tags the audit message and is not passed to the helper.
		final int functionId = 0x33000263;
		Message msg = null;
		// Logged before dispatch, so a request that then fails still leaves an audit record.
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
		msg.addArgument("startParser");
		AuditLogger.log(msg);
		// Returns the helper's int unchanged and writes nothing to the response itself.
		return callAPINameValuePairsByParamNames("startParser", PARAMS_START_PARSER, request, response);
	}

	/**
	 * Audit-then-delegate pattern, passing cid alone.
	 */
	public int stopParser(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000264;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("stopParser");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("stopParser", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Same pattern with cid alone; any port value comes back through whatever the helper writes.
	 */
	public int getParserPort(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000265;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getParserPort");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getParserPort", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Same pattern with cid alone.
	 */
	public int getParserState(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000266;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getParserState");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getParserState", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Same pattern with cid alone.
	 */
	public int pauseParser(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000267;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("pauseParser");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("pauseParser", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Same pattern with cid alone.
	 */
	public int resumeParser(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000268;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("resumeParser");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("resumeParser", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * The only user of PARAMS_START_INDEX_BUILD, which adds detectChange to cid, buildType and
	 * partNum.
	 */
	public int startIndexBuild(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000269;
		Message msg = null;
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
		msg.addArgument("startIndexBuild");
		AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("startIndexBuild", PARAMS_START_INDEX_BUILD, request, response);
	}

	/**
	 * Delegates with cid, buildType and partNum, the list it shares with the index-build queries
	 * that follow.
	 */
	public int stopIndexBuild(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026A;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("stopIndexBuild");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("stopIndexBuild", PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM, request, response);
	}

	public int getIndexBuildState(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026B;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexBuildState");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexBuildState", PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM, request, response);
	}
	
	/**
	 * Passes the cid and jobId list instead of the buildType and partNum one.
	 */
	public int getIndexBuildResult(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006B8;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexBuildResult");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexBuildResult", PARAMS_GET_INDEX_BUILD_RESULT, request, response);
	}

	/**
	 * Same three-name list as getIndexBuildState.
	 */
	public int getIndexBuildProgress(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026C;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexBuildProgress");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexBuildProgress", PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM, request, response);
	}
	
	public int getIndexBuildStartTime(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026D;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexBuildStartTime");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexBuildStartTime", PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM, request, response);
	}


	/**
	 * Declared to return long while the other handlers return int, so the helper's result is
	 * widened to long on return.
	 */
	public long getStoreCount(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026E;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getStoreCount");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getStoreCount", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Delegates with cid alone.
	 */
	public int startSearch(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026E;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("startSearch");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("startSearch", PARAMS_COLLECTION_ID, request, response);
	}

	public int stopSearch(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300026F;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("stopSearch");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("stopSearch", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Passes cid and partNum.
	 */
	public int getIndexHistoryFile(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000270;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexHistoryFile");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexHistoryFile", PARAMS_COLLECTIONID_PARTNUM, request, response);
	}

	/**
	 * Passes sid; the matching unRegisterSession below uses the same list.
	 */
	public int registerSession(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000271;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("registerSession");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("registerSession", PARAMS_SESSION_ID, request, response);
	}

	public int unRegisterSession(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000272;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("unRegisterSession");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("unRegisterSession", PARAMS_SESSION_ID, request, response);
	}

	/**
	* Remove URIs matching the specified pattern from the collection
	*/
	public int removeURIsMatchingPattern(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000273;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("removeURIsMatchingPattern");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("removeURIsMatchingPattern", PARAMS_REMOVE_URIS, request, response);
	}

	/**
	* Remove the specified URIs from the collection
	*/
	public int removeURIs(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000274;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("removeURIs");
	    AuditLogger.log(msg);
		// Passes the same list as removeURIsMatchingPattern; the two differ only in the API name
		// given to the helper.
		return callAPINameValuePairsByParamNames("removeURIs", PARAMS_REMOVE_URIS, request, response);
	}	

	/**
	 * Uses the shared cid, buildType and partNum list.
	 */
	public int removeIndexBuild(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000275;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("removeIndexBuild");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("removeIndexBuild", PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM, request, response);
	}

	/**
	 * Handled by hand rather than by the helper, so that the controller's boolean can be turned
	 * into a numeric reply.
	 */
	public int isIndexBuildEnqueued(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000276;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("isIndexBuildEnqueued");
	    AuditLogger.log(msg);
		CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
		// Decoding runs before the try block, so anything thrown here is not turned into a 1001
		// response by this method.
		params.fromBytes(request.getContent());
		try {
			// Reads cid, buildType and partNum itself, the same names as
			// PARAMS_COLLECTION_ID_BUILDTYPE_PARTNUM.
			boolean b = ((ComponentController)component).isIndexBuildEnqueued(params.getValue("cid"), params.getValue("buildType"), params.getValue("partNum"));
			// The boolean is sent as a number: true becomes 1 and false becomes 0, wrapped in a
			// CtrlMessageLong.
			long rc = b? 1 : 0;
			CtrlMessageLong result = new CtrlMessageLong(rc);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
			response.setContent(e.toBytes());
		}
		// Always 0; callers must read the response rc, which is 0 or 1001, to learn the outcome.
		return 0;
	}

	/**
	 * Delegates with cid alone.
	 */
	public int getIndexEnqueueMonitorStatus(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000277;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getIndexEnqueueMonitorStatus");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("getIndexEnqueueMonitorStatus", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Writes no audit message and reads nothing from the request; the controller fills an empty
	 * name-value pair message, which becomes the response content.
	 */
	public int getSearchServletPorts(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006B9;
		try {
			CtrlMessageNameValuePairs result = new CtrlMessageNameValuePairs();
			((ComponentController)component).getSearchServletPorts(result);
			response.setRc(0);
			response.setContent(result.toBytes());
		}
		catch (BaseException e) {
			// A BaseException keeps its own message list inside the CtrlException that is sent
			// back.
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			// Any other Throwable is wrapped with this handler's function id and the
			// uncaught-exception code, so the client still gets a 1001 reply rather than the call
			// failing.
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			// Appends the stack trace text as a message argument so the error content carries
			// where the failure arose.
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Writes no audit message and decodes cid itself before calling the controller.
	 */
	public int clearCollection(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BA;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			// Decoding is inside the try block, so a decoding failure also yields a 1001 reply.
			input.fromBytes(request.getContent());
			((ComponentController)component).clearCollection(input.getValue("cid"));
			// On success only the rc is set and no content, so callers should rely on the rc
			// alone.
			response.setRc(0);
		}
		catch (BaseException e) {
			// Same BaseException handling as getSearchServletPorts.
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			// Same catch-all wrapping as getSearchServletPorts, tagged with this handler's own
			// function id.
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		// Always 0; the outcome is in the response rc.
		return 0;
	}

	/**
	* Returns a directory path for a new collection partition store.
	*/
	public int getNewPartitionStorePath(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BB;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getNewPartitionStorePath");
	    AuditLogger.log(msg);
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("getNewPartitionStorePath", PARAMS_COLLECTION_ID, request, response);
	}

	/**
 	* Recommends a reorganization of the collection's index partitions.
 	*/
	public int recommendIndexReorg(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BC;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("recommendIndexReorg");
	    AuditLogger.log(msg);
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("recommendIndexReorg", PARAMS_COLLECTION_ID, request, response);
	}

	/**
	 * Passes cid and mergeSize.
	 */
	public int mergePartitions(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BD;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("mergePartitions");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("mergePartitions", PARAMS_MERGE_PARTITIONS, request, response);
	}

	/**
	 * Passes cid and partNum.
	 */
	public int notifyRemoveCollectionPartition(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BE;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("notifyRemoveCollectionPartition");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("notifyRemoveCollectionPartition", PARAMS_COLLECTIONID_PARTNUM, request, response);
	}
	
	/**
	* Initiate removal of a batch of URIs from the indicated collection.
	*/
	public int removeBatchURIs(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006BF;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("removeBatchURIs");
	    AuditLogger.log(msg);
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("removeBatchURIs", PARAMS_COLLECTION_ID, request, response);
	}
	
	/**
	* Retrieves the path of the file to be filled with URIs for a batch deletion.
	* 
	* @return status code of this call
	*/
	public int getBatchDeleteFilePath(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330006C0;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getBatchDeleteFilePath");
	    AuditLogger.log(msg);
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("getBatchDeleteFilePath", PARAMS_COLLECTION_ID, request, response);
	}
									
	/*
	* Send a request for creation of an index partition of the collection.
	*/
	public int createIndex(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300083B;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("createIndex");
	    AuditLogger.log(msg);
		// Passes cid and partNum, the same list as notifyRemoveCollectionPartition.
		return callAPINameValuePairsByParamNames("createIndex", PARAMS_COLLECTIONID_PARTNUM, request, response);
	}
	
	/**
	* Send a request for updating the collection index.
	* 
	* Note this does not require additional properties beyond cid.
	*/
	public int updateIndex(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300083C;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("updateIndex");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("updateIndex", PARAMS_COLLECTION_ID, request, response);
	}
	
	/**
	 * Reuses PARAMS_MERGE_PARTITIONS, so this request is passed with cid and mergeSize.
	 */
	public int reorganizeIndex(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300083D;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("reorganizeIndex");
	    AuditLogger.log(msg);
		return callAPINameValuePairsByParamNames("reorganizeIndex", PARAMS_MERGE_PARTITIONS, request, response);
	}
	
	/**
	 * Retrieves the serialized messages list from component controller
	 * for the collection, partition and job given in the request.
	 */
	public int getSerializedMessageList(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000968;

	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getSerializedMessageList");
	    AuditLogger.log(msg);

	    // Built before the try block; decoding itself happens inside it, so decoding errors are
	    // reported as 1001.
	    CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		CtrlMessageBytes output = new CtrlMessageBytes();
		
		try {
		
			// Fails over to the catch blocks when the content cannot be decoded into name-value
			// pairs.
			input.fromBytes(request.getContent());
			String cid = input.getValue("cid");
			String partNumStr = input.getValue("partNum");
			String jobIdStr = input.getValue("jobId");
			
			// The controller's return value becomes the response content as is; unlike
			// indexBuildHasErrors, it is not wrapped in a CtrlMessage object.
			response.setContent(((ComponentController)component).getSerializedMessageList(cid, partNumStr, jobIdStr));
			// The rc is set to 0 only after the content has been set, so a failure in the
			// controller call leaves the rc to the catch blocks.
			response.setRc(0);
		}
		catch (CtrlException e) {
			// Caught before BaseException so a CtrlException is sent as it is, without being
			// wrapped again.
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			// A BaseException is converted, keeping its message list.
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			// A catch-all keeps unexpected errors inside the response protocol, with the stack
			// trace added as an argument.
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		// Always 0; the outcome is in the response rc.
		return 0;

	}

	/**
	 * Retrieves the search status of the collection.
	 */
	public int getSearchStatus(ESRequest request, ESResponse response)
	{
		final int functionId = 0x3300096F;
		// Built and logged directly; this has the same effect as the null-then-assign form used in
		// the other handlers.
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
			ES_FILE, 0);
		msg.addArgument("getSearchStatus");
		AuditLogger.log(msg);	  
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("getSearchStatus", PARAMS_COLLECTION_ID, request, response);
	  }	

	/**
	 * update Index buildstatus
	 */
	public int updateIndexBuildStatus(ESRequest request, ESResponse response)
	{
		final int functionId = 0x330009FF;
	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("updateIndexBuildStatus");
	    AuditLogger.log(msg);
		// Passes cid, indexPath, indexBuildStatus and indexBuildError to the helper.
		return callAPINameValuePairsByParamNames("updateIndexBuildStatus", PARAMS_UPDBUILD_STATUS, request, response);
	}
	
	/**
	 * get Hostname for Data Listener
	 */
	public int getDataListenerHost(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000970;
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				ES_FILE, 0);
		msg.addArgument("getDataListenerHost");
		AuditLogger.log(msg);	  
		// Calls callAPI with only the name and the response, so the request content is never read
		// and no parameters reach the controller.
		return callAPI("getDataListenerHost", response);
	}
	
	 /**
	 * get Port Number for Data Listener
	 */
	public int getDataListenerPort(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000971;
	    Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getDataListenerPort");
	    AuditLogger.log(msg);
		// Like getDataListenerHost, it ignores the request content.
		return callAPI("getDataListenerPort", response);
	}

	 /**
	 * get Status for Data Listener
	 */
	public int getDataListenerStatus(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000A48;
	    Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("getDataListenerStatus");
	    AuditLogger.log(msg);
		// Like the other data-listener handlers, it ignores the request content.
		return callAPI("getDataListenerStatus", response);
	}
	
	public int getNumberOfDocumentsInStore(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000A49;
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				ES_FILE, 0);
		msg.addArgument("getNumberOfDocumentsInStore");
		AuditLogger.log(msg);	  
		// Delegates with cid alone.
		return callAPINameValuePairsByParamNames("getNumberOfDocumentsInStore", PARAMS_COLLECTION_ID, request, response);
	}
	
	public int indexBuildHasErrors(ESRequest request, ESResponse response)
	{
		final int functionId = 0x33000AB4;

	    Message msg = null;
	    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_API_REQUEST,
				  		             ES_FILE, 0);
	    msg.addArgument("indexBuildHasErrors");
	    AuditLogger.log(msg);

	    // Decoded inside the try block below, so bad input yields a 1001 reply.
	    CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
	    CtrlMessageLong output = new CtrlMessageLong();
		
		try {
		
			input.fromBytes(request.getContent());
			// cid, partNum and jobId are passed to the controller as strings, without being
			// converted here.
			String cid = input.getValue("cid");
			String partNumStr = input.getValue("partNum");
			String jobIdStr = input.getValue("jobId");
			
			// The controller's result is stored in a CtrlMessageLong, and the serialized form of
			// that message is the response content.
			output.setLong(((ComponentController)component).indexBuildHasErrors(cid, partNumStr, jobIdStr));
			response.setContent(output.toBytes());
			// The rc is set only after the content, matching getSerializedMessageList.
			response.setRc(0);
		}
		catch (CtrlException e) {
			// A CtrlException is sent as it is.
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			// A BaseException's messages are kept in the new CtrlException.
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			// Any other Throwable is wrapped with this handler's function id and its stack trace.
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		// Always 0; the outcome is in the response rc.
		return 0;
	}
}
