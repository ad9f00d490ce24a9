/*
 * Hands out ciphers, key generators and secure random sources from whichever providers the running
 * JVM registers by default, and refuses every dump request. JvmSupportManager falls back to it
 * when the java.vendor property does not contain IBM.
 */
package com.ibm.es.security.jvm;

import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.EnumSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class GenericJvmSupport implements JvmSupportInterface
{
	/**
	 * SHA1PRNG is a standard JCA algorithm name, so the lookup fails with NoSuchAlgorithmException
	 * only if no installed provider offers it.
	 */
	private final static String RandomAlgorithm = "SHA1PRNG";

	public Cipher getCipherFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, IllegalAccessException, InstantiationException {
		// Use default provider
		return Cipher.getInstance(algorithm);
	}
	
	public KeyGenerator getKeyGeneratorFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException {
		// Use default provider
		return KeyGenerator.getInstance(algorithm);
	}
	
	public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException {
		// Use default provider
		return SecureRandom.getInstance(RandomAlgorithm);
	}

	/**
	 * Always throws UnsupportedOperationException, for any set including an empty one, so callers
	 * must be ready to catch it.
	 */
	public void takeDump(EnumSet<DumpType> dumpTypes) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Not available
		throw new UnsupportedOperationException("Heap dump not available on Sun JVM");
	}

}
