/*
 * Holds one Decimal and accepts a field value equal to it, where equality follows
 * Decimal.compareTo, so 1.5 stored as (15, shift 1) matches (150, shift 2). A Date is stored as
 * whole seconds, and the date flag only changes how the value is printed.
 */
package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents an "=" decimal condition.
 */
public class DecimalEquals extends DecimalCondition
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** comparison value */
    private Decimal value;

    /** constructor for date value */
    public DecimalEquals(Date value)
    {
        super( true );
        // Milliseconds are dropped, so a Date at 10.999 seconds is stored as 10.
        this.value = new Decimal( value );
    }

    /** constructor for decimal value */
    public DecimalEquals(Decimal value)
    {
        super( false );
        this.value = value;
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        // Resolves to Decimal.equals(Decimal), which is true for the same object or when compareTo
        // gives 0.
        return value.equals( fieldValue );
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalEquals )
        {
            return value.equals( ((DecimalEquals) obj).value );
        }
        return false;
    }

    // fixed string for equals condition
    static final int hashBase = "==".hashCode();

    @Override
    public int hashCode()
    {
        // Decimal.hashCode strips trailing zeros, so values equal across shifts give the same hash
        // here.
        return hashBase ^ value.hashCode();
    }

    @Override
    public String toString(String field)
    {
        return field + "=" + valueString( value, isDate() );
    }
}
