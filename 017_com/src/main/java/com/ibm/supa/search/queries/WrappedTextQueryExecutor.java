/*
 * Splits a query string at DIVIDER into a span part and a document part. It then builds the span
 * and document query strings of a TextQuery by putting both parts into configurable template
 * strings. With the default templates, the span query is the text before the divider and the
 * document query is the text after it.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.SupaQuery;

import java.util.regex.Matcher;

public class WrappedTextQueryExecutor extends TextQueryExecutor {

    private final static String SPAN_PATTERN = "\\$spanQuery";
    private final static String DOC_PATTERN = "\\$docQuery";
    
    private String spanQueryModel = "$spanQuery";
    private String docQueryModel = "$docQuery";
    private Integer maxLocalSlop = 20;
    
    
    public void setSpanQueryModel(String spanQueryModel) {
        this.spanQueryModel = spanQueryModel;
    }

    
    public void setDocQueryModel(String docQueryModel) {
        this.docQueryModel = docQueryModel;
    }

    
    public void setMaxLocalSlop(Integer maxLocalSlop) {
        this.maxLocalSlop = maxLocalSlop;
    }

    protected SupaQuery subParse(String[] collectionIds, String queryString) throws SiapiException, ExtendedException {
         
        String inputSpanQuery = null;
        String inputDocQuery = null;
        
        TextQuery result = (TextQuery) subCreateQuery(collectionIds);
         
        final int index = queryString.indexOf(DIVIDER);
        
        // With no divider, the whole string is the span part and the document part is empty.
        if (index < 0) {
            inputSpanQuery = queryString; // defaulting
            inputDocQuery = "";
        } else {
           
           inputSpanQuery  = queryString.substring(0, index);
           inputDocQuery   = queryString.substring(index + DIVIDER.length());
        }
         
        
        // For example, with docQueryModel set to "$spanQuery $docQuery" and input "pump" + DIVIDER
        // + "leak", the document query becomes "pump leak", while the span query stays "pump"
        // under its default template.
        final String spanQuery = resolveQuery(this.spanQueryModel, inputSpanQuery, inputDocQuery);
        final String docQuery = resolveQuery(this.docQueryModel, inputSpanQuery, inputDocQuery);
        // The text keeps the full input, divider included.
        result.setText(queryString);
        result.setSpanQueryString(spanQuery);
        result.setDocumentQueryString(docQuery);
        result.setMaxLocalSlop(this.maxLocalSlop);
        
        
        
        return result;
    }
    
    private String resolveQuery(final String queryModel, final String inputSpanQuery, final String inputDocQuery) {
        // inputs are substituted literally, so '$' and '\' in them are quoted
        return queryModel.replaceAll(SPAN_PATTERN, Matcher.quoteReplacement(inputSpanQuery)).replaceAll(DOC_PATTERN, Matcher.quoteReplacement(inputDocQuery));
       
    }

    
    
}
