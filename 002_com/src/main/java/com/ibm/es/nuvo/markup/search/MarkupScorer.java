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
 * 
 * A MarkupScorer retrieves MarkupContainsQuery-conforming "twigs": A hierarchical structure of markup elements consisting of a root contextual span with children
 * specified occurring inside the root contextual span. Any of elements (root and/or children) can be tagged in which case the specified tag has to exist for a document to be
 * retrieved. Finally a twig itself can appear as child of another twig (twigs can be nested).
 * 
 * The root of this object is a MarkupContainsNode and everything else can be reached from the root.
 */

public class MarkupScorer extends Scorer {
    // Variables that are calculated during construction time
    private float weightValue; // Weight value as calculated by MarkupContainsQuery
    /**
     * Root of the node tree built from the MarkupContainsQuery; every other node is reached
     * through it.
     */
    private MarkupContainsNode root;
    private boolean countLegalTwigsInScore;
    private boolean countTargetElementsInScore;
    /**
     * Filled by preProcessTree. screenSpanOccurences skips index 0 and asks every other entry for
     * its father, so the root is expected first.
     */
    private MarkupContainsNode[] allContainsNodesInQueryTwig;

    // Variables that are initialized during scorer construction but have 
    // values only if we need them during scoring. 
    private MarkupDocumentReporter reporter = null;
    
    // The following variables are used for scoring/iterating
    private int document=-1;
    /**
     * nextDoc sets this to 1 on a match; findTwigs replaces it with the full count for the
     * document.
     */
    private int numTwigRoots = 0;
    /**
     * These flags cache findTwigs and findTagretElements for the current document; nextDoc clears
     * them.
     */
    private boolean twigsFound=false;
    private int[] elements=null;
    private boolean targetElementsFound=false;

    /** Construct a MarkupScorer.
     * @param reader
     * @param weight The weight to be used
     * @param similarity The similarity to be used
     * @param scoreParameters Tells what is counted in the score
     * @throws IOException if there is a low-level I/O error
     */
    public MarkupScorer(IndexReader reader, MarkupContainsQuery.MarkupWeight weight,
            Similarity similarity, ScoreParameters scoreParameters)
            throws IOException {
        // Initialize similarity
        super(similarity);
        // Save the weight value 
        weightValue=weight.getValue();
        // Get the markup query
        MarkupContainsQuery query=(MarkupContainsQuery)weight.getQuery();
        // Convert the MarkupContainsQuery to MarkupNode tree 
        root=(MarkupContainsNode)buildCalculationTree(query,reader);
        // Get array of containing nodes for the iteration.
        ArrayList containsList = new ArrayList();
        // Passes null for the root and collects every contains node of the tree into containsList.
        root.preProcessTree( null, containsList);
        allContainsNodesInQueryTwig=
            (MarkupContainsNode[])containsList.toArray(
                new MarkupContainsNode[containsList.size()]);
        // Allocate the reporter.
        reporter = new MarkupDocumentReporter();
        // The flags are copied here, so later changes to scoreParameters do not reach this scorer;
        // only setCountTargetElementsInScore can change a flag afterwards.
        countLegalTwigsInScore    = scoreParameters.isCountLegalTwigs();
        countTargetElementsInScore= scoreParameters.isCountTargetElements();
    }

