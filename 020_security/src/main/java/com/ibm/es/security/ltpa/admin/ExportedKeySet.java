package com.ibm.es.security.ltpa.admin;

import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.ErrorMessageSource;
import com.ibm.es.security.ltpa.KeyEncryptor;
import com.ibm.es.security.ltpa.LTPAKeySet;
import com.ibm.es.security.ltpa.LTPAKeyStoreException;
import com.ibm.es.security.ltpa.LTPAPrivateKey;
import com.ibm.es.security.ltpa.LTPAPublicKey;
import com.ibm.es.security.ltpa.util.Base64Coder;

import java.nio.charset.Charset;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one LTPA key set in the portable properties form used for import and export. The shared
 * and private keys are encrypted with a KeyEncryptor built from the export password and then
 * Base64 encoded. The public key is only Base64 encoded.
 */
public class ExportedKeySet extends KeySet
{
  //////////////////////////////////////////////////////////////////////////////
  // STATIC VALUES
  //////////////////////////////////////////////////////////////////////////////

  static final private String className = ExportedKeySet.class.getName();
  static final private Logger logger = Logger.getLogger(className);

  /**
   * Properties key name for version.
   */
  static final private String KVersion = "com.ibm.websphere.ltpa.version";
  /**
   * exportFromKeySet writes this entry, but loadProperties never reads or checks it, so a file
   * without it still loads.
   */
  static final private String VVersion = "1.0";

  /**
   * Properties key name for the 3DES key.
   */
  static final private String KShared = "com.ibm.websphere.ltpa.3DESKey";

  /**
   * Properties key name for the public key.
   */
  static final private String KPublic = "com.ibm.websphere.ltpa.PublicKey";

  /**
   * Properties key name for the private key.
   */
  static final private String KPrivate = "com.ibm.websphere.ltpa.PrivateKey";

  /**
   * UTF-8 charset.
   */
  static final private Charset UTF8 = Charset.forName("UTF-8");

  //////////////////////////////////////////////////////////////////////////////
  // MEMBER VALUES
  //////////////////////////////////////////////////////////////////////////////

  /**
   * KeyEncryptor object used for encryption.
   */
  private KeyEncryptor crypt;

  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param password the password.
   */
  protected ExportedKeySet(String password)
  {
    // The password is turned into UTF-8 bytes so the same password gives the same bytes whatever
    // the platform default charset is. A null password throws NullPointerException here.
    crypt = new KeyEncryptor(password.getBytes(UTF8));
  }

  /**
   * Constructor.
   * @param password the password.
   * @param another another keyset.
   */
  protected ExportedKeySet(String password, LTPAKeySet another)
  {
    // The given key set becomes the inner one as is, without a copy, ready for exportAsProperties.
    super(another);

    crypt = new KeyEncryptor(password.getBytes(UTF8));
  }

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE METHODS
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Loads the properties and builds up an LTPA key set from the properties.
   * @param prop the properties.
   * @throws LTPAKeyStoreException if unable to load the keys.
   */
  protected void loadProperties(Properties prop) throws LTPAKeyStoreException
  {
    logger.entering(className, "loadProperties");
    if (logger.isLoggable(Level.FINER))
    {
      // Only the key names are logged; the values hold key material.
      logger.log(Level.FINER, prop.keySet().toString());
    }

    // Runs before any decoding, so the error names every missing entry at once rather than only
    // the first.
    checkMandatoryKeys(prop);

    // The shared and private keys go through decryption, so a wrong export password fails here.
    // The public key on the next line is plain Base64.
    byte[] sharedKey = decodeSecret(prop.getProperty(KShared));
    byte[] pubKeyBytes = decodeBase64(prop.getProperty(KPublic));
    byte[] privKeyBytes = decodeSecret(prop.getProperty(KPrivate));

    // Put it up.
    LTPAPublicKey pubKey = new LTPAPublicKey(pubKeyBytes);
    LTPAPrivateKey privKey = new LTPAPrivateKey(privKeyBytes);
    // The key set is fully built before setInner, so a failure above leaves the previous inner key
    // set unchanged.
    LTPAKeySet keySet = new LTPAKeySet();
    keySet.setSharedKey(sharedKey);
    keySet.setPublicKey(pubKey);
    keySet.setPrivateKey(privKey);

    // Save it.
    setInner(keySet);

    logger.exiting(className, "loadProperties");
  }

  /**
   * Checks if the required keys exist.
   * @param prop the properties to check.
   */
  private void checkMandatoryKeys(Properties prop) throws LTPAKeyStoreException
  {
    logger.entering(className, "checkMandatoryKeys");
    boolean secret = prop.containsKey(KShared);
    boolean pub = prop.containsKey(KPublic);
    boolean priv = prop.containsKey(KPrivate);

    if (secret && pub && priv)
    {
      logger.exiting(className, "checkMandatoryKeys");
      return;
    }

    // Lists each missing key name followed by one space. For example, if only KPublic is missing,
    // the text is that name plus a trailing space.
    StringBuilder buf = new StringBuilder();
    buf.append(secret ? "" : KShared + " ");
    buf.append(pub ? "" : KPublic + " ");
    buf.append(priv ? "" : KPrivate + " ");
    ErrorMessageSource source = new ErrorMessageSource(
        Codes.ES_ERR_LTPA_EXP_MISSING_KEYS, "", buf.toString());
    LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
    throw lkse;
  }

