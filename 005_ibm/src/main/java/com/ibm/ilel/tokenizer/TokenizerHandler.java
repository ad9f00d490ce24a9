package com.ibm.ilel.tokenizer;

/**
 * Base class for tokenizer handlers.
 * 
 */
public interface TokenizerHandler {
}
