/*
 * Builds TagInfo hit objects for a hit collector and supplies the score test and comparator for an
 * ascending or a descending order. The constructor takes the document sequence numbers from a
 * TextSearcher. createObject looks up a hit's tag mask by its sequence number.
 * maintainOrderedScore stores the score of a given hit in minScore, and each subclass's
 * compareWithOrderedExtreme tests new scores against it. The static getComparator of each subclass
 * gives the matching sort order.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.SequenceNumberMap;
import com.ibm.es.nuvo.search.TextSearcher;
import com.ibm.es.nuvo.tag.TagAccessor;

import java.io.IOException;
import java.util.Comparator;

import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;

public abstract class TagInfoFactory implements HitObjectFactory<TagInfo> {
	
	private static final String COPYRIGHT = "Sample Vendor Confidential OCO " +
			"Source Materials Program Number: 5724-V36 (c) Copyright " +
			"Sample Vendor 2006, 2008. " +
			"All Rights Reserved." +
			"The source code for this program is not published "+
			"or otherwise divested of its trade secrets, irrespective " +
			"of what has been deposited with the U.S. Copyright Office.";
	
	private TagAccessor tagAccessor;
	private SequenceNumberMap sequenceNumbers;
	/**
	 * Starts at 0. Until maintainOrderedScore is first called, Ascending accepts any score of 0 or
	 * more and Descending only scores of 0 or less.
	 */
	protected float minScore = 0;

	public TagInfoFactory(IndexSearcher searcher, TagAccessor ta)  throws IOException {
		tagAccessor = ta;
		// Sequence numbers come only from a TextSearcher. Without them createObject gives every
		// hit -1, as the map does for a doc that has none.
		if (searcher instanceof TextSearcher)
		  sequenceNumbers = ((TextSearcher)searcher).getSequenceNumbers();
	}
	
	public TagInfo createObject(int doc, float score) {
		int docSeq = sequenceNumbers == null ? -1 : sequenceNumbers.getSequenceNumber(doc);
		TagInfo ti = new TagInfo(doc, score, docSeq);
		if(tagAccessor != null) {
		  try {			  
		    // Tags are keyed by sequence number, not by Lucene doc id.
		    long tags = tagAccessor.getTagsForDocumentAsLong(docSeq);
		    ti.setTags(tags, tags);
		  } catch( ExtendedException e) {
			// A lookup failure still returns the hit, with an empty tag mask of 0.
			ti.setTags(0L, 0L);
		    e.printStackTrace();
		  }
		}
		
	    return ti;
	}
	
	public void maintainOrderedScore(TagInfo ti) {
	  // Overwrites minScore with no comparison, so minScore always follows the last hit passed in.
	  minScore = ti.score;	
	}
	
    public ScoreDoc mapToScoreDoc(TagInfo ti) {
      // TagInfo is itself a ScoreDoc, so the hit is returned unchanged.
      return ti;
    }
    
    public void resetFactoryState() {}

    public static class Ascending extends TagInfoFactory {
    	  public Ascending(IndexSearcher searcher, TagAccessor ta) throws IOException {
    		  super(searcher, ta);
    	  }
    	  
    	  public boolean compareWithOrderedExtreme(int doc, float score) {
    		// Ties pass. With minScore 0.5, a score of 0.5 gives true.
    		return (score >= minScore);
    	  }
    	  
          public static Comparator<TagInfo> getComparator() {
            return new Comparator<TagInfo>() {
	           public int compare(TagInfo hit1, TagInfo hit2) {
	             // Equal scores fall back to ascending doc id. Otherwise the lower score sorts
	             // first: 0.3 against 0.7 gives -1.
	             if (hit1.score == hit2.score)
		           return hit1.doc - hit2.doc;
	             return hit1.score - hit2.score < 0 ? -1 : 1;
               }
           };
         }
    }
    
    public static class Descending extends TagInfoFactory {
	  public void resetFactoryState() {
	  }
	  
	  public Descending(IndexSearcher searcher, TagAccessor ta) throws IOException {
		  super(searcher, ta);
	  }

	  public boolean compareWithOrderedExtreme(int doc, float score) {
		// Ties pass. With minScore 0.5, a score of 0.6 gives false.
		return (score <= minScore);
	  }
	  
      public static Comparator<TagInfo> getComparator() {
        return new Comparator<TagInfo>() {
	      public int compare(TagInfo hit1, TagInfo hit2) {
		    // The operands are swapped, so the higher score sorts first: for 0.7 against 0.3, 0.3
		    // - 0.7 is below 0 and gives -1. Equal scores put the larger doc id first.
		    if (hit2.score == hit1.score)
		      return hit2.doc - hit1.doc;
		    return hit2.score - hit1.score < 0 ? -1 : 1;
	      }
       };
     }
   }
}
