/*
 * Creates a TokenizerConfig for a given collection id.
 */
package com.ibm.es.nuvo.tokenizer;

public interface TokenizerConfigFactory {
  public TokenizerConfig createConfig(String collectionId) throws TokenizerException;
}
