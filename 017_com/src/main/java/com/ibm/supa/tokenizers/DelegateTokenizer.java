package com.ibm.supa.tokenizers;

/**
 * Adds no members of its own; tokenize and releaseResources, which these tokenizers override, come
 * from RuntimeDelegateTokenizer.
 */
public interface DelegateTokenizer extends RuntimeDelegateTokenizer {}
