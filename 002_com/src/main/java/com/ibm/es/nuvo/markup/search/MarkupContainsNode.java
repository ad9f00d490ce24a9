package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;
import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

/** MarkupContainsNode is a node in a markup twig tree. It handles the contains
 * information */

public class MarkupContainsNode implements MarkupNode {

	/** father is the father node, or NULL if it is a root  node */
	private MarkupContainsNode father=null;
	private boolean contextIsTag=false, isTargetElement=false, leadsToTargetElement=false;
	/** depth indicates the required depth of the context occurrence
	 * in relation to the father's context occurrence. -1 means any depth is OK.
	 */
	private int depth;
	/** spanOccurrencesPool contains empty spanOccurrences for advancing the context,
	 * because the information on a spanOccurrence may be needed to be stored for later, 
	 * so the spanOccurrence must not be overwritten. Therefore new ones are taken from
	 * the pool. */
	private LinkedList spanOccurrencesPool=null;
	/** openSpanOccurrences contains span occurrences that need future checks on end,
	 * because they contained subBoolean successfulOccurredEvents, but had to wait
	 * for closing events.  */
	private LinkedList openSpanOccurrences=null;
	/** successfulSpanOccurrences contains span occurrences that need future
	 * containments tests, because they have successful occurred events.
	 * They are used according to the requirements of their father, and are put back in the pool
	 * after it is passed. */
	private LinkedList successfulSpanOccurrences=null;
	/** nextSpanOccurrenceToCheckOnStart is the next context occurrence to be checked towards the  father node and subBooleans.
	 * It is a virtual record, the details of which are only filled when needed. */
	private MarkupSpanOccurrence nextSpanOccurrenceToCheckOnStart=null;
	/** nextOpenSpanOccurrenceToCheckOnEnd is the next openSpanOccurrence whose end is about to come, and therefore
	 * that needs checking on end. */
	private MarkupSpanOccurrence nextOpenSpanOccurrenceToCheckOnEnd=null;
	private int nowCheckingDocid;
	private MarkupLeafNode context;
	private MarkupTwigReporter reporter=null;
	private MarkupBooleanNode contents;
	private int numofSubBooleans;
	
	MarkupContainsNode(MarkupLeafNode c, MarkupBooleanNode contents1, boolean isTarget, int depth1) {
		contents=contents1;
		context=c;
		contextIsTag=context.spans() instanceof TagSpans;
		isTargetElement=(contextIsTag && isTarget);
		depth=depth1;
		spanOccurrencesPool = new LinkedList();
		openSpanOccurrences = new LinkedList();
		successfulSpanOccurrences=new LinkedList();
		numofSubBooleans=contents.countNumofSubBooleans();
		nextSpanOccurrenceToCheckOnStart=new MarkupSpanOccurrence(numofSubBooleans);
		reporter = new MarkupTwigReporter();
	}
	
	public void checkCandidateDocument(int docid, MarkupDocumentReporter docReporter) 
	throws ReporterException {
		context.checkCandidateDocument(docid, docReporter);
		if (docReporter.isNoStatus()) {
			int contextFirstPossible=docReporter.getFirstPossible();
			contents.checkCandidateDocument(docid, docReporter);
			if (!docReporter.isNoStatus()) {
				docReporter.setNoStatus(contextFirstPossible);
			}
			else {
				int firstPossible=docReporter.getFirstPossible();
				firstPossible=(contextFirstPossible > firstPossible) ?
								contextFirstPossible : firstPossible;
				docReporter.setNoStatus(firstPossible);
			}
		}
		else {
			if (docReporter.isYesStatus())
				contents.checkCandidateDocument(docid, docReporter);
			else {
				if (docReporter.isPossiblyStatus()) {
					/** They have a leaf to move. */
					int df=docReporter.getDf();
					MarkupLeafNode leafToMove=docReporter.getLeafToMove();
					contents.checkCandidateDocument(docid, docReporter);
					if (docReporter.isYesStatus())
						docReporter.setPossiblyStatus(df, leafToMove);
					else {
						if (docReporter.isNoStatus())
							return;
						else {
							if (df < docReporter.getDf())
								docReporter.setPossiblyStatus(df, leafToMove);
						}
					}
				}
			}
		}
	}
	
