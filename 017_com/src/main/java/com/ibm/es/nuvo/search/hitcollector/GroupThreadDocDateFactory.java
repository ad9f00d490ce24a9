/*
 * Adapts a DocumentDateTagInfoFactory for grouping. The HitObjectFactory methods pass straight to
 * it, the document date comes from its cached reader, and the thread id comes from a
 * DocumentThreadIDReader opened on the given index reader. resetFactoryState clears both the
 * thread reader and the wrapped factory.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.DocumentThreadIDReader;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.ScoreDoc;

public class GroupThreadDocDateFactory implements HitObjectFactory<DocumentDateTagInfo>, GroupHitObjectFactory {
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	DocumentDateTagInfoFactory ddTagInfo = null;
	DocumentThreadIDReader threadIdReader = null;
	public GroupThreadDocDateFactory(DocumentDateTagInfoFactory ddTagInfo, IndexReader reader) throws IOException {
		
		this.ddTagInfo = ddTagInfo;
		this.threadIdReader = new DocumentThreadIDReader(reader);
		
	}

	public boolean compareWithOrderedExtreme(int doc, float score) {
		
		return ddTagInfo.compareWithOrderedExtreme(doc,score);
	}

	public DocumentDateTagInfo createObject(int doc, float score) {
	
		return ddTagInfo.createObject(doc,score);
	}

	public void maintainOrderedScore(DocumentDateTagInfo info) {
		ddTagInfo.maintainOrderedScore(info);
		
	}

	public ScoreDoc mapToScoreDoc(DocumentDateTagInfo info) {
		
		return ddTagInfo.mapToScoreDoc(info);
	}

	public long getDocumentDate(int doc, float score) {
		
		// Reads through the wrapped factory's one-document cache, so a date lookup followed by
		// createObject for the same doc reads the date once; the int date is widened to long.
		return ddTagInfo.readCurrentDocDate(doc);
	}

	public long getThreadId(int doc, float score) {		
		return this.threadIdReader.getThreadID(doc);
	}

	public void resetFactoryState() {
		threadIdReader.resetReaderState();
		ddTagInfo.resetFactoryState();   
	}
	public void resetState() {
		resetFactoryState();		
	}

}
