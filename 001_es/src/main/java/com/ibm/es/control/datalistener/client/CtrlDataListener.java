package com.ibm.es.control.datalistener.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

/**
 * CtrlDataListener invoke an API of ComponentDataListener Interface of a datalistener.
 * It is derived from Controller ProxyObject and has client APIs.
 * One instance of CtrlDataListener corresponds to one SessionClient.
 */

public class CtrlDataListener extends CtrlBase 
{
	/**
	 * API names passed to apiRequest.
	 */
	private static final String API_PAUSE      = "pause";
	private static final String API_RESUME     = "resume";
	private static final String API_UPDATE_AUTHORIZATION_CONFIG = "updateAuthorizationConfig";
	private static final String API_UPDATE_AUTHENTICATION_CONFIG = "updateAuthenticationConfig";
	private static final String API_REVISIT_URLS = "revisitURLs";
	private static final String API_REMOVE_URIS = "removeURIs";
	private static final String API_DATALISTENER_STATUS = "getDataListenerStatus";
	
	public CtrlDataListener(SessionConfig sessionConfig ) throws CtrlException
	{
		super(sessionConfig);
	}

/**
 * pause - pause the datalistener task.
 * @return RC of the request.
 */
	public long	pause() throws BaseException
	{
		// Unlike CtrlCrawlerPlugin, failures here propagate as exceptions rather than being
		// returned as a code.
		CtrlMessageLong		output = (CtrlMessageLong) apiRequest(API_PAUSE,null);
		return output.getLong();
	}
/**
 * resume - resume the datalistener task.
 * @return RC of the request.
 */
	public long	resume() throws BaseException
	{
		CtrlMessageLong		output = (CtrlMessageLong) apiRequest(API_RESUME,null);
		return output.getLong();

	}
/**
 * update Authorization Configuration.
 * @return RC of the request.
 */
	public long	updateAuthorizationConfig() throws BaseException
	{
		CtrlMessageLong		output = (CtrlMessageLong) apiRequest(API_UPDATE_AUTHORIZATION_CONFIG,null);
		return output.getLong();

	}
/**
 * update Authentication Configuration.
 * @return RC of the request.
 */
	public long	updateAuthenticationConfig() throws BaseException
	{
		CtrlMessageLong		output = (CtrlMessageLong) apiRequest(API_UPDATE_AUTHENTICATION_CONFIG,null);
		return output.getLong();

	}
/**
 * revisit particular URLs.
 * @return 0 if successful; otherwise a CtrlException is thrown.
 */
	public long	revisitURLs(String urls, String colId, String crawlerId) throws CtrlException
	{
        // Function id recorded in the CtrlException thrown below when the server reports a nonzero
        // result.
        int funcId = 855638865;
        CtrlMessageNameValuePairs      input 	 = new CtrlMessageNameValuePairs();
        // Keys "urls", "cid" and "sid" carry the URL list, the collection id and the crawler id.
        input.setValue("urls",urls);
        input.setValue("cid",colId);
        input.setValue("sid",crawlerId);
        CtrlMessageLong    rtnRC = null;
		rtnRC = (CtrlMessageLong) apiRequest(API_REVISIT_URLS,input);
		long rc = rtnRC.getLong();
		// Any nonzero result is turned into an exception, so a normal return is always 0.
		if( rc != 0L)
		{
			CtrlException ctrlEx = new CtrlException( funcId, 50334048);
			// Message arguments are added in this order: collection id, crawler id, then the
			// result as formatted by Codes.getMessageName. The (int) cast drops the upper 32 bits
			// of rc.
			ctrlEx.getErrorMessage().addArgument(colId);
			ctrlEx.getErrorMessage().addArgument(crawlerId);
			ctrlEx.getErrorMessage().addArgument(Codes.getMessageName((int) rc, Long.toString(rc)));
			throw ctrlEx;
		}
		return rc;
	}
/**
 * remove particular URLs.
 * @return RC of the request.
 */
	public long	removeURIs(String urls, String colId) throws BaseException
	{
        CtrlMessageNameValuePairs      input 	 = new CtrlMessageNameValuePairs();
        input.setValue("urls",urls);
        input.setValue("cid",colId);
        CtrlMessageLong		output = (CtrlMessageLong) apiRequest(API_REMOVE_URIS,input);
        return output.getLong();
	}
    /**
     * Returns the status text exactly as the server sent it. Failures propagate as CtrlException.
     */
    public String        getDataListenerStatus() throws CtrlException
    {
        String  status = null;
        CtrlMessageText doc  = (CtrlMessageText) apiRequest(API_DATALISTENER_STATUS,null);
        return doc.getText();
    }
}
