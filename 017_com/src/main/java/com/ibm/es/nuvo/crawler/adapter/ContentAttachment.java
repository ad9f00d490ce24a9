package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.util.List;

/**
 * Every accessor returns null by default. A subclass overrides only what it supplies, so callers
 * must handle a null filename, data buffer and metadata list.
 */
public abstract class ContentAttachment {

	private static final String COPYRIGHT =
		        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
		        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
		        "The source code for this program is not published or " +
		        "otherwise divested of its trade secrets, irrespective " +
		        "of what has been deposited with the U.S. Copyright Office.";

	/**
     * Returns the filename of this attachment if it has it.
     * 
     * @return the filename of this attachment.
     */
    public String getFilename() {
        return null;
    }

    /**
     * Returns the DataBufferOutputStream holding the data of this attachment.
     *
     * @return DataBufferOutputStream of the attachment
     */
    public DataBufferOutputStream getDataBuffer() {
    	return null;
    }

    /**
     * Returns list of metadata of this attachment
     * 
     * @return list of metadata of this attachment
     */
    public List<Field> getMetadata() {
    	return null;
    }
}
