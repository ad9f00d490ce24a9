package com.ibm.es.nuvo.search.query;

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
* A query that enables the search within a proximity range.
* A proximity term is defined using a group of arrays of 
* lucene terms , whereby tokens of an array are looked up in a 
* logical OR condition in the index. Arrays of tokens within a group can be
* concidered to be in proximity of each other, but not arrays of tokens of different
* groups. Proximity is calculated by giving a higher score to matches that are more near to
* each other.
* 
* The query also contains a full text query; the documents it matches are the
* documents that this proximity query scores.
*/



public class ProximityQuery extends Query{

	private final static String copyright = "Acme Confidential OCO Source Materials 5724-R21 " +
    "© Copyright Acme Ltd.  2006, 2007.   All Rights Reserved. The source code for this program is not published or " +
    "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = 1L;
	
	private static class Config {		
		/* query config */
		private float proximityWeight;
		/* number of tokens to consider to recognize proximity */
		private int windowSize;
		private float gaussDeviation;		
		/* Process all positions of the most frequent term if it has at most this many */
		private int minNumberOfPositionsToProcess;
		/* Otherwise use a fraction of occurancies*/
		private float fractionOfPositionsToProcess;
		
		Config(float proximityWeight, int windowSize, float gaussDeviation, 
				int minNumberOfPositionsToProcess, float fractionOfPositionsToProcess) {
			this.proximityWeight = proximityWeight;
			this.windowSize = windowSize;
			this.gaussDeviation = gaussDeviation;
			this.minNumberOfPositionsToProcess = minNumberOfPositionsToProcess;
			this.fractionOfPositionsToProcess = fractionOfPositionsToProcess;
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{proxWeight: ");
			sb.append(proximityWeight);
			sb.append(", windowSize: ");
			sb.append(windowSize);
			sb.append(", gaussDeviation: ");
			sb.append(gaussDeviation);
			sb.append(", minNumberOfPositions: ");
			sb.append(minNumberOfPositionsToProcess);
			sb.append(", fractionOfPositions: ");
			sb.append(fractionOfPositionsToProcess);
			sb.append("}");
			
			return sb.toString();		
		}
	}

	/**
	 * Weight 2, window 5 tokens, deviation 3.5, and at least 20 or 20% of positions. gauss(4, 3.5)
	 * = exp(-0.5 * (4/3.5)^2), which is about 0.52, so the farthest counted gap still scores about
	 * half.
	 */
	private static final Config DEFAULT_CONFIG = new Config(2f, 5, 3.5f, 20, .2f);
	
  private final static int DEFAULT_MAX_TERM_COUNT = 100;
  
	/**
	 * Positions of a query term within the current document.
	 */
  private abstract static class ProximityTermPosition implements Comparable<ProximityTermPosition>{

    /**
     * Holds only the entries directly before and after this one within a group.
     */
    private List<ProximityTermPosition> neighbours = new LinkedList<ProximityTermPosition>();
    protected int curPosition = -1;
    
    void addNeighbour(ProximityTermPosition nextTerm) {
      neighbours.add(nextTerm);
    }
    
    boolean isAdjacent(ProximityTermPosition other) {
      return neighbours.contains(other);
    }
    
    abstract float getWeight();
    abstract void normalize(float norm);
    abstract boolean nextDocument(int document) throws IOException;
    abstract boolean nextPosition() throws IOException;
    
    int getCurPosition() {
      return curPosition;
    }
    
    abstract int getMaxFreq();
    abstract void setMaxFreq(int freq);
    abstract void close() throws IOException;
    
    /**
     * Orders by current position for the priority queues; equal positions compare as 0.
     */
    public int compareTo(ProximityTermPosition other) {
      if (getCurPosition() < other.getCurPosition()) {
        return -1;
      } else if (getCurPosition() > other.getCurPosition()) {
        return 1;
      } else {
        return 0;
      }
    }
  }
  
  private static class MultipleProximityTermPosition extends ProximityTermPosition {

