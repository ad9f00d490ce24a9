/*
 * Rewrites each token's type through a map built from type names by TTokenUtils.loadTypeToTypeMap.
 * Each input token yields exactly one output, and a token with an unmapped type passes through
 * unchanged.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;
import java.util.Map;

public class TypeConverterTokenizer extends ChainedDelegateTokenizer {
  
  private Map<TToken.Type, TToken.Type> tokenTypeMap;
  
  public void setTokenTypeMap(Map<String,String> tokenNameMap) {
    this.tokenTypeMap = TTokenUtils.loadTypeToTypeMap(tokenNameMap);
  }

  @Override
  protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
    // setTokenTypeMap must run before any tokenize call, since tokenTypeMap is null until then.
    TToken.Type newType = tokenTypeMap.get(token.getType());
    if (newType == null) {
      accumulator.add(token);
    } else {
      accumulator.add(TToken.newToken(token, newType));
    }
  }
}
