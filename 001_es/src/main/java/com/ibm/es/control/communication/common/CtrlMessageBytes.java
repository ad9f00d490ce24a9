/*
 * Carries a byte array through the control messaging as it is: setData, fromBytes and getData pass
 * the array reference itself, with no conversion.
 */
package com.ibm.es.control.communication.common;

/**<pre>
 *
 * Message carrying raw bytes.
 *
 */
public class CtrlMessageBytes implements ICtrlMessage
{
	private byte[] data;

	public CtrlMessageBytes() { this.data = ICtrlMessage.CONSTANT_ZeroByteArray; }
	public CtrlMessageBytes(byte[] data) { this.data = data; }

	public byte[] getData() { return data; }
	public void setData(byte[] data) { this.data = data; }

	//--------------------------------------
	// ICtrlMessage interface support
	//--------------------------------------
	public byte[] toBytes()
	{
		// A null array, which setData or fromBytes may leave, is sent as the empty array, so
		// callers never get null here.
		return (data == null) ? ICtrlMessage.CONSTANT_ZeroByteArray : data;
	}

	public void fromBytes(byte[] bytes)
	{
		data = bytes;
	}

	public String toString()
	{
		if (data == null) return null;
		try
		{
			// Decodes with the interface's CHARSET; the method returns null for a null array or an
			// unsupported charset.
			return new String(data, CHARSET);
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			CtrlException.logStackTrace(e);
			return null;
		}
	}
}
