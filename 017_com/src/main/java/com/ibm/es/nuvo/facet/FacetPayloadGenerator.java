/*
 * Turns a document's facet tokens into counting-list payloads. tokenStream walks the tokens,
 * registers each category with the taxonomy writer to get its cid, and writes each cid once into
 * the counting list named by its facet definition. For facets whose definition stores positions,
 * it also collects each occurrence's position and payload length in a CidPositions record attached
 * to a parallel list whose name ends in "_pi", and encodes those lists after the loop. The result
 * is a FacetFieldTokenStream that emits one token per non-empty list, with the list's bytes as
 * payload; the tables are fields, so they keep growing across calls on one instance.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration.FacetDefinition;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.facet.taxi.Utils;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.Vint8.Position;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/**
 * Adds facet categories to the taxonomy, builds the counting lists (and, where configured,
 * the position lists) for them and returns these lists as a token stream with payloads.
 */
public class FacetPayloadGenerator {
	
	private final static String copyright = "Example Vendor Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Assigns cids to categories; when it is a TaxonomyIndexWriter it also supplies the timing
	 * flag and the size printed at the end.
	 */
	protected TaxonomyWriter taxiWriter = null;
	protected FacetConfiguration facetConfig = null;
	protected String uri;	
	/**
	 * Keyed by cid, so a category repeated in the token list is encoded into its counting list
	 * only on its first occurrence.
	 */
	protected Hashtable <Integer, CidPositions> cidPositions = new Hashtable <Integer,CidPositions>();
	/**
	 * Keyed by list name; names ending in "_pi" are position lists and get their bytes from
	 * encodePositions after all tokens are read.
	 */
	protected Hashtable<String, CountingListData> countingDataTable = new Hashtable<String, CountingListData>();
	/**
	 * One stream object is reused, and each call to tokenStream hands back this same instance with
	 * fresh data.
	 */
	private FacetFieldTokenStream tokenStream = new FacetFieldTokenStream();
	private boolean timeInjestion;
	private long start;
	
	
	/* Maximum number of bytes of a single VINT8 value. */
	public static final int VINT8_BYTES_PER_FACET = 5;
	public static final int MINIMUM_FACETS = 10;
	
	public FacetPayloadGenerator (TaxonomyWriter taxiWriter , FacetConfiguration facetConfig, String uri) {
		this.taxiWriter = taxiWriter;
		this.facetConfig = facetConfig;
		this.uri = uri;
		/* record whether to time the indexing activity - print out times after complete */
		if (taxiWriter instanceof TaxonomyIndexWriter) {
			// Any other writer type leaves timeInjestion false, so no timing is printed.
			timeInjestion =  ((TaxonomyIndexWriter)taxiWriter).timeInjestion();
		}
		start = 0;
		if (timeInjestion)
			start = System.currentTimeMillis();
	}

