/*
 * Exception raised by the summarizer, built from a plain message, or from a plain message or
 * Message together with a cause. Summarizer uses the Message form to wrap the IOExceptions it gets
 * while reading the index.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class SummarizerException extends ExtendedException
{

    /**
     * Fixed serialization id, so that serialized instances of this version stay readable.
     */
    private static final long serialVersionUID = -5584597113858175514L;
    private static final String copyright = "Example Confidential " 
	+ "OCO Source Materials "
	+ "Program Number: 5724-V36 "
	+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
	+ "The source code for this program is not published or "    
	+ "otherwise divested of its trade secrets, "
	+ "irrespective of what has been "
	+ "deposited with the U.S. Copyright Office.";

    public SummarizerException( String message, Throwable cause )
    {
        super( message, cause );
    }

    public SummarizerException( String message )
    {
        super( message );
    }

    public SummarizerException( Message message, Throwable cause )
    {
        super( message, cause );
    }

}
