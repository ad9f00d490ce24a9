package com.ibm.es.nuvo.service.interfaces;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * ServicesFactory builds the implementation from the key RALUtilService, and one shared instance
 * serves every caller of both methods.
 */
public interface RALUtilService
{
  /**
   * This Method will encrypt the plainText.
   * 
   * @param plainText
   * @return the encrypted text
   * @throws ExtendedException	Throws if it could not encrypt
   */
	public String encrypt(String plainText) throws ExtendedException;

	
  /**
   * This Method will try to decrypt. 
   * 
   * @param cipherText
   * @return the decrypted text
   * @throws ExtendedException	Throws if it could not decrypt
   */
   public String decrypt(String cipherText) throws ExtendedException;
}
