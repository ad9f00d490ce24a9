/*
 * Exception type whose four constructors pass a Message or a message id, with or without a causing
 * Throwable, unchanged to ExtendedException.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class DocumentsPopulateException extends ExtendedException
{
    private static final String copyright = "Example Corp Confidential Source Materials. Copyright Example Corp. All Rights Reserved.";
    
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize against this class.
     */
    private static final long serialVersionUID = -8818296593578409427L;

    public DocumentsPopulateException( Message message, Throwable t )
    {	
	super(message, t );
    }
    
    public DocumentsPopulateException( Message message )
    {	
	super(message);
    }

    public DocumentsPopulateException( String msgId, Throwable t )
    {	
	super(msgId, t);
    }
    
    public DocumentsPopulateException( String msgId )
    {	
	super(msgId);
    }
 }
