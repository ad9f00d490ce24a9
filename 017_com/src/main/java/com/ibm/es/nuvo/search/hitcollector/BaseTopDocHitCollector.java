/*
 * Collects search hits into a bounded priority queue ordered by a supplied comparator, and leaves
 * object creation, the admission test and conversion to ScoreDoc to a HitObjectFactory. Every
 * collect call counts the hit. Until the queue holds numHits entries each hit is inserted; after
 * that only hits that the factory's compareWithOrderedExtreme accepts go in. After each insert the
 * factory is handed the queue's top so it can move its threshold. getHits and topDocs read the
 * queue once collection is over.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.util.CustomComparePriorityQueue;

import java.io.IOException;
import java.util.Comparator;

import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;

public class BaseTopDocHitCollector<T> extends HitCollector {
	
private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
   "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
   "All Rights Reserved." + 
   "The source code for this program is not published or otherwise " +
   "divested of its trade secrets, irrespective of what has been " +
   "deposited with the U.S. Copyright Office.";	
	protected int numHits;
	/**
	 * Counts every collect call, whether the hit was kept or not, so it can exceed the number of
	 * returned hits; topDocs reports it as the total.
	 */
	int totalHits;
	protected Comparator<T> compareObject;
	
	protected HitObjectFactory<T> objectInterface = null;
	
	 protected CustomComparePriorityQueue<T> hq = null;
	 
	 public BaseTopDocHitCollector(int numHits, Comparator<T> compareObject,HitObjectFactory<T> objectInterface) throws IOException{
	     this.numHits = numHits;
	      this.compareObject = compareObject;	     
	     hq = new CustomComparePriorityQueue<T>(this.compareObject,this.numHits);
	     this.objectInterface = objectInterface;
	 }
	 protected BaseTopDocHitCollector(HitObjectFactory<T> objectInterface) throws IOException {
		   this.objectInterface = objectInterface;
	 }
	 protected BaseTopDocHitCollector() throws IOException {
		 // subclasses set up the queue and the factory themselves
	 }
    /**
     * Takes over the same queue and factory objects rather than copies, so both collectors insert
     * into one queue; totalHits starts again at zero.
     */
    public BaseTopDocHitCollector(BaseTopDocHitCollector<T> hitCollector) {
    	this.numHits = hitCollector.numHits;
 	    this.compareObject = hitCollector.compareObject;	     
 	    this.hq = hitCollector.hq;
 	    this.objectInterface = hitCollector.objectInterface;    	
    }
	public void collect(int doc, float score) {	    
	    totalHits++;
	    // The factory is only asked once the queue is full: with numHits 10 the first ten hits go
	    // in unconditionally and the eleventh must pass compareWithOrderedExtreme.
	    if (hq.size() < numHits || compareWithOrderedExtreme(doc, score) ) {
	    	T o = createHitObject(doc,score);
	       ((com.ibm.es.nuvo.search.util.CustomComparePriorityQueue) hq).insert(o);
	       maintainOrderedScore();
	    }	
	  }
	 public T createHitObject(int doc, float score) {
		 return objectInterface.createObject(doc,score);
	 }
	 protected boolean compareWithOrderedExtreme(int doc, float score) {
		
		return objectInterface.compareWithOrderedExtreme(doc, score);
	}

	protected void maintainOrderedScore() {
		objectInterface.maintainOrderedScore((T) hq.top());
		
	}
	 public int getTotalHits() {
		return totalHits;
	 }
	     public ScoreDoc[] getHits() {
	        ScoreDoc[] scoreDocs = new ScoreDoc[hq.size()];
	        Object[] hits = hq.getSortedList();
	        for (int i=0; i<hq.size(); i++ ) {
	        	 T o = (T) hits[i+1]; // the sorted list starts at index 1
	        	 scoreDocs[i] = objectInterface.mapToScoreDoc(o);	        	 
	        } 
	        return scoreDocs;      
	      }
	     public TopDocs topDocs() {
	    	    ScoreDoc[] scoreDocs = getHits();
	    	    float maxScore;
	    	    // With no collected hits there is no first entry to read, so the max score falls
	    	    // back to negative infinity.
	    	    if (totalHits == 0) {
	    	      maxScore=Float.NEGATIVE_INFINITY;
	    	    } else {
	    	      maxScore=scoreDocs[0].score;	 
	    	    }
	    	    return new TopDocs(totalHits, scoreDocs, maxScore);
	    	  }

	
}
