package com.ibm.es.nuvo.markup.query;

/**
 * <p> An interface for markup specific queries, giving an indented string 
 * representation of the query. </p>
 *  
 */
public interface MarkupQuery
{
    /** 
     * String representation of the query at a given indentation.
     * 
     * @param indent number of spaces indentation
     * @return string containing the query
     */
    public String toString( int indent );
        
}
