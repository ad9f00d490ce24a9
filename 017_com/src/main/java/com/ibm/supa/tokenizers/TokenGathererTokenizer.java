/*
 * Groups the chain's tokens by their text and emits nothing per token; all output is added in
 * postChain, one or two tokens per distinct text, in order of first appearance. preChain clears
 * the per-thread map, tokenize fills it, and postChain picks representatives from each group and
 * clears the map again. Text comes from TTokenUtils.getText with the caseSensitive flag, so the
 * flag decides which tokens fall into one group.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.common.SUPAUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class TokenGathererTokenizer extends ChainedDelegateTokenizer {
  
  private boolean caseSensitive = false;
  /**
   * LinkedHashMap keeps insertion order, which makes the output follow the order in which each
   * text was first seen.
   */
  private ThreadLocal<LinkedHashMap<String, List<TToken>>> words;
  
  {
    words = SUPAUtils.createThreadLocal(LinkedHashMap.class);
  }
  
  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }
  
  @Override
  protected void preChain(TokenizationParams params, List<TToken> accumulator) {
    super.preChain(params, accumulator);
    // Clearing at the start drops entries left behind if an earlier run on this thread never
    // reached postChain.
    words.get().clear();
  }
  
  @Override
  protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
    String text = TTokenUtils.getText(token, caseSensitive).toString();
    LinkedHashMap<String, List<TToken>> wordMap = words.get();
    List<TToken> list = wordMap.get(text);
    if (list == null) {
      list = new LinkedList<TToken>();
      wordMap.put(text, list);
    }
    list.add(token);
  }
  
  @Override
  protected void postChain(TokenizationParams params, List<TToken> accumulator) {
    Collection<List<TToken>> valueSet = words.get().values();
    for(List<TToken> tokens : valueSet) {
      TToken both = null;
      TToken original = null;
      TToken lemma = null;
      TToken other = null;
      for(TToken token : tokens) {
        // Only the first token of each type fills its slot. A repeat of an already filled type
        // falls through to other if other is still empty: for [BOTH, BOTH], both gets the first
        // and other gets the second.
        if (both == null && token.getType() == TToken.Type.BOTH)
          both = token;
        else if (original == null && token.getType() == TToken.Type.ORIGINAL)
          original = token;
        else if (lemma == null && token.getType() == TToken.Type.LEMMA)
          lemma = token;
        else if (other == null)
          other = token;
      }
      // Priority is BOTH, then ORIGINAL with an optional LEMMA, then LEMMA alone, then other. For
      // [LEMMA, ORIGINAL] the output is the original followed by the lemma. A BOTH token becomes
      // an ORIGINAL copy plus a LEMMA copy.
      if (both != null) {
        accumulator.add(TTokenUtils.newToken(both, TToken.Type.ORIGINAL));
        accumulator.add(TTokenUtils.newToken(both, TToken.Type.LEMMA));
        continue;
      }
      if (original != null) {
        accumulator.add(original);
        if (lemma != null)
          accumulator.add(lemma);
        continue;
      }
      if (lemma != null) {
        accumulator.add(lemma);
        continue;
      }
      if (other != null) {
        accumulator.add(other);
      }
    }
    // Emptying the map after the run stops this thread from holding on to the run's tokens.
    words.get().clear();
    super.postChain(params, accumulator);
  }
}
