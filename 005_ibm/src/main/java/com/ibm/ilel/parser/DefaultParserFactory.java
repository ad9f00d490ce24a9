package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * <p>Default parser factory. This factory creates an instance of the parser
 * by using the class name passed to the constructor.</p>
 * 
 *
 */
public class DefaultParserFactory extends ParserFactory
{
    /**
     * Holds only the name. The class is not resolved until createParser is called, so an unknown
     * name fails there and not here.
     */
    private final String parserClass;
    
    public DefaultParserFactory(String parserClassName)
    {
        this.parserClass = parserClassName;
    }
    
    /**
     * @see ParserFactory#createParser()
     */
    @Override
    public Parser createParser() throws ParserException 
    {
        try
        {
            // Loads the class by name on every call. It needs a no-argument constructor and must
            // implement Parser.
            return (Parser)Class.forName(parserClass).newInstance();
        }
        catch (Throwable t)
        {
            // Wrap any failure while instantiating the parser into a ParserException.
            Message msg = new Message("P0003E.PARSE_OPERATION_ERROR");
            // Any Throwable, including a failed cast or a linkage error, is reported as a
            // ParserException.
            throw new ParserException(msg, t);
        }
    }
}
