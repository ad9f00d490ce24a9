/*
 * Supplies ciphers, key generators and a secure random generator from the providers the JVM has
 * installed by default, and refuses heap dumps. Each call returns a new engine object from the
 * standard getInstance factories, and no state is kept between calls.
 */
package com.ibm.es.nuvo.jvm;

import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * JVM support for all other JVMs.  Uses the default security providers.
 */
public class GenericJvmSupport implements JvmSupportInterface {
    private final static String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
    
    /**
     * Fixed algorithm name for getSecureRandom; if no installed provider offers it,
     * NoSuchAlgorithmException is thrown.
     */
    private static final String RandomAlgorithm = "SHA1PRNG";
    
    public Cipher getCipherFor(final String transformation) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, IllegalAccessException, InstantiationException {
        // No provider is named, so the JVM's provider preference order decides which
        // implementation is returned.
        return Cipher.getInstance(transformation);
    }
    
    @Override
    public KeyGenerator getKeyGeneratorFor(final String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException {
        return KeyGenerator.getInstance(algorithm);
    }

    @Override
    public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException {
        return SecureRandom.getInstance(RandomAlgorithm);
    }

    @Override
    public void takeHeapDump() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // Callers must handle this unchecked exception, because no other dump mechanism is tried.
        throw new UnsupportedOperationException("Heap dump not available on Sun JVM");
    }

}
