/*
 * Takes as metadata the trimmed text lying between one mark and another inside a matched header.
 */
package com.ibm.es.nuvo.tokenizer.annotators.citation;

/**
 * TokenEnclosedMetadata means token between two specific tokens.
 * 
 */
public class TokenEnclosedMetadata extends MetadataExtractor {
	
	private final static String COPYRIGHT = "Acme Confidential " +
		"OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Corp. 2006, 2008. " +
	    "All Rights Reserved." +
	    			"The source code for this program is not " +
	                	"published or otherwise divested of " +
	                	"its trade secrets, irrespective of what has " +
	                	"been deposited with the U.S. Copyright Office.";


	private String beforeMark;
	private int beforeMarkLength;
	private String afterMark;
	

	public TokenEnclosedMetadata(String metaName, String beforeMark, String afterMark) {
		super(metaName);
		this.beforeMark = beforeMark;
		beforeMarkLength = beforeMark.length();
		this.afterMark = afterMark;
	}

	@Override
	public void extract(String targetString) {
		mValue = null;
		int b = targetString.indexOf(beforeMark);
		// Both marks are searched from the start of the text, and the end mark must come after the
		// whole begin mark with a character between them. Example: in [Subject: Hi] with marks
		// Subject: and ], b is 1, e is 12 and the value is Hi.
		int e = targetString.indexOf(afterMark);
		if(b != -1 && e != -1 && b + beforeMarkLength < e ) {
			mValue = targetString.substring(b+beforeMarkLength, e).trim();
		}
		
	}

}
