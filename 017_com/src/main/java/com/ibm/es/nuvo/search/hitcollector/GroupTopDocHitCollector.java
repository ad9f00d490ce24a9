package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.util.CustomComparePriorityQueue;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.search.ScoreDoc;

/**
 * This is a hit collector that groups hits by thread id and calculates top docs across thread ids.
 * For each thread the hit with the smallest document date is kept.
 * The caller passes in the comparator (for example by date) used to order the groups.
 */

public class GroupTopDocHitCollector<T> extends BaseTopDocHitCollector<GroupTopDocHitCollector<T>.GroupInfo>{
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	 GroupInfoFactory groupInfoFctory = null;
	 Map<Long, GroupInfo> threadIdGroupInfo = null;
	 int groupHitCount = 0;
	/**
	 * All factory work goes through groupInfoFctory, and numHits is given only to the queue.
	 */
	public GroupTopDocHitCollector(HitObjectFactory<T> hitFactory, GroupHitObjectFactory groupFactory,int numHits, Comparator<T> cmp ) throws IOException {
		hq = new CustomComparePriorityQueue<GroupInfo>(new GroupInfoCompare(cmp),numHits);
		threadIdGroupInfo = new HashMap<Long,GroupInfo>();
		
		 groupInfoFctory = new GroupInfoFactory(hitFactory,groupFactory);		
	}
	// hits are only grouped in the hash map here; the priority queue is filled in getHits
	  public void collect(int docId, float score) {	    
		    totalHits++;
		    long threadId = groupInfoFctory.getThreadId(docId, score);
		    long docDate = groupInfoFctory.getDocumentDate(docId, score);
		   //  check if thread id exists 
		    GroupInfo existingGi = threadIdGroupInfo.get(threadId);
		    if ( existingGi != null) {	
		    	// just increment the count 
		    	existingGi.count++;
		    	// Only a strictly earlier date replaces the group's hit. On equal dates the first
		    	// hit collected stays, but count still includes every hit of the thread.
		    	if ( existingGi.docdate > docDate) {
		    	   //update the doc date and relevant info
		    		existingGi.docdate = docDate;
		    		existingGi.obj = null;
		    		existingGi.obj = groupInfoFctory.createTypeObject(docId,score);
		    	}
		    	
		    } else {
		    	// groupHitCount counts distinct thread ids, while totalHits counts every hit.
		    	groupHitCount++;
		    	GroupInfo o = createHitObject(docId,score);
		    	// The map is keyed by Long. get(threadId) autoboxes the same way, so lookups
		    	// match.
		    	threadIdGroupInfo.put(Long.valueOf(threadId), o);
		    }
		  }
	
