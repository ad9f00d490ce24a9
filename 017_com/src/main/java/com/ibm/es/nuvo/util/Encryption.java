package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.jvm.JvmSupportManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility methods to handle encrypting/decrypting data strings (like passwords).
 * 
 * You should always use a key to call encrypt/decrypt.
 * 
 * This class has an attribute which is a default key.
 * 
 * The default key is set by the application framework environment during initialization.
 * It will be set by calling loadDefaultKey(String filePath) if the key file exists, or creating the file if it does not exist.
 * 
 * If you don't have any specific reason to do otherwise, you should use the default key.
 * 
 */

public class Encryption {
	private static final String copyright =
        "IBM Confidential OCO Source Materials 5724-R21 \u00A9 Copyright IBM Corp.  2006, 2007.   " + "All Rights Reserved. The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been deposited with the "
            + "U.S. Copyright Office.";

    private static final String CipherAlgorithm = "AES";
    
    //encryption key used unless a key is passed explicitly.
    private static Key defaultKey = null;

    /**
     * 
     * Encrypts a string of data and returns a base64 string.
     * 
     * @param data
     * 
     * @return The base 64 encoded encrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * 
     */
    public static String encrypt(String data) throws com.ibm.es.nuvo.common.ExtendedException {
    	if(defaultKey == null) {
    		throw new RuntimeException("Programming error: the default key was not set for " +
    				"encryption/decryption routines");
    	}
    	
        return encrypt(data, defaultKey);
    }
    
    /**
     * 
     * Encrypts a string of data and returns a base64 string.
     * 
     * @param data
     * 
     * @return The base 64 encoded encrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static String encrypt(String data, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        byte[] encryptedBinaryString = encryptToBytes(data, key);
        return Base64.encode(encryptedBinaryString);
    }
    
    /**
     * Encrypts a string of data and returns the encrypted data as an array of bytes.
     * 
     * Use the call encrypt(String) to get a base64 string.
     * 
     * @param data the string to be encrypted
     * 
     * @return the encrypted data as a byte array.
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * 
     */
    public static byte[] encryptToBytes(String data) throws com.ibm.es.nuvo.common.ExtendedException {
    	return encryptToBytes(data, defaultKey);
    }

    /**
     * Encrypts a string of data and returns the encrypted data as an array of bytes.
     * 
     * Use the call encrypt(String, Key) to get a base64 string.
     * 
     * @param data the string to be encrypted
     * 
     * @return the encrypted data as a byte array.
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException
     * 
     */
    public static byte[] encryptToBytes(String data, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        byte[] encryptedData = null;

        try {
            // Convert the data to a byte array
            byte dataBytes[] = data.getBytes("UTF-8");

            // encrypt the bytes with the key
            encryptedData = encrypt(dataBytes, key);
        }
        catch (UnsupportedEncodingException eObject) {
            Message oMessage = new Message("G0098E.ERROR_ENCRYPTING_DATA"); //$NON-NLS-1$
            com.ibm.es.nuvo.common.ExtendedException ee = new com.ibm.es.nuvo.common.ExtendedException(oMessage, eObject);
            throw ee;
        }
        return encryptedData;
    }

