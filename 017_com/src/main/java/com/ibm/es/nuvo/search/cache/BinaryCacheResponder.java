/*
 * Writes a cached document into an HTTP response. HTML, plain-text and XML documents are all sent
 * as text/html after an included header page. HTML content is streamed as is, while plain text and
 * XML are buffered and HTML-escaped so the browser shows them literally. Any other mime type is
 * written as raw bytes under its stored type, and every failure surfaces as an ExtendedException.
 */
package com.ibm.es.nuvo.search.cache;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.cache.transform.CachedDocumentTransformer;
import com.ibm.es.nuvo.search.cache.transform.binary.RawCachedDocumentTransformer;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BinaryCacheResponder implements CacheResponder {

	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";	
	
	/**
	 * Mime types that get the header page and are sent as text/html; lookup is an exact,
	 * case-sensitive match, so a value such as "text/HTML" takes the binary path.
	 */
	private static HashSet<String> textTypes = new HashSet<String>();	
	
	static {
		
		textTypes.add("text/html");
		textTypes.add("text/plain");
		textTypes.add("text/xml");			
	}
	
	public void respond(
		CachedDocument content,
		String cacheURI,
		String decoratedUri,		
		HttpServletRequest request,
		HttpServletResponse response) throws ExtendedException {
	
		if (content == null)
			throw new IllegalArgumentException();
		
		try {			
			//Get the original file name from the uri, if any
			String decodedURI = URLEncoderDecoder.decode(cacheURI);
			// Keeps only the last path segment and replaces control characters, double quotes,
			// semicolons and backslashes with underscores so the name cannot break the header
			// value; e.g. decoded "a/b\"c;d.txt" becomes "b_c_d.txt".
			String filename = decodedURI.substring(decodedURI.lastIndexOf("/")+1)
				.replaceAll("[\\p{Cntrl}\";\\\\]", "_");
			response.addHeader("Content-Disposition", "inline; filename=" + 				
					(filename != null ? filename : ""));
			CachedDocumentTransformer transformer = 
				new RawCachedDocumentTransformer();
			
			String mimetype = content.getMimeType();
			String contentType = mimetype;
			if (isTextDocument(mimetype))
				contentType = "text/html";
		
			String charset = content.getCharset();
			String contentTypeHeader;
			// A missing charset defaults to utf-8; a stored charset is passed through unchanged.
			if (charset == null)
				contentTypeHeader = contentType + ";charset=utf-8";
			else
				contentTypeHeader = contentType + ";charset=" + charset;
			
			//First set the mime type for the document
  			response.setContentType(contentTypeHeader);
			// The request attributes are set before the include so that the header page can read
			// them during the same request.
			if (isTextDocument(mimetype)) {
				request.setAttribute("cacheURI", cacheURI);
				request.setAttribute("decoratedUri", decoratedUri);
				RequestDispatcher rd =
					request.getRequestDispatcher("/binaryCacheHeader.jsp");
				rd.include(request, response);
				if ("text/html".equals(mimetype)) {
					transformer.transform(content, response.getWriter());
				} else {
					// Non-HTML text is fully buffered and then escaped, so its markup characters
					// display literally instead of being parsed; memory use grows with document
					// size.
					StringWriter buffer = new StringWriter();
					PrintWriter bufferWriter = new PrintWriter(buffer);
					transformer.transform(content, bufferWriter);
					bufferWriter.flush();
					response.getWriter().write(escapeHtml(buffer.toString()));
				}
			} else {
				// Binary content goes to the byte stream, and getWriter has not been called on
				// this path, which the servlet API requires before getOutputStream.
				transformer.transform(content, response.getOutputStream());
			}					
		} catch (ExtendedException e) {
			// An ExtendedException is rethrown as is so that it is not wrapped twice; anything
			// else is wrapped.
			throw(e);
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
	}
		
	private boolean isTextDocument(String mimeType) {
		return textTypes.contains(mimeType);		
	}

	/**
	 * Replaces the five HTML-significant characters with entities; e.g. "a<b & 'c'" becomes
	 * "a&lt;b &amp; &#39;c&#39;".
	 */
	private static String escapeHtml(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
