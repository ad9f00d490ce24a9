package com.ibm.es.nuvo.api;

/**
 * This interface adds setters to Case. Changes are saved through CaseManager.createCase or
 * updateCase. Id, description, alias and known language must be neither null nor empty, and
 * timezone must not be null. setId is used when the case was fetched by something other than its
 * id.
 */
public interface UpdateableCase extends Case {
    public static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    
    
    /**
     * Set the id of this case. Usually only used when the UpdateableCase
     * has been retrieved by a location other than its unique id.
     * @param id the new id of the case, cannot be null or empty
     */
    public void setId(String id);
    
    /** 
     * Set the description for this case.
     * @param description the new description of the case, cannot be null
     * or empty
     */
    public void setDescription(String description);
    
    /** 
     * Set the date and time, in UTC milliseconds, that this case was created.
     * @param dateCreated the date and time, in UTC milliseconds, that this case was created.
     */
    public void setDateCreated(long dateCreated);
    
    /**
     * Set the human-readable name (alias) of this case.
     * 
     * @param alias the alias of the new case, cannot be null
     * or empty
     */
    public void setAlias(String alias);

    /**
     * Set the default Known Language for this Case.
     * @param knownLanguage the default Known Language code to use with this
     * Case, cannot be null or empty
     * @see LocaleHelper
     */
   	public void setKnownLanguage(String knownLanguage);
   	
   	/**
     * Set the timezone string for this Case.
     * @param timezone the timezone identifier for this Case, cannot be
     * null
     * @see LocaleHelper
     */
    public void setTimezone(String timezone);
    
   	/**
     * Set whether this Case is enabled for search.
     * @param enabledForSearch true if this Case is enabled for search, otherwise false.
     */
    public void setEnabledForSearch(boolean enabledForSearch);
    
    /**
     * Set whether this Case is enabled for data update.
     * @param enabledForDataUpdate true if this Case is enabled for data update, otherwise false.
     */
    public void setEnabledForDataUpdate(boolean enabledForDataUpdate);
}
