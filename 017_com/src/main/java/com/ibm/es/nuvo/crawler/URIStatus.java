package com.ibm.es.nuvo.crawler;

/**
 * This class holds status information about a particular
 * uri that was handled by the crawler.
 */
public class URIStatus {
  private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private long last;
  private int code;
  private String url;

  /**
   * Constructs a new URIStatus.
   * 
   * @param url  the URL
   * @param code the status code
   * @param last the time value stored with the status
   */
  public URIStatus(String url, int code, long last) {
    super();
    this.url = url;
    this.code = code;
    this.last = last;
  }

  /**
   * Formats as url:code:last, e.g. url "u", code 200, last 5 gives "u:200:5". The URL itself may
   * contain ':', so the first ':' is not always the separator.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(url);
    sb.append(":");
    sb.append(code);
    sb.append(":");
    sb.append(last);
    return sb.toString();
  }
  
  
  //------------------ getters ----------------------------------------
  public int getCode() { return code; }
  public long getLast() { return last; }
  public String getUrl() { return url; }
}