    /** Build a MarkupNode tree which will calculate twigs for markup query 	
     * @param query Query tree for the markup query which generated this scorer  
     * @param reader Index reader 
     * @return The MarkupNode tree corresponding to this query
     * @throws IOException
     */
    private MarkupNode buildCalculationTree(MarkupQuery query, IndexReader reader)
            throws IOException {
        // If leaf
        if (query instanceof MarkupLeafQuery) { // MarkupLeafQuery is MarkupQuery 
            // Plain leaves are never attributes; only a tag context can set isAttribute.
            MarkupLeafQuery leafQuery = (MarkupLeafQuery) query; 
			return new MarkupLeafNode( leafQuery.getSpans(reader), leafQuery
			        .getMinDocFreq(reader), leafQuery.toString(), leafQuery.getWidth(), 
			        false, leafQuery.isCompleteMatchRequired());
        } // if leaf  
        else
        // If boolean
        if (query instanceof MarkupBooleanQuery) { // MarkupBooleanQuery is MarkupQuery
            MarkupBooleanQuery bQuery = (MarkupBooleanQuery) query;
            BooleanClause[] clauses = bQuery.getClauses();
            // A null clause array is treated as no clauses, which gives an empty boolean node.
            int clausesLength = (clauses == null) ? 0 : clauses.length;

            // Now we have a Lucene Boolean (AND, OR, NOT)
            MarkupNode[] contained=new MarkupNode[clausesLength];
            BooleanClause.Occur[] occurType=new BooleanClause.Occur[clausesLength];
            // Children are built recursively in clause order, so occurType[i] always belongs to
            // contained[i].
            for( int i=0; i < clausesLength; i++) {
                occurType[i]=clauses[i].getOccur(); 
                contained[i]=buildCalculationTree((MarkupQuery)clauses[i].getQuery(),reader);       
            }
            // In case of contains Query create contains node
            if (query instanceof MarkupContainsQuery) {
                MarkupContainsQuery containsQuery=(MarkupContainsQuery)query;
                // Get containing context/tag 
                MarkupContextQuery contextQuery = containsQuery.getMarkupContext();
                boolean isTargetElement = false;
                boolean isAttribute = false;
                // Only tag contexts can be target elements or attributes; any other context leaves
                // both false.
                if (contextQuery instanceof MarkupTagQuery) { // MarkupTagQuery is MarkupContextQuery 
                    MarkupTagQuery tagQuery = (MarkupTagQuery) contextQuery; 
					isTargetElement = tagQuery.isTargetElement();
                    isAttribute       = tagQuery.isAttribute();
                }
                MarkupLeafNode contextNode = new MarkupLeafNode( contextQuery.getSpans(reader),
					contextQuery.getMinDocFreq(reader), contextQuery.toString(), 
					contextQuery.getWidth(), isAttribute, contextQuery.isCompleteMatchRequired());        
                // Create node for contained part
				MarkupBooleanNode contents = new MarkupBooleanNode( containsQuery.getMinimumNumberShouldMatch(),
						contained, occurType);
				return new MarkupContainsNode(contextNode, contents, isTargetElement, 
						containsQuery.getDepth());
            } else {
                // Since it is not a contains query create a Boolean node
                MarkupBooleanQuery booleanQuery = (MarkupBooleanQuery) query;
                return new MarkupBooleanNode(
                        booleanQuery.getMinimumNumberShouldMatch(), contained,
                        occurType);
            }
        } // If boolean 
		// Any other query type makes scorer construction fail.
		throw new IOException("Illegal query type in SemanticWeight");
    } // buildCalculationTree

    /* (non-Javadoc)
     * @see org.apache.lucene.search.Scorer#docID()
     */
    @Override
    public int docID() {
        // -1 before the first nextDoc or advance, and Integer.MAX_VALUE once no documents are
        // left.
        return document;
    }

    /*
     * Explain the score we computed for the named document.
     * 
     * @param doc
     * 
     * @return
     * 
     * @throws IOException
     */
    public Explanation explain(int doc) throws IOException {
        if(doc < 0) // we won't accept negative doc values
            throw new IOException("Illegal doc in explain");
        Explanation explain=new Explanation();

        // If we are at doc or past it    
        float score=0; 
        // The scorer is moved only while it is before doc. If advance lands past doc, score stays
        // 0 and the result is tf(0) with no description.
        if( document < doc) {
            // We are before current doc
            if( advance(doc) == Integer.MAX_VALUE)
                ;// no doc found after doc
            else if( document == doc ) { // We advanced to doc
                score=score();
            } else
                // document>doc do nothing
                ;
        }
        
        // Else if scorer is at doc or after doc then 
        // no need to position
        explain.setValue(getSimilarity().tf(score));
        if( score > 0){ // found a proper doc
            // This is the full count only when legal twigs are counted. Otherwise it still holds
            // the 1 set by nextDoc.
            StringBuffer descript = new StringBuffer("tf(NumberOfLegalTwigs="+numTwigRoots);
            if (countTargetElementsInScore) {
                descript.append(" + NumberOfTargetElemetns=" + numElements()); 
            } 
            descript.append(")");
            explain.setDescription(descript.toString());
        }

        return explain;
    } // explain

