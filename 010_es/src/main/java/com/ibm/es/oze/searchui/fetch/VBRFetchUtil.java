/*
 * Declares the contract for VBR stream fetching, implemented by a class FetchServlet loads by
 * name.
 */
package com.ibm.es.oze.searchui.fetch;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface VBRFetchUtil{
	void processVBRStreamFetchRequest( HttpServletRequest request, HttpServletResponse response, Properties properties ) ;
}
