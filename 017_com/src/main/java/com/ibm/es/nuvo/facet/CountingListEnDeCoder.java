/*
 * Writes and reads the compact layout of a facet payload. For each category it holds the Vint8
 * category id and the number of postings. Each posting follows as a position delta shifted left
 * one bit, whose low bit says the length equals the previous one; the length itself is written
 * only when it differs. Decoding goes through PositionsIterator, which reads an id and count and
 * hands out a PositionIterator for that category. Both iterators advance one shared cursor, so
 * each PositionIterator must be read to its end before PositionsIterator.next is called again.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Encodes and decodes the category ids and the positions of the categories
 * of a facet payload
 */
public class CountingListEnDeCoder {
  
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private byte[] payload;		
	private ByteArrayOutputStream baOut;
	
	// represents the same length as previous position
	private static final int SAME_LEN_AS_PREV = 1;
	
	
	public CountingListEnDeCoder() {
	}
	
	public CountingListEnDeCoder(byte[] payload) {
		setPayload(payload);
	}
	
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
	
	public void setBaOut(ByteArrayOutputStream baOut) {
		this.baOut = baOut;
	}
	
	public ByteArrayOutputStream getBaOut() {
		return baOut;
	}
	
	public static void encodeCid(int cid, ByteArrayOutputStream baOut) throws IOException {
	  Vint8.encode(cid, baOut);
	}
	
  public static void encodePositions (CountingListData cld, ByteArrayOutputStream baOut) 
      throws IOException {
    encodePositions(cld.getCidPostitionArray(), baOut);
  }

	/**
	 * Worked example for positions 3, 7 and 8 with lengths 2, 2 and 5: the values written are 6
	 * then 2, then 9 alone because the length repeats, then 2 then 5. A count of 0 writes only the
	 * id and the 0.
	 */
	public static void encodePositions (ArrayList<FacetPayloadGenerator.CidPositions> cidPositionArray, ByteArrayOutputStream baOut) 
	throws IOException {
		int lastPos, prevPos, prevLen, curLen;
		for (FacetPayloadGenerator.CidPositions cidPoss : cidPositionArray) {
			Vint8.encode(cidPoss.cid, baOut);
			int facetFreq = cidPoss.getLength();
			Vint8.encode(facetFreq, baOut);
			if(facetFreq == 0) continue;
			List <FacetPayloadGenerator.FacetPosting> postings = cidPoss.getPositions();
			lastPos = 0;
			// -1 differs from any non-negative length, so the first posting of each category
			// stores its length.
			prevLen = -1;
			for (FacetPayloadGenerator.FacetPosting posAndLen : postings) {
				prevPos = posAndLen.position;
				int deltaPos = prevPos - lastPos;
				lastPos = prevPos;
				deltaPos = deltaPos << 1;		
				
				curLen = posAndLen.length;
				
				if (curLen == prevLen) {
					deltaPos += SAME_LEN_AS_PREV;		// indicate SAME_LEN_AS_PREV as 1s
				}
				
				Vint8.encode(deltaPos, baOut);
				
				if ((deltaPos & SAME_LEN_AS_PREV) == 0) {
					Vint8.encode(curLen, baOut);		// store the different len
					prevLen = curLen;
				}
			}
		}
	}
	
	public static class PositionsIterator implements Iterator <PositionIterator> {
		private CountingListEnDeCoder cc;
		private Vint8.Position toStrPos = new Vint8.Position();
		private PositionIterator posIter = null;
		private int payloadLen;
		
		public PositionsIterator (CountingListEnDeCoder cc) {
			this.cc = cc;
			payloadLen = cc.payload.length;
		}
		
