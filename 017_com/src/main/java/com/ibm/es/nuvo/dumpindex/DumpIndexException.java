package com.ibm.es.nuvo.dumpindex;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Thrown by DumpIndexTool when a requested document is not in the index.
 */
public class DumpIndexException extends ExtendedException {

    public DumpIndexException(String message) {
        super(message);
    }
}