    ProximityTermPosition[] ptp;

    PriorityQueue<ProximityTermPosition> ptpQueue;
    private float weight;
    
    int freq;

    MultipleProximityTermPosition(ProximityTermPosition[] ptp) throws IOException {
      this.ptp = ptp;
      ptpQueue = new PriorityQueue<ProximityTermPosition>();
    }



    @Override
    float getWeight() {
      return weight;
    }

    @Override
    void normalize(float norm) {
      for (int i=0; i<ptp.length; i++) {
        ptp[i].normalize(norm);
      }
    }
    
    @Override
    public boolean nextDocument(int document) throws IOException {
      // Only alternatives present in this document enter the queue; freq is the largest of their
      // frequencies.
      ptpQueue.clear();
      curPosition = -1;      
      
      freq = 0;
      for (int i=0; i<ptp.length; i++) {
        if (ptp[i].nextDocument(document)) {
          freq = Math.max(freq, ptp[i].getMaxFreq());
          ptpQueue.offer(ptp[i]);
        }
      }
      
      return !ptpQueue.isEmpty();
    }

    @Override
    public boolean nextPosition() throws IOException {
      if (freq == 0) {
        return false;
      }

      // Advances every alternative whose position is at or before the merged position. The head
      // then holds the next strictly larger position, and alternatives at the same position count
      // once.
      while (ptpQueue.peek().curPosition <= curPosition) {
        ProximityTermPosition top = ptpQueue.poll();
        boolean more = true;
        while (more && top.curPosition <= curPosition) {
          more = top.nextPosition();
        }
        if (more) {
          ptpQueue.offer(top);
        }
        if (ptpQueue.isEmpty()) {
          return false;
        }
      }
      
      ProximityTermPosition top = ptpQueue.peek();
      int topPosition = top.getCurPosition();
      curPosition = topPosition;
      
      // Each merged position carries the weight of the alternative that produced it.
      weight = top.getWeight();
      
      // freq starts at the largest frequency among the alternatives, not their sum, so a merged
      // entry yields at most that many positions.
      freq--;
      return true;
    }

    @Override
    int getMaxFreq() {
      return freq;
    }
    
    @Override
    void setMaxFreq(int freq) {
      this.freq = freq;
    }
    
    @Override
    public void close() throws IOException {
      for (int i=0; i<ptp.length; i++) {
        ptp[i].close();
      }      
    }
  }
  
  private static class SingleProximityTermPosition extends ProximityTermPosition {

    private int freq;
    private float idf;
    private float weight;    
    private IndexReader reader;
    private TermPositions termPositions;
    private Term term;

    SingleProximityTermPosition(IndexReader reader, Searcher searcher, Term term) throws IOException {
      this.reader = reader;
      this.term = term;
      idf = searcher.getSimilarity().idf(term, searcher);
      weight = 0f;
      termPositions = null;
    }
    
    @Override
    float getWeight() {
      return weight;
    }

    @Override
    void normalize(float norm) {      
      // weight stays 0 until normalize runs, so unnormalized terms add nothing to the score.
      this.weight = idf * idf * norm; 
    }
    
    @Override
    public boolean nextDocument(int document) throws IOException {
      curPosition = -1;      
      // TermPositions is opened on the first document request. Because skipTo only moves forward,
      // documents must be requested in non-decreasing order.
      if (termPositions == null) {
        termPositions = reader.termPositions(term);
        termPositions.next();
      }
      
      if (termPositions.doc() < document) {
        if (!termPositions.skipTo(document)) {
          return false;
        }
      }
      if (termPositions.doc() == document) {
        freq = termPositions.freq();
        return true;
      } else {
        return false;
      }
    }
    
    @Override
    public boolean nextPosition() throws IOException {
      if (freq == 0) {
        return false;
      }
      curPosition = termPositions.nextPosition();
      freq--;
      return true;
    }

    @Override
    int getMaxFreq() {
      return freq;
    }
    
