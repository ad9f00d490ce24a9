package com.ibm.es.nuvo.util.decimal;

import com.ibm.es.nuvo.util.Iso8601Date;

/**
 * The base class of Decimal conditions.
 *
 */
public abstract class DecimalCondition {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    
    boolean isDateType;
    

    protected DecimalCondition( boolean isDate) {
        this.isDateType = isDate;
    }
    

    /**
     * @return True if the value is of a date type.
     */
    public boolean isDate() {
        return this.isDateType;
    }


    /**
     * Checks whether the given value matches the criteria established by this object.
     * @param value The value that must be checked.
     * @return True if value matches the condition expressed by this.
     */
    public abstract boolean check( Decimal value);
    

    /**
     * Checks whether this is equivalent to another DecimalCondition.
     * @param other Object to compare to this.
     * @return True if other represents the same condition as this.
     */
    public abstract boolean equals( Object other);
    
    
    public abstract int hashCode();

    public abstract String toString( String fieldName);


    static protected String valueString( Decimal value, boolean isDateType) {
        if( isDateType) {
            return Iso8601Date.format( value.dateValue());
        } else {
            return value.toString();
        }
    }
}
