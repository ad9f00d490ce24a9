/*
 * Plugs the HTML parser into the parser framework: each createParser call returns a new
 * HTMLParser. decorateParserHandler wraps the given handler so that HTMLCleanser is outermost,
 * AnchorCleanser sits inside it, and the caller's handler is innermost.
 */
package com.ibm.ilel.parser.html;

import com.ibm.ilel.parser.Parser;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserFactory;
import com.ibm.ilel.parser.ParserHandler;

public class HTMLParserFactory extends ParserFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. 5724-V36 " +
        "(c) Copyright Example Corp. 2008, 2010 " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    @Override
    public Parser createParser() throws ParserException {
        return new HTMLParser();
    }

    @Override
    public ParserHandler decorateParserHandler(ParserHandler handler) {
        handler = new AnchorCleanser(handler);
        handler = new HTMLCleanser(handler);
        return handler;
    }

}