    /**
     * Encrypts a byte array of data.
     * If you have an input string of data, use encrypt(String).
     * 
     * @param dataBytes the byte array containing the data to be encrypted
     * 
     * @return a byte array containing the encrypted data
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static byte[] encrypt(byte[] dataBytes) throws com.ibm.es.nuvo.common.ExtendedException {
    	return encrypt(dataBytes, defaultKey);
    }

    /**
     * Encrypts a byte array of data.
     * If you have an input string of data, use encrypt(String).
     * 
     * @param dataBytes the byte array containing the data to be encrypted
     * 
     * @return a byte array containing the encrypted data
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static byte[] encrypt(byte[] dataBytes, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        if (key == null) {
            throw new RuntimeException("Error trying to encrypt data with no key set.  You need " +
            		"to set the default key, or pass a key.");
        }
        
        byte[] encryptedData = null;

        try {
            // the Cipher object is obtained through the JVM support layer.
            Cipher cipher = JvmSupportManager.getJvmSupportInterface().getCipherFor(CipherAlgorithm);  //$NON-NLS-1$
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedData = cipher.doFinal(dataBytes);
        }
        catch (Exception e) {
            Message oMessage = new Message("G0098E.ERROR_ENCRYPTING_DATA"); //$NON-NLS-1$
            com.ibm.es.nuvo.common.ExtendedException ee = new com.ibm.es.nuvo.common.ExtendedException(oMessage, e);
            throw ee;
        }

        return encryptedData;
    }

    /**
     * Decrypts a base64 string of data.
     * 
     * @param data the base64 encoded, encrypted data, as a String
     * 
     * @return the decrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static String decrypt(String data) throws com.ibm.es.nuvo.common.ExtendedException {
    	return decrypt(data, defaultKey);
    }
    
    /**
     * Decrypts a base64 string of data.
     * 
     * @param data the base64 encoded, encrypted data, as a String
     * @param key 
     * 
     * @return the decrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static String decrypt(String data, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        String decryptedData = null;

        // Convert the data to a char array
        char chars[] = new char[data.length()];
        data.getChars(0, data.length(), chars, 0);

        // Base64 decode the encrypted data
        byte[] encryptedBytes = Base64.decode(chars, chars.length);
        
        decryptedData = decryptFromBytes(encryptedBytes, key);

        return decryptedData;
    }

    /**
     * Decrypts a byte array of encrypted data.  Use decrypt(String) if
     * possible.
     * 
     * @param encryptedData the byte array containing the encrypted data to be decrypted
     * 
     * @return The decrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static String decryptFromBytes(byte[] encryptedData) throws com.ibm.es.nuvo.common.ExtendedException {
    	return decryptFromBytes(encryptedData, defaultKey);
    }

    /**
     * Decrypts a byte array of encrypted data.  Use decrypt(String, Key) if
     * possible.
     * 
     * @param encryptedData the byte array containing the encrypted data to be decrypted
     * @param key
     * 
     * @return The decrypted string
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static String decryptFromBytes(byte[] encryptedData, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        byte[] decryptedData = decrypt(encryptedData, key);

        String decryptedString = null;

        try {
            // Convert the decrypted bytes to a String
            decryptedString = new String(decryptedData, "UTF-8");
        }
        catch (UnsupportedEncodingException eObject) {
            Message oMessage = new Message("G0099E.ERROR_DECRYPTING_DATA"); //$NON-NLS-1$
            com.ibm.es.nuvo.common.ExtendedException ee = new com.ibm.es.nuvo.common.ExtendedException(oMessage, eObject);
            throw ee;
        }

        return decryptedString;
    }

    /**
     * Decrypts a byte array of encrypted data, returns decrypted byte array.
     * 
     * @param encryptedData the encrypted data, as a byte-array
     * 
     * @return the decrypted data, as a byte-array
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static byte[] decrypt(byte[] encryptedData) throws com.ibm.es.nuvo.common.ExtendedException {
    	return decrypt(encryptedData, defaultKey);
    }
    
    /**
     * Decrypts a byte array of encrypted data, returns decrypted byte array.
     * 
     * @param encryptedData the encrypted data, as a byte-array
     * 
     * @return the decrypted data, as a byte-array
     * 
     * @throws com.ibm.es.nuvo.common.ExtendedException 
     * 
     */
    public static byte[] decrypt(byte[] encryptedData, Key key) throws com.ibm.es.nuvo.common.ExtendedException {
        if (key == null) {
            throw new RuntimeException("Error trying to decrypt data with no key set.  You need " +
            		"to set the default key, or pass a key.");
        }

        byte[] decryptedData = null;

        try {
            Cipher cipher = JvmSupportManager.getJvmSupportInterface().getCipherFor(CipherAlgorithm);

            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedData = cipher.doFinal(encryptedData);
        }
        catch (Exception e) {
            Message oMessage = new Message("G0099E.ERROR_DECRYPTING_DATA"); //$NON-NLS-1$
            com.ibm.es.nuvo.common.ExtendedException ee = new com.ibm.es.nuvo.common.ExtendedException(oMessage, e);
            throw ee;
        }
        return decryptedData;
    }

    /**
     * 
     * @param filePath the file to store the private key.
     * 
     * @throws Exception if there was a data problem with the key
     * @throws IOException if there was an I/O error reading the file
     * 
     * Load the default key from the keyfile.  If the keyfile does not exist, then generate
     * a new key, assign it to be the key for this set of classes, and store it to the keyfile.
     * 
     * This should be done ONCE, when the application is initialized!
     *
     */
    public static void loadDefaultKey(String filePath) throws IOException, Exception {
    	File keyFile = new File(filePath);
    	
    	if(keyFile.exists()) {
    		defaultKey = readKeyFromFile(filePath); 
    	} else {
    		Key key = generateKey(null);
    		writeKeyToFile(filePath, key);
    		defaultKey = key;
    	}
    }
    
