package com.ibm.es.nuvo.util.decimal;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

/**
 * Iterates over the documents containing a term, reading a Decimal value from the
 * payload of each term position.  A document matches when one of its values satisfies
 * the condition.  DecimalTermPositions additionally collects all matching values and
 * positions of a document.
 * 
 *
 */
public class DecimalTermDocs {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


    protected TermPositions             termPos;
    protected int                       docId;
    protected byte[]                    payloadBytes = new byte[9];
    protected DecimalCondition          condition;
    
    
    /**
     * Opens a TermDocs which iterates through docs which satisfy a condition.
     * @param reader The index reader from where the iteration is through
     * @param term The term
     * @param condition The condition to satisfy
     * @throws IOException
     */
    public DecimalTermDocs( IndexReader reader, Term term, DecimalCondition condition) 
    throws IOException {
        this.condition = condition;
        termPos = reader.termPositions(term);
        docId = -1;
    }

    public void close() 
    throws IOException {
        termPos.close();
    }

    
    public int doc() {
        return docId;
    }


    public boolean next() 
    throws IOException  {
        if( termPos.next()) {
            return this.checkValues();
        }
        return false;
    }


    public boolean skipTo( int target) 
    throws IOException {
        if( termPos.skipTo( target)) {
            return this.checkValues();
        }
        return false;
    }


    private boolean checkValues() 
    throws IOException {
        if( this.findValue()) {
            return true;
        }

        // The current document has no matching value, search the following documents.
        while( termPos.next()) {
            if( this.findValue()) {
                return true;
            }
        }
        return false;
    }
    
    
    private boolean findValue() 
    throws IOException {
        int nValues = termPos.freq();
        while( nValues > 0) {
            int pos = termPos.nextPosition();
            int length = termPos.getPayloadLength();
            Decimal d = Decimal.fromByteArray( termPos.getPayload( payloadBytes, 0), length);
            if( this.condition.check( d)) {
                this.docId = termPos.doc();
                
                // Collect all values and positions:
                this.findAllValues( d, pos, nValues);
                
                return true;
            }
            nValues--;
        }
        return false;
    }

    
    protected void findAllValues( Decimal value, int pos, int nValues) 
    throws IOException {
    }
}
