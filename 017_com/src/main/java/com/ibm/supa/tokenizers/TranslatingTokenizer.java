package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A tokenizer that replaces tokens with their translations.
 */
public class TranslatingTokenizer extends ChainedDelegateTokenizer  {
  
  private boolean caseSensitive = false;

  private Map<String,String> translations;
  
  private boolean addOriginal = false;
  
  public void setAddOriginal(boolean append) {
    this.addOriginal = append;
  }

  
  /**
   * Whether the lookup against {@link #setTranslations(Map)} is case sensitive or not
   */
  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }
  
  /**
   * Sets the map of translations, the key of which must match the text of the original token, the
   * value of the map represents the translation.
   */
  public void setTranslations(Map<String,String> translations) {
    this.translations = translations;
  }
  
  /**
   * Initialize the translations
   */
  public void init() {
    // Call init after setTranslations and setCaseSensitive. When case-insensitive, keys are
    // lowercased, and keys differing only in case collapse to one entry; the last one iterated
    // wins.
    if (caseSensitive) { /* nothing to init in this case */
      return;
    }
    Map<String,String> newMap = new HashMap<String,String>();
    Set<Map.Entry<String, String>> entrySet = translations.entrySet();
    for(Map.Entry<String, String> entry : entrySet) {
      newMap.put(entry.getKey().toLowerCase(), entry.getValue());
    }
    this.translations = newMap;
  }
  
  /**
   * Tokenizes by trying to find translations.
   */
  protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
    String tokenText = token.toString();
    // Lowercased to match the keys lowercased in init. Without init, mixed-case keys never match
    // here.
    if (!caseSensitive)
      tokenText = tokenText.toLowerCase();
    String value = translations.get(tokenText);
    if (value != null) {
      if (addOriginal)
        accumulator.add(token);
      // The translation takes the original token's type. Tokens without a translation pass through
      // unchanged.
      accumulator.add(TTokenUtils.newToken(value, token.getType()));
    } else {
      accumulator.add(token);
    }
  }
  
}
