package com.ibm.es.nuvo.markup.query;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.spans.SpanQuery;

/**
 * <p>This class gives access to specifics of the markup query objects, which
 * are otherwise only visible inside this package.</p>
 * 
 */

public class MarkupQueryGate
{
    /**
     * Static bridges that let other packages reach package-level members of the markup queries;
     * each forwards to the member of the same name.
     */
    public static BooleanClause.Occur getDefaultOccur( MarkupBooleanQuery query )
    {
        return query.defaultOccur;
    }
    
    /**
     * Return a boolean to indicate if an occurrence of 
     * BooleanClause.MUST_NOT occurs in an parent query
     * 
     * @return boolean 
     */
    public static boolean containsNOTInItsPath( MarkupBooleanQuery query )
    {
        return query.containsNOTInItsPath();
    }
    
    public static void setContainsNOTInItsPath( MarkupBooleanQuery query )
    {
        // On a contains query this also clears the target element flag of its context.
        query.setContainsNOTInItsPath();
    }

    public static void setAnnotationQuery( MarkupBooleanQuery query )
    {
        query.setAnnotationQuery();
    }

    public static void setAttributeQuery( MarkupBooleanQuery query )
    {
        query.setAttributeQuery();
    }

    public static void setContainsQuery( MarkupBooleanQuery query )
    {
        query.setContainsQuery();
    }

    /** 
     * Get the tag names used by a context query.
     * 
     * @return String[] names, empty for other context queries 
     */
    public static String[] getNames(MarkupContextQuery contextQuery)
    {
	// A single tag gives its name alone.
	if ( contextQuery instanceof MarkupTagQuery )
	{
	    return new String[]{contextQuery.getName()};
	}
	if ( contextQuery instanceof MarkupConcatQuery
	        || contextQuery instanceof MarkupIntersectQuery
	        || contextQuery instanceof MarkupOredTagQuery )
	{
	    // Insertion order is kept and a duplicate term is listed once.
	    Set<Term> terms = new LinkedHashSet<Term>();
	    contextQuery.getBooleanQuery().extractTerms(terms);	    
	    List<String> str = new ArrayList<String>();
	    for(Term term:terms)
	    {
	        str.add(term.text());
	    }
	    return str.toArray(new String[0]);
	}
	// Any other context type gives an empty array, never null.
	return new String[]{};
    }
    
    /**
     * Gives the span query object itself, which the query keeps using.
     */
    public static SpanQuery getSpanQuery(MarkupLeafQuery markupLeafQuery)
    {
        return markupLeafQuery.spanQuery;
    }
    
}
