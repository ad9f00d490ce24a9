/*
 * Keeps a schema name and a raw value as a leaf, so the value stays unparsed here for another
 * parser to read.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A query in another syntax, kept as text for its own parser: @schema::'value' (e.g. @xpath::'/doc'). */
public class OpaqueQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	private CharSequence schema;

	private CharSequence value;

	public OpaqueQueryNode(CharSequence schema, CharSequence value) {
		this.schema = schema;
		this.value = value;
		setLeaf(true);
	}

	public CharSequence getSchema() {
		return schema;
	}

	public CharSequence getValue() {
		return value;
	}

	/**
	 * Neither part goes through the escaper, so the value is written back between single quotes
	 * exactly as it was stored.
	 */
	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		return "@" + schema + "::'" + value + "'";
	}

	public String toString() {
		return "<opaque schema='" + schema + "' value='" + value + "'/>";
	}
}
