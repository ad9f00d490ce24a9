/*
 * Extends Lucene's BooleanQuery into a tree of markup query nodes. add links each markup child to
 * its parent, passes a NOT-in-path flag down, drops attribute children under annotation nodes, and
 * sets minimum-should-match depending on whether a MUST clause exists. getBooleanQuery rebuilds
 * the tree as plain Lucene queries, while hasTargetElements and hasContainsSubNodes search it
 * recursively. Flags are passed down only at add time: a child added to a node before that node is
 * itself added as MUST_NOT does not receive the NOT flag.
 */
package com.ibm.es.nuvo.markup.query;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

/**
 * this class abstracts the main functions of OR,NOT and AND.
 */

public abstract class MarkupBooleanQuery extends BooleanQuery implements MarkupQuery {
	
	private static final long serialVersionUID = -422044292454057772L;
    private MarkupBooleanQuery father;
    /**
     * The occurrence the concrete subclass passes in, for example MUST for the AND node.
     */
    BooleanClause.Occur defaultOccur;
    private boolean containsNOTInItsPath;
    private boolean isContainsQuery;
    private boolean isAttributeQuery;
    private boolean isAnnotationQuery;
    private boolean hasMustClause;
    
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
    MarkupBooleanQuery(BooleanClause.Occur defaultOccur) {
        super();
        this.defaultOccur = defaultOccur;
        containsNOTInItsPath = false;
        isAttributeQuery = false;
        isContainsQuery  = false;
        isAnnotationQuery = false;
        hasMustClause = false;
    }
    
    /**
     * Only the NOT flag is reset here; the other booleans keep Java's default of false, which
     * matches the other constructor.
     */
    MarkupBooleanQuery(boolean disableCoord, BooleanClause.Occur defaultOccur) {
        super(disableCoord);
        this.defaultOccur = defaultOccur;
        containsNOTInItsPath = false;
    }
    
    /**
     * force is not used, so this behaves exactly like the two-argument add; the same holds for the
     * BooleanClause overload below.
     */
    public void add(Query query, BooleanClause.Occur occurrence, boolean force) {
        add(query, occurrence);
    }
    
    public void add(BooleanClause clause, boolean force) {
        add(clause);
    }
    
    public void add(Query query, BooleanClause.Occur occurrence) {
        if (query instanceof MarkupBooleanQuery){
            // An attribute node under an annotation node is not added at all; only a message goes
            // to standard error.
            if (((MarkupBooleanQuery)query).isAttributeQuery() && this.isAnnotationQuery()){
                System.err.println("We do not allow some attributes in Annotation tags. We will ignore it.");
                return;
            }
             ((MarkupBooleanQuery)query).setFather(this);  
             // A child gets the NOT flag when it is added as MUST_NOT itself or when this node
             // already carries the flag.
             if (occurrence == BooleanClause.Occur.MUST_NOT || this.containsNOTInItsPath()){
                 ((MarkupBooleanQuery)query).setContainsNOTInItsPath();
             }
        }      
        // hasMustClause is never cleared. Example: adding SHOULD sets the minimum to 1, adding
        // MUST resets it to 0, and a later SHOULD leaves it at 0 because the override refuses 1
        // once a MUST exists.
        if (occurrence == BooleanClause.Occur.MUST){
            this.hasMustClause = true;
            this.setMinimumNumberShouldMatch(0);
        }
        else if (occurrence == BooleanClause.Occur.SHOULD){
            this.setMinimumNumberShouldMatch(1);
        }
        
        super.add(new BooleanClause(query, occurrence));
    }
    
    public void add(BooleanClause clause) {
        // The clause is unpacked and passed to the two-argument add, so subclass overrides of that
        // method, such as the AND rewrite, also apply here.
        Query query = clause.getQuery();
        BooleanClause.Occur occurrence = clause.getOccur();
        add(query, occurrence);
    }
    @Override
    public void setMinimumNumberShouldMatch(int nbrShouldMatch){
        // Values other than 0 and 1 are ignored, and 1 is ignored once a MUST clause has been
        // added.
        if (nbrShouldMatch == 0){
            super.setMinimumNumberShouldMatch(0);
        }
        else if (nbrShouldMatch == 1 && !hasMustClause){
            //make sure that there are no clauses of type MUST
            super.setMinimumNumberShouldMatch(1);
        }
    }
    
