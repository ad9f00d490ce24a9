/*
 * Matches documents by tag. createWeight builds a FlagsWeight, whose scorer asks the tag manager
 * of the searcher's collection for a sequence-id iterator over the include and exclude lists.
 * DocIdSetIteratorBySeqId then maps those ids to docids of the given reader through the searcher's
 * sequence numbers. When the searcher is not a TextSearcher, scoring falls back to
 * MatchNoDocsQuery, so nothing matches. Each matched document gets the constant score 1.0.
 */
package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.analytics.db.SeqIdIterator;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.DocIdSetIterator;
import com.ibm.es.nuvo.search.SequenceNumberMap;
import com.ibm.es.nuvo.search.TextSearcher;
import com.ibm.es.nuvo.tag.TagManagerImpl;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Weight;

/**
 * The FlagsQuery is a low level query that matches documents based on tags.
 * The tags are either included or excluded.
 * The sequence numbers delivered by the tag iterator are mapped to docids.
 */
public class FlagsQuery extends Query {
  private static final String COPYRIGHT =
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
	
	
  /**
   * Either list may be null: toString counts null as empty, while equalTags treats null as equal
   * only to null, so a null list and an empty list differ.
   */
  private List<Tag> includes;
  private List<Tag> excludes;
	
  public FlagsQuery(List<Tag> includes, List<Tag> excludes) {
    this.includes = includes;
    this.excludes = excludes;
  }
  
  
  protected Weight createWeight(Searcher searcher) throws IOException {
    return new FlagsWeight(searcher);
  }
  
  
  public void extractTerms(Set terms) {
  }
  
  
  public List<Tag> getIncludes() {
    return includes;
  }
  
  
  public List<Tag> getExcludes() {
    return excludes;
  }
  
  
  /**
   * Compares by position and by tag name only, so [a, b] and [b, a] are unequal. The size check
   * comes first so that bIter.next() cannot run past the end of tagsB.
   */
  private static boolean equalTags(List<Tag> tagsA, List<Tag> tagsB) {
    if (tagsA == null) {
      return (tagsB == null);
    }
    if (tagsB == null) {
      return false;
    }
    if (tagsA.size() != tagsB.size()) {
      return false;
    }
    Iterator<Tag> bIter = tagsB.iterator();
    for (Tag tA : tagsA) {
      Tag tB = bIter.next();
      if (!tA.getName().equals(tB.getName())) {
        return false;
      }
    }
    return true;
  }
  
  
  public boolean equals(Object o) {
    boolean equal = false;
    if (o instanceof FlagsQuery) {
      FlagsQuery otherFlagsQuery = (FlagsQuery)o;
      equal = (equalTags(getIncludes(), otherFlagsQuery.getIncludes()) &&
               equalTags(getExcludes(), otherFlagsQuery.getExcludes()));
    }
    return equal;
  }
  
  
  /**
   * The field argument is ignored. For includes a, b and exclude c this builds flags:(("a" OR "b")
   * AND NOT "c"); with only exclude c it builds flags:(NOT "c").
   */
  public String toString(String field) {
    StringBuilder builder = new StringBuilder();
    builder.append("flags").append(':');
    int numIncludes = (includes == null) ? 0 : includes.size();
    int numExcludes = (excludes == null) ? 0 : excludes.size();
    boolean hasExcludes = (numExcludes > 0);
    if (hasExcludes) {
      builder.append("(");
    }
    if (numIncludes > 0) {
      // A parenthesis opens only for more than one tag; after the first tag, open becomes the OR
      // joiner.
      String open = (numIncludes > 1) ? "(" : "";
      for (Tag tag : includes) {
        builder.append(open).append('\"').append(tag.getName()).append('\"');
        open = " OR ";
      }
      if (numIncludes > 1) {
        builder.append(")");
      }
    }
    if (numExcludes > 0) {
      builder.append((numIncludes > 0) ? " AND NOT " : "NOT ");
      String open = (numExcludes > 1) ? "(" : "";
      for (Tag tag : excludes) {
        builder.append(open).append('\"').append(tag.getName()).append('\"');
        open = " OR ";
      }
      if (numExcludes > 1) {
        builder.append(")");
      }
    }
    if (hasExcludes) {
      builder.append(")");
    }
    return builder.toString();
  }
  
  
  /**
   * Weight of a FlagsQuery; creates the FlagsScorer that iterates
   * the matching documents.
   */
  private class FlagsWeight implements Weight {
    /**
     * Null when the searcher passed in is not a TextSearcher; baseSearcher is kept so the fallback
     * can still build a weight.
     */
    private TextSearcher searcher;
    private Searcher baseSearcher;
    private static final long serialVersionUID = 1L;
    /**
     * Set to the boost by sumOfSquaredWeights and then scaled by normalize, so it is only
     * meaningful after both calls in that order; boost 2 and norm 0.25 give 0.5.
     */
    private float queryWeight;
    
    
    public FlagsWeight(Searcher searcher) {
      this.baseSearcher = searcher;
      if (searcher instanceof TextSearcher) {
        this.searcher = (TextSearcher)searcher;
      } else {
        this.searcher = null;
      }
    }
    
    
    /**
     * Return the string representation.
     */
    public String toString() {
      return "weight(" + FlagsQuery.this + ")";
    }
    
    
    /**
     * Return Query pointer
     */
    public Query getQuery() { return FlagsQuery.this; }
    
    
    /** 
     * Return the weight (or score) value per document.
     */
    public float getValue() { return queryWeight; }
    
    
    public float sumOfSquaredWeights() {
      float boost = FlagsQuery.this.getBoost();
      queryWeight = boost;
      return queryWeight * queryWeight;
    }
    
    
    public void normalize(float norm) {
      queryWeight *= norm;
    }
    
    
    /**
     * Without a TextSearcher no document can match; otherwise a FlagsScorer
     * iterates the docids that match the query.
     */
    public Scorer scorer(IndexReader indexReader) throws IOException {
      // Without a TextSearcher there is no collection or sequence-number map to read tags from.
      if (searcher == null) {
        return new MatchNoDocsQuery().weight(baseSearcher).scorer(indexReader);
      } else {
        return new FlagsScorer(searcher, indexReader);
      }
    }
    
    
    /**
     * Iterates the documents carrying the included and none of the excluded tags.
     */
    private class FlagsScorer extends Scorer {
      private DocIdSetIterator iterator = null;

