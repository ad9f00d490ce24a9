package com.ibm.es.nuvo.tokenizer;

/**
 * A Pool of tokenizers.
 * @param <T> The tokenizer to pool
 */
public interface TokenizerPool<T extends Tokenizer<? extends ResultHandler>> {

  /**
   * Aquire a pooled Tokenizer for the specified collection.
   * @param collectionId The collection id of the Tokenizer
   * @return A pooled Tokenizer
   * @throws TokenizerException may occur if the tokenizer can not be created etc.
   */
  T aquire(String collectionId) throws TokenizerException;

  /**
   * This method provided a tokenizer that can process the specified language.
   * Aquire a pooled Tokenizer of the specified language and specified collection.
   * @param collectionId The collection id of the Tokenizer
   * @param languageCode The language ID
   * @return A pooled Tokenizer
   * @throws TokenizerException may occur if the tokenizer can not be created etc.
   */
  T acquire(String collectionId, String languageCode) throws TokenizerException;
  
  /**
   * Release a tokenizer to the pool,
   * @param tokenizer The tokenizer object
   */
  void release(T tokenizer);

  /**
   * Remove all pooled tokenizers, both active and idle
   */
  void clear();
  
  /**
   * Remove idle tokenizers
   */
  void shrink();

  /**
   * @return The number of tokenizers being processed at the time this method is called.
   */
  int getNumberOfActive();
  
  /**
   * 
   * @param collectionId The collection id
   * @return The number of tokenizers being processed at the time this method is called.
   * @throws TokenizerException may occur if the tokenizer can not be created etc.
   */
  int getNumberOfActive(String collectionId) throws TokenizerException;

  /**
   * @return The number of idle tokenizers at the time this method is called.
   */
  int getNumberOfIdle();

  /**
   * 
   * @param collectionId The collection id
   * @return The number of idle tokenizers at the time this method is called.
   * @throws TokenizerException may occur if the tokenizer can not be created etc.
   */
  int getNumberOfIdle(String collectionId) throws TokenizerException;
  
}
