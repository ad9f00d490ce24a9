/*
 * An ExtendedException subtype that signals a failure to build the search bean; each constructor
 * hands its message, its cause or both straight to ExtendedException.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * This exception is thrown if the search bean cannot be created.
 */
public class SearchBeanInstantiationException extends ExtendedException {

    private static final String copyright = "Contoso Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Contoso Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or "
        + "otherwise divested of its trade secrets, irrespective "
        + "of what has been deposited with the U.S. Copyright Office.";
    
    private static final long serialVersionUID = 2453366078648113961L;


    /**
     * SearchBean's private constructor uses this form to wrap any exception raised while creating
     * the search factory or getting the search service.
     */
    public SearchBeanInstantiationException(Message message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Use when there is no underlying cause to chain.
     */
    public SearchBeanInstantiationException(Message message) {
        super(message);
    }

    public SearchBeanInstantiationException(Throwable throwable) {
        super(throwable);
    }
}
