/*
 * Checked exception for markup query failures; its four constructors pass the message and cause
 * unchanged to Exception.
 */
package com.ibm.es.nuvo.markup.query;

public class MarkupQueryException extends Exception 
{
	private static final long serialVersionUID = -7000541070824802279L;
	private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
    /**
     * Leaves both the message and the cause null, as Exception does.
     */
    public MarkupQueryException() {
		super();
	}

	public MarkupQueryException(String message, Throwable cause) {
		super(message, cause);
	}

    public MarkupQueryException(String message) 
    {
        super(message);
    }

    public MarkupQueryException(Throwable cause) {
		super(cause);
	}


}
