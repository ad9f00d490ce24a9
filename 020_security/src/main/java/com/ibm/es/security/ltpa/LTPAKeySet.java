package com.ibm.es.security.ltpa;

/**
 * One generation of LTPA keys: the shared (3DES) key that encrypts tokens and the RSA key pair
 * that signs them.
 */
public class LTPAKeySet
{
	private byte[] sharedKey;
	private LTPAPublicKey publicKey;
	private LTPAPrivateKey privateKey;

	public byte[] getSharedKey()
	{
		return sharedKey;
	}

	public void setSharedKey(byte[] sharedKey)
	{
		this.sharedKey = sharedKey;
	}

	public LTPAPublicKey getPublicKey()
	{
		return publicKey;
	}

	public void setPublicKey(LTPAPublicKey publicKey)
	{
		this.publicKey = publicKey;
	}

	public LTPAPrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public void setPrivateKey(LTPAPrivateKey privateKey)
	{
		this.privateKey = privateKey;
	}
}