    /**
     * Move to the next document
     * @return
     * @throws IOException
     */
    @Override
    public int nextDoc() throws IOException {

        // Initialize state
        numTwigRoots=0;
        // Cached results must be cleared before moving, or score() would reuse the previous
        // document's twigs and elements.
        twigsFound=false;        
        targetElementsFound = false;

        // Starts strictly after the current document; from the initial -1 this is document 0.
        int targetedDoc = document + 1;
        
        while (true) {
            try {
                // The inner loop finds a document on which the tree does not report NO.
                while (true) {
                    // Call on root doc check.
                    root.checkCandidateDocument(targetedDoc, reporter);
                    
                    // Keep going while the reporter in POSSIBLY status.
                    while (reporter.isPossiblyStatus()) {
                        // POSSIBLY names the single lagging leaf. Only that leaf is advanced, and
                        // the same document is rechecked until the status settles.
                        reporter.getLeafToMove().advanceSpansToDoc(targetedDoc);
                        root.checkCandidateDocument(targetedDoc, reporter);
                    }

                    // Any status other than NO leaves the document as a candidate.
                    if (!reporter.isNoStatus()) {
                        // Any status other than NO keeps the document as a candidate, but the
                        // occurrence walk below must still confirm a twig.
                        break;
                    }
                    // No candidate documents left.
                    if (reporter.getFirstPossible() == Integer.MAX_VALUE) {
                        // Integer.MAX_VALUE from the reporter means no leaf can reach another
                        // document, so the scorer is exhausted.
                        document = Integer.MAX_VALUE;
                        return document;
                    }
                    // Get the new target.
                    targetedDoc = reporter.getFirstPossible();
                }
            } catch (ReporterException e) {
                // Reporter failures surface as IOException, the only checked exception nextDoc may
                // throw.
                System.err.println("We got an ReporterException in next method in MarkupScorer: "+e.getMessage());
                throw new IOException("We got an ReporterException in next method in MarkupScorer: "+e.getMessage());
            }         
            
            // Attribute query
            if (root.isAttribute()) {
                // Attribute twigs are single points. There is no containment walk; the document
                // matches if it has an attribute occurrence.
                if (!root.advanceSpansToDoc(targetedDoc)) {
                    document = Integer.MAX_VALUE;
                    return document;
                }
                //if the current doc has the attribute
                if( root.nextAttributeOccurrenceInDoc(targetedDoc)) {
                    document = targetedDoc;
                    return document;
                }
                // No attribute occurrence in this document, so the next one is tried.
                targetedDoc++;
                continue;
            }
            
            // We may have a twig. Make it so by finding all spanOccurrences.
            prepareContextOccurrences( targetedDoc);
            
            // Events are each contains node's next start and next open end, handled in position
            // order until none remain.
            MarkupContainsNode ownerOfEarliestEvent;
            while ((ownerOfEarliestEvent = findEarliestEventOwner()) != null) {
                if (ownerOfEarliestEvent.checkOccurrenceAndAdvance()) {
                    // Only a success at the root is a twig; nested successes just feed their
                    // fathers. The walk stops at the first root twig, and findTwigs resumes it
                    // from that point to count the rest.
                    if (ownerOfEarliestEvent == root) {
                        document = targetedDoc;
                        numTwigRoots = 1;
                        return document;
                    }
                }
            }
            
            // No find in this doc so try the next. 
            targetedDoc++;
        }
    } // next
    
    /**
     * Move to the first matching document at or after the target.
     * 
     * @param target
     *            The target document
     */
    @Override
    public int advance(int target) throws IOException {
        // A target at or before the current document behaves like nextDoc. For example, from
        // document 3, advance(10) starts at 10 and advance(2) starts at 4.
        if (target > document)
            document = target-1;
        return nextDoc();
    } // main skipTo

