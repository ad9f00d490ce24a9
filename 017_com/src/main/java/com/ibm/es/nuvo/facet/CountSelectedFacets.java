package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

/**
 * <code> CountSelectedFacets </code> counts the facets of the documents matching a query.
 */
public class CountSelectedFacets {
	static private final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	private WorkingFacetCounter[] wfcArray;
	ArrayList<FacetNode> facets = new ArrayList<FacetNode>();

	private byte[] data;
	private int dataLength;
	private int  maxDepth;
	/**
	 * Every document's category ids are read from the payload of this single term.
	 */
	private static Term fullTreeTerm = new Term( "_facets", "fulltree" );
	private TermPositions termPos;
	private Vint8.Position pos = new Vint8.Position();
	private int postingsSkipped;
	private int postingsCounted;
	private WorkingFacetCounter[] anCounterArray;
	private SonFatherMap sfm;
	private boolean delayCounting = false;
	private int[] docIds; // Hits, or Docs matching the query proper
	/**
	 * takmiCounter counts facets from data kept in the Lucene index
	 * rather than in payloads.
	 */
	private TakmiCounting takmiCounter;
	
	
	/**
	 * constructs CountSelectedFacets from given input params
	 * 
	 * @param taxiReader IndexReader of TaxonomyIndex
	 * @param indexReader IndexReader of normal index
	 * @param wfcArray Array of <code> WorkingFacetCounter </code> for normal categories tree
	 * @param maxDepth int max depth for dimension
	 * @throws IOException
	 * @throws TaxonomyIndexerException
	 */
	public CountSelectedFacets( CollectionConfiguration config, TaxonomyIndexReader taxiReader, IndexReader indexReader, WorkingFacetCounter[] wfcArray, int maxDepth, Properties props )
	throws IOException, TaxonomyIndexerException {
		// props must not be null.
		this( taxiReader, indexReader, wfcArray, maxDepth );

		String delay = props.getProperty( "delayCounting" );
		if ( delay != null && Boolean.parseBoolean( delay ) )
			this.delayCounting = true;
		if (this.delayCounting) {
			// At most 500000 hits are buffered; countFacetsThatMatch drops the rest without
			// notice.
			this.docIds = new int[500000]; // hits beyond this size are dropped
		}
		// Only this constructor creates takmiCounter, so with the four-argument constructor
		// takmiCount does nothing. wfcArray[0] must not be null here.
		takmiCounter = new TakmiCounting( config, taxiReader, indexReader, wfcArray[0].getCategory() ); // assume all have the same category
	}
	
	/**
	 * Count the delayed hits after collecting them applying the takmi algorithm.
	 * This algorithm is supposed to only find the top K facets.
	 */ 
	public void takmiCount(int topKtoCount, int numResults) throws IOException {
		if (takmiCounter == null) return;
		takmiCounter.count(this.docIds, this.numDocIds, topKtoCount, numResults);
		
	}
	
	/**
	 * constructs CountSelectedFacets from given input params
	 * 
	 * @param taxiReader IndexReader of TaxonomyIndex
	 * @param indexReader IndexReader of normal index
	 * @param wfcArray Array of <code> WorkingFacetCounter </code> for normal categories tree
	 * @param maxDepth int max depth for dimension
	 * @throws IOException
	 * @throws TaxonomyIndexerException
	 */
	public CountSelectedFacets( TaxonomyIndexReader taxiReader, IndexReader indexReader, WorkingFacetCounter[] wfcArray, int maxDepth )
	                                throws IOException, TaxonomyIndexerException {
		this.wfcArray = wfcArray;
		this.maxDepth = maxDepth;
		sfm = taxiReader.getSonFatherMap();
		
		try {
		  termPos = indexReader.termPositions(fullTreeTerm);		  
		}
		catch (IOException e){
			e.printStackTrace();
			throw e;
		}

		int maxDimension = 0;
		for (int i=0; i<this.wfcArray.length; i++){
			if(this.wfcArray[i] != null){
			  int dimension = this.wfcArray[i].dimension;
			  if (dimension > maxDimension){
				maxDimension = dimension;  
			  }
			}
		}

		// Slots are indexed by the dimension itself, so dimension d goes in slot d. Slots with no
		// counter stay null and are skipped in processPayload.
		anCounterArray = new WorkingFacetCounter[maxDimension+1];
		for (int i=0; i<this.wfcArray.length; i++){
			if (this.wfcArray[i] != null)
			  anCounterArray[this.wfcArray[i].dimension] = this.wfcArray[i];
		}
	}

	private boolean dontSkip = false;
	private int numDocIds;

