package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.query.MarkupBooleanQuery;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.markup.query.MarkupContextQuery;
import com.ibm.es.nuvo.markup.query.MarkupLeafQuery;
import com.ibm.es.nuvo.markup.query.MarkupQuery;
import com.ibm.es.nuvo.markup.query.MarkupTagQuery;
import com.ibm.es.nuvo.markup.util.IntArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Similarity;

/**
 * <p>
 * Markup scorer - The scorer class for queries that include a markup contains clause. 
 * This class implements tree of MarkupNodes and the iteration on occurrences and 
 * the translation of an occurrence to a score. 
 * </p>
 * 
 * <p>
 * <b>Score:</b>
 *     The score depends on two parameters, countLegalTwigs & countTargetElements.<br>
 *     countLegalTwigs=true: the number of legal twigs (represented by their roots)
 *     found in the document is used as the base of the score; otherwise the base is one.<br>
 *     countTargetElements=true: the number of unique elements marked by target tag nodes
 *     in the legal twigs is added to the score.
 * </p>
 */
public class MarkupScorer extends Scorer {
	
	/** The weight value of the query */
	private float weightValue;
	
	/** The root node. */
	private MarkupContainsNode root;

	/** Number of markup contains twigs that match the query in the current document. */
	private int numTwigRoots = 0;
	
	/** Indication if we count the number of legal twigs in the score */
	private boolean countLegalTwigsInScore;
	
	/** Indication if we count the number of the tags that mark elements that has been restricted */
	private boolean countTargetElementsInScore;

	/** Sorted array of all the tag elements that are marked by TargetElement tag contains nodes */
	private int[] elements = null;

	/** Indication if the legal twigs of the current document have already been collected */
	private boolean twigsFound = false;

	/** Indication if the target elements of the current document have already been collected */
	private boolean targetElementsFound = false;

	/** The last document we found */
	private int document = -1;

	/** The complete list of twig nodes */
	private MarkupContainsNode[] allContainsNodesInQueryTwig;
	
	/** The class to report about what has been checked for the document*/ 
	private MarkupDocumentReporter reporter = null;
	
	/** copyright */ 
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials "
		+ "Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested "
		+ "of its trade secrets, irrespective of what has been deposited with the "
		+ "U.S. Copyright Office.";
	


	/** 
	 * Create a MarkupScorer instance - a scorer which creates the whole query tree. 
	 * @param reader the index reader that accesses the index in which we search
	 * @param weight the weight object 
	 * @param similarity the similarity object
	 * @param parameters the parameter object denoting the scoring modes we use.
	 * The params are: 
	 * countLegalTwigs denotes if counting the number of legal twigs must
	 * be done in the scorer, So the number of legal twigs is added to the score.
	 * countTargetElements denotes if score contains the occurrences of tags
	 * that mark some elements referenced by a target element.
	 * @throws IOException when index is not in good shape
	 */
	public MarkupScorer(IndexReader reader, MarkupContainsQuery.MarkupWeight weight, Similarity similarity, ScoreParameters parameters) throws IOException {
		super(similarity);
		
		// The weight is read once here and multiplies every score this scorer returns.
		this.weightValue = weight.getValue();
		
		// build the query node tree representation 
		root = (MarkupContainsNode)buildCalculationTree((MarkupContainsQuery)weight.getQuery(), reader); 		

		// collect the tags markers 
		ArrayList allContainsNodesInTwig = new ArrayList();
		// The root has no father, so it is passed null. screenSpanOccurences skips index 0 as the
		// root, so this call must list the root first.
		root.preProcessTree(null, allContainsNodesInTwig);
		allContainsNodesInQueryTwig = 
			(MarkupContainsNode[])allContainsNodesInTwig.toArray(new MarkupContainsNode[allContainsNodesInTwig.size()]);
		
		// create the reporter object
		reporter  = new MarkupDocumentReporter();
		
		// set the score types
		countLegalTwigsInScore = parameters.isCountLegalTwigs();
		// The flags are copied here, so later changes to the ScoreParameters object do not reach
		// this scorer. Only setCountTargetElementsInScore can change one of them afterwards.
		countTargetElementsInScore = parameters.isCountTargetElements(); 
	}	
	