	/** testNextSpanOccurrence tests the nextSpanOccurrenceToCheck with the
	 * requirements of this MarkupContainsNode, towards its father and subBooleans. */
	
	public void testNextSpanOccurrence(MarkupSpanOccurrence occ, MarkupTwigReporter twigReporter)  
	throws IOException {
		if (!isAttribute()) {
			/** If the occurrence is in a previous doc, nothing to do: return NEVER. */
			if (nextSpanOccurrenceToCheckOnStart.doc() > occ.doc()) {
				twigReporter.setNeverStatus(); 
				return;
			}
			
			/** If my nextSpanOccurrenceToCheck is starting later that the noewOcc, it should wait: return  NO. */
			if (nextSpanOccurrenceToCheckOnStart.start()>occ.end()) {
				twigReporter.setNoStatus();
				return;
			}
			
			/** Otherwise return PENDING_SPAN */					
			twigReporter.setPendingSpanStatus();
			return;
		}
		
		TagSpans tagSpans=(TagSpans)context.spans();
		/** Test attributes in less sophisticated ways. */
		/** tagSpans is after me (occ in past doc), so no way it can come inside me  in
		 * case depth=0 or it is an attribute. In that case I have to discard it. so NEVER. */
		if (tagSpans.doc() > occ.doc()) {
			twigReporter.setNeverStatus(); 
			return;
		}
		if (tagSpans.id() < occ.id()) {
			twigReporter.setPossiblyStatus(context.getDf(), context);
			return;
		}
		
		/** if tagSpans.id() squeezed between those of occ, then it is ok. 
		 * in case of depth=0, the id should match. */				
		if ((depth==0 && tagSpans.id()==occ.id()) || 
				 ((depth==-1 && tagSpans.id() > occ.id()) && 
				  (tagSpans.id() <= occ.lastID()))) {
			twigReporter.setYesStatus();
			/** if there are no constraints, we can return YES now */
			if (contents.getHasNoContent())
				return;
			/** Otherwise we have to check the contents, using the nextSpanOccurrenceToCheckOnStart */
			nextSpanOccurrenceToCheckOnStart.setFromTagSpans((TagSpans)context.spans());
			nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
			contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart, twigReporter);
			while (twigReporter.isPossiblyStatus()) {
				try {
					twigReporter.getLeafToMove().advanceSpansToPositionInDoc(nextSpanOccurrenceToCheckOnStart);
				} catch (ReporterException e) {
					e.printStackTrace();
					throw new IOException(e.getMessage());
				}
				nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
				contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart, twigReporter);
			}
			return;
		}
		/** Otherwise return NO */
		twigReporter.setNoStatus();
		return;
	}
	
    /** We know here that occ ends in a previous doc
     * or the previous doc, because there was a failed openEvent.
     * testEndingOpenSpanOccurrence tests how occ pertains to SuccessfulSpanOccurrences of
     * this MarkupContainsNode, towards its father and subBooleans. */
	
	public void testEndingOpenSpanOccurrence(MarkupSpanOccurrence occ, 
			MarkupTwigReporter twigReporter) {
		
		if (isAttribute()) {
			twigReporter.setIrrelevantStatus();
			return;
		}
		
		/** the default is NO */
		twigReporter.setNoStatus();
		if (successfulSpanOccurrences.size()==0) 
			return;
		ListIterator li=successfulSpanOccurrences.listIterator();
		while(li.hasNext()) {
			MarkupSpanOccurrence liocc=(MarkupSpanOccurrence)li.next();
			if (occ.depth()!=-1 && liocc.depth()!=-1) {
				if (occ.id() < liocc.id() && liocc.id() <= occ.lastID()) {
					if (depth==-1 || (occ.depth() + depth == liocc.depth())) {
						twigReporter.setYesStatus();
						return;
					}
				}
			}
			else {
				if (depth==-1)
					if (occ.start() <= liocc.start() && liocc.end() <= occ.end()) {
						twigReporter.setYesStatus();
						return;
					}
			}
		}
		return;
	}
	
	
	public boolean advanceSpansToDoc(int docid) throws IOException {
		/** advance the contents node(s). */
		if (!contents.advanceSpansToDoc(docid))
			return false;
		/** advance this context node. */
		return context.advanceSpansToDoc(docid);
		
	}
	
	
	public int countNumofSubBooleans() {
        return 0;
	}
	
	public void preProcessTree(MarkupContainsNode fatherNode, ArrayList allcontains) {
		if (!isAttribute()) {
			allcontains.add(this);
			father=fatherNode;
			if (isTargetElement)
				setLeadsToTargetElement();
			contents.preProcessTree(this, allcontains);
		}
	}
	
	public String toString(int points) {
		String result="ContainsQuery : "+context.toString()+"\n";
		result= result+BooleanQueryToString.indentToString(points+2)+contents.toString(points+2);
		return result;
	}
	
	public String toString() {
		return toString(0);
	}
	
	
	boolean nextAttributeOccurrenceInDoc(int docid) throws IOException {
		while(context.spans().doc()==docid) {
			nextSpanOccurrenceToCheckOnStart.setFromTagSpans((TagSpans)context.spans());
            nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
            contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart,reporter);
            while (reporter.isPossiblyStatus()) {
					try {
						reporter.getLeafToMove().advanceSpansToPositionInDoc(nextSpanOccurrenceToCheckOnStart);
					} catch (ReporterException e) {
						System.err.println("error in using reporter");
						throw new IOException(e.getMessage());
					}
                    nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
                    contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart,reporter);
			}
            context.advanceSpans();
            if (reporter.isYesStatus())
            	return true;
		}
		return false;
	}
	

	

	private boolean nextEventIsStart() {
		if (nextOpenSpanOccurrenceToCheckOnEnd!=null && 
			nextOpenSpanOccurrenceToCheckOnEnd.end() < nextSpanOccurrenceToCheckOnStart.start())
				return false;
		else
			return true;
	}
	
	boolean checkOccurrenceAndAdvance() throws IOException {
		if (nextEventIsStart()) 
			return checkStartingSpanOccurrenceOnStartAndAdvance();
		else
			return checkOpenSpanOccurrenceOnEndAndAdvance();
	}
	
	/** checkStartingSpanOccurrenceOnStartAndAdvance returns true only
	 * if checkOccurrenceAndAdvance successfully checked and removed
	 * the open and the starting span occurrence.
	 * Will NOT return true (YES) if it checks the starting occurrence
	 * and marks it as open. In this case, the user has to call this
	 * method again (or checkOccurrenceAndAdvance respectively)
	 * in order to check the event once more on end. */
	private boolean checkStartingSpanOccurrenceOnStartAndAdvance() 
	throws IOException {
		/** if no father node is interested in this occurrence, discard and
		 * continue the search. */
		if (!isAnyFatherOccurrenceInterested()) {
			advanceToNextContextOccurrence();
			return false;
		}
		
		/** Open NextSpanOccurrenceToCheckOnStart, test it as a startEvent */
		nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
		/** complete the details of the nextSpanOccurrenceToCheckOnStart if needed */
		if (nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails())
		   if (!contents.getHasNoContent() ||
			isTargetElement)
			nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete((TagSpans)context.spans());
		contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart,reporter);
        while (reporter.isPossiblyStatus()) {
                try {
                        reporter.getLeafToMove().advanceSpansToPositionInDoc(nextSpanOccurrenceToCheckOnStart);
                } catch (ReporterException e) {
                        e.printStackTrace();
                        throw new IOException(e.getMessage());
                }
                nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
                contents.testNextSpanOccurrence(nextSpanOccurrenceToCheckOnStart,reporter);
        }
        if (reporter.isNeverStatus()) {
        	nextSpanOccurrenceToCheckOnStart.setInfinity();
        	return false;
        }
        if (!reporter.isNoStatus()) {
        	/** keep nextSpanOccurrenceToCheckOnStart as a successful or an open span occurrence */
        	MarkupSpanOccurrence checkOnStart=nextSpanOccurrenceToCheckOnStart;
        	if (reporter.isYesStatus()) {
        		successfulSpanOccurrences.add(checkOnStart);
        	}
        	else {
            	openSpanOccurrences.add(checkOnStart);
	        	if (nextOpenSpanOccurrenceToCheckOnEnd==null || 
        				checkOnStart.end() < nextOpenSpanOccurrenceToCheckOnEnd.end())
        			nextOpenSpanOccurrenceToCheckOnEnd=checkOnStart;
        	}
            /** Get a new nextSpanOccurrenceToCheckOnStart */
            nextSpanOccurrenceToCheckOnStart=getEmptySpanOccurrence();
        }
        /** advance the context to its next occurrence */
        advanceToNextContextOccurrence();
        return reporter.isYesStatus();
	}
	
	/** advanceToNextContextOccurrence advances spans and sets 
	 * nextSpanOccurrenceToCheckOnStart, or sets it as infinity when
	 * there are no more spans in the current doc. */
	private void advanceToNextContextOccurrence() throws IOException {
		if (context.advanceSpans() && context.spans().doc()<=nowCheckingDocid) {
        	/** Fill in the nextSpanOccurrenceToCheckOnStart diet, or from plain spans
        	 * if the context is not a tag */
        	if (contextIsTag)
        		nextSpanOccurrenceToCheckOnStart.setFromTagSpans_diet
        		((TagSpans)context.spans());
        	else
        		nextSpanOccurrenceToCheckOnStart.setFromSpansNotTag
        		(context.spans());
        }
        else
	        /** set nextSpanOccurrenceToCheckOnStart as infinity */	
        	nextSpanOccurrenceToCheckOnStart.setInfinity();	
	}
	
	/** called when an open spanOccurrence has to be checked on end. 
	 * returns TRUE if it qualifies.
	 * @return boolean TRUE if the event qualifies. */
	private boolean checkOpenSpanOccurrenceOnEndAndAdvance() {
		MarkupSpanOccurrence checkOnEnd=nextOpenSpanOccurrenceToCheckOnEnd;
		checkOnEnd.resetIndexIntoNPIB();
		contents.testEndingOpenSpanOccurrence(checkOnEnd, reporter);
		openSpanOccurrences.remove(checkOnEnd);
        if (reporter.isYesStatus())
        	successfulSpanOccurrences.add(checkOnEnd);
        else
        	spanOccurrencesPool.add(checkOnEnd);
		nextOpenSpanOccurrenceToCheckOnEnd=null;
        if (openSpanOccurrences.size() > 0) {
        	ListIterator li=openSpanOccurrences.listIterator();
        	if (li.hasNext())
        		nextOpenSpanOccurrenceToCheckOnEnd=
       			(MarkupSpanOccurrence)li.next();
        	while(li.hasNext()) {
        		MarkupSpanOccurrence occ=(MarkupSpanOccurrence)li.next();
        		if (occ.end() < nextOpenSpanOccurrenceToCheckOnEnd.end())
        			nextOpenSpanOccurrenceToCheckOnEnd=occ;
        	}
        }
        return reporter.isYesStatus();
    }
	
	private boolean isAnyFatherOccurrenceInterested() {
		if (father==null) {
			if (depth==-1)
				return true;
			/** check the father relationship */
			nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete((TagSpans)context.spans());
			if (depth==nextSpanOccurrenceToCheckOnStart.depth())
				return true;
			else
				return false;
		}
		/** first check the openSpanOccurrences. Note that in this method, which is about
		 * checking the nextSpanOccurrence on start, no end check is made, unless it qualifies
		 * as not open. It will be put in the openSpanOccurrences and checked later, on end. */
		if (father.getOpenSpanOccurrences().size()>0) {
			/** fill the details of the nextSpanOccurrenceToCheckOnStart if needed */
			if (nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails()) 
				nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete
				((TagSpans)context.spans());
			ListIterator li=father.getOpenSpanOccurrences().listIterator();
			while(li.hasNext()) {
				MarkupSpanOccurrence occ=
					(MarkupSpanOccurrence)li.next();
				if (isNowWithin(occ))
					return true;
			}
		}
		if (leadsToTargetElement && father.getSuccessfulSpanOccurrences().size()>0) {
			if (nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails()) 
				nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete
				((TagSpans)context.spans());
			ListIterator li=father.getSuccessfulSpanOccurrences().listIterator();
			while (li.hasNext()) {
				MarkupSpanOccurrence occ =
					(MarkupSpanOccurrence)li.next();
				if (isNowWithin(occ)) 
					return true;
			}
		}
		return false;
	}
	
	/** return TRUE if thisocc is within occ, already declared so, according
	 * to this MarkupContainsNode. */
	private boolean isNowWithin(MarkupSpanOccurrence occ){
		MarkupSpanOccurrence thisocc = nextSpanOccurrenceToCheckOnStart;
		if (thisocc.end() > occ.end())
			return false;
		/** If the nextContext is a tagSpan, consider IDs */
		if (contextIsTag) {
			/** IDs are only considered when both occurrences have a depth. */
			if (thisocc.depth()!=-1 && occ.depth()!=-1) {
				if (thisocc.id() <= occ.id() || thisocc.id() > occ.lastID())
					return false;
				/** if a depth is required, it must match relative to the father occurrence */
				if (depth != -1 && (thisocc.depth() != depth + occ.depth()) )
						return false;
			}
		}
		return true;
	}
	
	/** prepareFirstContextOccurrenceInDoc removes everything related to the previous 
	 * doc content from the occurrence containers of this MarkupContainsNode, finds and
	 * fills in the nextSpanOccurrenceToCheckOnStart. The old spanOccurrences are moved
	 * to the spanOccurrencesPool to be reused. */
	
	void prepareFirstContextOccurrenceInDoc(int docid) throws IOException {
		/** move the remaining SpanOccurrences from openSpanOccurrences and 
		 * successfulSpanOccurences to the spanOccurrencesPool, to be reused in this doc */
		if (openSpanOccurrences.size() > 0) { 
			spanOccurrencesPool.addAll(openSpanOccurrences);
			openSpanOccurrences.clear();
		}
		if (successfulSpanOccurrences.size() > 0) {
			spanOccurrencesPool.addAll(successfulSpanOccurrences);
			successfulSpanOccurrences.clear();
		}
		advanceSpansToDoc(docid);
		nowCheckingDocid=docid;
		if (context.spans().doc()>docid)
			nextSpanOccurrenceToCheckOnStart.setInfinity();
		else {
			if (contextIsTag)
				nextSpanOccurrenceToCheckOnStart.setFromTagSpans_diet
				((TagSpans)context.spans());
			else
				nextSpanOccurrenceToCheckOnStart.setFromSpansNotTag
				(context.spans());
		}
		nextOpenSpanOccurrenceToCheckOnEnd=null;
    }
	
	
	/** getEmptySpanOccurrence tries to fetch a MarkupSpanOccurrence from the pool. 
	 * If there are none, it creates a new one, because the pool is empty. */
	private MarkupSpanOccurrence getEmptySpanOccurrence() {
		if (spanOccurrencesPool.size()==0) {
			return new MarkupSpanOccurrence(numofSubBooleans);
		}
		return (MarkupSpanOccurrence)spanOccurrencesPool.removeLast();
	}
	
	public MarkupSpanOccurrence getNextSpanOccurrenceToCheckOnStart() {
		return nextSpanOccurrenceToCheckOnStart;
	}
	
	public MarkupSpanOccurrence getNextOpenSpanOccurrenceToCheckOnEnd() {
		return nextOpenSpanOccurrenceToCheckOnEnd;
	}
	
	public LinkedList getSuccessfulSpanOccurrences() {
		return successfulSpanOccurrences;
	}
	
	private LinkedList getOpenSpanOccurrences() {
		return openSpanOccurrences;
	}
	

	LinkedList getSpanOccurrencesPool() {
		return spanOccurrencesPool;
	}
	
	void setLeadsToTargetElement() {
		leadsToTargetElement=true;
		if (father!=null)
			father.setLeadsToTargetElement();
	}
	
	public boolean leadsToTargetElement() {
		return leadsToTargetElement;
	}
	
	
	boolean isAttribute() {
		return context.isAttribute();
	}
	
	boolean isTargetElement() {
		return isTargetElement;
	}
	
	public MarkupContainsNode getFather() {
		return father;
	}
	
	public MarkupLeafNode getContext() {
		return context;
	}
}
