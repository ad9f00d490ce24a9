/*
 * Counts facet subcategories of one category path against a sorted list of result document IDs,
 * using Lucene terms in the "_categories" field. count first lists the direct child paths of the
 * category, ranks them by document frequency, then counts each one's hits in the result set,
 * visiting the most frequent first and stopping once no later child can beat the smallest count
 * kept. postProcess must run after count: it drains the count queue into a category node with one
 * child per counter, plus an optional timing node. display then prints every root node and its
 * children.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;

public class TakmiCounting {

	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
        "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved."+
        "The source code for this program is not published or otherwise "+
        "divested of its trade secrets, irrespective of what has "+
        "been deposited with the U.S. Copyright Office.";
	private String          category;
	private TaxonomyIndexReader  taxiReader;
	private IndexReader     indexReader;
	
	private int             corpusSize;
	private int             resultSetSize;
	
	private TakmiCounterPriorityQueue countPQ;
	private ArrayList<FacetNode>    rootFacetNodes = new ArrayList<FacetNode>();
	private int             nodeCount;
	
	private boolean         debug = false;
	
	private long countTime;
	private boolean timers;
	private CollectionConfiguration config;
	
	/**
	 * The category, readers and config must be set before setCategoryAndInitialize runs, because
	 * it reads config. Timers turn on only when the facet index property DisplayTimers parses as
	 * true.
	 */
	public TakmiCounting(CollectionConfiguration config, TaxonomyIndexReader treader, IndexReader ireader, 
			String initial_category) 
		throws IOException, TaxonomyIndexerException {
		
		taxiReader = treader;
		indexReader = ireader;
		category = initial_category;
		this.config = config;
		corpusSize = ireader.numDocs();
		
		setCategoryAndInitialize(initial_category);
		
		String displayTimers = config.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet).getProperty("DisplayTimers");
		
		if (displayTimers != null) {
			boolean dt = Boolean.parseBoolean(displayTimers);
			if (dt) {
				timers = true;
			}
		} 
	}
	
	public void setCategoryAndInitialize(String initialCategory) {
		
		String rootDim = getRootDimensionName(initialCategory);
		
		FacetConfiguration fc = config.getFacetConfiguration();
		
		if ( fc == null ) return;
			
		if ( fc.getFacetDefinition(rootDim) == null ) return;
	}
  
  /**
   * Returns the root dimension name of a category path.
   * @param categoryName category path
   */
  public static String getRootDimensionName (String categoryName) 
  {
	if (categoryName == null) {
		return null;
	}
    // Returns the text before the first separator, or the whole string if there is none; for
    // example "A", separator, "B" gives "A".
    int bangIdx = categoryName.indexOf("\uf749", 0);
    
  	if (bangIdx < 0) {
    	return categoryName;
  	} else {
    	return categoryName.substring(0, bangIdx);
  	}
  }
	
	
	// returns true if counting stopped early
	public boolean count(int [] msp, int size, int nCounters, int queueSize) throws IOException {
		
		long timer = System.currentTimeMillis();
		
		// msp must hold at least size document IDs in increasing order, because the merge below
		// only moves forward. resultSetSize is also used when discovery sets each counter's
		// correlation.
		resultSetSize = size;
				
		// get the most promising subcategories
	    TakmiCounterPriorityQueue docFreqPQ = new TakmiCounterPriorityQueue(queueSize);
	    // Discovery sets each counter's count to its document frequency, so this queue ranks
	    // candidates by document frequency before any real counting.
	    discoverSubCategoriesFromRoot( docFreqPQ );
	    
	   
	    // put on array perhaps simpler
	    int dpqSize = docFreqPQ.size();
	    TakmiCounter[] catArr = new TakmiCounter[dpqSize];
	    
	    for ( int i=0; i < dpqSize; i++) {
	    	catArr[i] = (TakmiCounter) docFreqPQ.pop();
	    }
	    
	    // This sort sets the visiting order. The queue orders by count, which holds the doc frequency
	    // for these counters until they are counted.
	    Arrays.sort(catArr, new DecreasingDocFreqComparator());
	    
	    if (taxiReader.debug())
	    	System.out.println("docfreqpq size " + dpqSize + " numDocs " + size);
	    
	    boolean pqOverflow = false;
	    int daFreq;
	    
	    // Holds the counted results; its smallest count is the bar that later candidates must be
	    // able to reach.
	    countPQ = new TakmiCounterPriorityQueue(nCounters);
	    for (int i = 0; i < catArr.length; i++) 
	    {
	    	TakmiCounter counter = catArr[i];
	    	Term category_term = new Term("_categories", counter.fullPath);
	    	
	    	TermDocs daDocs = indexReader.termDocs(category_term);
	    
	    	// A category term with no documents is skipped and never enters countPQ.
	    	if ( daDocs.next() ) {
	    		daFreq = 0;
	    		// both the result doc IDs and the term docs are in increasing order
	    		for (int j = 0; j < size; j++) {
	    			int docno = msp[j];
	    			// skip ahead to docno
	    			while (docno > daDocs.doc() && daDocs.next());
	    			if (docno == daDocs.doc()) {
	    				daFreq++;
	    			}
	    		}
	    		
		    	// Correlation is count * corpusSize / (docFreq * resultSetSize); e.g. 10 hits,
		    	// corpus 1000, docFreq 50, result set 100 give 10*1000/(50*100) = 2.0.
		    	counter.setCount(daFreq, resultSetSize, corpusSize);
	    	
	    		countPQ.insert(counter);
			    
			    // smallest count in the queue
			    int queueMaxFreq = ((TakmiCounter)countPQ.top()).count;
			    
			    // we are going down the list in descending order of doc frequencies;
			    // stop once the latest doc frequency, an upper bound on any later count, is below
			    // the smallest count in the queue
			    
			    if ( counter.numDocsContainingFacet < queueMaxFreq ) {
				    	if (taxiReader.debug()) {
				    		System.out.println("Break: category docFreq " + counter.numDocsContainingFacet + " minCount " + queueMaxFreq);
				    		System.out.println("Counted " + i + " subcategories out of " + dpqSize);
				    	}
				    	// Candidates are in decreasing document frequency, and a count can never
				    	// exceed its document frequency, so every candidate left after this one is
				    	// skipped.
				    	pqOverflow = true;
				    	break;
			    }
	    	}
	    } // query has finished
	    
	    // Kept for postProcess, which reports it as a node when timers are on.
	    countTime = System.currentTimeMillis() - timer;
	    if (taxiReader.debug())
	    	System.out.println("time to count " + countTime);
	    
	    if (pqOverflow) {
	    	return true;
	    }
	    return false;
	}

	// populate priority queue wrt discover by lucene order
	private void discoverSubCategoriesFromRoot(TakmiCounterPriorityQueue docFreqPQ) throws IOException {
	    
		long discoverTime = System.currentTimeMillis();
		
	    Term one_categories_term = new Term("_categories", category);
	    // The enumeration starts at the first term not below the category term and runs in sorted
	    // order, so all paths beginning with the category come next to each other.
	    TermEnum categories_terms = indexReader.terms(one_categories_term);
	   	    
	    int maxInfo = 0;
	    String cMax = null;
	    
	    // Number of path parts in the category, used to reject deeper descendants.
	    int categoryLength = countPathLength(category);
	    
	    // Offset just past the category and its separator, where a child's own label begins.
	    int categorySkipLength   = category.length() + "\uf749".length();
	    String daCategory;
	    
	    while (true) {
	    	daCategory = categories_terms.term().text();

	    	if (daCategory.startsWith(category)) {
	    		
	    		// Accepts only direct children: e.g. for category "A", "A", separator, "B" has 2
	    		// parts and passes; a third part makes 3 and fails; "AB" fails because no
	    		// separator follows "A".
	    		if ( daCategory.length() > categorySkipLength && daCategory.startsWith("\uf749", category.length()) && countPathLength(daCategory) <= (categoryLength + 1) ) {
	    			// maxInfo and cMax are used only in the debug output.
	    			if ( categories_terms.docFreq() > maxInfo ) {
			        	  maxInfo = categories_terms.docFreq();
			        	  cMax    = daCategory;
	    			}
	    			// skip cat name and separator.
	    			TakmiCounter counter = new TakmiCounter(daCategory, daCategory.substring(categorySkipLength, daCategory.length()), categories_terms.docFreq() );
	    			// Count is set to the document frequency here so docFreqPQ ranks by it.
	    			counter.setCount(categories_terms.docFreq(), resultSetSize, corpusSize);
	    			docFreqPQ.insert(counter);
	    		}
	    		
	    		categories_terms.next();
	    	} else {
	    		break;
	    	}
	    }
	    
	    long discoverEnd = System.currentTimeMillis();
	    
	    if (taxiReader.debug()) {
	    	System.out.println("docFreqPQ size " + docFreqPQ.size() + " maxDF " + maxInfo + " maxCat " + cMax);
	    	System.out.println("time to discover " + (discoverEnd - discoverTime));
	    }
	    
	}
	
	/**
	 * Returns one more than the number of separators; null gives 1. A separator at position 0
	 * makes indexOf return 0 and ends the loop, so such a path counts as 1.
	 */
	public static final int countPathLength(String path) {
		int pathLength = 1;
		if ( path == null ) return pathLength;
		int nextIndex = 0;
		while ( ( nextIndex = path.indexOf("\uf749", nextIndex) ) > 0 ) {
			pathLength++;
			nextIndex++;
		}
		return pathLength;
	}
	
	/**
	 * Drains countPQ, so a second call finds it empty and adds another category node with no
	 * children to rootFacetNodes.
	 */
	public void postProcess() {
	    	
	    	int dpqSize = countPQ.size();
	    	TakmiCounter counter;
	    	FacetNode fn;
	    	
	    	if (debug)
	    		System.out.println("Takmi postProcess " + category);
	    	
	    	if ( timers ) {
	    		
	    		// The timing node is added first as its own root, with the count time in
	    		// milliseconds cast to int as its count.
	    		fn = new FacetNode(0, null, 0);
	    		fn.setLabel("Takmi Facet Count millis");
	    		fn.setCount((int) countTime);
	    		
	    		rootFacetNodes.add(fn);
	    	}
	    	
	    	// The category's taxonomy ordinal becomes the node ID.
	    	int index = taxiReader.getOrdinal(category);
	    	
	    	FacetNode category_node = new FacetNode(index, null, 0);
	    	
	    	category_node.setLabel(category);
	    	    	
	    	rootFacetNodes.add(category_node);
	    	
	    	nodeCount = 1;

	    	int rootCount = 0;
	    	
	    	// add children here
	    	TakmiCounter [] nodeArr = new TakmiCounter [dpqSize];
	    	
	    	// Popping empties the queue; the sort then sets child order by decreasing document
	    	// frequency.
	    	for (int i=0; i < dpqSize; i++) {
	    		nodeArr[i] = (TakmiCounter) countPQ.pop();
	    	}
	    	
	    	Arrays.sort(nodeArr, new DecreasingDocFreqComparator());
	    	
	    	for (int i=0; i < nodeArr.length; i++) 
	    	{
	    		counter = nodeArr[i];
	    		
	    		index = taxiReader.getOrdinal(counter.fullPath);
            
	    		fn = new FacetNode(index, category_node, 0);
	    		fn.setLabel(counter.category);
	    		fn.setFullPath(counter.fullPath);

	    		fn.setCount(counter.count);
	    		// The category node's count is the sum of its children's counts, not a count of
	    		// distinct documents.
	    		rootCount += counter.count;

	    		fn.setDocFreq(counter.numDocsContainingFacet);
	    		
	    		// FacetCorrelation - Both correlation and normalized correlation.
	    		double correlationValue = counter.getCorrelation();
	    		
	    		// The normalized value is correlation divided by count; with a count of 0 this
	    		// double division gives infinity or NaN.
	    		fn.setCorrelation(correlationValue, correlationValue / counter.count);
	    	
	    		nodeCount++;
    		
	    	}
	    	
	    	// The category node count is the sum of its children's counts
	    	category_node.setCount(rootCount);
	    	
	    	if (debug)
	    		System.out.println("Takmi postProcess nodeCount " + nodeCount);
	    	
	    	if (taxiReader.debug())
	    		System.out.println("countPQ size " + dpqSize);
	    	
	    }
	
	public int getNodeCount() {
		return nodeCount;
	}
	
	public ArrayList<FacetNode> getFacets() {
		return rootFacetNodes;
	}
	
	public void display(StringBuffer buffer) {
		Iterator<FacetNode> iter = rootFacetNodes.iterator();
		while (iter.hasNext()) {
			// Prints each root with its subtree; the timing node, when present, comes first.
			displayTree(iter.next(), buffer, "");
		}
	}
	
	private void displayTree(FacetNode node, StringBuffer buffer, String indent) {
		
		buffer.append(indent);
		buffer.append(node.getLabel());
		
		buffer.append(" (");
		buffer.append(node.getCount());
		buffer.append(")");
		
		int docFreq = node.getDocFreq();
		
		// Nodes whose doc frequency is 0 or less, such as the category node, print only label and
		// count.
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
			// Children always get a two-space indent, not one added to the parent's, so every
			// level below the root lines up the same.
			displayTree(child, buffer, "  ");
		}
		
	}
	
}