	/** This method builds the boolean query tree accoriding to the whole query. 
	 */
	private MarkupNode buildCalculationTree(MarkupQuery q, IndexReader reader) throws IOException {
		
		if (q instanceof MarkupLeafQuery) {
			MarkupLeafQuery leaf = (MarkupLeafQuery)q;
			return new MarkupLeafNode(leaf.getSpans(reader),
					                     leaf.getMinDocFreq(reader),
					                     leaf.toString(), 
					                     leaf.getWidth(), false);  
		} else if (q instanceof MarkupBooleanQuery) {
			BooleanClause[] clauses = ((MarkupBooleanQuery)q).getClauses(); 
			// Null clauses are treated as no clauses, which gives empty node and occur arrays.
			int size = (clauses == null)? 0 : clauses.length;
			
			MarkupNode[] markupNodeClauses = new MarkupNode[size];
			
			// occurs and markupNodeClauses are parallel: entry i of each describes clause i.
			BooleanClause.Occur[] occurs = new BooleanClause.Occur[size];
			for (int i = 0; i < size; i++) {
				BooleanClause clause = clauses[i];
				occurs[i] = clause.getOccur();
				markupNodeClauses[i] = buildCalculationTree((MarkupQuery)clause.getQuery(), reader);
			}
			
			// A contains query is also a boolean query, so this test must come before the plain
			// boolean case. Otherwise its context would be dropped.
			if (q instanceof MarkupContainsQuery) {
				MarkupContainsQuery markupQbuilding = (MarkupContainsQuery)q;
				
				MarkupContextQuery context = markupQbuilding.getMarkupContext();
				boolean isTargetTag = false;
				boolean isAttribute = false;
				// Only tag contexts can be targets or attributes; any other context leaves both
				// flags false.
				if (context instanceof MarkupTagQuery) {
					MarkupTagQuery tagQuery = (MarkupTagQuery)context;
					isTargetTag = tagQuery.isTargetElement();
					isAttribute = tagQuery.isAttribute();
				}
				MarkupLeafNode leaf = new MarkupLeafNode(context.getSpans(reader), 
						                                    context.getMinDocFreq(reader),
						                                    context.toString(), 
						                                    context.getWidth(),
						                                    isAttribute);
				MarkupBooleanNode booleanNode = new MarkupBooleanNode(markupQbuilding.getMinimumNumberShouldMatch(), markupNodeClauses, occurs);
				return new MarkupContainsNode(leaf, booleanNode, isTargetTag, markupQbuilding.getDepth());				
			} else {
				MarkupBooleanQuery markupQbuilding = (MarkupBooleanQuery)q;
					
				return new MarkupBooleanNode(markupQbuilding.getMinimumNumberShouldMatch(), markupNodeClauses, occurs);
			}
		} else {
			throw new IOException("Illegal query type in SemanticWeight");
		}
	}

	/**
	 * Returns the current document
	 */
	@Override
	public int doc() {
		// This is -1 before the first next(), and Integer.MAX_VALUE once next() has run out of
		// documents.
		return document;
	}

