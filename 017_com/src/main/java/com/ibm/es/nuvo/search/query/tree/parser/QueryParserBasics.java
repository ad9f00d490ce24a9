package com.ibm.es.nuvo.search.query.tree.parser;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="MS", justification="it's ok")
public abstract class QueryParserBasics {
	
	/**
	 * This method return an EscapeQuerySyntax for syntax in EDiscovery
	 * @return a new EscapeQuerySyntax instance
	 */
    public static EscapeQuerySyntax getEscapeSyntaxParser() {
        // Each call builds a new instance, so callers never share one escaper.
        return new EDiscoveryEscapeQuerySyntax();
    }

}
