package com.ibm.ilel.util.decimal;

import java.util.Date;

/**
 * This class represents either a "&lt;=" or a "&lt;" decimal condition (the counterpart of
 * DecimalLower; used by DecimalRange and DecimalNotInRange).
 */
public class DecimalUpper extends DecimalCondition
{
    /** comparison value */
    private Decimal upper;

    /** smallest compareTo result that still satisfies the condition: 0 inclusive, 1 exclusive */
    private int compValue;

    /** constructor */
    public DecimalUpper(Decimal value, boolean includeValue)
    {
        super( false );
        upper = value;
        compValue = includeValue ? 0 : 1;
    }

    /** constructor for date */
    public DecimalUpper(Date value, boolean includeValue)
    {
        super( true );
        upper = new Decimal( value );
        compValue = includeValue ? 0 : 1;
    }

    @Override
    public boolean check(Decimal fieldValue)
    {
        return upper.compareTo( fieldValue ) >= compValue;
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof DecimalUpper )
        {
            return upper.equals( ((DecimalUpper) obj).upper ) && compValue == ((DecimalUpper) obj).compValue;
        }
        return false;
    }

    static final int hashBaseInc = "<=".hashCode();

    static final int hashBaseExc = "<".hashCode();

    @Override
    public int hashCode()
    {
        return (compValue == 0 ? hashBaseInc : hashBaseExc) ^ upper.hashCode();
    }

    @Override
    public String toString(String field)
    {
        return field + (compValue == 0 ? "<=" : "<") + valueString( upper, isDate() );
    }
}
