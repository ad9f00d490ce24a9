package com.ibm.es.nuvo.crawler.adapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

/**
 * Base class of Content to be crawled.
 * <p>
 * This class represents a single content which is crawled from the target content repository by the native connector.
 * </p>
 */
public abstract class Content {

    // Copyright
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";
    
    // Default implementation of empty ContentSet
    private static final ContentSet EMPTY_CONTENT_SET = new ContentSet() {
        // This shared empty set always returns false from next, so a caller's loop ends at once.
        // getContent and getURI give null, and the last-modified time is 0.
        @Override
        public Content getContent() throws AdapterException {
            return null;
        }

        @Override
        public boolean next() throws AdapterException {
            return false;
        }
        
        @Override
        public String getURI() {
            return null;
        }

        @Override
        public long getLastModified() {
            return 0;
        }
    };

    // Default implementation of empty ContentBody
    private static final ContentBody EMPTY_BODY = new ContentBody() {

        @Override
        public long getLength() {
            return 0L;
        }

        @Override
        public InputStream getStream() throws AdapterException, IOException {
            // EMPTY_STREAM is declared below and is read when this method runs, not when
            // EMPTY_BODY is built. By then class initialization has finished, so it returns the
            // empty stream.
            return EMPTY_STREAM;
        }
    };

    // Default implementation of empty InpuStream
    private static final InputStream EMPTY_STREAM = new InputStream() {
        @Override
        public int read() throws IOException {
            // Always signals end of stream, so a body read from here yields no bytes.
            return -1;
        }
    };

    /**
     * The return code of the ingestion.
     * 200: OK.
     * 206: Partial Content.
     * 403: Forbidden.
     * 601: Ingest error.
     */
    private int code = Content.RETURNCODE_OK;
    /**
     * These are compile-time constants, so the code field above already starts at 200. 601 lies
     * outside the HTTP status range.
     */
    public static final int RETURNCODE_OK = 200;
    public static final int RETURNCODE_PARTIAL_CONTENT = 206;
    public static final int RETURNCODE_FORBIDDEN = 403;
    public static final int RETURNCODE_INGEST_ERROR = 601;

    /**
     * Returns the access control list of this content.
     * 
     * @return the ACL of this content, or null by default
     */
    public Acl getAcl() {
        return null;
    }

    public Date getDate() {
        return null;
    }

    /**
     * Returns this content has a body or not.
     * 
     * @return true to return "getBody" returns ContentBody instance.
     */
    public boolean hasBody() {
        // Defaults to false, yet getBody still returns an empty body rather than null.
        return false;
    }

    /**
     * Returns the body of the file content if {@link #hasBody} returns a true value.
     * <p>
     * The stream is a binary image of the data source in the native format.
     * 
     * @return the body of the file content
     */
    public ContentBody getBody() throws AdapterException {
        return EMPTY_BODY;
    }

    /**
     * Returns this content which has a sub-contents or not.
     * 
     * @return true if this has a sub-contents.
     */
    public boolean hasSubContents() {
        return false;
    }

    /**
     * Returns the sub-contents of the content if it has at least one sub-content.
     * 
     * @return the sub-contents.
     */
    public ContentSet getSubContents() throws AdapterException {
        // The default is an empty set rather than null, so callers can loop on next without a null
        // check.
        return EMPTY_CONTENT_SET;
    }

    /**
     * Returns whether this object is an actual content or not.
     * <p>
     * The default implementation returns true.
     * 
     * @return true if this object is an actual content.
     */
    public boolean isActualContent() {
        return true;
    }

    /**
     * Returns an iterator expressing every crawled fields of this content.
     * 
     * @return an iterator expressing the set of metadata of this content.
     */
    public abstract FieldIterator getFields() throws AdapterException;

    /**
     * Closes the content and releases all resources.
     * 
     * @throws AdapterException occurred
     */
    public void close() throws AdapterException {
        // default implementation does nothing
    }

    /**
     * No range check is made, so any int is stored.
     */
    public void setReturnCode(final int code) {
        this.code = code;
    }

    public int getReturnCode() {
        return this.code;
    }

	public boolean hasAttachment() {
		return false;
	}

	public List<ContentAttachment> getAttachments() {
		// The default is null, not an empty list. Callers check hasAttachment first.
		return null;
	}
}
