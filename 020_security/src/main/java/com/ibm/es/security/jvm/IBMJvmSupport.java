/*
 * Sends every cipher, key-generator and random-number request to the IBMJCEFIPS provider. The
 * provider is loaded by reflection and registered the first time any of those three methods runs
 * on an instance. Dumps are taken by calling methods of com.ibm.jvm.Dump through reflection, so
 * the class compiles without that class on the class path.
 */
package com.ibm.es.security.jvm;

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
	private final static String CipherProvider = "IBMJCEFIPS"; // FIPS
	private final static String RandomAlgorithm = "IBMSecureRandom";
	
	private volatile boolean providerInserted = false;
	
	/**
	 * Synchronized so that concurrent first calls cannot both insert the provider. Position 1
	 * makes it preferred over the defaults for lookups that name no provider. If loading or
	 * instantiation throws, the flag stays false and the next call tries again.
	 */
	private synchronized void initializeEncryptionProvider() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
		if (!providerInserted) {
			Class<?> providerClass = Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS");
			
			Provider provider = (Provider) providerClass.newInstance(); 
			Security.insertProviderAt(provider, 1);
			
			providerInserted = true;
		}
	}
	
	
	public Cipher getCipherFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, IllegalAccessException, InstantiationException, ClassNotFoundException {
		// Use IBM's FIPS provider
		initializeEncryptionProvider();

		// Naming the provider makes the lookup fail with NoSuchProviderException instead of
		// falling back to another provider.
		return Cipher.getInstance(algorithm, CipherProvider);
	}
	
	public KeyGenerator getKeyGeneratorFor(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException, ClassNotFoundException {
		// Use IBM's FIPS provider
		initializeEncryptionProvider();

		return KeyGenerator.getInstance(algorithm, CipherProvider);
	}
	
	public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException, ClassNotFoundException {
		// Use IBM's FIPS provider
		initializeEncryptionProvider();

		return SecureRandom.getInstance(RandomAlgorithm, CipherProvider);
	}

	public void takeDump(EnumSet<DumpType> dumpTypes) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Force GC so unreferenced objects will not be in heap dump
		System.gc();
		
		Class<?> dumpClass = Class.forName("com.ibm.jvm.Dump");
		Class<?>[] classArgs = null;
		Object[] args = null;	// no arguments
		
		// If we are asked for All, then remove All and add all others
		if (dumpTypes.contains(DumpType.All)) {
			dumpTypes = EnumSet.allOf(DumpType.class);
			dumpTypes.remove(DumpType.All);
		}
		
		// Call the requested dump functions
		for (DumpType type : dumpTypes) {
			// The constant's name is the method name, so HeapDump looks up a no-argument
			// Dump.HeapDump(). Invoking with a null receiver requires that method to be static.
			Method method = dumpClass.getMethod(type.toString(), classArgs);
			if (method != null)
				method.invoke(null, args);
		}
	}

}
