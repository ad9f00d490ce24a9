package com.ibm.es.security.ltpa.admin;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.ltpa.LTPAKeySet;
import com.ibm.es.security.ltpa.LTPAKeyStoreException;
import com.ibm.es.security.ltpa.admin.vo.ChangeKeyStorePasswordParams;
import com.ibm.es.security.ltpa.admin.vo.EmptyResult;
import com.ibm.es.security.ltpa.admin.vo.ExportedKeySetParams;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreParams;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreResult;
import com.ibm.es.security.ltpa.admin.vo.KeyStoreParams;
import com.ibm.es.security.ltpa.admin.vo.KeyStoreValidationResult;
import com.ibm.es.security.ltpa.admin.vo.LoadKeyStoreResult;
import com.ibm.es.security.ltpa.admin.vo.SaveKeyStoreParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Entry point for LTPA key store admin tasks. Each public method catches LTPAKeyStoreException,
 * and I/O errors where files are involved, and reports them in the returned result instead of
 * throwing. Other runtime exceptions still propagate.
 */
public class KeyStoreManager
{

  //////////////////////////////////////////////////////////////////////////////
  // STATIC VALUES
  //////////////////////////////////////////////////////////////////////////////

  static final private String className = KeyStoreManager.class.getName();
  static final private Logger logger = Logger.getLogger(className);

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE METHODS
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Verifies the key store can be loaded with password and is not corrupted.
   *
   * @param ksParam param object for key store.
   * @return corresponding result object.
   */
  public KeyStoreValidationResult validateKeyStore(KeyStoreParams ksParam)
  {
    logger.entering(className, "validateKeyStore");
    KeyStoreValidationResult result = new KeyStoreValidationResult();

    // Obtain the path and password.
    String path = ksParam.getKeyfilePath();
    String password = ksParam.getKeyfilePassword();

    try
    {
      // Load it. If anything goes wrong in any part, we are invalid.
      KeyStore store = new KeyStore(password);
      // Uses the inherited two-argument loadStore with the password from the params.
      store.loadStore(path, password);
      // In addition to that, also if there was no valid latest key set,
      // we are not valid.
      store.getLatestKeySet(password);
      // Reached only when both the load and the latest key set lookup succeeded. Otherwise the
      // store counts as invalid.
      result.setValid(true);
    }
    catch (LTPAKeyStoreException lkse)
    {
      // Something was wrong.
      result.setValid(false);
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "validateKeyStore");
    return result;
  }

  /**
   * Import the key set and add it to the key store.
   *
   * @param eksParam param object for exported key set.
   * @return corresponding result object.
   */
  public EmptyResult importKeySet(ExportedKeySetParams eksParam)
  {
    logger.entering(className, "importKeySet");
    EmptyResult result = new EmptyResult();

    String exKeyPath = eksParam.getExportedKeyPath();

    try
    {
      // 1. Load the external key.
      File file = new File(exKeyPath);
      FileInputStream fis = new FileInputStream(file);
      Properties exKeyProp = new Properties();
      exKeyProp.load(fis);
      fis.close(); // Not depend on the stack unwinding...
      String exKeyPass = eksParam.getExportedKeyPassword();
      // The export file has its own password. Its keys are decrypted with that password and
      // encrypted again under the store password by addKeySet.
      ExportedKeySet exKs = new ExportedKeySet(exKeyPass);
      exKs.loadProperties(exKeyProp);

      // 2. Retrieve the keystore and load into it.
      KeyStore ks = eksParam.getKeyStore();
      // Reached only when the whole file decoded, so a bad file adds nothing to the store.
      ks.addKeySet(exKs);
    }
    catch (FileNotFoundException fnfe)
    {
      // FileNotFoundException is a subclass of IOException, so it must be caught first. The
      // message carries the path and the cause text.
      result.setErrorMessage(Codes.ES_ERR_LTPA_EXP_GENERAL_ERROR, exKeyPath, fnfe.getMessage());
    }
    catch (IOException ioe)
    {
      result.setErrorMessage(Codes.ES_ERR_LTPA_EXP_GENERAL_ERROR, exKeyPath, ioe.getMessage());
    }
    catch (LTPAKeyStoreException lkse)
    {
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "importKeySet");
    return result;
  }

