/*
 * A BaseQuery set from query text, which can fail with QueryNodeException, carrying its query
 * language and facet parameters.
 */
package com.ibm.es.nuvo.api.search;

import com.ibm.es.nuvo.search.FacetParameterInfo;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.common.ExtendedException;

public interface Query extends BaseQuery
{
    void setText(String text) throws QueryNodeException;
    String getText();
    void setQueryLanguage(String queryLanguage);
    FacetParameterInfo getFacetParameters();
}
