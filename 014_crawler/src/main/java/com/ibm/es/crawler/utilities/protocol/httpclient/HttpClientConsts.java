package com.ibm.es.crawler.utilities.protocol.httpclient;

/**
 * <B>HttpClientConsts</B> is the interface which defines the constants for the <B>HttpClient</B>.
 */
public interface HttpClientConsts
{
	// http or https
	public static final String PROTOCOL_HTTP = "http";
	public static final String PROTOCOL_HTTPS = "https";
	public static final int DEFAULT_HTTP_PORT = 80;
	public static final int DEFAULT_HTTPS_PORT = 443;
	
	/**
	 * Every request line and header line ends with this pair, and a blank CRLF line ends the
	 * header block.
	 */
	public static final String CRLF = "\r\n";
	
	// HTTP message
	public static final String HTTP_VER_10 = "HTTP/1.0";
	public static final String HTTP_VER_11 = "HTTP/1.1";
	
	// Authorization type
	public static final int AUTH_NONE = 0;
	public static final int AUTH_BASIC = 1;

	// Port number range
	public static final int PORT_MAX = 65535;
	public static final int PORT_MIN = 0;
	
	// Default max HTTP redirect follow level
	public static final int DEFAULT_MAX_FOLLOW_LEVEL = 10;


	// Default timeout
	public static final int DEFAULT_TIMEOUT = 20;
	
	// Timeout value range
	public static final int TIMEOUT_MAX = Integer.MAX_VALUE;
	/**
	 * Timeouts below one are out of range. The upper bound is just the largest int.
	 */
	public static final int TIMEOUT_MIN = 1;
	
} // end of HttpClientConsts