    /*
     * Converts this query tree into a plain Lucene BooleanQuery, replacing
     * markup sub-queries by their boolean form and skipping null results.
     */
    public BooleanQuery getBooleanQuery(boolean useContext, BooleanClause.Occur occurrence ){
        // Each clause keeps its own occurrence; the occurrence parameter is only passed on to
        // nested conversions. The result is a new BooleanQuery, so this node's
        // minimum-should-match and coord settings are not carried over.
        BooleanQuery result = new BooleanQuery();
        BooleanClause[] clauses = this.getClauses();
        for (int i = 0; i < clauses.length ; i ++){
            Query clauseQuery = clauses[i].getQuery();
            if (clauseQuery instanceof MarkupQuery){
                if (clauseQuery instanceof MarkupBooleanQuery){
                    // Contains nodes are tested first so that MarkupContainsQuery's own
                    // getBooleanQuery is called for them. Markup queries that are neither boolean
                    // nor leaf are kept unchanged.
                    if (clauseQuery instanceof MarkupContainsQuery){
                        clauseQuery = ((MarkupContainsQuery)clauseQuery).getBooleanQuery(useContext,occurrence);
                    }
                    else{
                        clauseQuery = ((MarkupBooleanQuery)clauseQuery).getBooleanQuery(useContext,occurrence);
                    }
                    
                }
                else if (clauseQuery instanceof MarkupLeafQuery){
                    clauseQuery = ((MarkupLeafQuery)clauseQuery).getBooleanQuery();
                }
            }
            // A nested conversion that returns null simply drops that clause from the result.
            if (clauseQuery != null){
                result.add(clauseQuery,clauses[i].getOccur());
            }
        }
        return result;
    }
    
    public MarkupBooleanQuery getFather(){
        return this.father;
    }
    
    void setFather(MarkupBooleanQuery query){
        this.father = query;
    }
    
    boolean containsNOTInItsPath(){
        return containsNOTInItsPath;
    }
    
    void setContainsNOTInItsPath(){
        this.containsNOTInItsPath = true;
    }
    
    /**
     * Looks only at nested boolean and contains nodes, never at leaves, so a tree whose nodes all
     * use this method returns false; true can only come from an override further down.
     */
    public boolean hasTargetElements() {
        BooleanClause[] clauses = this.getClauses();
        for (int i = 0 ; i < clauses.length ; i ++){
            Query clauseQuery = clauses[i].getQuery();
            if (clauseQuery instanceof MarkupBooleanQuery){
                if (clauseQuery instanceof MarkupContainsQuery){
                     if (((MarkupContainsQuery)clauseQuery).hasTargetElements()){
                         return true;
                     }
                }
                else{
                    if (((MarkupBooleanQuery)clauseQuery).hasTargetElements()){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * True when this node, or any nested boolean descendant, is a contains node.
     */
    public boolean hasContainsSubNodes(){
        if (this instanceof MarkupContainsQuery){
            return true;
        }
        BooleanClause[] clauses = this.getClauses();
        for (int i = 0 ; i < clauses.length ; i ++){
            Query clauseQuery = clauses[i].getQuery();
            if (clauseQuery instanceof MarkupBooleanQuery){
                if (((MarkupBooleanQuery)clauseQuery).hasContainsSubNodes()){
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isContainsQuery(){
        return this.isContainsQuery;
    }
    
    public boolean isAnnotationQuery(){
        return this.isAnnotationQuery;
    }
    
    public boolean isAttributeQuery(){
        return this.isAttributeQuery;
    }
    
    void setContainsQuery(){
        this.isContainsQuery = true;
    }
    
    void setAttributeQuery(){
        this.isAttributeQuery = true;
    }
    
    void setAnnotationQuery(){
        this.isAnnotationQuery = true;
    }
    
    public String toString(){
        return this.toString(0);
    }
    
    public abstract String toString(int indent);
    
    /**
     * Returns the given number of spaces; zero or a negative value gives an empty string.
     */
    String indentToStr(int indent){
        String res = "";
        for (int i = 0 ; i < indent ; i ++){
            res += " ";
        }
        return res;
    }
    
    /**
     * Compares clause arrays position by position, so the same clauses added in a different order
     * compare unequal; the flags and minimum-should-match are not compared.
     */
    public boolean equals(Object other){
        if (other instanceof MarkupBooleanQuery){
            MarkupBooleanQuery boolOther = (MarkupBooleanQuery)other;
            BooleanClause[] thisClause = this.getClauses();
            BooleanClause[] otherClause = boolOther.getClauses();
            if (thisClause == null && otherClause == null){
                return true;
            }
            else if (thisClause == null || otherClause == null){
                return false;
            }
            if (otherClause.length != thisClause.length){
                return false;
            }
            for (int i = 0 ; i < thisClause.length ; i ++){
                if (!thisClause[i].equals(otherClause[i])){
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
