/*
 * Builds a parametric query on the "docdate" field from a date-range node, and returns null when
 * the node has no dates.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.DateRangeQueryNode;
import com.ibm.es.nuvo.search.query.tree.DateRangeQueryNode.DateTuple;
import com.ibm.es.nuvo.search.query.tree.parser.ParseException;

import java.util.List;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class DateRangeQueryBuilder {
	    
	    private final static long serialVersionUID = 1L;	

	public static Query convert(LinguisticQueryParser parser, DateRangeQueryNode node)
			throws ParseException {

		// a single date gives one parametric query, several dates are combined as a conjunction
		List<DateTuple> dates = node.getDates();
		if (node.getDates() != null && dates.size() > 0) {
					
			if (dates.size() == 1) {
				return parser.getParametricQuery("docdate", (dates.get(0)).getOperator(),
						(dates.get(0)).getValue().toString());
			}

			// With two or more dates each tuple becomes a MUST clause. For example, two tuples
			// give a query with two required parametric clauses, and a document must match both.
			BooleanQuery bQuery = new BooleanQuery();
			for (DateTuple next : dates) {
				Query toAdd = parser.getParametricQuery("docdate", next.getOperator(),
						next.getValue().toString());

				bQuery.add(toAdd, BooleanClause.Occur.MUST);
			}
			return bQuery;
		}
		return null;
	}

}
