/*
 * Argument handed to a prefetch plug-in for one URL: the getters expose the URL and request header
 * as given, while each setter stores a replacement and sets modified. The getNew methods return
 * null until the matching setter is called, so the caller can tell an untouched value from a
 * changed one.
 */
package com.ibm.es.wc.pi;

import com.ibm.es.wc.net.CURL;

public class PrefetchPluginArg1Impl implements PrefetchPluginArg1
{
  private CURL m_url;
  private String m_requestHeader;

  public PrefetchPluginArg1Impl(CURL url, String requestHeader)
  {
    m_url = url;
    m_requestHeader = requestHeader;
  }

  public String getURL()
  {
    return m_url.toString();
  }

  public String getHTTPHeader()
  {
    return m_requestHeader;
  }

  public boolean doFetch()
  { return true; }


  private String m_newURL;
  private String m_newHTTPHeader;
  private Boolean m_newFetch;
  private boolean m_modified;

  public String getNewURL(){
    return m_newURL;
  }

  public String getNewHTTPHeader(){
    return m_newHTTPHeader;
  }

  public Boolean getNewFetch(){
    return m_newFetch;
  }

  public boolean modified(){
    return m_modified;
  }

  public void setURL(String url)
  {
    m_newURL = url;
    m_modified=true;
  }

  public void setHTTPHeader(String header)
  {
    m_newHTTPHeader = header;
    m_modified=true;
  }

  public void setFetch(boolean yesno)
  {
    m_newFetch = Boolean.valueOf(yesno);
    m_modified=true;
  }
}
