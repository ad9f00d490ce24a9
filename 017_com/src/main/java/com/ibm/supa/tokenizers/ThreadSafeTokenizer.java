/*
 * Forwards tokenize and releaseResources to a DelegateTokenizer read from a ThreadLocal built from
 * a configured class, so each calling thread uses its own value. setTokenizerClassName or
 * setTokenizerClass must run first, because tokenizers stays null until then.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.common.SUPAUtils;

import java.util.List;

public class ThreadSafeTokenizer implements DelegateTokenizer {
  
  private ThreadLocal<DelegateTokenizer> tokenizers;

  public void setTokenizerClassName(String className) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends DelegateTokenizer> tokenizerClass = (Class<? extends DelegateTokenizer>) Class.forName(className);
    setTokenizerClass(tokenizerClass);
  }
  
  public void setTokenizerClass(Class<? extends DelegateTokenizer> tokenizerClass) {
    tokenizers = SUPAUtils.createThreadLocal(tokenizerClass);
  }

  public void releaseResources() {
    // Only the calling thread's instance is released; other threads' instances are untouched.
    tokenizers.get().releaseResources();
  }

  public List<TToken> tokenize(TokenizationParams params, TToken tokens) {
    return tokenizers.get().tokenize(params, tokens);
  }

}
