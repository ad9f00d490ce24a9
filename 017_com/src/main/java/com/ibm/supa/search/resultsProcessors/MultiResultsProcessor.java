/*
 * Runs each wrapped processor in array order over the same results array, query and fragment map.
 * Any change one processor makes to the array, such as reordering it, is what the next one sees.
 */
package com.ibm.supa.search.resultsProcessors;

import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;

import java.util.List;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;

/**
 * Runs each of the given processors in turn over the same results.
 */
public class MultiResultsProcessor implements ResultsProcessor {

    private final ResultsProcessor[] processors;
    
    public MultiResultsProcessor(final ResultsProcessor... processors) {
        this.processors = processors;
    }

    public void process(SpanResultImpl[] resultImpls, SupaQuery query, Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup) throws SiapiException {
        
        for (final ResultsProcessor processor : processors) {
            // An exception from any processor stops the loop, and the remaining processors are
            // skipped.
            processor.process(resultImpls,  query,  fragmentLookup);
        }
      
    } // process

}
