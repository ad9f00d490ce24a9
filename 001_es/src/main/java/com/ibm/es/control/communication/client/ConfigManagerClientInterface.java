/*
 * Registers the config manager's 22 remote APIs when constructed. Each API is given its name, a
 * shared name/value-pair request class and the response class listed beside it in the table.
 */
package com.ibm.es.control.communication.client;

/**
 * The APIs of the config manager session as its CtrlConfigManagerClient calls them: name and response
 * message type. Requests are name/value pairs.
 */
public class ConfigManagerClientInterface extends ComponentClientInterface {

	/**
	 * Ends with a dot so that a simple class name appended to it forms a fully qualified class
	 * name.
	 */
	private static final String MSG_PACKAGE = "com.ibm.es.control.communication.common.";

	private static final String[][] apis = {
		{"acquireReadLock", "CtrlMessageLong"},
		{"acquireWriteLock", "CtrlMessageLong"},
		{"addCollection", "CtrlMessageText"},
		{"addCollectionPartition", "CtrlMessageLong"},
		{"freeLock", "CtrlMessageLong"},
		{"freeLocksHeldBy", "CtrlMessageLong"},
		{"getCollection", "CtrlMessageBytes"},
		{"getCollectionDataDirOnNode", "CtrlMessageText"},
		{"getDefaultConfigFile", "CtrlMessageText"},
		{"getSessionInfo", "CtrlMessageText"},
		{"isNodeActive", "CtrlMessageLong"},
		{"readComponentConfigFile", "CtrlMessageBytes"},
		{"readSystemConfigFile", "CtrlMessageText"},
		{"removeCollection", "CtrlMessageLong"},
		{"removeCollectionPartition", "CtrlMessageLong"},
		{"removeComponentConfigFile", "CtrlMessageLong"},
		{"sync", "CtrlMessageLong"},
		{"syncComponent", "CtrlMessageLong"},
		{"syncConfigFile", "CtrlMessageLong"},
		{"updateCollection", "CtrlMessageLong"},
		{"writeComponentConfigFile", "CtrlMessageLong"},
		{"writeSystemConfigFile", "CtrlMessageLong"},
	};

	public ConfigManagerClientInterface() {
		super("configmanager", "");
		for (int i = 0; i < apis.length; i++) {
			// For example, the row {"sync", "CtrlMessageLong"} registers sync with the response
			// class com.ibm.es.control.communication.common.CtrlMessageLong. Every API shares the
			// same request class and the default timeout.
			addAPI(new ComponentAPI(apis[i][0], null, MSG_PACKAGE + "CtrlMessageNameValuePairs",
				MSG_PACKAGE + apis[i][1], null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING));
		}
	}
}
