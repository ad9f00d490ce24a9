/*
 * Generates RSA keys as raw big-endian byte arrays, and signs and verifies data through the JCA.
 * generateRSAKeys writes the key components into arrays the caller supplies. sign and verify
 * rebuild a JCA key on each call from the arrays given by LTPAPrivateKey.getRawKey or
 * LTPAPublicKey.getRawKey, reading each array as an unsigned number. A missing algorithm is passed
 * on to the caller. verify answers false for any other failure, while sign throws
 * IllegalArgumentException.
 */
package com.ibm.es.security.ltpa;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.ErrorMessageSource;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * RSA key generation and SHA-1/RSA signatures of LTPA tokens. A public key is modulus (129
 * bytes) and exponent (3 bytes); a private key holds the 8 components listed in
 * {@link LTPAPrivateKey}.
 */
public class LTPADigSignature
{
	private static final String ALGORITHM = "SHA1withRSA";

	/**
	 * Fills pubKey[0..1] (modulus, exponent) and privKey[0..7] with a new 1024-bit key pair.
	 */
	public static void generateRSAKeys(byte[][] pubKey, byte[][] privKey) throws LTPAKeyStoreException
	{
		try
		{
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// F4 is the public exponent 65537, 0x010001, which takes the 3 bytes the public key
			// holds.
			generator.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4));
			KeyPair pair = generator.generateKeyPair();
			RSAPrivateCrtKey key = (RSAPrivateCrtKey) pair.getPrivate();
			// toByteArray writes two's complement, so a 1024-bit modulus with its top bit set gets
			// a leading zero byte, giving 129 bytes.
			pubKey[0] = key.getModulus().toByteArray();
			pubKey[1] = key.getPublicExponent().toByteArray();
			// The components follow the argument order of RSAPrivateCrtKeySpec's constructor, and
			// sign reads them back by index. privKey needs 8 slots and pubKey needs 2.
			BigInteger[] parts = { key.getModulus(), key.getPublicExponent(), key.getPrivateExponent(),
					key.getPrimeP(), key.getPrimeQ(), key.getPrimeExponentP(), key.getPrimeExponentQ(),
					key.getCrtCoefficient() };
			for (int i = 0; i < parts.length; i++)
				privKey[i] = parts[i].toByteArray();
		}
		catch (GeneralSecurityException e)
		{
			throw new LTPAKeyStoreException(e, new ErrorMessageSource(Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, null, e.getMessage()));
		}
	}

	public static byte[] sign(byte[] data, LTPAPrivateKey privKey) throws NoSuchAlgorithmException
	{
		try
		{
			byte[][] k = privKey.getRawKey();
			RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(num(k[0]), num(k[1]), num(k[2]), num(k[3]),
					num(k[4]), num(k[5]), num(k[6]), num(k[7]));
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
			signature.update(data);
			return signature.sign();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw e;
		}
		catch (GeneralSecurityException e)
		{
			// Any other failure, such as an invalid key spec or a signing error, is rethrown
			// unchecked.
			throw new IllegalArgumentException("The LTPA private key is not usable", e);
		}
	}

	public static boolean verify(byte[] data, byte[] sig, LTPAPublicKey pubKey) throws NoSuchAlgorithmException
	{
		try
		{
			byte[][] k = pubKey.getRawKey();
			RSAPublicKeySpec spec = new RSAPublicKeySpec(num(k[0]), num(k[1]));
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(spec));
			signature.update(data);
			return signature.verify(sig);
		}
		catch (NoSuchAlgorithmException e)
		{
			throw e;
		}
		catch (GeneralSecurityException e)
		{
			// An unusable key or a malformed signature counts as not verified.
			return false;
		}
	}

	private static BigInteger num(byte[] b)
	{
		// Signum 1 reads the bytes as an unsigned magnitude, so the leading zero byte from
		// toByteArray reads back as the same value, and an array whose top bit is set is not read
		// as negative.
		return new BigInteger(1, b);
	}
}
