package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ScoringWeights;
import com.ibm.es.nuvo.search.TextSearcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

/**
 * A wrapper around some other query object {@link #textQuery} that combines its
 * score with a proximity score for documents where neighbouring query terms of a
 * term group appear close to each other. Each position of a term group may hold
 * several alternative terms.
 */
public class ProximityQuery extends Query {

  private static final long serialVersionUID = 1L;

  /**
   * Defaults are used when the searcher is not a TextSearcher or its collection configuration has
   * no scoring weights.
   */
  private static final Config DEFAULT_CONFIG = new Config(
      2.0f,   // prox weight
      5,      // window size
      3.5f,   // gauss deviation
      20,     // min number of positions: we always calculate the score for at least this number of positions of the max. freq item
      0.2f    // fraction of positions: we always calculate the score for at least this fraction of the positions of the max. freq item
  ); 

  private static final int DEFAULT_MAX_TERM_COUNT = 100;

  private int maxTermCount = DEFAULT_MAX_TERM_COUNT;

  private Query textQuery;
  private IndexReader indexReader;

  // Essentially a flattened representation of termList, containing the term postion iterators
  // the Weight/Scorer works with
  List<ProximityTermPosition> ptpList = null;

  private List<List<Term[]>> termList = null;

  private String field = null;

  /** Set the internal text query used for most of the actual effort. */
  public void setTextQuery(Query textQuery) {
    this.textQuery = textQuery;
  }

  /** Get the internal text query used for most of the actual effort. */
  public Query getTextQuery() {
    return textQuery;
  }

  /** Set the maximum number of terms to be considered for proximity boosting */
  public void setMaxTermCount(int maxTermCount) {
    this.maxTermCount = maxTermCount;
  }

  /**
   * Add a term group to the query. Each element of the list holds the
   * alternative terms for one position of the group. Groups with fewer than
   * two positions are ignored.
   * 
   * Note: all groups must belong to the same field; groups of another field
   * than the first added one are ignored.
   * 
   * @param list a List<Term[]> containing the term alternatives for each position in the 
   * list for one term group
   */
  public void addTermGroup(List<Term[]> list) {
    if (list != null && list.size()>=2) {
      if (this.termList == null) {
        this.termList = new LinkedList<List<Term[]>>();
      }
      if (field == null) {
        // The field is interned so later groups can be checked with a reference comparison; a
        // group whose field is equal but a different String instance is dropped. An empty first
        // alternative array throws here.
        this.field = list.get(0)[0].field().intern();
      }
      else if (field != list.get(0)[0].field()) {
        return;
      }
      this.termList.add(list);
    }
  }

  /* (non-Javadoc)
   * @see org.apache.lucene.search.Query#rewrite(org.apache.
   * lucene.index.IndexReader)
   */
  public Query rewrite(IndexReader indexReader) throws IOException {
    Query query = textQuery.rewrite(indexReader);
    // Without a rewrite of the text query this same instance is returned, with only its reader
    // set. The clone shares termList with this query.
    ProximityQuery clone = this;
    if (query != textQuery)  {             // clone if the text query was rewritten
      clone = new ProximityQuery();
      clone.field = this.field;
      clone.setBoost(getBoost());
      clone.setTextQuery(query);
      clone.setMaxTermCount(maxTermCount);
      clone.termList = this.termList;
    }
    // SingleProximityTermPosition reads postings from this reader, so rewrite must run before a
    // weight is created.
    clone.indexReader = indexReader;
    return clone;
  }

