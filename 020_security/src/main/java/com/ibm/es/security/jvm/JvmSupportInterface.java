/*
 * Declares the JVM-specific operations: obtaining crypto objects and triggering diagnostic dumps.
 * Throws clauses are broad so implementations can report any lookup failure.
 */
package com.ibm.es.security.jvm;

import java.security.SecureRandom;
import java.util.EnumSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public interface JvmSupportInterface
{
	// Valid types of available dumps
	public enum DumpType {HeapDump, JavaDump, SystemDump, All};
	public void takeDump(EnumSet<DumpType> dumpTypes) throws Exception;
	
	public Cipher getCipherFor(String algorithm) throws Exception;
	public KeyGenerator getKeyGeneratorFor(String algorithm) throws Exception;
	public SecureRandom getSecureRandom() throws Exception;
}
