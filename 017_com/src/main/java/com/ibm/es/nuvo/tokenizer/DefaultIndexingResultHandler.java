/*
 * Gives empty bodies for the facet, field, element-start, element-end, language, close and reset
 * callbacks of IndexingResultHandler, so each event is silently ignored. Because the class is
 * abstract it cannot be created directly, and a subclass overrides only the callbacks it needs
 * while inheriting the no-op behaviour for the rest.
 */
package com.ibm.es.nuvo.tokenizer;

/**
 * <p>
 * This is the default indexing result handler, whose methods do nothing.
 * </p>
 */
public abstract class DefaultIndexingResultHandler implements IndexingResultHandler {

    /**
     * No method of this class reads this constant, so it has no effect on how events are handled.
     */
    private static final String COPYRIGHT =
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested " +
        "of its trade secrets, irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    /**
     * {@inheritDoc}
     */
    public void addFacet(CharSequence[] path, int begin, int end) {
    }

    /**
     * {@inheritDoc}
     */
    public void addField(String field, String value) {
    }

    /**
     * {@inheritDoc}
     */
    public void endElement(String tagName) {
    }

    /**
     * {@inheritDoc}
     */
    public void setLanguage(String language) {
    }

    /**
     * {@inheritDoc}
     */
    public void startElement(String tagName, Attributes attributes) {
    }

    /**
     * {@inheritDoc}
     */
    public void close() {
    }


    /**
     * {@inheritDoc}
     */
    public void reset() {
    }

}
