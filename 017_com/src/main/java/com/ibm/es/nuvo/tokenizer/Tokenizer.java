/*
 * Contract for a configurable tokenizer that processes input and reports results to a handler.
 */
package com.ibm.es.nuvo.tokenizer;

import java.util.Properties;

public interface Tokenizer<T extends ResultHandler> {

  void configure(Properties props) throws TokenizerException;
  void process(T callback, TokenizerProcessInput input) throws TokenizerException;
  void close() throws TokenizerException;
  boolean isClosed();
  void refreshCollection(String id);

} //Tokenizer
