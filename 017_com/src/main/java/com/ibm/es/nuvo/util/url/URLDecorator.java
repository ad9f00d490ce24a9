package com.ibm.es.nuvo.util.url;

import com.ibm.es.nuvo.search.common.FileFetcherURI;

import javax.servlet.http.HttpServletRequest;

public class URLDecorator {
	private static final String copyright = 
		"Example Corp Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static String decorate (HttpServletRequest request,
						           String doc_uri,
						           String base_url,
						           String uid,
						           String pwd,
						           String display_url) {
		String fetchableUri = doc_uri;		
		if (!doc_uri.startsWith("http://")) {
			// Host and port come from the incoming request, so the rewritten URL points back at
			// the server that received it.
			fetchableUri = "http://" + request.getServerName()+":"+request.getServerPort() + 
								FileFetcherURI.constructFetchableURI(doc_uri, base_url, uid, pwd, display_url);
		}
		return fetchableUri;
	}
}
