package com.ibm.es.nuvo.tokenizer.annotators.citation;

import java.util.regex.Matcher;

/**
 * Regular expression group based MetadataExtractor
 */
public class RegExGroupMetadata extends MetadataExtractor{
	
	private final static String COPYRIGHT = "Acme Confidential " +
		"OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Corp. 2006, 2008. " +
	    "All Rights Reserved." +
	    			"The source code for this program is not " +
	                	"published or otherwise divested of " +
	                	"its trade secrets, irrespective of what has " +
	                	"been deposited with the U.S. Copyright Office.";
	
	private int index;
	
	public RegExGroupMetadata(String metaName, int group) {
		super(metaName);
		index = group;
	}

	/**
	 * This does nothing. Values come from extract(Matcher), which MailHeader calls with the live
	 * matcher during detection.
	 */
	@Override
	public void extract(String targetString) {
	}
	
	void extract(Matcher m){
		// A group that took no part in the match gives null, so trim() throws. That and an
		// out-of-range index are caught and leave mValue cleared.
		try{
			mValue = m.group(index).trim();
		}catch (Exception ex){
			mValue = null;
		}
	}
}
