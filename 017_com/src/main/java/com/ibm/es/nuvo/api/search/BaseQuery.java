/*
 * Query state common to searches: the query tree and language, the requested result window (start
 * rank and count), string properties, sort and group-by keys, synonym and spelling options, and
 * which result attributes come back. Cloneable, so a query can be copied and then changed.
 */
package com.ibm.es.nuvo.api.search;

import java.util.Properties;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.common.ExtendedException;

public interface BaseQuery extends Cloneable
{
    QueryNode getQueryTree();
    String getQueryLanguage();
    int getFirstRequestedResult();
    int getNumRequestedResults();
    void setRequestedResultRange(int startResultRank, int numberOfResults);
    String getProperty(String key);
    void setProperty(String key, String value);
    Properties getProperties();
    String getSortKey();
    int getSortOrder();
    String getGroupByKey();
    int getSynonymExpansionMode();
    boolean isPredefinedResultsEnabled();
    boolean isSpellCorrectionEnabled();
    void setReturnedAttribute(int attributeType, boolean returned);
    boolean isAttributeReturned(int attributeType);
    Object clone();
}