	public GroupInfo createHitObject(int doc, float score) {
		 return groupInfoFctory.createObject(doc,score);
	 }
	/**
	 * Inserts a group. When an entry is pushed out, it is checked against the map entry for its
	 * thread. If the map entry has an earlier date, that entry is inserted next. The loop ends
	 * when nothing is pushed out or the pushed-out entry is dated no later than the map's.
	 */
	void insertIntoPriorityQueueWithSync(GroupInfo ginfo) {
		GroupInfo g = ginfo;
		while(g != null ) {
			GroupInfo overflow = (GroupInfo) hq.insertWithOverflow(g);//returns the overflow object
			if ( overflow != null) {
				// two entries of the same thread, compare with the one in the hash map.
				GroupInfo currentInHashMap = threadIdGroupInfo.get(overflow.threadid);
				if ( currentInHashMap == null) {
					System.err.println(this.getClass()+"Shouldn't be here: " );
					break;
				} else if (overflow.docdate > currentInHashMap.docdate) {
					g = currentInHashMap; // replace it with the one in hashmap
				} else {
					currentInHashMap.obj = null;
					overflow = null;
					break;
				}
				
			} else {
				break;
			}
		}
		
	}
	/**
	 * Pops until an entry can be returned. If the popped date equals the map's date for that
	 * thread, the map entry is returned. If it is later, the map entry is reinserted and popping
	 * goes on. Returns null once the queue is empty.
	 */
	GroupInfo priorityQueuePopWithUpdate() {
		while (true) {
			GroupInfo item = (GroupInfo) hq.pop();
			if (item == null)
				return item;
			else {
				GroupInfo currentInHashMap = threadIdGroupInfo.get(item.threadid);
				if (currentInHashMap == null) {
					System.err.println(this.getClass()+"Shouln't be here: " );
					return null;
				}else if (item.docdate == currentInHashMap.docdate) {
					return currentInHashMap; 
				}else if ( item.docdate <= currentInHashMap.docdate) {
					System.err.println(this.getClass()+"Shouldn't be here: " + "this is a problem" );
					return currentInHashMap;
				}
				
				insertIntoPriorityQueueWithSync(currentInHashMap);
			}
		}
		
	}
	public ScoreDoc[] getHits() {
	  // update the priority queue with the current values in the hash map...
		for ( GroupInfo o : threadIdGroupInfo.values()) {
			hq.insert(o);
			
		}
      	 ScoreDoc[] scoreDocs = new ScoreDoc[hq.size()];
         // The array is filled from its last slot, so the first entry popped ends up last.
         for (int i=hq.size()-1; i>=0; i-- ) {
         	 GroupInfo o = priorityQueuePopWithUpdate() ;
         	 scoreDocs[i] = groupInfoFctory.mapToScoreDoc(o);	        	 
         } 
         return scoreDocs;
        
	}
	public int getGroupHitCount() {
		return groupHitCount;
	}
	/**
	 * One group per thread id. It holds the hit object with the earliest date seen, that date, the
	 * thread id, and the number of hits from the thread. The count starts at 1 for the hit that
	 * created the group.
	 */
	class GroupInfo  {
		int count = 1;
		long docdate = 0;
		long threadid = 0;
		T obj;
		public GroupInfo(long docDate, long threadId, T  obj) {
			 this.docdate = docDate;
			 this.threadid = threadId;
			 this.obj = obj;
		}
		
		
	}
	 class GroupInfoFactory implements HitObjectFactory<GroupInfo>, GroupHitObjectFactory {
		 long currentThreadId = -1;
		 int currentDocid = -1;
		 
		 HitObjectFactory<T> tFactory = null;
		 GroupHitObjectFactory gFactory = null;
		 GroupInfoFactory(HitObjectFactory<T> tFactory, GroupHitObjectFactory gFactory) {
			 this.tFactory = tFactory;
			 this.gFactory = gFactory;
			 
			
			
		}
		public GroupInfo createObject(int doc, float score) {			
			// The date and thread id are looked up before the wrapped hit object is built.
			return new GroupInfo(getDocumentDate(doc, score), getThreadId(doc, score) , tFactory.createObject(doc,score));
		}
		public T createTypeObject(int doc, float score) {
			return tFactory.createObject(doc,score);
		}
		public boolean compareWithOrderedExtreme(int doc, float score) {
			return tFactory.compareWithOrderedExtreme(doc,score);
		}
		public void maintainOrderedScore(GroupInfo groupInfo) {
			tFactory.maintainOrderedScore(groupInfo.obj);
			
		}
		public ScoreDoc mapToScoreDoc(GroupInfo groupInfo) {			
			ScoreDoc sdoc = tFactory.mapToScoreDoc(groupInfo.obj);
			// The result keeps doc and score from the wrapped hit and adds the group's count,
			// date, thread id and object.
			return new ThreadGroupInfo<>(sdoc.doc,sdoc.score,groupInfo.count,groupInfo.docdate,groupInfo.threadid, groupInfo.obj);
		}
		public long getDocumentDate(int doc, float score){
			return gFactory.getDocumentDate(doc, score);
		}
		public long getThreadId(int doc, float score) {		
			// cache the thread id of the last looked up document
			if (currentDocid != doc) {
			   currentThreadId = gFactory.getThreadId(doc, score);		
			   currentDocid = doc;
			}
			return currentThreadId;
		}
		public void resetFactoryState() {
			 tFactory.resetFactoryState();
			
		}
		public void resetState() {
			 resetFactoryState();
			
		}
		
	 }
	/**
	 * Compares groups by their wrapped hit objects.
	 */
	class GroupInfoCompare implements Comparator<GroupInfo> {
		Comparator<T> c;
		GroupInfoCompare(Comparator<T> c) {
			this.c = c;
		}
		public int compare(GroupInfo groupInfo, GroupInfo o2) {
			// The group's date and count take no part in the order.
			return c.compare(groupInfo.obj, o2.obj);
		}	
	}
}
