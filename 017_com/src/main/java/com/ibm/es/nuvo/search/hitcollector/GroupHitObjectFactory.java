/*
 * Supplies the thread id and document date used to group hits.
 */
package com.ibm.es.nuvo.search.hitcollector;

public interface GroupHitObjectFactory {
	
	public void resetState();
	public long getThreadId(int doc, float score) ;
	public long getDocumentDate(int doc, float score);
}
