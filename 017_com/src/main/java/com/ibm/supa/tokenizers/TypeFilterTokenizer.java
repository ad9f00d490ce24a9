/*
 * Passes or drops each token according to whether its type is in a configured set.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;
import java.util.Set;

public class TypeFilterTokenizer extends ChainedDelegateTokenizer {
  
  private Set<TToken.Type> typeFilter;
  private boolean exclude;
  
  public void setTypeFilter(Set<String> typeNames) {
    this.typeFilter = TTokenUtils.loadTypeSet(typeNames);
  }
  
  public void setExclude(boolean exclude) {
    this.exclude = exclude;
  }

  @Override
  protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
    // A token is kept when its membership differs from exclude. With exclude false, only listed
    // types pass; with exclude true, only unlisted types pass.
    if (typeFilter.contains(token.getType()) != exclude) {
      accumulator.add(token);
    }
  }
}
