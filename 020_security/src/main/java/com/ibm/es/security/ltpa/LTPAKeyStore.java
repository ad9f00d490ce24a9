/*
 * Keeps LTPA key sets in a JCEKS key store from the IBMJCE provider, groups their entries by
 * generation through LTPAKeyStoreAliases, and reads or writes the whole store to a stream or a
 * file. The constructor starts with an empty store and an empty alias list. loadStore replaces the
 * store contents and rebuilds the alias bookkeeping from the loaded alias names, so
 * getLatestKeySet sees only generations present after the last load or add. addLTPAKeySet writes
 * three secret-key entries for the next generation in memory only, so saveStore must be called
 * afterwards to persist them. Checked failures from the key store API are wrapped in an
 * LTPAKeyStoreException that carries an error code and the last path given to loadStore or
 * saveStore.
 */
package com.ibm.es.security.ltpa;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.ErrorMessageSource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * This class holds all keys and aliases for LTPA process and provides some
 * method to manage these keys and aliases.
 * </p>
 * 
 */
public class LTPAKeyStore {
  private static final Logger logger = Logger.getLogger(LTPAKeyStore.class.getName());
  private final static String className = LTPAKeyStore.class.getName();

  /**
   * The store type and provider name are passed to KeyStore.getInstance and are also quoted in the
   * invalid-algorithm and invalid-provider error messages.
   */
  protected static final String StoreType = "JCEKS"; //$NON-NLS-1$
  protected static final String Provider = "IBMJCE"; //$NON-NLS-1$

  /**
   * Holds the actual entries, and aliases must stay in step with it: loadStore does this by
   * rebuilding aliases, and addLTPAKeySet does it by reserving a new generation.
   */
  protected KeyStore rawStore;
  protected LTPAKeyStoreAliases aliases;
  /**
   * Null until loadStore or saveStore is called with a path, so errors raised before then carry a
   * null path, and calls that take only a stream report whatever path was set last.
   */
  protected String keyPath = null;

  /**
   * create LTPAKeyStore.
   * 
   * @throws LTPAKeyStoreException
   */
  public LTPAKeyStore() throws LTPAKeyStoreException {
    this.initRawStore();
  }

