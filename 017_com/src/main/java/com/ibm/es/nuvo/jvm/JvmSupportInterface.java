package com.ibm.es.nuvo.jvm;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Provides methods for JVM specific features.
 *
 */
public interface JvmSupportInterface {

    /**
     * Takes a heap dump.
     * 
     * @throws Exception
     */
    void takeHeapDump() throws Exception;
    
    /**
     * Returns a Cipher object for the specified algorithm description.
     * 
     * @param transformation The description of the cipher in the standard java algorithm format.
     * @return A cipher object for use in encryption operations.
     * @throws Exception
     */
    Cipher getCipherFor(String transformation) throws Exception;
    
    /**
     * Returns a key generator for the specified algorithm.
     * 
     * @param algorithm specify the symmetric cipher algorithm that the generated keys will be used for. "AES" will result in an AES key.
     * @return A key generator instance for use in encryption operations.
     * @throws Exception
     */
    KeyGenerator getKeyGeneratorFor(String algorithm) throws Exception;
    
    /**
     * A strong random number generator.
     * 
     * @return A strong random number generator.
     * @throws Exception
     */
    SecureRandom getSecureRandom() throws Exception;
}
