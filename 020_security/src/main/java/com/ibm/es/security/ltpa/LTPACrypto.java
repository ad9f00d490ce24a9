package com.ibm.es.security.ltpa;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.ErrorMessageSource;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES encryption of LTPA tokens and exported keys with a 24-byte key.
 */
public class LTPACrypto
{
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] data, byte[] key)
	{
		return run(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * @return the plain bytes, or null when they can't be decrypted with this key
	 */
	public static byte[] decrypt(byte[] data, byte[] key)
	{
		return run(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] run(int mode, byte[] data, byte[] key)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, new SecretKeySpec(key, "DESede"));
			return cipher.doFinal(data);
		}
		catch (GeneralSecurityException e)
		{
			return null;
		}
	}

	public static byte[] generate3DESKey() throws LTPAKeyStoreException
	{
		try
		{
			return KeyGenerator.getInstance("DESede").generateKey().getEncoded();
		}
		catch (GeneralSecurityException e)
		{
			throw new LTPAKeyStoreException(e, new ErrorMessageSource(Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, null, e.getMessage()));
		}
	}
}