	/**
	 * Stays 0 unless timing was switched on in the constructor.
	 */
	long getStartTime() { return start; }

	
	public TokenStream tokenStream(String fieldName , ArrayList<Token> facets) throws TaxonomyIndexerException, IOException {
		
		Iterator<Token> tokenIterator = facets.iterator();
		int count = 0;
		int position = 0;
		Position pos = new Vint8.Position();
		while (tokenIterator.hasNext()) {
			count++;
			Token t = tokenIterator.next();	
			// Position advances by the increment minus one here and by one at the end of the step,
			// so increments 1, 1, 3 give positions 0, 1 and 4.
			position += t.getPositionIncrement() - 1;/* the position values for the token (ie the current category) */
			int termLen = t.termLength();
			// An empty term still uses up a position but adds no category.
			if (termLen == 0) {
				position++;
				continue;
			}
			char[] buffer = t.termBuffer();
			// Reached for negative lengths, a null buffer or a buffer shorter than the length; the
			// token is logged as a warning, not thrown, and processing goes on with the next one.
			if (termLen <= 0 || buffer == null || buffer.length < termLen) {
				String s;
				if (termLen <= 0)
					s = "termLen <= 0";
				else if (buffer == null)
					s = "termBuffer == null";
				else
					s =  "buffer.length (" + buffer.length + ") < termLen " + termLen + " value " + new String(buffer);
				Message message = new Message("I0057E.CORRUPT_TOKEN_FROM_ANNOTATOR");
				message.addArgument(uri);
				message.addArgument(s);	
				TaxonomyIndexerException e = new TaxonomyIndexerException(message);
				if (Loggers.logger.isLoggable(Level.WARNING))
				    Loggers.logger.log(Level.WARNING, e); 
				position++;
				continue;
			}
			String cat = new String(buffer, 0, termLen);
			FacetDefinition facetDef = getFacetDef(cat); 
			String countingListName = getCountingListName(facetDef);
			/* get the OutputStream to write the count list into */			
			ByteArrayOutputStream out = getCountListData(countingListName).getBaOut();
			// The cid returned by the writer is the key that ties the category to its counting
			// list and to its positions record.
			int cid = taxiWriter.addCategory(cat);
			CidPositions cidPos  = cidPositions.get(cid);
			if (cidPos == null) { /* first time encountering this cid. Create and store a CidPosition record for it */
				CountingListEnDeCoder.encodeCid(cid, out); /* write the cid into the counting list */
				cidPos = addCidPositions( countingListName,cid,facetDef);				
				if (cidPos.isStorePositions()) { // add the new CidPos to its position counting list				
					getCountListData(cidPos.positionListName()).addCidPositions(cidPos);
				}
			} 			
			// Runs for every occurrence, not only the first, so each position of the category is
			// recorded.
			if (cidPos.isStorePositions()) {
				// A position-storing facet needs a payload on every token; its leading VINT8 is
				// read as the occurrence's length.
				byte[] payloadData = t.getPayload().getData();
				// Reset so each decode starts at byte 0 of the new payload instead of where the
				// last decode stopped.
				pos.pos = 0;
				cidPos.addPosition( position, Vint8.decode(payloadData, pos));
			}
			position++;
		}
		
		/* For all cids in position lists - generate the positions data */	
		for (String cidPosContname : countingDataTable.keySet()) {
			if (!cidPosContname.endsWith("_pi")) /* ignore non-position lists */
				continue;
			CountingListData cidPosCont = countingDataTable.get(cidPosContname);
			/* write into the position list's own output stream */
			CountingListEnDeCoder.encodePositions(cidPosCont , cidPosCont.getBaOut());				
		}
		
		int size = 0;
		// The size is only available from a TaxonomyIndexWriter and is used just for the timing
		// line.
		if (taxiWriter instanceof TaxonomyIndexWriter)
			size = ((TaxonomyIndexWriter)taxiWriter).getSize();
		tokenStream.setTokenData(countingDataTable);
		if (timeInjestion)
			System.out.println("FacetPayloadGen end/start " + System.currentTimeMillis() + " " + start + " " + (System.currentTimeMillis() - start) + "m,  maxFacet " + size + " numCats " + count);
        return tokenStream;
		
	}

	
	/**
	 * Creates the list on first use with a 50-byte buffer that grows as cids or positions are
	 * written.
	 */
	private CountingListData  getCountListData(String countingListName) {
		CountingListData countingList = countingDataTable.get(countingListName);
		if (countingList != null)
			return countingList; 
		ByteArrayOutputStream  outData = new ByteArrayOutputStream(50);
		
		countingList = new CountingListData( outData);
		countingDataTable.put(countingListName, countingList); /* lookup counting list by name */
		return countingList;
		
	}
	/* Create and register the positions record for a cid */
	private CidPositions addCidPositions(String countingListName, int cid2, FacetDefinition facetDefinition) {		
		CidPositions cPos  = new CidPositions(cid2, countingListName, facetDefinition);
		cidPositions.put (cid2,cPos);
		return cPos;
	}


