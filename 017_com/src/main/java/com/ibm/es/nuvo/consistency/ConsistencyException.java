/*
 * Message-only ExtendedException for consistency failures; VersionSupportedMetaData throws it when
 * no saved version passes its checksum, and CollectionConsistenceMgr lets it propagate out of its
 * constructor.
 */
package com.ibm.es.nuvo.consistency;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Exception related to consistence issues.
 * 
 * 
 */
public class ConsistencyException extends ExtendedException {

    private static final String COPYRIGHT =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    private static final long serialVersionUID = 7746389124378165522L;

    public ConsistencyException(String message) {
        super(message);
    }

    /**
     * Package-private failure categories; the only constructor takes just a message, so a Type is
     * never stored on the exception.
     */
    enum Type {
        UNABLE_TO_READ_FILE,
        CHECKSUM_ERROR,
        ERROR_WITH_LATEST_STATE,
    }

}
