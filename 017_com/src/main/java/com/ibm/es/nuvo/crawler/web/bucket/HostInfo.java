package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.IPProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ListIterator;
import java.util.StringTokenizer;

/**
* HostInfo instance stores information about a host: its URL, its reversed domain and whether it is crawled
*/

public class HostInfo {
  private static final String copyright = "Exampleco Confidential " +
  "OCO Source Materials " +
  "Program Number: 5724-V36 " +
  "(c) Copyright Exampleco Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or " +
  "otherwise divested of its trade secrets, " +
  "irrespective of what has been deposited with "+
  "the U.S. Copyright Office.";

  /**
  * The CURL that contains the hostname, port and protocol
  */
  private CURL curl;
  /**
  * If true, the host is reported as ALLOWED, otherwise as FORBIDDEN
  */
  private boolean crawled;

  /**
  * This string contains the host's domain in reverse notation, used for sorting HostInfos
  */
  private String domain;

  /**
  * Builds the URL from protocol, hostname and port and reverses the hostname's components
  */
  public HostInfo(String hostname, int port, int proto_number) {
    // The URL is built as protocol name, "://", hostname, ":" and port, so the same host on
    // another port or protocol yields a different URL.
    this.curl = new CURL(IPProto.getProtocolName(proto_number)+"://"+ hostname +":"+port);
    StringBuilder buf = new StringBuilder();

    ArrayList<String> components = new ArrayList<String>();
    // StringTokenizer drops empty tokens, so repeated or trailing dots vanish: "a..b." gives the
    // components "a" and "b".
    StringTokenizer tok = new StringTokenizer(hostname, ".");
    while (tok.hasMoreTokens()) components.add(tok.nextToken());
    
    for (ListIterator<String> li = components.listIterator(components.size()); li.hasPrevious();) {
    	if (buf.length() > 0) {buf.append(".");}
    	buf.append(li.previous());
    }

    this.domain = buf.toString();
  }
	
  public boolean isCrawled() { return crawled;}
  public void setCrawled(boolean crawled) { this.crawled = crawled;}

  public String getURL(){return this.curl.downstreamString();}

  public String toString() {
    StringBuilder out = new StringBuilder();
    // ALLOWED is padded with two spaces to the nine characters of FORBIDDEN, so the fields line
    // up.
    String data = crawled ? "ALLOWED  " : "FORBIDDEN";
    out.append(data);
    out.append(";");
	out.append(this.getURL());
    out.append(";");
    out.append(this.domain);
    return out.toString();

  }

  static class HostComparator implements Comparator<HostInfo>, Serializable{
	private static final long serialVersionUID = 6233666416116307723L;

	public int compare(HostInfo hi1, HostInfo hi2) {
		// Two entries with the same URL string compare equal before domains are looked at.
		if (hi1 == hi2 || hi1.curl.toString().equals(hi2.curl.toString())) return 0;

		if (hi1.domain == null || hi2.domain == null) return 0;
		// Orders by reversed domain, then by protocol number, then by port.
		int rc= hi1.domain.compareTo(hi2.domain);
		if (rc != 0) return rc;
		rc = hi1.curl.getProtocolNumber() - hi2.curl.getProtocolNumber();
		if (rc != 0) return rc;
		return hi1.curl.getPort() - hi2.curl.getPort();
	}
  }
}
