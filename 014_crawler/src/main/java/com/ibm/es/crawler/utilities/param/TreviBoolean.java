package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.ui.ArgCheck;

/**
 * A Comparable boolean, so it can serve as a parameter value and be range-checked. false sorts
 * before true.
 */
public class TreviBoolean implements Comparable
{

    /**
     * Holds false, the field's default.
     */
    public TreviBoolean()
    {
    }

    public TreviBoolean(boolean nativeBool)
    {
	this.nativeValue = nativeBool;
    }

    public TreviBoolean(String value)
    {
	ArgCheck.checkNonnullArg("TreviBoolean value", value);
	// Only "true" or "false" are accepted, in any letter case. Any other text, such as "yes" or
	// "", throws.
	if (value.equalsIgnoreCase("true"))
	{
	    this.nativeValue = true;
	}
	else if (value.equalsIgnoreCase("false"))
	{
	    this.nativeValue = false;
	}
	else 
	{
	    throw(new IllegalArgumentException("Invalid TreviBoolean value ["
					       +value+"]"));
	}
    }


    /**
     * There is no setter, so these shared instances never change value.
     */
    public static final TreviBoolean FALSE = new TreviBoolean(false);
    public static final TreviBoolean TRUE = new TreviBoolean(true);

    //---------------------------------------------------------------------
    // Public instance methods
    //---------------------------------------------------------------------

    public boolean booleanValue()
    {
	return(nativeValue);
    }

    /**
     * Get a string representation of this object.
     *
     * Coded as per Boolean.toString().
     *
     * @return A string representation of the object.
     */
    public String toString()
    {
	return(nativeValue ? "true" : "false");
    }

    /**
     * Compare this object to another.
     * false sorts before true.
     *
     * @param o Object to compare to
     * @return -ve, 0, +ve, according to the comparison.
     */
    public int compareTo(java.lang.Object o) {
	ArgCheck.checkNonnullArg("TreviBoolean for comparison", o);
	// An argument that is not a TreviBoolean throws ClassCastException.
	boolean compareVal = ((TreviBoolean)o).booleanValue();
	if (compareVal == this.nativeValue) {
	    return (0);
	}
	else if (!compareVal)
	    return (1);
	else
	    return (-1);
    }

    //---------------------------------------------------------------------
    // Private fields
    //---------------------------------------------------------------------

    private boolean nativeValue;
}
