/*
 * Condition that accepts values outside a lower and upper bound, built from a DecimalLower and a
 * DecimalUpper whose inclusiveness is flipped relative to the range.
 */
package com.ibm.es.nuvo.util.decimal;

import java.util.Date;

public class DecimalNotInRange extends DecimalCondition {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    
    private DecimalLower lower;
    private DecimalUpper upper;


    // A value is outside the range when it lies above the upper bound or below the lower bound.
    public DecimalNotInRange( Decimal lowerBound, 
                        boolean lowerInclusive, 
                        Decimal upperBound, 
                        boolean upperInclusive) {
        super( false);
        // Flipping inclusiveness keeps each bound on the inside: for the inclusive range 5..10,
        // lower becomes value > 10 and upper becomes value < 5, so 5 and 10 themselves are
        // rejected.
        this.lower = new DecimalLower( upperBound, !upperInclusive);
        this.upper = new DecimalUpper( lowerBound, !lowerInclusive);
    }
    

    public DecimalNotInRange( Date lowerBound, 
                        boolean lowerInclusive, 
                        Date upperBound, 
                        boolean upperInclusive) {
        super( true);
        this.lower = new DecimalLower( upperBound, !upperInclusive);
        this.upper = new DecimalUpper( lowerBound, !lowerInclusive);
    }
    
    
    public boolean check( Decimal other) {
        // Either test alone is enough; a value inside the range fails both.
        return this.lower.check( other) || this.upper.check( other);
    }

    
    public boolean equals( Object other) {
        if( other instanceof DecimalNotInRange) {
            return this.lower.equals( ((DecimalNotInRange) other).lower) &&
                   this.upper.equals( ((DecimalNotInRange) other).upper);
        }
        return false;
    }
    

    static final int hashBase = "NOTIN".hashCode();
    
    public int hashCode() {
        // XOR order is irrelevant, and the same parts combined with the NOTIN base give a hash
        // that tracks equals.
        return hashBase ^ 
               this.lower.hashCode() ^
               this.upper.hashCode();
    }


    public String toString( String fieldName) {
        // Chains the two texts, upper appended after lower: for the inclusive range 5..10 on field
        // x this gives "x>10<5".
        return this.upper.toString( this.lower.toString( fieldName));
    }
}
