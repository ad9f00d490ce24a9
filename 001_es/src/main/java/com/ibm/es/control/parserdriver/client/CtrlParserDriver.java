package com.ibm.es.control.parserdriver.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;

/**
 * Parser Driver controller.
 */
public class CtrlParserDriver
	extends CtrlBase
	implements ICtrlErrorCodes, IComponentParserDriverConstants {
	/**
	 * Constructor.
	 * @param sessionConfig The session configuration.
	 */
	public CtrlParserDriver(SessionConfig sessionConfig) throws BaseException {
		super(sessionConfig);
	}
	/**
	 * Pauses the parsers.
	 * @return Status code.
	 */
	public long pause() throws CtrlException {
		// The reply is cast to CtrlMessageLong, so a reply of any other type throws
		// ClassCastException rather than CtrlException.
		CtrlMessageLong output =
			(CtrlMessageLong) apiRequest(API_PAUSE, null);
		return output.getLong();
	}

	/**
	 * Resumes the parsing process.
	 * @param storePath where source data resides.
	 * @return Status code.
	 */
	public long resume(String storePath) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// Keys are literal strings read by the receiving side, so renaming one here changes what
		// the request carries.
		input.setValue("storePath", storePath);
		CtrlMessageLong output =
			(CtrlMessageLong) apiRequest(API_RESUME, input);
		return output.getLong();
	}
	
	/**
	 * Switches the parser driver to the next partition under storePath. The operation name is a
	 * literal here, not one of the API_ constants.
	 */
	public long switchNextPartition(String storePath) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("storePath", storePath);
		CtrlMessageLong output =
			(CtrlMessageLong) apiRequest("switchNextPartition", input);
		return output.getLong();
	}

	/**
	 * Start the parsing process.
	 * @param storePath where the data resides.
	 * @param storeOnly store-only flag passed to the parser driver.
	 * @return return code.
	 */
	public long startParser( String storePath, String storeOnly ) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("storePath", storePath );
		input.setValue("storeOnly", storeOnly);
		CtrlMessageLong output =
			(CtrlMessageLong) apiRequest(API_START_PARSER, input);
		return output.getLong();
	}
	/**
	 * Gets the port number parser driver is listening on.
	 * @return the port number.
	 */
	public long getPort() throws CtrlException {
		long rc = 0;
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_GET_PORT, null);
			rc = output.getLong();
		}
		catch(CtrlException e) {
			// The failure is logged here and then rethrown, so a caller that also logs it records
			// it twice.
			Logger.log(e);
			throw e;
		}
		return rc;
	}
	/**
	 * Gets the status of the parsers.
	 * @param input the parameter name-value pairs for which to get
	 * status.
	 * @return the status information.
	 */
	public CtrlMessageText getStatus(CtrlMessageNameValuePairs input)
		throws CtrlException {
		// A null argument becomes an empty pair set, so the request always carries a payload
		// object.
		if (input == null) {
			input = new CtrlMessageNameValuePairs();
		}
		return (CtrlMessageText) apiRequest(API_GET_STATUS, input);
	}

	/**
	 * Get number of parsed records in the parser's store
	 * @return the number of parsed records in the parser store.
	 */
	public long getNumberOfDocumentsInStore() throws BaseException {
		// Passing null sends no storePath key at all.
		return getNumberOfDocumentsInStore( null );
	}
	
	/**
	 * Get number of parsed records in the parser's store
	 * @return the number of parsed records in the parser store.
	 */
	public long getNumberOfDocumentsInStore( String storePath ) throws BaseException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// A null path leaves the key out instead of sending a null value.
		if( storePath != null ) {
			input.setValue( "storePath", storePath );
		}
	    CtrlMessageLong num = ( CtrlMessageLong ) apiRequest( API_GET_NUM_DOCS_IN_STORE, input );			
		return num.getLong();
	}

	/**
	 * Notify the doc parser driver that the dropped document properties have changed.
	 */
	public void notifyDroppedDocPropChange() throws CtrlException {
		// The reply is ignored, so only a thrown CtrlException reports a failure.
		apiRequest( "notifyDroppedDocPropChange", null );
	}

}
