/*
 * Chains pre-parse handlers: handle passes the metadata to next first and then runs this handler's
 * subHandle, so the last-linked handler acts first.
 */
package com.ibm.supa.metadata.preparse;

import com.ibm.es.nuvo.common.Metadata;

public abstract class ChainedPreParseHandler implements PreParseHandler {
    private PreParseHandler next;

    public void setNext(PreParseHandler next) {
        this.next = next;
    }

    @Override
    public void handle(Metadata metadata) {
        if (next != null)
            next.handle(metadata);

        subHandle(metadata);
    }

    protected abstract void subHandle(Metadata metadata);
}
