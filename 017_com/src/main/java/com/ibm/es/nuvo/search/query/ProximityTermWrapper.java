package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;

/**
 * Used internally to wrap term query nodes within an XPath proximity field query.
 */
public class ProximityTermWrapper {
	
   private static final long serialVersionUID = 0L;

   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   private TermQueryNode termQueryNode;
   private boolean lemmatize;
   private boolean required;

   /**
    * Creates ProximityTermWrapper from given arguments.
    * @param fieldQueryNode field query node whose first term is wrapped by this object instance
    * @param lemmatize value indicating if lemmatization should be enabled
    * @param required value indicating if term is required
    */
   public ProximityTermWrapper(FieldQueryNode fieldQueryNode, boolean lemmatize, boolean required) {
      this.lemmatize = lemmatize;
      this.required = required;
      // Only the first term is wrapped. The field node must have at least one term, and that term
      // must be a TermQueryNode, or the cast fails.
      this.termQueryNode = fieldQueryNode.getTerms().get(0);
   }

   /**
    * Computes and returns the variants of the wrapped term.
    * @param removeStopwords value indicating if stopwords should be removed
    * @param useLemmas value indicating if lemmas should be used
    * @return the variants of the wrapped term
    */
   public TermQueryNode[] computeTerm(boolean removeStopwords, boolean useLemmas) {
      // A null result means a stopword was dropped. Required terms are never dropped, and null is
      // returned only here.
      if (removeStopwords && !required && termQueryNode.isStopword()) {
         return null;
      }
      TermQueryNode[] lemmas = null;
      // Lemmatization needs all three conditions: the wrapper flag, the caller flag and the term
      // itself.
      if (lemmatize && useLemmas && termQueryNode.mustLemmatize()) {
         lemmas = termQueryNode.computeLemmaTerms();
      }
      // Falls back to the single original term when no lemmas were computed or the computation
      // returned null.
      if (lemmas == null) {
         return new TermQueryNode[]{termQueryNode};
      }
      return lemmas;
   }
}