      /**
       * The tag lookup runs eagerly here, so every failure surfaces when the scorer is created
       * rather than during iteration.
       */
      FlagsScorer(TextSearcher searcher, IndexReader indexReader) throws IOException {
        super(searcher.getSimilarity());
        try {
          TagManagerImpl tagManager = (TagManagerImpl)
            ManagerFactory.getTagManagerFor(searcher.getCollectionConfiguration().getId());
          SeqIdIterator seqIdIterator = tagManager.getTagIterator(includes, excludes);
          SequenceNumberMap seqNumMap = searcher.getSequenceNumbers();
          
          iterator = new DocIdSetIteratorBySeqId(indexReader, seqIdIterator,
                                                 seqNumMap.getSequenceNumbers());
        } catch (ExtendedException e) {
          // ExtendedException is wrapped because the Lucene scorer signature allows only
          // IOException; the original stays reachable as the cause.
          IOException ioException = new IOException("cannot get tag iterator");
          ioException.initCause(e);
          throw ioException;
        }
      }
  
      /**
       * doc, next and skipTo all delegate to the mapped docid iterator built in the constructor.
       */
      public int doc() {
        return iterator.doc();
      }
      
      
      public boolean next() throws IOException {
        return iterator.next();
      }
      
      
      public boolean skipTo(int skip) throws IOException {
        return iterator.skipTo(skip);
      }
      
  
      /**
       * Constant score that ignores queryWeight and the boost.
       */
      public float score() { return 1.0f;}
      
      
      public Explanation explain(int doc) throws IOException {
        return null;
      }
      
  
      public String toString() { 
        return "scorer(" + FlagsWeight.this + ")"; 
      }
    } // private class FlagsScorer
    
    
    /**
     * Reports queryWeight with the boost as its detail for any doc, without checking whether that
     * doc carries the tags.
     */
    public Explanation explain(IndexReader reader, int doc) throws IOException {
      Explanation result = new Explanation();
      result.setDescription("FlagsQuery product of:");
      result.setValue(queryWeight);
      result.addDetail(new Explanation(FlagsQuery.this.getBoost(), "boost"));
      return result;
    }
  
  } // class FlagsWeight
}
