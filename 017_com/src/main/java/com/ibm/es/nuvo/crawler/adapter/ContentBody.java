package com.ibm.es.nuvo.crawler.adapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Data container of the body of a Content as an {@link InputStream} representation.
 */
public abstract class ContentBody {

    // Copyright
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

    /**
     * Returns the filename of this content body if it has it.
     * 
     * @return the filename of this content body.
     */
    public String getFilename() {
        // Defaults to null when a subclass does not supply a filename.
        return null;
    }

    /**
     * Returns the name of encoding of the body, if it is known.
     * 
     * @return the encoding name of the body.
     */
    public String getEncoding() {
        // Defaults to null, matching isKnownEncoding returning false. A subclass that overrides
        // only this getter still reports the encoding as unknown.
        return null;
    }

    /**
     * Returns whether the encoding is set to this body or not.
     * 
     * @return true when the encoding is known.
     */
    public boolean isKnownEncoding() {
        return false;
    }

    /**
     * Returns a canonical MIME type of the body, if it is known.
     * 
     * @return the MIME type of this body.
     */
    public String getMimetype() {
        // Defaults to null, matching isKnownMimetype returning false. A subclass that overrides
        // only this getter still reports the MIME type as unknown.
        return null;
    }

    /**
     * Returns whether the MIME type is set to this body or not.
     * 
     * @return true when the MIME type is known.
     */
    public boolean isKnownMimetype() {
        return false;
    }

    /**
     * Returns the length of this stream.
     * 
     * @return the length of this stream.
     */
    public abstract long getLength();

    /**
     * Returns an input stream which provides a binary image of this body.
     * 
     * @return an input stream for this body.
     * @throws AdapterException the internal component throws an exception
     * @throws IOException can not be ignored.
     */
    public abstract InputStream getStream() throws AdapterException, IOException;
}
