/*
 * Boolean query whose clauses join as SHOULD with a minimum-should-match of zero. Every add path
 * funnels into the three-argument add, which turns MUST into SHOULD unless correctNot is true. It
 * also wraps a MUST_NOT child in an inner OR query holding only that negation and adds the wrapper
 * as SHOULD, so clauses added here never sit directly as MUST_NOT in this query. toString renders
 * an indented tree of the clauses.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.Query;

// Rewrites all superfluous "MUST" or clauses to SHOULD

public class MarkupOrQuery extends MarkupBooleanQuery
{
    private static final long serialVersionUID = -3586204430946504686L;
    private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    public MarkupOrQuery() 
    {
        super(Occur.SHOULD);
        super.setMinimumNumberShouldMatch(0);
    }

    public MarkupOrQuery(boolean disableCoord)
    {
    	super(disableCoord, Occur.SHOULD);
        super.setMinimumNumberShouldMatch(0);
    }

    public void add(BooleanClause clause) 
    {
        add(clause.getQuery(), clause.getOccur());
    }
    
    public void add(BooleanClause clause, boolean correctNot)
    {
        add(clause.getQuery(), clause.getOccur(), correctNot);
    }

    public void add(Query query, Occur occur, boolean correctNot)
    {
        Occur correctedOccur = occur;
        // With correctNot false, as in the two-argument add, add(q, MUST) becomes SHOULD; with
        // correctNot true, MUST stays MUST.
        if ( (occur == Occur.MUST) && (!correctNot) ) {
        	correctedOccur = Occur.SHOULD;
        }
        
        Query childQuery = query;
        if (correctedOccur == Occur.MUST_NOT)
        {
        	// The negation goes into the inner query through addNotQuery, which calls the parent
        	// add directly, so this rewrite is not applied to it again.
        	childQuery = new MarkupOrQuery();
        	((MarkupOrQuery)childQuery).addNotQuery(query);
        	
        	correctedOccur = Occur.SHOULD;
        }
        
        super.add(childQuery, correctedOccur);
    }
    
    /**
     * Bypasses the overridden add so MUST_NOT is stored as given.
     */
    private void addNotQuery(Query query)
    {
    	super.add(query, Occur.MUST_NOT);
    }
	
	public void add(Query query, Occur occur) 
    {
		add(query, occur, false);
        
    }
    
     public String toString(int indent) 
    {
        // Prints the header, then one line per clause, indented four spaces deeper than the
        // caller's indent.
        String ret = "ORQuery :" + "minShouldMatch : " + getMinimumNumberShouldMatch()+ "\n";
        BooleanClause[] clauses = getClauses();
        for (int i = 0; i < clauses.length; i++) 
        {
        	ret += indentToStr(indent + 4) + BooleanQueryToString.OccurToString(clauses[i].getOccur()) + " - " ;
        	// Markup children print their own nested form with the deeper indent; other queries
        	// use their plain toString.
        	if (clauses[i].getQuery() instanceof MarkupQuery)
            { 
        		ret += ((MarkupQuery) clauses[i].getQuery()).toString(indent + 4);
            }
            else
            {
            	ret += (clauses[i].getQuery()).toString();   
            }
            ret += "\n";
        }        
       
        return ret;
    }
    
    public boolean equals(Object o)
    {
    	if (o instanceof MarkupOrQuery)
    	{
    		return super.equals(o);
    	}
    	return false;
    }
}
