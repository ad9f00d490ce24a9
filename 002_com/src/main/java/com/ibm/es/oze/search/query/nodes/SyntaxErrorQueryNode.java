/*
 * Field node that carries parser text with no field, returning it verbatim as its query string.
 */
package com.ibm.es.oze.search.query.nodes;

import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

/**
 * A node containing parser errors.
 */
public class SyntaxErrorQueryNode extends FieldQueryNode
{

	private static final long serialVersionUID = 1L;

	public SyntaxErrorQueryNode(CharSequence text)
	{
		// The node spans the whole text, from 0 to its length.
		super(null, text, 0, text.length());
	}

	/** {@inheritDoc} */
	@Override
	public void setField(CharSequence field) {
	}

	/** {@inheritDoc} */
	@Override
	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		// The raw text is returned unescaped, so it is written back exactly as received.
		return this.text;
	}
	
	/** {@inheritDoc} */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<syntaxError field='").append(this.field).append("' term='")
		.append(this.text).append("'/>");
		return sb.toString();
	}

	/** {@inheritDoc} */
	@Override
	public SyntaxErrorQueryNode cloneTree() 
	throws CloneNotSupportedException {
		// Only narrows the return type of the superclass clone.
		return (SyntaxErrorQueryNode) super.cloneTree();
	}

}
