/*
 * Supplies a parser that does no work: createParser returns a new EmptyParser each time, and that
 * parser's open, close and doParse bodies are empty, so doParse sends no segments or warnings to
 * the handler it is given. It holds no state, which is why isThreadSafe can report true.
 */
package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.ParserConfig;

import java.io.InputStream;
import java.util.Properties;

/**
 * Empty parser factory. Do nothing. Returns immediately
 */
public class EmptyParserFactory extends ParserFactory 
{
    public EmptyParserFactory()
    {
    }
    
    @Override
    public Parser createParser() throws ParserException 
    {
        return new EmptyParser();
    }
    
    public static class EmptyParser extends AbstractParser
    {
        @Override
        public void close() throws ParserException 
        {
            // Nothing to do
        }

        @Override
        public void open(ParserConfig config) throws ParserException 
        {
            // Nothing to do
        }
        
        @Override
        protected void open(Properties prop) throws ParserException 
        {
            // Nothing to do
        }
        
        @Override
        protected void doParse(String uri, Metadata metadata,
                InputStream input, SegmentHandler handler) throws ParserException 
        {
            // Nothing to do
        }
    
        @Override
        public boolean isThreadSafe() 
        {
            // No fields are read or written by any method, so concurrent calls cannot interfere
            // with each other.
            return true;
        }
    }
}
