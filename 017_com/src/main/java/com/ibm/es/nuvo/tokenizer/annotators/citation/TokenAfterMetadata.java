package com.ibm.es.nuvo.tokenizer.annotators.citation;

/**
 * Extracts the text following a specific token.
 */
public class TokenAfterMetadata extends MetadataExtractor {
	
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
	private int beginMarkLength;


	/**
	 * 
	 * @param metaName
	 * @param beginMark : begin token
	 */
	public TokenAfterMetadata(String metaName, String beginMark) {
		super(metaName);
		beforeMark = beginMark;
		beginMarkLength = beginMark.length();
	}

	@Override
	public void extract(String targetString) {
		// Takes everything after the first occurrence of the mark, trimmed. For example, "Subject:
		// Hi " with the mark "Subject:" gives "Hi".
		int b = targetString.indexOf(beforeMark);
		int e = targetString.length();
		// At least one character must follow the mark. If the mark is missing or ends the text,
		// mValue is left cleared.
		mValue = null;
		if(b != -1 && e != -1 && b + beginMarkLength < e) {
			mValue = targetString.substring(b+beginMarkLength, e).trim();
		}
		
	}

}
