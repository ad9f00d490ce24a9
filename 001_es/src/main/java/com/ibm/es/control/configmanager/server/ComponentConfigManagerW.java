/*
 * Exposes the configuration manager's operations as request handlers, where each public handler
 * takes an ESRequest, decodes its content and calls the matching ComponentConfigManager method.
 * Most handlers pass only the operation name to the inherited callAPINameValuePairs. The others
 * decode their own message shape (name-value pairs, header plus text body, header plus binary
 * body, or pairs with repeated keys) and call the component directly. In those hand-written
 * handlers a failure becomes rc 1001 with a serialized CtrlException as content, and the int
 * result is 0 whenever the method returns. Reads and writes of component config files through this
 * class are serialized on the component's rwComponentConfigFileMutex.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBinary;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBody;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

public class ComponentConfigManagerW extends ComponentBaseW {

	/**
	 * Created once in the constructor and never reassigned, so every handler on this wrapper talks
	 * to the same manager instance.
	 */
	private ComponentConfigManager component;

	/**
	 * Builds the manager and registers it with the base class through setComponent, while also
	 * keeping it in the field for the handlers below that call it directly.
	 */
	public ComponentConfigManagerW() {
		super();
		component = new ComponentConfigManager();
		setComponent(component);
	}

	/**
	 * Delegates by operation name, so the string must match a method the inherited dispatcher can
	 * find; renaming the component method without updating the string breaks the call.
	 */
	public int addNode(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("addNode", rq, rp);
	}

	public int removeNode(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("removeNode", rq, rp);
	}

	public int addCollection(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("addCollection", rq, rp);
	}

	public int addCollectionPartition(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("addCollectionPartition", rq, rp);
	}

	public int removeCollection(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("removeCollection", rq, rp);
	}

	/**
	 * Reads the collection id from the "cid" pair and returns the component's bytes for that
	 * collection.
	 */
	public int getCollection(ESRequest rq, ESResponse rp) {
		// Used only when an unexpected Throwable is wrapped, to identify this handler in the error
		// message.
		int method_id = 855640445;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		CtrlMessageBytes r = null;
		byte[] ret = null;
		String cid = null;
		// The request is decoded before the try, so only errors from the component call below are
		// turned into a 1001 reply.
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		cid = param.getValue("cid");
		try {
			ret = component.getCollection(cid);
			r = new CtrlMessageBytes(ret);
			rp.setRc(0);
			// The raw byte array is sent as content, not the CtrlMessageBytes encoding that r
			// would produce.
			rp.setContent(ret);
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	public int removeCollectionPartition(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("removeCollectionPartition", rq, rp);
	}

	public int updateCollection(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("updateCollection", rq, rp);
	}

	public int addSession(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("addSession", rq, rp);
	}

	public int addClone(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("addClone", rq, rp);
	}

	public int removeSession(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("removeSession", rq, rp);
	}

	public int updateSession(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("updateSession", rq, rp);
	}

	public int isNodeActive(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("isNodeActive", rq, rp);
	}

	/**
	 * Ignores the passed SystemConfig and asks the component to initialise its configuration
	 * itself, returning the component's result.
	 */
	protected long syncConfig(SystemConfig config) {
		return component.initConfig();
	}

	public int syncComponent(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("syncComponent", rq, rp);
	}

	public int sync(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("sync", rq, rp);
	}

	public int syncConfigFile(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("syncConfigFile", rq, rp);
	}

	/**
	 * Passes the whole decoded pair set to the component, which picks out its own keys.
	 */
	public int readComponentConfigFile(ESRequest rq, ESResponse rp) {
		int method_id = 855638547;
		ComponentConfigManager API = component;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		CtrlMessageBytes r = null;
		byte[] ret = null;
		try {
			// Holds the same mutex that writeComponentConfigFile takes, so a read never sees a
			// file that a write on this wrapper has only half finished; decoding also happens
			// inside the lock here.
			synchronized (API.rwComponentConfigFileMutex) {
				param = new CtrlMessageNameValuePairs();
				param.fromBytes(rq.getContent());
				ret = API.readComponentConfigFile(param);
				r = new CtrlMessageBytes(ret);
				rp.setRc(0);
				// As in getCollection, the bytes go out unwrapped.
				rp.setContent(ret);
			}
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Expects a header-plus-body message: the "sid" and "fname" headers select the file and the
	 * body is the text to store.
	 */
	public int writeComponentConfigFile(ESRequest rq, ESResponse rp) {
		int method_id = 855638548;
		CtrlMessageHeaderBody param = null;
		CtrlMessageNameValuePairs headers = null;
		ComponentConfigManager API = component;
		CtrlException e = null;
		CtrlMessageLong r = null;
		long ret;
		String sid = null;
		String fn = null;
		String buffer = null;
		// Decoding is inside the try here, so a malformed request is reported as a 1001 reply
		// instead of escaping the method.
		try {
			param = new CtrlMessageHeaderBody();
			param.fromBytes(rq.getContent());
			buffer = param.getBody();
			headers = param.getHeaders();
			sid = headers.getValue("sid");
			fn = headers.getValue("fname");
			// The lock covers only the write and the reply, not the decoding above, which keeps
			// the time the lock is held short.
			synchronized (API.rwComponentConfigFileMutex) {
				ret = API.writeComponentConfigFile(sid, fn, buffer);
				r = new CtrlMessageLong(ret);
				rp.setRc(0);
				// The component's long result is encoded as a CtrlMessageLong.
				rp.setContent(r.toBytes());
			}
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Returns the component's name-value pairs for the file named by "sid" and "fname", encoded
	 * with toBytes. It does not take rwComponentConfigFileMutex.
	 */
	public int getComponentConfigFileStats(ESRequest rq, ESResponse rp) {
		int method_id = 855639874;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		CtrlMessageNameValuePairs r = null;
		String sid = null;
		String fn = null;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		sid = param.getValue("sid");
		fn = param.getValue("fname");
		try {
			r = component.getComponentConfigFileStats(sid, fn);
			rp.setRc(0);
			rp.setContent(r.toBytes());
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	public int removeComponentConfigFile(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("removeComponentConfigFile", rq, rp);
	}

	public int readSystemConfigFile(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("readSystemConfigFile", rq, rp);
	}

	/**
	 * Like writeComponentConfigFile but keyed only by the "fname" header, and without the
	 * config-file mutex. Its decoding is outside the try.
	 */
	public int writeSystemConfigFile(ESRequest rq, ESResponse rp) {
		int method_id = 855638551;
		CtrlMessageHeaderBody param = null;
		CtrlMessageNameValuePairs headers = null;
		CtrlException e = null;
		CtrlMessageLong r = null;
		long ret;
		String fn = null;
		String buffer = null;
		param = new CtrlMessageHeaderBody();
		param.fromBytes(rq.getContent());
		buffer = param.getBody();
		headers = param.getHeaders();
		fn = headers.getValue("fname");
		try {
			ret = component.writeSystemConfigFile(fn, buffer);
			r = new CtrlMessageLong(ret);
			rp.setRc(0);
			rp.setContent(r.toBytes());
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	public int getDefaultConfigFile(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("getDefaultConfigFile", rq, rp);
	}

	public int getCollectionDataDirOnNode(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("getCollectionDataDirOnNode", rq, rp);
	}

	public int freeLock(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("freeLock", rq, rp);
	}

	public int freeLocksHeldBy(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("freeLocksHeldBy", rq, rp);
	}

	/**
	 * Sends no request content to the component; the rq argument is not read.
	 */
	public int getLockStatus(ESRequest rq, ESResponse rp) {
		return callAPI("getLockStatus", rp);
	}

	public int acquireReadLock(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("acquireReadLock", rq, rp);
	}

	public int acquireWriteLock(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("acquireWriteLock", rq, rp);
	}

	/**
	 * Deletes the pear named by the "pearid" pair and replies with the component's long result as
	 * a CtrlMessageLong.
	 */
	public int deletePearFile(ESRequest rq, ESResponse rp) {
		int method_id = 855639875;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		CtrlMessageLong r = null;
		long ret;
		String pearId = null;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		pearId = param.getValue("pearid");
		try {
			ret = component.deletePearFile(pearId);
			r = new CtrlMessageLong(ret);
			rp.setRc(0);
			rp.setContent(r.toBytes());
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Takes a binary body (the pear content) plus "pearname", "fname" and optional "timeout"
	 * headers, and replies with the component's message list.
	 */
	public int uploadPearFile(ESRequest rq, ESResponse rp) {
		int method_id = 855639876;
		CtrlMessageHeaderBinary param = null;
		MessageList msgList = null;
		byte[] rspBuffer = null;
		CtrlException e = null;
		CtrlMessageBytes r = null;
		byte[] ret;
		byte[] content = null;
		String fname = null;
		String pearName = null;
		String timeOutString = null;
		// Stays 0 when no "timeout" header is sent, and that 0 is what the component receives.
		long timeOut = 0;
		param = new CtrlMessageHeaderBinary();
		param.fromBytes(rq.getContent());
		content = param.getBody();
		pearName = param.getHeader("pearname");
		fname = param.getHeader("fname");
		timeOutString = param.getHeader("timeout");
		// Parsed as a double and truncated, so "30" gives 30 and "2.9" gives 2. The parse runs
		// before the try, so a non-numeric value is not turned into a 1001 reply.
		if (timeOutString != null)	timeOut = new Double(timeOutString).longValue();	
		try {
			msgList = component.uploadPearFile(pearName, fname, timeOut, content);
			// A null message list is sent as an empty byte array, so the caller always gets a
			// CtrlMessageBytes to decode.
			if (msgList == null){
				rspBuffer = new byte[0];	
			} else	rspBuffer = msgList.serialize();		
		    r = new CtrlMessageBytes(rspBuffer);
			// Unlike getCollection, the reply here is the CtrlMessageBytes encoding, not the raw
			// bytes.
			ret = r.toBytes();
			rp.setRc(0);
			rp.setContent(ret);
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Reads the pear descriptor for "pearid" and sends the bytes unwrapped, in the same way as
	 * getCollection.
	 */
	public int readPearDescriptorFile(ESRequest rq, ESResponse rp) {
		int method_id = 855639877;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		CtrlMessageBytes r = null;
		byte[] ret;
		String pearId = null;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		pearId = param.getValue("pearid");
		try {
			ret = component.readPearDescriptorFile(pearId);
			r = new CtrlMessageBytes(ret);
			rp.setRc(0);
			rp.setContent(ret);
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Takes the descriptor as a binary body with "cid", "mapname", "maptype" and "fname" headers.
	 * Note that the component call takes them in the order cid, contents, fname, mname, mtype.
	 */
	public int validateAndStoreDescriptorFile(ESRequest rq, ESResponse rp) {
		int method_id = 855639878;
		CtrlMessageHeaderBinary param = null;
		CtrlException e = null;
		CtrlMessageBytes r = null;
		MessageList msgList = null;
		byte[] rspBuffer; // MessageList serialze bytes
		String cid = null;
		String mname= null;
		String mtype = null;
		String fname = null;
		byte[] descContents = null;
		param = new CtrlMessageHeaderBinary();
		param.fromBytes(rq.getContent());
		descContents = param.getBody();
		cid = param.getHeader("cid");
		mname = param.getHeader("mapname");
		mtype = param.getHeader("maptype");
		fname = param.getHeader("fname");	
		try {
			msgList = component.validateAndStoreDescriptorFile(cid, descContents, fname, mname, mtype);
			// Same null handling as uploadPearFile: no messages become an empty array inside a
			// CtrlMessageBytes.
			if (msgList == null)
				rspBuffer = new byte[0];	
			else rspBuffer = msgList.serialize();		
		    r = new CtrlMessageBytes(rspBuffer);
			rp.setRc(0);
			rp.setContent(r.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Links the collection in "cid" to the pear in "pearid" and replies with the component's long
	 * result.
	 */
	public int enableUIMACollection(ESRequest rq, ESResponse rp) {
		// This is the same id value that writeComponentConfigFile uses, so an uncaught error from
		// either handler carries that id.
		int method_id = 855638548;
		CtrlMessageNameValuePairs param = null;
		String colId;
		String pearId;
		CtrlException e = null;
		CtrlMessageLong r = null;
		long ret;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		colId = param.getValue("cid");
		pearId = param.getValue("pearid");			
		try {
			ret = component.enableUIMACollection(colId, pearId);
			r = new CtrlMessageLong(ret);
			rp.setRc(0);
			rp.setContent(r.toBytes());
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}

	
	/**
	 * Uploads a dictionary from the binary body, with its name, description, type and file name
	 * taken from headers.
	 */
	public int uploadDictionary(ESRequest rq, ESResponse rp) {
		int method_id = 855640172;
		CtrlMessageHeaderBinary param = null;
		CtrlException e = null;
		String fname = null;
		String dictname = null;
		String dictdesc = null;
		String dictType = null;
		byte[] content = null;
		param = new CtrlMessageHeaderBinary();
		param.fromBytes(rq.getContent());
		content = param.getBody();
		dictname = param.getHeader("dictname");
		dictdesc = param.getHeader("dictdesc");
		dictType = param.getHeader("dictionarytype");
		fname = param.getHeader("fname");
		// Success leaves rp as the caller passed it; only the catch blocks below write to it.
		try {
			component.uploadDictionary(dictname,fname,dictdesc,dictType,content);
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}
	
	/**
	 * Uses the array form of name-value pairs because "dictid" can carry several ids in one
	 * request; "cid" and "dictionarytype" are read as single values.
	 */
	public int refreshDictionary(ESRequest rq, ESResponse rp) {
		int method_id = 855640173;
		CtrlMessageArrayNameValuePairs param = null;
		CtrlException e = null;
		String[] dictidarr = null;
		String cid=null;
		String dictType =null;
		param = new CtrlMessageArrayNameValuePairs();
		param.fromBytes(rq.getContent());
		dictidarr = param.getArrayValue("dictid");
		cid=param.getValue("cid");
		dictType=param.getValue("dictionarytype");
		try {
			// The fourth argument is always true from this handler.
			component.refreshDictionary(cid,dictidarr,dictType,true);
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}	
	
	/**
	 * Passes the id, name, description and type straight through; keys missing from the request
	 * come back from getValue as whatever it returns for absent names.
	 */
	public int updateDictionaryConfiguration(ESRequest rq, ESResponse rp) {
		int method_id = 855640174;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		String dictId = null;
		String dictName = null;
		String dictDesc = null;
		String dictType = null;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		dictId = param.getValue("dictid");
		dictName = param.getValue("dictname");
		dictDesc = param.getValue("dictdesc");
		dictType = param.getValue("dictionarytype");
		try {
			// As with uploadDictionary, a successful call writes nothing to rp.
			component.updateDictionaryConfiguration(dictId, dictName, dictDesc, dictType);
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}	
	
	/**
	 * Removes the dictionary identified by "dictid" and "dictionarytype"; success again leaves rp
	 * untouched.
	 */
	public int deleteDictionary(ESRequest rq, ESResponse rp) {
		int method_id = 855640175;
		CtrlMessageNameValuePairs param = null;
		CtrlException e = null;
		String dictId = null;
		String dictType =null;
		param = new CtrlMessageNameValuePairs();
		param.fromBytes(rq.getContent());
		dictId = param.getValue("dictid");		
		dictType = param.getValue("dictionarytype");
		try {
			component.deleteDictionary(dictId,dictType);
		} catch (CtrlException ex) {
			rp.setRc(1001);
			rp.setContent(ex.toBytes());
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			rp.setRc(1001);
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setContent(e.toBytes());
		}
		return 0;
	}		
	
	/**
	 * Hands the entire decoded pair set to the component instead of picking keys, so the component
	 * decides which properties apply.
	 */
	public int updateProperties(ESRequest rq, ESResponse rp) {
		int method_id = 855640793;
		CtrlMessageNameValuePairs params = null;
		CtrlException e = null;
		params = new CtrlMessageNameValuePairs();
		params.fromBytes(rq.getContent());
		try {
			// Success writes nothing to rp; only the two catch blocks set rc 1001.
			component.updateProperties(params);
		} catch (BaseException ex) {
			e = new CtrlException(ex.getMessages());
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		} catch (Throwable th) {
			e = new CtrlException(method_id, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th);
			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
			rp.setRc(1001);
			rp.setContent(e.toBytes());
		}
		return 0;
	}	
	
	/**
	 * Delegates by name, like the other single-line handlers.
	 */
	public int getSessionInfo(ESRequest rq, ESResponse rp) {
		return callAPINameValuePairs("getSessionInfo", rq, rp);
	}

	/**
	 * Has no catch blocks: a BaseException from decoding or from the component propagates to the
	 * caller instead of becoming a 1001 reply.
	 */
	public int importexport(ESRequest rq, ESResponse rp) throws BaseException {
		MessageList msgList;
		CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
		params.fromBytes(rq.getContent());
		msgList = component.importexport(params);
		
		byte[] rspBuffer;
		// Starts from an empty byte message so that a null message list still produces a decodable
		// reply, as in uploadPearFile.
		CtrlMessageBytes r = new CtrlMessageBytes(new byte[0]);
		if (msgList != null) {
			rspBuffer = msgList.serialize();
			r = new CtrlMessageBytes(rspBuffer);
		}
		
		// rc 0 is set only after the component returned without throwing.
		rp.setRc(0);
		rp.setContent(r.toBytes());

		return 0;
	}
}
