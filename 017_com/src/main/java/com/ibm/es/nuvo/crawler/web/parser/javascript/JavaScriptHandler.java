package com.ibm.es.nuvo.crawler.web.parser.javascript;

import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

public class JavaScriptHandler {

	private final static String copyright = 
		"Northwind Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Northwind Corp. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program " + 
		"is not published or otherwise " + 
		"divested of its trade secrets, " + 
		"irrespective of what has been " + 
		"deposited with the U.S. Copyright Office."; 
	
	/**
	 * This is the delimiter while no quoted string is open.
	 */
	private static final char NO_DELIMITER = (char)0;

	
	// Static usage only. Do not allow instantiation
	private JavaScriptHandler() {};
	
	/**
	 * Extracts in-links from javascript. The algorithm is really quite simple. It simply looks 
	 * for string literals and extracts in-links from them. To be considered a valid in-link,
	 * a string must meet the following conditions:
	 *  - it must utilize double (") or single quotes (').
	 *  - it must begin with "http" or "/", or its path must end with ".htm", ".html", ".cmf",
	 *    ".jsp", ".php" or ".asp".
	 *  - there can be no white spaces in the quotes.
	 *  - it must not begin with "#".
	 * 
	 * @param curl the URL of the page
	 * @param baseUrl the base URL of the page, or null to use the page URL
	 * @param dbos the content from the scripting
	 * @param charSet the charset of the content
	 * @return a list of in-links extracted from the javascript
	 */
	public static ArrayList<String> getLinks(CURL curl, CURL baseUrl, DataBufferOutputStream dbos, String charSet) {
		
		// With no base URL, relative tokens are resolved against the page URL itself.
		if (baseUrl==null) baseUrl=curl;
		
		// Sanity checks
		if (dbos==null) return null;
		
		char[] buffer = new char[1024];
		char delimiter = NO_DELIMITER;
		StringBuilder token = new StringBuilder();
		InputStreamReader reader = null;
		HashSet<String> linkSet = new HashSet<String>();
		
		try {
			// Retrieve an input stream from the data buffer
			InputStream is = dbos.getInputStream();
			
			// Try to construct a reader with the proper charset
			try {	reader = new InputStreamReader(is, charSet); }
			catch (UnsupportedEncodingException e) { reader = new InputStreamReader(is); }
			
			// Stack of enclosing delimiters
			Stack<Character> tokenStack = new Stack<Character>();
			
			// Loop through buffer looking for quotations."
			int read = 0;
			// read returns -1 at end of stream. A zero-length read also ends the loop.
			while( (read = reader.read(buffer)) > 0 ) {
				for(int i=0; i<read; i++) {
					char c = buffer[i];
					
					// If it isn't a token or delimiter, then it's a normal character, so append it
					if(	
						(c != '"') && (c != '\'') && 
						(c != '\n') && (c != '\r') 
					) {
						// Text outside quotes is appended too, but the token is reset at every
						// opening quote, so only quoted text survives to the checks.
						token.append(c);
					}
					// If it is a new quote, or we are not inside a string,
					// then push the delimiter and reset for next time
					else if(
						( (c != delimiter) && (c != '\n') && (c != '\r') ) || 
						(tokenStack.size()<=0) 
					) {
						// A quote that differs from the current delimiter opens a nested string,
						// as with 'x' inside "...". With an empty stack even a newline lands here,
						// so the closing branch runs only when something is open.
						tokenStack.push(delimiter);
						delimiter = c;
						
						// Start a new token
						token = new StringBuilder();
					}
					// The closing quote, or a newline inside a string (a broken link):
					// set the delimiter back to its previous value
					else {
						// Reached for the matching closing quote, or for a newline while a string
						// is open. The newline case also unwinds every open level and drops the
						// token.
						delimiter=tokenStack.pop();

						// If it's a newline character then we should flush the stack
						if( (c == '\n') || (c == '\r') ) {
							while (tokenStack.size()>0) delimiter = tokenStack.pop();
							
							// Destroy whatever token we had
							token = new StringBuilder();
						}
						
						// Empty literals such as "" are skipped, which keeps charAt(0) below in
						// range.
						if(	token.length() > 0 ) {
							
							// If we have escaped "/" characters (ie "\/"), then unescape them
							String tokenStr = token.toString().replaceAll("\\\\/", "/");
						
							// Is the string well formed (that is, it is has no white spaces in it)
							boolean wellFormed = true;
							for(char wsC : tokenStr.toCharArray()) {
								if(Character.isWhitespace(wsC)) {
									wellFormed = false;
									break;
								}    
							}

							// Is it a well formed javascript link? We accept a javascript link if
							// any of the following conditions holds:
							//   - it starts with a "/" (as in <a href="/index.html")
							//   - it starts with "http"
							//   - its path ends with a valid file type (for example: .htm)
							// However, if it's a jump tag (i.e., #), then it isn't.
							if(wellFormed && (tokenStr.charAt(0) != '#')) {
								
								// Try to turn it into a URL
								CURL result = new CURL(tokenStr);
								
								// If it isn't valid, then it might be because it's stored as a relative -- so throw it in with 
								// the base one to see if we can make a valid link out of it
								if(!result.isValid()) {
									// A relative literal such as "page.html" is resolved against
									// baseUrl.
									result = new CURL(baseUrl, tokenStr);
								}
								
								// Is the URL valid?
								if(result.isValid()) {
									// The prefix tests use the raw literal, while the extension
									// tests use the resolved path. Values containing ";URL=" are
									// never taken.
									String resultPath = result.getPath();
									// check our list that a valid link by comparing the ending
									if( 
										( 
											( tokenStr.startsWith("/") ) ||  
											( tokenStr.startsWith("http") ) ||  
											( resultPath.endsWith(".htm") ) || 
											( resultPath.endsWith(".html") ) || 
											( resultPath.endsWith(".cmf") ) || 
											( resultPath.endsWith(".jsp") ) || 
											( resultPath.endsWith(".php") ) || 
											( resultPath.endsWith(".asp") ) 
										) 
										&& (resultPath.indexOf(";URL=") < 0) 
									)	
									{
											// The set drops duplicate literals, and the returned
											// list has no defined order.
											linkSet.add(tokenStr);
									}
								}
							} 
						}
						
						// Reset the token
						token = new StringBuilder();
					}
				}
			}
			// An empty list means no links were found, while null means the content could not be
			// read.
			ArrayList<String> result = new ArrayList<String>();
			result.addAll(linkSet);
			return result;
		}
		catch(IOException e) { return null; }
		catch(DataBufferException e) { return null; }
		finally { StreamUtils.safeClose(reader); }
	}
}
