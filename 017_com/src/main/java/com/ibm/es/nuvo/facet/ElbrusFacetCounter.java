package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.search.DocIdSetIterator;
import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;

import org.apache.lucene.index.TermPositions;

public class ElbrusFacetCounter {
	private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. 2006, 2008. " + "All Rights Reserved." + "The source code for this program is not published "
			+ "or otherwise divested of its trade " + "secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";


    private byte[] payloadBuffer;
    private int payloadBufferLength; //filled or possibly empty length
    private Vint8.Position pos = new Vint8.Position();
  
    private boolean checkBufferSize;
    private int[] fatherSonMap;
    
    /**
     * Starts with 256 bytes and grows on demand.
     */
    public ElbrusFacetCounter(final int[] fatherSonMap) {
        this.fatherSonMap = fatherSonMap;
        payloadBuffer = new byte[256];
        payloadBufferLength = 256;
        checkBufferSize = true;
    }
        
    /**
     * Fixed-size buffer that is never grown, so payloads must fit in payloadSizeInBytes.
     */
    public ElbrusFacetCounter(final int[] fatherSonMap, final int payloadSizeInBytes) {
        this.fatherSonMap = fatherSonMap;
        payloadBuffer = new byte[payloadSizeInBytes];  
        payloadBufferLength = payloadSizeInBytes;
        checkBufferSize = false;
    }
  

    /**
     * Merge walk where it drives and tp follows; a document is counted only when both stand on it.
     * Only the payload at the first position of each document is read, and each category id in it
     * adds count to catCounter.
     */
    public void count(DocIdSetIterator it, TermPositions tp, int[] catCounter, boolean hierarchy, int count) throws IOException {
        
        //DocIdSetIterator drives, TermPositions skips along and delivers the payload
        if (! it.next()) {
            return;
        }
        if (! tp.skipTo(it.doc())) {
            return;
        }
        // now all iterations positioned at 1st mutually least documentid equal or above it start doc
        while (true) {
            int id = it.doc();
            if (id > tp.doc()) {
                if (! tp.skipTo(id)) {
                    return;
                }
            }
            //could be equal or other way round
            int tpDoc = tp.doc();
            if (tpDoc == id) { 
                //positions iterator
                tp.nextPosition();
    
                // The buffer may be longer than the payload, so decoding stops at this length, not
                // at payloadBuffer.length. Empty payloads are skipped.
                payloadBufferLength = tp.getPayloadLength(); //caution - not sure what do here if setBytes used
                if (payloadBufferLength > 0) {
                    if (checkBufferSize) {
                        growBuffer(payloadBufferLength);
                    }
                    tp.getPayload(payloadBuffer, 0);
                    if (hierarchy) {
                        processPayloadHierarchical(catCounter, count);
                    }
                    else {
                        processPayload(catCounter, count);
                    }
                }
                if (! it.next()) {
                    break;
                }
            }
            else {
                if (! it.skipTo(tpDoc)) {
                    break;
                }
            }
        }
        return;
    }
    
    /**
     * Returns the buffer capacity, not the current payload length.
     */
    public int getPayloadBufferLength() {
    	return payloadBuffer.length;
    }

    /**
     * grow (but DONT shrink) buffer to length. 
     * caution - should be possible to do block copy 
     */
    private void growBuffer(int length) {
        // Doubles until big enough, e.g. 256 for a 600-byte payload gives 1024. Old contents are
        // not copied because getPayload overwrites them.
        int len = payloadBuffer.length;
        if (length < len) {
            return;
        }
        while (len < length) {
            len = len * 2; //TODO this is too much allocation for oversize
        }
        payloadBuffer = new byte[len];
    }
    
    /*
     * intended to be efficient but not necessarily elegant!!!
     */
    private void processPayload(int[] catCounter, int count) throws IOException {
        //decode payload and aggregate counts

        pos.pos = 0;
        // The do-while decodes at least one id; count() calls this only for payloads longer than
        // 0. Each decode advances pos.pos.
        do {               
            int catId = Vint8.decode(payloadBuffer, pos);
            catCounter[catId] += count; 
        } while (pos.pos < payloadBufferLength);
    }
    
    private void processPayloadHierarchical(int[] catCounter, int count) throws IOException {
        //decode payload and aggregate counts

        pos.pos = 0;
        do {
            int catId = Vint8.decode(payloadBuffer, pos);
            // Walks from the category up to root 0, adding count to each ancestor but not to the
            // root; e.g. 5 -> 2 -> 0 bumps counters 5 and 2. An ancestor shared by several ids in
            // one payload is counted once per id.
            while (catId != 0) { //root
                catCounter[catId] += count; 
                catId = fatherSonMap[catId]; //iterating
            }
        } while (pos.pos < payloadBufferLength);
    }      
}
