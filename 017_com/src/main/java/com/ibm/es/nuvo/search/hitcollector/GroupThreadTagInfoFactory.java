/*
 * Adapts a TagInfoFactory for grouping: the HitObjectFactory methods pass straight to it, while
 * thread ids and document dates come from a DocumentThreadIDReader and a DocumentDateReader that
 * it opens on the given index reader. Unlike the date-based variant, dates here are read directly
 * rather than through the wrapped factory.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.DocumentDateReader;
import com.ibm.es.nuvo.search.DocumentThreadIDReader;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.ScoreDoc;

public class GroupThreadTagInfoFactory implements HitObjectFactory<TagInfo>, GroupHitObjectFactory{
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	TagInfoFactory  tagfact = null;
	DocumentDateReader documentDateReader = null;
	DocumentThreadIDReader threadIdReader = null;
	
	public GroupThreadTagInfoFactory(TagInfoFactory  tagfact , IndexReader reader) throws IOException {
		
		this.tagfact = tagfact;
		this.threadIdReader = new DocumentThreadIDReader(reader);
		this.documentDateReader = new DocumentDateReader(reader);
		
		
	}

	public boolean compareWithOrderedExtreme(int doc, float score) {
		
		return tagfact.compareWithOrderedExtreme(doc,score);
	}

	public TagInfo createObject(int doc, float score) {
	
		return tagfact.createObject(doc,score);
	}

	public void maintainOrderedScore(TagInfo info) {
		tagfact.maintainOrderedScore(info);
		
	}

	public ScoreDoc mapToScoreDoc(TagInfo info) {
		
		return tagfact.mapToScoreDoc(info);
	}
	public long getDocumentDate(int doc, float score) {
		
		// Goes straight to the date reader, with no one-document cache of its own in this class.
		return documentDateReader.getDocDate(doc);
	}

	public long getThreadId(int doc, float score) {		
		return this.threadIdReader.getThreadID(doc);
	}

	/**
	 * Resets only the two readers created here; the wrapped tag factory's state is not reset by
	 * this call.
	 */
	public void resetFactoryState() {
		if (documentDateReader != null)
			documentDateReader.resetReaderState();
		
		if (threadIdReader != null)
		   threadIdReader.resetReaderState();
		   
	}
	public void resetState() {
		resetFactoryState();
		
	}
}
