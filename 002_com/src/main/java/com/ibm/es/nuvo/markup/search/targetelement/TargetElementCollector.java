package com.ibm.es.nuvo.markup.search.targetelement;

import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.markup.query.MarkupQueryException;
import com.ibm.es.nuvo.markup.search.MarkupScorer;
import com.ibm.es.nuvo.markup.util.IntArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.util.PriorityQueue;

/**
 * Keeps the top numHits docs with a positive score and, for each, the target element ids from the
 * registered MarkupScorers.
 */
public class TargetElementCollector extends Collector {

	private int numHits;
	private float minScore = 0.0f;
	private int totalHits;
	private PriorityQueue hq;
	private ArrayList markupScorers;            ///< The MarkupScorers in this MarkupContainsQuery
	private boolean hasTargetElements=false;	///< Result elements for _this_ query
	private boolean hasScorers = false;
	
	private HashMap docElements;
	private Scorer scorer;
	private int docBase;
	
	private boolean collectionFailed = false;      ///< True if collection failed for some reason
	private IOException failException=null;
	
    public TargetElementCollector(Query query, int numHits_) throws MarkupQueryException {
    	this.numHits = numHits_;
    	this.hq = new TargetElementHitQueue(numHits_);
    	this.markupScorers=new ArrayList();
    	this.docElements = new HashMap();
    	this.hasTargetElements = assignMarkupContainsQueries(query);
    }
                
    /**
     * Recurses only through BooleanQuery clauses and appends, depth first, each
     * MarkupContainsQuery with target elements. Returns true if any was found.
     */
    private boolean findMarkupContainsQueries(Query query, LinkedList queryList) throws MarkupQueryException {
    	if(query instanceof MarkupContainsQuery){
    		MarkupContainsQuery markupContainsQuery = (MarkupContainsQuery) query;
    		if(markupContainsQuery.hasTargetElements()){
    			//only add it if any of it's markup scorers has an origin query that has target elements
    			queryList.add(query);
    			return true;
    		}
    	}
    	else if(query instanceof BooleanQuery){
    		boolean hasTargetElements = false;
    		BooleanQuery booleanQuery = (BooleanQuery) query;
    		BooleanClause[] clauses = booleanQuery.getClauses();
    		for(int i=0; i< clauses.length; i++){
				if(findMarkupContainsQueries(clauses[i].getQuery(), queryList)){
    				hasTargetElements = true;
    			}
    		}	
    		
    		return hasTargetElements;
    	}
    	
    	return false;
    }
    
    /** Sets which MarkupContainsQuery will deliver the target elements*/
    private boolean assignMarkupContainsQueries(Query query) throws MarkupQueryException {
    	LinkedList queryList = new LinkedList();
    	
    	if(!findMarkupContainsQueries(query, queryList)){
    		return false;
    	}
    	
    	//the last markupcontainsquery found delivers the target elements for all of them
    	MarkupContainsQuery lastQuery = (MarkupContainsQuery) queryList.getLast();
    	// Every query found, including the last, gets lastQuery as its handler and the root query.
    	Iterator it = queryList.iterator();
    	while(it.hasNext()){
    		MarkupContainsQuery currQuery = (MarkupContainsQuery) it.next();
    		currQuery.setTargetElementHandlerAndRoot(lastQuery, query);
    	}
    	
    	try {
			lastQuery.setTargetElementCollector(this);
		} catch (InterruptedException e) {
			throw new MarkupQueryException(e);
		}
    	
    	return true;
    }
    
    /**
     * Adds a hit to the queue and, if there are markup scorers, stores its target elements.
     * If reading the elements fails, collectionFailed is set to true.
     * @param doc
     * @param score
     */
    private void addToQueue(int doc, float score){
    	//keep doc, score and elements
    	ScoreDoc toAdd = new ScoreDoc(doc, score);
    	hq.insertWithOverflow(toAdd);
    	// collect() compares new scores against this once the queue is full.
    	minScore = ((ScoreDoc)hq.top()).score;
    	if(hasScorers){
    		int[] elements = null;
    		try{
    			//now get target elements if there are markup scorers
    			if(markupScorers.size()==1){
    				MarkupScorer scorer = (MarkupScorer)markupScorers.get(0);
    				// A single scorer that is not on this doc leaves elements null.
    				if(scorer.docID()+docBase==doc){
    					elements = scorer.getElements();
    				}
    			}
    			else{
    				elements = getElementsMultipleScorers(doc);
    			}
    		}
    		catch(IOException e){
    			elements = null;
    			collectionFailed = true;
    			// Only the first IOException is kept. targetElementTopDocs() rethrows it, and
    			// collect() ignores all later docs.
    			if(failException==null){
    				failException = e;
    			}
    		}

    		// The map is keyed by the same ScoreDoc object that collect() later pops and removes.
    		docElements.put(toAdd, elements);
    	}
    }
    