    @Override
    void setMaxFreq(int freq) {
      this.freq = freq;
    }
    
    @Override
    public void close() throws IOException {
      if (termPositions != null) {
        termPositions.close();
      }
    }
  }
    
  private int maxTermCount = DEFAULT_MAX_TERM_COUNT;
  
  private Query textQuery;
  private IndexReader indexReader;  
  List<ProximityTermPosition> ptpList = null;
  
  /* a collecton of groups that hold a list of Arrays (Lucene terms) */
  private List<List<Term[]>> termList = null;
	
  /* Lucene Field name */
  private String field = null;
    
  /**
   * @param textQuery a query text only without proximity constraints
   */
  public void setTextQuery(Query textQuery) {
    this.textQuery = textQuery;
  }

  public Query getTextQuery() {
    return textQuery;
  }
  
  public void setMaxTermCount(int maxTermCount) {
    this.maxTermCount = maxTermCount;
  }

  /**
   * Add a Group of Terms (Array of Terms within a group)
   * @param group
   */
  public void addTermGroup(List<Term[]> group) {
     
  	// Group must contain at least two arrays of terms
  	// one array is simply a list of multiple lucene terms (a lucene Term simply contains values
  	// for a field and a term value)
  	if (group == null || group.size () < 2) return;
  	
  	// Groups with fewer than two arrays, or whose first term's field is not the same interned
  	// string as the first group's, are dropped silently.
  	if (termList == null)
  		termList = new LinkedList<List<Term[]>>();
  	
    // Lucene field names must be interned
  	if (field == null)
  		field = group.get(0)[0].field().intern();
  	else
  		if (field != group.get (0)[0].field()) return;

  	// add new group of phrases
  	termList.add(group);
  }
  
  @Override
  public Query rewrite (IndexReader reader) throws IOException {
    // The receiver is reused when the text query does not rewrite, but indexReader is set either
    // way. createProximityTermPositions reads it, so rewrite must run before createWeight.
    Query rewrittenQuery = textQuery.rewrite(reader);
    ProximityQuery q = this;
    if (rewrittenQuery != textQuery) {
      q = new ProximityQuery();
      q.field = field;
      q.setBoost(getBoost());
      q.setTextQuery(rewrittenQuery);
      q.setMaxTermCount(maxTermCount);
      q.termList = termList;
    }
    q.indexReader = reader;
    return q;
  }
  
  private void createProximityTermPositions (Searcher searcher) throws IOException {

    // One SingleProximityTermPosition per distinct single term, shared across entries and groups
    // and listed once in ptpList; each alternative of a multiple entry gets its own.
    Map<Term, ProximityTermPosition> termPositionMap = new HashMap<Term, ProximityTermPosition>();
    ptpList = new ArrayList<ProximityTermPosition>();
        
    int termCount = 0;
    
    // -----------------------------------------------------------------
    // For each proximity group
    // -----------------------------------------------------------------
    
    Iterator<List<Term []>> groupIterator = termList.iterator();
    while (groupIterator.hasNext()) {

      // ptpn is pointer to a single proximity term position 
    	// its a single lucene term or a summary of alternative terms
      
    	ProximityTermPosition ptpn = null;
      ProximityTermPosition ptpPrev = null;

      // get list of terms wthin a group
      Iterator<Term []> termIterator = groupIterator.next().iterator();
      while (termIterator.hasNext()) {
        Term[] curTerm = termIterator.next();
        if (curTerm.length == 1) {
        	// single lucene term
           ptpn = termPositionMap.get(curTerm[0]);
          // if this term was not visited before, instantiate a new ProximityTermposition
          if (ptpn == null) {
        	  ptpn = new SingleProximityTermPosition(indexReader, searcher, curTerm[0]);
            termPositionMap.put(curTerm[0], ptpn);
            termCount++;
          }
        } else {

        	//--------------------------------------------------------------------------
        	// multiple alternative lucene terms for one entry of the group
        	//--------------------------------------------------------------------------
        	ProximityTermPosition[] ptp = new ProximityTermPosition[curTerm.length];
          for (int i=0; i<ptp.length; i++) {
            // alternatives get iterators of their own, since ptpList advances shared ones itself
            ptp[i] = new SingleProximityTermPosition(indexReader, searcher, curTerm[i]);
            termCount++;
          }
          
          // summary proximity term: merges the positions of the alternative terms
          
          ptpn = new MultipleProximityTermPosition(ptp);
        } // multiple terms within a phrase
        if (!ptpList.contains(ptpn)) {
          ptpList.add(ptpn);
        }
        
        
        // A term repeated back to back is not made its own neighbour; links go both ways.
        if (ptpPrev != null && ptpPrev != ptpn) {
          ptpPrev.addNeighbour(ptpn);
          ptpn.addNeighbour(ptpPrev);
        }
        ptpPrev = ptpn;
        
        // termCount counts distinct single terms and every alternative; once the cap is reached, no further entries or
        // groups are added.
        if (termCount >= maxTermCount) {
          break;
        }
      } // loop terms within a phrase
      
      /* drop last term of a group if it has no neighbours */
      if (ptpPrev != null && ptpPrev.neighbours.isEmpty()) {
        ptpList.remove(ptpPrev);
      }
      
      if (termCount >= maxTermCount) {
        break;
      }
      
    }
  }
  
