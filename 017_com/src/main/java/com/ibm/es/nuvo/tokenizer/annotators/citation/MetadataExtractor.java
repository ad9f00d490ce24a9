package com.ibm.es.nuvo.tokenizer.annotators.citation;

/**
 * 
 * This is the abstract interface of metadata for a template
 */
public abstract class MetadataExtractor {
	private final static String COPYRIGHT = "Acme Confidential " +
	"OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Corp. 2006, 2008. " +
    "All Rights Reserved." +
    			"The source code for this program is not " +
                	"published or otherwise divested of " +
                	"its trade secrets, irrespective of what has " +
                	"been deposited with the U.S. Copyright Office.";
	protected String mName;
	/**
	 * mValue stays null until a successful extract. The subclasses shown set it back to null when an
	 * extract finds nothing.
	 */
	protected String mValue;
	
	public MetadataExtractor(String metaName){
		mName = metaName;
	}
	
	public String getMetadataName() {
		return mName;
	}
	
	public String getMetadataValue() {
		return mValue;
	}
	
	/**
	 * Receives the text of the matched header.
	 */
	public abstract void extract(String targetString);
	
}
