package com.ibm.es.crawler.utilities.param;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parameter definitions are kept in insertion order and looked up by a linear scan on exact,
 * case-sensitive name. Every access to the list locks on it.
 */
public class ParamTableImpl implements ParamTable
{

    // Code from interface ParamTable

    /**
     * Retrieve the current value of a named configuration parameter.
     * Can be used as an accessor.
     *
     * Returns null if the named parameter is not defined in the table.
     */
    public Comparable getCurrentValue(String name)
    {
	ParamDefn pd = find(name);
	if (pd != null) return (pd.getValue());
	return (null);
    }

    /**
     * Retrieve the default value of a named configuration parameter.
     *
     * Returns null if the named parameter is not defined in the table.
     */
    public Comparable getDefaultValue(String name)
    {
	ParamDefn pd = find(name);
	if (pd != null) return (pd.getDefaultValue());
	return (null);
    }

    /** Retrieve the maximum value of a named configuration parameter.
     *
     * Returns null if the named parameter is not defined in the table,
     * or if the value is undefined for the parameter.
     */
    public Comparable getMaximumValue(String name)
    {
	ParamDefn pd = find(name);
	if (pd != null) return (pd.getMaximumValue());
	return (null);
    }

    /** Retrieve the minimum value of a named configuration parameter.
     *
     * Returns null if the named parameter is not defined in the table,
     * or if the value is undefined for the parameter.
     */
    public Comparable getMinimumValue(String name)
    {
	ParamDefn pd = find(name);
	if (pd != null) return (pd.getMinimumValue());
	return (null);
    }

    /**
     * Retrieve the named parameter.
     *
     * Returns null if the named parameter is not defined in the table.
     */
    public ParamDefn getParam(String name)
    {
	return (find(name));
    }

    /**
     * Get the names of the parameters in the table,
     * in alphabetical order.
     * @return an array of names, or null if the table is empty
     */
    public String[] getParamNamesSorted()
    {
	// Size and names are read under one lock, so the array matches a single state of the table.
	// Callers get their own sorted array.
	synchronized(params)
	{
	    int sz = params.size();
	    // An empty table gives null, not an empty array.
	    if (sz == 0) return(null);
	    String[] ns = new String[sz];
	    for (int i=0; i<sz; i++)
	    {
		ns[i] = ((ParamDefn)params.get(i)).getName();
	    }
	    Arrays.sort(ns);
	    return(ns);
	}
    }

 
    /** Add the named parameter to the table.
     *
     * Throws IllegalArgumentException if the named parameter is already
     * defined in the table.
     */
    public void addParam(ParamDefn pd) 
    {
	synchronized(params)
	{
	    // The duplicate check and the add happen under one lock, so two threads cannot both add
	    // the same name. find locks the same list again, which Java monitors allow.
	    if (find(pd.getName()) != null)
	    throw new IllegalArgumentException("Attempt to add duplicate parameter "+
					   pd.getName()+" to table");
	    params.add(pd);
	}
    }


    /** 
     * Find the parameter object corresponding to the given name.
     * @param name name of the parameter to be found
     */
    protected ParamDefn find(String name)
    {
	synchronized(params)
	{
	    int sz = params.size();
	    for(int i=0; i<sz; i++)
	    {
		ParamDefn pd = (ParamDefn)params.get(i);
		// A null name throws NullPointerException here.
		if (name.equals(pd.getName()))
		{
		    return(pd);
		}
	    }
	    return(null);
	}
    }

    /**
     * Clears every current value. A veto on one parameter is ignored: that parameter keeps its old
     * value and the loop moves on to the rest.
     */
    public void setCurrentValuesNull()
    {
	synchronized(params)
	{
	    int sz = params.size();
	    for(int i=0; i<sz; i++)
	    {
		try {
		    ParamDefn pd = (ParamDefn)params.get(i);
		    pd.setValue(null);
		}
		catch (PropertyVetoException ex)
		{
		    // Ignored.
		}
	    }
	}
    }

    /**
     * Query as to whether the last attempt at a reconfigure
     * or a set operation was vetoed.
     *
     * @return true or false.
     */
    public boolean isVetoed()
    {
	return(isVetoed);
    }
    
    public void setIsVetoed(boolean wasVetoed)
    {
	isVetoed = wasVetoed;
    }

    private ArrayList params = new ArrayList();
    private boolean isVetoed;
}
