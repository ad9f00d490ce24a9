package com.ibm.es.nuvo.api;

import java.util.List;

/**
 * An information object representing a case.
 * 
 */
public interface Case {
	/**
	 * This is a read-only view of a case; UpdateableCase adds the setters. getFacets may return
	 * null rather than an empty list, so callers must check for null. getDateCreated is in UTC
	 * milliseconds.
	 */
	static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";


    /**
     * Return the id for this Case.
     * @return the id of this Case.
     */
    public String getId();
    
    /** 
     * Return the description for this Case.
     * @return the descriptiont for this Case.
     */
    public String getDescription();
    
    /**
     * Get the most recent Facet Descriptions for document and related taxonomies.
     * The History is available for developing Admin UI or other administrative operations.
     * @return the most recent FacetDescription history, or null if none is available.
     */
    public List<FacetDescription> getFacets();
    
    /** 
     * Return the date and time, in UTC milliseconds, that this Case was created.
     * @return the date and time, in UTC milliseconds, that this Case was created.
     */
    public long getDateCreated();
    
    /**
     * Get case alias.
     * @return the alias for this Case.
     */
    public String getAlias();
    
   	/**
     * Return the default Known Language for this Case.
   	 * @return the default Known Language for this Case.
   	 */
   	public String getKnownLanguage();

    /**
     * Return the timezone for this Case.
     * @return the timezone for this Case.
     */
    public String getTimezone();
   		
    /**
     * Is this Case enabled for search?
     * @return true if this Case is enabled for search, otherwise false. 
     */
    public boolean isEnabledForSearch();
    
    /**
     * Is this Case enabled for data update?
     * @return true if this Case is enabled for data update, otherwise false. 
     */
    public boolean isEnabledForDataUpdate();
}
