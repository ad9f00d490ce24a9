/*
 * Turns a MultiTermQuery (wildcard, fuzzy, prefix, range or any other subclass) into span
 * matching. The constructor records a type code, which getField and getTerm use to pick one
 * representative term. getSpans and extractTerms(IndexReader, Set) both rewrite the wrapped query
 * against the reader under a shared lock. They read the expanded terms from the BooleanQuery that
 * results, and getSpans ORs a span term query for each of them into a single SpanOrQuery.
 */
package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.FuzzyQuery;
import org.apache.lucene.search.MultiTermQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * Spanized wildcard multitermquery
 *
 * The rewrite of the wrapped query is repeated at most 10 times
 * to reach a boolean or term query.
 *
 */
public class SpanMultiTermQuery extends SpanQuery {

  private static final long serialVersionUID = -3333486873583953280L;
  private MultiTermQuery query;
  /**
   * Set once in the constructor; getField and getTerm branch on it instead of repeating the
   * instanceof checks.
   */
  private int type;
  private static int TYPE_MULTI_TERM= 0;
  private static int TYPE_PREFIX = 1;
  private static int TYPE_RANGE = 2;
  private static int TYPE_MULTI = 3;
  /**
   * Fair lock held while the wrapped query's rewrite method is temporarily swapped, so concurrent
   * getSpans and extractTerms calls never rewrite with each other's setting or restore the wrong
   * one.
   */
  private ReentrantLock rewriteLock = new ReentrantLock(true);

  /**
   * Constuct a SpanMultiTermQuery
   * @param query_ MultiTermQuery  or subclass to spanize
   */
  public SpanMultiTermQuery(MultiTermQuery query_) {
    // Order matters: the TYPE_MULTI branch accepts every MultiTermQuery, so the more specific
    // subclasses must be tested first.
    if (query_ instanceof WildcardQuery || query_ instanceof FuzzyQuery ) {
      type = TYPE_MULTI_TERM;
    } else if (query_ instanceof PrefixQuery) {
      type = TYPE_PREFIX;
    } else if (query_ instanceof TermRangeQuery) {
      type = TYPE_RANGE;
    } else if (query_ instanceof MultiTermQuery) {
      type = TYPE_MULTI;

    } else {
      throw new IllegalArgumentException("SpanMultiTermQuery does not support queries of type " + query_.getClass().getName());
    }
    query = query_;

  }


  /*
   * @see org.apache.lucene.search.spans.SpanQuery#getField()
   */
  public String getField() {
    // A range query has no single term to take the field from, so its field is read directly;
    // every other type takes the field of getTerm's representative term.
    if (type == TYPE_RANGE) {
      TermRangeQuery rangeQuery = (TermRangeQuery) query;
      return rangeQuery.getField();
    }
    return getTerm().field();

  }

  /*
   * @see org.apache.lucene.search.spans.SpanQuery#getSpans(org.apache.lucene.index.IndexReader)
   */
  public Spans getSpans(IndexReader reader) throws IOException {
    //The query is rewritten once for each call to this method.
    BooleanQuery booleanQuery = null;
    Query q = null;
    rewriteLock.lock();
    try {
      // The current method is saved and scoring boolean rewrite is forced, so the rewrite yields a
      // BooleanQuery whose clauses are TermQuery objects; a FuzzyQuery keeps its own method.
      MultiTermQuery.RewriteMethod method = query.getRewriteMethod();
      if (!(query instanceof FuzzyQuery)) {
        query.setRewriteMethod(MultiTermQuery.SCORING_BOOLEAN_QUERY_REWRITE);
      }
      q = query.rewrite(reader);
      if (!(query instanceof FuzzyQuery)) {
        // Restores the saved method so the wrapped query keeps the caller's setting after this
        // call.
        query.setRewriteMethod(method);
      }
    } finally {
      rewriteLock.unlock();
    }
    //Recursively rewrite
    for (int i = 0 ; i < 10; i++) {
      // Up to 10 rewrite rounds; a BooleanQuery ends the loop, and a single TermQuery is returned
      // directly as one span term query without building an OR.
      if (q instanceof BooleanQuery) {
        booleanQuery = (BooleanQuery) q;
        break;
      } else if (q instanceof TermQuery) {
        return createSpanTermQuery(((TermQuery) q).getTerm()).getSpans(reader);
      } else {
        q = q.rewrite(reader);
      }
    }
    BooleanClause[] booleanClauses = booleanQuery.getClauses();
    SpanQuery[] termQueries = new SpanQuery[booleanClauses.length];
    for (int i = 0; i < booleanClauses.length; i++) {
      // Each clause is cast to TermQuery, which relies on the forced boolean rewrite; the clause
      // boost is copied onto its span query.
      TermQuery query_ = (TermQuery) booleanClauses[i].getQuery();
      termQueries[i] = createSpanTermQuery(query_.getTerm());
      termQueries[i].setBoost(query_.getBoost());

    }
    // The OR merges the spans of all expanded terms, so a document matches wherever any of them
    // occurs.
    SpanOrQuery orQuery = new SpanOrQuery(termQueries);
    return orQuery.getSpans(reader);
  }


