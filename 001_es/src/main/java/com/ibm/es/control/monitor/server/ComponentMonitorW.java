package com.ibm.es.control.monitor.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

/**
 * Adapts ComponentMonitor to the request/response calling style of ComponentBaseW. Every public
 * handler follows one pattern: decode the request content, call the matching method on the shared
 * component, then write an rc and a serialized payload into the response. Success sets rc 0 with
 * the result, and failure sets rc 1001 with a serialized CtrlException. Each handler returns 0 on
 * every path, so callers learn the outcome only from the response rc, never from the return value.
 */
public class ComponentMonitorW extends ComponentBaseW
{
	/**
	 *  real web service implementation class
	 */
    private ComponentMonitor component = new ComponentMonitor();

    public ComponentMonitorW()
    {
    	super();
        // Registers the same instance that the handlers delegate to, so the base class and these
        // handlers act on one object rather than on two separate monitors.
        setComponent(component);
    }

	// start()
    public int start(ESRequest request, ESResponse response)
    {
    	// base function ID
		int funcId = 855638950;
		// return code
		CtrlMessageLong returnCode = new CtrlMessageLong();

    	// Reads nothing from the request. The success payload is a CtrlMessageLong holding 0
    	// rather than text, so clients must decode a long for this call.
    	try {
    		component.start();
    		
    		// rc and content are written only after component.start() returns, so a failure
    		// part-way through never reports success.
    		response.setRc(0);
    		returnCode.setLong(0L);
    		response.setContent(returnCode.toBytes());
    	} catch (BaseException e) {
	        // A BaseException carries its own message list, which is copied into the CtrlException
	        // so the client sees the component's messages instead of the generic
	        // uncaught-exception code.
	        CtrlException ctrlEx = new CtrlException(e.getMessages());
	        response.setRc(1001);
	        response.setContent(ctrlEx.toBytes());
    	} catch (Throwable e) {
    	    // Any other Throwable, errors included, is wrapped with this handler's funcId and the
    	    // uncaught-exception code. Its stack trace is added as a message argument so the
    	    // failure location travels back to the client.
    	    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
    	    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
    	    response.setRc(1001);
    	    response.setContent(ctrlEx.toBytes());
    	}

    	// Returned even after a failure; the response rc is the only outcome signal.
    	return 0;
    }
    
    /*
	 * getCollectionGeneralMonitorStatus() 
	 */
	public int getCollectionGeneralMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638951;
		
