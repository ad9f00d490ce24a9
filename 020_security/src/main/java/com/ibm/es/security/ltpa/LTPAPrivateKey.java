package com.ibm.es.security.ltpa;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.PrivateKey;

/**
 * Storage of the LTPA private key: the RSA components modulus, public exponent, private
 * exponent, primes p and q, the two CRT exponents and the CRT coefficient (8 byte arrays, big
 * endian). Encoded form: each component as a 4-byte length and its bytes.
 */
public final class LTPAPrivateKey implements PrivateKey
{
	private static final long serialVersionUID = 1L;

	static final int COMPONENTS = 8;

	private byte[][] rawKey;
	private byte[] encodedKey;

	public LTPAPrivateKey(byte[][] key)
	{
		this.rawKey = key;
		this.encodedKey = encode(key);
	}

	public LTPAPrivateKey(byte[] encodedKey)
	{
		this.encodedKey = encodedKey.clone();
		this.rawKey = decode(encodedKey);
	}

	private static byte[] encode(byte[][] key)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < COMPONENTS; i++)
			{
				out.writeInt(key[i].length);
				out.write(key[i]);
			}
			out.flush();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static byte[][] decode(byte[] encoded)
	{
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded));
			byte[][] key = new byte[COMPONENTS][];
			for (int i = 0; i < COMPONENTS; i++)
			{
				key[i] = new byte[in.readInt()];
				in.readFully(key[i]);
			}
			return key;
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Not an encoded LTPA private key", e);
		}
	}

	public String getAlgorithm()
	{
		return "RSA/SHA-1";
	}

	public byte[] getEncoded()
	{
		return encodedKey.clone();
	}

	public String getFormat()
	{
		return "LTPAFormat";
	}

	byte[][] getRawKey()
	{
		return rawKey.clone();
	}
}
