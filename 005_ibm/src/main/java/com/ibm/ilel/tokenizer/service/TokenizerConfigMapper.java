/*
 * Resolves tokenizer Properties for a collection id; TokenizerRegistry implements it.
 */
package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.Properties;

interface TokenizerConfigMapper {
    public Properties getConfig(String cid) throws TokenizerException;
}
