package com.ibm.es.security.ltpa;

/**
 * Generate a set of LTPA keys.
 * Generates a DES 3 key and the associated public/private keys for asymmetric encryption
 */
public class LTPAKeyGenerator {
	private static LTPAKeyGenerator SELF = null;

	public static LTPAKeyGenerator getInstance(){
		if(SELF==null){
			SELF = new LTPAKeyGenerator();
		}
		return SELF;
	}

	private LTPAKeyGenerator(){
	}

	public LTPAKeySet generateNewKeySet() throws LTPAKeyStoreException {
		LTPAKeySet result = new LTPAKeySet();

		byte privRawKey[][] = new byte[8][];
		byte pubRawKey[][] =new byte[3][];
		LTPADigSignature.generateRSAKeys(pubRawKey,privRawKey);
		LTPAPublicKey pubKey = new LTPAPublicKey(pubRawKey);
		LTPAPrivateKey privKey = new LTPAPrivateKey(privRawKey);
		result.setSharedKey(LTPACrypto.generate3DESKey());
		result.setPublicKey(pubKey);
		result.setPrivateKey(privKey);

		return result;
	}
}
