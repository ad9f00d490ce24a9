package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.util.decimal.DecimalCondition;
import com.ibm.es.nuvo.util.decimal.DecimalTermDocs;

import java.io.IOException;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.ComplexExplanation;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

/**
 * A comparison on a parametric field: matches the documents that hold a value satisfying a
 * DecimalCondition. The indexer stores each value as the payload of a position of the term
 * (field, "") (the "_#" token vectors); a thread id is stored under its prefix term instead. Every
 * matching document gets the same score, the query's weight.
 */
public class ParametricQuery extends Query {
  private static final long serialVersionUID = 1L;

  private final Term term;
  private final DecimalCondition condition;

  /** Compares the values stored under the given term. */
  public ParametricQuery(Term term, DecimalCondition condition) {
    this.term = term;
    this.condition = condition;
  }

  /** Compares the values of a parametric field. */
  public ParametricQuery(String field, DecimalCondition condition) {
    this(new Term(field, ""), condition);
  }

  public String getField() {
    return term.field();
  }

  public Term getTerm() {
    return term;
  }

  public DecimalCondition getCondition() {
    return condition;
  }

  protected Weight createWeight(Searcher searcher) {
    return new ParametricWeight(searcher);
  }

  public void extractTerms(Set terms) {
    // a comparison has no terms to highlight or to weigh
  }

  public String toString(String field) {
    return condition.toString(term.field()) + ToStringUtils.boost(getBoost());
  }

  public boolean equals(Object o) {
    if (!(o instanceof ParametricQuery)) {
      return false;
    }
    ParametricQuery other = (ParametricQuery) o;
    return getBoost() == other.getBoost() && term.equals(other.term)
        && condition.equals(other.condition);
  }

  public int hashCode() {
    return Float.floatToIntBits(getBoost()) ^ term.hashCode() ^ condition.hashCode();
  }

  /** Constant weight: the boost, normalized with the other clauses of the search. */
  private class ParametricWeight implements Weight {
    private static final long serialVersionUID = 1L;
    private final Similarity similarity;
    private float queryNorm;
    private float queryWeight;

    ParametricWeight(Searcher searcher) {
      this.similarity = getSimilarity(searcher);
    }

    public Query getQuery() {
      return ParametricQuery.this;
    }

    public float getValue() {
      return queryWeight;
    }

    public float sumOfSquaredWeights() {
      queryWeight = getBoost();
      return queryWeight * queryWeight;
    }

    public void normalize(float norm) {
      this.queryNorm = norm;
      queryWeight *= this.queryNorm;
    }

    public Scorer scorer(IndexReader reader) throws IOException {
      return new ParametricScorer(similarity, new DecimalTermDocs(reader, term, condition), queryWeight);
    }

    public Explanation explain(IndexReader reader, int doc) throws IOException {
      Scorer scorer = scorer(reader);
      boolean exists = scorer.skipTo(doc) && scorer.doc() == doc;
      ComplexExplanation result = new ComplexExplanation();
      if (exists) {
        result.setDescription(ParametricQuery.this.toString() + ", product of:");
        result.setValue(queryWeight);
        result.setMatch(Boolean.TRUE);
        result.addDetail(new Explanation(getBoost(), "boost"));
        result.addDetail(new Explanation(queryNorm, "queryNorm"));
      } else {
        result.setDescription(ParametricQuery.this.toString() + " doesn't match id " + doc);
        result.setValue(0);
        result.setMatch(Boolean.FALSE);
      }
      return result;
    }
  }

  /** Walks the documents whose values satisfy the condition. */
  private static class ParametricScorer extends Scorer {
    private final DecimalTermDocs docs;
    private final float score;

    ParametricScorer(Similarity similarity, DecimalTermDocs docs, float score) {
      super(similarity);
      this.docs = docs;
      this.score = score;
    }

    public boolean next() throws IOException {
      return docs.next();
    }

    public int doc() {
      return docs.doc();
    }

    public boolean skipTo(int target) throws IOException {
      return docs.skipTo(target);
    }

    public float score() {
      return score;
    }

    public Explanation explain(int doc) {
      return new Explanation(score, "parametric match");
    }
  }
}
