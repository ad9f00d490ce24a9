package com.ibm.es.nuvo.util.decimal;

import java.util.Date;

/**
 * Implements a DecimalCondition for the '==' operator.
 * 
 * The DecimalEquals class implements a comparison for the equality operator.  The DecimalEquals
 * construtor is passed a specific value, and the check function will return true only for
 * numerically equal values.
 * 
 */
public class DecimalEquals extends DecimalCondition {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private Decimal value;

    public DecimalEquals( Date value) {
        super( true);
        this.value = new Decimal( value);
    }
    

    public DecimalEquals( Decimal value) {
        super( false);
        this.value = value;
    }
    

    public boolean check( Decimal other) {
        return this.value.equals( other);
    }

    
    public boolean equals( Object other) {
        if( other instanceof DecimalEquals) {
            return this.value.equals( ((DecimalEquals) other).value);
        }
        return false;
    }
    
    
    static final int hashBase = "==".hashCode();
    
    public int hashCode() {
        return hashBase ^ this.value.hashCode();
    }


    public String toString( String fieldName) {
        return fieldName + "=" + DecimalCondition.valueString( this.value, this.isDate());
    }
}
