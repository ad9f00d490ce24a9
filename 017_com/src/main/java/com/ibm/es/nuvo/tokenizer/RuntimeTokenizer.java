package com.ibm.es.nuvo.tokenizer;

/**
 * Same as a an Tokenizer<RuntimeResultHandler>, saved as a separate class
 * so that it is easier to identify and distinguish.
 * @see Tokenizer
 */
public interface RuntimeTokenizer extends Tokenizer<RuntimeResultHandler> {

}