    /**
     * Merges the elements of every scorer on doc, then sorts and removes duplicates, e.g. [4,2]
     * and [2,7] give [2,4,7]. Returns null when no scorer gave any element.
     */
    private int[] getElementsMultipleScorers(int doc) throws IOException{
		ListIterator itScorers = markupScorers.listIterator();
		ArrayList elementArrays = new ArrayList();
		int totalElements = 0;
		while(itScorers.hasNext()){
			MarkupScorer scorer = (MarkupScorer) itScorers.next();
			if(scorer.docID()+docBase==doc){
				int[] temp = scorer.getElements();
				//It is possible that no elements are returned
				if(temp.length>0){
					elementArrays.add(temp);
					totalElements+=temp.length;
				}
			}
		}
		
		if(totalElements==0){
			return null;
		}
		else{
			int[] elements = new int[totalElements];
			int offset = 0;
			ListIterator itArrays = elementArrays.listIterator();
			while(itArrays.hasNext()){
				int[] temp = (int[]) itArrays.next();
				System.arraycopy(temp, 0, elements, offset, temp.length);
				offset+=temp.length;
			}
			
			//remove duplicate entries
			Arrays.sort(elements);
			elements = IntArrayUtils.removeDuplicates(elements);
			
			return elements;
		}
    }
    /////////////////////////////////////////////////////////// Collector implementation
    
	public boolean acceptsDocsOutOfOrder() {
		// Docs must arrive in order.
		return false;
	}

	public void collect(int doc) throws IOException {
		float score = scorer.score();
		// Docs scoring zero or less are neither counted nor queued.
		if(score > 0.0f && !collectionFailed){
			totalHits++;
			if(hq.size() < numHits){
				// doc is relative to the current reader, so docBase makes it index-wide.
				addToQueue(doc+docBase, score);
			}
			else if(score >= minScore){
	    		if(hasScorers){
	    			// Popping first keeps the queue at numHits and lets the evicted doc's elements
	    			// be dropped with it.
	    			ScoreDoc toRemove = (ScoreDoc) hq.pop();
	    			//too many hits, so remove an old doc
	    			docElements.remove(toRemove);
	    		}
				addToQueue(doc+docBase, score);
			}
		}
	}
    
	public void setNextReader(IndexReader reader, int docBase_) throws IOException {
		docBase = docBase_;
		
	}

	public void setScorer(Scorer scorer_) throws IOException {
		scorer = scorer_;
	}
	
	public int getTotalHits(){
		return totalHits;
	}
	
	public TargetElementTopDocs targetElementTopDocs() throws IOException{

		if(collectionFailed){
			throw failException;
		}

		TargetElementScoreDoc[] scoreDocs = new TargetElementScoreDoc[hq.size()];
		//fill in elements, if relevant
		for(int i=hq.size()-1; i>=0; i--){	// put docs in array
			ScoreDoc scoreDoc = (ScoreDoc) hq.pop();
			int[] elements = (int[]) docElements.get(scoreDoc);
			scoreDocs[i] = new TargetElementScoreDoc(scoreDoc.doc, scoreDoc.score, elements);
		}
		
		float maxScore = (totalHits==0) ? Float.NEGATIVE_INFINITY : scoreDocs[0].score;
		//clear data
		markupScorers.clear();
		docElements.clear();

		//return the results
		return new TargetElementTopDocs(totalHits, scoreDocs, maxScore);
	}
	
	/**
	 * Once any scorer is added, addToQueue gathers elements for every queued doc.
	 */
	public void addMarkupScorer(MarkupScorer markupScorer){
		markupScorers.add(markupScorer);
		hasScorers = true;
	}
	
	public boolean hasTargetElements(){
		return hasTargetElements;
	}
}
