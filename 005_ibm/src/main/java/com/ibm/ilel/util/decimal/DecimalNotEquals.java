/*
 * Holds one Decimal and accepts any field value whose compareTo result against it is not 0, the
 * converse of DecimalEquals. Values equal across shifts, such as 1.5 stored as (15, shift 1) or
 * (150, shift 2), are rejected. The date flag affects only the printed form.
 */
package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents an "!=" decimal condition.
 */
public class DecimalNotEquals extends DecimalCondition
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** comparison value */
    private Decimal value;

    /** constructor for date value */
    public DecimalNotEquals(Date value)
    {
        super( true );
        // Truncated to whole seconds, so field values must be encoded the same way to compare
        // equal.
        this.value = new Decimal( value );
    }

    /** constructor for decimal value */
    public DecimalNotEquals(Decimal value)
    {
        super( false );
        this.value = value;
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        return value.compareTo( fieldValue ) != 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalNotEquals )
        {
            // Two conditions are equal when their values compare equal; the date flag is ignored.
            return value.equals( ((DecimalNotEquals) obj).value );
        }
        return false;
    }

    // fixed string for not-equals condition
    static final int hashBase = "!=".hashCode();

    @Override
    public int hashCode()
    {
        return hashBase ^ value.hashCode();
    }

    @Override
    public String toString(String field)
    {
        return field + "!=" + valueString( value, isDate() );
    }
}
