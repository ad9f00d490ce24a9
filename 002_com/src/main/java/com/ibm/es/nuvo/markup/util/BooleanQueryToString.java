/*
 * Renders a BooleanQuery as multi-line text, one clause per line, each led by spaces and its occur
 * keyword. Nested BooleanQueries are expanded recursively with two more spaces per level.
 * MarkupBooleanQuery instances are not expanded and print through their own toString.
 */
package com.ibm.es.nuvo.markup.util;

import com.ibm.es.nuvo.markup.query.MarkupBooleanQuery;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class BooleanQueryToString {

	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** Method to make nicer formatted BooleanQuery toString
	 * @param query_
	 * @return
	 */
	public static String toString(BooleanQuery query_) {
		return toString(0, query_);
	}

	/**
	 * With indent 0, clauses MUST a and SHOULD nested(MUST b) give "BooleanQuery\n  MUST a\n
	 * SHOULD BooleanQuery\n    MUST b\n\n". The nested text already ends in a newline, so each
	 * nested query leaves an extra blank line.
	 */
	public static String toString(int indent, BooleanQuery query_) {
		String result = "BooleanQuery\n";
		BooleanClause[] clauses = query_.getClauses();
		for (int i = 0; i < clauses.length; i++) {
			BooleanClause.Occur occ = clauses[i].getOccur();
			Query query = clauses[i].getQuery();
			result+=indentToString(indent+2)+OccurToString(occ)+" ";
			if (query instanceof BooleanQuery && !(query instanceof MarkupBooleanQuery)) {
				BooleanQuery booleanQuery = (BooleanQuery) query;
				result+=toString(indent+2, booleanQuery);
			} else {
				result+=query.toString();
			}
			result+="\n";
		}
		return result;
	}
	
	/**
	 * A zero or negative indent yields an empty string.
	 */
	public static String indentToString(int indent) {
		String res="";
		for (int i=0;i<indent;i++) {
			res+=" ";
		}
		return res;
	}

	/**
	 * Any occur other than MUST or SHOULD, null included, prints as NOT.
	 */
	public static String OccurToString(BooleanClause.Occur occur) {
		if (occur == BooleanClause.Occur.MUST) {
			return "MUST";
		} else if (occur == BooleanClause.Occur.SHOULD) {
			return "SHOULD";
		} else {
			return "NOT";
		}
	}
}
