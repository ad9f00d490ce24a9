package com.ibm.ilel.parser;

import org.xml.sax.SAXException;

/**
 * This exception is a container for a {@link ParserException} and is wrapped
 * in a {@link SAXException} and rethrown from the {@link SAXHandler} if
 * {@code ParserException} was thrown internally when processing XML data.
 * <p>
 * One can use {@link #getCause()} to obtain the underlying {@code ParserException}
 * from the {@code SAXException}.
 */
public class SAXHandlerException extends SAXException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5724-V36 (c) Copyright Acme Software 2008, 2010 US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final long serialVersionUID = -3168485019336355564L;

    /**
     * The cause is stored here and not given to the SAXException constructor. getCause can then
     * return it as a ParserException, and getException() stays null.
     */
    private final ParserException ex;

    /**
     * Constructor of the exception.
     * 
     * @param cause the originating exception.
     */
    SAXHandlerException(final ParserException cause)
    {
        this.ex = cause;
    }
    
    /**
     * Returns the root exception.
     * 
     * @return the originating exception
     */
    @Override
    public ParserException getCause()
    {
        return this.ex;
    }
}
