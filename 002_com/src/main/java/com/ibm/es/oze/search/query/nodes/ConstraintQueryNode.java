/*
 * Parser leaf that pairs a constraint name with its text and records where it appeared in the
 * input. toQueryString prints the text escaped as a plain term, prefixed by the field unless that
 * field is the default. toString gives an XML-like form with the positions.
 */
package com.ibm.es.oze.search.query.nodes;

import com.ibm.ilel.query.parser.EscapeQuerySyntax;

import java.util.Locale;

import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;

/**
 * A single field-text node for the parser.
 * Similar to a <code>FieldQueryNode</code> but with parser location, and the text is not escaped.
 */
public class ConstraintQueryNode extends FieldQueryNode {

    private static final long serialVersionUID = 0L;
    
    /*
     * Non-escaping constructor
     */
    public ConstraintQueryNode(CharSequence constraint, CharSequence text, int begin, int end)
    {
    	// The superclass gets 0 and 0 as positions; begin and end are then set directly from the
    	// arguments.
    	super(constraint, text, 0, 0);
    	this.begin = begin;
    	this.end = end;
        setLeaf(true);
    }

    protected CharSequence getTermEscaped(EscapeQuerySyntax escaper) {
        return escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
    }

    /**
     * Same as getTermEscaped but with STRING escaping; toQueryString uses only the NORMAL form.
     */
    protected CharSequence getTermEscapeQuoted(EscapeQuerySyntax escaper) {
        return escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.STRING);
    }

    public CharSequence toQueryString(EscapeQuerySyntax escaper) {
        if (isDefaultField(this.field)) {
            return getTermEscaped(escaper);
        } else {
            return this.field + ":" + getTermEscaped(escaper);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
    	return "<constraint start='" + begin + "' end='" + end + "' constraint='" + field + "' text='" + text + "'/>";
	}
}
