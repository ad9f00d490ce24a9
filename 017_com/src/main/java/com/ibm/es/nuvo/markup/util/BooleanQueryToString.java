/*
 * Renders a BooleanQuery as multi-line text with one clause per line, each prefixed by its occur,
 * recursing into nested plain BooleanQuery clauses with two more spaces of indent.
 */
package com.ibm.es.nuvo.markup.util;

import com.ibm.es.nuvo.markup.query.MarkupBooleanQuery;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class BooleanQueryToString {
	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public static String toString(BooleanQuery bq) {
		return toString(0, bq);
	}
	
	/**
	 * Example: clauses MUST x and NOT y at indent 0 give the line BooleanQuery, then
	 * two-space-indented lines for MUST x and NOT y, where x and y are each query's own toString.
	 */
	public static String toString(int indent, BooleanQuery bq) {
		String retValue = "BooleanQuery" + "\n";
		BooleanClause[] c = bq.getClauses();
		for ( int i=0; i< c.length; i++ ) {
			BooleanClause.Occur occur = c[i].getOccur();
			Query q = c[i].getQuery();
			retValue += indentToString(indent+2) + OccurToString(occur) + " ";
			// MarkupBooleanQuery clauses are printed through their own toString, not expanded.
			if ( q instanceof BooleanQuery && !(q instanceof MarkupBooleanQuery) )
				retValue += toString(indent+2, (BooleanQuery) q);
			else
				retValue += q.toString();
			// Nested output already ends in a newline, so a blank line follows each nested query.
			retValue += "\n";
		}
		return retValue;
	}
	
	public static String indentToString(int indent) {
		String s = "";
		for (int i=0; i<indent; i++)
			s += " ";
		return s;
	}
	public static String OccurToString (BooleanClause.Occur occur) {
		if ( occur == BooleanClause.Occur.MUST)
			return "MUST";
		if (occur == BooleanClause.Occur.SHOULD)
			return "SHOULD";
		else
			return "NOT"; // any other occur
	}
}
