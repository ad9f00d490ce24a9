/*
 * Builds the raw HTTP request text that replays a form-based login, choosing GET or POST from the
 * authenticator's form method. The shared request lines come from the inherited addCommonRequest.
 * Each variant then appends its own headers and the blank line that ends them, and the POST
 * variant also appends the URL-encoded form body.
 */
package com.ibm.es.nuvo.crawler.web.http.fetcher;

import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator;
import com.ibm.es.nuvo.crawler.web.net.CURL;

public class FBAReauthFetcher extends RestartableFetcher {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 

  protected FormBaseAuthenticator m_fba;
  private CURL referer;

  public FBAReauthFetcher(CURL referer, FormBaseAuthenticator fba) {
    m_fba = fba;
    this.referer = referer;
  }

  @Override
  protected String getRequest() {
    // form method 0 is GET, anything else is sent as POST
    return (m_fba.getFormMethodInt() == 0) ? 
        _getRequest()
      : _postRequest();      
  }

  protected String _getRequest() {
    StringBuffer sb = new StringBuffer();
    addCommonRequest("GET", sb);
    // A GET carries no body, so the length is fixed at zero before the blank line that ends the
    // headers.
    sb.append("Content-Length").append(": ").append("0").append("\r\n");
    sb.append("\r\n");
    return sb.toString();
  }

  protected String _postRequest() {
    String encstr = m_fba.getURLEncodedParams();
    StringBuffer sb = new StringBuffer();
    addCommonRequest("POST", sb);
    sb.append("Content-Type").append(": ").append("application/x-www-form-urlencoded").append("\r\n");
    // The length comes from the encoded parameter string, which is appended unchanged after the
    // blank line.
    sb.append("Content-Length").append(": ").append(encstr.length()).append("\r\n");
    // add the referer
    if (referer != null) { // the referer could be null
        sb.append("Referer:  ").append(referer.toString()).append("\r\n");
    }    
    sb.append("\r\n");   
    sb.append(encstr);
    return sb.toString();
  }  
 
}
