/*
 * Derives a 24-byte key from a password by SHA hashing and passes it to LTPACrypto to encrypt and
 * decrypt keys.
 */
package com.ibm.es.security.ltpa;

import com.ibm.es.security.ltpa.util.ByteArray;

import java.security.MessageDigest;

public class KeyEncryptor {
	byte[] password;
	byte[] desKey;

	public KeyEncryptor(byte[] password) {

		this.password = password;
		MessageDigest md = null;
		try {

			// If this lookup throws, the exception is only printed and desKey stays null.
			md = MessageDigest.getInstance("SHA");
			this.desKey = new byte[24];
			byte []digest=md.digest(this.password);
			ByteArray.copy(digest, 0,digest.length,this.desKey, 0);
			// A 20-byte SHA-1 digest fills bytes 0 to 19, and bytes 20 to 23 are zeroed to
			// complete the key.
			desKey[20] = 0;
			desKey[21] = 0;
			desKey[22] = 0;
			desKey[23] = 0;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] decrypt(byte[] encrKey) {
		return LTPACrypto.decrypt(encrKey,this.desKey);
	}

	public byte[] encrypt(byte[] key) {
		return LTPACrypto.encrypt(key,this.desKey);
	}
}
