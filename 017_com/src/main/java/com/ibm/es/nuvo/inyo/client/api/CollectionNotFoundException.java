/*
 * A distinct subtype of InyoException that callers can catch separately. Every constructor
 * forwards its arguments unchanged to the matching InyoException constructor, and the class adds
 * only a fixed serialization id.
 */
package com.ibm.es.nuvo.inyo.client.api;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;

public class CollectionNotFoundException extends InyoException {
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * A fixed id keeps instances serialized before a compatible change to this class readable
     * after it.
     */
    private static final long serialVersionUID = 2295355738199338261L;

    public CollectionNotFoundException(String messageId) {
        super(messageId);
    }

    public CollectionNotFoundException(Message message) {
        super(message);
    }

    public CollectionNotFoundException(Throwable throwable) {
        super(throwable);
    }

    /**
     * localizedText, if non-null, becomes what getLocalizedMessage returns; if it is null,
     * getLocalizedMessage falls back to getMessage built from messageId.
     */
    public CollectionNotFoundException(Throwable throwable, String messageId, String localizedText) {
        super(throwable, messageId, localizedText);
    }

    public CollectionNotFoundException(String messageId, Throwable throwable) {
        super(messageId, throwable);
    }

    public CollectionNotFoundException(Message message, Throwable throwable) {
        super(message, throwable);
    }
}
