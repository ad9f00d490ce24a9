package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents a NOT IN RANGE decimal condition.
 */
public class DecimalNotInRange extends DecimalCondition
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
    public DecimalNotInRange(Decimal lower, boolean includeLower, Decimal upper, boolean includeUpper)
    {
        super( false );
        // Effectively de Morgan's rule - NOT IN range(a,b) -> !( >a and <b ) -> <=a or >=b
        this.lower = new DecimalLower( upper, !includeUpper );
        // The bounds swap roles and their inclusion flags flip. For an included lower bound 10 and
        // an excluded upper bound 20, a field matches when it is below 10 (10 excluded) or at
        // least 20 (20 included).
        this.upper = new DecimalUpper( lower, !includeLower );
    }

    /** constructor for date value */
    public DecimalNotInRange(Date lower, boolean includeLower, Date upper, boolean includeUpper)
    {
        super( true );
        // Effectively de Morgan's rule - NOT IN range(a,b) -> !( >a and <b ) -> <=a or >=b
        this.lower = new DecimalLower( upper, !includeUpper );
        // Same swap as the decimal constructor, applied to the dates truncated to seconds.
        this.upper = new DecimalUpper( lower, !includeLower );
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        // Either side is enough; this is the negation of the conjunction in DecimalRange.
        return lower.check( fieldValue ) || upper.check( fieldValue );
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalNotInRange )
        {
            // Equal only if both derived conditions match, so the inclusion flags are compared
            // too.
            return lower.equals( ((DecimalNotInRange) obj).lower ) && upper.equals( ((DecimalNotInRange) obj).upper );
        }
        return false;
    }

    // fixed string for not-in-range conditions
    static final int hashBase = "NOTIN".hashCode();

    @Override
    public int hashCode()
    {
        // The "NOTIN" base keeps this hash apart from a DecimalRange built from the same parts.
        return hashBase ^ lower.hashCode() ^ upper.hashCode();
    }

    @Override
    public String toString(String field)
    {
        // The text from lower is passed to upper as its field name, so the result holds both
        // clauses in turn.
        return upper.toString( lower.toString( field ) );
    }
}
