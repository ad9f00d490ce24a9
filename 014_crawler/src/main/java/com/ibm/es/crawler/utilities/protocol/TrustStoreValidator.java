package com.ibm.es.crawler.utilities.protocol;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * This class provides static methods for processing trust store information
 */
public class TrustStoreValidator implements TrustStoreConsts
{
	/**
	  Get the type of a trust store.

	  @param trustStoreFile Java <CODE>File</CODE> object referring to the trust store file.
	  @param trustStorePass Password corresponding to <CODE>trustStoreFile</CODE>.
	  @return Integer type of the provided trust store.
	  @throws TrustStoreException in the event of an error.
	  **/
	public static int getTrustStoreType (File trustStoreFile, String trustStorePass) 
	throws TrustStoreException
	{
		// Stays TYPE_UNKNOWN if every type fails with IOException. KeyStore.load reports a wrong
		// password that way too, so a bad password returns unknown instead of throwing.
		int txType = TYPE_UNKNOWN;
		Message message = null;
		// A null password throws NullPointerException here, before the file is opened.
		char[] decTrustStorePass = trustStorePass.toCharArray();

		FileInputStream fin = null;

		// Types are tried in array order and the first that loads wins. For example, a JKS store
		// gives 0.
		for (int i = 0; i < TRUSTSTORE_TYPES.length; ++i)
		{
			try
			{
				// The file is reopened on each attempt because a failed load may have consumed
				// part of the stream.
				fin = new FileInputStream (trustStoreFile);
				KeyStore.getInstance (TRUSTSTORE_TYPES[i]).load (fin, decTrustStorePass);
				txType = i;
				// The stream is still closed in finally after the break.
				break;
			}
			catch (NoSuchAlgorithmException e)
			{
				// Report and fail.
				message = new Message (603983020, 67112409, TRUSTSTORE_TYPES[i], e);
				logger.error (message);
				throw (new TrustStoreException (message, e));

			}
			catch (CertificateException e)
			{
				// Corrupted certificate chain.
				message = new Message (603983020, 67112410, e);
				logger.error (message);
				throw (new TrustStoreException (message, e));
			}
			catch (KeyStoreException e)
			{
				// Report and fail.
				message = new Message (603983020, 67112411, TRUSTSTORE_TYPES[i], e);
				logger.error (message);
				throw (new TrustStoreException (message, e));
			}
			catch (IOException e)
			{
				// Not this type; try the next one.
				if (logger.wouldLog (16))
					logger.trace (603983020, "TrustStore type is not " + TRUSTSTORE_TYPES[i]);
			}
			finally
			{
				// Closed after every attempt. A failed close aborts with TrustStoreException, even
				// when the type was already found.
				if (fin != null)
				{
					try
					{
						fin.close();
					}
					catch (IOException e)
					{
						message = new Message (603983020, 67112413, trustStoreFile, e);
						logger.error (message);
						throw (new TrustStoreException (message, e));
					}
				}
			}
		}

		return (txType);
	}

	/// Class logger
	private final static Logger logger
		= LogManager.instance().getLogger (TrustStoreValidator.class);
}
