package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

import java.util.Date;

/**
 * DateMetadata represents java.util.Date metadata value
 */
public class DateMetadata extends Metadata {

	private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials 5724-R21 © Copyright Example Vendor  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	//********** Member Variables - began **********//
	private Date value;
	//********** Member Variables - ended **********//

	/**
	 * @param name Metadata native name.
	 * @param val Date value of the metadata.
	 */
	public DateMetadata( String name, Date val ) {
		// nativeName is the field inherited from Metadata; this class only adds the Date value.
		this.nativeName = name;
		this.value = val;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getMetadataType()
	 */
	@Override
	public MetadataType getMetadataType() {
		return MetadataType.DATE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#setDate(java.util.Date)
	 */
	@Override
	public void setDate(Date val) {
		this.value = val;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getDate()
	 */
	@Override
	public Date getDate() {
		return this.value;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getString()
	 */
	@Override
	public String getString() {
		// Uses Date.toString(), which formats in the JVM default time zone. Throws
		// NullPointerException when the value was constructed or set as null.
		return value.toString();
	}
}