  /**
   * Builds one position iterator per distinct single-alternative term, shared across all groups
   * through knownTerms and listed once in ptpList; each alternative of a multi-term position gets
   * its own iterator. A term used in two groups therefore collects neighbours from both. Requires
   * at least one added group, since termList is null otherwise.
   */
  private void createProximityTermPositions(Searcher searcher)
      throws IOException {
    Map<Term, ProximityTermPosition> knownTerms = new HashMap<Term, ProximityTermPosition>();
    int totalCount = 0;
    ptpList = new ArrayList<ProximityTermPosition>();

    Iterator<List<Term[]>> phraseIt = this.termList.iterator();
    while (phraseIt.hasNext()) {
      Iterator<Term[]> alternateIt = phraseIt.next().iterator();
      ProximityTermPosition prev = null;

      while (alternateIt.hasNext()) {
        Term[] alternate = alternateIt.next();
        ProximityTermPosition ptp;
        if (alternate.length == 1) {
          ptp = knownTerms.get(alternate[0]);
          if (ptp == null) {
            ptp = new SingleProximityTermPosition(indexReader, searcher, alternate[0]);
            knownTerms.put(alternate[0], ptp);
            totalCount++;
          }
        } else {
          ProximityTermPosition[] list = new ProximityTermPosition[alternate.length];
          for (int i = 0; i < list.length; i++) {
            // alternatives get iterators of their own, since ptpList advances shared ones itself
            list[i] = new SingleProximityTermPosition(indexReader, searcher, alternate[i]);
            totalCount++;
          }
          ptp = new MultipleProximityTermPosition(list);
        }
        if (!ptpList.contains(ptp)) {
          ptpList.add(ptp);
        }

        // consecutive positions of a group are neighbours of each other
        if (prev != null && prev != ptp) {
          prev.addNeighbour(ptp);
          ptp.addNeighbour(prev);
        }
        prev = ptp;
        // The term that reaches the limit is still kept, so maxTermCount 100 stops right after the
        // 100th distinct term. Every alternative counts, so a multi-term position can push the
        // total past the limit.
        if (totalCount >= maxTermCount) {
          break;
        }
      }
      // A group cut off after one position leaves a last iterator with no neighbours, which can
      // never score. Shared iterators that gained neighbours elsewhere stay.
      if (prev != null && prev.neighbours.isEmpty()) {
        ptpList.remove(prev);
      }
      if (totalCount >= maxTermCount) {
        return;
      }
    }
  }

  /* (non-Javadoc)
   * @see org.apache.lucene.search.Query#createWeight(org.apache.
   * lucene.search.Searcher)
   */
  protected Weight createWeight(Searcher searcher) throws IOException {
    Weight w = textQuery.weight(searcher);
    // Building the weight also builds ptpList, which the scorer and normalize depend on.
    return new ProximityWeight(searcher, w);
  }

