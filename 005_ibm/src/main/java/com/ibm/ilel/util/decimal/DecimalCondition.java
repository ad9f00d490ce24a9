package com.ibm.ilel.util.decimal;

import com.ibm.ilel.util.date.Iso8601Date;

/**
 * This class is the base class for all the decimal conditions.
 * 
 */
public abstract class DecimalCondition
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** is true if the values represented by this object really represent dates */
    boolean isDateType;

    /** construct the object */
    protected DecimalCondition(boolean isDate)
    {
        // The flag only changes how values are rendered in valueString.
        isDateType = isDate;
    }

    /** is the value a date type? */
    public boolean isDate()
    {
        return isDateType;
    }

    /** check whether the given value satisfies this condition. */
    public abstract boolean check(Decimal fieldValue);

    /**
     * Every condition must define value-based equality, together with a matching hashCode.
     */
    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    /** Return a String appropriate for a query. */
    public abstract String toString(String text);

    /** make it a string human can read, date if necessary */
    protected static String valueString(Decimal val, boolean isDate)
    {
        if( isDate )
            return Iso8601Date.format( val.dateValue() );
        return val.toString();
    }
}