	/**
	 * Returns the explanation for the current document
	 */
	@Override
	public Explanation explain(int doc) throws IOException {
		if (doc < 0) {
			throw new IOException("Illegal doc in explain");
		}
		Explanation explanation = new Explanation();
		
		// handling the case of querying with doc
		float sloppyFreq = 0.0f;
		// explain moves the scorer forward and never back. If skipTo lands past doc, the frequency
		// stays zero and the description is left unset.
		if (document < doc && skipTo(doc)) {
			if (document == doc) {
				sloppyFreq = score();
			}
		}
		
		explanation.setValue(getSimilarity().tf(sloppyFreq));
		
		// if frequency is greater than zero (ie. we accept the doc), describe the explanation.
		if (sloppyFreq > 0.0f) {
			// numTwigRoots is the value score() just set for this document.
			StringBuffer freq = new StringBuffer("tf(NumberOfLegalTwigs=" + numTwigRoots);
			if (countTargetElementsInScore) {
				freq.append(" + NumberOfTargetElemetns=" + numElements());
			}
			freq.append(")");
			
			explanation.setDescription(freq.toString());
		}
		return explanation;
	}
	

	/**
	 * Advances to the next document that contains correct markup occurrences.
	 */
	@Override
	public boolean next() throws IOException {
		
		// initializing counters that counts legal twigs & target elements in doc
		numTwigRoots = 0;
		// These flags make findTwigs and findTagretElements recompute for the new document.
		twigsFound = false;
		targetElementsFound = false;
	
		// The search starts one past the current document, so from the initial -1 it starts at
		// document 0.
		int candidate = document + 1;
		
		try {

			candidate_loop:
			while (true) {
					
				root.checkCandidateDocument(candidate, reporter);
				// While the answer is POSSIBLY, move the leaf the reporter names onto the
				// candidate and ask again.
				while (reporter.isPossiblyStatus()) {
	
					reporter.getLeafToMove().advanceSpansToDoc(candidate);   
					root.checkCandidateDocument(candidate, reporter);
		
			    }
				if (reporter.isNoStatus()) {
					// A first possible document of Integer.MAX_VALUE means no later document can
					// match. Setting document to that value tells doc() that the scorer is
					// exhausted.
					if (reporter.getFirstPossible() ==  Integer.MAX_VALUE) {
						// we will exit
						document = Integer.MAX_VALUE;
						return false;
					} else {
	    				// Jump straight to the earliest document the reporter still allows,
	    				// skipping the ones in between.
	    				candidate = reporter.getFirstPossible();
	    				continue candidate_loop;
					}
				}
	
		     	// An attribute root is matched through its attribute occurrences rather than
		     	// through the event sweep below.
		     	if (root.isAttribute()) {
		    		
		    		// in the case of an attribute, we first advance all spans to be on
		    		// the candidate, and then we check if there are occurrences.
		    		// if occurrences are found, then this is the next doc.
		    		// if occurences are not found, we increase by one.
		    		
		    		if (root.advanceSpansToDoc(candidate)) {
		    			// numTwigRoots is left at zero here; findTwigs later sets it to 1 plus any
		    			// further occurrences.
		    			if (root.nextAttributeOccurrenceInDoc(candidate)) {
		    				document = candidate;
		    				return true;
		    			} else {
		    				candidate++;
		    				continue candidate_loop;
		    			}
		    		} else {
		    			return false; 
		    		}
				} else {
					// otherwise, we are left with a valid candidate,
					// which has a chance to have occurrences.
				
					// we prepare all context tags by advancing as needed.
					prepareContextOccurrences(candidate);
				
					// Events are handled in position order. The sweep stops at the first root
					// success, and the remaining events are left for findTwigs.
					MarkupContainsNode current = findEarliestEventOwner();
					while (current != null) {
						boolean found = current.checkOccurrenceAndAdvance();
						// Only a success at the root accepts the document; a success lower down
						// only feeds its father.
						if (found && current == root) { // we found an occurrence
							document = candidate;
		    				// This counts the first twig; findTwigs later replaces the count with
		    				// the size of the root's successful list.
		    				numTwigRoots++;
							return true;
						}
						current = findEarliestEventOwner();
					}
							  
					// If we are here, there was no matching occurrence for the root,
					// so we get the next.
					candidate++;
			
				}
			}
		} catch (ReporterException e) {
			System.err.println("We got an ReporterException in next method in MarkupScorer: " + e.getMessage());
			// The ReporterException is rethrown as an IOException because next() may only throw
			// IOException.
			throw new IOException("We got an ReporterException in next method in MarkupScorer: " + e.getMessage());
		}
	}

