/*
 * Carries one string, serialized as UTF-8 bytes. Null text serializes to
 * ICtrlMessage.CONSTANT_ZeroByteArray, and null input to fromBytes sets the text back to null.
 */
package com.ibm.es.control.communication.common;

import java.io.UnsupportedEncodingException;

/**<pre>
 *
 * Message carrying a single text value.
 *
 */
public class CtrlMessageText implements ICtrlMessage
{
	private String data;

	public CtrlMessageText() { this.data = null; }
	public CtrlMessageText(String text) { this.data = text; }
	public String getText() { return data; }
	public void setText(String text) { this.data = text; }

	//--------------------------------------
	// ICtrlMessage interface support
	//--------------------------------------
	public byte[] toBytes()
	{
		if (data == null) return ICtrlMessage.CONSTANT_ZeroByteArray;

		try
		{
			return data.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			CtrlException.logStackTrace(e);
		}

		// Reached only when UTF-8 encoding fails, so callers get the same constant array as for
		// null text.
		return ICtrlMessage.CONSTANT_ZeroByteArray;
	}

	public void fromBytes(byte[] textBytes)
	{
		try
		{
			if (textBytes != null)
			{
				data = new String(textBytes, "UTF-8");
			}
			else
			{
				data = null;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * Returns null when no text is set, whereas toBytes substitutes the constant array.
	 */
	public String toString()
		{ return data; }
}
