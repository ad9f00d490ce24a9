/*
 * Combines a DecimalLower and a DecimalUpper and accepts a field value only when both accept it.
 * Each bound carries its own inclusive flag, and equality, hashing and the query text are all
 * built from the two parts.
 */
package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents a IN RANGE decimal condition.
 */
public class DecimalRange extends DecimalCondition
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** comparison lower value */
    private DecimalLower lower;

    /** comparison upper value */
    private DecimalUpper upper;

    /** constructor for decimal value */
    public DecimalRange(Decimal lower, boolean includeLower, Decimal upper, boolean includeUpper)
    {
        super( false );
        // Each bound keeps its own inclusiveness, so half-open ranges such as [1, 5) are possible.
        this.lower = new DecimalLower( lower, includeLower );
        this.upper = new DecimalUpper( upper, includeUpper );
    }

    /** constructor for date value */
    public DecimalRange(Date lower, boolean includeLower, Date upper, boolean includeUpper)
    {
        super( true );
        this.lower = new DecimalLower( lower, includeLower );
        this.upper = new DecimalUpper( upper, includeUpper );
    }

    /**
     * constructor, preset
     */
    public DecimalRange(DecimalLower lower, DecimalUpper upper)
    {
        // The date flag comes from the lower bound only; the upper bound's flag is not checked.
        super( lower.isDate() );
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        // The upper check is skipped when the lower one fails.
        return lower.check( fieldValue ) && upper.check( fieldValue );
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalRange )
        {
            return lower.equals( ((DecimalRange) obj).lower ) && upper.equals( ((DecimalRange) obj).upper );
        }
        return false;
    }

    // fixed string for in-range conditions
    static final int hashBase = "IN".hashCode();

    @Override
    public int hashCode()
    {
        // Bound hashes are combined by XOR with the "IN" base, so ranges whose bounds compare
        // equal hash alike.
        return hashBase ^ lower.hashCode() ^ upper.hashCode();
    }

    @Override
    public String toString(String field)
    {
        // The lower bound's text is passed to the upper bound as its field prefix, so the upper
        // condition is written after the lower one.
        return upper.toString( lower.toString( field ) );
    }
}
