package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.search.AsynchronousResultSet;
import com.ibm.es.nuvo.search.DocIdSet;
import com.ibm.es.nuvo.search.DocIdSetIterator;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

/**
 * Counts how many documents of a result set fall in each child category of rootFacetNode. Children
 * are visited in decreasing document frequency, and counting stops once no remaining child can
 * reach the top numCUsDesired. Call count, then postProcess, then getFacets.
 */
public class TakmiCategoryCounter {
		
	private FacetNode  rootFacetNode;
	
	private int []  docFreqByCID;
	
	private TermDocs  termDocs;
	
	
	// number of documents in the corpus
	private int       corpusSize;
	
	private TakmiCounter [][] takmiCounters;
	
	private TakmiCounterPriorityQueue[]  countPQ;
	
	private int                          nodeCount;
	
	// flag used by post-processing methods
	// to check if there is nothing to do
	private boolean   nothingToDo;
	
	private int       debugLevel;
	
	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
        "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved."+
        "The source code for this program is not published or otherwise "+
        "divested of its trade secrets, irrespective of what has "+
        "been deposited with the U.S. Copyright Office.";
	
	/**
	 * Constructor
	 * 
	 * @param rootFacetNode
	 * @param reader
	 * @param docFreqByCID
	 * @param debugLevel
	 * @throws IOException
	 * @throws TaxonomyIndexerException
	 */
	public TakmiCategoryCounter(FacetNode rootFacetNode, IndexReader reader, 
			   					int [] docFreqByCID, int debugLevel) 
		throws IOException, TaxonomyIndexerException {
		
		this.rootFacetNode = rootFacetNode;
		this.docFreqByCID = docFreqByCID;
		// numDocs counts live documents; it is the corpus size in every counter's correlation.
		this.corpusSize = reader.numDocs();
		
		// One TermDocs is reseeked for every counter and closed at the end of count, so count runs
		// once per instance.
		this.termDocs = reader.termDocs();
		
		this.debugLevel = debugLevel;
    	
    }
	
	/**
	 * Fills the single slot of takmiCounters. Returns false, leaving nothing to count, when the
	 * root has no children or numCUsDesired is not positive.
	 */
	private boolean createCounters(int numCUsDesired) throws IOException {
		int rootIndex = 0;
		takmiCounters = new TakmiCounter [1][];
		countPQ = new TakmiCounterPriorityQueue[1];
      
            	
	    	// Counters are made for every child, so the top numCUsDesired can be found among all of
	    	// them; e.g. 10 children with numCUsDesired 3 give 10 counters.
	    	int nRoots = numCUsDesired > 0 ? rootFacetNode.getNumberOfChildren() : 0;
    	
		    if (nRoots > 0) {
		      takmiCounters[rootIndex] = new TakmiCounter[nRoots];
		      Iterator iter = FacetNode.getChildIterator(rootFacetNode);
		      for (int x=0; iter.hasNext() && x < takmiCounters[rootIndex].length; x++) {   
		        TakmiCounter fc = new TakmiCounter((FacetNode) iter.next());
		        // docFreqByCID is indexed by category ID, so it must cover the CID of every child.
		        fc.setNumDocsContainingFacet(docFreqByCID[fc.getCategoryID()]);
		        takmiCounters[rootIndex][x] = fc;
		      }
		      // The early break in count relies on this decreasing document-frequency order.
		      Arrays.sort(takmiCounters[rootIndex], new DecreasingDocFreqComparator());
		      rootIndex++;
		    }
  	
  		if (rootIndex == 0) {
  			return false;
  		}
  		
  		return true;
  
	}
	
