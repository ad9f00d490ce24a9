/*
 * Holds a field, a comparison operator and a value, and writes them back with the value always in
 * double quotes.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A comparison of a field with a value: field>=value, field!=value, ... */
public class ParametricQueryNode extends FieldQueryNode {

	private static final long serialVersionUID = 1L;

	/**
	 * Each operator's toString yields its symbol, which toQueryString puts straight between the
	 * field and the value.
	 */
	public enum CompareOperator {
		EQ("="), NE("!="), LT("<"), LE("<="), GT(">"), GE(">=");

		private final String symbol;

		CompareOperator(String symbol) {
			this.symbol = symbol;
		}

		public String toString() {
			return symbol;
		}
	}

	private CompareOperator operator;

	public ParametricQueryNode(CharSequence field, CompareOperator operator, CharSequence value, int begin, int end) {
		super(field, value, begin, end);
		this.operator = operator;
	}

	public CompareOperator getOperator() {
		return operator;
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		// For field price, GE and value 10 the result is price>="10", with the value escaped as
		// inside a quoted phrase.
		return field + operator.toString() + "\"" + getTermEscapeQuoted(escaper) + "\"";
	}

	public String toString() {
		return "<parametric field='" + field + "' operator='" + operator + "' text='" + text + "'/>";
	}
}
