/*
 * Condition that accepts values above a lower bound, strictly or inclusively, with the bound taken
 * from a Decimal or from a Date held as epoch seconds.
 */
package com.ibm.es.nuvo.util.decimal;

import java.util.Date;

public class DecimalLower extends DecimalCondition {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    
    private Decimal lower;
    /**
     * Set to 0 when inclusive and -1 when exclusive; check accepts when bound.compareTo(value) is
     * at most this, so bound 5 exclusive rejects 5 (0 > -1) and accepts 6 (-1).
     */
    private int compValue;

    
    public DecimalLower( Decimal value, boolean inclusive) {
        super( false);
        this.lower = value;
        this.compValue = (inclusive) ? 0 : -1;
    }
    

    public DecimalLower( Date value, boolean inclusive) {
        super( true);
        this.lower = new Decimal( value);
        this.compValue = (inclusive) ? 0 : -1;
    }

    
    public boolean check( Decimal other) {
        return this.lower.compareTo( other) <= this.compValue;
    }

    
    public boolean equals( Object other) {
        if( other instanceof DecimalLower) {
            return this.lower.equals( ((DecimalLower) other).lower) &&
                   this.compValue == ((DecimalLower) other).compValue;
        }
        return false;
    }
    
    
    static final int hashBaseInc = ">=".hashCode(),
                     hashBaseExc = ">".hashCode();
    
    /**
     * Operator hash XOR bound hash, consistent with equals, which needs a numerically equal bound
     * and the same inclusiveness.
     */
    public int hashCode() {
        return ((this.compValue == 0) ? hashBaseInc : hashBaseExc) ^ 
               this.lower.hashCode();
    }

    public String toString( String fieldName) {
        return fieldName + ((this.compValue == 0) ? ">=" : ">") + 
               valueString( this.lower, this.isDate());
    }
}