		// This is the template for the XML report handlers that follow. The request content is a
		// name/value pair message, the component returns an XML string, and that string goes back
		// wrapped in a CtrlMessageText.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			// Decoding happens inside the try, so a payload that cannot be decoded is reported
			// through the same catch blocks as a component failure.
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getCollectionGeneralMonitorStatus(params);	
			// rc 0 is set before the payload is built. If wrapping or serializing the report
			// throws, a catch block overwrites rc with 1001 and replaces the content, so the
			// response never pairs rc 0 with an error payload.
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			// Unlike start(), this catch takes CtrlException. That exception is already
			// serializable and is sent unchanged, keeping the funcId and code it was raised with.
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    // Other exceptions fall through to this branch, including any BaseException that is
		    // not a CtrlException, and are reported under this handler's funcId with the stack
		    // trace attached.
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		// Always 0, whatever happened above.
		return 0;
	} // getCollectionGeneralMonitorStatus()

	/*
	 * getCollectionParserMonitorStatus() 
	 */
	public int getCollectionParserMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855639548;
		
		// Same pattern as the general status handler. Only the delegated component method and the
		// funcId reported on unexpected failures differ.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			// The decoded pairs are passed through whole. This handler reads no key itself, so
			// which names are expected is decided by the component method.
			String xmlReport = component.getCollectionParserMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    // funcId is what distinguishes this handler in wrapped failures. Copying a handler
		    // without changing the number would make failures from two handlers look identical to
		    // the client.
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getCollectionParserMonitorStatus()

	/*
	 * getCollectionIndexMonitorStatus() 
	 */
	public int getCollectionIndexMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638953;
		
		// Decode, delegate and wrap as above; the index status report comes back as a single XML
		// string.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			// rc is set only once this call returns normally; any exception skips straight to the
			// catch blocks.
			String xmlReport = component.getCollectionIndexMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getCollectionIndexMonitorStatus()

	/*
	 * getCollectionSearchMonitorStatus() 
	 */
	public int getCollectionSearchMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638954;
		
		// Same steps again for the search status report. Only CtrlException is passed through
		// unchanged here; everything else is wrapped.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			// The XML string is forwarded as returned, without inspection or reformatting.
			String xmlReport = component.getCollectionSearchMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getCollectionSearchMonitorStatus()

	/*
	 * getSearchMonitorRTHistory() 
	 */
	public int getSearchMonitorRTHistory(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638955;
		
		// The history report uses the same name/value request format, so any time-range style
		// options must arrive as pairs inside the request content.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			// The report string returned here becomes the whole success payload.
			String xmlReport = component.getSearchMonitorRTHistory(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getSearchMonitorRTHistory()

	/*
	 * getSearchMonitorRecentQueries() 
	 */
	public int getSearchMonitorRecentQueries(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638956;
		
		// Identical flow for the recent-queries report; the request pairs go to the component
		// unread.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getSearchMonitorRecentQueries(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getSearchMonitorRecentQueries()

	/*
	 * getSearchMonitorTopQueries() 
	 */
	public int getSearchMonitorTopQueries(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638957;
		
		// Identical flow for the top-queries report; a decoding failure and a component failure
		// both end with rc 1001.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getSearchMonitorTopQueries(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getSearchMonitorTopQueries()

	/*
	 * getCollectionCrawlerMonitorStatus() 
	 */
	public int getCollectionCrawlerMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638958;
		
		// Crawler status at collection level follows the same decode-delegate-wrap steps as the
		// other report handlers.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getCollectionCrawlerMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getCollectionCrawlerMonitorStatus()

	/*
	 * getDSCrawlerMonitorStatus() 
	 */
	public int getDSCrawlerMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638959;
		
		// Same flow. The component receives the full pair set, so the request must name whatever
		// crawler it asks about.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getDSCrawlerMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getDSCrawlerMonitorStatus()

	/*
	 * getDSCrawlSpaceMonitorStatus() 
	 */
	public int getDSCrawlSpaceMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638960;
		
		// Crawl-space status uses the same request and response shapes as the handler above.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getDSCrawlSpaceMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getDSCrawlSpaceMonitorStatus()

	/*
	 * getDSCrawlSpaceMonitorStatusDetail() 
	 */
	public int getDSCrawlSpaceMonitorStatusDetail(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638961;
		
		// The detail variant shares the request format with the summary handler above; only the
		// component method and funcId change.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getDSCrawlSpaceMonitorStatusDetail(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getDSCrawlSpaceMonitorStatusDetail()

	/*
	 * getWebCrawlerMonitorStatus() 
	 */
	public int getWebCrawlerMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638962;
		
		// Same flow for the web crawler status report.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getWebCrawlerMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getWebCrawlerMonitorStatus()

	/*
	 * getWebCrawlMonitorStatus() 
	 */
	public int getWebCrawlMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638963;
		
		// Same flow for the web crawl status report. Note that this handler and the one above
		// delegate to different component methods whose names differ by only a few letters.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getWebCrawlMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getWebCrawlMonitorStatus()

	/*
	 * getMonitorSitesWithoutDNS() 
	 */
	public int getMonitorSitesWithoutDNS(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638964;
		
		// Same flow. The list of sites comes back as one XML string, not as separate entries.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorSitesWithoutDNS(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorSitesWithoutDNS()

	/*
	 * getMonitorCrawlDetailsPerSite() 
	 */
	public int getMonitorCrawlDetailsPerSite(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638965;
		
		// Per-site crawl details follow the same request/response shapes as the other report
		// handlers.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorCrawlDetailsPerSite(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorCrawlDetailsPerSite()

	/*
	 * getMonitorNumURLsCrawledPerSite() 
	 */
	public int getMonitorNumURLsCrawledPerSite(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638966;
		
		// Per-site URL counts are returned inside the XML text; no numeric payload is used here.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorNumURLsCrawledPerSite(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorNumURLsCrawledPerSite()

	/*
	 * getMonitorURLStatus() 
	 */
	public int getMonitorURLStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638967;
		
		// Same flow for the monitor URL status report. It is distinct from getURLStatus below,
		// which calls a different component method.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorURLStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorURLStatus()

	/*
	 * getMonitorCrawlStatusPerSite() 
	 */
	public int getMonitorCrawlStatusPerSite(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638968;
		
		// Per-site crawl status follows the same decode-delegate-wrap steps.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorCrawlStatusPerSite(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorCrawlStatusPerSite()

	/*
	 * getMonitorHTTPStatusPerSite() 
	 */
	public int getMonitorHTTPStatusPerSite(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638969;
		
		// Per-site HTTP status follows the same decode-delegate-wrap steps.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getMonitorHTTPStatusPerSite(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorHTTPStatusPerSite()

	/*
	 * getURLStatus() 
	 */
	public int getURLStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638970;
		
		// Same flow, though the local is named xmlStatus rather than xmlReport; the payload type
		// is still CtrlMessageText.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlStatus = component.getURLStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlStatus);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getURLStatus()

	/*
	 * getURLStatusAsync() 
	 */
	public int getURLStatusAsync(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638971;
		
		// The synchronous and asynchronous URL status calls share the request format but differ in
		// the reply.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			// The component returns a long here instead of XML. This handler attaches no meaning
			// to the value and forwards it as received.
			long retValue = component.getURLStatusAsync(params);	
			response.setRc(0);

			// The long is wrapped in CtrlMessageLong, so clients must decode this reply
			// differently from getURLStatus.
			CtrlMessageLong result = new CtrlMessageLong(retValue);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getURLStatusAsync()

	/*
	 * getIndexEnqueueMonitorStatus() 
	 */
	public int getIndexEnqueueMonitorStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638972;
		
		// Same flow for the index enqueue status report.
		try {
			// unmarshal input parameters
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());		
			
			String xmlReport = component.getIndexEnqueueMonitorStatus(params);	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getIndexEnqueueMonitorStatus()

	/*
	 * checkCrawlability() 
	 */
	public int checkCrawlability(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855638952;
		
	    // Unlike the report handlers, this one decodes the request itself and passes typed
	    // arguments to the component.
	    try {
			// An array-capable pair message is used because "urls" carries several values under
			// one name, which the plain pair message used elsewhere is not asked to hold.
			CtrlMessageArrayNameValuePairs input = new CtrlMessageArrayNameValuePairs();
			input.fromBytes(request.getContent());
			
			// Key names must match what the client writes exactly; a renamed key on either side
			// would reach the component as a different value.
			String[] urls = input.getArrayValue("urls");
			String webSpace = input.getValue("webSpace");
			// The wire key is "regExPattern" but the component parameter is the excludes pattern,
			// so the two names must be kept mapped here.
			String excludesPattern = input.getValue("regExPattern");
			String userAgent = input.getValue("userAgent");

			// All four values go to the component exactly as decoded, with no defaulting or checks
			// in this handler.
			String xmlString = component.checkCrawlability(urls, webSpace, excludesPattern, userAgent);
			CtrlMessageText result = new CtrlMessageText(xmlString);
			// Here the result is wrapped before rc is set. A failure while wrapping therefore
			// leaves rc untouched until a catch block sets 1001.
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
	        // This handler catches BaseException, as start() does, so the component's own message
	        // list is sent back rather than a generic code.
	        CtrlException ctrlEx = new CtrlException(e.getMessages());
	        response.setRc(1001);
	        response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
	    
	    return 0;
	} // checkCrawlability()
	
	/*
	 * getMonitorDataListenerStatus() 
	 */
	public int getMonitorDataListenerStatus(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855639549;
		
		// Takes no input: the request content is never read, and the component is called with no
		// arguments.
		try {
			// Any failure here is reported through the same two catch branches as the other report
			// handlers.
			String xmlReport = component.getMonitorDataListenerStatus();	
			response.setRc(0);

			CtrlMessageText result = new CtrlMessageText(xmlReport);
			response.setContent(result.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
		    response.setContent(e.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
        
		return 0;
	} // getMonitorDataListenerStatus()
	
	/*
	 * getDocumentTrackingInfo() 
	 */
	public int getDocumentTrackingInfo(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855640496;
		
	    // Reads three named values and returns a serialized message list as raw bytes rather than
	    // text.
	    try {
			CtrlMessageArrayNameValuePairs input = new CtrlMessageArrayNameValuePairs();
			input.fromBytes(request.getContent());
			// Values are read with getValue even though the array-capable message is used, so each
			// key is taken as a single value.
			String cid = input.getValue("cid"); 
			String url = input.getValue("url");
			String componentName = input.getValue("component");
			
			// The component receives the three strings directly; this handler does not check for
			// missing keys.
			MessageList msgList = component.getDocumentTrackingInfo(cid, url, componentName);
			CtrlMessageBytes result = new CtrlMessageBytes();
			// A null list is not an error. The reply is then a CtrlMessageBytes with no data set,
			// still sent with rc 0, so clients must accept an empty payload.
			if (msgList != null) {
				result.setData(msgList.serialize());
			}
			// rc 0 is written only after serialization succeeded; a failure in serialize() goes to
			// the catch blocks instead.
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
	        // BaseException messages are carried over, matching checkCrawlability and start().
	        CtrlException ctrlEx = new CtrlException(e.getMessages());
	        response.setRc(1001);
	        response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
	    
	    return 0;
	} // getDocumentTrackingInfo()
	
	/*
	 * getDocumentTrackingInfoAsync() 
	 */
	public int getDocumentTrackingInfoAsync(ESRequest request, ESResponse response)
	{
		// base function ID
		int funcId = 855640497;
		
	    // The asynchronous tracking call hands the whole decoded message to the component instead
	    // of extracting cid, url and component here as the synchronous version does.
	    try {
			CtrlMessageArrayNameValuePairs input = new CtrlMessageArrayNameValuePairs();
			input.fromBytes(request.getContent());
			
			// The component's long result is forwarded without interpretation.
			long output = component.getDocumentTrackingInfoAsync(input);
			// Returned as CtrlMessageLong, unlike the byte payload of the synchronous call, so the
			// two replies need different decoding on the client side.
			CtrlMessageLong result = new CtrlMessageLong(output);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
	        CtrlException ctrlEx = new CtrlException(e.getMessages());
	        response.setRc(1001);
	        response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
		    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
		    ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    response.setRc(1001);
		    response.setContent(ctrlEx.toBytes());
		}
	    
	    // Always 0; the outcome is carried only by the response rc set above.
	    return 0;
	} // getDocumentTrackingInfoAsync()
}
