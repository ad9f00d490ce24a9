package com.ibm.es.nuvo.jvm;

import java.security.SecureRandom;
import java.util.EnumSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Gives callers cipher, key generator, secure random and dump access suited to the running JVM.
 * Instances come from JvmSupportManager.
 */
public interface JvmSupportInterface
{
	/**
	 * Constant names double as method names on com.ibm.jvm.Dump in IBMJvmSupport, so they must
	 * match those names exactly.
	 */
	public enum DumpType
	{
		/**
		 * All is shorthand only. IBMJvmSupport replaces it with the other three, and
		 * GenericJvmSupport rejects every request.
		 */
		HeapDump, JavaDump, SystemDump, All
	};

	/**
	 * Takes a dump based upon dump type.  Types are listed above.
	 * 
	 * @param dumpTypes - A set of dump types
	 * @throws Exception
	 */
	public abstract void takeDump(EnumSet<DumpType> dumpTypes) throws Exception;

	/**
	 * Gets an instance of the cipher for a piece of the infrastructure.  Provides a runtime method to get the appropriate 
	 * Cipher implementation depending on the JVM and platform.
	 * 
	 * @param algorithm - The algorithm to use in creating the cipher
	 * 
	 * @return An instantiated cipher from the appropriate provider 
	 * @throws Exception
	 */
	public abstract Cipher getCipherFor(String algorithm) throws Exception;

	/**
	 * Gets an instance of the key generator for a piece of the infrastructure.  Provides a runtime method to get the appropriate 
	 * KeyGenerator implementation depending on the JVM and platform.
	 * 
	 * @param algorithm - The algorithm to use in creating the key generator
	 * 
	 * @return An instantiated key generator from the appropriate provider 
	 * @throws Exception
	 */
	public abstract KeyGenerator getKeyGeneratorFor(String algorithm) throws Exception;

	/**
	 * Gets an instance of the secure random for a piece of the infrastructure.  Provides a runtime method to get the appropriate 
	 * SecureRandom implementation depending on the JVM and platform.
	 * 
	 * @return An instantiated secure random source from the appropriate provider 
	 * @throws Exception
	 */
	public abstract SecureRandom getSecureRandom() throws Exception;

}
