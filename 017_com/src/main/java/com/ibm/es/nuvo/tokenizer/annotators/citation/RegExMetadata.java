package com.ibm.es.nuvo.tokenizer.annotators.citation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression based MetadataExtractor,
 * but not the extensions of TemplateDetector.
 */
public class RegExMetadata extends MetadataExtractor {
	
	private final static String COPYRIGHT = "Acme Confidential " +
		"OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Corp. 2006, 2008. " +
	    "All Rights Reserved." +
	    			"The source code for this program is not " +
	                	"published or otherwise divested of " +
	                	"its trade secrets, irrespective of what has " +
	                	"been deposited with the U.S. Copyright Office.";
	
	private final static String LS=System.getProperty("line.separator");
	
	private Pattern regEx;
	private int ordinaryIndex; // matched regEx index

	/**
	 * 
	 * @param name : metadata name
	 * @param regEx : regular expression
	 * @param nth_order : 1 for the first match, 2 for the second, and so on
	 */
	public RegExMetadata(String name, String regEx, int nth_order) {
		super(name);
		this.regEx = Pattern.compile(regEx);
		// nth_order is 1-based and is stored 0-based. For example, nth_order 2 gives index 1,
		// which selects the second match.
		this.ordinaryIndex = nth_order-1;
	}
	
	public RegExMetadata(String name, String regEx) {
		super(name);
		this.regEx = Pattern.compile(regEx);
		this.ordinaryIndex = 0;
	}

	@Override
	public void extract(String targetString) {
		// Platform line breaks become single spaces so a pattern can match across lines. LS is
		// used as a regex, and "\n" and "\r\n" read as literal text.
		targetString = targetString.replaceAll(LS, " ");
		Matcher m = regEx.matcher(targetString);
		// This local counter shadows the field and is compared against this.ordinaryIndex.
		int ordinaryIndex = 0;
		// If there are fewer matches than the requested one, mValue is left cleared.
		mValue = null;
		while(m.find()) {
			if(ordinaryIndex == this.ordinaryIndex) {
				mValue = targetString.substring(m.start(), m.end());
				break;
			}
			ordinaryIndex++;
		}
	}
	
}
