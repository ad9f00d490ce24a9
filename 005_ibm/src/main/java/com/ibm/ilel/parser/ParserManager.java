package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.ParserServiceConfig;
import com.ibm.ilel.parser.messages.Message;

import java.io.InputStream;

/**
 * Manager that handles requests to parse documents.
 * 
 */
public class ParserManager 
{
// ==========================================================
//           Members
// ==========================================================
    private final ParserSelecter parserSelecter;
    private final ParserRegistry parserRegistry;
    
// ==========================================================
//           Constructors
// ==========================================================
    /**
     * Construct a manager with the given parser service configuration.
     * @param config the parser service configuration to be used.
     */
    public ParserManager(ParserServiceConfig config)
    {
        this.parserRegistry = new BaseParserRegistry(config);
        // The selecter is given the registry's parser ids, so the registry must be built first.
        this.parserSelecter = new BaseParserSelecter(config, this.parserRegistry.listRegisteredParserIds());
    }

    /**
     * Construct a manager with an external parser register and parser selecter.
     *  
     * @param parserRegister the register to acquire the parser.
     * @param parserSelecter the selecter to select the parser matching request.
     */
    public ParserManager(ParserRegistry parserRegister, ParserSelecter parserSelecter)
    {
        this.parserRegistry = parserRegister;
        this.parserSelecter = parserSelecter;
    }
    
// ==========================================================
//           Methods
// ==========================================================
    /**
     * Parse document with the handler.
     * @param uri the document URI.
     * @param hint the hint to select parser.
     * @param metadata the metadata to pass to the parser.
     * @param input the input stream of the document to be parsed.
     * @param handler the handler that receives the parse results.
     */
    public void parse(final String uri, final ParserSelectionHint hint, Metadata metadata,
            final InputStream input, ParserHandler handler)
    {
        String parserId = this.parserSelecter.getParserId(hint);
        Parser parser = this.parserRegistry.acquire(parserId);
        // When no parser is acquired, the handler gets only a warning. Neither startDocument nor
        // endDocument is called.
        if (parser != null) 
        {
            try 
            {
                // Decoration happens inside the try, so the parser is released even if decoration
                // throws.
                handler = this.parserRegistry.decorate(parserId, handler);

                // Feed the document to a parser.
                try 
                {
                    // If startDocument throws, parse and endDocument are skipped. A
                    // ParserException from startDocument or endDocument becomes a warning on the
                    // decorated handler. Runtime exceptions from parse are not caught here.
                    handler.startDocument(uri, metadata);
                    parser.parse(uri, metadata, input, handler);
                    handler.endDocument();
                }
                catch (ParserException e)
                {
                    // The handler may fail to start or end the document. If so, set a warning and continue
                    // the rest of the process.
                    handler.addWarning(e);
                }
            }
            finally
            {
                // The parser always goes back to the registry, even when a runtime exception
                // escapes.
                this.parserRegistry.release(parser);
            }
        }
        else
        {
            // Sent to the undecorated handler, because decoration is tied to a parser id.
            Message msg = new Message("P0015E.NO_PARSER_FOUND", uri);
            handler.addWarning(new ParserException(msg));
        }
    }

    /**
     * Disposes of every parser the registry holds.
     */
    public void close()
    {
        // Close the pools.
        this.parserRegistry.dispose();
    }    
}
