package com.ibm.es.nuvo.crawler.adapter;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

/**
 * A class, which represents a file metadata, provides the field type and get value methods
 */
public abstract class Field {

    // Copyright
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

    /**
     * These are the values the base getters return when a subclass does not override them. A field
     * then reads as "", 0, 0.0, false or the epoch, whatever its type.
     */
    private static final String DEFAULT_STRING = "";
    private static final long DEFAULT_LONG = 0;
    private static final double DEFAULT_DOUBLE = 0.0;
    private static final boolean DEFAULT_BOOLEAN = false;
    private static final Date DEFAULT_DATE = new Date(0);

    // Default implementation of empty Reader
    private static final Reader DEFAULT_READER = new Reader() {
        @Override
        public void close() throws IOException {}

        // Always reports end of input, and close does nothing, so one shared reader can be handed
        // out any number of times.
        @Override
        public int read(final char[] cbuf, final int off, final int len) throws IOException {
            return -1;
        }
    };

    private final String name;
    private final FieldType type;

    /**
     * Creates metadata of a file.
     * 
     * @param name name of this metadata
     * @param type data type of this metadata
     */
    protected Field(final String name, final FieldType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * @return the name of this field
     */
    public final String getName() {
        return this.name;
    }

    /**
     * @return the data type of this field
     */
    public final FieldType getType() {
        return this.type;
    }

    /**
     * @return true if this value is null
     * @throws AdapterException
     */
    public boolean isNull() throws AdapterException {
        return false;
    }

    /**
     * Returns the string value of this metadata.
     * 
     * @return a string value of this metadata
     */
    public String getString() throws AdapterException {
        return DEFAULT_STRING;
    }

    /**
     * Returns the boolean value of this metadata.
     * 
     * @return a boolean value of this metadata
     */
    public boolean getBoolean() throws AdapterException {
        return DEFAULT_BOOLEAN;
    }

    /**
     * Returns reader
     * 
     * @return reader
     */
    public Reader getReader() throws IOException, AdapterException {
        return DEFAULT_READER;
    }

    /**
     * Returns the long value of this metadata.
     * 
     * @return a long value of this metadata
     */
    public long getLong() throws AdapterException {
        return DEFAULT_LONG;
    }

    /**
     * Returns the double value of this metadata.
     * 
     * @return a double value of this metadata
     */
    public double getDouble() throws AdapterException {
        return DEFAULT_DOUBLE;
    }

    /**
     * Returns Date object of this metadata.
     * <p>
     * Implementation of {@code getDate} method should clone an internal Date object to return it.
     * 
     * @return a Date object of this metadata
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "For performance")
    public Date getDate() throws AdapterException {
        // Every Field that does not override this returns the same Date instance. A caller that
        // modifies it changes the value all such fields return.
        return DEFAULT_DATE;
    }
}