	/**
	 * Save the hits in an array if delayed counting is enabled, else do the count
	 * 
	 * @param docId The Document key for the current hit
	 * @throws IOException
	 * 
	 * @see com.ibm.es.nuvo.facet.FacetHitCollector#collect(int,
	 *      float)
	 */
	public void countFacetsThatMatch( int docId ) throws IOException {
		if ( delayCounting ) {
			if (this.numDocIds < this.docIds.length) {
				this.docIds[this.numDocIds++] = docId;
			}
		} else {
			this.postQueryFacetCounting(docId);
		}
	}

	/**
	 * Count the facets for this document 
	 * 
	 * @param docId The Document key for the current hit
	 * @throws IOException
	 * 
	 * @see com.ibm.es.nuvo.facet.FacetHitCollector#collect(int,
	 *      float)
	 */
	public void postQueryFacetCounting( int docId ) throws IOException {
		if ( dontSkip )
			return;
		// skipTo only moves forward, so docIds must arrive in increasing order, as both collection
		// and the replay in postProcess supply them.
		if ( !termPos.skipTo( docId )	 )
			return; // A failure
		if ( termPos.doc() != docId )
			return; // Should not happen
		int freq;
		if ( ( freq = termPos.freq() ) <= 0 )
			return; // Should not happen
		int numPos = termPos.nextPosition();
		// Only the first position's payload is read; any extra postings are just reported.
		if ( freq > 1 || numPos > 1 )
			System.out.println( "We have more than one fulltree posting" );
		if ( !getPayload() )
			return;
		processPayload( docId );
	}

	private boolean skipPayLoad = false;
	private boolean skipCount = false;
	/** 
	 * once the termPosition object is available
	 * process the payload which is contained in it
	 * to extract the category number 
	 * find the dimension the category number belongs to
	 * look for WorkingFacetCounter corresponding
	 * to this dimension and increament the values 
	 * of counters.
	 */
	private void processPayload( int docId )
	{
		// pos is shared across documents, so it must restart at the beginning of each payload.
		pos.pos = 0;
		if ( skipPayLoad )
			return;
		// getPayload ensures dataLength > 0, so at least one id is decoded.
		do {
			int payloadCatId = Vint8.decode(data, pos);
			if ( !skipCount ) {
				int dimension = sfm.getDimension(payloadCatId);
				if ( dimension < 0 || dimension >= anCounterArray.length
						|| anCounterArray[dimension] == null ) {
					postingsSkipped++;
					// In a do-while, continue still tests the loop condition, so a skipped id
					// moves on to the next one.
					continue;
				}
				postingsCounted++;
				anCounterArray[dimension].incrementCounters(payloadCatId,
						maxDepth, docId);
			}
		} while ( pos.pos < dataLength );
	}
	
	private boolean getPayload() throws IOException {
		dataLength = termPos.getPayloadLength();
		if ( dataLength <= 0 )
			return false;
		if ( data == null || data.length < dataLength ) {
			// Doubling leaves room for somewhat longer payloads without reallocating. The buffer
			// is reused, so bytes past dataLength may be left over from an earlier document.
			data = new byte[dataLength * 2];
		}
		termPos.getPayload( data, 0 );
		return true;
    }
	
	public void postProcess( int maxCount )	throws IOException {
		// Buffered hits must be counted before each counter's own postProcess runs.
		if ( delayCounting ) {
			for ( int d = 0; d < this.numDocIds; d++ )
			postQueryFacetCounting( docIds[d] ); 
		}
		for ( int i = 0; i < wfcArray.length; i++ ) {
			if ( wfcArray[i] != null )
			wfcArray[i].postProcess( maxCount );
		}
		for ( int i = 0; i < wfcArray.length; i++ ) {
			if ( wfcArray[i] != null ) {
				// facets is never cleared, so calling postProcess again appends every root a
				// second time.
				ArrayList rootsForDimension = wfcArray[i].getRoots();
				Iterator iter = rootsForDimension.iterator();
				while ( iter.hasNext() ) {
					FacetNode dimensionNode = (FacetNode) iter.next();
					facets.add( dimensionNode );
				}
			}
		}
	}
	
	public FacetNode[] getFacets() {
		Object[] objs = facets.toArray();
		if (objs == null) return null;
		 FacetNode[] ret = new FacetNode[facets.size()];
		 for (int i=0; i< ret.length; i++) ret[i] = (FacetNode) objs[i]; 
		 return ret;
	}

	public void display( StringBuffer sb ) {
		for (int i = 0; i < wfcArray.length; i++) {
			if (wfcArray[i] != null)
			wfcArray[i].display(sb );
		}
		if (takmiCounter != null) {
			sb.append("Takmi Counting\n");
		    takmiCounter.display(sb);
		}
   }
	
	public void summarizeCounts() {
		int total = 0;
		for (int i = 0; i < wfcArray.length; i++) {
			if (wfcArray[i] != null)
			total += wfcArray[i].summarize();
		}
		System.out.println("Total count nodes " + total);
	}
}
