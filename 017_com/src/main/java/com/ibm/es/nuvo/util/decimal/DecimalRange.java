/*
 * Combines a DecimalLower and a DecimalUpper with AND, so a value passes only when both bounds
 * accept it. Equality, hashing and text all delegate to these two parts, and the date flag only
 * controls how the bounds are printed.
 */
package com.ibm.es.nuvo.util.decimal;

import java.util.Date;

/**
 * Implements a double-bounded condition on a Decimal.
 * 
 * The DecimalRange extends DecimalCondition to implement checking that a value fits within an
 * upper and lower bound.  The upper and lower bounds are each inclusive or not on a
 * case-by-case basis.
 * 
 *
 */
public class DecimalRange extends DecimalCondition {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    
    private DecimalLower lower;
    private DecimalUpper upper;
    
    
    public DecimalRange( Decimal lowerBound, 
                        boolean lowerInclusive, 
                        Decimal upperBound, 
                        boolean upperInclusive) {
        super( false);
        this.lower = new DecimalLower( lowerBound, lowerInclusive);
        this.upper = new DecimalUpper( upperBound, upperInclusive);
    }
    

    public DecimalRange( Date lowerBound, 
            boolean lowerInclusive, 
            Date upperBound, 
            boolean upperInclusive) {
        super( true);
        this.lower = new DecimalLower( lowerBound, lowerInclusive);
        this.upper = new DecimalUpper( upperBound, upperInclusive);
    }
    
    
    /**
     * The date flag comes from the lower part alone; the upper part's flag is not consulted.
     */
    public DecimalRange( DecimalLower lower, DecimalUpper upper) {
        super( lower.isDate());
        this.lower = lower;
        this.upper = upper;
    }
    
    
    public boolean check( Decimal other) {
        // With bounds 5 exclusive and 10 inclusive, 5 fails the lower test, 7 and 10 pass both,
        // and 11 fails the upper test; bounds given in reverse order accept nothing.
        return this.lower.check( other) && this.upper.check( other);
    }

    
    public boolean equals( Object other) {
        if( other instanceof DecimalRange) {
            return this.lower.equals( ((DecimalRange) other).lower) &&
                   this.upper.equals( ((DecimalRange) other).upper);
        }
        return false;
    }
    
    
    static final int hashBase = "IN".hashCode();
    
    public int hashCode() {
        // XOR with the IN base keeps the hash consistent with equals, which requires both parts to
        // be equal.
        return hashBase ^ 
               this.lower.hashCode() ^
               this.upper.hashCode();
    }


    public String toString( String fieldName) {
        // The upper text is appended to the lower text: bounds 5 inclusive and 10 exclusive on
        // field x give "x>=5<10".
        return this.upper.toString( this.lower.toString( fieldName));
    }
}
