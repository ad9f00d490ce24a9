/*
 * Describes the controller component's remote interface to the client side: the constructor turns
 * each row of the apis table into a ComponentAPI and registers it with addAPI. Every API takes a
 * CtrlMessageNameValuePairs request. APIs differ only in their name and response message class,
 * and all share the default timeout.
 */
package com.ibm.es.control.communication.client;

/**
 * The APIs of the controller session as its CtrlControllerClient calls them: name and response
 * message type. Requests are name/value pairs.
 */
public class ControllerClientInterface extends ComponentClientInterface {

	/**
	 * Ends in a dot because the simple class names of the table are appended to it directly.
	 */
	private static final String MSG_PACKAGE = "com.ibm.es.control.communication.common.";

	/**
	 * Each row is an API name and a response class; the second entry becomes a full class name, so
	 * getState maps to com.ibm.es.control.communication.common.CtrlMessageLong. Adding an API
	 * means adding a row whose class exists in that package.
	 */
	private static final String[][] apis = {
		{"clearCollection", "CtrlMessageNull"},
		{"createIndex", "CtrlMessageNull"},
		{"getBatchDeleteFilePath", "CtrlMessageText"},
		{"getDataListenerHost", "CtrlMessageText"},
		{"getDataListenerPort", "CtrlMessageLong"},
		{"getDataListenerStatus", "CtrlMessageLong"},
		{"getIndexBuildProgress", "CtrlMessageNameValuePairs"},
		{"getIndexBuildStartTime", "CtrlMessageLong"},
		{"getIndexBuildState", "CtrlMessageLong"},
		{"getIndexEnqueueMonitorStatus", "CtrlMessageText"},
		{"getIndexHistoryFile", "CtrlMessageText"},
		{"getNewPartitionStorePath", "CtrlMessageText"},
		{"getNumberOfDocumentsInStore", "CtrlMessageLong"},
		{"getParserPort", "CtrlMessageLong"},
		{"getParserState", "CtrlMessageLong"},
		{"getSearchServletPorts", "CtrlMessageNameValuePairs"},
		{"getSearchStatus", "CtrlMessageLong"},
		{"getState", "CtrlMessageLong"},
		{"isIndexBuildEnqueued", "CtrlMessageLong"},
		{"mergePartitions", "CtrlMessageNull"},
		{"notifyRemoveCollectionPartition", "CtrlMessageNull"},
		{"recommendIndexReorg", "CtrlMessageLong"},
		{"removeBatchURIs", "CtrlMessageLong"},
		{"removeIndexBuild", "CtrlMessageLong"},
		{"removeURIs", "CtrlMessageLong"},
		{"removeURIsMatchingPattern", "CtrlMessageLong"},
		{"reorganizeIndex", "CtrlMessageNull"},
		{"startIndexBuild", "CtrlMessageLong"},
		{"startParser", "CtrlMessageLong"},
		{"startSearch", "CtrlMessageLong"},
		{"stopIndexBuild", "CtrlMessageLong"},
		{"stopParser", "CtrlMessageLong"},
		{"stopSearch", "CtrlMessageLong"},
		{"updateIndex", "CtrlMessageNull"},
	};

	public ControllerClientInterface() {
		super("controller", "");
		// Registers the APIs in table order; the null arguments and the timeout are the same for
		// every API.
		for (int i = 0; i < apis.length; i++) {
			addAPI(new ComponentAPI(apis[i][0], null, MSG_PACKAGE + "CtrlMessageNameValuePairs",
				MSG_PACKAGE + apis[i][1], null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING));
		}
	}
}
