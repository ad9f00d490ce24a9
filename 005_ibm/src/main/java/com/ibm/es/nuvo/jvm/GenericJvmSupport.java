/*
 * Implements JvmSupportInterface through the platform's default provider lookup. The cipher and
 * key generator come from the installed providers in preference order, and the random source uses
 * the SHA1PRNG algorithm. Dumps are not supported.
 */
package com.ibm.es.nuvo.jvm;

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
	private static final String COPYRIGHT = "Copyright Example Corp.";

	private static final String RandomAlgorithm = "SHA1PRNG";

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getCipherFor(java.lang.String)
	 */
	public Cipher getCipherFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException,
			NoSuchPaddingException, IllegalAccessException, InstantiationException
	{
		// No provider is named, so the choice follows the installed provider order. An unknown
		// algorithm throws NoSuchAlgorithmException, and an unsupported padding in a
		// transformation string throws NoSuchPaddingException.
		Cipher cipher = Cipher.getInstance(algorithm);

		return cipher;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getKeyGeneratorFor(java.lang.String)
	 */
	public KeyGenerator getKeyGeneratorFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException,
			IllegalAccessException, InstantiationException
	{
		KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);

		return keyGenerator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getSecureRandom()
	 */
	public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException,
			IllegalAccessException, InstantiationException
	{
		// Returns a new SecureRandom on each call, or throws NoSuchAlgorithmException if no
		// installed provider offers SHA1PRNG.
		SecureRandom secureRandom = SecureRandom.getInstance(RandomAlgorithm);

		return secureRandom;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#takeDump(java.util.EnumSet)
	 */
	public void takeDump(EnumSet<DumpType> dumpTypes) throws ClassNotFoundException, SecurityException,
			NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		// Throws UnsupportedOperationException whatever set is passed, including an empty one.
		throw new UnsupportedOperationException("Heap dump not available on Sun JVM");
	}

}