	/** 
	 * Skips to the given docID. 
	 * Advances to the first match (only if needed) beyond the current,  
	 * whose document number is greater-equals than latter given target docID. 
	 * @param target The target document number.
	 * @return true if such a document was found, false otherwise. 
	 */
	@Override
	public boolean skipTo(int target) throws IOException {
		// When target is not ahead of the current document, next() still moves on by one. Example:
		// with document 5, skipTo(3) searches from 6.
		if (target > document) {
			document = target - 1;
		}
		// do not update counter, next() will take care of that
		
		return next();
	}

	/**
	 * Returns the score for the current document matching the query for this scorer.
	 */
	@Override
	public float score() throws IOException {		
		
		// When legal twigs are not counted, the base of the score is 1.
		int sloppyFreq = 1;
		
		if (countLegalTwigsInScore) {
			findTwigs();
			sloppyFreq = numTwigRoots;
		}
		
		if (countTargetElementsInScore) {
			findTagretElements();
			// Example: 3 twigs, 2 unique target elements and weight 0.5 give (3+2)*0.5 = 2.5. With
			// twig counting off the same document gives (1+2)*0.5 = 1.5.
			sloppyFreq += elements.length;
		}

		return sloppyFreq * weightValue;
	}
	
	/**
	 * Sets the parameter that denote in the score based
	 * on target elements should be used or not.
	 * @param countTargetElementsInScore - the boolean value if target elements
	 * should count in the score
	 */
	public void setCountTargetElementsInScore(boolean countTargetElementsInScore) {
		this.countTargetElementsInScore = countTargetElementsInScore;
	}
	
	/**
	 * Find and store the number of legal twigs in the current document.
	 * @throws IOException when there is an IO problem
	 */
	private void findTwigs() throws IOException {
		
		// This runs at most once per document; next() clears the flag.
		if (twigsFound) { return; }
		
		if (root.isAttribute()) {
			numTwigRoots = 1;
			// findTwigs is also reached from findTagretElements when twig counting is off. In that
			// case an attribute document counts as a single twig.
			if (countLegalTwigsInScore) {
				while (root.nextAttributeOccurrenceInDoc(document)) {
					numTwigRoots++;
				}
			}
			twigsFound = true;
			return;
		}
	
		// process the remaining events to find all twigs of the document
		MarkupContainsNode current = findEarliestEventOwner();
		// This drains every remaining event, which uses up the node state for the document. So it
		// only makes sense right after next() accepted that document.
		while (current != null) {
			current.checkOccurrenceAndAdvance();
			current = findEarliestEventOwner();
		}

		// update counter
		twigsFound = true;
		// The root's successful list also holds the occurrence that next() already found.
		numTwigRoots = root.getSuccessfulSpanOccurrences().size();

	}
	

	/**
	 * Find and store the number of legal tag spans that extend 
	 * a target element in the current document.
	 *  
	 * Uses the next two methods, which eliminate all spans
	 * that cannot be extended to a target element and then
	 * collect the unique target elements.
	 *  
	 * @throws IOException when there is an IO problem
	 */
	private void findTagretElements() throws IOException {
		
		// Twig matching must finish first because screening reads every node's successful list.
		if (targetElementsFound) { return; }
		
		// we first make sure the twigs matching is done
		if (!twigsFound) { findTwigs(); }
		
		// now go over all twig nodes successful occurrences
		// these are all legal in term of twigs.
		// if any leads to target then we must check its ancestors.
		// otherwise we can destroy it. 
		screenSpanOccurences();
		
		// now we pass over all nodes marked as target
		// and all legal span occurrences they have.
		// from these we need to take unique elements
		
		collectTargetElements();
		
		targetElementsFound = true;

	}
	