  protected Weight createWeight(Searcher searcher) throws IOException {
    Weight textWeight = textQuery.weight(searcher);
    return new ProximityWeight(searcher, textWeight);
  }  
  
  /**
   * exp(-0.5 * (dist / deviation)^2); gauss(0, d) is 1 and the value falls toward 0 as dist grows.
   */
  private static float gauss(int dist, float deviation) {
    float f = dist / deviation;
    f = (float) Math.exp(-.5f * f * f);
    return f;
  }
    
  private class ProximityWeight implements Weight {
    
	private static final long serialVersionUID = 1L;
	private Weight textWeight;
    private Searcher searcher;
    private Config config = DEFAULT_CONFIG;

    ProximityWeight(Searcher searcher, Weight textWeight) throws IOException {
      this.searcher = searcher;
      this.textWeight = textWeight;
      // Builds the term positions for this weight; this replaces the query's shared ptpList.
      createProximityTermPositions(this.searcher);
      ScoringWeights weights = null;
      
      if (searcher instanceof TextSearcher) {
    	  TextSearcher textSearcher = ((TextSearcher)searcher);
    	  CollectionConfiguration colConfig = textSearcher.getCollectionConfiguration();
    	  if (colConfig != null) {    	  
    		  weights = colConfig.getScoringWeights();
    	  }
      }
      
      // Collection scoring weights replace all five defaults at once; doubles are narrowed to
      // float.
      if (weights != null) {
    	  this.config = new Config((float)weights.getProximityWeight(), weights.getProximityWindowSize(), 
    			  (float)weights.getProximityGaussDeviation(), weights.getProximityMinNumberOfPositionsToProcess(), 
    			  (float)weights.getProximityFractionOfPositionsToProcess());
      }
    }
    
    public Query getQuery() {
      return ProximityQuery.this;
    }

    public float getValue() {
      return textWeight.getValue();
    }

    /**
     * Only the text query's weight and the boost feed query normalization; the proximity terms do
     * not.
     */
    public float sumOfSquaredWeights() throws IOException {
      float boost = ProximityQuery.this.getBoost();
      return boost*boost*textWeight.sumOfSquaredWeights();
    }

    public void normalize(float norm) {
      textWeight.normalize(norm);
      // A term shared by several entries is normalized more than once, always to the same value.
      for (ProximityTermPosition ptp : ptpList) {
        ptp.normalize(norm);
      }
    }

    public Scorer scorer(IndexReader reader) throws IOException {
      Scorer textScorer = textWeight.scorer(reader);
      return new ProximityScorer(textScorer, getSimilarity(searcher), reader.norms(field), config);
    }

