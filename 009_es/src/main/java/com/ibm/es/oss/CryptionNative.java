/*
 * Declares native encrypt and decrypt entry points. Each takes a source buffer and length, an
 * output buffer, and a one-element array for the output length.
 */
package com.ibm.es.oss;

public class CryptionNative {
    static {
        // This runs once at class initialization; if the library cannot load, the class fails to
        // initialize and no native method can be used.
        System.loadLibrary("ffq.cryptionjni");
    }
    
    /**
     * Specify the native/JNI used signature of this method
     */ 
    public native int encry( byte[] src_bytes, int src_len, byte[] dest_bytes, int[] dest_len );
    public native int decry( byte[] src_bytes, int src_len, byte[] dest_bytes, int[] dest_len );
    public native int ESEncrypt( byte[] src_bytes, int src_len, byte[] dest_bytes, int[] dest_len, byte[] key_bytes, int key_len );
    public native int ESDecrypt( byte[] src_bytes, int src_len, byte[] dest_bytes, int[] dest_len, byte[] key_bytes, int key_len );

}
