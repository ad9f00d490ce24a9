package com.ibm.es.nuvo.util.decimal;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;

/**
 * TermPositions-like iteration over the documents whose Decimal values satisfy a condition.
 * 
 * Each term position has an associated Decimal value, decoded from its payload with
 * Decimal.fromByteArray().  Only the positions whose value satisfies the provided condition
 * are returned by nextPosition(), and value() returns the value of the current position.
 * 
 * @see DecimalTermDocs
 * 
 */
public class DecimalTermPositions extends DecimalTermDocs {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


    private ArrayList<Decimal> values = new ArrayList<Decimal>();
    private ArrayList<Integer> positions = new ArrayList<Integer>();
    private int posCursor = 0;
    
    
    /**
     * Opens a TermPositions which iterates through fields which satisfy a condition.
     * @param reader The index reader from where the iteration is to proceed.
     * @param term The term.
     * @param condition The condition to satisfy.
     * @throws IOException
     */
    public DecimalTermPositions( IndexReader reader, Term term, DecimalCondition condition) 
    throws IOException {
        super( reader, term, condition);
    }

    
    protected void findAllValues( Decimal firstValue, int firstPosition, int nValues) 
    throws IOException {

        this.posCursor = -1;
        this.values.clear();
        this.positions.clear();
        
        this.values.add( firstValue);
        this.positions.add( firstPosition);
        
        this.findRemainingValues( nValues);
    }


    void findRemainingValues( int nValues) 
    throws IOException {
        while( nValues > 1) {
            int pos = termPos.nextPosition();
            int length = termPos.getPayloadLength();
            Decimal d = Decimal.fromByteArray( termPos.getPayload( payloadBytes, 0), length);
            if( this.condition.check( d)) {
                this.values.add( d);
                this.positions.add( pos);
            }
            nValues--;
        }
    }


    /**
     * Advances to the next matching position in the current document.
     * @return The position.
     */
    public int nextPosition() {
        this.posCursor++;
        return this.positions.get( this.posCursor);
    }


    /**
     * Returns the value associated with the current position.
     * @return The value.
     */
    public Decimal value() {
        return this.values.get( this.posCursor);
    }


    public int freq() {
        return this.values.size();
    }
    
    
    static public void main( String[] args) 
    throws CorruptIndexException, IOException {
        String indexDir = args[0],
               array = args[1],
               value = args[2],
               condition = args[3],
               condValue = args[4];

        IndexReader reader = IndexReader.open(indexDir);
        
        Term term = new Term( array, value);
        Decimal condDecimal = Decimal.parseDecimal( condValue);
        
        DecimalCondition cond = null;
        if( condition.equals( "=")) {
            cond = new DecimalEquals( condDecimal);
        } else if( condition.equals( "!=")) {
            cond = new DecimalNotEquals( condDecimal);
        } else if( condition.equals( ">")) {
            cond = new DecimalLower( condDecimal, false);
        } else if( condition.equals( ">=")) {
            cond = new DecimalLower( condDecimal, true);
        } else if( condition.equals( "<")) {
            cond = new DecimalUpper( condDecimal, false);
        } else if( condition.equals( "<=")) {
            cond = new DecimalUpper( condDecimal, true);
        }

        
        DecimalTermPositions docs = new DecimalTermPositions( reader, term, cond);
        while( docs.next()) {
            System.out.println("doc " + docs.doc() + "[freq = " + docs.freq() + "]: ");
            for( int i = 0; i < docs.freq(); i++) {
                System.out.println( docs.nextPosition() + ":" + docs.value() + " ");
            }
        }
    }
}