    /*
     * Returns a score for the current document.
     * 
     * @return
     * 
     * @throws IOException
     */
    @Override
    public float score() throws IOException {
        // With neither flag set, the score is just the weight.
        int numTwigsAndTargetElements = 1; // Default
        if (countLegalTwigsInScore) { 
            // findTwigs caches its result, so repeated score() calls do not repeat the walk.
            findTwigs(); 
            numTwigsAndTargetElements = numTwigRoots;
        } // if count legal number of Twigs
        if (countTargetElementsInScore) {
            findTagretElements();
            // With both flags, 3 twigs, 2 elements and weight 0.5 give 2.5. With only target
            // elements, the base of 1 is kept: weight 2 and 3 elements give 8.
            numTwigsAndTargetElements += elements.length;
        } // if count Target Elements
        return (numTwigsAndTargetElements * weightValue);
    } // score

    
    /** Specify whether the number of target elements should be added to the score.
     * @param useTargetElementsInScore
     */
    public void setCountTargetElementsInScore(boolean useTargetElementsInScore) {
        // Takes effect on the next score or explain call; already collected elements stay cached.
        this.countTargetElementsInScore = useTargetElementsInScore;
    }

    
    /** Find all the legal twigs in the root tree for the document, for the purpose of scoring.
     * The result is stored for future use. 
     * BEWARE: Care must be taken that the target element information and
     * the span occurrence information are both valid and correct when this
     * method is called. 
     */
    private void findTwigs() throws IOException { // findTwigs
        if (twigsFound)
            return;
        
        // Simplified algorithm for single-point containing-attribute query.
        if (root.isAttribute()) {
            // The match found by nextDoc counts as one, and each further attribute occurrence in
            // the document adds one.
            numTwigRoots = 1;
            if (countLegalTwigsInScore){
                while (root.nextAttributeOccurrenceInDoc(
                        document)){numTwigRoots++;}
            }
            twigsFound=true;
            return; 
        }
        
        
        MarkupContainsNode ownerOfEarliestEvent;
        // Continues the event walk from where nextDoc stopped, so afterwards every node holds all
        // of its successful occurrences.
        while ((ownerOfEarliestEvent = findEarliestEventOwner()) != null) {
            ownerOfEarliestEvent.checkOccurrenceAndAdvance();
        }
        
        twigsFound = true; 
        // The number of root occurrences that completed a twig.
        numTwigRoots =root.getSuccessfulSpanOccurrences().size(); 
            
    } // findTwigs
  
    
    /** Find all the target elements for this document, for the purpose of scoring.
     * The result is stored for future access, so subsequent calls will not
     * not repeat the search.
     * BEWARE: Care must be taken that the twig and the span occurrence information are both 
     * valid and correct when this method is called. 
     */
    private void findTagretElements() throws IOException {
        if (targetElementsFound)
            return; 
        // Target elements are filtered against twig results, so the twigs must be complete first.
        if (!twigsFound)
            findTwigs();
        // Screening runs before collecting, so only occurrences inside a successful father
        // occurrence are counted.
        screenSpanOccurences();
        collectTargetElements();
        targetElementsFound=true;
    } // findTagretElements

    
    /** Remove spanOccurrences from the successful iterators that are not contained 
     * as documented by the discipline of the search algorithm in the successful iterators father.
     */
    private void screenSpanOccurences () {
        // Index 0 is the root, which has no father to check against.
        for(int i=1; i<allContainsNodesInQueryTwig.length; i++){
            // Nodes that lead to no target element do not matter here. Their successful
            // occurrences are returned to the pool and the list is cleared.
            if(!allContainsNodesInQueryTwig[i].leadsToTargetElement()){
                LinkedList successful=allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences();
                if(successful.size()>0){
                    allContainsNodesInQueryTwig[i].getSpanOccurrencesPool().addAll(successful);
                    successful.clear();
                }
                continue;}
            ListIterator li=allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().listIterator();
            MarkupContainsNode father =allContainsNodesInQueryTwig[i].getFather();
            while (li.hasNext()){  
                MarkupSpanOccurrence liocc= (MarkupSpanOccurrence)li.next();
                ListIterator liFather=father.getSuccessfulSpanOccurrences().listIterator();
                boolean withinFather=false;
                while (liFather.hasNext()){  
                    MarkupSpanOccurrence fatherOcc= (MarkupSpanOccurrence)liFather.next();
                    // A child is inside its father if its positions lie within the father's. When
                    // both carry a depth, its id must also fall in the father's id..lastID range;
                    // for example, father ids 5..9 contain id 7 but not 10. A depth of -1 on
                    // either side skips the id check.
                    if(liocc.start()>=fatherOcc.start() && liocc.end()<=fatherOcc.end() &&
                            (liocc.depth()==-1 || fatherOcc.depth()==-1 || 
                                    (liocc.id()>=fatherOcc.id() && liocc.id()<= fatherOcc.lastID()))){
                       withinFather=true;
                       break;
                    }
                }
                if(!withinFather) {
                    // remove current
                    li.remove();
                }
            }
        }
        
    } // screenSpanOccurences
    
    
    /** Collect the IDs of target elements that are twig-element candidates for scoring.
     * The elements are stored in an array that is accessible to the caller.
     * No check is made here that the elements have not already been collected in this execution.
     */
    private void collectTargetElements() {// collectTargetElements
        
        // Without any target element in the tree, the result is an empty array, not null.
        if(!containsTargetElements()){// root ! contains TE
            elements=new int[0];
            targetElementsFound=true;
            return;
        }
        // count the total number of TE occurrences
        int numOfTEOccs=0;
        // The first pass counts occurrences so the array is sized exactly.
        for(int i=0; i<allContainsNodesInQueryTwig.length; i++){
            if(!allContainsNodesInQueryTwig[i].isTargetElement()) 
                continue;
            numOfTEOccs+=allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().size();
        }
        if(numOfTEOccs==0) {
            elements=new int[0];
            targetElementsFound=true;
            return;               
        }
        // put all the ids into the elements array
        int[] allTEOccs=new int[numOfTEOccs];
        int j=0;
        for(int i=0; i<allContainsNodesInQueryTwig.length; i++){
            if(!allContainsNodesInQueryTwig[i].isTargetElement()) continue;
            ListIterator li=allContainsNodesInQueryTwig[i].getSuccessfulSpanOccurrences().listIterator();
            while (li.hasNext()){  
                MarkupSpanOccurrence liocc= (MarkupSpanOccurrence)li.next();
                // The same element can be reached through several occurrences or nodes, which is
                // why duplicates are removed below.
                allTEOccs[j++]=liocc.id();
            }
        }
        // sort and remove duplicates
        Arrays.sort(allTEOccs);
        elements=IntArrayUtils.removeDuplicates( allTEOccs);
        
    } // collectTargetElements
    
    
    /** Return the number of target elements for this query, for the current document.
     * @return The number of target elements for this query, for the current document.
     * @throws IOException
     */
    private int numElements() throws IOException {
        findTagretElements();
        return elements.length;
    }
    
