/*
 * Implements QueryExecutor by forwarding each call to a delegate, with one difference: the query
 * string passed to the two-argument createQuery first goes through the optional text processor.
 * The delegate must be set before any query method is called. The description is only stored and
 * returned.
 */
package com.ibm.supa.search.queries;

import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;

/**
 * Handy base for wrapping and decorating an underlying executor.  Defaults to delegating all work to the underlying executor while supporting the ability to create a new query using a text preprocessor.
 * 
 */
public class WrappedQueryExecutor implements QueryExecutor {

    private String description;
    private QueryExecutor delegate;
    private TextProcessor textProcessor;

    public void setDelegate(final QueryExecutor delegate) {
        this.delegate = delegate;
    }
    
    public void setTextProcessor(final TextProcessor textProcessor) {
        this.textProcessor = textProcessor;
    }
    
    public SupaQuery createQuery(final String... collectionIds) throws SiapiException {
        return this.delegate.createQuery(collectionIds);
    }

    public SupaQuery createQuery(final String[] collectionIds, String queryString) throws SiapiException {
        
        // Without a processor, the string reaches the delegate unchanged; the varargs createQuery
        // never applies the processor.
        if (this.textProcessor != null) queryString = this.textProcessor.process(queryString);
        
        return this.delegate.createQuery(collectionIds, queryString);
    } 


    public ResultSet execute(SupaQuery query, ResultsProcessor processor, SearchWrapper... indexWrapper) throws SiapiException {
        return this.delegate.execute(query, processor, indexWrapper);
    }

    public void setDescription(String description) {
       this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public Class<? extends SupaQuery> getQueryClass() {
        return this.delegate.getQueryClass();
    } 
}
