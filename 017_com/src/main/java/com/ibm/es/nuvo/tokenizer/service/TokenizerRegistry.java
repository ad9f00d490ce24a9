/*
 * Caches tokenizer configurations by name and builds and tears down tokenizers for a pool.
 * getConfig calls the supplied TokenizerConfigFactory only when no cached entry exists, and
 * refresh clears an entry so the next lookup rebuilds it. create gets a fresh tokenizer from the
 * subclass, copies the config's parameters into Properties and configures it with them; destroy
 * closes the tokenizer.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.tokenizer.PoolableTokenizerFactory;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigFactory;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigMapper;
import com.ibm.es.nuvo.tokenizer.TokenizerException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 
 * A registry of tokenizers.
 */
public abstract class TokenizerRegistry<T extends Tokenizer<? extends ResultHandler>>
    implements TokenizerConfigMapper, PoolableTokenizerFactory<T> {
  private static final String copyright =
    "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Co. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

  private Map<String, TokenizerConfig> configMap =
      new HashMap<String, TokenizerConfig>();

  private TokenizerConfigFactory factory;

  TokenizerRegistry(TokenizerConfigFactory factory) {
    this.factory = factory;
  }

  synchronized void refresh(String config) {
    // Stores null rather than removing the key; getConfig treats null as absent and rebuilds on
    // its next call.
    configMap.put(config, null);
  }

  protected abstract T newTokenizer();

  public synchronized TokenizerConfig getConfig(String config) throws TokenizerException {
    TokenizerConfig c = configMap.get(config);

    if (c == null) {
      // Runs under the registry lock; if createConfig throws, nothing is cached and the exception
      // propagates.
      c = factory.createConfig(config);
      configMap.put(config, c);
    }

    return c;
  }

  public T create(TokenizerConfig config) throws TokenizerException {
    Tokenizer<? extends ResultHandler> t = newTokenizer();

    Properties props = new Properties();
    for (Iterator<?> it =
        config.parameters(); it.hasNext();) {
      TokenizerConfig.Parameter p = (TokenizerConfig.Parameter) it.next();
      // A later parameter with the same name overwrites an earlier one; a null name or value makes
      // Properties.setProperty throw.
      props.setProperty(p.getName(), p.getValue());
    }

    t.configure(props);

    return (T) t;
  }

  public void destroy(T tokenizer) throws TokenizerException {
    // The isClosed check means a second destroy on the same tokenizer does not call close again.
    if (!tokenizer.isClosed())
      tokenizer.close();
  }
}
