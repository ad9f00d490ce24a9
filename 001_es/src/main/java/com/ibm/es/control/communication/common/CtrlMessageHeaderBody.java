/*
 * Serializes a name-value header and a text body as UTF-8 text: the header's encoded pairs, then
 * DELIMITER, then the body. fromBytes splits the text at the first DELIMITER.
 */
package com.ibm.es.control.communication.common;

import java.io.UnsupportedEncodingException;

/**<pre>
 *
 * Message made of a name-value header and a text body.
 *
 */
public class CtrlMessageHeaderBody implements ICtrlMessage
{
	private CtrlMessageNameValuePairs header = new CtrlMessageNameValuePairs();
	private String body = "";

	private static final String DELIMITER = "----\n\n";

	public String getBody()
	{
		return body;
	}
	public void setBody(String text)
	{
		body = text;
	}

	public void setHeader(String name, String value)
		{ header.setValue(name, value); }
	public String getHeader(String name)
		{ return header.getValue(name); }

	public CtrlMessageNameValuePairs getHeaders()
		{ return header; }

	//--------------------------------------
	// ICtrlMessage interface support
	//--------------------------------------

	public byte[] toBytes()
	{
		try
		{
			String data = new String(header.toBytes(), "UTF-8") + DELIMITER + body;
			return data.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			CtrlException.logStackTrace(e);
		}

		return null;
	}

	public void fromBytes(byte[] textBytes)
	{
		try
		{
			String data = new String(textBytes, "UTF-8");
			// If DELIMITER is missing, index is -1 and substring throws; the catch only logs it,
			// so header and body stay unchanged.
			int index = data.indexOf(DELIMITER);
			String headerStr = data.substring(0, index);
			// Header pairs are merged into the existing header rather than replacing it.
			header.fromBytes(headerStr.getBytes("UTF-8"));
			// Everything after the first DELIMITER, further delimiters included, becomes the body.
			body = data.substring(index + DELIMITER.length());
		}
		catch (UnsupportedEncodingException e)
		{
			CtrlException.logStackTrace(e);
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	public String toString()
	{
		return new String(toBytes());
	}
}
