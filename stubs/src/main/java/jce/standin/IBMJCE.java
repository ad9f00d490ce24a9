package jce.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * STAND-IN for the JVM maker's JCE security provider "IBMJCE", which no registry serves and which
 * 020_security's LTPA key store asks for by name (KeyStore.getInstance("JCEKS", "IBMJCE")). It
 * serves only the JCEKS key store, handing the work to the JDK's own JCEKS key store. Install
 * it as a provider of the JVM (java.security file or Security.addProvider), as the maker's JVM
 * has its own.
 */
public final class IBMJCE extends Provider
{
	private static final long serialVersionUID = 1L;

	public IBMJCE()
	{
		super("IBMJCE", "1.0", "stand-in: JCEKS key store of the JDK");
		put("KeyStore.JCEKS", JceKeyStore.class.getName());
	}

	/** the JDK's JCEKS key store behind the provider's name */
	public static final class JceKeyStore extends KeyStoreSpi
	{
		private final KeyStore store;

		public JceKeyStore() throws KeyStoreException, java.security.NoSuchProviderException
		{
			// Unlike the JVM maker's own provider, which has its own JCEKS code, this stub opens
			// the JDK's JCEKS store through the provider named SunJCE, so building a key store
			// here throws NoSuchProviderException wherever no provider of that name is registered.
			store = KeyStore.getInstance("JCEKS", "SunJCE");
		}

		public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException
		{
			try
			{
				return store.getKey(alias, password);
			}
			catch (KeyStoreException e)
			{
				throw new IllegalStateException(e);
			}
		}

		public Certificate[] engineGetCertificateChain(String alias)
		{
			return call(() -> store.getCertificateChain(alias));
		}

		public Certificate engineGetCertificate(String alias)
		{
			return call(() -> store.getCertificate(alias));
		}

		public Date engineGetCreationDate(String alias)
		{
			return call(() -> store.getCreationDate(alias));
		}

		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException
		{
			store.setKeyEntry(alias, key, password, chain);
		}

		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException
		{
			store.setKeyEntry(alias, key, chain);
		}

		public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException
		{
			store.setCertificateEntry(alias, cert);
		}

		public void engineDeleteEntry(String alias) throws KeyStoreException
		{
			store.deleteEntry(alias);
		}

		public Enumeration<String> engineAliases()
		{
			return call(() -> store.aliases());
		}

		public boolean engineContainsAlias(String alias)
		{
			return call(() -> store.containsAlias(alias));
		}

		public int engineSize()
		{
			return call(() -> store.size());
		}

		public boolean engineIsKeyEntry(String alias)
		{
			return call(() -> store.isKeyEntry(alias));
		}

		public boolean engineIsCertificateEntry(String alias)
		{
			return call(() -> store.isCertificateEntry(alias));
		}

		public String engineGetCertificateAlias(Certificate cert)
		{
			return call(() -> store.getCertificateAlias(cert));
		}

		public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException
		{
			try
			{
				store.store(stream, password);
			}
			catch (KeyStoreException e)
			{
				throw new IOException(e);
			}
		}

		public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException
		{
			store.load(stream, password);
		}

		private interface StoreCall<T>
		{
			T run() throws GeneralSecurityException;
		}

		private static <T> T call(StoreCall<T> c)
		{
			try
			{
				return c.run();
			}
			catch (GeneralSecurityException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