    public Explanation explain(IndexReader reader, int doc) throws IOException {
      return null;
    }
  }
  
  private class ProximityScorer extends Scorer {

    private Scorer textScorer;
    private PriorityQueue<ProximityTermPosition> scoreQueue = null;
    private ProxScoreAccumulator proxScoreAccumulator = null;
    private Config config; 
    private byte[] norms;
    private float[] gaussBuffer;
    private Similarity similarity;

    protected ProximityScorer(Scorer textScorer, Similarity similarity, byte[] norms, Config config) {
      super(similarity);
      this.textScorer = textScorer;
      scoreQueue = new PriorityQueue<ProximityTermPosition>();
      proxScoreAccumulator = new ProxScoreAccumulator();
      this.norms = norms;
      this.config = config;
      this.similarity = similarity;
      createGaussBuffer();
    }
    
    private void createGaussBuffer() {
      // One value per gap 0 to windowSize-1; larger gaps are skipped before indexing.
      gaussBuffer = new float[config.windowSize];
      for (int i=0; i<config.windowSize; i++) {
        gaussBuffer[i] = gauss(i, config.gaussDeviation);
      }
    }
    
    /**
     * The term positions are closed when the text scorer runs out.
     */
    public boolean next() throws IOException {
      if (textScorer.next()) {
        return true;
      }
      for (ProximityTermPosition ptp : ProximityQuery.this.ptpList) {
        ptp.close();
      }
      
      return false;
    }

    public int doc() {
      return textScorer.doc();
    }

    public float score() throws IOException {
      
      float textScore = textScorer.score();
      float proximityScore = calculateProximityScore();      
      // Weighted average of text and proximity score. With weight 2, a text score of 0.6 and a
      // proximity score of 0.9 give (0.6 + 1.8) / 3 = 0.8.
      return (textScore + (proximityScore * config.proximityWeight)) / (1 + config.proximityWeight);
    }
    
    
    private float calculateProximityScore() throws IOException {
      int curDoc = doc();
      scoreQueue.clear();
      
      // norms is indexed by document number, so the field must have norms stored.
      float lengthNorm = Similarity.decodeNorm(norms[doc()]);
      int sumOfFreqs = 0;
      int maxTermFreq = 0;
      int posCounter = 0;
      
      // Keeps track of the term with the greatest frequency in the current document.
      ProximityTermPosition termWithMaxFreq = null;
      for (ProximityTermPosition curTerm : ProximityQuery.this.ptpList) {
        
  	      // For all terms in the query that occur in the current document
        if (curTerm.nextDocument(curDoc) && curTerm.nextPosition()) {
          posCounter++;
          // the term frequency in the document: the positions left plus the one just read
          int curFreq = curTerm.getMaxFreq() + 1;
          scoreQueue.add (curTerm);
          
          // Adds the frequency of the current term to the total frequency for the query result.
          sumOfFreqs += curFreq;
          
          // Updates the maximum term frequency.
          if (termWithMaxFreq == null || curFreq > maxTermFreq) {
            termWithMaxFreq = curTerm;
            maxTermFreq = curFreq;
          }
        }
      }
      
      // No query term occurs in this document, so proximity adds nothing.
      if (termWithMaxFreq != null) {
        
        /* adjust frequency of term with highest freq */
        termWithMaxFreq.setMaxFreq((int) Math.min(termWithMaxFreq.getMaxFreq(), Math.max(config.minNumberOfPositionsToProcess, config.fractionOfPositionsToProcess * maxTermFreq)));
        
        proxScoreAccumulator.reset();
        // Runs while at least two terms still have positions and the capped term has budget left or
        // a position queued. Only that term's budget ends the loop early; other terms drop out when
        // their positions run out.
        while (scoreQueue.size() >= 2
            && (termWithMaxFreq.getMaxFreq() > 0 || scoreQueue.contains(termWithMaxFreq))) {
          ProximityTermPosition top = scoreQueue.poll();
          ProximityTermPosition second = scoreQueue.peek();
          
          // Advances the position of the current query term until is higher than the
          // position of the next term.
          int lastPosition = 0;
          boolean more = true;
          // Moves top forward until it passes second, so second becomes the new head once top is
          // offered back. The queue orders by curPosition but is not re-sorted on change, so top
          // must be polled before it is advanced.
          while (more && top.getCurPosition() <= second.getCurPosition()) {
            lastPosition = top.getCurPosition();
            more = top.nextPosition();
            posCounter++;
          }
          
          // Only entries that stood next to each other in the same group score; matches of
          // unrelated entries are stepped over.
          if (top.isAdjacent(second)) {
            
        	  // The gap counts tokens strictly between the two matches: lastPosition is top's last
        	  // position at or before second's, so positions 3 and 4 give 0 and full weight
        	  // gauss(0) = 1, while 3 and 7 give 3. Math.max keeps equal positions from giving -1.
        	  int dist = Math.max(0, Math.abs(second.getCurPosition() - lastPosition)-1);
                  
            if (dist < config.windowSize) {
              float s = gaussBuffer[dist];
              
              proxScoreAccumulator.addScore(top.getWeight(), s);
              proxScoreAccumulator.addScore(second.getWeight(), s);
            }
          }
          
          if (more) {
            scoreQueue.add(top);
          }
        }

        // posCounter is at least 1 here, because termWithMaxFreq is only set after a term yielded
        // a position. It grows with every position read, so many positions read for few matches
        // lower the score.
        return proxScoreAccumulator.getOverallScore(similarity) * lengthNorm * sumOfFreqs / posCounter;
      } else {
        return 0f;
      }
    }
    
