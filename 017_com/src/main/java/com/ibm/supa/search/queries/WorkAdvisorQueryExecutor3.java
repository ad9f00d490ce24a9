/*
 * Rewrites the document-level part of a query before the inherited root query is built. The
 * document query string is parsed into text for each field. Each non-blank field's text goes
 * through an inlining step and then simple text processing. The pieces are joined back into one
 * string, which replaces the document query. Executor does this rewriting, and the outer class
 * only installs it as the base executor.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;

/**
 * Used when you want a different tokenizer for the query text
 */
public class WorkAdvisorQueryExecutor3 extends AssetQueryExecutor {


    static class Executor extends AssetQueryExecutor.Executor {
       
        static final int TERM_VECTOR_SIZE = 20;
  
   
        private SupaQuery queryClone;
        private TextProcessor textProcessor;
        
        
        @SneakyThrows
        public Executor(
                SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers, 
                String categorizationFilter, List<String> annotations, boolean addFieldGroupToQuery, Map<String, Float> fieldsBoost
        ) throws SiapiException, TokenizerException {
            super(query, processor, wrappers, categorizationFilter, annotations, addFieldGroupToQuery, fieldsBoost);
         
            // inlining processor followed by simple text processing
            
            InliningTextProcessor tProc = new InliningTextProcessor();
            // Text is processed by the inlining step first, then by the simple processor set as
            // its next step.
            tProc.setNext(new SimpleTextProcessor());
            this.textProcessor = tProc;
            
            // The copy is taken after the superclass constructor has run; buildRootQuery parses
            // the document query from this copy and hands its rewritten string to the superclass
            // through updateDocumentQueryString.
            this.queryClone = (SupaQuery) query.clone();
        }

        
        
        protected ExtSpanQuery buildRootQuery(SearchWrapper wrapper) throws SiapiException, TokenizerException, ExtendedException, IOException {
           
            final DocLevelQueryUtilities docLevel = new DocLevelQueryUtilities(wrapper);
            docLevel.parseQuery(this.queryClone.getDocumentQueryString(), "_plain");
            final Map<String, String> fieldMap = docLevel.getFieldMap();       
            
            final StringBuilder sBuf = new StringBuilder();
            
            // Output order follows the field map's iteration order. For example, a map with title
            // set to " pump " and body set to "  " yields "/title: " + the processed "pump" + " /
            // ", and body is skipped as blank.
            for (Map.Entry<String, String>  fieldEntry : fieldMap.entrySet()) {   
                final String trimmed = fieldEntry.getValue().trim();
                
                if (trimmed.length() == 0) continue;
                
                sBuf.append('/').append(fieldEntry.getKey()).append(": ").append(this.textProcessor.process(trimmed)).append(" / ");   // rebuilt and reprocessed query
            }
            
            // If every field is blank, the document query string becomes empty before the root
            // query is built.
            super.updateDocumentQueryString(sBuf.toString());
          
            return super.buildRootQuery(wrapper);
        }
        
    }
 

    protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query, ResultsProcessor processor, final SearchWrapper[] wrappers) throws SiapiException {
        try {
            // TokenizerException is checked but not declared by this method, so it is rethrown as
            // an unchecked exception.
            return new WorkAdvisorQueryExecutor3.Executor(query, processor, wrappers, this.categorizationFilter, this.annotations, this.addFieldGroupToQuery, this.fieldsBoost);
        } catch (TokenizerException e) {
            throw new RuntimeException(e);
        }
    }


}