  /**
   * Export current key set.
   *
   * @param eksParam param object for export with exported key arguments.
   * @return corresponding result object.
   */
  public EmptyResult exportKeySet(ExportedKeySetParams eksParam)
  {
    logger.entering(className, "exportKeySet");
    EmptyResult result = new EmptyResult();

    String exKeyPath = eksParam.getExportedKeyPath();
    String exKeyPassword = eksParam.getExportedKeyPassword();

    try
    {
      // 1. Retrieve the latest key generated now.
      LTPAKeySet keySet = eksParam.getKeyStore().getLatestKeySet();
      // 2. Export it.
      ExportedKeySet exportedKeySet = new ExportedKeySet(exKeyPassword, keySet);
      // The store's latest key set is encrypted with the export password, not the store password.
      Properties exKeyProp = exportedKeySet.exportAsProperties();
      File file = new File(exKeyPath);
      // 3. Then save it to the external file.
      FileOutputStream fos = new FileOutputStream(file);
      // Properties.store writes ISO 8859-1 with escapes. With a null comment, only the timestamp
      // comment line comes before the entries.
      exKeyProp.store(fos, null);
      fos.close(); // Not depend on the stack unwinding...
    }
    catch (FileNotFoundException fnfe)
    {
      result.setErrorMessage(Codes.ES_ERR_LTPA_EXP_GENERAL_ERROR, exKeyPath, fnfe.getMessage());
    }
    catch (IOException ioe)
    {
      result.setErrorMessage(Codes.ES_ERR_LTPA_EXP_GENERAL_ERROR, exKeyPath, ioe.getMessage());
    }
    catch (LTPAKeyStoreException lkse)
    {
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "exportKeySet");
    return result;
  }

  /**
   * Load the key store.
   *
   * @param ksParam param object for key store.
   * @return corresponding result object.
   */
  public LoadKeyStoreResult loadKeyStore(KeyStoreParams ksParam)
  {
    logger.entering(className, "loadKeyStore");
    LoadKeyStoreResult result = new LoadKeyStoreResult();

    // Obtain the path and password.
    String path = ksParam.getKeyfilePath();
    String password = ksParam.getKeyfilePassword();

    try
    {
      // Load it. If anything goes wrong, set error and return.
      KeyStore store = new KeyStore(password);
      // Loads with the password given to the constructor, through KeyStore.loadStore(path).
      store.loadStore(path);
      // The store is set only on success. On error the result holds just the message.
      result.setKeyStore(store);
    }
    catch (LTPAKeyStoreException lkse)
    {
      // Something was wrong.
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "loadKeyStore");
    return result;
  }

  /**
   * Save the key store.
   *
   * @param sksParam param object for save key store.
   * @return corresponding result object.
   */
  public EmptyResult saveKeyStore(SaveKeyStoreParams sksParam)
  {
    logger.entering(className, "saveKeyStore");
    EmptyResult result = new EmptyResult();

    try
    {
      KeyStore ks = sksParam.getKeyStore();
      String path = sksParam.getKeyfilePath();
      // Saves under the store's current password, which changeStorePassword may have replaced.
      ks.saveStore(path);
    }
    catch (LTPAKeyStoreException lkse)
    {
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "saveKeyStore");
    return result;
  }

  /**
   * Changes the keystore password of passed in keyStore.
   *
   * @param ckspParam param object for change key Store password.
   * @return corresponding result object.
   */
  public EmptyResult changeStorePassword(ChangeKeyStorePasswordParams ckspParam)
  {
    logger.entering(className, "changeStorePassword");
    EmptyResult result = new EmptyResult();

    // Obtain required objects.
    KeyStore ks = ckspParam.getKeyStore();
    String newPassword = ckspParam.getNewPassword();

    try
    {
      // Changes only the in-memory store. Nothing reaches disk until saveKeyStore runs.
      ks.changePassword(newPassword);
    }
    catch (LTPAKeyStoreException lkse)
    {
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "changeStorePassword");
    return result;
  }

  /**
   * Generates a new keystore and wraps it up within a result objects.
   *
   * @param gnksParam param object for generating a new key store.
   * @return corresponding result object.
   */
  public GenerateNewKeyStoreResult generateNewKeyStore(GenerateNewKeyStoreParams gnksParam)
  {
    GenerateNewKeyStoreResult result = new GenerateNewKeyStoreResult();
    logger.entering(className, "generateNewKeyStore");

    // Required objects.
    String pwd = gnksParam.getPassword();

    try
    {
      // Create the key store.
      KeyStore ks = new KeyStore(pwd);

      // Initialize with new keys. If anything goes wrong, set the error
      // and return.
      ks.initWithNewKeys();
      // The generated keys exist only in memory until saveKeyStore writes them.
      result.setKeyStore(ks);
    }
    catch (LTPAKeyStoreException lkse)
    {
      // Failure set.
      result.setErrorMessage(lkse.getErrorSource());
    }

    logger.exiting(className, "generateNewKeyStore");
    return result;
  }

}
