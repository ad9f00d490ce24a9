package com.ibm.es.security.ltpa;

/**
 * The second version of the LTPA token (cookie LtpaToken2): built, signed and encrypted as
 * {@link LTPAToken}, with version 2.
 */
public class LTPAToken2 extends LTPAToken
{
	private static final long serialVersionUID = 1L;

	/**
	 * A new token for the user, valid for expirationTime minutes.
	 */
	public LTPAToken2(String accessID, long expirationTime, byte[] sharedKey, LTPAPrivateKey privateKey,
			LTPAPublicKey publicKey) throws LTPATokenException
	{
		super(accessID, expirationTime, sharedKey, privateKey, publicKey);
	}

	/**
	 * The token of the given (encrypted) bytes.
	 */
	public LTPAToken2(byte[] tokenBytes, byte[] sharedKey, LTPAPrivateKey privateKey, LTPAPublicKey publicKey)
			throws LTPATokenException
	{
		super(tokenBytes, sharedKey, privateKey, publicKey);
	}

	@Override
	public short getVersion()
	{
		return 2;
	}
}