  public void extractTerms(IndexReader reader, Set terms) throws IOException {
    rewriteLock.lock();
    try {
      // Same save, force and restore of the rewrite method as in getSpans, done under the same
      // lock; here the terms of every clause go into the caller's set.
      MultiTermQuery.RewriteMethod method = query.getRewriteMethod();
      if (!(query instanceof FuzzyQuery)) {
        query.setRewriteMethod(MultiTermQuery.SCORING_BOOLEAN_QUERY_REWRITE);
      }

      //Recursively rewrite
      for (int i = 0 ; i < 10; i++) {
        Query rewritten = query.rewrite(reader);
        if (rewritten instanceof BooleanQuery) {
          BooleanQuery booleanQuery = (BooleanQuery) rewritten;
          BooleanClause[] booleanClauses = booleanQuery.getClauses();
          for (int j = 0; j < booleanClauses.length; j++) {
            TermQuery query_ = (TermQuery) booleanClauses[j].getQuery();
            terms.add(query_.getTerm());
          }
          break;
        }
      }
      if (!(query instanceof FuzzyQuery)) {
        query.setRewriteMethod(method);
      }
    } finally {
      rewriteLock.unlock();
    }
  }

  /**
   * Creates the span query used for a single expanded term.
   * @param term
   * @return SpanQuery
   */
  protected SpanQuery createSpanTermQuery(Term term) {
    // Overridable hook: subclasses can supply a different span query for each expanded term.
    return new SpanTermQuery(term);
  }

  /**
   * Without a reader no expansion happens, so only the representative term from getTerm is added.
   */
  public void extractTerms(Set terms) {
    terms.add(getTerm());
  }

  public Collection getTerms() {
    Collection terms = new ArrayList();
    terms.add(getTerm());
    return terms;
  }

  public String toString(String field) {
    return query.toString(field);
  }

  private Term getTerm() {
    if (type == TYPE_MULTI_TERM) {
      MultiTermQuery multi= query;
      if (query instanceof WildcardQuery) {
        return ((WildcardQuery)multi).getTerm();
      } else if (query instanceof FuzzyQuery) {
        return ((FuzzyQuery)multi).getTerm();
      } else {
        return null;
      }
    } else if (type == TYPE_PREFIX) {
      PrefixQuery prefix = (PrefixQuery)query;
      return prefix.getPrefix();
    } else if (type == TYPE_RANGE) {
      TermRangeQuery range = (TermRangeQuery)query;
      // For a range, the representative term is built from the field and the lower bound.
      return new Term(range.getField(), range.getLowerTerm());
    } else if (type == TYPE_MULTI) {
      Set<Term> termSet = new HashSet<Term>();
      query.extractTerms(termSet);
      // Takes whichever term the HashSet iterator yields first.
      return termSet.iterator().next();
    }

    return null;
  }

  public boolean equals(Object o) {
    if (o instanceof SpanMultiTermQuery) {
      SpanMultiTermQuery other = (SpanMultiTermQuery) o;
      // Equality depends only on the wrapped query.
      return query.equals(other.query);
    } else {
      return false;
    }
  }


}
