/*
 * Carries one long value, serialized as its decimal text in UTF-8; for example, 42 becomes the
 * bytes of "42".
 */
package com.ibm.es.control.communication.common;

import java.io.UnsupportedEncodingException;

/**<pre>
 *
 * Message carrying a single long value.
 *
 */
public class CtrlMessageLong implements ICtrlMessage
{
	private long data = 0L;

	public CtrlMessageLong() {}
	public CtrlMessageLong(long data) { this.data = data; }

	public long getLong() { return data; }
	public void setLong(long data) { this.data = data; }

	//--------------------------------------
	// ICtrlMessage interface support
	//--------------------------------------
	public byte[] toBytes()
	{
		try
		{
			return Long.toString(data).getBytes("UTF-8");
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
			// Text that is not a valid long, or null input, is logged and the previous value is
			// kept.
			data = Long.parseLong(new String(textBytes, "UTF-8"));
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	public String toString()
	{
		return String.valueOf(data);
	}
}
