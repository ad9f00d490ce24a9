/*
 * Keeps the base factory's initialize, validation and creation flow but overrides both
 * construction hooks to build LTPAToken2 objects from the same arguments.
 */
package com.ibm.es.security.ltpa;

public class LTPAToken2Factory extends LTPATokenFactory implements
		TokenFactory {

	protected Token createToken(String uniqueId, long expLimit, byte[] sdKey,
			LTPAPrivateKey privKey, LTPAPublicKey pubKey)
	throws LTPATokenException {
		return new LTPAToken2(uniqueId, expLimit, sdKey, privKey, pubKey);
	}

	protected Token createTokenFromByte(byte[] tokenData, byte[] sdKey,
			LTPAPrivateKey privKey, LTPAPublicKey pubKey) throws LTPATokenException {
		return new LTPAToken2(tokenData, sdKey, privKey, pubKey);
	}

}
