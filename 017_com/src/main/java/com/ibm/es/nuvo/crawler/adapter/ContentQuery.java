package com.ibm.es.nuvo.crawler.adapter;

/**
 * Query acquiring a {@link ContentSet} of contents crawled by an adapter.
 * <p>
 * Subclasses implement {@link #execute}; {@link #executeViewSet} returns null unless overridden.
 */
public abstract class ContentQuery {

    // Copyright
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

    /**
     * Adds a field definition to the query.
     * <p>
     * The default implementation does nothing.
     * 
     * @param fd the field definition
     */
    public void addField(final FieldDefinition fd) {
    }

    /**
     * Sets the maximum timestamp of crawled files to the query.
     * <p>
     * The default implementation does nothing.
     * 
     * @param lastMod a timestamp in milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public void setMaxLastModified(final long lastMod) {
        // do nothing if it is not implemented.
    }

    /**
     * Executes the inquiry to collect contents.
     * 
     * @return a ContentSet of the query result
     * @throws AdapterException the internal component throws an exception
     */
    public abstract ContentSet execute() throws AdapterException;

    /**
     * Executes the inquiry to collect contents as a view set.
     * 
     * @param viewCount the view count
     * 
     * @return ContentViewSet of the query result, or null by default
     * @throws AdapterException the internal component throws an exception
     */
    public ContentViewSet executeViewSet(final int viewCount) throws AdapterException {
        // The default is null, not an empty view set. A caller must check for null before using
        // the view set and can fall back to execute, which every subclass provides.
        return null;
    }
}
