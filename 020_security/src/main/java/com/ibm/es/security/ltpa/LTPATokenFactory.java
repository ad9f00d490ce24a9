/*
 * Creates new tokens and validates received token bytes, using an expiration limit and three keys
 * that initialize reads from a configuration map and that must be set first. The public methods do
 * the checks, then build tokens through two protected hooks that subclasses override to choose the
 * token class.
 */
package com.ibm.es.security.ltpa;

import java.util.Map;

public class LTPATokenFactory implements TokenFactory {

	protected Long			expirationLimit	= null;
	protected byte[]			sharedKey		= null;
	protected LTPAPublicKey		publicKey		= null;
	protected LTPAPrivateKey	privateKey		= null;

	/**
	 * A missing key leaves its field null. A value of the wrong type throws ClassCastException,
	 * which is printed; fields assigned before it keep their values.
	 */
	public void initialize (Map tokenFactoryMap) {
		try {
			this.expirationLimit = (Long)tokenFactoryMap.get(TokenConstants.MAPKEY_EXPIRATION);
			this.sharedKey = (byte[])tokenFactoryMap.get(TokenConstants.MAPKEY_SHAREDKEY);
			this.publicKey = (LTPAPublicKey)tokenFactoryMap.get(TokenConstants.MAPKEY_PUBLICKEY);
			this.privateKey = (LTPAPrivateKey)tokenFactoryMap.get(TokenConstants.MAPKEY_PRIVATEKEY);
		}
		catch (Exception e){
			e.printStackTrace();
		}                                       
	}

	public Token validateTokenBytes(byte[] _token_data) throws LTPATokenException {
		Token token = null;

		// The expiration limit is not needed for validation, so it is not checked here.
		if (this.sharedKey == null || this.publicKey == null||this.privateKey == null) {
			throw new LTPATokenException("Token factory not properly initialized.");
		}
		token = createTokenFromByte(_token_data, this.sharedKey, this.privateKey, this.publicKey);

		// With LTPAToken, an expired token already threw TokenExpiredException inside isValid, so
		// this branch means the signature failed.
		if (!token.isValid()) {
			throw new LTPATokenException("Token was invalid.");
		}
		return token;
	}

	public Token createToken(Map tokenMap) throws Exception {

		String userUniqueId = (String)tokenMap.get(TokenConstants.MAPKEY_UNIQUEID);
		
		if (userUniqueId == null || userUniqueId.length() == 0)
			throw new Exception ("UniqueID is null.");

		// expirationLimit is in minutes, and unboxing it throws NullPointerException if initialize
		// never supplied it.
		return createToken (userUniqueId, this.expirationLimit.longValue(), this.sharedKey, this.privateKey, this.publicKey);
	}

	protected Token createToken(String uniqueId, long expLimit, byte[] sdKey, LTPAPrivateKey privKey, LTPAPublicKey pubKey)
	throws LTPATokenException {
		return new LTPAToken (uniqueId, expLimit, sdKey, privKey, pubKey);
	}

	protected Token createTokenFromByte(byte[] tokenData, byte[] sdKey,
			LTPAPrivateKey privKey, LTPAPublicKey pubKey) throws LTPATokenException {
		return new LTPAToken (tokenData, sdKey, privKey, pubKey);
	}

}