  /**
   * Decode the Base64 string to byte array.
   * @param original the original Base64 string to decode.
   * @return the bytes decoded.
   * @throws LTPAKeyStoreException if unable to decode.
   */
  private byte[] decodeBase64(String original) throws LTPAKeyStoreException
  {
    logger.entering(className, "decodeBase64");
    // Properties.getProperty returns null when the value under a present key is not a String, so
    // presence alone does not guarantee a value.
    if (original == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_INCORRECT_VALUE, "(null)");
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }

    byte[] orgBytes = original.getBytes(UTF8);
    byte[] decoded = Base64Coder.base64Decode(orgBytes);
    // A null result is reported as an incorrect value, with the raw input string in the message.
    if (decoded == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_INCORRECT_VALUE, original);
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }
    logger.exiting(className, "decodeBase64");
    return decoded;
  }

  /**
   * Encode the byte array to Base64 string.
   * @param original the original byte array to encode.
   * @return the encoded string.
   * @throws LTPAKeyStoreException if unable to encode.
   */
  private String encodeBase64(byte[] original) throws LTPAKeyStoreException
  {
    logger.entering(className, "encodeBase64");
    if (original == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_INCORRECT_VALUE, "(null)");
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }

    byte[] encoded = Base64Coder.base64Encode(original);
    // A null result from the encoder is reported with the same incorrect-value code as a failed
    // decode.
    if (encoded == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_INCORRECT_VALUE, new Object[] { original });
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }
    String result = new String(encoded, UTF8);
    logger.exiting(className, "encodeBase64");
    return result;
  }

  /**
   * Decode the Base64 encoded encrypted text to byte array.
   * @param original the original encrypted Base64 string to decode.
   * @return the bytes decoded.
   * @throws LTPAKeyStoreException if unable to decode.
   */
  private byte[] decodeSecret(String original) throws LTPAKeyStoreException
  {
    logger.entering(className, "decodeSecret");
    byte[] decoded = decodeBase64(original);
    // Any null result from decrypt is reported as an incorrect password, not as corrupt data.
    byte[] desKeyByte = crypt.decrypt(decoded);

    if (desKeyByte == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_PASSWORD_INCORRECT, "");
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }
    logger.exiting(className, "decodeSecret");
    return desKeyByte;
  }

  /**
   * Encode the byte array to encrypted Base64 string.
   * @param original the original byte array to encode.
   * @return the encoded encrypted string.
   * @throws LTPAKeyStoreException if unable to encode.
   */
  private String encodeSecret(byte[] original) throws LTPAKeyStoreException
  {
    logger.entering(className, "encodeSecret");
    byte[] encrypted = crypt.encrypt(original);
    // A null encryption result is reported with the same password code that decryption uses.
    if (encrypted == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_PASSWORD_INCORRECT, "");
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }
    String result = encodeBase64(encrypted);
    logger.exiting(className, "encodeSecret");
    return result;
  }

  /**
   * Exports the key set as properties.
   * @return the properties composed with the key set.
   * @throws LTPAKeyStoreException if unable to export to properties.
   */
  protected Properties exportAsProperties() throws LTPAKeyStoreException
  {
    // The single-argument constructor leaves the inner key set null until loadProperties runs, so
    // exporting before that is rejected.
    LTPAKeySet inner = getInner();

    if (inner == null)
    {
      ErrorMessageSource source = new ErrorMessageSource(
          Codes.ES_ERR_LTPA_EXP_GENERAL_ERROR, "Inner key was null.");
      LTPAKeyStoreException lkse = new LTPAKeyStoreException(null, source);
      throw lkse;
    }

    return exportFromKeySet(inner);
  }

  /**
   * Exports the passed-in key set instead of its inner key set, into
   * a new properties.
   * @param ltpaKeySet the key set to export.
   * @return the exported new properties.
   * @throws LTPAKeyStoreException if unable to export the key set or get its
   * internal info.
   */
  protected Properties exportFromKeySet(LTPAKeySet ltpaKeySet) throws LTPAKeyStoreException
  {
    // Any failure below throws before the properties are returned, so the caller never receives a
    // partial set.
    Properties result = new Properties();

    byte[] sharedBytes = ltpaKeySet.getSharedKey();
    String sharedKeyString = encodeSecret(sharedBytes);
    result.setProperty(KShared, sharedKeyString);

    byte[] pubBytes = ltpaKeySet.getPublicKey().getEncoded();
    String pubKeyString = encodeBase64(pubBytes);
    result.setProperty(KPublic, pubKeyString);

    byte[] privBytes = ltpaKeySet.getPrivateKey().getEncoded();
    String privKeyString = encodeSecret(privBytes);
    result.setProperty(KPrivate, privKeyString);

    // The version entry is added last, after all three keys have been encoded.
    result.setProperty(KVersion, VVersion);

    return result;
  }
}
