/*
 * Adapts a multi-term, prefix or range query for span searches. The constructor records which of
 * the three kinds it was given. getSpans and extractTerms(IndexReader, Set) rewrite the query
 * against the index and expect a BooleanQuery whose clauses are all TermQuery, and getSpans ORs
 * one SpanTermQuery per expanded term. getField, getTerms and extractTerms(Set) skip the rewrite
 * and read the wrapped query's own term through getTerm, which picks its cast by type.
 */
package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.MultiTermQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.RangeQuery;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * SpanMultiTermQuery wraps a MultiTermQuery, PrefixQuery or RangeQuery so that it can be used as Spans.
 * <p>
 * It also enables extracting the terms the wrapped query expands to.
 */
public class SpanMultiTermQuery extends SpanQuery {
    
    private static final long serialVersionUID = -3333486873583953280L;
    
    private Query query;
    /**
     * One of the three TYPE_ constants, fixed in the constructor and used to choose the cast in
     * getField and getTerm.
     */
    private int type;
    private static int TYPE_MULTI_TERM = 0;
    private static int TYPE_PREFIX = 1;
    private static int TYPE_RANGE = 2;

    
 public SpanMultiTermQuery(Query query) {
     // Tests run in this order, so a query that passes more than one instanceof check takes the
     // first kind; any other query type is rejected with IllegalArgumentException.
     if ( query instanceof MultiTermQuery) {
         type = TYPE_MULTI_TERM;
     }
     else if ( query instanceof PrefixQuery) {
         type = TYPE_PREFIX;
     }
     else if ( query instanceof RangeQuery) {
         type = TYPE_RANGE;
     }
     else {
         throw new IllegalArgumentException("SpanMultiTermQuery does not support queries of type " + query.getClass().getName());
     }
   this.query = query;
 }

 public String getField() {
     // A range query takes its field from the RangeQuery itself, because getTerm would return its
     // lower term, which can be null when the range has no lower bound.
     if ( type == TYPE_RANGE ) {
         return ((RangeQuery)query).getField();
     }
     return getTerm().field();
 }

 public Spans getSpans(final IndexReader reader) throws IOException {
       // Any other rewrite result, or a clause that is not a TermQuery, ends in a
       // ClassCastException; each term's boost is copied onto its span clause.
       BooleanClause[] clauses = ((BooleanQuery)query.rewrite(reader)).getClauses();
       SpanTermQuery[] querys = new SpanTermQuery[clauses.length];
       for (int i = 0;  i < clauses.length;  i++) {
           TermQuery query = (TermQuery) clauses[i].getQuery();
           querys[i] = new SpanTermQuery(query.getTerm());
           querys[i].setBoost(query.getBoost());
       }
       return new SpanOrQuery(querys).getSpans(reader);
   }
   
   public void extractTerms(IndexReader reader, Set set) throws IOException {
       BooleanClause[] clauses = ((BooleanQuery)query.rewrite(reader)).getClauses();
       for (int i = 0;  i < clauses.length;  i++) {
           final TermQuery query = (TermQuery) clauses[i].getQuery();
           set.add(query.getTerm());
       }
   }
   
   public void extractTerms(Set set) {
       // No reader is used here, so only the stored term is added: for a range query that is the
       // lower term alone.
       set.add(getTerm());
   }

   /**
    * Return a collection holding the single term of the underlying Query
    */
   public Collection getTerms() {
       Collection terms = new ArrayList();
       terms.add(getTerm());
       return terms;
   }
 public String toString(String field) {
     return query.toString(field);
 }
 
 private Term getTerm() {
     Term term = null;
     if ( type == TYPE_MULTI_TERM ) {
         term = ((MultiTermQuery)query).getTerm();
     }
     else if ( type == TYPE_PREFIX ) {
         term = ((PrefixQuery)query).getPrefix();
     }
     else if ( type == TYPE_RANGE ){
         term = ((RangeQuery)query).getLowerTerm();
     }
     return term;
 }
 
 /**
  * Equality rests only on the wrapped query, since type is derived from it.
  */
 public boolean equals(Object o) {
     if ( o instanceof SpanMultiTermQuery ) {
         SpanMultiTermQuery that = (SpanMultiTermQuery)o;
         return this.query.equals(that.query);
     }
     return false;
 }
 
 

}
