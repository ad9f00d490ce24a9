package com.ibm.es.oze.search.query.nodes;

import java.util.Locale;

import org.apache.lucene.queryParser.core.nodes.QueryNodeImpl;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

/**
 * Leaf node holding a document URI and a similarity value for a find-similar request.
 */
public class FindSimilarQueryNode extends QueryNodeImpl {
    
    private static final long serialVersionUID = 0;
    private final CharSequence documentUri;
    private final float similarity;

    public FindSimilarQueryNode(CharSequence documentUri, float similarity) {
        this.documentUri = documentUri;
        this.similarity = similarity;
        setLeaf(true);
    }

    public CharSequence getUri() {
        return this.documentUri;
    }

    public float getSimilarity() {
        return this.similarity;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "<findsimilar uri='" + this.documentUri + "' similarity='" + this.similarity + "'/>";
    }

    /** {@inheritDoc} */
    @Override
    public CharSequence toQueryString(EscapeQuerySyntax escaper) {
        // Only the URI is written back, escaped as a normal term after the $similar:: prefix. The
        // similarity value appears in toString but is dropped from the query string.
        return "$similar::" + getTermEscaped(escaper);
    }

    public CharSequence getTermEscaped(EscapeQuerySyntax escaper) {
        return escaper.escape(this.documentUri, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
    }
}
