/*
 * Groups search hits by thread id and keeps the top numHits groups in a priority queue, ordered by
 * each group's representative hit object. For each hit, collect gets the thread id and date
 * through GroupInfoFactory, which delegates to the two supplied factories. A group is represented
 * by its hit with the smallest date so far. threadIdGroupInfo maps each thread id to the GroupInfo
 * now in the queue. When an insert displaces a group, getHits replays the query through
 * SecondPassGroupTopDocHitCollector, which shares the same queue, map and factory.
 * setTextIndexSearcher and setParsedQuery must be set before getHits for that replay to run.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.TextSearcher;
import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;
import com.ibm.es.nuvo.search.util.CustomComparePriorityQueueRandomUpdate;
import com.ibm.es.nuvo.util.ObjectWithIndexInterface;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;

public class TwoPassGroupTopDocHitCollector<T> extends HitCollector {
	
	private static final String COPYRIGHT = "Sample Vendor Confidential OCO " +
			"Source Materials Program Number: 5724-V36 (c) Copyright " +
			"Sample Vendor 2006, 2008. " +
			"All Rights Reserved." +
			"The source code for this program is not published "+
			"or otherwise divested of its trade secrets, irrespective " +
			"of what has been deposited with the U.S. Copyright Office.";
	
	protected int  numHits;
	int  totalHits;
	protected Comparator<T> compareObject;
	protected HitObjectFactory<T> objectInterface = null;
	protected CustomComparePriorityQueueRandomUpdate<GroupInfo> hq = null;
	GroupInfoFactory groupInfoFctory = null;
	Map<Long,GroupInfo> threadIdGroupInfo = null;
	boolean secondPassRequired = false; 
	/**
	 * Counts each time a group is created, including when a displaced thread comes back.
	 */
	int groupHitCount = 0;
	TextSearcher textIndexSearcher = null;
	ParsedQuery parsedQuery = null;
	
	public TwoPassGroupTopDocHitCollector(HitObjectFactory<T> objectInterface, 
			                              GroupHitObjectFactory groupObjectInterface,
			                              int numHits, 
			                              Comparator<T> compareObject) throws IOException {
		// The queue holds at most numHits groups. GroupInfoCompare orders them only by their
		// wrapped hit objects.
		hq = new CustomComparePriorityQueueRandomUpdate<GroupInfo>(new GroupInfoCompare(compareObject), numHits);
		threadIdGroupInfo = new HashMap<Long, GroupInfo>(); 
		groupInfoFctory = new GroupInfoFactory(objectInterface, groupObjectInterface);
	}
	
	/**
	 * Shares the queue, map and factory by reference, so updates made in the second pass land in
	 * the structures getHits reads.
	 */
	private TwoPassGroupTopDocHitCollector(TwoPassGroupTopDocHitCollector<T> groupdocHitCollector) throws IOException {
		hq = groupdocHitCollector.hq;
		threadIdGroupInfo = groupdocHitCollector.threadIdGroupInfo; 
		groupInfoFctory = groupdocHitCollector.groupInfoFctory;
		groupInfoFctory.resetState();
	}
	
	
	public void collect(int doc, float score) {
		// Counts every collected document, including those of groups already seen.
		totalHits++;
		long id = groupInfoFctory.getThreadId(doc, score);
		long docdate = groupInfoFctory.getDocumentDate(doc, score);
		GroupInfo gObject =  null;
		if(threadIdGroupInfo.containsKey(id)) {
			gObject = threadIdGroupInfo.get(id);
			++gObject.count;
			// Only a strictly smaller date replaces the representative. With equal dates the
			// earlier-collected hit stays.
			if(gObject.docdate > docdate) {
			  gObject.docdate	= docdate;
			  // Builds a replacement that carries the count and the new date. randomUpdateObject
			  // puts it in the old entry's place, and the map is then pointed at it.
			  GroupInfo gObjectnew =  new GroupInfo(gObject.count,
					  								gObject.docdate, 
			                                        gObject.threadid, 
			                                        groupInfoFctory.createTypeObject(doc, score));
			  hq.randomUpdateObject(gObject, gObjectnew );
			  threadIdGroupInfo.put(id, gObjectnew);
			  gObject = null;
			}
		}
		else {
		  ++groupHitCount;
		  // A new group starts with a count of 1.
		  gObject = createHitObject(doc, score);
		  threadIdGroupInfo.put(id, gObject);
		  insertObjectintoHeap(gObject);
		}
		
	}
	private void insertObjectintoHeap(GroupInfo gObject) {
		GroupInfo gObjectRemoved = null;
		gObjectRemoved = (GroupInfo) hq.insertWithOverflow(gObject); 
		if(gObjectRemoved == null) {
		  return;
		}
		// a group fell out of the heap, so its earliest document must be found again in a second pass
		secondPassRequired = true;
		// Dropping the thread from the map means a later document of that thread starts a fresh
		// group with count 1 and adds to groupHitCount again.
		gObjectRemoved = threadIdGroupInfo.remove(gObjectRemoved.threadid);
		if(gObjectRemoved != null) {
		  gObjectRemoved = null;
		}
	}
	
    public  GroupInfo createHitObject(int doc, float score) {
		return groupInfoFctory.createObject(doc, score);
	}
    
    public ScoreDoc[] getHits() {  
      if(secondPassRequired ==  true)
    	executeSecondPass();
      
	  // getSortedList is read from index 1 on. With 3 groups, elements 1 to 3 fill res[0] to
	  // res[2].
	  ScoreDoc[] res = new ScoreDoc[hq.size()];  
	  Object[] resIntList =  hq.getSortedList();
	  for (int i = 0; i < hq.size(); i++) {
		GroupInfo groupInfo =  (GroupInfo)resIntList[i+1];
		res[i] = groupInfoFctory.mapToScoreDoc(groupInfo);	
	  }
	  return res;
	}
	
	private void executeSecondPass() {
		// Without both searcher and query, the error is logged and the first-pass groups are
		// returned as they are.
		if(this.textIndexSearcher != null && this.parsedQuery != null) {
		  HitCollector secondPassTopDocHitCollector = null;
		  try {
			  secondPassTopDocHitCollector = new SecondPassGroupTopDocHitCollector(this);
		    this.textIndexSearcher.search(this.parsedQuery.getQuery(), secondPassTopDocHitCollector);
		  } catch(IOException e) {
			  Loggers.logger.log(Level.SEVERE, this.getClass()+e.getMessage());
		  }
		  
		} else {
			Loggers.logger.log(Level.SEVERE, this.getClass()+" Invalid state of the objec.");
		}
		
	}
	
	public int getGroupHitCount() {
		return this.groupHitCount;
	}
	
	public void setTextIndexSearcher(TextSearcher textIndexSearcher) {
		this.textIndexSearcher = textIndexSearcher;
	}
	
	public void setParsedQuery(ParsedQuery parsedQuery) {
		this.parsedQuery = parsedQuery;
	}
	
    public TopDocs topDocs() {
	    ScoreDoc[] scoreDocs = getHits();
	    // Uses the score of the first group in sorted order. With no hits it is negative infinity.
	    float maxScore = (totalHits==0) ? Float.NEGATIVE_INFINITY : scoreDocs[0].score;
	    return new TopDocs(totalHits, scoreDocs, maxScore);
    }
    public int getTotalHits() {
	   return totalHits;
    }
	
	class SecondPassGroupTopDocHitCollector extends TwoPassGroupTopDocHitCollector<T> {
		
		private SecondPassGroupTopDocHitCollector(TwoPassGroupTopDocHitCollector<T> g) throws IOException  {
			super(g);  
		}  
		/**
		 * Changes no totalHits or counts, so a group's count covers only documents collected since
		 * it last entered the queue. Threads absent from the map are ignored, so no groups are
		 * added.
		 */
		public void collect(int doc, float score) {
			long id = groupInfoFctory.getThreadId(doc, score);
			long docdate = groupInfoFctory.getDocumentDate(doc, score);
			GroupInfo gObject =  null;
			if(threadIdGroupInfo.containsKey(id)) {
				gObject = threadIdGroupInfo.get(id);
				if(gObject.docdate > docdate) {
				  gObject.docdate	= docdate;
				  gObject.obj =  groupInfoFctory.createTypeObject(doc, score);
				  // Updates the entry in place, then passes its queue index so the queue re-places
				  // the same object.
				  hq.randomUpdateObject(gObject, gObject.getObjectIndex());
				}
			}
		}
			
	}
	
	/**
	 * Adapts the hit-object factory and the group factory into one that makes GroupInfo objects,
	 * and maps them to ThreadGroupInfo results.
	 */
	class GroupInfoFactory implements HitObjectFactory<GroupInfo>,GroupHitObjectFactory {
		
		  long currentThreadId=-1;
		  int currentDocid = -1;
		  HitObjectFactory<T> tFactory = null;
		  GroupHitObjectFactory gFactory= null;
		  GroupInfoFactory(HitObjectFactory<T> tFactory,
				           GroupHitObjectFactory gFactory) {
			 this.tFactory = tFactory;
			 this.gFactory = gFactory;
		  }
		  public  GroupInfo createObject(int doc, float score) {
		 	return new GroupInfo(getDocumentDate(doc, score),
		 					     getThreadId(doc, score),
	                             tFactory.createObject(doc, score));
		  }

		public T createTypeObject(int doc, float score) {
		  return tFactory.createObject(doc, score);
		}

		public  boolean compareWithOrderedExtreme(int doc, float score) {
			return tFactory.compareWithOrderedExtreme(doc, score);
		}

		public  void maintainOrderedScore(GroupInfo obj) {
			tFactory.maintainOrderedScore(obj.obj);
		}

		public  ScoreDoc mapToScoreDoc(GroupInfo obj) {
		  ScoreDoc se = tFactory.mapToScoreDoc(obj.obj);
		  // Doc and score come from the mapped hit object, not from the group.
		  return new ThreadGroupInfo<T>(se.doc, se.score, obj.count, obj.docdate, obj.threadid, obj.obj);
		}

		public long getDocumentDate(int doc, float score) {
			return gFactory.getDocumentDate(doc, score);
		}

		// caches the thread id of the last looked-up document
		public long getThreadId(int doc, float score) {
			// The cache is keyed only on doc id, so createObject, called right after collect's
			// lookup for the same doc, reuses the stored id.
			if(currentDocid != doc) {
			  currentThreadId = gFactory.getThreadId(doc, score);
		      currentDocid = doc;
			}
			return currentThreadId;
		}
	     /**
	      * Resets only the hit-object factory; the thread id cache is kept.
	      */
	     public void resetFactoryState() {
	    	  tFactory.resetFactoryState();
	    	}
	    	
	     public void resetState() {
	    	resetFactoryState();
	     }
	    }

	/**
	 * One group's state: documents counted, smallest date, thread id, representative hit object
	 * and queue position. getObjectIndex is read back by the second pass for randomUpdateObject.
	 */
	class GroupInfo implements ObjectWithIndexInterface {
		int count;
		long docdate;
		int indexInHeap;
		long threadid;
		T obj;
		public GroupInfo(long docdate, long threadid, T obj) {
			this.count = 1;
			this.docdate = docdate;
         	this.threadid = threadid;
			this.obj = obj;
		}
		public GroupInfo(int count, long docdate, long threadid, T obj) {
           	this.count = count;
			this.docdate = docdate;
         	this.threadid = threadid;
			this.obj = obj;
		}
		public int getObjectIndex() {
			return this.indexInHeap;
		}

		public void setObjectIndex(int index) {
			this.indexInHeap = index;
		}
	}

	  /**
	   * Compares groups only by their representative hit objects; count, date and thread id play
	   * no part.
	   */
	  class GroupInfoCompare implements Comparator<GroupInfo> {
			Comparator<T> c;
			GroupInfoCompare(Comparator<T>  c) {
				this.c = c;
			}
			public int compare(GroupInfo lhs, GroupInfo rhs) {
				return (c.compare(lhs.obj, rhs.obj));
			}
			
		}
	
}
