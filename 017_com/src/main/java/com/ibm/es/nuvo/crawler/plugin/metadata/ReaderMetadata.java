package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

import java.io.Reader;

/**
 * ReaderMetadata represents Reader metadata value
 */
public class ReaderMetadata extends Metadata {

	private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials 5724-R21 © Copyright Example Vendor  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	//********** Member Variables - began **********//
	private Reader value;
	//********** Member Variables - ended **********//

	/**
	 * @param name Metadata native name.
	 * @param reader Reader value of the metadata.
	 */
	public ReaderMetadata( String name, Reader reader ) {
		this.value = reader;
		this.nativeName = name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getMetadataType()
	 */
	@Override
	public MetadataType getMetadataType() {
		return MetadataType.READER;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#setReader(java.io.Reader)
	 */
	@Override
	public void setReader(Reader value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getReader()
	 */
	@Override
	public Reader getReader() {
		// Returns the same Reader instance that is held here, so whatever one caller reads is
		// consumed for every later caller.
		return value;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getString()
	 */
	@Override
	public String getString() {
		// Always returns an empty string and never touches the Reader, so asking for a string form
		// does not move the stream position.
		return "";
	}
}
