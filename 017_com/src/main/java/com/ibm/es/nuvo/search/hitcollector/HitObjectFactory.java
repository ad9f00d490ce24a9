/*
 * Contract through which a collector builds queue entries, tests admission to a full queue, tracks
 * the queue top and maps entries to ScoreDoc.
 */
package com.ibm.es.nuvo.search.hitcollector;

import org.apache.lucene.search.ScoreDoc;

public interface HitObjectFactory<T> {
	
	T	createObject(int docid, float score);
	boolean compareWithOrderedExtreme(int docid, float score);
	void maintainOrderedScore(T object);
	ScoreDoc mapToScoreDoc(T object);
	void resetFactoryState();
	
}
