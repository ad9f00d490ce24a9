/*
 * Callback that receives the span results of a query along with the query fragments grouped by the
 * span query they belong to.
 */
package com.ibm.supa.search;

import com.ibm.siapi.SiapiException;

import java.util.List;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;

public interface ResultsProcessor
{
    public void process(SpanResultImpl[] results, SupaQuery query, 
                        Map<ExtSpanQuery, List<QueryFragment>> queryFragments) throws SiapiException;
}
