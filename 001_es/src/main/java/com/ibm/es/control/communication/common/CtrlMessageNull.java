/*
 * Empty message: serializes to null, ignores any input to fromBytes, and MESSAGE_NULL is a shared
 * instance.
 */
package com.ibm.es.control.communication.common;

/**<pre>
 *
 * Message without content.
 *
 */
public class CtrlMessageNull implements ICtrlMessage
{
	public byte[] toBytes()
	{
		return null;
	}

	public void fromBytes(byte[] textBytes) {}

	public String toString()
	{
		return "null";
	}

	public static CtrlMessageNull MESSAGE_NULL = new CtrlMessageNull();
}
