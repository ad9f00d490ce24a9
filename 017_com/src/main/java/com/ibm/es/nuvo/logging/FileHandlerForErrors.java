package com.ibm.es.nuvo.logging;

import java.io.IOException;

/**
 * A subclass of {@link java.util.logging.FileHandler} intended to be used for logging errors.
 */
public class FileHandlerForErrors extends java.util.logging.FileHandler {

    /**
     * Adds no behaviour; each constructor passes its arguments unchanged to the JDK FileHandler.
     */
    public FileHandlerForErrors() throws IOException {
        super();
    }

    /**
     * @param pattern
     * @throws IOException
     */
    public FileHandlerForErrors(String pattern) throws IOException {
        super(pattern);
    }

    /**
     * @param pattern
     * @param append
     * @throws IOException
     */
    public FileHandlerForErrors(String pattern, boolean append) throws IOException {
        super(pattern, append);
    }

    /**
     * @param pattern
     * @param limit
     * @param count
     * @throws IOException
     */
    public FileHandlerForErrors(String pattern, int limit, int count) throws IOException {
        // limit is an int here, so rotation sizes above Integer.MAX_VALUE cannot be given through
        // this class.
        super(pattern, limit, count);
    }

    /**
     * @param pattern
     * @param limit
     * @param count
     * @param append
     * @throws IOException
     */
    public FileHandlerForErrors(String pattern, int limit, int count, boolean append) throws IOException {
        super(pattern, limit, count, append);
    }

}
