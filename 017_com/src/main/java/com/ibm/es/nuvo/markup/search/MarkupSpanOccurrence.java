package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;

import org.apache.lucene.search.spans.Spans;

/** 
 * This class manages the various fields required to describe an instance 
 * of a span, currently used by one of the sub-classes of MarkupNode.
 * 
 */
class MarkupSpanOccurrence {

		/** the document */
		private int doc;

		/** the start position on the document */
		private int start;
		
		/** the end position on the document */
		private int end;
		
		/** the depth level of the leaf XML element */
		private int depth;
		
		/** the id of the leaf XML element */
		private int id;
	
		/** the idLast field of the leaf XML element */
		private int lastID;

		/** full details has been read boolean */
		private boolean fullDetailsOn;
		
		/** information for the various nodes in the context tree about the 
		 * number of span occurrences they need to match for this occurrence to succeed. 
		 * */
		private int[] numofNeededPendingInBoolean = null;
		
		/** shared variable for indexes into above */
		private int indexIntoNPIB;
		/**
		 * Constructor 
		 * @param nodesInTwig the number of all markup nodes in the twig
		 */
		MarkupSpanOccurrence(int nodesInTwig) {
			// There is one slot per node of the twig, and the slots are walked by indexIntoNPIB.
			numofNeededPendingInBoolean = new int[nodesInTwig];
		}

		/**
		 * Set span to infinity.
		 */
		protected void setInfinity() {
			// A start of Integer.MAX_VALUE sorts after every real position, and depth -1 marks the
			// occurrence as not a tag.
			doc    = Integer.MAX_VALUE;
			start  = Integer.MAX_VALUE;
			end    = Integer.MAX_VALUE;
			depth  = -1; 
			id     = -1;
			lastID = -1;
		}
		
		/**
		 * Set all fields of span from TagSpans.
		 * @param myTagSpans the TagSpans to use
		 */
		protected void setFromTagSpans(TagSpans myTagSpans) {
			doc    = myTagSpans.doc();
			start  = myTagSpans.start();
			end    = myTagSpans.end();
			depth  = myTagSpans.depth(); 
			id     = myTagSpans.id();
			lastID = myTagSpans.idLast();
			fullDetailsOn = true;
		}
		
		/**
		 * Set all fields of span from TagSpans, "diet" version.
		 * @param myTagSpans the TagSpans to use
		 */
		protected void setFromTagSpans_diet(TagSpans myTagSpans) {
			// Only doc and start are read here. end, depth, id and lastID keep their earlier
			// values until setFromTagSpans_complete runs.
			doc    = myTagSpans.doc();
			start  = myTagSpans.start();
			fullDetailsOn = false;
		}
		
		/**
		 * Complete remaining fields in previously "diet version" from TagSpans.
		 * Note, that it can only be used for occurrences of the SAME tag.
		 * 
		 * @param myTagSpans the TagSpans to use
		 */
		protected void setFromTagSpans_complete(TagSpans myTagSpans) {
			
			// Once the details are full, a later call never overwrites them from spans that may
			// have moved on.
			if (fullDetailsOn) { return; }
			
			// myTagSpans must still point at the same tag occurrence that the diet call read.
			end    = myTagSpans.end();
			depth  = myTagSpans.depth(); 
			id     = myTagSpans.id();
			lastID = myTagSpans.idLast();
			fullDetailsOn = true;
		}
		
		
		
		
		/** 
		 * Set all fields of span from Spans (non-TagSpans).
		 * In this case doc, start and end is what matters.
		 * @param mySpans the Spans to use
		 */
		protected void setFromSpansNotTag(Spans mySpans) {
			doc = mySpans.doc();
			start = mySpans.start();
			end = mySpans.end();
			
			// MarkupScorer relies on depth -1 to recognise spans that are not tags.
			depth = -1;
			id = -1;
			lastID = -1;
			
			fullDetailsOn = true;
		}


		
		/** 
		 * Returns the index of the NeededPendingInBoolean for a boolean node.
		 */
		protected int indexIntoNPIB() {
			return indexIntoNPIB;
		}
		
		/**
		 * Return doc value 
		 */
		protected int doc() {
			return doc;
		}

		/**
		 * Return start value
		 */
		protected int start() {
			return start;
		}

		/**
		 * Return end value
		 */
		protected int end() {
			return end;
		}

		/**
		 * Return depth value
		 */
		protected int depth() {
			return depth;
		}

		/**
		 * Return id value
		 */
		protected int id() {
			return id;
		}

		/**
		 * Return last id value
		 * @return last id value
		 */
		protected int lastID() {
			return lastID;
		}
		
		/** 
		 * Returns the numofNeededPendingInBoolean of a node.
		 * Occurrence increases indexIntoNPIB variable
		 * when accessing any of the nodes.
		 * so remember to set to zero before 
		 * scanning any of the children.
		 */
		protected int getNumofNeededPendingInBoolean() {
			// The post-increment makes consecutive calls walk the slots in turn. Example: after a
			// reset, the first call reads slot 0 and the next reads slot 1.
			return numofNeededPendingInBoolean[indexIntoNPIB++];
		}

		/**
		 * Sets numofNeededPendingInBoolean of a node
		 * Occurrence increases indexIntoNPIB variable
		 * when accessing any of the nodes.
		 * so remember to set to zero before 
		 * scanning any of the children.
		 */
		protected void setNumofNeededPendingInBoolean(int numofNeededPending) {
			numofNeededPendingInBoolean[indexIntoNPIB++] = numofNeededPending;
		}

		/**
		 * Sets numofNeededPendingInBoolean of a node
		 */
		protected void setNumofNeededPendingInBoolean(int index, int numofNeededPending) {
			// This indexed form leaves indexIntoNPIB unchanged.
			numofNeededPendingInBoolean[index] = numofNeededPending;
		}
		
		/** 
		 * Sets the indexIntoNPIB variable back to zero
		 */
		protected void resetIndexIntoNPIB() {
			indexIntoNPIB = 0;
		}

		/**
		 * Returns whether the details of this occurrence still need to be completed
		 */
		protected boolean needsToCompleteDetails() {
			return !fullDetailsOn;
		}
	
}