		public boolean hasNext () { 
			return toStrPos.pos < payloadLen;
		}
		public void remove () {}
		/**
		 * If the payload ends right after an id, returns a PositionIterator with a count of 0.
		 */
		public PositionIterator next() { 

			try {
				if (toStrPos.pos >= payloadLen)
					return null;

				int cid = Vint8.decode(cc.payload, toStrPos);
				
				if (toStrPos.pos >= payloadLen) {
					posIter = new PositionIterator(cc, toStrPos, cc.payload.length, 0, cid);
					return posIter;
				}

				int facetFreq = Vint8.decode(cc.payload, toStrPos);
				
				posIter = new PositionIterator(cc, toStrPos, cc.payload.length, facetFreq, cid);
		
				return posIter;
			}catch (Throwable tr) {
				try {
					String fileName = "c:/tmp/payload" + cc.payload.length;
					FileOutputStream fos = new FileOutputStream(fileName);
					fos.write(cc.payload);
					fos.close();
					System.out.println("Wrote to " + fileName);
				}catch (FileNotFoundException fe) {
					fe.printStackTrace();
				}catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			return null;
		}
	}
	
	public static class PositionIterator implements Iterator <PositionLength> {
		private CountingListEnDeCoder cc;
		private Vint8.Position pos = null;
		private int facetFreq, cid;
		private int curPosition = 0;
		private PositionLength p = new PositionLength();
		private int payloadLen;
		private int prevLen;
		
		public PositionIterator (CountingListEnDeCoder cc, Vint8.Position toStrPos,int payloadLen, int facetFreq, int cid) {
			this.cc = cc;
			// The cursor is the same object as the PositionsIterator's, not a copy, so reading
			// postings here moves it past them.
			pos = toStrPos;
			this.payloadLen = payloadLen;
			this.facetFreq = facetFreq;
			this.cid = cid;
		}
		
		public int getCategoryId() {
			return cid;
		}
		
		public int getFrequency() {
			return facetFreq;
		}
		
		public boolean hasNext () { 
			boolean hasNext = pos.pos < payloadLen;
			// Stops at the stored count even if bytes remain, since those belong to the next
			// category.
			if(hasNext && curPosition >= facetFreq)
				hasNext = false;
			return hasNext;
		}
		
		public void remove () {}
		
		/**
		 * Returns the same PositionLength object on every call, overwritten each time, and returns
		 * null once the count is used up. The value is a delta, so callers sum the deltas to get
		 * positions. Decoding 9 gives delta 4 and reuses the previous length.
		 */
		public PositionLength next() {
			int val = 0;
			
			if (curPosition++ < facetFreq) {
				val = Vint8.decode(cc.payload, pos);
				int len = prevLen;
				
				if ((val & SAME_LEN_AS_PREV) == 0) {
					len = Vint8.decode(cc.payload, pos);
					prevLen = len;
				}
				
				p.setPosLen(val >>> 1, len);
				
				return p;
			} else {
				return null;
			}
		}
	}
	
	public static class PositionLength {
		public int positionDelta, length;

		void setPosLen(int positionDelta, int length) { 
			this.positionDelta = positionDelta; this.length = length; 
		}
	}
	
	public String toString() {
		PositionsIterator cidPositions = new PositionsIterator(this);
		StringBuilder sb = new StringBuilder();
		
		sb.append("\n\t").append(" CIDs ");
		
		while (cidPositions.hasNext()) {
			PositionIterator pi = cidPositions.next();
			
			int cid = pi.getCategoryId();						
			int freq = pi.getFrequency();

			sb.append("\n\t\tcid ").append(cid).append(": Positions: facetFreq: ").append(freq).append(" ");
				
			int count = 0;
			
			while (pi.hasNext()) {
				PositionLength p = pi.next();
				++count;
				int delta = p.positionDelta;
				int length = p.length;
				sb.append(delta).append(":").append(length).append(", ");
				
				// Starts a new line after every 50 postings.
				if (count > 0 && (count % 50 == 0)) {
					sb.append("\n\t\t");
				}
			}
		}
		
		return sb.toString();
	}
}
