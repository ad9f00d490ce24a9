/*
 * Runs the same token-to-counting-list process as its superclass, using the inherited cid and list
 * tables, but prints no timing line and reads no taxonomy size. Its own FacetFieldTokenStream
 * emits one token per non-empty list, as the parent's does. In addition, it hands each emitted
 * payload to a CountingListEnDeCoder created fresh each time the token data is set. That stream
 * keeps its table references after the keys run out.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration.FacetDefinition;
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
import java.util.logging.Level;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/**
 * Variant of the facet payload generator without timing output, whose token stream also
 * hands every payload to a counting list coder.
 */
public class IlelFacetPayloadGenerator extends FacetPayloadGenerator {
	
    private final static String copyright = "Example Vendor Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * This class's own stream, separate from the superclass's private one, and returned by every
	 * call of the overriding tokenStream.
	 */
	private FacetFieldTokenStream tokenStream = new FacetFieldTokenStream();
	
 	
	public IlelFacetPayloadGenerator (TaxonomyWriter taxiWriter , FacetConfiguration facetConfig, String uri) {
		super(taxiWriter, facetConfig,uri);
	}


	@Override
	public TokenStream tokenStream(String fieldName , ArrayList<Token> facets) throws TaxonomyIndexerException, IOException {
		
		Iterator<Token> tokenIterator = facets.iterator();
		int position = 0;
		Position pos = new Vint8.Position();
		while (tokenIterator.hasNext()) {
			Token t = tokenIterator.next();	
			// As in the superclass, increments 1, 1, 3 give positions 0, 1 and 4.
			position += t.getPositionIncrement() - 1;/* the position values for the token (ie the current category) */
			int termLen = t.termLength();
			if (termLen == 0) {
				position++;
				continue;
			}
			char[] buffer = t.termBuffer();
			// Covers negative lengths, a null buffer or a buffer too short for the length; the
			// warning is logged and the loop continues.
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
			int cid = taxiWriter.addCategory(cat);
			// The lookup uses the inherited table, so cids already seen in an earlier call on this
			// instance are not written again.
			CidPositions cidPos  = cidPositions.get(cid);
			if (cidPos == null) { /* first time encountering this cid. Create and store a CidPosition record for it */
				CountingListEnDeCoder.encodeCid(cid, out); /* write the cid into the counting list */
				cidPos = addCidPositions( countingListName,cid,facetDef);				
				if (cidPos.isStorePositions()) { // add the new CidPos to its position counting list				
					((getCountListData(cidPos.positionListName()))).addCidPositions(cidPos) ;
				}
			} 			
			if (cidPos.isStorePositions()) {
				// Position-storing facets need a payload; its leading VINT8, decoded from byte 0,
				// is the occurrence's length.
				byte[] payloadData = t.getPayload().getData();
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
			CountingListEnDeCoder.encodePositions(cidPosCont , cidPosCont.getBaOut() );	
		}
		// Handing the table to the stream also creates a new coder for this batch of payloads.
		tokenStream.setTokenData(countingDataTable);
        return tokenStream;
		
	}


	/**
	 * These private helpers repeat the superclass's, which this class cannot call because they are
	 * private there; they work on the inherited protected tables.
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

	private CidPositions addCidPositions(String countingListName, int cid2, FacetDefinition facetDefinition) {		
		CidPositions cPos  = new CidPositions(cid2, countingListName, facetDefinition);
		cidPositions.put (cid2,cPos);
		return cPos;
	}


	/**
	 * Undefined facets or definitions without a list name fall back to "facet".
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
		String facetRoot = Utils.extractRootDimFromFacet(cat);
		return facetConfig.getFacetDefinition(facetRoot);
	}		

	
	/**
	 * Same iteration as the superclass stream, in Hashtable.keys() order, plus passing each
	 * payload to countingListCoder before the token is returned.
	 */
	static class FacetFieldTokenStream  extends TokenStream {

		private Hashtable<String, CountingListData> countingDataTable;
		private Enumeration<String> keys  ;
		private CountingListEnDeCoder countingListCoder;

		protected void setTokenData(Hashtable<String, CountingListData> countingDataTable)	{
			this.countingDataTable = countingDataTable;
			keys = this.countingDataTable.keys();
			countingListCoder = new CountingListEnDeCoder();
		}


		@Override
		public Token next(Token reusableToken) throws IOException {
			if (!keys.hasMoreElements()) {
				// The table and key references are kept here, unlike the superclass stream, which
				// clears them.
				return null;
			}
			String facetCategory = keys.nextElement();
			CountingListData data = countingDataTable.get(facetCategory);
			byte[] payloadData = data.getBaOut().toByteArray();
			// An empty list is skipped, and later lists are still emitted.
			if (payloadData == null || payloadData.length == 0) {
				return next(reusableToken);
			}
			// Called only for non-empty payloads, because empty lists were skipped just above.
			countingListCoder.setPayload(payloadData);
			reusableToken.setTermText(facetCategory);
			reusableToken.setPayload(new Payload(payloadData));
			return  reusableToken;/* one token per counting list, carrying its data as payload */
		}

	}

}
