package com.ibm.es.control.controller.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.control.controller.common.IndexBuildDetail;
import com.ibm.es.control.controller.common.IndexBuildHistory;
import com.ibm.es.control.controller.common.IndexBuildRecord;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Client side access to the controller API requests.
 */

public class CtrlController extends CtrlBase implements ICtrlErrorCodes,
		IComponentAPIConstants, IComponentControllerConstants {

	/**
	 * Constructor
	 * 
	 * @param sessionConfig -
	 *            session configuration
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public CtrlController(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	/**
	 * Start parser with store only indicator "0"
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long startParser(String collection_id)
			throws CtrlException {
		// Sends "0" as the store-only indicator.
		return startParser(collection_id, "0");
	}

	/**
	 * Start parser
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param storeOnly
	 *            store only indicator
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long startParser(String collection_id, String storeOnly)
			throws CtrlException {
		// A non-zero result becomes a CtrlException, so a normal return from this method is always
		// 0.
		int functionId = 855638760;
		long rc = 0;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			input.setValue("storeOnly", storeOnly);
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"startParser", input);
			rc = output.getLong();
			if (rc != 0) {
				// Start Parser failed: collection id={0}, reason={1}
				CtrlException e = new CtrlException(functionId,
						50333654);
				e.getErrorMessage().addArgument(collection_id);
				// The long result is narrowed to int for the message-name lookup. Its full decimal
				// value is passed as text alongside it.
				e.getErrorMessage().addArgument(
						Codes.getMessageName((int) rc, Long.toString(rc)));
				throw e;
			}
		}
		catch (CtrlException e) {
			// Rethrown unchanged so the CtrlException built above, or one from the request, is not
			// wrapped again by the Throwable clause.
			throw e;
		}
		catch (Throwable e) {
			// Anything else, including a ClassCastException when the response is not a
			// CtrlMessageLong, is wrapped with its stack trace as the message argument.
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;

		}
		return rc;
	}

	/**
	 * Stop parser
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long stopParser(String collection_id) throws CtrlException {
		int functionId = 855638762;
		long rc = 0;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"stopParser", input);
			// As in startParser, a non-zero result is thrown, so a normal return is always 0.
			rc = output.getLong();
			if (rc != 0) {
				// Stop Parser failed: collection id={0}, reason={1}
				CtrlException e = new CtrlException(functionId,
						50333655);
				e.getErrorMessage().addArgument(collection_id);
				e.getErrorMessage().addArgument(
						Codes.getMessageName((int) rc, Long.toString(rc)));
				throw e;
			}
		}
		catch (CtrlException e) {
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return rc;
	}

	/**
	 * Get the store path of the new partition (given collection id)
	 * 
	 * @param collectionId -
	 *            collection id
	 * @return String - the new partition path
	 * @exception BaseException if error occurs
	 */
	public String getNewPartitionStorePath(String collectionId)
			throws BaseException {
		int functionId = 855639681;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collectionId);
		CtrlMessageText output = (CtrlMessageText) apiRequest(
				"getNewPartitionStorePath", input);
		// A null response is reported as "Failed to execute API", naming this request.
		if (output == null) {
			// Failed to execute API: {0}
			BaseException be = new BaseException(functionId,
					50336883);
			be.getErrorMessage().addArgument("getNewPartitionStorePath");
			throw be;
		}
		return output.getText();
	}

	/**
	 * Get the port number of the parser thread (given collection id)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return long - the port number, or the error code if the request failed
	 */
	public long getParserPort(String collection_id) {
		int functionId = 855638763;
		long rc = 0;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"getParserPort", input);
			// Only CtrlException is caught; any other Throwable, such as a wrong response type,
			// propagates unchecked.
			rc = output.getLong();
		}
		catch (CtrlException e) {
			BaseException be = new BaseException(functionId,
					50336469, e);
			// The exception's code is returned in place of a port, so callers must tell the two
			// apart by value.
			rc = e.getCode();
		}
		return rc;
	}

	/**
	 * Get the state of the parser (given collection id)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return long - the parser state, or the error code if the request failed
	 */
	public long getParserState(String collection_id) {
		int functionId = 855638764;
		long rc = 0;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"getParserState", input);
			// Only CtrlException is caught. Its code is returned in place of a state, so state and
			// error share the same range of values.
			rc = output.getLong();
		}
		catch (CtrlException e) {
			BaseException be = new BaseException(functionId,
					50336469, e);
			rc = e.getCode();
		}
		return rc;
	}

	/**
	 * Start indexing engine (given collection id and build type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @exception CtrlException -
	 *                control exception
	 * @return long - result code of the request
	 * @throws CtrlException -
	 *             exception
	 */
	public long startIndexBuild(String collection_id, String buildType)
			throws CtrlException {
		// Uses partition 0 and detectChange false.
		return startIndexBuild(collection_id, buildType, 0,
				false);
	}

	/**
	 * Start indexing engine (given collection id and build type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param detectChange -
	 *            detect change boolean flag
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long startIndexBuild(String collection_id, String buildType,
			boolean detectChange) throws CtrlException {
		// Uses partition 0.
		return startIndexBuild(collection_id, buildType, 0,
				detectChange);
	}

	/**
	 * Start indexing engine (given collection id and build type and partition
	 * number)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long startIndexBuild(String collection_id, String buildType,
			int partNum) throws CtrlException {
		// Uses detectChange false.
		return startIndexBuild(collection_id, buildType, partNum,
				false);
	}

	/**
	 * Start indexing engine (given collection id, and build type and partition
	 * number and detectChange flag)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @param detectChange -
	 *            detect change boolean flag
	 * @return long - result code of the request
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long startIndexBuild(String collection_id, String buildType,
			int partNum, boolean detectChange) throws CtrlException {
		// Unlike stopIndexBuild, a non-zero result is returned to the caller rather than thrown.
		int functionId = 855638765;
		long rc = 0;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			input.setValue("buildType", buildType);
			input.setValue("partNum", Integer.toString(partNum));
			// Sent as the text "true" or "false".
			input.setValue("detectChange", Boolean.toString(detectChange));
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"startIndexBuild", input);
			rc = output.getLong();
		}
		catch (CtrlException e) {
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return rc;
	}

	/**
	 * Stop indexing engine (given collection id and build type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @exception CtrlException -
	 *                control exception
	 * @return long - error code
	 * @throws CtrlException -
	 *             exception
	 */
	public long stopIndexBuild(String collection_id, String buildType)
			throws CtrlException {
		// Uses partition 0.
		return stopIndexBuild(collection_id, buildType, 0);
	}

	/**
	 * Stop indexing engine (given collection id, build type, partition number)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @exception CtrlException -
	 *                control exception
	 * @return long - error code
	 * @throws CtrlException -
	 *             exception
	 */
	public long stopIndexBuild(String collection_id, String buildType,
			int partNum) throws CtrlException {
		// A non-zero result is thrown as "Stop Index Build failed", so a normal return is always
		// 0.
		int functionId = 855638766;
		long rc = 0;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			input.setValue("buildType", buildType);
			input.setValue("partNum", Integer.toString(partNum));
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"stopIndexBuild", input);
			rc = output.getLong();
			if (rc != 0) {
				// Stop Index Build failed: collection id:{0}, reason={1}
				CtrlException e = new CtrlException(functionId,
						50333657);
				e.getErrorMessage().addArgument(collection_id);
				e.getErrorMessage().addArgument(
						Codes.getMessageName((int) rc, Long.toString(rc)));
				throw e;
			}
		}
		catch (CtrlException e) {
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return rc;
	}

	/**
	 * Get Indexing engine state (given collection id and build type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @return the index build state
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long getIndexBuildState(String collection_id, String buildType)
			throws CtrlException {
		// Uses partition 0.
		return getIndexBuildState(collection_id, buildType, 0);
	}

	/**
	 * Get Indexing engine state (given collection id and build type and
	 * partition number)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return the index build state
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long getIndexBuildState(String collection_id, String buildType,
			int partNum) throws CtrlException {
		int functionId = 855638767;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);

		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"getIndexBuildState", input);
			// The state is returned as-is; no value is treated as a failure here.
			return output.getLong();
		}
		catch (CtrlException e) {
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Get Indexing progress information (given collection id and build type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @return progress information, or null if the request failed
	 */
	public CtrlMessageNameValuePairs getIndexBuildProgress(String collection_id,
			String buildType) {
		// Uses partition 0.
		return getIndexBuildProgress(collection_id, buildType, 0);
	}

	/**
	 * Get Indexing progress information (given collection id and build type and
	 * partition number)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return progress information, or null if the request failed
	 */
	public CtrlMessageNameValuePairs getIndexBuildProgress(
			String collection_id, String buildType, int partNum) {

		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			input.setValue("partNum", Integer.toString(partNum));
			input.setValue("buildType", buildType);
			return (CtrlMessageNameValuePairs) apiRequest(
					"getIndexBuildProgress", input);
		}
		catch (Throwable e) {
			CtrlException.logStackTrace(e);
			return null;
		}
	}

	/**
	 * Get the start time of the index build (given collection id and build
	 * type)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @return long - index build start time
	 */
	public long getIndexBuildStartTime(String collection_id, String buildType) {
		return getIndexBuildStartTime(collection_id, buildType, 0);
	}

	/**
	 * Get the start time of the index build (given collection id and build
	 * type and partition number)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return long - index build start time
	 */
	public long getIndexBuildStartTime(String collection_id, String buildType,
			int partNum) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);
		return apiRequestLong("getIndexBuildStartTime", input);
	}

	/**
	 * Get the number of documents stored for the given collection id
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return long - The number of stored documents
	 */
	public long getStoreCount(String collection_id) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		return apiRequestLong("getStoreCount", input);
	}

	/**
	 * Start search engine (given collection id)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @exception CtrlException -
	 *                control exception
	 * @return long - 0 if the request is successful
	 * @throws CtrlException -
	 *             exception
	 */
	public long startSearch(String collection_id)
			throws CtrlException {
		int functionId = 855638770;
		long rc;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			apiRequest(
					"startSearch", input);
			// Any response counts as success; the returned message is not inspected.
			rc = 0;
		}
		catch (Throwable e) {
			// A CtrlException from the request is logged here and reused. Any other Throwable is
			// wrapped, with its stack trace as the message argument.
			CtrlException ctrlEx = null;
			if (e instanceof CtrlException) {
				ctrlEx = (CtrlException) e;
				Logger.log(ctrlEx.getErrorMessage());
			}
			else {
				ctrlEx = new CtrlException(functionId,
						Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
				ctrlEx.getErrorMessage().addArgument(
						BaseException.throwableStackTrace(e));
			}
			// The reason shown is the message code of the exception's error message. The code is
			// looked up as a message name, with the code also passed as text.
			int rc2 = ctrlEx.getErrorMessage().getMessageCode();
			// Start Search failed for collection ID={0}, reason={1}.
			CtrlException s = new CtrlException(functionId,
					50333650);
			s.getErrorMessage().addArgument(collection_id);
			s.getErrorMessage().addArgument(
					Codes.getMessageName(rc2, Long.toString(rc2)));
			// The "Start Search failed" message is added to the existing exception rather than
			// replacing it, so the underlying error travels with the summary.
			ctrlEx.addMessages(s.getMessages());
			throw ctrlEx;
		}
		return rc;
	}

	/**
	 * Stop search engine (given collection id)
	 * 
	 * @param collection_id -
	 *            collection id
	 * @exception CtrlException -
	 *                control exception
	 * @return long - 0 if the request is successful
	 * @throws CtrlException -
	 *             exception
	 */
	public long stopSearch(String collection_id)
			throws CtrlException {
		int functionId = 855638771;
		long rc = 0;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", collection_id);
			apiRequest(
					"stopSearch", input);
			// Any response counts as success; the returned message is not inspected.
			rc = 0;
		}
		catch (Throwable e) {
			// Same handling as startSearch: a CtrlException is logged and reused, and anything
			// else is wrapped with its stack trace.
			CtrlException ctrlEx = null;
			if (e instanceof CtrlException) {
				ctrlEx = (CtrlException) e;
				Logger.log(ctrlEx.getErrorMessage());
			}
			else {
				ctrlEx = new CtrlException(functionId,
						Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
				ctrlEx.getErrorMessage().addArgument(
						BaseException.throwableStackTrace(e));
			}
			// The reason is the message code of the exception's error message.
			int rc2 = ctrlEx.getErrorMessage().getMessageCode();
			// Stop Search failed for collection ID={0}, reason={1}.
			CtrlException s = new CtrlException(functionId,
					50333656);
			s.getErrorMessage().addArgument(collection_id);
			s.getErrorMessage().addArgument(
					Codes.getMessageName(rc2, Long.toString(rc2)));
			// The "Stop Search failed" message is added to the existing exception, so the
			// underlying error is kept.
			ctrlEx.addMessages(s.getMessages());
			throw ctrlEx;
		}
		return rc;
	}

	/**
	 * Get the port numbers of the search servlets
	 * 
	 * @return CtrlMessageNameValuePairs search ports
	 * @exception BaseException if error occurs
	 */
	public CtrlMessageNameValuePairs getSearchServletPorts()
			throws BaseException {
		int funcId = 855639687;
		CtrlMessageNameValuePairs result;
		try {
			result = (CtrlMessageNameValuePairs) apiRequest(
					"getSearchServletPorts", null);
			return result;
		}
		catch (BaseException e) {
			// A BaseException passes through unchanged; only other throwables are wrapped with
			// their stack trace.
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Get the Index history contents from server (given collection id and
	 * partition number)
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @return String - index history file contents
	 * @exception CtrlException if error occurs
	 */
	public String getIndexHistoryFile(String cid, int partNum)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		return apiRequestStringThrow("getIndexHistoryFile", input);
	}

	/**
	 * Get the Index history records accumulated on server-side for one given
	 * collection
	 * 
	 * @param cid -
	 *            collection id
	 * @return IndexBuildRecord[] - build records
	 * @exception CtrlException if error occurs
	 */
	public IndexBuildRecord[] getIndexHistoryRecords(String cid)
			throws CtrlException {
		// Uses partition 0.
		return getIndexHistoryRecords(cid, 0);
	}

	/**
	 * Get the Index history records accumulated on server-side for one given
	 * collection/partition
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @return IndexBuildRecord[] - Index build records
	 * @exception CtrlException if error occurs
	 */
	public IndexBuildRecord[] getIndexHistoryRecords(String cid, int partNum)
			throws CtrlException {
		IndexBuildHistory his = new IndexBuildHistory();
		// The records are parsed on the client from the raw history file text fetched for this
		// partition.
		String fileContent = getIndexHistoryFile(cid, partNum);
		IndexBuildDetail detail = new IndexBuildDetail(fileContent);
		return detail.getIndexBuildHistory().getRecords();
	}

	/**
	 * Get the Index build info for given collection id
	 * 
	 * @param cid -
	 *            collection id
	 * @return IndexBuildDetail - index detail info
	 * @exception CtrlException if error occurs
	 */
	public IndexBuildDetail getIndexBuildDetail(String cid)
			throws CtrlException {
		// Uses partition 0.
		return getIndexBuildDetail(cid, 0);
	}

	/**
	 * Get the Index build info for given collection id and partition number
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @return IndexBuildDetail - index detail info
	 * @exception CtrlException if error occurs
	 */
	public IndexBuildDetail getIndexBuildDetail(String cid, int partNum)
			throws CtrlException {
		String fileContent = getIndexHistoryFile(cid, partNum);
		// Each call fetches the history file again and parses it; nothing is cached.
		return new IndexBuildDetail(fileContent);
	}

	/**
	 * Get the Index history info for given collection id
	 * 
	 * @param input -
	 *            name-value pair
	 * @return String - index info
	 * @exception CtrlException if error occurs
	 */
	public String getIndexHistoryInfo(CtrlMessageNameValuePairs input)
			throws CtrlException {
		// The optional keys "partNum", "last" and "jobId" default to partition 0, all records and
		// all jobs. A non-numeric value throws an unchecked NumberFormatException out of this
		// method.
		String cid = input.getValue("cid");
		int partNum = 0;

		String partNumStr = input.getValue("partNum");
		if (partNumStr != null)
			partNum = Integer.parseInt(partNumStr);
		IndexBuildDetail detail = getIndexBuildDetail(cid, partNum);
		IndexBuildRecord[] records = detail.getIndexBuildHistory().getRecords();
		String strValue = input.getValue("last");
		int no = (strValue == null) ? records.length : Integer
				.parseInt(strValue);
		// "last" is clamped to the record count. A value of 0 or below means the loop never runs
		// and an empty string is returned.
		int noToShow = (records.length >= no) ? no : records.length;
		StringBuffer strbuf = new StringBuffer();
		// The "00" pattern pads each duration field to at least two digits. Hours are not capped,
		// so a 100-hour build prints as 100:mm:ss.
		DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance();
		nf.applyPattern("00");
		// Create the client side build progress message. Display one build
		// with specified job id or all index builds.
		long jobId = 0;
		String jobIdString = input.getValue("jobId");
		if (jobIdString != null) {
			jobId = Long.parseLong(jobIdString);
		}
		// Walks the records newest first from the end of the array. The jobId filter applies only
		// inside the last noToShow records, so a matching job older than that window is not
		// printed.
		for (int i = records.length - 1; i >= records.length - noToShow; i--) {
			if ((jobId == 0) || (records[i]).getJobId() == jobId) {
				Date end;
				long duration;
				Date start = (records[i]).getBuildStart();
				end = (records[i]).getBuildEnd();
				strbuf.append("------------------------------------------"
						+ Env.line_separator);
				// Label 0 is the newest record, 1 the one before it, and so on. Numbering follows
				// the array position, so records skipped by the jobId filter still use up their
				// numbers.
				strbuf.append("Index build (" + (records.length - i - 1)
						+ "): " + Env.line_separator);

				strbuf.append("    Status: ");
				// An in-progress build asks the server for live progress, using this record's
				// build type and the requested partition. A failed progress request prints as "Not
				// Done ()".
				if ((records[i]).isInProgress()) {
					CtrlMessageNameValuePairs progress = getIndexBuildProgress(
							cid, (records[i]).getBuildType(), partNum);
					if (progress == null) {
						strbuf.append("Not Done ()" + Env.line_separator);
					}
					else {
						strbuf.append("Not Done (" + progress + ")"
								+ Env.line_separator);
					}
				}
				else {
					strbuf.append("Done" + Env.line_separator);
				}

				strbuf.append("    Build type:         "
						+ (records[i]).getBuildType() + Env.line_separator);

				strbuf.append("    Main generation:    "
						+ (records[i]).getMainGeneration() + Env.line_separator);
				strbuf.append("    Delta generation:   "
						+ (records[i]).getDeltaGeneration() + Env.line_separator);
				// Exit code and document count print only when the build has a start time. The
				// phase lines below print either way.
				if (start != null) {
					strbuf.append("    Start time:         " + start.toString()
							+ Env.line_separator);
					if (end != null) {
						strbuf
								.append("    End time:           "
										+ end.toString() + Env.line_separator);
						// Example: 3,723,000 ms is 1 h, 2 min and 3 s, and prints as 01:02:03.
						// Leftover milliseconds are dropped by integer division.
						duration = end.getTime() - start.getTime();
						strbuf.append("    Build duration:     "
								+ nf.format(duration / (long) (60 * 60 * 1000))
								+ ":"
								+ nf
										.format((duration % (long) (60 * 60 * 1000))
												/ (long) (60 * 1000))
								+ ":"
								+ nf
										.format((duration % (long) (60 * 1000))
												/ (long) (1000))
								+ Env.line_separator);
					}
					strbuf.append("    Exit code :         "
							+ (records[i]).getExitCode() + Env.line_separator);
					strbuf.append("    No of documents:    "
							+ (records[i]).getNoOfDocs() + Env.line_separator);
				}
				// Checks every phase listed in IndexBuildRecord.PHASES. A phase with no start time
				// is skipped, and a phase with a start but no end prints only its start.
				int noOfPhases = IndexBuildRecord.PHASES.length;
				for (int j = 0; j < noOfPhases; j++) {
					start = (records[i]).getPhaseStart(j);
					end = (records[i]).getPhaseEnd(j);
					if (start != null) {
						strbuf
								.append("        Phase "
										+ IndexBuildRecord.PHASES[j]
										+ " start time: " + start.toString()
										+ Env.line_separator);
						if (end != null) {
							strbuf
									.append("        Phase "
											+ IndexBuildRecord.PHASES[j]
											+ " end time:   " + end.toString()
											+ Env.line_separator);
							// Same hh:mm:ss breakdown as the build duration above, applied to this
							// phase alone.
							duration = end.getTime() - start.getTime();
							strbuf
									.append("        Phase "
											+ IndexBuildRecord.PHASES[j]
											+ " duration:   "
											+ nf
													.format(duration / (long) (60 * 60 * 1000))
											+ ":"
											+ nf
													.format((duration % (long) (60 * 60 * 1000))
															/ (long) (60 * 1000))
											+ ":"
											+ nf
													.format((duration % (long) (60 * 1000))
															/ (long) (1000))
											+ Env.line_separator);
						}
					}
				}
			}
		}
		return strbuf.toString();
	}

	/**
	 * Remove URIs matching the given patterns on server for the given
	 * collection id
	 * 
	 * @param uriPatterns -
	 *            uri patterns
	 * @param colId -
	 *            collection id
	 * @return long - result code, or the error code if the request failed
	 */
	public long removeURIsMatchingPattern(String uriPatterns,
			String colId) {
		int functionId = 855638775;
		long rc = 0;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("uris", uriPatterns);
		input.setValue("cid", colId);
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"removeURIsMatchingPattern", input);
			// Only CtrlException is caught. On failure the exception's code is returned,
			// indistinguishable by type from the server's result.
			rc = output.getLong();
		}
		catch (CtrlException e) {
			BaseException be = new BaseException(functionId,
					50336469, e);
			rc = e.getCode();
		}
		return rc;
	}

	/**
	 * Remove given URIs on server for the given collection id
	 * 
	 * @param uris -
	 *            uris
	 * @param colId -
	 *            collection id
	 * @return long - result code, or the error code if the request failed
	 */
	public long removeURIs(String uris, String colId) {
		int functionId = 855638776;
		long rc = 0;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("uris", uris);
		input.setValue("cid", colId);
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"removeURIs", input);
			// Only CtrlException is caught. On failure the exception's code is returned instead of
			// the server's result.
			rc = output.getLong();
		}
		catch (CtrlException e) {
			BaseException be = new BaseException(functionId,
					50336469, e);
			rc = e.getCode();
		}
		return rc;
	}

	/**
	 * Remove index build for given build type
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @return long - result code of the request
	 */
	public long removeIndexBuild(String collection_id, String buildType) {
		// Uses partition 0.
		return removeIndexBuild(collection_id, buildType, 0);
	}

	/**
	 * Remove index build for given build type
	 * 
	 * @param collection_id -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return long - result code of the request
	 */
	public long removeIndexBuild(String collection_id, String buildType,
			int partNum) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);
		return apiRequestLong("removeIndexBuild", input);
	}

	/**
	 * Check whether the index build of the given build type is enqueued
	 * 
	 * @param cid -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @return boolean - true if enqueued otherwise false
	 */
	public boolean isIndexBuildEnqueued(String cid, String buildType) {
		// Uses partition 0.
		return isIndexBuildEnqueued(cid, buildType, 0);
	}

	/**
	 * Check whether the index build of the given build type is enqueued
	 * 
	 * @param cid -
	 *            collection id
	 * @param buildType -
	 *            build type
	 * @param partNum -
	 *            partition number
	 * @return boolean - true if enqueued otherwise false
	 */
	public boolean isIndexBuildEnqueued(String cid, String buildType,
			int partNum) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("buildType", buildType);
		input.setValue("partNum", Integer.toString(partNum));
		long rc = apiRequestLong("isIndexBuildEnqueued", input);
		// Any non-zero result counts as enqueued.
		return (rc == 0) ? false : true;
	}

	/**
	 * Get the index enqueue monitor status for the given collection id
	 * 
	 * @param cid -
	 *            collection id
	 * @return String - index enqueue monitor status
	 */
	public String getIndexEnqueueMonitorStatus(String cid) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// A null id leaves "cid" out of the request entirely instead of sending a null value.
		if (cid != null)
			input.setValue("cid", cid);
		return apiRequestString("getIndexEnqueueMonitorStatus", input);
	}

	/**
	 * Clear the given collection
	 * 
	 * @param cid -
	 *            collection id
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void clearCollection(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// A null id omits "cid" from the request, as in getIndexEnqueueMonitorStatus.
		if (cid != null)
			input.setValue("cid", cid);
		apiRequest("clearCollection", input);
	}

	/**
	 * Check whether an index reorganization is recommended for the given
	 * collection id
	 * 
	 * @param collection_id -
	 *            collection id
	 * @return boolean - true if the server returns 1, otherwise false
	 */
	public boolean recommendIndexReorg(String collection_id) {
		int functionId = 855639694;
		long rc = 0;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		try {
			System.err
					.println(" Client making recommendIndexReorg api  call to Server ");
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"recommendIndexReorg", input);
			System.err.println(" Done api call recommendReorg ");
			rc = output.getLong();
		}
		catch (CtrlException e) {
			rc = e.getCode();
		}
		// True only for exactly 1; every other value is false. A failed request's code goes
		// through the same comparison.
		return (rc == 1) ? true : false;
	}

	/**
	 * Merge the collection index partitions
	 * 
	 * @param cid -
	 *            collection id
	 * @param mergeSize -
	 *            merge size
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void mergePartitions(String cid, String mergeSize)
			throws CtrlException {
		int functionId = 855639695;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("mergeSize", mergeSize);
		apiRequest("mergePartitions", input);
	}

	/**
	 * Notify the server to remove the collection partition
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void notifyRemoveCollectionPartition(String cid, int partNum)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		apiRequest("notifyRemoveCollectionPartition", input);
	}

	/**
	 * Remove the URIs specified in the batch file for the given collection
	 * 
	 * @param cid -
	 *            collection id
	 * @param fileName -
	 *            batch file name
	 * @return long - result code of the request
	 * @exception BaseException - exception
	 */
	public long removeBatchURIs(String cid, String fileName)
			throws BaseException {
		int functionId = 855639697;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("fname", fileName);
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"removeBatchURIs", input);
		// A null response is reported as "Failed to execute API", naming this request.
		if (output == null) {
			// Failed to execute API: {0}
			BaseException be = new BaseException(functionId,
					50336883);
			be.getErrorMessage().addArgument("removeBatchURIs");
			throw be;
		}
		return output.getLong();
	}

	/**
	 * Get the delete batch file path
	 * 
	 * @param cid -
	 *            collection id
	 * @return String - file path
	 * @exception BaseException - exception
	 */
	public String getBatchDeleteFilePath(String cid) throws BaseException {
		int functionId = 855639698;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		CtrlMessageText output = (CtrlMessageText) apiRequest(
				"getBatchDeleteFilePath", input);
		// A null response is reported as "Failed to execute API", naming this request.
		if (output == null) {
			// Failed to execute API: {0}
			BaseException be = new BaseException(functionId,
					50336883);
			be.getErrorMessage().addArgument("getBatchDeleteFilePath");
			throw be;
		}
		return output.getText();
	}

	/**
	 * Create a single index for given collection and partition
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void createIndex(String cid, int partNum) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		apiRequest("createIndex", input);
	}

	/**
	 * Update the collection index for the given collection id
	 * 
	 * @param cid -
	 *            collection id
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void updateIndex(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		apiRequest("updateIndex", input);
	}

	/**
	 * Reorganize the collection index for the given collection id
	 * 
	 * @param cid -
	 *            collection id
	 * @param mergeSize -
	 *            merge size
	 * @exception CtrlException control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public void reorganizeIndex(String cid, String mergeSize)
			throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("mergeSize", mergeSize);
		apiRequest("reorganizeIndex", input);
	}

	/**
	 * Get the error messages for a given index build
	 * 
	 * @param cid -
	 *            collection id
	 * @param jobID for build
	 * @return MessageList of errors, warnings, informational messages
	 * @exception CtrlException control exception
	 * @throws BaseException -
	 *             exception
	 */
	public MessageList getIndexBuildErrors(String cid, long jobID)
			throws CtrlException, BaseException {

		// Uses partition 0.
		return getIndexBuildErrors(cid, 0, jobID);
	}

	/**
	 * Get the error messages for a given index build
	 * 
	 * @param cid -
	 *            collection id
	 * @param partNum -
	 *            partition number
	 * @param jobID for build
	 * @return MessageList of errors, warnings, informational messages
	 * @exception CtrlException control exception
	 * @throws BaseException -
	 *             exception
	 */
	public MessageList getIndexBuildErrors(String cid, long partNum, long jobID)
			throws CtrlException, BaseException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		MessageList msgList = null;

		input.setValue("cid", cid);
		// The partition is a long in this overload, sent in decimal like the int overloads.
		input.setValue("partNum", Long.toString(partNum));
		input.setValue("jobId", Long.toString(jobID));

		CtrlMessageBytes output = (CtrlMessageBytes) apiRequest(
				"getSerializedMessageList", input);

		// Returns null when there is no response or it carries no bytes. Otherwise the message
		// list is rebuilt from the serialized bytes.
		if ((output != null) && (output.toBytes() != null)) {
			msgList = new MessageList(output.toBytes());
		}
		else {
			return null;
		}

		return msgList;
	}

	/**
	 * Get the data listener host
	 * 
	 * @return String - data listener host
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */

	public String getDataListenerHost() throws CtrlException {
		CtrlMessageText output = (CtrlMessageText) apiRequest(
				"getDataListenerHost", null);
		return output.getText();
	}

	/**
	 * Get the data listener port
	 * 
	 * @return long - data listener port
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */
	public long getDataListenerPort() throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"getDataListenerPort", null);
		return output.getLong();
	}

	/**
	 * Get SearchStatus for specific collection
	 * 
	 * @param collectionId -
	 *            collection id
	 * @return long - search status
	 * @exception CtrlException -
	 *                control exception
	 * @throws CtrlException -
	 *             exception
	 */

	public long getSearchStatus(String collectionId) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

		input.setValue("cid", collectionId);
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"getSearchStatus", input);

		return output.getLong();

	}
	
	/**
	 * See if the index build in a particular job ID had errors
	 * 
	 * @param cid Collection ID
	 * @param jobID to look for
	 * @return true if there were errors otherwise false
	 * @throws CtrlException -
	 *             exception
	 */
	public boolean indexBuildHasErrors(String cid, long jobID) throws CtrlException {
		// Uses partition 0.
		return indexBuildHasErrors(cid, 0, jobID);
	}

	/**
	 * See if the index build in a particular job ID had errors
	 * 
	 * @param cid Collection ID
	 * @param partNum Partition number
	 * @param jobID to look for
	 * @return true if there were errors otherwise false
	 * @throws CtrlException -
	 *             exception
	 */
	public boolean indexBuildHasErrors(String cid, long partNum, long jobID) throws CtrlException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

		input.setValue("cid", cid);
		input.setValue("partNum", Long.toString(partNum));
		input.setValue("jobId", Long.toString(jobID));

		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"indexBuildHasErrors", input);

		// Only exactly 1 means errors. Any other value, including 0, returns false.
		if(output.getLong() == 1) {
			return true;
		}
		return false;

	}
}