    public boolean skipTo(int target) throws IOException {
      return textScorer.skipTo(target);
    }

    public Explanation explain(int doc) throws IOException {
      return textScorer.explain(doc);
    }
    
  }
  
  public String toString(String defaultField) {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<proximity score>[");

    // groups of term arrays
    for (int i = 0; i < termList.size(); i++) {
    	
    	List<Term[]> proxGroup = termList.get(i);
    	
      if (i != 0)
        buffer.append(", ");

      buffer.append("[");

      // loop through the term arrays of the group
      for (int j = 0; j < proxGroup.size(); j++) {
      	Term[] terms = proxGroup.get(j);        
        if (j != 0)
          buffer.append(", ");

        buffer.append("[");

        // print the terms
        for (int k = 0; k < terms.length; k++) {
          if (k != 0)
            buffer.append(", ");
          buffer.append(terms[k]);
        }

        buffer.append("]");

      }
      buffer.append("]");
    }

    buffer.append("](");
    buffer.append(textQuery);
    buffer.append (")");
    buffer.append(ToStringUtils.boost(getBoost()));
    
    return buffer.toString();
  }
  
  private final static class ProxScoreAccumulator {

    private static final class MutableFloat {
      private float value;
      MutableFloat(float value) {
        this.value = value;
      }
      void add(float v) {
        this.value += v;
      }
      float get() {
        return value;
      }
    }

    private Map<Float, MutableFloat> scores = new HashMap<Float, MutableFloat>();
    
    void reset() {
      scores.clear();
    }
    
    /**
     * Terms with the same weight add into one sum, and tf is then applied once per distinct
     * weight.
     */
    void addScore(float weight, float score) {
      MutableFloat mf = scores.get(weight);
      if (mf == null) {
        mf = new MutableFloat(score);
        scores.put(weight, mf);
      } else {
        mf.add(score);
      }
    }
    
    float getOverallScore(Similarity sim) {
      float score = 0f;
      for (Map.Entry<Float, MutableFloat> entry : scores.entrySet()) {
        score += entry.getKey() * sim.tf(entry.getValue().get());
      }
      return score;
    }
    
  }
  
}