	/**
	 * A category with no definition, or a definition with no list name, goes to the "facet" list;
	 * otherwise the configured name is used, and position lists add "_pi" to it, such as
	 * "facet_pi".
	 */
	private String getCountingListName(FacetDefinition facetDef) {
		String fieldName = "facet";
		if (facetDef == null)
			return fieldName;
		
		if (facetDef != null) { // lookup countinglist name 
			String s = facetDef.getCountingListName();
			if (s != null)
				fieldName = s;
		}
		return fieldName;
	}


	private FacetDefinition getFacetDef(String cat) {
		// The definition is looked up by the category's root dimension, so all categories under
		// one root share a list.
		String facetRoot = Utils.extractRootDimFromFacet(cat);
		return facetConfig.getFacetDefinition(facetRoot);
	}		


	/**
	 * A token position and the length value decoded from that token's payload.
	 */
	public static class FacetPosting {
		public int position;
		public int length;
	}


	/**
	 * Per-cid record of the list the cid belongs to and the postings gathered for it, which
	 * encodePositions reads through getPositions.
	 */
	public static class CidPositions {

		private List<FacetPosting> positions = new ArrayList<FacetPosting>();
		private String countListName;
		private String positionListName;
		int cid;
		private boolean isStorePositions;
		/**
		 * Starting at -1 lets the first position of 0 or more be stored.
		 */
		private int lastPosition = -1;
		static final int MAX_POSITIONS_SIZE =256;

		/**
		 * The position list name is set only when the definition stores positions, so it is null
		 * otherwise.
		 */
		CidPositions (int cid, String countingListName, FacetDefinition facetDefinition) {

			this.countListName = countingListName;
			this.cid = cid;

			if (facetDefinition != null && facetDefinition.isStorePositions()) {
				isStorePositions = true;
				positionListName = countListName + "_pi";
			}
		}

		/**
		 * Unlike the other constructor, this always sets the "_pi" name, whatever storePositions
		 * is.
		 */
		public CidPositions(int cid, String countingListName, boolean storePositions) {
			this.countListName = countingListName;
			this.cid = cid;
			this.isStorePositions = storePositions;
			positionListName = countListName + "_pi";
		}

		public void addPosition(int position, int length) {
			// Only a repeat of the last stored position is dropped: positions 4, 4, 6 store 4 and
			// 6, while 4, 6, 4 stores all three.
			if (position == lastPosition)
					return;
			FacetPosting fPost = new FacetPosting();
			fPost.position = position;
			fPost.length = length;
			positions.add(fPost);
			lastPosition = position;
		}

		String countingListName() {	return countListName; }
		
		String positionListName() { return positionListName; }
		
		boolean isStorePositions() {	return isStorePositions; }
		int getLength()	{ return positions.size(); }
		
		List<FacetPosting> getPositions() {	return positions; }
	}

	
	/**
	 * Emits the lists of the table it is given, one token per key, in the order Hashtable.keys()
	 * returns, which need not match the order lists were created.
	 */
	static class FacetFieldTokenStream  extends TokenStream {

		private Hashtable<String, CountingListData> countingDataTable;
		private Enumeration<String> keys  ;

		protected void setTokenData(Hashtable<String, CountingListData> countingDataTable)	{
			this.countingDataTable = countingDataTable;
			keys = this.countingDataTable.keys();
		}

		@Override
		public Token next(Token reusableToken) throws IOException {
			// Once the keys run out the stream drops its references to the table and reports the
			// end with null.
			if (!keys.hasMoreElements()) {
				freeObjects();
				return null;
			}
			String facetCategory = keys.nextElement();
			CountingListData data = countingDataTable.get(facetCategory);
			byte[] payloadData = data.getBaOut().toByteArray();
			// An empty list is skipped, and later lists are still emitted.
			if (payloadData == null || payloadData.length == 0) {
				// An empty list is skipped by a recursive call that takes the next key.
				return next(reusableToken);
			}
			reusableToken.setTermText(facetCategory);
			reusableToken.setPayload(new Payload(payloadData));
			return  reusableToken;/* one token per counting list, carrying its data as payload */
		}
		
		private void freeObjects() {
			keys = null;
			countingDataTable =null;
		}

	}
}
