/*
 * Declares the settings of one search query: text, ACL constraints, result range, language, sort
 * keys and order, linguistic and synonym modes, returned fields and attributes, and feature
 * switches. It extends Cloneable and declares clone publicly, so a caller can copy a query before
 * changing its settings. Setters that may reject a value throw SiapiException, and the others
 * declare no checked exception.
 */
package com.ibm.siapi.search;

import java.util.Locale;
import java.util.Properties;
import com.ibm.siapi.SiapiException;

public interface Query extends Cloneable
{
    Object clone();
    String getText();
    void setText(String text) throws SiapiException;
    String getACLConstraints();
    void setACLConstraints(String constraints);
    int getFirstRequestedResult();
    int getNumRequestedResults();
    /**
     * The range is given as a start rank and a count, which getFirstRequestedResult and
     * getNumRequestedResults read back separately.
     */
    void setRequestedResultRange(int startResultRank, int numberOfResults) throws SiapiException;
    int getLinguisticMode();
    Properties getProperties();
    void setProperty(String key, String value);
    String getQueryID();
    void setQueryID(String queryID);
    String getQueryLanguage();
    void setQueryLanguage(String queryLanguage) throws SiapiException;
    int getResultCategoriesDetailLevel();
    void setResultCategoriesDetailLevel(int level);
    String[] getReturnedFields();
    void setReturnedAttribute(int attributeType, boolean returned);
    SearchState getSearchState();
    String getSortKey();
    void setSortKey(String sortKey) throws SiapiException;
    void setSortKey(String sortKey, Locale locale) throws SiapiException;
    SortKey[] getSortKeys();
    void setSortKeys(SortKey[] sortKeys) throws SiapiException;
    Locale getSortLocale();
    int getSortOrder();
    void setSortOrder(int sortOrder) throws SiapiException;
    int getSortPoolSize();
    void setSortPoolSize(int sortPoolSize) throws SiapiException;
    void setLinguisticMode(int linguisticMode) throws SiapiException;
    void setPredefinedResultsEnabled(boolean enabled);
    void setSiteCollapsingEnabled(boolean enabled);
    void setSpellCorrectionEnabled(boolean enabled);
    int getSynonymExpansionMode();
    void setSynonymExpansionMode(int synonymExpansionMode) throws SiapiException;
}