  /**
   * initialize the keystore
   * 
   * @throws LTPAKeyStoreException
   */
  protected void initRawStore() throws LTPAKeyStoreException {
    try {
      this.rawStore = KeyStore.getInstance(StoreType, Provider);
      // Loading a null stream creates an empty store instead of reading one, so the alias
      // bookkeeping starts from an empty list to match it.
      this.rawStore.load(null);
      this.aliases = new LTPAKeyStoreAliases(new ArrayList<String>());
    } catch (CertificateExpiredException cee) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_EXPIRED, keyPath, cee
              .getMessage());
      throw new LTPAKeyStoreException(cee, source);
    } catch (CertificateException ce) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_ERROR, keyPath, ce.getMessage());
      throw new LTPAKeyStoreException(ce, source);
    } catch (NoSuchAlgorithmException nsae) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM, keyPath, StoreType,
          nsae.getMessage());
      throw new LTPAKeyStoreException(nsae, source);
    } catch (IOException ioe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, ioe
              .getMessage());
      throw new LTPAKeyStoreException(ioe, source);
    } catch (NoSuchProviderException nspe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_INVALID_PROVIDER, keyPath, Provider, nspe
              .getMessage());
      throw new LTPAKeyStoreException(nspe, source);
    } catch (KeyStoreException kse) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, kse
              .getMessage());
      throw new LTPAKeyStoreException(kse, source);
    }
  }

  /**
   * <p>
   * Load LTPA keys from inputstream.
   * </p>
   * 
   * @param in
   *          inputstream of the keystore
   * @param keyPassword
   *          password for the keystore
   * @throws LTPAKeyStoreException
   */
  public void loadStore(InputStream in, String keyPassword)
      throws LTPAKeyStoreException {
    logger.entering(className, "loadStore(stream)"); //$NON-NLS-1$
    try {
      // Loading replaces any entries already in rawStore, including keys that were added but not
      // yet saved; a null keyPassword throws NullPointerException here before anything is read.
      this.rawStore.load(in, keyPassword.toCharArray());
      // The stream is closed here once loading succeeds, so callers cannot reuse it.
      in.close();
      // Aliases are rebuilt from the loaded names, and only names of the form ltpasecret_<number>
      // become generations: for example, ltpasecret_1 and ltpasecret_2 give generations 1 and 2,
      // while every other name is skipped.
      this.aliases = new LTPAKeyStoreAliases(this.getAliases());
      // The alias list is built for logging only when FINER is enabled, which avoids copying the
      // aliases otherwise.
      if (logger.isLoggable(Level.FINER)) {
        logger.finer("LTPA keystore has been successfully loaded."); //$NON-NLS-1$
        StringBuilder buf = new StringBuilder();
        List<String> keys = this.getAliases();
        buf.append("Aliases are : "); //$NON-NLS-1$
        for (String alias : keys) {
          buf.append(alias);
          buf.append(" "); //$NON-NLS-1$
        }
        logger.finer(buf.toString());
      }
    } catch (KeyStoreException kse) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, kse
              .getMessage());
      throw new LTPAKeyStoreException(kse, source);
    } catch (CertificateExpiredException cee) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_EXPIRED, keyPath, cee
              .getMessage());
      throw new LTPAKeyStoreException(cee, source);
    } catch (CertificateException ce) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_ERROR, keyPath, ce.getMessage());
      throw new LTPAKeyStoreException(ce, source);
    } catch (NoSuchAlgorithmException nsae) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM, keyPath, StoreType,
          nsae.getMessage());
      throw new LTPAKeyStoreException(nsae, source);
    } catch (IOException ioe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, ioe
              .getMessage());
      throw new LTPAKeyStoreException(ioe, source);
    }
    logger.exiting(className, "loadStore(stream)"); //$NON-NLS-1$
  }

  /**
   * <p>
   * Load LTPA keys from specified path.
   * </p>
   * 
   * @param path
   *          path for the keystore
   * @param keyPassword
   *          password for the keystore
   * @throws LTPAKeyStoreException
   */
  public void loadStore(String path, String keyPassword)
      throws LTPAKeyStoreException {
    logger.entering(className, "loadStore"); //$NON-NLS-1$
    try {
      // The path is recorded before the file is opened, so errors raised inside the stream
      // overload name this file.
      this.keyPath = path;
      // A missing or unopenable file raises FileNotFoundException, which is reported with the
      // file-load error code and this path.
      InputStream in = new FileInputStream(path);
      this.loadStore(in, keyPassword);
    } catch (FileNotFoundException fnfe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_FILE_LOAD_FAILED, path, fnfe
              .getMessage());
      throw new LTPAKeyStoreException(fnfe, source);
    }
    logger.exiting(className, "loadStore"); //$NON-NLS-1$
  }

  /**
   * <p>
   * Save LTPA keys in the outputstream.
   * </p>
   * 
   * @param out
   *          outputstream where the keystore is stored
   * @param keyPassword
   *          password for storing keys
   * @throws LTPAKeyStoreException
   */
  protected void saveStore(OutputStream out, String keyPassword)
      throws LTPAKeyStoreException {
    logger.entering(className, "saveStore(stream)"); //$NON-NLS-1$
    try {
      this.rawStore.store(out, keyPassword.toCharArray());
      out.close();
      if (logger.isLoggable(Level.FINER)) {
        logger.finer("LTPA keystore has been successfully stored."); //$NON-NLS-1$
      }
    } catch (KeyStoreException kse) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, kse
              .getMessage());
      throw new LTPAKeyStoreException(kse, source);
    } catch (CertificateExpiredException cee) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_EXPIRED, keyPath, cee
              .getMessage());
      throw new LTPAKeyStoreException(cee, source);
    } catch (CertificateException ce) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_CERT_ERROR, keyPath, ce.getMessage());
      throw new LTPAKeyStoreException(ce, source);
    } catch (NoSuchAlgorithmException nsae) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM, keyPath, StoreType,
          nsae.getMessage());
      throw new LTPAKeyStoreException(nsae, source);
    } catch (IOException ioe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, ioe
              .getMessage());
      throw new LTPAKeyStoreException(ioe, source);
    }
    logger.exiting(className, "saveStore(stream)"); //$NON-NLS-1$
  }

  /**
   * <p>
   * Save LTPA keys into an specified path.
   * </p>
   * 
   * @param path
   *          path where the keystore is stored
   * @param keyPassword
   *          password for storing keys
   * @throws LTPAKeyStoreException
   */
  protected void saveStore(String path, String keyPassword)
      throws LTPAKeyStoreException {
    logger.entering(className, "saveStore"); //$NON-NLS-1$
    try {
      this.keyPath = path;
      // FileOutputStream creates or truncates the file before the store is written.
      OutputStream out = new FileOutputStream(path);
      this.saveStore(out, keyPassword);
    } catch (FileNotFoundException fnfe) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_FILE_SAVE_FAILED, path, fnfe.getMessage());
      throw new LTPAKeyStoreException(fnfe, source);
    }
    logger.exiting(className, "saveStore"); //$NON-NLS-1$
  }

  /**
   * <p>
   * Returns a list of aliases in the keystore
   * </p>
   * 
   * @return list of aliases
   * @throws KeyStoreException
   */
  protected List<String> getAliases() throws KeyStoreException {
    // The enumeration is copied into a new list, so callers get a snapshot that later changes to
    // rawStore do not alter.
    ArrayList<String> result = new ArrayList<String>();
    Enumeration<String> rawAliases = this.rawStore.aliases();
    while (rawAliases.hasMoreElements()) {
      String alias = rawAliases.nextElement();
      result.add(alias);
    }
    return result;
  }

  /**
   * <p>
   * Return latest LTPA key set.
   * </p>
   * 
   * @param password
   *          password for the keystore
   * @return latest LTPA key set
   * @throws LTPAKeyStoreException
   */
  public LTPAKeySet getLatestKeySet(String password)
      throws LTPAKeyStoreException {
    // getLatest takes the highest generation from a sorted set, so on a store with no ltpasecret_
    // aliases it throws NoSuchElementException instead of returning null.
    LTPAKeyStoreAliases.LTPAAliasSet aliasSet = this.aliases.getLatest();
    if (logger.isLoggable(Level.FINER)) {
      logger.finer("Choose the latest key. generation:" + aliasSet.getGeneration() + " name:" + aliasSet.getSharedAlias()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    return this.getSpecificKeySet(aliasSet, password);
  }

  /**
   * <p>
   * Return LTPA key set specified by LTPAAliasSet
   * </p>
   * 
   * @param aliasSet
   *          imformation is used to obtain keys
   * @param password
   *          password for the keystore
   * @return key set
   * @throws LTPAKeyStoreException
   */
  protected LTPAKeySet getSpecificKeySet(LTPAKeyStoreAliases.LTPAAliasSet aliasSet, String password)
      throws LTPAKeyStoreException {
    LTPAKeySet keySet = new LTPAKeySet();
    try {
      // All three keys of one generation are read with the same password, so the shared, public
      // and private aliases for that generation must all be present in the store.
      SecretKeySpec sharedKey = (SecretKeySpec) this.rawStore.getKey(aliasSet
          .getSharedAlias(), password.toCharArray());
      SecretKeySpec publicKey = (SecretKeySpec) this.rawStore.getKey(aliasSet
          .getPublicAlias(), password.toCharArray());
      SecretKeySpec privateKey = (SecretKeySpec) this.rawStore.getKey(aliasSet
          .getPrivateAlias(), password.toCharArray());

      keySet.setSharedKey(sharedKey.getEncoded());
      // LTPAPublicKey splits these bytes into the first 129 as the modulus and the next 3 as the
      // exponent.
      keySet.setPublicKey(new LTPAPublicKey(publicKey.getEncoded()));
      keySet.setPrivateKey(new LTPAPrivateKey(privateKey.getEncoded()));

      return keySet;
    } catch (UnrecoverableKeyException uke) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_NO_KEY_FOUND_IN_STORE, keyPath, uke.getMessage());
      throw new LTPAKeyStoreException(uke, source);
    } catch (NoSuchAlgorithmException nsae) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM, keyPath, StoreType,
          nsae.getMessage());
      throw new LTPAKeyStoreException(nsae, source);
    } catch (KeyStoreException kse) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, kse
              .getMessage());
      throw new LTPAKeyStoreException(kse, source);
    }
  }

  /**
   * <p>
   * Append the LTPA key set into this keystore.
   * </p>
   * 
   * @param ltpaKeySet
   *          the LTPA key set to be added
   * @param password
   *          password for the keystore
   * @throws LTPAKeyStoreException
   */
  protected void addLTPAKeySet(LTPAKeySet ltpaKeySet, String password)
      throws LTPAKeyStoreException {
    logger.entering(className, "addLTPAKeySet"); //$NON-NLS-1$
    try {
      // The next generation is the highest known one plus one, or 1 on an empty store, and it is
      // registered in aliases before any entry is written; with ltpasecret_1 and ltpasecret_2
      // present, this writes ltpakeypair_3_public, ltpakeypair_3_private and ltpasecret_3.
      LTPAKeyStoreAliases.LTPAAliasSet alias = this.aliases.generateNext();
      LTPAPublicKey pubKey = ltpaKeySet.getPublicKey();
      LTPAPrivateKey privKey = ltpaKeySet.getPrivateKey();
      SecretKeySpec pubKeySpec = new SecretKeySpec(pubKey.getEncoded(), pubKey.getAlgorithm());
      SecretKeySpec privKeySpec = new SecretKeySpec(privKey.getEncoded(), privKey.getAlgorithm());
      byte[] sharedBytes = ltpaKeySet.getSharedKey();
      // The shared key arrives as bare bytes, so it is labelled 3DES here, while the public and
      // private specs take their algorithm names from the key objects.
      SecretKeySpec sharedKeySpec = new SecretKeySpec(sharedBytes, "3DES"); //$NON-NLS-1$
      KeyStore.SecretKeyEntry pubKeyEntry = new KeyStore.SecretKeyEntry(pubKeySpec);
      // Each entry is changed only in memory; saveStore must be called afterwards to persist the
      // new generation.
      this.rawStore.setEntry(alias.getPublicAlias(), pubKeyEntry, new KeyStore.PasswordProtection(password.toCharArray()));
      KeyStore.SecretKeyEntry privKeyEntry = new KeyStore.SecretKeyEntry(privKeySpec);
      this.rawStore.setEntry(alias.getPrivateAlias(), privKeyEntry, new KeyStore.PasswordProtection(password.toCharArray()));
      KeyStore.SecretKeyEntry sharedKeyEntry = new KeyStore.SecretKeyEntry(sharedKeySpec);
      this.rawStore.setEntry(alias.getSharedAlias(), sharedKeyEntry, new KeyStore.PasswordProtection(password.toCharArray()));
    } catch (KeyStoreException kse) {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION, keyPath, kse
              .getMessage());
      throw new LTPAKeyStoreException(kse, source);
    }
    logger.exiting(className, "addLTPAKeySet"); //$NON-NLS-1$
  }
}
