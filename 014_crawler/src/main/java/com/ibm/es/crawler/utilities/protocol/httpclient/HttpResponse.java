package com.ibm.es.crawler.utilities.protocol.httpclient;

import com.ibm.es.crawler.utilities.protocol.httpclient.exception.InvalidHeaderException;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * The content is stored in a byte array and you should not convert it to a String  as it may
 * contain binary data, such as jpeg.
 * 
 * The header is translated using ISO-8859-1 (by default). The characters between 0x00 and 0xFF
 * are strictly allowed as [CRLF] and [SP] and MSB = 0 in HTTP headers. 
 */
public class HttpResponse
{
	public static final String DEFAULT_HEADER_CHARSET = "ISO-8859-1";
	private int status = 0;
	private Properties headers = new Properties();
	private String charset = DEFAULT_HEADER_CHARSET;
	private byte[] headerBytes = new byte[0];
	private byte[] contentBytes = new byte[0];

	protected HttpResponse()
	{
	}
	
	/**
	 * The raw bytes are kept for getHeadersAsString, and the status and headers are parsed once
	 * here.
	 */
	public HttpResponse(byte[] headerBytes)
		throws InvalidHeaderException
	{
		this.headerBytes = headerBytes;
		charset = DEFAULT_HEADER_CHARSET;
		parseHTTPHeaderBytes(headerBytes, charset);
	}
	
	public HttpResponse(byte[] headerBytes, String charset)
		throws InvalidHeaderException
	{
		this.headerBytes = headerBytes;
		this.charset = charset;
		parseHTTPHeaderBytes(headerBytes, charset);
	}
	
	public void parseHTTPHeaderBytes(byte[] headerBytes, String charset)
		throws InvalidHeaderException
	{
		int start = 0;
		// The status line runs to the first LF. Input with no LF at all is rejected.
		int end = nextNewline(headerBytes, start);
		if (end < 0)
			throw new InvalidHeaderException();
		try
		{
			status = extractHTTPReturnCode(new String(headerBytes, 0, end, charset));
			headers = new Properties();
			start = end;
			// Each line spans from just after the previous LF to the next one and may keep a
			// trailing CR. A gap of 1 (bare LF) or 2 (CR LF) is the blank line.
			while ((end = nextNewline(headerBytes, start+1)) >= 0)
			{
				// an empty line ends the header block
				if (end-start <= 2)
					return;
				
				addToHeaders(headers, new String(headerBytes, start+1, end-(start+1), charset));
				start = end;
			}
			// Running out of bytes before a blank line means the header block is incomplete.
			throw new InvalidHeaderException();
		}
		catch (UnsupportedEncodingException e)
		{
			// An unknown charset name is reported as an invalid header.
			throw new InvalidHeaderException();
		}
	}
	
	protected int nextNewline(byte[] src, int start)
	{
		if (src == null)
			return -1;
		for (int i=start; i<src.length; i++)
		{
			if (src[i] == '\n')
				return i;
		}
		return -1;
	}
	
	protected int extractHTTPReturnCode(String statusLine)
	{
		int code = 0;
		if (statusLine != null)
		{
			// "HTTP/1.1 200 OK" splits to ["HTTP/1.1","200","OK"] and gives 200. A missing or
			// non-numeric code yields 0.
			String[] items = statusLine.trim().split("[ ]+", -1);
			try
			{
				if ((items != null) && (items.length >= 2))
					code = Integer.parseInt(items[1]);
			}
			catch (NumberFormatException e)
			{
				code = 0;
			}
		}
		return code;
	}
	
	protected void addToHeaders(Properties headers, String header)
	{
		String[] items = header.trim().split(":", 2);
		if (items.length < 2)
			return;
		// Names are stored lowercased. A repeated name keeps only its last value.
		headers.setProperty(items[0].trim().toLowerCase(), items[1].trim());
	}
	
	public Properties getHeaders()
	{
		Properties props = new Properties();
		props.putAll(headers);
		return props;
	}

	public int getStatus()
	{
		return status;
	}

	public void setContent(byte[] content)
	{
		// The array is stored by reference, and getContent returns that same array.
		contentBytes = content;
	}

	public byte[] getContent()
	{
		return contentBytes;
	}
	
	public String getContentAsString(String charset)
		throws UnsupportedEncodingException
	{
		return new String(contentBytes, charset);
	}

	public int getContentLength()
	{
		int contentLength = 0;
		if (contentBytes != null)
			contentLength = contentBytes.length;
		return contentLength;
	}

	/** All header names are treated as case-insensitive */
	public String getHeaderValue(String name)
	{
		// Matches the lowercased keys from addToHeaders. A null name throws NullPointerException.
		return headers.getProperty(name.toLowerCase());
	}

	public String getHeadersAsString()
		throws UnsupportedEncodingException
	{
		return new String(headerBytes, charset);
	}

	public String getHeadersAsString(String charset)
		throws UnsupportedEncodingException
	{
		return new String(headerBytes, charset);
	}
	
} // end of HttpResponse
