/*
 * Wraps native encryption. Strings become bytes in the platform default charset and go, with the
 * key's bytes, to CryptionNative. The result is read back using the length the native call stores
 * in dest_len[0]. The one-argument methods use ProductInfo.getKey(), the two-argument ones take
 * the key, and migrate decrypts with an old key and re-encrypts with a new one. All methods are
 * static synchronized, so at most one runs at a time across the class.
 */
package com.ibm.es.oss;

public final class Cryption
{
	
	/*
	 * Encrypt by using ProductInfo.getKey().
	 */
	public static synchronized String encrypt(String src) throws BaseException
	{
		int err = 0;
		int rc = 0;
		StringBuffer sb = new StringBuffer();
		
	    // Empty input is rejected before any native call; the decrypt methods have no such check.
	    if (src.length()==0)
	    	throw new BaseException(0,251658463);
	    
		CryptionNative encryp = new CryptionNative();
		
		String key   = ProductInfo.getKey();
		
		try
		{
			byte[] src_bytes = src.toString().getBytes();
			int src_len = src_bytes.length;
			
			byte[] key_bytes = key.toString().getBytes();
			int key_len = key_bytes.length;
				
			int[] dest_len = new int[1]; 
			// The output buffer gets ten bytes per input byte plus four, but never less than 1024.
			// For example, 50 bytes gives 504, so 1024 is used; 200 bytes gives 2004.
			dest_len[0] = (src_len * 10 + 4) > 1024 ? src_len*10 + 4 : 1024;
			byte[] dest_bytes = new byte[dest_len[0]];
		
			// dest_len is a one-element array so the native side can report how many bytes it
			// wrote.
			err = encryp.ESEncrypt(src_bytes, src_len, dest_bytes, dest_len,key_bytes,key_len);
			if ( err != 0 ) 
			{
				throw new BaseException(0,251658285);
			}
			// Only the first dest_len[0] bytes are decoded; the rest of the buffer is ignored.
			sb.append(new String(dest_bytes, 0, dest_len[0]));
		}
		catch (BaseException b)
		{
			// Rethrowing keeps the specific code, so the generic catch below does not re-wrap it.
			throw b;
		}
		catch (Exception e)
		{
			throw new BaseException(0,251658285);
		}
		return sb.toString();
	}
	
	
	/*
	 * Decrypt by using ProductInfo.getKey().
	 */
	public static synchronized String decrypt(String src)
		throws BaseException
	{
		int err = 0;
		int rc = 0;
		CryptionNative decryp = new CryptionNative();
		StringBuffer sb = new StringBuffer();

		String key   = ProductInfo.getKey();
		
		try
		{
			byte[] src_bytes = src.getBytes();
			int src_len = src_bytes.length;
			
			byte[] key_bytes = key.toString().getBytes();
			int      key_len = key_bytes.length;
			
			int[] dest_len = new int[1]; 
			// The decrypt buffer is twice the input length; for example, 100 source bytes give
			// 200.
			dest_len[0] = src_len * 2;
			byte[] dest_bytes = new byte[dest_len[0]];
				
			err = decryp.ESDecrypt(src_bytes, src_len, dest_bytes, dest_len,key_bytes,key_len);
			if ( err != 0 ) 
			{
				throw new BaseException(0,251658286);
			}
			sb.append(new String(dest_bytes, 0, dest_len[0]));
		}
		catch (BaseException b)
		{
			throw b;
		}
		catch (Exception e)
		{
			throw new BaseException(0,251658285);
		}
		return sb.toString();
	}	

	/*
	 * Encrypt with the given key.
	 */
	public static synchronized String encrypt(String src, String pKey) throws BaseException
	{
		int err = 0;
		int rc = 0;
		StringBuffer sb = new StringBuffer();
		
	    if (src.length()==0)
	    	throw new BaseException(0,251658463);
	    
		CryptionNative encryp = new CryptionNative();
		try
		{
			byte[] src_bytes = src.toString().getBytes();
			int src_len = src_bytes.length;
			
			byte[] key_bytes = pKey.toString().getBytes();
			int key_len = key_bytes.length;
				
			int[] dest_len = new int[1]; 
			// This uses the same buffer sizing as the encrypt method that uses
			// ProductInfo.getKey().
			dest_len[0] = (src_len * 10 + 4) > 1024 ? src_len*10 + 4 : 1024;
			byte[] dest_bytes = new byte[dest_len[0]];
		
			err = encryp.ESEncrypt(src_bytes, src_len, dest_bytes, dest_len,key_bytes,key_len);
			if ( err != 0 ) 
			{
				throw new BaseException(0,251658285);
			}
			sb.append(new String(dest_bytes, 0, dest_len[0]));
		}
		catch (BaseException b)
		{
			throw b;
		}
		catch (Exception e)
		{
			throw new BaseException(0,251658285);
		}
		return sb.toString();
	}
	
	/*
	 * Decrypt with the given key.
	 */
	public static synchronized String decrypt(String src, String pKey)
		throws BaseException
	{
		int err = 0;
		int rc = 0;
		CryptionNative decryp = new CryptionNative();
		StringBuffer sb = new StringBuffer();

		try
		{
			byte[] src_bytes = src.getBytes();
			int src_len = src_bytes.length;
			
			byte[] key_bytes = pKey.toString().getBytes();
			int      key_len = key_bytes.length;
			
			int[] dest_len = new int[1]; 
			dest_len[0] = src_len * 2;
			byte[] dest_bytes = new byte[dest_len[0]];
				
			err = decryp.ESDecrypt(src_bytes, src_len, dest_bytes, dest_len,key_bytes,key_len);
			if ( err != 0 ) 
			{
				throw new BaseException(0,251658286);
			}
			sb.append(new String(dest_bytes, 0, dest_len[0]));
		}
		catch (BaseException b)
		{
			throw b;
		}
		catch (Exception e)
		{
			throw new BaseException(0,251658285);
		}
		return sb.toString();
	}	
	
	public static synchronized String migrate(String src)
		throws BaseException
	{
		// Nulls select the default old and new keys in the three-argument form.
		return migrate(src,null,null);
	}
	/************************************************************************************
	 *First decrypt with migrateOldKey (ProductInfo.getOldKey() when null)
	 *Then encrypt with migrateNewKey (ProductInfo.getKey() when null)
	 ************************************************************************************/
	public static synchronized String migrate(String src,String migrateOldKey,String migrateNewKey)
			throws BaseException
	{
		int err = 0;
		int rc = 0;
		
	    try {
	    	// A null old key means ProductInfo.getOldKey() and a null new key means getKey(). The
	    	// decrypted text goes straight into encrypt, so empty plaintext makes encrypt throw.
	    	// The nested calls take the same class lock again, which is allowed.
	    	return encrypt(decrypt(src,migrateOldKey==null?ProductInfo.getOldKey():migrateOldKey),migrateNewKey==null?ProductInfo.getKey():migrateNewKey);
		}
		catch (BaseException b)
		{
			throw b;
		}
		catch (Exception e)
		{
			// Other exceptions become a migrate-specific code.
			throw new BaseException(0,251658536);
		}
	}
}
