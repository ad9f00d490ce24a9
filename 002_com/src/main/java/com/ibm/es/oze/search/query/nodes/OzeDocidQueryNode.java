/*
 * Field-text node fixed to the docid field, keeping the parser's begin and end positions.
 */
package com.ibm.es.oze.search.query.nodes;

import java.util.Locale;

import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

/**
 * A field-text node on the docid field.
 */
public class OzeDocidQueryNode extends FieldQueryNode {

    private static final long serialVersionUID = 1L;

    public static final String DOCID_FIELD = "docid";
    
    public OzeDocidQueryNode(CharSequence text, int begin, int end)
    {
    	super(DOCID_FIELD, text, begin, end);
    }

    /** {@inheritDoc} */
    public CharSequence toQueryString(EscapeQuerySyntax escaper) {
        // Writes the docid prefix on every call, unlike nodes that omit a default field, followed
        // by the text escaped as a normal term.
        return DOCID_FIELD + ":" + getTermEscaped(escaper);
    }

    /** {@inheritDoc} */
    public CharSequence getTermEscaped(EscapeQuerySyntax escaper) {
        return escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
	}

}
