package com.ibm.es.nuvo.configuration;

import java.util.Arrays;

/**
 * Defines the name of a new counting list
 *
 */
public class CountingListDefinition implements Cloneable {

	/**
	 * Slave Field name for all categories
	 */
	public static final String FIELD_NAME = "$categories";

	/**
	 * CountingListDefinition initialized with 
	 * default values
	 */
	public CountingListDefinition() { }
	
	/**
	 * CountingListDefinition initialized with provided
	 * counting list name
	 */
	public CountingListDefinition(String countingListName) { 
		clName = countingListName;
	}
	
	/**
	 * setCountingListName
	 */
	public void setCountingListName(String name) {
		clName = name;	
	}
	
	/**
	 * getCountingListName
	 */
	public String getCountingListName() {
		return clName;
	}

	/**
	 * setLuceneFieldName sets luceneFieldName.
	 */
	public void setLuceneFieldName(String newLuceneFieldName) {
		this.luceneFieldName = newLuceneFieldName;
	}

	/**
	 * getLuceneFieldName returns the name of Lucene field 
	 * that will hold value counts
	 */
	public String getLuceneFieldName() {
		return luceneFieldName;
	}
	
	/**
	 * Stores the caller's array itself, so later changes to it are visible here and in equals and
	 * hashCode.
	 */
	public void setSlaveFieldNames(String[] slaveFiledNames) {
		this.slaveFieldNames = slaveFiledNames;
	}
	
	public String[] getSlaveFieldNames() {
		return slaveFieldNames;
	}
	
	public void setCounterType(CounterType type) {
		counterType = type;
	}
	
	public CounterType getCounterType() {
		return counterType;
	}

    /**
     * Get Taxonomy name.
     * 
     */
    public String getTaxonomyName() {
        return taxonomyName;
    }

    /**
     * Set Taxonomy name.
     * 
     */
    public void setTaxonomyName(String newTaxonomyName) {
        this.taxonomyName = newTaxonomyName;
    }

	/**
	 * Clone CountingListDefinition 
	 */
	public CountingListDefinition clone() 
		throws CloneNotSupportedException
	{
		// Shallow copy: the clone shares the slaveFieldNames array with this object. No
		// CloneNotSupportedException is ever thrown.
		CountingListDefinition ret = new CountingListDefinition(clName);
		ret.luceneFieldName = this.luceneFieldName;
		ret.slaveFieldNames = this.slaveFieldNames;
        ret.counterType = this.counterType;
        ret.taxonomyName = this.taxonomyName;
		return ret;
	}

	public boolean equals(Object other) {
		
		if (other == null)   {return (false);}
		if (other == this)   {return (true);}
		if (!(other instanceof CountingListDefinition))
						{return (false);}
		CountingListDefinition otherDefinition = (CountingListDefinition) other;
		
		// Unequal when exactly one side is null; both null counts as equal.
		if ((clName == null) ^ (otherDefinition.clName == null)) {return false;}
		if ((clName != null)) 
		{
			if (! clName.equals(otherDefinition.clName))    {return false;}
		}
		
		if (! (counterType == otherDefinition.counterType)) {return false;}

		if ((luceneFieldName == null) ^ (otherDefinition.luceneFieldName == null)) {return false;}
		if ((luceneFieldName != null)) 
		{
			if (! luceneFieldName.equals(otherDefinition.luceneFieldName)) {return false;}
		}
		
		if ((slaveFieldNames == null) ^ (otherDefinition.slaveFieldNames == null)) {return false;}
		if ((slaveFieldNames != null)) 
		{
			// Compared by contents, which keeps equals consistent with Arrays.hashCode below.
			if (! Arrays.equals(slaveFieldNames, otherDefinition.slaveFieldNames)) {return false;}
		}
		
        if ((taxonomyName == null) ^ (otherDefinition.taxonomyName == null)) {return false;}
        if ((taxonomyName != null)) 
        {
            if (! taxonomyName.equals(otherDefinition.taxonomyName)) {return false;}
        }

		return (true);
	}

	public int hashCode() {
		int hc = 0;
	
		if (clName != null) {hc+=clName.hashCode();}
		// Requires a non-null counterType; after setCounterType(null) this throws
		// NullPointerException.
		hc+=counterType.hashCode();
		if (luceneFieldName != null) {hc+=luceneFieldName.hashCode();}
		if (slaveFieldNames != null) {hc+=Arrays.hashCode(slaveFieldNames);}
		if (taxonomyName != null) {hc+=taxonomyName.hashCode();}
		return (hc);
	}
	
	/**
	 * Counter types is used to describe if this counter counts only those documents that have value in hierarchical structure,
     * or counter needs to count all documents of subtree, or it only needs to count over single document 
	 */
	public enum CounterType { 
		FLAT_HIERARCHY,         // normal (current) SVC hierarchy, no ancestors in counters
		SINGLEDOC_HIERARCHY,    // single document hierarchy with ancestors in counters
		HIERARCHICAL            // full hierarchy
	};
	
	//
	// Protected section.
	//
	protected String 					clName;
	/**
	 * Every definition counts into "$categories" until another field name is set.
	 */
	protected String 					luceneFieldName = FIELD_NAME;
	protected String[] 					slaveFieldNames;
    protected String                    taxonomyName;
	protected CounterType               counterType = DEFAULT_COUNTER_TYPE;
	
	/** 
	 * Default value for counterType (SHOULD be FLAT)  
	 */
	protected final static CounterType DEFAULT_COUNTER_TYPE = CounterType.FLAT_HIERARCHY;
}
