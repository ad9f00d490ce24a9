/*
 * A conjunction markup query in which every added clause is required. Both constructors use MUST
 * as the default occurrence and a minimum should-match of 0. Both add forms turn SHOULD into MUST
 * and leave MUST_NOT as it is before handing the clause to MarkupBooleanQuery.add.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Query;

public class MarkupAndQuery extends MarkupBooleanQuery {

	private static final long serialVersionUID = 1509047551083313174L;
	
	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	public MarkupAndQuery() {
		super(BooleanClause.Occur.MUST);
		super.setMinimumNumberShouldMatch(0);
	}
	
	public MarkupAndQuery(boolean disableCoord) {
		super(disableCoord, BooleanClause.Occur.MUST);
		super.setMinimumNumberShouldMatch(0);
	}
	
	@Override
	public void add(BooleanClause clause) {
		// Sends the clause through the two-argument add so the SHOULD-to-MUST rewrite applies.
		this.add(clause.getQuery(), clause.getOccur());
	}
	
	@Override
	public void add(Query query, BooleanClause.Occur occur) {
		// Example: adding q as SHOULD stores it as MUST, so the base add marks a must clause and
		// the minimum should-match stays 0.
		super.add(query, 
			(occur == BooleanClause.Occur.SHOULD) ? 
					BooleanClause.Occur.MUST : occur);
	}
	
	/**
	 * Prints a header line, then each clause indented by space + 4. Nested markup queries print
	 * with their own indentation, and other queries use Lucene's toString.
	 */
	public String toString(int space) {
		String s = "";
		
		s += "ANDQuery :" + "minShouldMatch : " +
		super.getMinimumNumberShouldMatch() + "\n";
		
		BooleanClause[] clauses = this.getClauses();
		
		for (int i=0; i<clauses.length;i++) {
			s += indentToStr(space + 4) + 
				BooleanQueryToString.OccurToString(clauses[i].getOccur()) + 
				" - ";
			
			if ( clauses[i].getQuery() instanceof MarkupQuery)
				s += ((MarkupQuery) clauses[i].getQuery()).toString(space + 4);
			else s += clauses[i].getQuery().toString();
			
			s += "\n";
		}
		return s;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Both objects must be AND queries; the clause-by-clause check is left to the base class.
		if(!(obj instanceof MarkupAndQuery)) return false;
		return super.equals(obj);
	}

}
