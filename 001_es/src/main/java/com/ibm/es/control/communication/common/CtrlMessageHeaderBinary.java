/*
 * Packs a name-value header and a raw byte body into one array as two blocks. Each block is a
 * 4-byte big-endian length followed by that many bytes, header first, and fromBytes reads the
 * blocks back in the same order.
 */
package com.ibm.es.control.communication.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Message made of a name-value header and a binary body, each written
 * as a length-prefixed block.
 *
 */
public class CtrlMessageHeaderBinary implements ICtrlMessage
{
	private CtrlMessageNameValuePairs header = new CtrlMessageNameValuePairs();

	private CtrlMessageBytes body = new CtrlMessageBytes();

	public byte[] getBody()
	{
		return body.getData();
	}

	public void setBody(byte[] body)
	{
		this.body.setData(body);
	}

	public void setHeader(String name, String value)
	{
		this.header.setValue(name, value);
	}

	public String getHeader(String name)
	{
		return this.header.getValue(name);
	}

	public CtrlMessageNameValuePairs getHeaders()
	{
		return this.header;
	}


	//--------------------------------------
	// ICtrlMessage interface support
	//--------------------------------------

	public byte[] toBytes()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream ods = new DataOutputStream(baos);
			for (int i = 0; i < 2; i++)
			{
				// A null body is written as length 0. For example, a 5-byte header with a null
				// body gives 4+5+4 = 13 bytes.
				byte[] bs = (i == 0) ? this.header.toBytes() : this.body.getData();
				int l = (bs != null) ? bs.length : 0;
				ods.writeInt(l);
				if (l > 0)
				{
					ods.write(bs);
				}
			}

			return baos.toByteArray();

		}
		catch (IOException e)
		{
			CtrlException.logStackTrace(e);
		}

		return null;
	}

	public void fromBytes(byte[] data)
	{
		try
		{
			DataInputStream ids = new DataInputStream(new ByteArrayInputStream(data));
			for (int i = 0; i < 2; i++)
			{
				int len = ids.readInt();
				// A length larger than the bytes left stops the read; the catch only logs it, so a
				// header already parsed stays applied.
				if (len > ids.available())
				{
					throw new EOFException();
				}
				// A zero-length block leaves that part as it was rather than clearing it.
				if (len > 0)
				{
					//
					// Get the data
					//
					byte[] data_ = new byte[len];

					//
					// Read the entire data
					//
					ids.readFully(data_);

					//
					// Parse the Data
					//
					if (i == 0)
					{
						// Parsed pairs are added to the existing header, and keys not in the data
						// are kept.
						this.header.fromBytes(data_);
					}
					else
					{
						this.body.setData(data_);
					}
				}
			}
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	public String toString()
	{
		// Decodes the serialized bytes, length prefixes included, with the platform default
		// charset.
		return new String(toBytes());
	}
}
