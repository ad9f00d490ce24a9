package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.analytics.db.DatabaseException;
import com.ibm.es.nuvo.api.TagManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.SequenceNumberMap;
import com.ibm.es.nuvo.tag.TagAccessor;
import com.ibm.es.nuvo.tag.TagManagerImpl;

import org.apache.lucene.search.HitCollector;

/**
 * An HitCollector implementation that counts the hits per flag/tag and the
 * hits of documents without any flag.
 */
public class FacetHitCollector extends HitCollector {
    private static final String copyright =  "IBM Confidential " +
            "OCO Source Materials " +
            "Program Number: 5724-V36 " +
            "(c) Copyright IBM Corp. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published " +
            "or otherwise divested of its trade " +
            "secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    private static final int MAX_TAGS=128;
    private TagManager tagMgr;
    private SequenceNumberMap sequenceNumbers;
    private TagAccessor tagAccessor;
    private int totalCounts;
    private int [] tagCounters;
    private int noTagCounter;
    private int maxTags=MAX_TAGS;

    public FacetHitCollector() {
    	
    }
    

        public FacetHitCollector(TagManager tagMgr, SequenceNumberMap sequenceNumbers, TagAccessor sequenceNumberTagAccessor) {
        	this.tagMgr =tagMgr;
        	this.sequenceNumbers=sequenceNumbers;
        	this.tagAccessor=sequenceNumberTagAccessor;
        	// Without a tag manager no counters are allocated; collect() then ignores hits and
        	// getFacets() returns null.
        	if (this.tagMgr != null) {
        		this.tagCounters=new int[MAX_TAGS];
        	}
		}



        /**
         * This is called for each docId that is applicable to the query;
         * counts the tags of the matched document.
         */
		public void collect(int docId, float score)  {
			if (this.tagMgr == null) {			
				return;
			}
			try {
				int matchedSeqNum = sequenceNumbers.getSequenceNumber(docId);
				int [] tags = tagAccessor.getTagsFor(matchedSeqNum);
				// A null or empty tag list counts the document as untagged.
				if (tags != null && tags.length > 0) {
					for (int i=0;i<tags.length;i++) {
						int tag=tags[i];
						// A negative entry ends the list; if it is the first entry, the document
						// counts as untagged. totalCounts adds one per tag, so a document with
						// three tags adds three.
						if (tag>=0) {
							//grow the counters when a tag lies past end of array
							if (tag>= maxTags) {
								// Grows with 32 slots past the tag, e.g. tag 200 gives length 232,
								// and copies the old counts.
								maxTags=tag+32;
								int [] existingTagCounters=tagCounters;
								tagCounters = new int[maxTags];
								System.arraycopy(existingTagCounters,0,tagCounters,0,existingTagCounters.length);
							}
							this.tagCounters[tag]++;
							totalCounts++;
						}
						else {
							//filter out or count no tags as counter 0??
							if (i==0) {
								noTagCounter++;
								totalCounts++;
							}
							break;
						}						
					}	
				}	
				else {			
					noTagCounter++;
					totalCounts++;
				}
			} catch (DatabaseException e) {
				// collect() cannot throw checked exceptions; only the exception text is kept, not
				// the cause.
				throw new RuntimeException(e.toString());
			}
			return;
		}


        /**
         * get the result as simple top-level nodes that should give count of non-flagged to be displayed in a page like
         * <B>non-important</B>(9) <B>virus</B>(3) <B>custom1</B>(2)
         */
		public FacetNode getFacets() {
			if (this.tagMgr == null) {				
				return null;
			}
			FacetNode parent = new FacetNode(0, null, 0);
			parent.setLabel("flags");
			parent.setCount(this.totalCounts);
			
			CountPriorityQueue pq = new CountPriorityQueue(MAX_TAGS);
			// Passing parent makes this node parent's first child. Tag nodes are created without a
			// parent and appended after it.
			FacetNode nonTagNode=new FacetNode(0,parent,0);
			nonTagNode.setCount(this.noTagCounter);
			try {
				// The name of tag number 0 labels the untagged entry, and a lookup failure leaves
				// the label null. Requires tagMgr to be a TagManagerImpl.
				nonTagNode.setLabel(((TagManagerImpl)tagMgr).getTagByNumber(0).getName());
			} catch (ExtendedException e) {
				e.printStackTrace();
			}
			
			for (int i=0;i<maxTags;i++) {
				if (tagCounters[i] != 0) {
					//add to facetnode tree
					FacetNode tagNode = new FacetNode(0, null, 0);
					tagNode.setCount(tagCounters[i]);
					
					try {
						tagNode.setLabel(((TagManagerImpl)tagMgr).getTagByNumber(i).getName());
					} catch (ExtendedException e) {
						e.printStackTrace();
					}
					pq.insert(tagNode);
				}
			}
			
			int size=pq.size();
	        while (size>0) {
                FacetNode node = (FacetNode) pq.pop();
                parent.addChild(node);
                size--;
	        }
	        return parent;
		} 

}
