package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Query;

/**
 * <p>This extension of a BooleanQuery allows to deal with occurrence other
 * than MUST and MUST_NOT, dealing with OR [...]. The clauses can
 * contain the operators such as ... AND [...] (which is the default behavior
 * for the Lucene BooleanQuery), and the operator NOT [...]. A NOT clause is
 * wrapped in an inner OR query added as SHOULD.</p>
 * 
 * 
 */
public class MarkupOrQuery extends MarkupBooleanQuery
{

    /**
     * Default occur is SHOULD, so clauses without an explicit occur are ORed.
     */
    private static final long serialVersionUID = -3586204430946504686L;

    private static final String COPYRIGHT = 
        "Example Vendor Confidential "+
        "OCO Source Materials "+
        "Program Number: 5724-V36 "+
        "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " + 
        "deposited with the U.S. Copyright Office.";

    /**
     * Create a Query that will make an OR between its childs. The signification
     * of NOT is, from an outside perspective, that nothing with this NOT is
     * retrieved.
     */
    public MarkupOrQuery()
    {
        super(BooleanClause.Occur.SHOULD);
        // minimal 1 is the usual behaviour for OR lucene query
        super.setMinimumNumberShouldMatch(0);
    }

    /**
     * Create a Query that will make an OR between its childs. The signification
     * of NOT is, from an outside perspective, that nothing with this NOT is
     * retrieved.
     */
    public MarkupOrQuery(boolean disableCoord)
    {
	// Same as the no-argument constructor, with disableCoord passed on.
	super(disableCoord, BooleanClause.Occur.SHOULD);
        // minimal 1 is the usual behaviour for OR lucene query
        super.setMinimumNumberShouldMatch(0);
    }

    /**
     * Add a BooleanClause in this OR query (use a MUST will become SHOULD).
     * Thus, it is mandatory to use the force parameter in order to disable this
     * function's allowing MUST clause to be added with parameter set to true.
     * Also, the MUST_NOT parameter will be handled as implied by the OR
     * semantic.
     * 
     * @param clause BooleanClause with the associated Query...
     */
    public void add(BooleanClause clause)
    {
        // Goes through the non-forced path, so a MUST clause is stored as SHOULD.
        add(clause.getQuery(), clause.getOccur());
    }

    /**
     * Add a BooleanClause in this OR query (use a MUST will become SHOULD).
     * Thus, it is mandatory to use the force parameter in order to disable this
     * function's allowing MUST clause to be added with parameter set to true.
     * Also, the MUST_NOT parameter will be handled as implied by the OR
     * semantic.
     * 
     * @param clause BooleanClause with the associated Query...
     * @param force the value of allowing MUST (true), or deny it, replacing by
     *        SHOULD (false)
     */
    public void add(BooleanClause clause, boolean force)
    {
        // With force true a MUST clause is kept as MUST.
        add(clause.getQuery(), clause.getOccur(), force);
    }

    /**
     * Add a Query to this OR, with explicit Occurrence. NOT occurrence will be
     * implied as an inside NOT query with an outside SHOULD (by using the
     * addNotQuery method). In the case of forcing a MUST clause, it will be kept.
     * 
     * @param query_ Query to add
     * @param occur_ Occurence that could be set as MUST if forced
     * @param force force the MUST operation (if false, will become SHOULD)
     */
    public void add(Query query_, BooleanClause.Occur occur_, boolean force)
    {
        // Without force MUST becomes SHOULD; MUST_NOT is always wrapped, force or not.
        BooleanClause.Occur occur = occur_;
        if (!force)
        {
            if (occur_ == BooleanClause.Occur.MUST)
            {
                occur = BooleanClause.Occur.SHOULD;
            }
        }
        Query query = query_;
        if (occur == BooleanClause.Occur.MUST_NOT)
        {
            // The excluded query goes into an inner OR query as MUST_NOT, and that inner query is
            // added here as SHOULD: add(q, MUST_NOT) gives SHOULD (MUST_NOT q).
            MarkupOrQuery orQuery = new MarkupOrQuery();
            orQuery.addNotQuery(query_);
            occur = BooleanClause.Occur.SHOULD;
            query = orQuery;
        }
        super.add(query, occur);
    }

    /**
     * Add a NOT clause in this Query, as BooleanClause.Occur.MUST_NOT.
     * 
     * @param query Query to exclude
     */
    private void addNotQuery(Query query)
    {
        // Calls the parent add directly; going through the add of this class would wrap the query
        // again in a new OR query, without end.
        super.add(query, BooleanClause.Occur.MUST_NOT);
    }

    /**
     * Add a BooleanClause in this OR query
     * 
     * @param query associated Query
     * @param occur_ occurrence concerning this Query
     */
    public void add(Query query, BooleanClause.Occur occur_)
    {
        // by default this operation should not be allowed for must clause
        this.add(query, occur_, false);
    }

    /**
     * Give a String representation of this ORQuery
     * 
     * @param indent number of spaces indentation
     * @return String with the description of the query
     */
    public String toString(int indent)
    {
        // Clauses may be plain Lucene queries here, so only MarkupQuery clauses get the indented
        // form.
        String str = "ORQuery :";
        str += "minShouldMatch : " + getMinimumNumberShouldMatch() + "\n";
        BooleanClause[] clauses = getClauses();
        for (int i = 0; i < clauses.length; i++)
        {
            str += indentToStr(indent + 4)
                    + BooleanQueryToString.OccurToString(clauses[i].getOccur())
                    + " - ";
            //clauses[i].getQuery() can be MarkupQuery or Query
            if ( clauses[i].getQuery() instanceof MarkupQuery )
            	str += ((MarkupQuery) clauses[i].getQuery()).toString(indent + 4) + "\n";
            else
            	str += clauses[i].getQuery().toString() + "\n";
        }
        return str;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.apache.lucene.search.BooleanQuery#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
        // Only another OR query can be equal; clause comparison is left to the parent.
        if (other instanceof MarkupOrQuery)
        {
            return super.equals(other);
        }
        return false;
    }

}
