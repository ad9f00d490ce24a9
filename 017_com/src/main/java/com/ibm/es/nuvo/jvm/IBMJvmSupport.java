/*
 * Routes cipher, key generator and secure random requests to one named provider that it registers
 * with the JVM on first use. It takes heap dumps through a JVM-specific class found by reflection.
 * Each crypto method first calls initializeEncryptionProvider and then requests the engine from
 * CipherProvider by name. The provider class must therefore be on the class path, or every crypto
 * call fails with ClassNotFoundException.
 */
package com.ibm.es.nuvo.jvm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * JVM support using the FIPS JCE provider and the vendor heap dump facility.
 */
public class IBMJvmSupport implements JvmSupportInterface {
    
    private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";
    
    /**
     * Named explicitly in each getInstance call, so the lookup fails rather than falling back to
     * another provider when this one is not registered.
     */
    private static final String CipherProvider = "IBMJCEFIPS";
    private static final String RandomAlgorithm = "IBMSecureRandom";
    
    /**
     * Guards the one-time provider registration performed in initializeEncryptionProvider.
     */
    private volatile boolean providerInserted = false;
    
    /**
     * Synchronized so that concurrent first calls register the provider only once; if
     * instantiation throws, the flag stays false and the next call tries again.
     */
    synchronized private void initializeEncryptionProvider() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        if (!providerInserted) {
            // Position 1 places the provider first in the JVM-wide preference order, which also
            // affects lookups elsewhere in the process that name no provider.
            Security.insertProviderAt((Provider)(Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS").newInstance()), 1);
            providerInserted = true;
        }
    }
    
    @Override
    public Cipher getCipherFor(final String transformation) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        initializeEncryptionProvider();
        return Cipher.getInstance(transformation, CipherProvider);
    }
    
    @Override
    public KeyGenerator getKeyGeneratorFor(final String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        initializeEncryptionProvider();
        return KeyGenerator.getInstance(algorithm, CipherProvider);
    }

    @Override
    public SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        initializeEncryptionProvider();
        return SecureRandom.getInstance(RandomAlgorithm, CipherProvider);
    }

    @Override
    public void takeHeapDump() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // System.gc is only a request, so the dump may still include objects that are no longer
        // reachable.
        System.gc();
        // The dump class is loaded by name, so this class can load on JVMs without it; on those
        // JVMs this line throws ClassNotFoundException.
        Class dump = Class.forName("com.ibm.jvm.Dump");
        Method heapDump = dump.getMethod("HeapDump");
        // The null target invokes HeapDump as a static method.
        heapDump.invoke(null);
    }

}
