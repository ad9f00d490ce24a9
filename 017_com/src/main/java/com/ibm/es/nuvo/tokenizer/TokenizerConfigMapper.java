package com.ibm.es.nuvo.tokenizer;

/**
 * Maps a collection name to the tokenizer configuration its tokenizers are made with.
 */
public interface TokenizerConfigMapper {

	TokenizerConfig getConfig(String collectionName) throws TokenizerException;
}
