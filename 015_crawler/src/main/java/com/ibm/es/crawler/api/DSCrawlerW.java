/*
 * Maps incoming requests onto a DSCrawlerAPI component. The constructor installs a new instance,
 * and each handler passes an API method name, plus a list of parameter names for the URI status
 * call, to helpers inherited from ComponentCrawlerW.
 */
package com.ibm.es.crawler.api;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.crawler.server.ComponentCrawlerW;

public class DSCrawlerW extends ComponentCrawlerW {
   
	public static final String API_GET_URI_STATUS = "getURIStatus";
	public static final String PARAM_STATUS_URI = "uri";
	public static final String PARAM_STATUS_FILE = "file";
	public static final String PARAM_FILE_FORMAT = "fmt";
	public static final String PARAM_VAL_FORMAT_CSV = "csv";
	public static final String PARAM_VAL_FORMAT_XML = "xml";

    public DSCrawlerW() {
        setComponent(new DSCrawlerAPI());
    }
    
    public int getJavaCore(ESRequest request, ESResponse response) {
        return callAPI("getJavaCore", response);
    }
    
    public int getURIStatus(ESRequest request, ESResponse response) {
        // The names follow the argument order of DSCrawlerAPI.getURIStatus(uri, file, ts, td,
        // fmt), where a non-empty file takes precedence over uri.
        return callAPINameValuePairsByParamNames(
        		API_GET_URI_STATUS, 
        		new String[] {PARAM_STATUS_URI, PARAM_STATUS_FILE, "ts", "td", PARAM_FILE_FORMAT}, 
        		request, response);
    }
    
}
