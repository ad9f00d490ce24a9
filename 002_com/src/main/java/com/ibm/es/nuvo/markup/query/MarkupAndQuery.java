/*
 * Builds an AND node of the markup query tree. Both add overloads end in the two-argument add,
 * which rewrites SHOULD to MUST before the parent class records the clause and updates
 * minimum-should-match.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Query;

/**
 * Markup boolean query whose clauses are all required: SHOULD clauses
 * are added as MUST clauses.
 */
public class MarkupAndQuery extends MarkupBooleanQuery {
    
	private static final long serialVersionUID = 1509047551083313174L;
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    

    public MarkupAndQuery() {
        super(BooleanClause.Occur.MUST);
        // No SHOULD clause survives add, so no optional match is required.
        super.setMinimumNumberShouldMatch(0);
    }

    public MarkupAndQuery(boolean disableCoord) {
        super(disableCoord, BooleanClause.Occur.MUST);
        super.setMinimumNumberShouldMatch(0);
    }
    
    @Override
    public void add(BooleanClause clause) {
        // Routes through the rewriting overload so that clauses added as BooleanClause objects are
        // treated the same way.
        add(clause.getQuery(), clause.getOccur());
    }

    /**
     * switch the SHOULD clause to MUST
     */
    public void add(Query query, BooleanClause.Occur occurrence) {
        BooleanClause.Occur occur = occurrence;
        if(occurrence == BooleanClause.Occur.SHOULD)
            occur = BooleanClause.Occur.MUST;
        // The parent's add sees MUST, sets its must flag and resets minimum-should-match to 0.
        super.add(query, occur);
    }
    
    
    public String toString(int indent){
        // The header has no line break before the minShouldMatch text. Each clause then takes its
        // own line, indented by indent + 4 with its occurrence label, and markup children are
        // printed recursively at that deeper indent.
        String result = "ANDQuery :";
        result += "minShouldMatch : " + this.getMinimumNumberShouldMatch() + "\n";
        for (int i = 0 ; i < this.getClauses().length ; i ++){
            result += this.indentToStr(indent + 4) +  BooleanQueryToString.OccurToString(this.getClauses()[i].getOccur())+ " - ";
            if (this.getClauses()[i].getQuery() instanceof MarkupQuery){
                result += ((MarkupQuery)this.getClauses()[i].getQuery()).toString(indent + 4);
            }
            else{
                result += this.getClauses()[i].getQuery().toString();
            }
            result += "\n";
        }
        return result;
    }
    
    
    public boolean equals(Object other){
        // Requires the other object to be an AND node, so a node of another markup type with
        // identical clauses compares unequal.
        if (other instanceof MarkupAndQuery){
            return super.equals(other);
        }
        return false;
    }
}
