/*
 * Defines a parser exception that carries a Message (through ExtendedException), a severity level
 * that starts as ERROR, and a changeable integer suggestion. The public constructors always use
 * the fixed parse-error message code and pass the caller's text as its only argument. The
 * protected constructors let subclasses give their own message id, arguments and level.
 * ParserManager reads the suggestion, and a value of TERMINATE_PROCESS makes it stop parsing any
 * further parts.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.indexer.DocumentStatusMessages;


public class ParserException extends ExtendedException {
	
	private static final String copyright =
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = 7782314696822593407L;

    private final static String MESSAGE_CODE = "P0004W.PARSE_DOCUMENT_ERROR";
    
    /**
     * Only the constructors that take a level replace this default.
     */
    private DocumentStatusMessages.Level level = DocumentStatusMessages.Level.ERROR;

    /**
     * Starts at 0, so no termination is asked for unless setSuggestion(TERMINATE_PROCESS) is
     * called; volatile makes a value set on one thread visible to a thread that reads it later.
     */
    private volatile int suggestion;
    
    public static final int TERMINATE_PROCESS = 1;

    public ParserException(String msg) {
        this (MESSAGE_CODE, msg);
    }

    public ParserException(String msg, Throwable cause) {
        // With cause placed before the varargs, the (String, Throwable, Object...) overload is the
        // most specific one, so cause is chained and not formatted as a message argument.
        this (MESSAGE_CODE, cause, msg);
    }
    
    protected ParserException(Message message) {
        super(message);
    }
    
    protected ParserException(Message message, Throwable cause) {
        super(message, cause);
    }
    
    protected ParserException(String messageId, Object... args) {
        this (new Message(messageId, args));
    }
    
    protected ParserException(String messageId, Throwable cause, Object... args) {
        this (new Message(messageId, args), cause);
    }
    
    protected ParserException(String messageId, DocumentStatusMessages.Level level, Object... args) {
        this (new Message(messageId, args));
        // The level can only be set after the this(...) call, because that call must come first.
        this.level = level;
    }
    
    protected ParserException(String messageId, DocumentStatusMessages.Level level, Throwable cause, Object... args) {
        this (new Message(messageId, args), cause);
        this.level = level;
    }
    
    public void setSuggestion(int suggestion) {
        this.suggestion = suggestion;
    }

    public DocumentStatusMessages.Level getLevel() {
        return level;
    }

    public int getSuggestion() {
        return suggestion;
    }

    public int getCode() {
        // Returns 404 for every instance, whatever its message or level.
        return 404;
    }
}