    /*
     * Returns the IDs of the top-level tags, AKA target elements
    */
    public int[] getElements() throws IOException{
        // Returns the internal array itself, so callers share it.
        findTagretElements();
        return elements;
    }
    

    
    /** Find and collect the next span-occurrence for all the containing-element iterators of this twig,
     * for the specified document.
     * By getting the first span-occurrence INSIDE THIS DOCUMENT for all contains elements 
     * we set up the iterators for scanning the document for hits.
     * @param docid The document number 
     * @throws IOException Problem getting spans.
     */
    private void prepareContextOccurrences( int docid) throws IOException {
        // Moves every contains node to its first occurrence in docid so the event walk starts
        // fresh for this document.
        for( int i=0; i < allContainsNodesInQueryTwig.length; i++) {
            allContainsNodesInQueryTwig[i].prepareFirstContextOccurrenceInDoc( docid);
        }
    } // prepareContextOccurrences

    
    
    
    /** Find which of the containing-element span-occurrences (including any nested ones)
     * has the earliest start or open end position in the search for twigs within the current
     * document. The result is the owning containing node. 
     * If no containing span-occurrence is available null is returned. 
     * 
     * @return
     */
    private MarkupContainsNode findEarliestEventOwner() { // findEarliestEventOwner
        MarkupSpanOccurrence first=null;
        MarkupSpanOccurrence last=null;
        int fmin=Integer.MAX_VALUE;
        int who=Integer.MAX_VALUE;
        for(int i=0; i<allContainsNodesInQueryTwig.length; i++){
            first= allContainsNodesInQueryTwig[i].getNextSpanOccurrenceToCheckOnStart();
            // Starts are checked first, and an end wins only if it is strictly earlier, so at
            // equal positions a start beats an end. A start of Integer.MAX_VALUE never wins.
            if(first.start()<fmin){
                fmin=first.start();
                who=i;
            }
        }
        // The search order from last to first ensures that a nested last-element will be found first.
        for(int i=allContainsNodesInQueryTwig.length-1; i>=0; i--){
           last= allContainsNodesInQueryTwig[i].getNextOpenSpanOccurrenceToCheckOnEnd();
           if(last==null) continue;
           if(last.end()<fmin){
               fmin=last.end();
               who=i;
           }
        }
        // who is still Integer.MAX_VALUE only when no start or open end is below
        // Integer.MAX_VALUE, which ends the walk.
        if(who<Integer.MAX_VALUE)
            return allContainsNodesInQueryTwig[who];
        return null;
    } // findEarliestEventOwner

    
    public boolean containsTargetElements() {
        return( root.leadsToTargetElement());
    }

    public MarkupNode getRootNode() {
        return root;
    }
    
    /**
     * Returns the internal array, not a copy.
     */
    public MarkupContainsNode[] getAllContainsNodesInTwig() {
        return allContainsNodesInQueryTwig ;
    }
  
} // MarkupScorer.java
