package com.ibm.supa.search.cache;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.cache.CacheResponder;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.search.cache.transform.binary.RawCachedDocumentTransformer;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Generates output for the HTML display version of a cached document.
 */
public class HtmlCacheResponder implements CacheResponder {

	private static final String copyright = "Acme Confidential OCO Source Materials " +
		"5724-R21 \u00A9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The " +
		"source code for this program is not published or otherwise divested of its " +
		"trade secrets, irrespective of what has been deposited with the U.S. " +
		"Copyright Office."; 

	public void respond(CachedDocument cachedDoc, String uri, String decoratedUri,
			HttpServletRequest request, HttpServletResponse response)
			throws ExtendedException
	{
		// A null document is rejected before the try block, so it surfaces as
		// IllegalArgumentException instead of being wrapped in ExtendedException.
		if (cachedDoc == null)
			throw new IllegalArgumentException();

		try {
			String contentType = "text/html";
			String charSet = cachedDoc.getCharset();
			// Without a stored charset the page is declared as UTF-8.
			if (charSet == null) {
				contentType = contentType + ";charset=utf-8";
			} else {
				contentType = contentType + ";charset=" + charSet;
			}
	
			// This is set before any include or getWriter call, so the response writer uses this
			// charset.
			response.setContentType(contentType);

			// These are set before the include so the header JSP can read both values.
			request.setAttribute("cacheURI", uri);
			request.setAttribute("decoratedUri", decoratedUri);
	
			// 1- Create the header
			RequestDispatcher requestDispatcher = request.getRequestDispatcher("/binaryCacheHeader.jsp");
			requestDispatcher.include(request, response);
	
			// 2- Output the HTML contents, falling back to the escaped raw contents
			// the HTML rendition that the external converter's parser stored in the metadata
			cachedDoc.readMetadata();
			String htmlContents = cachedDoc.getMetadata() == null ? null : cachedDoc.getMetadata().get("_htmlized");
			if (htmlContents == null) {
				StringWriter sOut = new StringWriter();
				PrintWriter writer = new PrintWriter(sOut);	
				RawCachedDocumentTransformer transformer = new RawCachedDocumentTransformer();
				transformer.transform(cachedDoc, writer);
				writer.flush();
				// Raw text is escaped so it displays literally, for example "<b>" becomes
				// "&lt;b&gt;".
				htmlContents = StringEscapeUtils.escapeHtml(sOut.toString());
			}
			response.getWriter().print(htmlContents);
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
	}
}
