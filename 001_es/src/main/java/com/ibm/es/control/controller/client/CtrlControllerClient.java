/*
 * Sends controller operations over a session and turns each reply into a Java value. Each public
 * method builds a name-value message, usually with the collection under "cid" and often "partNum"
 * and "buildType". It sends the message under a string action name through the inherited
 * apiRequest family, then unpacks a long or text reply. Error handling differs by method: some
 * turn a nonzero reply into a CtrlException, some wrap unexpected throwables, some return the
 * exception's code, and one returns null. Overloads without a partition number pass partition 0.
 * getIndexHistoryInfo fetches the history file, parses it and queries live progress to build a
 * text report.
 */
package com.ibm.es.control.controller.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.ClientInterface;
import com.ibm.es.control.communication.client.ComponentAPI;
import com.ibm.es.control.communication.client.ComponentClientInterface;
import com.ibm.es.control.communication.client.CtrlSessionClient;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.SessionClientConfig;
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
 * Adds no fields, so every call depends only on the session set up by the superclass and on the
 * action names matching what getAPI resolves.
 */
public class CtrlControllerClient extends CtrlSessionClient implements ICtrlErrorCodes, 
		IComponentAPIConstants, IComponentControllerConstants {
	
	/**
	 * Passes the configuration to the superclass unchanged; construction fails with CtrlException
	 * if the superclass rejects it.
	 */
	public CtrlControllerClient(SessionClientConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}
	
	/**
	 * start parser
	 * @param collection_id
	 * @return long 0 successful start, otherwise an exception is thrown
	 */
	public long startParser(String collection_id) throws CtrlException {
		// Same as the two-argument form with storeOnly set to "0".
		return startParser(collection_id,"0");
	}

	/**
	 * Sends "getState" with no input. One specific message code is turned into STATE_NOT_RUNNING
	 * instead of being thrown.
	 */
	public long getState() throws CtrlException {
		try {
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("getState", null);
			return output.getLong();
		} catch(CtrlException e) {
			// not connected is reported as idle state
			if (50336471 == e.getErrorMessage().getMessageCode()) return IComponentState.STATE_NOT_RUNNING;
			// Any other controller error reaches the caller.
			throw e;
		}
	}

	/**
	 * Returns true only when getState succeeds with a value other than STATE_NOT_RUNNING. Every
	 * failure yields false instead of an exception.
	 */
	public boolean isRunning() {
		boolean running = false;
		try {
			if (getState() != IComponentState.STATE_NOT_RUNNING)
				running = true;
		} catch(CtrlException e) {
			// Errors carrying the same message code that getState treats as not running are
			// expected here and are not logged; all others are logged.
			if(!e.getMessages().doesContain(50336471))
				Logger.log(e);
		} catch(Throwable t){
			// Non-controller throwables are logged with their stack trace and swallowed, leaving
			// running false.
			CtrlException.logStackTrace(t);
		}
		return running;
	}

	/**
	 * start parser
	 * @param collection_id
	 * @param storeOnly
	 * @return long 0 successful start, otherwise an exception is thrown
	 */
	public long startParser(String collection_id, String storeOnly) throws CtrlException {
		// Identifies this method in the exceptions built below, so error messages can be traced to
		// startParser.
		final int functionId = 855640272;
		long rc = 0;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			input.setValue("storeOnly", storeOnly);
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("startParser", input);
			rc = output.getLong();
			// A nonzero reply becomes an exception with two arguments: the collection id and the
			// name Codes finds for the code, with the code's decimal text passed as the fallback.
			// For example, a reply of 7 yields the arguments collection_id and getMessageName(7,
			// "7").
			if (rc != 0) {
				CtrlException e = new CtrlException(functionId, 50333654);
				e.getErrorMessage().addArgument(collection_id);    
				// The cast to int keeps only the low 32 bits of the long reply before the lookup.
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc, Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			// Catches anything else, such as a ClassCastException when the reply is not a
			// CtrlMessageLong or a NullPointerException on a null reply. It is wrapped as an
			// uncaught-exception CtrlException with the stack trace text as its argument.
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * stop parser
	 * @param collection_id
	 * @return long 0 successful stop, otherwise an exception is thrown
	 */
	public long stopParser(String collection_id) throws CtrlException {
		// Follows the same pattern as startParser with its own message code. Only "cid" is sent,
		// with no storeOnly value.
		final int functionId = 855640274;
		long rc = 0;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("stopParser", input);
			rc = output.getLong();
			if (rc != 0) {
				CtrlException e = new CtrlException(functionId, 50333655);
				e.getErrorMessage().addArgument(collection_id);    
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc, Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * Get the path of a new partition store.
	 * 
	 * @param collectionId
	 * @return String path of the new partition store
	 */
	public String getNewPartitionStorePath(String collectionId) throws BaseException {
		// Unlike the parser methods, this has no try block, so errors from apiRequest reach the
		// caller unwrapped.
		final int functionId = 855640275;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collectionId);
		CtrlMessageText output = (CtrlMessageText)apiRequest("getNewPartitionStorePath", input);
		
        // A null reply is turned into a BaseException naming the action, rather than failing later
        // inside getText.
        if(output == null){
        	BaseException be = new BaseException(functionId, 50336883);
        	be.getErrorMessage().addArgument("getNewPartitionStorePath");
        	throw be;
        }
        
        return output.getText();
	}
	
	/**
	 * get parser port
	 * @param collection_id
	 * @return long parser port, or the error code on failure
	 */
	public long getParserPort(String collection_id) {
		// On a controller error the caller gets the exception's code in place of a port.
		// Throwables that are not CtrlException propagate.
		final int functionId = 855640276;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collection_id);
		long rc;
		try {
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("getParserPort", input);
			rc = output.getLong();
		} catch(CtrlException e) {
			new BaseException(functionId, 50336469, e);
			// The returned value comes from e.getCode(), so a caller can only tell a port from an
			// error by the value itself.
			rc = e.getCode(); 
		}
		return rc;
	}
	
	/**
	 * get parser state
	 * @param collection_id
	 * @return long parser state, or the error code on failure
	 */
	public long getParserState(String collection_id) {
		// Same error convention as getParserPort: the parser state on success, the exception's
		// code on a controller error.
		final int functionId = 855640277;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collection_id);
		long rc;
		try {
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("getParserState", input);
			rc = output.getLong();
		} catch(CtrlException e) {
			new BaseException(functionId, 50336469, e);
			rc = e.getCode(); 
		}
		return rc;
	}
	
	/**
	 * No wrapping or null check; a null reply surfaces as a NullPointerException.
	 */
	public long getNumberOfDocumentsInStore(String collectionId) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collectionId);
		CtrlMessageLong output = (CtrlMessageLong)apiRequest("getNumberOfDocumentsInStore", input);
		return output.getLong();
	}
	
	/**
	 * start index build
	 * @param collection_id
	 * @param buildType
	 * @return long value returned by the controller
	 */
	public long startIndexBuild(String collection_id, String buildType) throws CtrlException {
		// Builds for partition 0.
		return startIndexBuild(collection_id, buildType, 0);
	}

	/**
	 * The reply is returned as is. Unlike stopIndexBuild, a nonzero value does not raise an
	 * exception here.
	 */
	public long startIndexBuild(String collection_id, String buildType, int partNum) throws CtrlException {
		final int functionId = 855640278;
		long rc = 0;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			input.setValue("buildType", buildType);
			// The partition number travels as a decimal string, like every other partNum field in
			// this class.
			input.setValue("partNum", Integer.toString(partNum));
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("startIndexBuild", input);
			rc = output.getLong();
			return rc;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			e.printStackTrace();
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * stop index build
	 * @param collection_id
	 * @param buildType
	 * @return long 0 successful stop, otherwise an exception is thrown
	 */
	public long stopIndexBuild(String collection_id, String buildType) throws CtrlException {
		// Stops the build on partition 0.
		return stopIndexBuild(collection_id, buildType, 0);
	}
	/**
	 * Applies the same nonzero-reply rule as stopParser, using its own message code; the partition
	 * and build type are sent along with the collection.
	 */
	public long stopIndexBuild(String collection_id, String buildType, int partNum) throws CtrlException {
		final int functionId = 855640280;
		long rc = 0;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			input.setValue("partNum", Integer.toString(partNum));
			input.setValue("buildType", buildType);
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("stopIndexBuild", input);
			rc = output.getLong();
			if (rc != 0) {
				CtrlException e = new CtrlException(functionId, 50333657);
				e.getErrorMessage().addArgument(collection_id);    
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc, Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * get index build state
	 * @param collection_id
	 * @param buildType
	 * @return long state of index build
	 */
	public long getIndexBuildState(String collection_id, String buildType)  throws CtrlException {
		return getIndexBuildState(collection_id, buildType, 0);
	}

	/**
	 * The input is built outside the try block, so only the request and the reply handling are
	 * wrapped. The raw state value is returned without interpretation.
	 */
	public long getIndexBuildState(String collection_id, String buildType, int partNum) throws CtrlException {
		final int functionId = 855640282;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);
		try {
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("getIndexBuildState", input);
			return output.getLong();
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * get index build progress
	 * @param collection_id
	 * @param buildType
	 * @return NameValuePairs progress of index build, or null on failure
	 */
	public CtrlMessageNameValuePairs getIndexBuildProgress(String collection_id, String buildType) {
		// Progress for partition 0.
		return getIndexBuildProgress(collection_id, buildType, 0);
	}
	
	/**
	 * Returns null instead of throwing on any failure. getIndexHistoryInfo depends on this null to
	 * print an empty progress.
	 */
	public CtrlMessageNameValuePairs getIndexBuildProgress(String collection_id, String buildType, int partNum){
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			input.setValue("partNum", Integer.toString(partNum));
			input.setValue("buildType", buildType);
			return (CtrlMessageNameValuePairs)apiRequest("getIndexBuildProgress", input);
		} catch(Throwable e) {
			// The failure is only logged; the caller sees no exception.
			CtrlException.logStackTrace(e);
			return null;
		}		
	}
	
	/**
	 * Start time for partition 0.
	 */
	public long getIndexBuildStartTime(String collection_id, String buildType) {
		return getIndexBuildStartTime(collection_id, buildType, 0);
	}

	/**
	 * How a failed request is reported here depends entirely on the inherited apiRequestLong.
	 */
	public long getIndexBuildStartTime(String collection_id, String buildType, int partNum){
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);
		return apiRequestLong("getIndexBuildStartTime", input); 
	}

	
	/**
	 * Checks the reply like startParser but returns the literal 0, since only a zero reply reaches
	 * the return.
	 */
	public long startSearch(String collection_id)  throws CtrlException {
		final int functionId = 855640288;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("startSearch", input);
			long rc = output.getLong();
			if (rc != 0) {
				CtrlException e = new CtrlException(functionId, 50333650);
				e.getErrorMessage().addArgument(collection_id);    
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc, Long.toString(rc)));
				throw e;
			}
			return 0;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * stop search
	 * @param collection_id
	 * @return long 0 successful stop, otherwise an exception is thrown
	 */
	public long stopSearch(String collection_id)  throws CtrlException {
		// Mirrors startSearch, using the stop action and a different message code.
		final int functionId = 855640289;
		try { 
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
			input.setValue("cid", collection_id);
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("stopSearch", input);
			long rc = output.getLong();
			if (rc != 0) {
				CtrlException e = new CtrlException(functionId, 50333656);
				e.getErrorMessage().addArgument(collection_id);    
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc, Long.toString(rc)));
				throw e;
			}
			return 0;
		} catch(CtrlException e) {
			throw e;
		} catch(Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * get search servlet ports
	 * @return CtrlMessageNameValuePairs search servlet ports
	 */
	public CtrlMessageNameValuePairs getSearchServletPorts() throws BaseException {
		// Sends no input. BaseException subclasses pass through untouched, and everything else is
		// wrapped as an uncaught-exception CtrlException.
		final int funcId = 855640290;
		try {
			return (CtrlMessageNameValuePairs)apiRequest("getSearchServletPorts", null);
		}
		catch (BaseException e) {
			throw e;
		}
		catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * get index history file as string
	 * @param cid
	 * @param partNum
	 * @return string
	 */
	public String getIndexHistoryFile(String cid, int partNum) throws CtrlException {
		// Returns the raw history file text for one partition. The parsing is done by the callers
		// below through IndexBuildDetail.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		return apiRequestStringThrow("getIndexHistoryFile", input);
	}
	
	/** 
	 * get index build history records
	 * @param cid
	 * @return IndexBuildRecord[]
	 * @throws CtrlException
	 */
	public IndexBuildRecord[] getIndexHistoryRecords(String cid) throws CtrlException {
		// History records of partition 0.
		return getIndexHistoryRecords(cid, 0);
	}

	/**
	 * get index history records 
	 * @param cid
	 * @param partNum
	 * @return IndexBuildRecord[]
	 * @throws CtrlException
	 */
	public IndexBuildRecord[] getIndexHistoryRecords(String cid, int partNum) throws CtrlException {
		new IndexBuildHistory();
		// Fetches the file text, parses it with IndexBuildDetail, and returns the record array
		// held by the parsed history.
		String fileContent = getIndexHistoryFile(cid, partNum);
		IndexBuildDetail detail = new IndexBuildDetail(fileContent);
		return detail.getIndexBuildHistory().getRecords();
	}
	
	/**
	 * get index history details
	 * @param cid
	 * @return IndexBuildDetail
	 * @throws CtrlException
	 */
	public IndexBuildDetail getIndexBuildDetail(String cid) throws CtrlException {
		// Details of partition 0.
		return getIndexBuildDetail(cid, 0);
	}
	/**
	 * get index history details
	 * @param cid
	 * @param partNum
	 * @return IndexBuildDetail
	 * @throws CtrlException
	 */
	public IndexBuildDetail getIndexBuildDetail(String cid, int partNum) throws CtrlException {
		// Each call fetches and parses the file again; nothing is cached between calls.
		String fileContent = getIndexHistoryFile(cid, partNum);
		return new IndexBuildDetail(fileContent);
	}
		
	/**
	 * get index history information
	 * @param input name value pairs with cid and optional partNum, last and jobId
	 * @return String representing history information
	 * @throws CtrlException
	 */
	public String getIndexHistoryInfo(CtrlMessageNameValuePairs input) throws CtrlException {
		// "cid" is read without a null check. partNum defaults to 0 when absent, and a non-numeric
		// value throws NumberFormatException.
		String cid = input.getValue("cid");
		int partNum = 0;
		String partNumStr = input.getValue("partNum");
		if(partNumStr != null)
			partNum = Integer.parseInt(partNumStr);
		
		// The history file is fetched and parsed once, before any records are formatted.
		IndexBuildDetail detail = getIndexBuildDetail(cid, partNum);
		IndexBuildRecord[] records= detail.getIndexBuildHistory().getRecords();

		String strValue = input.getValue("last");
		// "last" limits the report to the newest N records. With 10 records and last=3, noToShow
		// is 3 and the loop visits indexes 9, 8 and 7. If last is larger than the record count it
		// is clamped to that count, and zero or a negative value produces an empty report.
		int no = (strValue == null ? records.length : Integer.parseInt(strValue));
		int noToShow = (records.length >= no ? no : records.length);
		
		StringBuffer strbuf = new StringBuffer();
		Date start, end;
		long duration;

		// The "00" pattern pads each time field to two digits, so 5 prints as "05"; a value of 100
		// or more prints all its digits.
		DecimalFormat nf =  (DecimalFormat)NumberFormat.getInstance();
		nf.applyPattern("00");
		// A jobId of 0, including an absent value, means no filter. Records skipped by the filter
		// still count toward the "last" window.
		long jobId = 0;
		String jobIdString = input.getValue("jobId");
		if(jobIdString != null)
			jobId = Long.parseLong(jobIdString);
		// Walks the array from its end, so the newest records, which are assumed to be last, are
		// printed first.
		for (int i = records.length - 1; i >= records.length - noToShow; i--) {
			if(jobId != 0 && records[i].getJobId() != jobId)
				continue;
			start = records[i].getBuildStart();
			end = records[i].getBuildEnd();
			strbuf.append("------------------------------------------" + Env.line_separator);
			// The printed index counts back from the newest record: i = length-1 shows as 0, the
			// one before as 1.
			strbuf.append("Index build (" + (records.length - i - 1) + "): " + Env.line_separator);
			strbuf.append("    Status: ");
			// For a build still running, live progress is requested for that record's build type
			// and the same partition. A null reply prints empty parentheses.
			if (records[i].isInProgress()){
				CtrlMessageNameValuePairs progress = getIndexBuildProgress(cid, records[i].getBuildType(), partNum);
				if(progress == null)
					strbuf.append("Not Done ()" + Env.line_separator);
				else strbuf.append("Not Done (" + progress + ")" + Env.line_separator);
			}else
				strbuf.append("Done" + Env.line_separator);

			strbuf.append("    Build type:         " + records[i].getBuildType() + Env.line_separator);
			strbuf.append("    Main generation:    " + records[i].getMainGeneration() + Env.line_separator);
			strbuf.append("    Delta generation:   " + records[i].getDeltaGeneration() + Env.line_separator);
			// Without a build start time, the times, duration, exit code and document count are
			// all omitted.
			if (start != null) {
				strbuf.append("    Start time:         " + start.toString() + Env.line_separator);
				if (end != null) {
					strbuf.append("    End time:           " + end.toString() + Env.line_separator);
					// compute elapsed time
					duration = end.getTime() - start.getTime();
					// For a duration of 3,725,000 ms: 3725000/3600000 = 1 hour, (3725000 %
					// 3600000)/60000 = 2 minutes, (3725000 % 60000)/1000 = 5 seconds. This prints
					// "01:02:05", and the milliseconds are dropped.
					strbuf.append("    Build duration:     " + nf.format(duration/3600000) + ":" + nf.format((duration%3600000)/60000) + ":" + nf.format((duration%60000)/1000) + Env.line_separator);
				}
				strbuf.append("    Exit code :         " + records[i].getExitCode() + Env.line_separator);
				strbuf.append("    No of documents:    " + records[i].getNoOfDocs() + Env.line_separator);
			}
			// Every phase named in PHASES is checked. A phase with no start is skipped, and one
			// with a start but no end prints only its start line. start and end are reused, so
			// they no longer hold the build times after this loop.
			int noOfPhases = IndexBuildRecord.PHASES.length;
			for (int j = 0; j < noOfPhases; j++) {
				start = records[i].getPhaseStart(j);
				end = records[i].getPhaseEnd(j);
				if (start != null) {
					strbuf.append("        Phase " + IndexBuildRecord.PHASES[j] + " start time: " + start.toString() + Env.line_separator);
					if (end != null) {
						strbuf.append("        Phase " + IndexBuildRecord.PHASES[j] + " end time:   " + end.toString() + Env.line_separator);
						// compute elapsed time
						duration = end.getTime() - start.getTime();
						strbuf.append("        Phase " + IndexBuildRecord.PHASES[j] + " duration:   " + nf.format(duration/3600000) + ":" + nf.format((duration%3600000)/60000) + ":" + nf.format((duration%60000)/1000) + Env.line_separator);
					}
				}
			}
		}
		
		return strbuf.toString();
	}
	
	/**
	 * remove URIs matching patterns
	 * @param uriPatterns
	 * @param colId
	 * @return long result from the controller, or the error code on failure
	 */
	public long removeURIsMatchingPattern(String uriPatterns, String colId) {
		// The pattern string is passed as "uris" exactly as given. The reply is the controller's
		// value, or the exception's code on a controller error.
		final int functionId = 855640297;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("uris", uriPatterns);
		input.setValue("cid", colId);
		long rc;
		try {
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("removeURIsMatchingPattern", input);
			rc = output.getLong();
		} catch(CtrlException e) {
			new BaseException(functionId, 50336469, e);
			rc = e.getCode();
		}
		return rc;
	}
	
	/**
	 * remove URIs 
	 * @param uris
	 * @param colId
	 * @return long result from the controller, or the error code on failure
	 */
	public long removeURIs(String uris, String colId) {
		// Same error convention as removeURIsMatchingPattern; the uris string is sent unchanged.
		final int functionId = 855640298;
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("uris", uris);
		input.setValue("cid", colId);
		long rc;
		try { 
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("removeURIs", input);
			rc = output.getLong();
		} catch(CtrlException e) {
			new BaseException(functionId, 50336469, e);
			rc = e.getCode();
		}
		return rc;
	}
	
	/**
	 * remove index build
	 * @param collection_id
	 * @param buildType
	 * @return long result from the controller
	 */
	public long removeIndexBuild(String collection_id, String buildType) {
		// Removes the build on partition 0.
		return removeIndexBuild(collection_id, buildType, 0);
	}
	/**
	 * Any failure value comes from the inherited apiRequestLong.
	 */
	public long removeIndexBuild(String collection_id, String buildType, int partNum) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collection_id);
		input.setValue("partNum", Integer.toString(partNum));
		input.setValue("buildType", buildType);
		return apiRequestLong("removeIndexBuild", input);
	}
	
	/**
	 * Is index build enqueued.
	 * 
	 * @param cid
	 * @param buildType
	 * @return boolean
	 */
	public boolean isIndexBuildEnqueued(String cid, String buildType) {
		// Checks partition 0.
		return isIndexBuildEnqueued(cid, buildType, 0);
	}

	/**
	 * Is index build enqueued.
	 * 
	 * @param cid
	 * @param buildType
	 * @param partNum
	 * @return boolean
	 */
	public boolean isIndexBuildEnqueued(String cid, String buildType, int partNum) {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		input.setValue("buildType", buildType);
		input.setValue("partNum", Integer.toString(partNum));
		// Any nonzero reply counts as enqueued; only 0 gives false.
		long rc = apiRequestLong("isIndexBuildEnqueued", input);
		return (rc != 0);		
	}

	/**
	 * Endpoint to read IndexEnqueueMonitor status from Controller
	 * 
	 * @param cid - collection id.
	 * @return String containing status.
	 */
	public String getIndexEnqueueMonitorStatus(String cid)
	{
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// With a null cid the "cid" key is left out entirely, so the request is sent without a
		// collection.
		if(cid != null)
			input.setValue("cid", cid);
		return apiRequestString("getIndexEnqueueMonitorStatus", input);			
	}
	
	/**
	 * @see com.ibm.es.control.communication.client.CtrlSessionClient#getAPI(java.lang.String)
	 */
	protected ComponentAPI getAPI(String action){
	    // Overrides the superclass hook. It looks up the component interface registered for this
	    // session id, with an empty string as the second argument, then returns the API bound to
	    // the action name.
	    ClientInterface		clientInterface	 = ClientInterface.getInterface();
		ComponentClientInterface 	es_interface = clientInterface.getInterface(getSessionId(), "");

		return es_interface.getComponentAPI(action);
	}
	
	/**
	 * clear collection
	 * @param cid
	 * @throws CtrlException
	 */
	public void clearCollection(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		// A null cid leaves "cid" out of the request, and the reply is discarded.
		if(cid != null)
			input.setValue("cid", cid);
		apiRequest("clearCollection", input);		
	}
	
	/**
	 * recommend index reorganization
	 * @param collection_id
	 * @return boolean
	 */
	public boolean recommendIndexReorg(String collection_id){		
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", collection_id);
		long rc;
		// Only a reply of exactly 1 gives true.
		try {
			System.err.println(" Client making recommendIndexReorg api  call to Server ");
			CtrlMessageLong output = (CtrlMessageLong)apiRequest("recommendIndexReorg", input);
			System.err.println(" Done api call recommendReorg ");
		    rc = output.getLong();
		} catch (CtrlException e) {
			// On a controller error, the exception's code is compared against 1 instead of a
			// reply.
			rc = e.getCode();
		}
		return (rc == 1);
	}
	
	/**
	 * merge collection partitions
	 * @param cid
	 * @param mergeSize
	 * @throws CtrlException
	 */
	public void mergePartitions(String cid, String mergeSize) throws CtrlException {
		// mergeSize is sent as the caller's string; the controller's reply is ignored, and only
		// exceptions report a failure.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("mergeSize", mergeSize);
		apiRequest("mergePartitions", input);		
	}

	/**
	 * Notify controller that a given collection partition is removed
	 * @param cid
	 * @param partNum
	 * @throws CtrlException
	 */
	public void notifyRemoveCollectionPartition(String cid, int partNum) throws CtrlException{
		// The controller is only told that the partition is gone; this method removes nothing
		// itself, and the reply is discarded.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		apiRequest("notifyRemoveCollectionPartition", input);
	}
	
	/**
	 * Method removeBatchURIs.
	 * @param cid
	 * @param fileName
	 * @return long
	 * @throws BaseException
	 */
	public long removeBatchURIs( String cid, String fileName ) throws BaseException{ 
		// Sends the collection and a file name under "fname"; errors from apiRequest propagate
		// unwrapped.
		final int functionId = 855640308;
		
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("fname", fileName);
		CtrlMessageLong output = (CtrlMessageLong)apiRequest("removeBatchURIs", input);
		
        // A null reply becomes a BaseException naming the action, as in getNewPartitionStorePath.
        if(output == null){
        	BaseException be = new BaseException(functionId, 50336883);
        	be.getErrorMessage().addArgument("removeBatchURIs");
        	throw be;
        }
        
        return output.getLong();
	}
	
	/**
	 * Method getBatchDeleteFilePath.
	 * @param cid
	 * @return String
	 * @throws BaseException
	 */
	public String getBatchDeleteFilePath(String cid) throws BaseException { 
		// Uses the same null-reply rule as removeBatchURIs, but for a text reply.
		final int functionId = 855640309;
		
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		CtrlMessageText output = (CtrlMessageText)apiRequest("getBatchDeleteFilePath", input);
		
        if(output == null){
        	BaseException be = new BaseException(functionId, 50336883);
        	be.getErrorMessage().addArgument("getBatchDeleteFilePath");
        	throw be;
        }
        
        return output.getText();
	}
	
	/**
	 * create index.
	 */
	public void createIndex( String cid, int partNum ) throws CtrlException {
		// Sends the partition as a decimal string; the reply is discarded.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("partNum", Integer.toString(partNum));
		apiRequest("createIndex", input);		
	}
	
	/**
	 * update index.
	 */
	public void updateIndex( String cid ) throws CtrlException {
		// Only the collection is sent, with no partition; the reply is discarded.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		apiRequest("updateIndex", input);		
	}
	
	/**
	 * reorganize index.
	 */
	public void reorganizeIndex( String cid, String mergeSize ) throws CtrlException {
		// Sends the same fields as mergePartitions under a different action name; the reply is
		// discarded.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", cid);
		input.setValue("mergeSize", mergeSize);
		apiRequest("reorganizeIndex", input);		
	}
	
	/**
	 * get index build errors
	 * @param jobID
	 * @return MessageList always null
	 * @throws CtrlException
	 */
	public MessageList getIndexBuildErrors(long jobID) throws CtrlException {
		return null;
	}
	
	//--- data listener APIs
	public String getDataListenerHost() throws CtrlException{
		// Sends no input and has no null check; a reply of the wrong type throws
		// ClassCastException.
		CtrlMessageText output = (CtrlMessageText)apiRequest("getDataListenerHost", null);
		return output.getText();
	}
	
	public long getDataListenerPort() throws CtrlException{
		// Returns the port exactly as the controller sent it.
		CtrlMessageLong output = (CtrlMessageLong)apiRequest("getDataListenerPort", null);
		return output.getLong();
	}
	
	public long getDataListenerStatus() throws CtrlException{
		// Returns the raw status value; its meaning is defined by the controller.
		CtrlMessageLong output = (CtrlMessageLong)apiRequest("getDataListenerStatus", null);
		return output.getLong();
	}
	
	public long getSearchStatus( String collectionId ) throws CtrlException {
		// The search status for the collection, returned raw; errors propagate unwrapped.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs(); 
		input.setValue("cid", collectionId);
		CtrlMessageLong output = (CtrlMessageLong)apiRequest("getSearchStatus", input);
		return output.getLong();
	}
}
