package com.ibm.es.nuvo.tokenizer;

/**
 * Declares no fields or methods, so instances carry no state.
 */
class TokenizableDocument$1 {
}
