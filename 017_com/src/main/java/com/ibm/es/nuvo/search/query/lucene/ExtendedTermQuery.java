package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.search.query.tree.TermQueryNode;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.TermQuery;

/**
 * ExtendedTermQuery extends a standard Lucene term query
 * to capture additional attributes
 */
public class ExtendedTermQuery extends TermQuery {

  private static final String copyright =
    "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Ltd. " +
      "2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";
  private static final long serialVersionUID = 1L;

  protected String[] lemmas;
  protected boolean stopword;
  protected boolean allUpper;
  protected boolean separated;
  protected boolean wildcard;
  protected boolean ngram;
  protected int begin = -1;
  protected int end = -1;
  protected int positionIncrement = 1;


  protected ExtendedTermQuery(String field, String text) {
    super(new Term(field, text));
    lemmas = null;
    stopword = false;
    allUpper = false;
    separated = false;
    ngram = false;
  }

  
  ExtendedTermQuery(String field, String text, String[] lemmas, boolean stopword, boolean allUpper,
                    boolean separated, boolean ngram) {
    super(new Term(field, text));
    if (lemmas != null) {
      for (int i=0; i<lemmas.length; i++) {
	lemmas[i] += '\u0001';
      }
    }
    this.lemmas = lemmas;
    this.stopword = stopword;
    this.allUpper = allUpper;
    this.separated = separated;
    this.ngram = ngram;
  }

  public ExtendedTermQuery(TermQueryNode node) {
    this(node.getFieldAsString(), node.getTextAsString(), null, node.isStopword(),
         node.isAllUppercase(), node.isSeparated(), node.isNgram());
    if (node.getLemmas() != null) {
      lemmas = new String[node.getLemmas().size()];
      for (int i=0; i<lemmas.length; i++) {
        lemmas[i] = node.getLemmas().get(i) + '\u0001';
      }
    }
    setWildcard(node.containsWildcard());
    setBegin(node.getBegin());
    setEnd(node.getEnd());
    setPositionIncrement(node.getPositionIncrement());
  }


  public void setBegin(int begin) {
    this.begin = begin;
  }


  public void setEnd(int end) {
    this.end = end;
  }


  public int getBegin() {
    return begin;
  }


  public int getEnd() {
    return end;
  }

  public void setPositionIncrement(int positionIncrement) {
    this.positionIncrement = positionIncrement;
  }
  
  public int getPositionIncrement() {
    return positionIncrement;
  }


  public boolean hasLemma() {
    return ((lemmas != null) && (lemmas.length > 0));
  }


  public String[] getLemmas() {
    if (hasLemma()) {
      return lemmas;
    } 
    return null;
  }


  public boolean isStopword() {
    return stopword;
  }


  public boolean isAllUpper() {
    return allUpper;
  }


  public boolean isSeparated() {
    return separated;
  }


  public void setSeparated(boolean separated) {
    this.separated = separated;
  }


  public boolean isWildcard() {
    return wildcard;
  }


  public void setWildcard(boolean wildcard) {
    this.wildcard = wildcard;
  }


  public boolean isNgram() {
    return ngram;
  }


  public void setNgram(boolean ngram) {
    this.ngram = ngram;
  }


  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(super.toString());
    builder.append('[');
    if (lemmas != null) {
      for (int i=0; i<lemmas.length; i++) {
        if (i > 0) {
          builder.append(',');
        }
        builder.append(lemmas[i]);
      }
      builder.append('|');
    }
    if (begin >= 0) {
      builder.append(begin);
      builder.append("..");
      builder.append(end);
      builder.append("|");
    }
    if (stopword) {
      builder.append("S");
    }
    if (allUpper) {
      builder.append("U");
    }
    if (wildcard) {
      builder.append("W");
    }
    if (ngram) {
      builder.append("N");
    }
    if (separated) {
      builder.append(" ");
    }
    builder.append(']');
    return builder.toString();
  }


  public boolean mustLemmatize() {
    return (hasLemma() && !isWildcard() && !isStopword() && !isAllUpper());
  }


  public Term[] computeLemmaTerms() {
    String field = getTerm().field();
    Term[] terms = new Term[lemmas.length];
    for (int i=0; i<terms.length; i++) {
      terms[i] = new Term(field, lemmas[i]);
    }
    return terms;
  }


  public Term[] computeTerms() {
    String field = getTerm().field();
    Term[] terms = new Term[lemmas.length+1];
    terms[0] = getTerm();
    for (int i=1; i<terms.length; i++) {
      terms[i] = new Term(field, lemmas[i-1]);
    }
    return terms;
  }

}
