/*
 * Raises a WebCrawlerException carrying a coded Message that names an agent and a port.
 */
package com.ibm.es.wc.err.cj;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class ListeningNotice extends WebCrawlerException {
	
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67112393;
	
	/**
	 * The int port is autoboxed into the Object array, placed after agentName.
	 */
	public ListeningNotice(int fid, String agentName, int port) {
		super( new Message(fid
		                  ,MSG_CODE
		                  ,new Object[] { agentName, port } ));
	}
	
}