	/**
	 * Calculate TAKMI facet counts for a set of document IDs
	 * @param docIdSet set of doc IDs
	 * @param numDocIds number of doc IDs in the set
	 * @param numCUsDesired number of counters desired
	 * @param countStyle facet counting style (Counting, complement counting, etc.)
	 * @param maxDoc maximum number of documents in the index
	 * @param abortState
	 * @throws IOException
	 */
	public void count(DocIdSet docIdSet, int numDocIds, int numCUsDesired, 
					  FacetCounter.CountStyle countStyle, int maxDoc,
			          AsynchronousResultSet.AbortState abortState) throws IOException
	{
		boolean isComplementCounting;
		int increment;
		int docFreqInRSS;
		Term facetPath;
		boolean skipSuccess = false;
		int docid;
		
		DocIdSet complementSet = null;
		
		// postProcess and getFacets also test nothingToDo, because no priority queue is built when
		// it is true.
		this.nothingToDo = !createCounters(numCUsDesired);
		if (nothingToDo) {
			return;
		}
		
		if (debugLevel > 10) {
			System.out.println("Number of TAKMI counters: " + takmiCounters.length +
					           " number of doc IDs: " + numDocIds);
			System.out.println("TCC.c.nRoots: " + takmiCounters.length);
			System.out.println("TCC.c.numDocIDs: " + numDocIds);
		}
		
		DocIdSetIterator docIDsIter;
		
		// Complement counting?
		isComplementCounting = FacetCounter.isComplementCounting(countStyle);
		
		if (isComplementCounting)
		{
			// In complement counting, the count for each facet node starts at the
			//  document frequency of that node, and the matches in the complement
			//  set are then subtracted off.
			increment =  -1;
			
			// The complement set is only built when doing complement counting.
			complementSet = DocIdSetUtils.getComplementSet(docIdSet, maxDoc);
		}
		else
		{
			increment = 1;
		}
		
		for (int i = 0; i < takmiCounters.length; i++)
		{
			// The queue holds at most numCUsDesired counters, and its top is the counter with the
			// lowest count.
			countPQ[i] = new TakmiCounterPriorityQueue(numCUsDesired);
			TakmiCounterPriorityQueue pq = countPQ[i];
			
			if (debugLevel > 10) {
				System.out.println("TCC.c.nCounters: " + takmiCounters[i].length);
				System.out.println("TCC.c.numResultsDesired: " + numCUsDesired);
			}
			
			int nCountersUsed = 0;
			long avgCount = 0;
			
			// This loop is for TAKMI implementation. The counters are sorted by
			//  decreasing document frequency, so once a counter's document frequency
			//  is less than the minimum count in the full priority queue, no later
			//  counter can reach the top <numCUsDesired> categories.
			
			for (TakmiCounter tc : takmiCounters[i]) {
				
				// Document frequency bounds the count in both modes, since complement counting
				// only subtracts from it. A numCUsDesired of -1 turns this check off.
				if ( numCUsDesired != -1 && pq.size() >= numCUsDesired ) 
				{
					
					// Smallest one in the priority queue
					TakmiCounter min = (TakmiCounter)pq.top();
				
					// The test is strictly less, so a counter tied with the minimum is still
					// counted.
					if (tc.numDocsContainingFacet < min.count) {
						// TAKMI-based
						
						if (debugLevel > 20) {
							System.out.println("Breaking early: " + "NDCF=" + tc.numDocsContainingFacet + " MIN=" + min.count + " NCU=" + nCountersUsed);
						}
						break;
					}
				}
				
				// Checked once per counter, so an abort waits for at most one facet's merge.
				abortState.checkAborted();
				
				nCountersUsed++;
				
				// Obtain the count
				
				// If not in complement counting mode, start at 0, and increment
				//  the count as usual.
				// However, if in complement counting mode, start at the document
				//  frequency and decrement.
				//
				docFreqInRSS = 0;
				
				docIDsIter = null;
				
				// Initialize the document IDs iterator
				if (isComplementCounting)
				{
					// Each counter gets a fresh iterator over the same complement set.
					docIDsIter = complementSet.iterator();
					// Start from the document frequency of the current facet node
					//  and subtract the matches in the complement set.
					docFreqInRSS = tc.numDocsContainingFacet;	
				}
				else
				{
					docIDsIter = docIdSet.iterator();
				}
					
				// Count the current facet
				
				// Move to the first document ID in the set
				if (docIDsIter.next())
				{
					// Category postings live in the "_categories" field under each node's full
					// path.
					facetPath = new Term("_categories", tc.fullPath);
					termDocs.seek(facetPath);
					
					// Only enter the main facet counting loop if there are any
					//  documents containing the current facet path.
					skipSuccess = termDocs.skipTo(docIDsIter.doc()); // doc id of first document in Doc IDs list
							
					// skipSuccess is set to true if we skipped ahead successfully. If we 
					//  were unable to skip ahead, then skipSuccess is set to false, and 
					//  we must have gone to the end of the term doc list, so there is no
					//  need to examine any more Doc IDs.
					while (skipSuccess)
					{
						// Both lists are in increasing doc ID order, so this is a merge. The side
						// that is behind skips forward, and the loop ends when either side runs
						// out.
						docid = docIDsIter.doc();
						// Quickly check for the common case right away.
						// Note that its important to skip the docTermList to docid
						// since one of the docs between these 2 positions may match!
						if (docid <= termDocs.doc() || termDocs.skipTo(docid))
						{
							// If the current document contains the current category
							if (termDocs.doc() == docid)
							{
								// Increment the facet count
								docFreqInRSS += increment;
										
								// Advance the document ID to keep pace with the position
								//  of termDocs (which is a function of the facet name path)
								skipSuccess = docIDsIter.next();
							}
							else
							{
								// The document ID does not match the current doc ID of the
								//  terms doc list (termDoc.doc) so get the next doc ID
								//  from the doc IDs set.
								skipSuccess = docIDsIter.skipTo(termDocs.doc());
							}
						}
						else // try skipping failed
							skipSuccess = false;
					}
				}
				
				// Set the counter count to the docFreqInRSS
				tc.setCount(docFreqInRSS, numDocIds, corpusSize);
				
				// Insert the updated counter into the priority queue for the current root node
				pq.insert(tc);
				
				// Accumulate the total count for the average
				avgCount += docFreqInRSS;
								
			} // end for-each counter

			if (debugLevel > 10) System.out.println("TCC.c.avgCount: " + avgCount / nCountersUsed);
					
		}  // end loop over all roots
		
		termDocs.close();
		
	}
	
