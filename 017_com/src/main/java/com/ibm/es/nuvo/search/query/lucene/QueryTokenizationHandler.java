/*
 * Turns tokenizer callbacks into ExtendedTermQuery objects appended to the caller's list, one for
 * each BOTH, ORIGINAL, DELIMITER or NGRAM token. LEMMA tokens only buffer their text, and when
 * lemmatizing, the buffered lemmas go to the next term that has no wildcard and are then cleared.
 * Each term also records whether a gap split it from the previous token, and its offsets shifted
 * by beginOffset. lastEnd, separated and lemmas carry over between addToken calls, so tokens must
 * arrive in stream order.
 */
package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Handler translating the output of the tokenizer to a list of
 * ExtendedTermQuery elements.
 */
class QueryTokenizationHandler implements RuntimeResultHandler {

  private String field;
  private List<ExtendedTermQuery> results;
  private boolean lemmatize;
  private List<String> lemmas;
  /**
   * End offset of the last token that updated separated; starting at 0 means a first token that
   * begins at 3 counts as separated.
   */
  private int lastEnd;
  private int beginOffset;
  private boolean separated;
  
  /**
   * Empty array used only to give toArray its String[] type.
   */
  static final String [] dummyStringArray = new String[0];

  QueryTokenizationHandler(String field, int beginOffset,
      List<ExtendedTermQuery> results, boolean lemmatize) {
    this.field = field;
    this.results = results;
    this.lemmatize = lemmatize;
    // Exists only when lemmatizing; every use of lemmas is guarded by lemmatize.
    this.lemmas = (lemmatize) ? new ArrayList<String>() : null;
    this.lastEnd = 0;
    this.beginOffset = beginOffset;
    this.separated = false;
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.tokenizer.RuntimeResultHandler#addToken(com.ibm.es.nuvo.tokenizer.TToken, int, int)
   */
  public void addToken(TToken token, int begin, int end) {
    
    TToken.Type tokType = token.getType();
    
    // separated from the previous token by a gap?
    if ((!lemmatize) || (lemmas.size() == 0)) {
      separated = ((begin - lastEnd) > 0);
      lastEnd = end;
    }
    
    String contents = token.toString ();
    boolean hasWildcard = false;
    EnumSet<TToken.Property> props = token.getProperties();
    
    boolean isStopword = props.contains (TToken.Property.STOPWORD);
    boolean isAllUpper = props.contains (TToken.Property.ALL_UPPER);
    
    if (tokType == TToken.Type.LEMMA) {
      if (lemmatize) {
        lemmas.add (contents);
      }
    }
    else if ((tokType == TToken.Type.BOTH)) {
      if (lemmatize) {
        lemmas.add (contents);
      }
      hasWildcard = props.contains (TToken.Property.HAS_WILDCARD);
      addTerm (contents,begin,end,token.getPositionIncrement (), isStopword, isAllUpper, hasWildcard, false);
    }
    else if ((tokType == TToken.Type.ORIGINAL) ||
             (tokType == TToken.Type.DELIMITER)) {
      hasWildcard = props.contains (TToken.Property.HAS_WILDCARD);
      addTerm (contents,begin,end,token.getPositionIncrement (), isStopword, isAllUpper, hasWildcard, false);
    }
    else if (tokType == TToken.Type.NGRAM) {
      hasWildcard = props.contains (TToken.Property.HAS_WILDCARD);
      addTerm (contents,begin,end,token.getPositionIncrement (), isStopword, isAllUpper, hasWildcard, true);
    }
  }
  
  private void addTerm (String contents,int begin,int end,int posInc,boolean isStopword,boolean isAllUpper,boolean hasWildcard,
                        boolean isNgram) {

    int absBegin,absEnd;
    // A negative beginOffset marks the offsets as unknown, so both become -1.
    if (beginOffset < 0)  {
      absBegin = -1;
      absEnd   = -1;
    }
    else  {
      absBegin = begin + beginOffset;
      absEnd   = end + beginOffset;
    }

    // Wildcard terms get no lemmas and are never stopwords or all-upper, yet the buffered lemmas
    // are still cleared below.
    if (hasWildcard) {
      ExtendedTermQuery extTermQuery = new ExtendedTermQuery (field,contents,null,false,false,separated,isNgram);
      extTermQuery.setBegin (absBegin);
      extTermQuery.setEnd (absEnd);
      extTermQuery.setWildcard(true);
      extTermQuery.setPositionIncrement (posInc);
      results.add (extTermQuery);
    }
    else {
      String[] lemmaArray = ((lemmatize) && (lemmas.size() > 0)) ? lemmas.toArray (dummyStringArray) : null;
      ExtendedTermQuery extTermQuery = new ExtendedTermQuery (field,contents,lemmaArray,isStopword,isAllUpper,separated,isNgram);
      extTermQuery.setBegin (absBegin);
      extTermQuery.setEnd (absEnd);
      extTermQuery.setPositionIncrement (posInc);
      results.add (extTermQuery);
    }
    
    // Clearing ends the lemma run, so the next addToken measures a gap again.
    if (lemmatize) {
      lemmas.clear();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.tokenizer.RuntimeResultHandler#close()
   */
  public void close() {
    
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.tokenizer.RuntimeResultHandler#reset()
   */
  public void reset() {
	
  }	
}
