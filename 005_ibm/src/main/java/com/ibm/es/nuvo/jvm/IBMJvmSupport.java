/*
 * Implements JvmSupportInterface against one named provider. Before each crypto request it makes
 * sure the provider class, loaded by reflection, is registered, and then it requests the object
 * from that provider by name. takeDump calls static methods, one per requested dump type, on a
 * dump class it finds at runtime. Both reflective lookups throw ClassNotFoundException when the
 * class is absent from the running JVM.
 */
package com.ibm.es.nuvo.jvm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.EnumSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class IBMJvmSupport implements JvmSupportInterface
{
	private static final String COPYRIGHT = "Copyright Example Corp.";

	private static final String CipherProvider = "IBMJCEFIPS";
	private static final String RandomAlgorithm = "IBMSecureRandom";
	
	private volatile boolean providerInserted = false;

	/**
	 * Check if the encryption provider has been inserted. If not, insert it.
	 */
	private synchronized void initializeEncryptionProvider() throws IllegalAccessException,
			InstantiationException, ClassNotFoundException
	{
		if (!providerInserted)
		{
			Class<?> providerClass = Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS");
			Provider provider = (Provider) providerClass.newInstance();
			// Position 1 makes this the most preferred provider for every later lookup in the JVM,
			// including lookups that name no provider. insertProviderAt returns -1 and changes
			// nothing if a provider with the same name is already installed.
			Security.insertProviderAt(provider, 1);
			providerInserted = true;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getCipherFor(java.lang.String)
	 */
	public Cipher getCipherFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException,
			NoSuchPaddingException, IllegalAccessException, InstantiationException, ClassNotFoundException
	{
		// This must run before the lookup, because naming a provider that is not registered throws
		// NoSuchProviderException.
		initializeEncryptionProvider();

		Cipher cipher = Cipher.getInstance(algorithm, CipherProvider);

		return cipher;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getKeyGeneratorFor(java.lang.String)
	 */
	public KeyGenerator getKeyGeneratorFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException,
			IllegalAccessException, InstantiationException, ClassNotFoundException
	{
		initializeEncryptionProvider();

		KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, CipherProvider);

		return keyGenerator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#getSecureRandom()
	 */
	public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException,
			IllegalAccessException, InstantiationException, ClassNotFoundException
	{
		initializeEncryptionProvider();

		SecureRandom secureRandom = SecureRandom.getInstance(RandomAlgorithm, CipherProvider);

		return secureRandom;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.jvm.JvmSupportInterface#takeDump(java.util.EnumSet)
	 */
	public void takeDump(EnumSet<DumpType> dumpTypes) throws ClassNotFoundException, SecurityException,
			NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		System.gc();	//Run the gc before dumping
		Class<?> dumpClass = Class.forName("com.ibm.jvm.Dump");

		Class<?>[] classArgs = null;
		Object[] args = null;

		// All is expanded into a new set of every other constant, so the caller's set is not
		// modified and All itself is never used as a method name.
		if (dumpTypes.contains(DumpType.All))
		{
			dumpTypes = EnumSet.allOf(DumpType.class);
			dumpTypes.remove(DumpType.All);
		}

		for (DumpType type : dumpTypes)
		{
			// The constant's name is taken as the name of a static no-argument method. A null
			// parameter-types array and null args both mean no arguments.
			Method method = dumpClass.getMethod(type.toString(), classArgs);

			if (method != null)
			{
				method.invoke(null, args);
			}
		}
	}

}
