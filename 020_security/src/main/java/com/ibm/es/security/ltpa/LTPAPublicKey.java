package com.ibm.es.security.ltpa;

import com.ibm.es.security.ltpa.util.ByteArray;

import java.security.PublicKey;

/**
 * Storage of LTPA public key.
 * 
 * 
 */
public final class LTPAPublicKey implements PublicKey {
  private static final long serialVersionUID = -7407108087087346326L;

  private byte[][] rawKey;
  private byte[] encodedKey = null;

  /**
   * Fixed layout of the encoded key: a 129-byte modulus followed by a 3-byte exponent, 132 bytes
   * in all. The actual array lengths are never consulted.
   */
  private int nLength = 0x81; /* 129 bytes */
  private int eLength = 0x03; /* 3 bytes */

  /**
   * create a new instance.
   */
  public LTPAPublicKey() {
  }

  /**
   * Create a new LTPAPublicKey
   * 
   * @param key
   *          array of modulus and exponent
   */
  public LTPAPublicKey(byte[][] key) {
    this.rawKey = key;
    this.encodedKey = this.encode();
  }

  /**
   * Create a new LTPAPublicKey
   * 
   * @param encodedKey
   *          key
   */
  public LTPAPublicKey(byte[] encodedKey) {
    this.encodedKey = encodedKey;
    // Bytes 0 to 128 become the modulus and bytes 129 to 131 the exponent. Any bytes after that
    // stay in encodedKey but are not part of rawKey.
    this.rawKey = this.decode(encodedKey);
  }

  /**
   * decode encoded public key
   * 
   * @param encPubKey
   *          encoded key
   * @return raw key (array of modulus and exponent)
   */
  private byte[][] decode(byte[] encPubKey) {
    byte[][] tmpPub = new byte[2][];
    tmpPub[0] = new byte[this.nLength];
    tmpPub[1] = new byte[this.eLength];
    ByteArray.copy(encPubKey, 0, this.nLength, tmpPub[0], 0);
    ByteArray.copy(encPubKey, this.nLength, this.eLength, tmpPub[1], 0);
    return tmpPub;
  }

  /**
   * encode public key
   * 
   * @return encoded public key
   */
  private byte[] encode() {
    int pubLen = this.nLength + this.eLength;
    byte[] encPubKey = new byte[pubLen];
    ByteArray.copy(this.rawKey[0], 0, this.nLength, encPubKey, 0);
    ByteArray.copy(this.rawKey[1], 0, this.eLength, encPubKey, this.nLength);
    // The stored copy is cloned, so the array returned to the constructor is not shared with the
    // field.
    this.encodedKey = encPubKey.clone();
    return encPubKey;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof LTPAPublicKey) {
      byte[] enc2 = ((LTPAPublicKey) object).getEncoded();
      // Requires an encoded key. Instances made with the no-argument constructor have none.
      int len = this.encodedKey.length;
      if (len == enc2.length) {
        for (int i = 0; i < len; i++) {
          if (this.encodedKey[i] != enc2[i]) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }

  public String getAlgorithm() {
    return "RSA/SHA-1";
  }

  public byte[] getEncoded() {
    // A copy is returned so that callers cannot change the key held here.
    return this.encodedKey.clone();
  }

  public String getFormat() {
    return "LTPAFormat";
  }

  byte[][] getRawKey() {
    return this.rawKey.clone();
  }

}
