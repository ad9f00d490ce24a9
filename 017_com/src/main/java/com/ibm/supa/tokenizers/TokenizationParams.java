/*
 * Carries the per-request context for a tokenization in final public fields: whether it is
 * indexing, the collection id, metadata, and the known, default and detected languages.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.common.Metadata;

public class TokenizationParams {
  
  public final boolean indexing;
  public final String collectionId;
  public final Metadata metadata;
  public final String knownLanguage;
  public final String defaultLanguage;
  public final String detectedLanguage;

  public TokenizationParams(boolean indexing, String collectionId, Metadata metadata,
                            String knownLanguage, String defaultLanguage, String detectedLanguage) {
    this.indexing = indexing;
    this.collectionId = collectionId;
    this.metadata = metadata;
    this.knownLanguage = knownLanguage;
    this.defaultLanguage = defaultLanguage;
    this.detectedLanguage = detectedLanguage;
  }

  /**
   * Returns a new instance that keeps every field except detectedLanguage, which takes the
   * argument, so the receiver stays unchanged.
   */
  public TokenizationParams copy(String detectedLanguage) {
    return new TokenizationParams(this.indexing, this.collectionId, this.metadata, this.knownLanguage, this.defaultLanguage, detectedLanguage);
  }


}
