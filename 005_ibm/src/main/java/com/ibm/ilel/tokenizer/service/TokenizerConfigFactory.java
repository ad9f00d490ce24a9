/*
 * Produces the tokenizer Properties for a collection id when a registry's cache misses.
 */
package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.Properties;

public interface TokenizerConfigFactory {
    public Properties createConfig(String cid) throws TokenizerException;
}