	/**
	 *  Post-processing method for this facet count method.
	 * @param numCUsDesired
	 * @param abortState
	 */
	public void postProcess(int numCUsDesired, AsynchronousResultSet.AbortState abortState)
	{
		// Returning here keeps countPQ from being read when no queue was built.
		if (nothingToDo) return;
		int root = 0;
		
		if (rootFacetNode == null) {
        return;
    }

    // The returned tree gets a new root carrying only the old root's CID and label. The counted
    // facet nodes are reparented to it.
    FacetNode root_node = new FacetNode(rootFacetNode.getCID(), null, 0);
    root_node.setLabel(rootFacetNode.getLabel());
    rootFacetNode = root_node;
    // nodeCount includes the root.
    nodeCount = 1;
    	
		int rootCount = 0;
		TakmiCounterPriorityQueue pq = countPQ[root];

    // Number of counters to place in the tree
    int daCused = Math.min(numCUsDesired, pq.size());

    TakmiCounter[] nodeArr = new TakmiCounter[daCused];

    // Drop the smallest counters that do not fit in the tree
    int nDaPoppedOut = pq.size() - daCused;

    for(int i = 0; i < nDaPoppedOut; i++) {
      pq.pop();
    }

    abortState.checkAborted();

    // Copy in the array first descending order
    for(int i = daCused - 1; i >= 0; i--) {
      TakmiCounter fcounter = (TakmiCounter) pq.pop();
      nodeArr[i] = fcounter;
    }
    
    // Insert those items into tree
    abortState.checkAborted();
    
    // Attach the facet node of each counter to the root with params from counter
    for (TakmiCounter counter : nodeArr)
    {
          FacetNode fn = counter.getFacetNode();
    		
    		fn.setParent(root_node);
    		
    		fn.setCount(counter.count);
    		rootCount += counter.count;

    		fn.setDocFreq(counter.numDocsContainingFacet);
    		
    		// FacetCorrelation - Both correlation and normalized correlation.
    		double correlationValue = counter.getCorrelation();
    		
    		fn.setCorrelation(correlationValue, correlationValue / counter.count);
    	
 		nodeCount++;
    }
    
    // Root count is the sum of its children's counts
    root_node.setCount(rootCount);
    
    root++;
	
	}
	
	/**
	 * @return number of nodes in the facet tree
	 */
	public int getNodeCount() {
		return nodeCount;
	}
	
	/**
	 * @return a tree of facet nodes
	 */
	public FacetNode getFacets() {		
		if (nothingToDo) return null;
		else return rootFacetNode;
	}
	
	/**
	 * @param buffer
	 */
	public void display(StringBuffer buffer) {
			displayTree(rootFacetNode, buffer, "");
	}
	
	private void displayTree(FacetNode node, StringBuffer buffer, String indent) {
		
		buffer.append(indent);
		buffer.append(node.getLabel());
		
		buffer.append(" (");
		buffer.append(node.getCount());
		buffer.append(")");
		
		int docFreq = node.getDocFreq();
		
		if ( docFreq > 0) {
			buffer.append(" df=");
			buffer.append(docFreq);
			buffer.append(", correlation=");
			buffer.append(node.getCorrelation());
			buffer.append("%");
		}
		
		buffer.append("\n");
		
		FacetNode [] children = node.getChildren();
		
		for ( FacetNode child : children) {
			displayTree(child, buffer, "  ");
		}
		
	}
	
}
