package com.ibm.ilel.parser;

import java.util.Map;
import java.util.Set;

/**
 *  Interface for the parser registry.
 * 
 */
public interface ParserRegistry 
{
	/**
	 * Acquire a parser with the id. After using the parser object, call {@link #release(Parser)}
	 * to relinquish the parser object.
	 * 
	 * @param parserId ID to identify the parser.
	 * @return parser that matches the ID.
	 */
    Parser acquire(String parserId);
    
    /**
     * Relinquish a parser.
     * @param parser the parser to be relinquished.
     */
    void release(Parser parser);
    
    /**
     * Clean up all parser objects in the pool of this object.
     */
    void dispose();
    
    /**
     * Decorate the given parser handler. Specific parser registries may override the policy to decorate
     * a parser handler for a particular parser.
     * @param parserId the ID of the parser for which the handler is used.
     * @param targetHandler a handler to be decorated.
     * @return decorated handler.
     */
    ParserHandler decorate(String parserId, ParserHandler targetHandler);
    
    /**
     * Returns list of available parser IDs
     * @return list of parser IDs
     */
    Set<String> listRegisteredParserIds();

    /**
     * Returns the IDs of the parsers that could not be registered, with the error of each.
     * @return parser IDs mapped to their errors
     */
    Map<String, Throwable> listNotRegisteredParserIds();
}
