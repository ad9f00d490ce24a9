/*
 * Represents one comparison in the XPath query tree: an operator plus a right-hand side that is
 * either a literal value or a Lucene Query. The first two constructors name the node "Comparison"
 * at depth 0, while the third takes the name, depth and attribute flag from the caller. toString
 * prints the base path text, then the operator symbol, then the operand.
 */
package com.ibm.es.nuvo.search.query.xpath;

import org.apache.lucene.search.Query;

/**
 * Internal representation of XPath comparison operators.
 */
public class XPathComparison extends XPathQuery {
	private static final long serialVersionUID = 1L;

	/** Type of operator */
	public enum Op {
		Equal,
		NotEqual,
		LessThan,
		GreaterThan,
		LessThanOrEqual,
		GreaterThanOrEqual
	}
	
	protected Op operator;
	
	/** Simple value to compare to */
	protected XPathLiteral value;
	
	/** Query to compare to  */
	protected Query query;

	XPathComparison(Op operator, XPathLiteral value) {
		super("Comparison", 0);
		this.operator = operator;
		this.value = value;
	}

	XPathComparison(Op operator, Query query) {
		super("Comparison", 0);
		this.operator = operator;
		this.query = query;
	}
	
	XPathComparison(String name, int depth, boolean isAttribute, Op op, XPathLiteral typedValue) {
		super(name, depth, isAttribute);
		this.operator = op;
		this.value = typedValue;
	}

	/**
	 * Returning false makes getPathContext skip this node and climb to an ancestor.
	 */
	public boolean definesPathContext() {
		return false;
	}

	public Op getOperator() {
		return operator;
	}

	public Query getQuery() {
		return query;
	}

	public XPathLiteral getValue() {
		return value;
	}

	public String toString() {
		StringBuffer result = new StringBuffer(super.toString());
		switch (operator) {
		case Equal:
			result.append(" = "); break;
		case NotEqual:
			result.append(" != "); break;
		case LessThan:
			result.append(" < "); break;
		case GreaterThan:
			result.append(" > "); break;
		case LessThanOrEqual:
			result.append(" <= "); break;
		case GreaterThanOrEqual:
			result.append(" >= "); break;
		}
		// A set literal is printed in preference to the query; with neither set, the text "null"
		// is appended.
		if (value != null)
			result.append(value);
		else
			result.append(query);
		return result.toString();
	}
}
