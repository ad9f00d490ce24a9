package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * <p>This exception is thrown in cases where binary data is being parsed and 
 * a format exception is detected by the parser. For example if PDF
 * data is being parsed and the input stream is not PDF data.</p>
 */
public class ParserException extends Exception
{
    private static final long serialVersionUID = 9114649100353484703L;
    private Message message;
    /**
     * Volatile, so a suggestion set on one thread is seen by another thread that reads it. It
     * stays 0 until setSuggestion is called.
     */
    private volatile int suggestion;
    
    /**
     * The only suggestion value defined here. Zero means no suggestion was given.
     */
    public static final int TERMINATE_PROCESS = 1;
    
    /**
     * <p>The ID of the document that is being processed when the exception is thrown. </p>
     */
    private String documentId;
    
    /**
     * <p>Constructs a ParserException with the specified detail message.</p>
     * <p>The detail message is used to record a summary of the 
     * use of a method that caused an exception problem.</p>
     * @param message a <code>String</code> to be used to log information 
     *                about the exception.
     */
    public ParserException(final String message)
    {
        // The String and Throwable constructors leave message null. With those, getMessageCode and
        // getArgs return null.
        super(message);
    }
    
    /**
     * Constructs a ParserException with the specified cause.
     * @param cause an exception that reports the fact that there is a problem
     *              while parsing the document.
     */
    public ParserException(final Throwable cause)
    {
        super(cause);
    }
    
    /**
     * Constructs a ParserException with the specified detail message and cause.
     * @param message a string to describe the use of method that caused a exception
     *              to be thrown. This is also what would be returned if the
     *              <code>getMessage()</code> method is invoked.
     * @param cause a throwable object that is the cause of the exception.
     */
    public ParserException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs <code>ParserException</code> with the given log message.
     * @param message the message
     */
    public ParserException(Message message)
    {
        // The localized text becomes the getMessage() text. The Message object is kept so its code
        // and arguments stay available.
        this(message.getLocalizedMessage());
        this.message = message;
    }

    /**
     * Constructs <code>ParserException</code> with the given log message and cause.
     * @param message the message
     * @param cause the cause of the exception
     */
    public ParserException(Message message, Throwable cause)
    {
        this(message.getLocalizedMessage(), cause);
        this.message = message;
    }
    /**
     * <p>Gets the message code of the exception message.</p>
     * 
     * @return the message code or null
     */
    public String getMessageCode()
    {
        // Returns null when the exception was built without a Message.
        return (this.message != null) ? this.message.getMessageCode() : null;
    }
    
    /**
     * Gets the arguments for the message.
     * @return arguments for the message
     */
    public Object[] getArgs()
    {
        return (this.message != null) ? this.message.getArgs() : null;
    }
    
    public void setSuggestion(int suggestion)
    {
        this.suggestion = suggestion;
    }
    
    public int getSuggestion()
    {
        return suggestion;
    }
    
    public String getDocumentId()
    {
        return documentId;
    }
    
    /**
     * Only subclasses can set the id. In all other cases it stays null.
     */
    protected void setDocumentId(String documentId)
    {
        this.documentId = documentId;
    }
}
