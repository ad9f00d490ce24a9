/*
 * Item set that walks a supplied iterator of URI strings and exposes the current one through
 * getURI. setResult must be called before next can return true.
 */
package com.ibm.es.nuvo.crawler.adapter;

import java.util.Iterator;

class PublicItemSet extends ItemSet {

    // Copyright notice.
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

    // Implementation
    private Iterator<String> iterator;

    private String currentURI = "";

    @Override
    public void close() throws AdapterException {
        super.close();
        this.iterator = null;
        this.currentURI = "";
    }

    @Override
    public String getURI() {
        return this.currentURI;
    }

    @Override
    public boolean next() throws AdapterException {
        // With no iterator, either never set or cleared by close, this returns false and getURI
        // stays the empty string.
        if (null == this.iterator) {
            return false;
        }
        final boolean result = this.iterator.hasNext();
        if (result) {
            this.currentURI = this.iterator.next();
        } else {
            // Exhaustion resets the URI to empty, so getURI never reports the last item after
            // iteration ends.
            this.currentURI = "";
        }
        return result;
    }

    public void setResult(final Iterator<String> iterator) {
        this.iterator = iterator;
    }
}