	/**
	 * We have already information on the span lists of the nodes in the
	 * query twig, the all containing nodes. go over them, and 
	 * clear spans that cannot possibly help. 
	 * At the end, each span can be extended to a target element somehow.
	 */
	private void screenSpanOccurences() {

		
		// the root is the first node and has no father, so we start from one
		for (int i=1; i < allContainsNodesInQueryTwig.length; i++) {
			
			// A node that cannot reach a target gives nothing to the element count. Its
			// occurrences go back to its pool and its list is emptied.
			if (!allContainsNodesInQueryTwig[i].leadsToTargetElement()) {
				LinkedList<MarkupSpanOccurrence> myList = allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences();
				if (myList.size() > 0) {
					allContainsNodesInQueryTwig[i].getSpanOccurrencesPool().addAll(myList);
					myList.clear();
				} 
			} else { // the node leads to a target element
			    
				ListIterator<MarkupSpanOccurrence> myIter = 
				allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().listIterator();
				
				MarkupContainsNode father = allContainsNodesInQueryTwig[i].getFather();
				
				while (myIter.hasNext()) {
					// for each occurrence check that it has at least one extending father occurrence.
					// if so, continue. otherwise remove from list
					
					MarkupSpanOccurrence myOcc = myIter.next();
					boolean foundExtending = false;
					ListIterator<MarkupSpanOccurrence> fatherIter = father.getSuccessfulSpanOccurrences().listIterator();
					while (fatherIter.hasNext()) {
						MarkupSpanOccurrence fOcc = fatherIter.next();
						// Containment is inclusive, so equal starts and ends still count as an
						// extension.
						if (myOcc.start() >= fOcc.start() && myOcc.end() <= fOcc.end()) {
							// we have start/end conditions, note that it will return true also when both starts and ends 
							// are the same, which is good
							if (myOcc.depth() == -1 || fOcc.depth() == -1) {
								// one of them is not a tag, so the position
								// containment is enough to conclude the extension.
								foundExtending = true;
								// Depth -1 marks a span that is not a tag, and for those the
								// positions alone decide.
								break;
							} else { 
								// we work only on tags, so we also have id's!
								if (myOcc.id() >= fOcc.id() && myOcc.id() <= fOcc.lastID()) {
									// we also have the id's comparison, now we can conclude that this
									// occurrence does have an extending father.
									foundExtending = true;
									// The child's id must lie inside the father's id range.
									// Example: a father with id 10 and lastID 14 extends a child
									// with id 12, but not one with id 15.
									break;
								}
							}
						}
					}
					if (!foundExtending) { // we must remove this one, it has no effect on the count  
						// The occurrence is removed through the iterator so the walk over the list
						// can go on.
						myIter.remove();	
					}
				}
			}
		}
	}	
	
		
	/** 
	 * Here we already know we can only walk on spans that can somehow reach a target.
	 * we now go over all nodes that are marked by a target element tag and
	 * accumulate the elements of their legal spans.
	 * We need to do unique on the result over all said nodes. 
	 * */
	private void collectTargetElements() {
		
		// When no target is reachable from the root, the array is empty and the score gains 0.
		if (!containsTargetElements()) {
			this.elements = new int[0];
			targetElementsFound = true;
			return;
		}
		
		// over all nodes, get sizes for target elements, and count
		// note, target a,b where a contains b. 
		// a returns 10, b 4, so we need to consider 14 items.
		
		int numofTargetAll = 0;
		for (int i = 0; i < allContainsNodesInQueryTwig.length; i++) {
			if (allContainsNodesInQueryTwig[i].isTargetElement()) {
				numofTargetAll += allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().size();
			}
		}
		
		// The query has targets, but no occurrence of them survived in this document.
		if (numofTargetAll == 0) {
			this.elements = new int[0];
			targetElementsFound = true;
			return;
			
		}
		
		int[] elementsWithDuplicities = new int[numofTargetAll];
		
		int indx = 0;
		for (int i = 0; i < allContainsNodesInQueryTwig.length; i++) {
			if (allContainsNodesInQueryTwig[i].isTargetElement()) {
				ListIterator<MarkupSpanOccurrence> myIter = 
					allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().listIterator();
				while (myIter.hasNext()) {
					MarkupSpanOccurrence myOcc = myIter.next();
					// Only the element id is kept. The same element reached through several nodes
					// shows up more than once here.
					elementsWithDuplicities[indx++] = myOcc.id();
				}
			}
		}
		
		// Sorting groups equal ids before duplicates are dropped, and elements is kept sorted.
		// Example: {7,3,7,5} becomes {3,5,7}.
		Arrays.sort(elementsWithDuplicities);
		elements = IntArrayUtils.removeDuplicates(elementsWithDuplicities);
				
	}
	
