/*
 * A Lucene ScoreDoc that carries a 64-bit hash; equality compares only that hash, ignoring doc and
 * score.
 */
package com.ibm.es.nuvo.search;

import org.apache.lucene.search.ScoreDoc;

public class HashedScoreDoc extends ScoreDoc {
	
public HashedScoreDoc(int doc, float _score, long hashCode){
		super(doc,_score);
		this.hashCode=hashCode;
	}
public long hashCode;
public boolean equals(Object b)
{
	HashedScoreDoc hb = (HashedScoreDoc)b;
	return this.hashCode == hb.hashCode;
}
}
