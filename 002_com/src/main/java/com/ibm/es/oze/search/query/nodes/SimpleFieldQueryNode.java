package com.ibm.es.oze.search.query.nodes;

import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;

/**
 * A single field-text node for the parser.
 * Same as a <code>FieldQueryNode</code>, just to differentiate the Node where we know the 
 * field does not represent a constraint, synonym, etc. but only a simple field-text, and we know the field as well.
 */
public class SimpleFieldQueryNode extends FieldQueryNode {

    private static final long serialVersionUID = 1L;

    public SimpleFieldQueryNode(CharSequence field, CharSequence text, int start, int end)
    {
    	super(field, text, start, end);
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
		// text must be non-null here, because its class name is printed.
		return "<simplefield start='" + begin + "' end='" + end + "' field='"	+ this.field + "' textClass='" + this.text.getClass().getSimpleName() + "' text='" + this.text + "'/>";
	}
}
