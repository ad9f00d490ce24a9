/*
 * A distinct subtype of InyoException that callers can catch on its own, with no state or
 * behaviour of its own. Each constructor hands its arguments unchanged to the matching
 * InyoException constructor.
 */
package com.ibm.es.nuvo.inyo.client.api;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;

/**
 * Declares no serialVersionUID, so the serialization id is computed from the class structure and
 * changes whenever the class does.
 */
public class CollectionExistsException extends InyoException {
    private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public CollectionExistsException(String messageId) {
        super(messageId);
    }

    public CollectionExistsException(Message message) {
        super(message);
    }

    public CollectionExistsException(Throwable throwable) {
        super(throwable);
    }

    /**
     * When localizedText is non-null, InyoException.getLocalizedMessage returns it in place of
     * getMessage.
     */
    public CollectionExistsException(Throwable throwable, String messageId, String localizedText) {
        super(throwable, messageId, localizedText);
    }

    public CollectionExistsException(String messageId, Throwable throwable) {
        super(messageId, throwable);
    }

    public CollectionExistsException(Message message, Throwable throwable) {
        super(message, throwable);
    }
}
