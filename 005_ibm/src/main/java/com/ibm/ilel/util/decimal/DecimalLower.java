/*
 * Accepts field values above a lower bound, either including or excluding the bound. The choice is
 * kept as the compareTo threshold compValue, which also picks the operator for hashCode and
 * toString. Date bounds are stored as whole seconds and printed in ISO date form.
 */
package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents either a "&gt;=" or a "&gt;" decimal condition.
 */
public class DecimalLower extends DecimalCondition
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** comparison value */
    private Decimal lower;

    /** largest compareTo result that still satisfies the condition: 0 inclusive, -1 exclusive */
    private int compValue;

    /** constructor */
    public DecimalLower(Decimal value, boolean includeValue)
    {
        super( false );
        lower = value;
        // Exclusive needs the bound strictly below the field, so compareTo must return -1;
        // inclusive also accepts 0.
        compValue = includeValue ? 0 : -1;
    }

    /** constructor for date */
    public DecimalLower(Date value, boolean includeValue)
    {
        super( true );
        lower = new Decimal( value );
        compValue = includeValue ? 0 : -1;
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        // Example with lower 5: field 5 gives 0, which passes when inclusive but fails 0 <= -1
        // when exclusive; field 6 gives -1 and passes both.
        return lower.compareTo( fieldValue ) <= compValue;
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalLower )
        {
            // Only the bound and its inclusiveness are compared; the date flag is not.
            return lower.equals( ((DecimalLower) obj).lower ) && compValue == ((DecimalLower) obj).compValue;
        }
        return false;
    }

    static final int hashBaseInc = ">=".hashCode();

    static final int hashBaseExc = ">".hashCode();

    @Override
    public int hashCode()
    {
        return (compValue == 0 ? hashBaseInc : hashBaseExc) ^ lower.hashCode();
    }

    @Override
    public String toString(String field)
    {
        return field + (compValue == 0 ? ">=" : ">") + valueString( lower, isDate() );
    }
}