  /**
   * Bell curve exp(-0.5·(x/sigma)²), which is 1 at x=0. With sigma 3.5 and x=4, z²≈1.31 gives
   * ≈0.52.
   */
  private static float gauss(int x, float sigma) {
    float z = (((float) x)) / sigma;
    return (float) Math.exp(-0.5f * z * z);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.apache.lucene.search.Query#toString(java.lang.String)
   */
  public String toString(String field) {

    StringBuffer buf = new StringBuffer();
    buf.append("<proximity score>["); //$NON-NLS-1$

    // Throws if no group was added, since termList stays null.
    for (int i = 0; i < termList.size(); i++) {
      List<Term[]> list = termList.get(i);
      if (i!=0) {
        buf.append(", "); //$NON-NLS-1$
      }
      buf.append("[");  //$NON-NLS-1$
      for (int j = 0; j < list.size(); j++) {
        Term[] alternate = list.get(j);
        if (j !=0) {
          buf.append(", "); //$NON-NLS-1$
        }
        buf.append("[");  //$NON-NLS-1$
        for (int k = 0; k < alternate.length; k++) {
          if (k!=0) {
            buf.append(", "); //$NON-NLS-1$
          }
          buf.append(alternate[k]);
        }
        buf.append("]");  //$NON-NLS-1$
      }
      buf.append("]");  //$NON-NLS-1$
    }
    buf.append("]("); //$NON-NLS-1$
    buf.append(this.textQuery);
    buf.append(")"); //$NON-NLS-1$
    buf.append(ToStringUtils.boost(getBoost()));
    return buf.toString();
  }

  /**
   * Sums proximity scores in buckets keyed by term weight, so terms with equal weight share one
   * bucket. Each bucket is damped by Similarity.tf; with the square root of DefaultSimilarity, a
   * bucket of 4.0 adds 2.0 times its weight.
   */
  private static final class ProxScoreAccumulator {
    private Map<Float, MutableFloat> scores = new HashMap<Float, MutableFloat>();

    void reset() {
      scores.clear();
    }

    void addScore(float k, float v) {
      MutableFloat existing = scores.get(k);
      if (existing == null) {
        existing = new MutableFloat(v);
        scores.put(k, existing);
      }
      else {
        existing.add(v);
      }
    }

    float getOverallScore(Similarity similarity) {

      float sim = 0f;
      for (Map.Entry<Float, MutableFloat> m : scores.entrySet()) {
        sim += m.getKey() * similarity.tf(m.getValue().get());
      }

      return sim;
    }

    private static final class MutableFloat {
      private float v;

      MutableFloat(float initial) {
        v = initial;
      }

      void add(float newValue) {
        this.v += newValue;
      }

      float get() {
        return this.v;
      }
    }
  }

  private class ProximityScorer extends Scorer {
    private Scorer textScorer;
    private PriorityQueue<ProximityTermPosition> scoreQueue = null;
    private ProxScoreAccumulator proxScoreAccumulator = null;
    private Config config;
    private byte[] norms;
    private float[] gaussBuffer;
    private Similarity similarity; // needed in getOverallScore

    protected ProximityScorer(Scorer textScorer, Similarity similarity,
        byte[] norms, Config config) {
      super(similarity);

      this.textScorer = textScorer;
      this.scoreQueue = new PriorityQueue<ProximityTermPosition>();
      this.proxScoreAccumulator = new ProxScoreAccumulator();
      this.norms = norms;
      this.config = config;
      this.similarity = similarity;

      createGaussBuffer();
    }

    private void createGaussBuffer() {
      // Indexed by distance, so windowSize 5 holds gauss(0) to gauss(4).
      this.gaussBuffer = new float[config.windowSize];
      for (int i=0; i<config.windowSize; i++) {
        gaussBuffer[i] = gauss(i, config.gaussDeviation);
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.DocIdSetIterator#next()
     */
    public boolean next() throws IOException {
      // After exhaustion the shared term iterators are closed, so this query's ptpList cannot
      // serve another scorer pass.
      if (textScorer.next()) {
        return true;
      }
      else {
        // we are completely exhausted: close all the I/O readers inside
        // the proximity term positions
        for (ProximityTermPosition ptp : ProximityQuery.this.ptpList) {
          ptp.close();
        }
        return false;
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Scorer#doc()
     */
    public int doc() {
      return this.textScorer.doc();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Scorer#score()
     */
    public float score() throws IOException {
      // weighted average of the text score and the proximity score
      return (textScorer.score() + calculateProximityScore() * config.proximityWeight)
                / (1 + config.proximityWeight);
    }

    /*
     * Calculates the proximity score for the current document.
     */
    private float calculateProximityScore() throws IOException {
      // Term iterators only move forward, so documents must arrive in ascending order.
      int doc = doc();

      // take all termpostions for the current doc and add them to a priority queue
      // which is ordered by the current position
      scoreQueue.clear();
      float decodedNorm = Similarity.decodeNorm(norms[doc()]);
      int maxTf = 0;
      int count = 0;
      int maxTfCount = 0;
      ProximityTermPosition maxTfItem = null;

      for (ProximityTermPosition ptp : ProximityQuery.this.ptpList) {
        if (ptp.nextDocument(doc)) {
          // This is the term frequency in the document, read before any position is consumed.
          int tfInDoc = ptp.getMaxFreq();
          // The first position is read here so the queue can order iterators by position; count
          // counts every position read.
          if (ptp.nextPosition()) {
            count++;
          } else {
            continue;
          }
          scoreQueue.add(ptp);
          maxTf += tfInDoc;

          // On ties the earliest iterator in ptpList stays the max item.
          if (maxTfItem == null || tfInDoc > maxTfCount) {
            maxTfCount = tfInDoc;
            maxTfItem = ptp;
          }
        }
      }

      if (maxTfItem == null) {
        // there is no term in this document at all
        return 0.0f;
      }

      // cap the number of positions to examine to the configured min number
      // or a fraction of the positions of the maxTfItem, but in no case more
      // than its positions left to read
      maxTfItem.setMaxFreq(
          (int)Math.min(
              maxTfItem.getMaxFreq(),
              Math.max(config.minNumberOfPositionsToProcess,
                  config.fractionOfPositionsToProcess * maxTfCount)));

      // Iterate through all positions (ordered by position) and accumulate position-per-position scores
      // of proximity. At the end, the summed term frequency scores are scaled by the norm
      // and by the ratio of total term frequency to the number of positions read
      proximityScores: {
        proxScoreAccumulator.reset();

        // At least two iterators are needed to measure a distance.
        while (scoreQueue.size() >= 2
            && (maxTfItem.getMaxFreq() > 0 || scoreQueue.contains(maxTfItem))) {
          ProximityTermPosition ptp1 = scoreQueue.poll();
          ProximityTermPosition ptp2 = scoreQueue.peek();
          int pivotPos = 0;

          // advance ptp1 past the position of ptp2, remembering its last position
          // that is not behind ptp2
          boolean hasMore = true;
          // pivotPos ends as ptp1's last position not behind ptp2. Every position read is counted.
          while (hasMore && ptp1.getCurPosition() <= ptp2.getCurPosition()) {
            pivotPos = ptp1.getCurPosition();
            hasMore = ptp1.nextPosition();
            count++;
          }

          // Only neighbours within one group score; other pairs just move forward.
          if (ptp1.isAdjacent(ptp2)) {
            // neighbours in a term group: score by their distance, where directly
            // following positions have distance 0
            int distance = Math.max(0, Math.abs(ptp2.getCurPosition() - pivotPos)-1);
            // only distances within the window contribute
            if (distance < config.windowSize) {
              // For example, pivot 7 and ptp2 at 8 give distance 0 and score 1; ptp2 at 10 gives
              // distance 2.
              float qualityScore = gaussBuffer[distance];
              // register this score for both ptp1 and ptp2
              proxScoreAccumulator.addScore(ptp1.getWeight(), qualityScore);
              proxScoreAccumulator.addScore(ptp2.getWeight(), qualityScore);
            }
          }
          // push ptp1 back in if it has positions left
          if (hasMore) {
            scoreQueue.add(ptp1);
          }
        }

        // Scaling by maxTf/count makes up for positions skipped by the cap. For example, sum 3,
        // norm 0.5, maxTf 40 and count 20 give 3. count is at least 1 here, because a max item
        // exists.
        float finalScore = proxScoreAccumulator.getOverallScore(similarity);
        finalScore *= decodedNorm;
        finalScore *= maxTf;
        finalScore /= count;

        return finalScore;        
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Scorer#skipTo(int)
     */
    public boolean skipTo(int p) throws IOException {
      // Term iterators are not moved here; they catch up through skipTo in nextDocument.
      return textScorer.skipTo(p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Scorer#explain(int)
     */
    public Explanation explain(int doc) throws IOException {
      // The explanation covers only the text score, not the proximity part.
      return textScorer.explain(doc);
    }
  }

  private class ProximityWeight implements Weight {
    private static final long serialVersionUID = 1L;

    private Weight textWeight;
    private Searcher searcher;
    
    private Config config = DEFAULT_CONFIG; // the default values

    ProximityWeight(Searcher searcher, Weight textWeight) throws IOException {
      this.searcher = searcher;
      this.textWeight = textWeight;

      // this creates all the ptp's used in the weight and scorer
      createProximityTermPositions(this.searcher);

      // use the scoring weights of the collection configuration if the searcher
      // provides them, else keep the default values
      ScoringWeights weights = null;
      if (searcher instanceof TextSearcher) {
        CollectionConfiguration coll = ((TextSearcher) searcher).getCollectionConfiguration();
        if (coll != null) {
          weights = coll.getScoringWeights();
        }
      }
      if (weights != null) {
        config = new Config(
            (float)weights.getProximityWeight(),
            weights.getProximityWindowSize(),
            (float)weights.getProximityGaussDeviation(),
            weights.getProximityMinNumberOfPositionsToProcess(),
            (float)weights.getProximityFractionOfPositionsToProcess()
            );
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#getQuery()
     */
    public Query getQuery() {
      return ProximityQuery.this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#getValue()
     */
    public float getValue() {
      return textWeight.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#sumOfSquaredWeights()
     */
    public float sumOfSquaredWeights() throws IOException {
      // For example, boost 2 and a text sum of 0.25 give 1.0.
      float sum = textWeight.sumOfSquaredWeights();
      // multiply the sum with proximity Query Boost factor
      float q = getBoost();
      return q * q * sum;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#normalize(float)
     */
    public void normalize(float norm) {
      textWeight.normalize(norm);
      // Term weights become idf²·norm; the accumulator uses them as bucket keys.
      for (ProximityTermPosition ptp : ProximityQuery.this.ptpList) {
        ptp.normalize(norm);
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#scorer(org.apache.lucene.
     * index.IndexReader)
     */
    public Scorer scorer(IndexReader reader) throws IOException {
      Scorer s = textWeight.scorer(reader);
      if (s == null) {
        return null;
      }
      return new ProximityScorer(
          s,
          getSimilarity(searcher),
          reader.norms(field),
          config);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.lucene.search.Weight#explain(org.apache.lucene.
     * index.IndexReader, int)
     */
    public Explanation explain(IndexReader reader, int doc) throws IOException {
      return null;
    }

  }

  private static class SingleProximityTermPosition extends
      ProximityTermPosition {
    private int freq;
    private float idf;
    private float weight;

    private IndexReader reader;
    private TermPositions termPositions;
    private Term term;

    /**
     * idf is computed now, while term positions are opened lazily on the first nextDocument call.
     */
    SingleProximityTermPosition(IndexReader reader, Searcher searcher, Term term) throws IOException {
      super();
      this.reader = reader;
      this.term = term;
      this.idf = searcher.getSimilarity().idf(term, searcher);
      this.weight = 0f;
      this.termPositions = null;
    }

    float getWeight() {
      return this.weight;
    }

    void normalize(float textWeight) {
      this.weight =  idf*idf*textWeight;
    }

    public boolean nextDocument(int doc) throws IOException {
      // reset position on each new doc
      curPosition = -1;

      if (this.termPositions == null) {
        // first call for this term, need to pull iterator
        this.termPositions = this.reader.termPositions(this.term);
        this.termPositions.next();
      }

      // Only forward skips happen, so a request for an earlier document returns false.
      if (this.termPositions.doc() < doc) {
        boolean result = this.termPositions.skipTo(doc);
        if (!result) { 
          return false;
        }
      }

      if (this.termPositions.doc() == doc) {
        int freq = this.termPositions.freq();
        this.freq = freq;
        return true;
      } else {
        return false;
      }
    }

    /**
     * freq counts positions left to read; setMaxFreq lowers it to cap reads.
     */
    public boolean nextPosition() throws IOException {
      if (freq == 0) {
        return false;
      }

      curPosition = this.termPositions.nextPosition();
      // one position less left to read
      freq--;
      return true;
    }

    int getMaxFreq() {
      return this.freq;
    }

    void setMaxFreq(int maxFreq) {
      this.freq = maxFreq;
    }

    public void close() throws IOException {
      if (this.termPositions != null) {
        this.termPositions.close();
      }
    }
  }

  /**
   * Union of alternative terms for one position. Its position is the smallest alternative position
   * past its previous one, and its weight is that alternative's weight.
   */
  private static class MultipleProximityTermPosition extends ProximityTermPosition {
    ProximityTermPosition[] ptp;
    PriorityQueue<ProximityTermPosition> ptpQueue;
    private float weight;
    int freq;

    MultipleProximityTermPosition(ProximityTermPosition[] ptp) throws IOException {
      super();
      this.ptp = ptp;
      // the ptpQueue holds the alternatives ordered by their current position;
      // the current position of this object is the latest position returned
      // from nextPosition
      this.ptpQueue = new PriorityQueue<ProximityTermPosition>();
    }

    float getWeight() {
      return weight;
    }

    void normalize(float norm) {
      for (int i=0; i<ptp.length; i++) {
        ptp[i].normalize(norm);
      }
    }

    public boolean nextDocument(int doc) throws IOException {
      boolean result = false;
      // reset ptpQueue so it can be reloaded below; reset position
      // since we're at a new doc
      ptpQueue.clear();
      curPosition = -1;
      // Every alternative's position is reset to -1 by its own nextDocument, so the first
      // nextPosition advances them all.
      freq = 0;

      // the freq. is the max. frequency of any of its termpositions in the
      // document
      for (int i=0; i<ptp.length; i++) {
        if (ptp[i].nextDocument(doc)) {
          // The budget is the largest alternative frequency, not the sum. Alternatives with 3 and
          // 5 positions allow 5 reads of the 8 positions.
          freq = Math.max(freq, ptp[i].getMaxFreq());
          ptpQueue.offer(ptp[i]);
          // true if any of the alternatives is in this document
          result = true;
        }
      }

      return result;
    }

    public boolean nextPosition() throws IOException {
      if (this.freq == 0) {
        return false;
      }

      // advance alternatives that are not behind the current position
      while (ptpQueue.peek().curPosition <= curPosition) {
        boolean next = true;
        ProximityTermPosition head = ptpQueue.poll();
        // An alternative at the current position is skipped too, so several alternatives at one
        // position count once.
        while (next && head.curPosition <= curPosition) {
          next = head.nextPosition();
        }
        if (next) {
          ptpQueue.offer(head);
        }
        if (ptpQueue.isEmpty()) {
          // all alternatives are exhausted
          return false;
        }
      }

      ProximityTermPosition head = ptpQueue.peek();
      this.curPosition = head.getCurPosition();
      this.weight = head.getWeight();
      this.freq--;
      return true;
    }

    int getMaxFreq() {
      return this.freq;
    }

    void setMaxFreq(int maxFreq) {
      this.freq = maxFreq;
    }

    public void close() throws IOException {
      for (int i=0; i<ptp.length; i++) {
        ptp[i].close();
      }
    }
  }

  /**
   * compareTo orders by current position for the priority queues. isAdjacent matches by identity,
   * since equals is not overridden.
   */
  private static abstract class ProximityTermPosition implements Comparable<ProximityTermPosition> {
    private List<ProximityTermPosition> neighbours = new LinkedList<ProximityTermPosition>();

    protected int curPosition;

    ProximityTermPosition() {
      curPosition = -1;
    }

    void addNeighbour(ProximityTermPosition ptp) {
      neighbours.add(ptp);
    }

    boolean isAdjacent(ProximityTermPosition ptp) {
      return neighbours.contains(ptp);
    }

    /**
     * Get the weight of the term at the current position.
     */
    abstract float getWeight();

    /**
     * Compute the weight from the given query norm.
     * 
     * @param norm
     */
    abstract void normalize(float norm);

    abstract boolean nextDocument(int doc) throws IOException;

    abstract boolean nextPosition() throws IOException;

    int getCurPosition() {
      return curPosition;
    }

    abstract int getMaxFreq();

    abstract void setMaxFreq(int freq);

    abstract void close() throws IOException;

    public int compareTo(ProximityTermPosition otherPosition) {
      if (getCurPosition() < otherPosition.getCurPosition()) {
        return -1;
      } else if (getCurPosition() > otherPosition.getCurPosition()) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  private static class Config {
    private float proximityWeight;
    private int windowSize;
    private float gaussDeviation;
    private int minNumberOfPositionsToProcess;
    private float fractionOfPositionsToProcess;

    Config(
        float proximityWeight,
        int windowSize,
        float gaussDeviation,
        int minNumberOfPositionsToProcess,
        float fractionOfPositionsToProcess) {
      this.proximityWeight = proximityWeight;
      this.windowSize = windowSize;
      this.gaussDeviation = gaussDeviation;
      this.minNumberOfPositionsToProcess = minNumberOfPositionsToProcess;
      this.fractionOfPositionsToProcess = fractionOfPositionsToProcess;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{proxWeight: "); //$NON-NLS-1$
      sb.append(proximityWeight);
      sb.append(", windowSize: "); //$NON-NLS-1$
      sb.append(windowSize);
      sb.append(", gaussDeviation: ");  //$NON-NLS-1$
      sb.append(gaussDeviation);
      sb.append(", minNumberOfPositions: ");  //$NON-NLS-1$
      sb.append(minNumberOfPositionsToProcess);
      sb.append(", fractionOfPositions: "); //$NON-NLS-1$
      sb.append(fractionOfPositionsToProcess);
      sb.append("}"); //$NON-NLS-1$
      return sb.toString();
    }
  }
}
