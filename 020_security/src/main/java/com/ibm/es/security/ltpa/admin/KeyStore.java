package com.ibm.es.security.ltpa.admin;

import com.ibm.es.security.ltpa.LTPAKeyGenerator;
import com.ibm.es.security.ltpa.LTPAKeySet;
import com.ibm.es.security.ltpa.LTPAKeyStore;
import com.ibm.es.security.ltpa.LTPAKeyStoreAliases;
import com.ibm.es.security.ltpa.LTPAKeyStoreException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * A class for the stored key store for import/export use.
 */
public class KeyStore extends LTPAKeyStore
{

  //////////////////////////////////////////////////////////////////////////////
  // STATIC VALUES
  //////////////////////////////////////////////////////////////////////////////

  static final private String className = KeyStore.class.getName();
  static final private Logger logger = Logger.getLogger(className);

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE VALUES
  //////////////////////////////////////////////////////////////////////////////

  /**
   * List of keysets.
   */
  private ArrayList<KeySet> keySets;

  /**
   * Password to be used.
   */
  private String password;

  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param password the password used for this key store.
   */
  KeyStore(String password) throws LTPAKeyStoreException
  {
    // Nothing is loaded here. The store stays empty until loadStore or initWithNewKeys runs.
    logger.entering(className, "init");
    // Caches every key set so that changePassword can add them again after the raw store is reset.
    keySets = new ArrayList<KeySet>();
    // The password is kept because loadStore(path), saveStore, getLatestKeySet and addKeySet all
    // use it again.
    this.password = password;
  }

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE METHODS
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Loads the store from the specified stream with the specified password.
   * @param in the stream used for loading.
   * @param keyPassword the password used for loading.
   */
  @Override
  public void loadStore(InputStream in, String keyPassword) throws LTPAKeyStoreException
  {
    logger.entering(className, "loadStore(stream)");
    super.loadStore(in, keyPassword);

    // Load each alias set with current password, decrypting them
    Iterator<LTPAKeyStoreAliases.LTPAAliasSet> iter = aliases.iterator();
    while (iter.hasNext())
    {
      LTPAKeyStoreAliases.LTPAAliasSet alias = iter.next();
      // Each alias is decrypted with keyPassword, not with the password given to the constructor.
      LTPAKeySet keySet = getSpecificKeySet(alias, keyPassword);
      keySets.add(new KeySet(keySet));
    }
    logger.exiting(className, "loadStore(stream)");
  }

  /**
   * Loads from the specified file.
   * @param path the path to the file to load.
   * @throws LTPAKeyStoreException if unable to load.
   */
  protected void loadStore(String path) throws LTPAKeyStoreException
  {
    // Uses the inherited two-argument loadStore with the constructor password.
    loadStore(path, password);
  }

  /**
   * Stores to the specified file.
   * @param path the path to save to.
   * @throws LTPAKeyStoreException if unable to save.
   */
  protected void saveStore(String path) throws LTPAKeyStoreException
  {
    saveStore(path, password);
  }

  /**
   * Gets the latest LTPA key set.
   * @return the latest LTPA key set.
   * @throws LTPAKeyStoreException if unable to get the latest key set.
   */
  protected LTPAKeySet getLatestKeySet() throws LTPAKeyStoreException
  {
    return getLatestKeySet(password);
  }

  /**
   * Adds a new keyset to the store.
   * @param keySet the keyset to add.
   * @throws LTPAKeyStoreException if unable to add.
   */
  protected void addKeySet(KeySet keySet) throws LTPAKeyStoreException
  {
    LTPAKeySet ltpaKeySet = keySet.getInner();
    // The key set goes into the raw store first. If that throws, the cache is not touched, so the
    // two stay in step.
    addLTPAKeySet(ltpaKeySet, password);
    keySets.add(keySet);
  }

  /**
   * Changes store's password.
   * @param newPassword the new password for this store.
   * @throws LTPAKeyStoreException if unable to change the password.
   */
  protected void changePassword(String newPassword) throws LTPAKeyStoreException
  {
    // Initialize the raw store.
    initRawStore();
    // Put keysets cached up again.
    for (KeySet ks : keySets)
    {
      LTPAKeySet lks = ks.getInner();
      // initRawStore above empties the raw store. Every cached key set is then added back,
      // encrypted under the new password.
      addLTPAKeySet(lks, newPassword);
    }
    // The password is updated only after every key set was added, so a failure keeps the old
    // password in use.
    password = newPassword;
  }

  /**
   * Generates the keystore initialized with only one set of generated keys.
   * @throws LTPAKeyStoreException if unable to initialize.
   */
  protected void initWithNewKeys() throws LTPAKeyStoreException
  {
    // Prepare stores.
    initRawStore();
    // The cache is cleared together with the raw store, so the store ends up holding exactly one
    // generated set.
    keySets.clear();

    // Generate a key set and load it.
    LTPAKeySet ltpaKs = LTPAKeyGenerator.getInstance().generateNewKeySet();
    addLTPAKeySet(ltpaKs, password);
    KeySet ks = new KeySet(ltpaKs);
    keySets.add(ks);
  }
}
