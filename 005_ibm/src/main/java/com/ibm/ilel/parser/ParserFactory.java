package com.ibm.ilel.parser;

/**
 * <p>Abstract factory to create and decorate parser instance. The parser context is passed to the initialize method
 * of the factory.</p>
 * 
 */
public abstract class ParserFactory 
{
    /**
     * <p>Create a parser instance. If a parser pooling mechanism is in use, this method is called when creating an
     * entry of parser objects.</p>
     * 
     * @return parser instance created. This instance should not be null.
     * @throws ParserException if parser construction failed with a problem.
     */
    public abstract Parser createParser() throws ParserException;
    
    /**
     * Decorate the given parser handler. Inherited class may overrides this method to override the policy either
     * created from the factory. For example, if the handler is to be passed to multi-thread aware component, it may
     * add a synchronizing buffer.
     * @param targetHandler a handler to be decorated.
     * @return decorated handler.
     */
    public ParserHandler decorateParserHandler(ParserHandler targetHandler)
    {
        // The default is identity: the same handler comes back unchanged. An override should
        // return a handler that still forwards startDocument, segments and endDocument in order,
        // because callers may use only the returned handler.
        return targetHandler;
    }

    /**
     * <p>Initialize the parser factory with the context. Implementor of parser that requires initialization parameters
     * should override this method. Caller of the method will do nothing if this method is not overridden.</p>
     * 
     * @throws ParserException if the factory cannot be initialized.
     */
    public void initialize() throws ParserException
    {
        // Do nothing.
    }
    
    /**
     * <p>Terminates the parser factory. Implementor of parser factory should release the resources and perform
     * clean-up. Caller will do nothing if this method is not overridden.</p>
     */
    public void terminate() throws ParserException
    {
        // Do nothing
    }
}
