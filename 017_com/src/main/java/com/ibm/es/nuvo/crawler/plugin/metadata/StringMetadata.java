package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

/**
 * StringMetadata represents String metadata value
 */
public class StringMetadata extends Metadata {

	private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials 5724-R21 © Copyright Example Vendor  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	//********** Member Variables - began **********//
	private String value;
	//********** Member Variables - ended **********//

	/**
	 * @param name Metadata native name.
	 * @param val String value of the metadata.
	 */
	public StringMetadata(String name, String val) {
		this.nativeName = name;
		// Stored as given. Null is accepted and later comes back unchanged from getString.
		this.value = val;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getMetadataType()
	 */
	@Override
	public MetadataType getMetadataType() {
		return MetadataType.STRING;
	}	

	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#setString(java.lang.String)
	 */
	@Override
	public void setString(String val) {
		this.value = val;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.Metadata#getString()
	 */
	@Override
	public String getString() {
		// No conversion happens here, so this returns null when the value was constructed or set
		// as null.
		return this.value;
	}
}
