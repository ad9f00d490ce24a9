package com.ibm.es.crawler.utilities.protocol.httpclient;

import java.util.Properties;

/**
 * HttpRequest holds an HTTP request consisting of the method, headers, and body.
 * The methods to manipulate the headers and body are provided.
 */
public class HttpRequest
{
	/**
	 * The method string is written verbatim as the first line of getRequestAsString, followed only
	 * by CRLF.
	 */
	private String method = "";
	private Properties headers = new Properties();
	private String body = "";

	protected HttpRequest()
	{
	}
	
	protected HttpRequest(String method)
	{
		this.method = method;
	}

	/**
	 * Add a request header.  If the header already exists, then the current value is overwritten.
	 * 
	 * @param name is the name of the header.
	 * @param value is the value of the header.
	 */
	public void addHeader(String name, String value)
	{
		// Null names are ignored. A null value still throws NullPointerException, because
		// Properties rejects null values.
		if (name != null)
			headers.setProperty(name, value);
	}
	
	/**
	 * Remove the header having the specified name.
	 * 
	 * @param name is the name of the header to remove.
	 * 
	 * @return the value of the removed header.  If the name does not match any of the existing
	 * 			headers, then <code>null</code> is returned.
	 */
	public String removeHeader(String name)
	{
		String value = null;
		if (name != null)
			value = (String)headers.remove(name);
		return value;
	}
	
	/**
	 * Get the HTTP method in String format.
	 * 
	 * @return the HTTP method in String format.
	 */
	public String getMethodAsString()
	{
		return method;
	}

	/**
	 * Get all the request headers in String format.
	 * 
	 * @return the request headers in String format.
	 */
	public String getHeadersAsString()
	{
		StringBuffer buffer = new StringBuffer();
		
		// Properties is a hash table, so the headers come out in no fixed order, not in insertion
		// order.
		String[] headerNames = headers.keySet().toArray(new String[headers.size()]);
		for (int i=0; i<headerNames.length; i++)
		{
			// Each header becomes one "name: value" line. The blank line that ends the block is
			// added by getRequestAsString.
			buffer.append(headerNames[i]).append(": ").append((String)headers.get(headerNames[i])).append(HttpClientConsts.CRLF);
		}
		
		return buffer.toString();
	}
	
	/**
	 * Set the body of the request.  If the length of the body is not zero, then two new headers,
	 * <code>Content-Type</code> and <code>Content-Length</code>, are added.  If it is zero, then
	 * the <code>Content-Length</code> header is removed if it exists.
	 * 
	 * @param body is the new body.
	 */
	public void setBodyAsString(String body)
	{
		// Content-Length is the character count, e.g. "a=1&b=2" gives 7.
		if ((body != null) && (body.length() > 0))
		{
			this.body = body;
			addHeader("Content-Type", "application/x-www-form-urlencoded");
			addHeader("Content-Length", Integer.toString(body.length()));
		}
		else
		{
			this.body = "";
			// Only Content-Length is removed here. A Content-Type set by an earlier non-empty body
			// stays.
			removeHeader("Content-Length");
		}
	}
	
	/**
	 * Get the request body in String format.
	 * 
	 * @return the request body in String format.
	 */
	public String getBodyAsString()
	{
		return body;
	}
	
	/**
	 * Get the headers of the request.
	 *  
	 * @return the headers of the request.
	 */
	public Properties getHeaders()
	{
		Properties props = new Properties();
		// Callers get a copy, so changing it does not alter this request.
		props.putAll(headers);
		return props;
	}
	
	/**
	 * Set the headers of the request by the specified headers.  The request body is not modified.
	 * 
	 * @param headers is the new headers.
	 */
	public void setHeaders(Properties headers)
	{
		// This merges rather than replaces: headers missing from the argument are kept, and
		// same-named ones are overwritten.
		if (headers != null)
			this.headers.putAll(headers);
	}
	
	/**
	 * Get the entire request in String format.
	 *  
	 * @return the entire request in String format.
	 */
	public String getRequestAsString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(getMethodAsString()).append(HttpClientConsts.CRLF);
		// The headers already end in CRLF, so this adds the blank line, e.g. "GET /
		// HTTP/1.0\r\nHost: h\r\n\r\n".
		buffer.append(getHeadersAsString()).append(HttpClientConsts.CRLF);
		String body = getBodyAsString();
		if ((body!= null) && (body.length() >  0))
		{
			// The CRLF pair written after the body is not counted in Content-Length.
			buffer.append(getBodyAsString()).append(HttpClientConsts.CRLF);
			buffer.append(HttpClientConsts.CRLF);
		}
		
		return buffer.toString();
	}
	
} // end of HttpRequest