	/**
	 * Returns the number of unique target elements in the current document. must find them first if they have not been found
	 */
	private int numElements() throws IOException {
		findTagretElements(); // make sure they are found
		return elements.length;
	}

	/**
	 * Returns all the unique tag elements 
	 * marked by target element tags that have legal instances.
	 */
	public int[] getElements() throws IOException {
		findTagretElements(); // make sure they are found
		// This returns the scorer's own array rather than a copy.
		return elements;
	}

	/**
	* In this method we prepare all the context nodes of the twig
	* with the first context occurrence they have in the current doc.
	*/
	private void prepareContextOccurrences(int candidate) throws IOException {
		for (int i = 0; i < allContainsNodesInQueryTwig.length; i++) {
			// Every node, the root included, is positioned on its first context occurrence in the
			// candidate document.
			allContainsNodesInQueryTwig[i].prepareFirstContextOccurrenceInDoc(candidate);
		}
	}
	
	/**
	 * returns the contains node which currently has earliest event
	 * from the twig node's context span occurrences as known to the node listed in allContextTags.
	 * @return the relevant contains node, or null if there is no event
	 */
	private MarkupContainsNode findEarliestEventOwner() {
		
		int min = Integer.MAX_VALUE;
		int result = Integer.MAX_VALUE; // so we can easily tell if nobody was replacing this one.
		
		for (int i = 0; i < allContainsNodesInQueryTwig.length; i++) {
	      	// The value returned here is dereferenced without a null check. An occurrence set to
	      	// infinity starts at Integer.MAX_VALUE, so it never wins.
	      	int start = allContainsNodesInQueryTwig[i].getNextSpanOccurrenceToCheckOnStart().start();
	      	if (start < min) {
	      		min = start;
	      		result = i;
	      	}
		}
	    
		// scan backwards over the open occurrences for an earlier end
		for (int i = allContainsNodesInQueryTwig.length-1; i >= 0; i--) {
			MarkupSpanOccurrence occ = allContainsNodesInQueryTwig[i].getNextOpenSpanOccurrenceToCheckOnEnd();
			if (occ != null) {
				// Because the test is strict, a start wins over an end at the same position. Among
				// equal ends the highest index wins, and among equal starts the lowest.
				if (occ.end() < min) {
					min = occ.end();
					result = i;
				}
			}
		}
	    
	    // result stays at Integer.MAX_VALUE only if no start or end was below it, and the null
	    // returned then ends the sweep.
	    if (result < Integer.MAX_VALUE) {
	    	return allContainsNodesInQueryTwig[result];
	    } else {
	    	return null;
	    }
	}


	/**
	 * Check if query contains target elements
	 */
	public boolean containsTargetElements() {
		
		return root.leadsToTargetElement();
	}
	/**
	 * Returns the twigs root shrink node
	 */
	public MarkupNode getRootNode() {
		return root;
	}
	
	/**
	 * Returns the tags shrink nodes, assumes Query form.
	 */
	public MarkupContainsNode[] getAllContainsNodesInTwig() {
		return allContainsNodesInQueryTwig;
	}
}
