/*
 * Serves any cached document as an HTML page, whatever its stored mime type. It sets a text/html
 * content type with the stored charset or utf-8, includes the same header page as the binary
 * responder, and then writes the document through the HTML transformer to the response writer.
 * Every failure, including an ExtendedException, is wrapped in a new ExtendedException.
 */
package com.ibm.es.nuvo.search.cache;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.cache.transform.html.HtmlCachedDocumentTransformer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HtmlCacheResponder implements CacheResponder {

	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	
	public void respond(
		CachedDocument content,
		String cacheID,
		String decoratedUri,
		HttpServletRequest request,
		HttpServletResponse response) throws ExtendedException {
		
		if (content == null)
			throw new IllegalArgumentException();
		
		try {
			String mimetype = "text/html";
			String charset = content.getCharset();
			String contentTypeHeader;
			if (charset == null)
				contentTypeHeader = mimetype + ";charset=utf-8";
			else
				contentTypeHeader = mimetype + ";charset=" + charset;
			// The content type is set before the include and before getWriter, because the
			// writer's encoding is fixed when it is obtained.
			response.setContentType(contentTypeHeader);
			
			// cacheID is exposed under the attribute name cacheURI, the same name the binary
			// responder uses for this header page.
			request.setAttribute("cacheURI", cacheID);
			request.setAttribute("decoratedUri", decoratedUri);
			RequestDispatcher rd = 
				request.getRequestDispatcher("/binaryCacheHeader.jsp");
			rd.include(request, response);
			
			HtmlCachedDocumentTransformer transformer = 
				new HtmlCachedDocumentTransformer();
			transformer.transform(content, response.getWriter());
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
	}
}