    /** 
     * 
     * @param filePath The file holding the base64-encoded password encryption key
     * @return a secret key
     * @throws IOException If there was an I/O error reading the file
     * @throws InvalidArgumentException If the file does not contain a valid key
     * 
     * Read a secret key file.  The file must contain the base64-encoded string
     * key.
     * 
     */
    public static Key readKeyFromFile(String filePath) throws IOException, InvalidArgumentException {
        Key key = null;
        InputStream ins = null;

        try {
            ins = new FileInputStream(filePath);
            key = readKeyFromStream(ins);
        }
        finally {
            if (ins != null) {
                try {
                    ins.close();
                }
                catch (Exception ignore) {
                }
            }
        }
        return key;
    }
    
    /**
     * 
     * @param inputStream The input stream holding the base64-encoded password encryption key
     * @return a secret key
     * @throws IOException If there was an I/O error reading the file
     * @throws InvalidArgumentException If the file does not contain a valid key
     * 
     * Read a secret key file.  The file must contain the base64-encoded string
     * key.
     * 
     */
    public static SecretKeySpec readKeyFromStream(InputStream inputStream) throws IOException, InvalidArgumentException {
        // Read the encryption key
        byte[] keyBuffer = FileUtils.readStream(inputStream);
        String keyString = new String(keyBuffer, 0, keyBuffer.length, "UTF-8");

        return readKeyFromString(keyString);
    }

    // Reads a generated Secret Key from a base 64 encoded string.
    // You should have used writeKeyToString generate the string. Using a different
    // string could result in an invalid key.
    public static SecretKeySpec readKeyFromString(String base64EncodedKey) throws InvalidArgumentException {

        // initialize the key
        char keyChars[] = new char[base64EncodedKey.length()];
        base64EncodedKey.getChars(0, base64EncodedKey.length(), keyChars, 0);

        // Base64 decode the key
        byte keyBytes[] = Base64.decode(keyChars, keyChars.length);

        return new SecretKeySpec(keyBytes, CipherAlgorithm);
    }
    
    public static String readKeyAsStringFromFile(String keyfile) throws IOException {
        InputStream ins = null;
        String base64String = null;

        try {
            ins = new FileInputStream(keyfile);

            // Read the key file
        	byte[] keyBuffer = FileUtils.readStream(ins);
        	base64String = new String(keyBuffer, 0, keyBuffer.length, "UTF-8");
        }
        finally {
            if (ins != null) {
                try {
                    ins.close();
                }
                catch (Exception ignore) {
                }
            }
        }
        return base64String;
    }
    
    public static SecretKey generateKey(String keySeedString) throws Exception {
        KeyGenerator keyGenerator = null;

        // initialize the key generator
        keyGenerator = JvmSupportManager.getJvmSupportInterface().getKeyGeneratorFor(CipherAlgorithm);

        SecureRandom random = JvmSupportManager.getJvmSupportInterface().getSecureRandom();

        if (keySeedString != null && keySeedString.length() > 0) {
            random.setSeed(keySeedString.getBytes());
        }

        keyGenerator.init(128, random);

        // generate the key
        return keyGenerator.generateKey();
    }

    public static void writeKeyToFile(String keyFileName, Key key) throws IOException {
        OutputStream os = null;

        try {
            File keyFile = new File(keyFileName);
            os = new FileOutputStream(keyFile);
            writeKeyToStream(os, key);
        }
        finally {
            // Close the file
            if (os != null) {
                try {
                    os.close();
                }
                catch (Throwable ignore) {
                }
            }
        }
    }

    public static void writeKeyToStream(OutputStream os, Key key) throws IOException {
        String base64EncodedKey = writeKeyToString(key);

        //Write out the base64 encoded key to the stream
        os.write(base64EncodedKey.getBytes("UTF-8"));
    }

    public static String writeKeyToString(Key key) {
        // Base64 encode the key
        byte keyBytes[] = key.getEncoded();
        return Base64.encode(keyBytes);
    }


    /**
     * 
     * Initialize the default key to be a fixed, non-random key.  This must only be used in JUnit testing
     * environments.
     * 
     * If you use this in an application it certainly is not secure.
     */
    public static void loadDefaultKeyForJUnitEnvironment() {
    	defaultKey = new SecretKeySpec(JUnitByteKey, CipherAlgorithm);
    }
    
    private static final byte JUnitByteKey[] = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
}
