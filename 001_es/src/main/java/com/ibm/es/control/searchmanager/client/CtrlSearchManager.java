package com.ibm.es.control.searchmanager.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;

/**
 * Handle API requests to a remote SearchManager component
 */
public class CtrlSearchManager extends CtrlBase
		implements
			IComponentSearchManagerConstants,
			ICtrlErrorCodes {
	/**
	 * Constructs a new CtrlSearchManager instance for the given session
	 * configuration.
	 * 
	 * @param sessionConfig
	 *            an object identifying the remote node
	 * @throws CtrlException
	 *             if the instance could not be created
	 */
	public CtrlSearchManager(SessionConfig sessionConfig)
			throws CtrlException {
		super(sessionConfig);
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * collection.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearch(String cid) throws CtrlException {
		// Makes no property overrides. The call goes through the three-argument form, which also
		// leaves out partitions.
		return startSearch(cid, null, null);
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * partitions of the collection.
	 * 
	 * @param cid
	 *            Collection ID
	 * @param partitions
	 *            partition numbers
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearch(String cid, int partitions[]) throws CtrlException {
		// Sends the given partitions with no main or delta property overrides.
		return startSearch(cid, partitions, null, null);
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * collection and override collection properties with the given main and delta
	 * index property strings.
	 * 
	 * @param cid
	 *            Collection ID
	 * @param mainIndexPrp
	 *            The properties of the main index directory. These properties
	 *            override those stored for the collection.
	 * @param deltaIndexPrp
	 *            The properties of the delta index directory. These properties
	 *            override those stored for the collection.
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearch(String cid, String mainIndexPrp, String deltaIndexPrp)
			throws CtrlException {
		return startSearch(cid, null, mainIndexPrp, deltaIndexPrp);
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * collection and override collection properties with the given main and delta
	 * index property strings.
	 * 
	 * @param cid
	 *            Collection ID
	 * @param partNums
	 *            partition numbers, or null
	 * @param mainIndexPrp
	 *            The properties of the main index directory. These properties
	 *            override those stored for the collection.
	 * @param deltaIndexPrp
	 *            The properties of the delta index directory. These properties
	 *            override those stored for the collection.
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearch(
			String cid,
			int[] partNums,
			String mainIndexPrp,
			String deltaIndexPrp) throws CtrlException {
		final int funcId = 0x330004b3;

		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", cid);
			// The property keys are sent only when non-null. Leaving a key out keeps the
			// properties stored for the collection, which these values would otherwise override.
			if (mainIndexPrp != null) {
				input.setValue("mainindexprp", mainIndexPrp);
			}
			if (deltaIndexPrp != null) {
				input.setValue("deltaindexprp", deltaIndexPrp);
			}
			// Partition numbers go as one string with a blank after each, so {1, 3} becomes "1 3
			// ". A null or empty array leaves the partNums key out of the request.
			if (partNums != null && partNums.length > 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < partNums.length; i++) {
					sb.append(String.valueOf(partNums[i])).append(" ");
				}
				input.setValue("partNums", sb.toString());
			}

			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"startSearch",
					input);
			
			// The reply is not passed on, so success means only that apiRequest returned. Failures
			// reach the caller only as CtrlException.
			return 0; 
		} catch (CtrlException e) {
			throw e;
		}
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * collection partition.
	 * 
	 * @param cid
	 *            Collection ID
	 * @param partNum
	 *            partition number
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearchPartition(String cid, int partNum)
			throws CtrlException {
		// Makes no main or delta property overrides for the single partition.
		return startSearchPartition(cid, partNum, null, null);
	}

	/**
	 * Request the SearchManager to start a search runtime for the given
	 * collection partition and override collection properties with the given main
	 * and delta index property strings.
	 * 
	 * @param cid
	 *            Collection ID
	 * @param partNum
	 *            partition number
	 * @param mainIndexPrp
	 *            The properties of the main index directory. These properties
	 *            override those stored for the collection.
	 * @param deltaIndexPrp
	 *            The properties of the delta index directory. These properties
	 *            override those stored for the collection.
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long startSearchPartition(
			String cid,
			int partNum,
			String mainIndexPrp,
			String deltaIndexPrp) throws CtrlException {
		final int funcId = 0x330007a1;

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		// Unlike startSearch, this always sends exactly one partition, under the singular key
		// partNum.
		input.setValue("partNum", Integer.toString(partNum));
		if (mainIndexPrp != null) {
			input.setValue("mainindexprp", mainIndexPrp);
		}
		if (deltaIndexPrp != null) {
			input.setValue("deltaindexprp", deltaIndexPrp);
		}

		apiRequest("startSearchPartition", input);

		return 0;
	}

	/**
	 * Request the SearchManager to stop the running search runtime for the given
	 * collection.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return always 0
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long stopSearch(String cid) throws CtrlException {
		final int funcId = 0x330004b5;

		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", cid);

			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"stopSearch",
					input);

			return  0;
		} catch (CtrlException e) {
			throw e;
		}
	}

	/**
	 * Activate a L1 refresh on a running L1/L2 Search.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long refreshSearch(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", cid);

		// Unlike startSearch and stopSearch, the reply value is passed back to the caller.
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"refreshSearch",
				input);
		return output.getLong();
	}

	/**
	 * Activate a main index change on a running L1/L2 Search.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long switchMainIndex(String cid) throws CtrlException {
		// Partition 0 is the default for the collection-level call.
		return switchMainIndex(cid, 0,  null);
	}

	/**
	 * Sends the given partition with no main index property override.
	 */
	public long switchMainIndex(String cid, int partNum) throws CtrlException {
		return switchMainIndex(cid, partNum,  null);
	}

	/**
	 * partNum is always sent, and the one-argument form uses 0. mainindexprp goes only when
	 * non-null. Returns the long from the SearchManager's reply.
	 */
	public long switchMainIndex(String cid, int partNum, String mainIndexPrp)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		if (mainIndexPrp != null) {
			input.setValue("mainindexprp", mainIndexPrp);
		}

		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"switchMainIndex",
				input);
		return output.getLong();
	}

	/**
	 * Activate a delta index change on a running L1/L2 Search.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long switchDeltaIndex(String cid) throws CtrlException {
		// Sends no deltaindexprp, so the stored delta index properties apply.
		return switchDeltaIndex(cid, null);
	}

	/**
	 * No partition is sent for delta switches, only the optional deltaindexprp override. Returns
	 * the long from the reply.
	 */
	public long switchDeltaIndex(String cid, String deltaIndexPrp)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		if (deltaIndexPrp != null) {
			input.setValue("deltaindexprp", deltaIndexPrp);
		}

		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"switchDeltaIndex",
				input);

		return  output.getLong();
	}

	/**
	 * Get the string of all collection runtimes currently defined
	 * 
	 * @return null if none currently defined
	 */
	public String getRTHistory(String cid) {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);

		return apiRequestString("getRTHistory", input);

	}

	/**
	 * Retrieves set of identifiers and values describing the search configuration
	 * for the given collection
	 * 
	 * @param cid
	 *            String identifying the collection
	 * @return a collection of name-value pairs describing various aspects of the
	 *         collection index
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public CtrlMessageNameValuePairs getSearchStatus(String cid)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);

		return (CtrlMessageNameValuePairs) apiRequest("getStatus", input);
	}

	/**
	 * Return true if a runtime is running for given partition. 
	 */
	public boolean isSearchRunningForPartition(String cid, int partNum) {
		// Also false when getRuntimeStatus failed, because that method logs the error and returns
		// null. For partNum 2 the key looked up is "Partition2", and only its presence counts, not
		// its value.
		CtrlMessageNameValuePairs output = getRuntimeStatus(cid);
		if (output == null) {
			return false;
		}
		
		String key = new String("Partition"+Integer.toString(partNum));
		String value = output.getValue(key);

		return value != null;
	}

	/**
	 * Return the name-value pairs from the SearchManager.getRuntimeStatus API
	 * 
	 * @param cid
	 *            Collection Id
	 * @return null if some error occurred when calling the API
	 */
	public CtrlMessageNameValuePairs getRuntimeStatus(String cid) {

		// Logs and absorbs CtrlException, so callers see null rather than an exception. A null
		// result means either a failed request or no reply.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		CtrlMessageNameValuePairs output = null;
		input.setValue("cid", cid);

		try {
			output = (CtrlMessageNameValuePairs) apiRequest(
					"getRuntimeStatus",
					input);
		} catch (CtrlException ce) {
			Logger.log(ce);
		}
		return output;

	}

	/**
	 * Get the string of the last N recent queries
	 * 
	 * @return null if none currently defined
	 */
	public String getRecentQueries(String cid, long lastN) {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		// lastN is sent as a decimal string under the key num.
		input.setValue("num", Long.toString(lastN));

		return apiRequestString("getRecentQueries", input);

	}

	/**
	 * Get the string of the top N recent queries
	 * 
	 * @return null if none currently defined
	 */
	public String getTopQueries(String cid, long lastN, long interval) {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("num", Long.toString(lastN));
		// interval is sent as a decimal string next to num. Its unit is whatever the SearchManager
		// expects.
		input.setValue("interval", Long.toString(interval));

		return apiRequestString("getTopQueries", input);

	}

	/**
	 * Returns true if a search runtime is running
	 */
	public boolean isSearchRunning(String cid) {
		// Reports false instead of throwing when the status call fails. Only the one expected
		// message code goes unlogged; every other failure is logged before returning false.
		CtrlMessageNameValuePairs result;

		try {
			result = getSearchStatus(cid);
		} catch (CtrlException ce) {

			// this error code is expected here and not logged
			if (ce.getErrorMessage()
					.getMessageCode() != 50336471) {
				Logger.log(ce);
			}

			return false;
		}
		if (result == null)
			return false;

		// Status must hold a decimal number, and a parse failure is not caught here. Only bit 0 is
		// tested, so "3" means running and "2" means not running.
		long state = Long.parseLong(result.getValue("Status"));

		// the lowest status bit flags a running search
		return (state & STATUS_BIT_RUNTIME) != 0
				;
	}

	/**
	 * Request the SearchManager to copy the files making up an index to another
	 * index directory
	 * 
	 * @param py
	 *            the request parameters: cid, target, files, targetport and
	 *            override
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long copyIndex(CtrlMessageNameValuePairs py) throws CtrlException {
		// The caller builds py with cid, target, files, targetport and override, and it is sent as
		// is.
		return apiRequestLongThrow("copyIndex", py);
	}

	/**
	 * Request the SearchManager to return status information for a current index
	 * copy operation
	 * 
	 * @param cid
	 *            String Collection ID
	 * @return 0 idle, -1 copying in progress, -2 copy failed, -3 copy aborted else
	 *         constant indicating the error
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long getCopyStatus(String cid) throws CtrlException {
		return getCopyStatus(cid, 0);
	}

	/**
	 * The one-argument form asks for partition 0. The return codes are those listed for
	 * getCopyStatus(String).
	 */
	public long getCopyStatus(String cid, int targetPartNum)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(targetPartNum));

		return apiRequestLongThrow("getCopyStatus", input);
	}

	/**
	 * Request the SearchManager to return progress details for a current index
	 * copy operation
	 * 
	 * @param input
	 *            the request parameters: cid and report
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long getCopyProgress(CtrlMessageNameValuePairs input)
			throws CtrlException {
		// input is sent unchanged and must already hold cid and report.
		return apiRequestLongThrow("getCopyProgress", input);
	}

	/**
	 * Stop the current copy index operation
	 * 
	 * @param cid
	 *            String Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long stopCopy(String cid) throws CtrlException {
		return stopCopy(cid, 0);
	}

	/**
	 * Stops the copy into the given target partition. The one-argument form uses partition 0.
	 */
	public long stopCopy(String cid, int targetPartNum) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(targetPartNum));
		return apiRequestLongThrow("stopCopy", input);
	}

	/**
	 * Request the SearchManager to remove the specified URIs from the index for a
	 * given collection
	 * 
	 * @param uris
	 *            String URIs separated by blanks
	 * @param cid
	 *            String Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long removeURIs(String uris,
			String cid)
					throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// uris must already be separated by blanks, because no joining or splitting happens here.
		input.setValue("uris", uris);
		input.setValue("cid", cid);

		return apiRequestLongThrow("removeURIs", input);
	}

	/**
	 * Request the SearchManager to return status information for the given URL
	 * in a given collection
	 * 
	 * @param cid
	 *            String Collection ID
	 * @param url
	 *            String uri for which status is requested
	 * @param infoType
	 *            kind of status information requested
	 * @return the status string returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public String getURLStatus(String cid,
			String url,
			int infoType)
					throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("url", url);
		// infoType is sent as a decimal string under the key InfoType, which is capitalised unlike
		// the other keys.
		input.setValue("InfoType", Integer.toString(infoType));

		return apiRequestStringThrow("getURLStatus", input);
	}

	/**
	 * Request the SearchManager to unbind the JVM controlling the specified search
	 * runtime from the SearchManager namespace
	 * 
	 * @param cid
	 *            String Collection ID
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public void killRuntime(String cid) throws CtrlException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		// Returns nothing, and the reply is ignored. Failure shows only as CtrlException.
		apiRequest("killRuntime", input);
	}

	/**
	 * Request the SearchManager/DataManager to indicate that the runtime state is
	 * inconsistent
	 * 
	 * @param cid
	 *            String Collection ID
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public void setRuntimeStateInconsistent(String cid) throws CtrlException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		// Returns nothing, and the reply is ignored. Failure shows only as CtrlException.
		apiRequest("setRuntimeStateInconsistent", input);
	}

	/**
	 * Request the port for the query rerouting servlet
	 * 
	 * @return the port returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public String getSearchServletPort() throws CtrlException {

		// Takes no input, because the port is not tied to any collection.
		return apiRequestString("getSearchServletPort");
	}

	/**
	 * Refresh the quicklinks of a running search.
	 * 
	 * @param cid
	 *            Collection ID
	 * @return the value returned by the SearchManager
	 * @throws CtrlException
	 *             if an error occurs carrying out the operation
	 */
	public long refreshQuicklinks(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);

		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"refreshQuicklinks",
				input);
		return output.getLong();
	}

	
	/**
	 * Returns the SearchManager's name-value reply as received, with no post-processing.
	 */
	public CtrlMessageNameValuePairs getCurrentIndexIds(String cid) throws CtrlException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);

		return (CtrlMessageNameValuePairs)apiRequest("getCurrentIndexIds", input);

	}
	
	/**
	 * partNum carries the number of the resulting partition, and partNums lists the merged
	 * partitions with a blank after each. Merging {4, 5} into 6 sends partNum "6" and partNums "4
	 * 5 ". A null or empty array leaves partNums out.
	 */
	public void switchMergedPartitions(String cid, int[] partitions, int newPartitionNr) throws CtrlException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(newPartitionNr));
		
		if (partitions != null && partitions.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < partitions.length; i++) {
				sb.append(new StringBuffer().append(Integer.toString(partitions[i])).append(" ").toString());
			}
			input.setValue("partNums", sb.toString());
		}
		
		apiRequest("switchMergedPartitions", input);

	}
	
	/**
	 * Every name is followed by the platform path separator, so on Unix {"a", "b"} becomes "a:b:".
	 * An empty array sends an empty string, and a null array throws NullPointerException. append
	 * goes as the text "true" or "false".
	 */
	public void removeBatchURIs(String cid, String[] fileNames, boolean append) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fileNames.length; i++) {
			sb.append(fileNames[i]);
			sb.append(java.io.File.pathSeparator);
		}
		input.setValue("filePaths", sb.toString());
		input.setValue("append", append ? "true" : "false" );
		
		apiRequest("removeBatchURIs", input);
	}
	
	public void performAdminCommand(String command) throws CtrlException {
		performAdminCommand(command, null);
	}
	
	/**
	 * The one-argument form passes a null cid here, so the command is sent without a collection.
	 */
	public void performAdminCommand(String command, String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("adminCommand", command);
		input.setValue("cid", cid);
		
		apiRequest("performAdminCommand", input);
	}
	
	public MessageList getSerializedCopyErrorMessages(String cid) throws BaseException {
		return getSerializedCopyErrorMessages(cid, 0);
	}
	
	/**
	 * The reply is cast to a byte message and rebuilt into a MessageList. The one-argument form
	 * asks for partition 0.
	 */
	public MessageList getSerializedCopyErrorMessages(String cid, int partition) throws BaseException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partition));
		CtrlMessageBytes output = (CtrlMessageBytes)apiRequest("getSerializedCopyErrorMessages", input);

		MessageList msgList;
		msgList = new MessageList(output.toBytes());	
		return msgList;
	}
	
	/**
	 * There is no return value, so failure is reported only through CtrlException.
	 */
	public void rollbackGeneration(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		apiRequest("rollbackGeneration", input);
	}
	
	/**
	 * There is no return value, so failure is reported only through CtrlException.
	 */
	public void commitGeneration(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		apiRequest("commitGeneration", input);
	}
}
