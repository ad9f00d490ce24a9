package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;

/**
 * This class represents the anchor text for a given target link.
 * 
 * 
 */
public class TargetAnchorText {
	private static final String copyright =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

	
	/**
	 * The URL for which the anchor text is being collected.
	 */
	private final String targetURL;
	
	/**
	 * The tokenized anchor text.
	 */
	private TokenVector anchorText;

	/**
	 * The number of links that this anchor text represents.
	 */
	private int linkCount = 0;
	
	/**
	 * Create an empty TargetAnchorText object for collecting anchor text
	 * as it comes in.
	 * @param targetURL The target link for which the anchor text is being
	 * 		collected.
	 * @throws AnchorTextException
	 */
	public TargetAnchorText(String targetURL) throws AnchorTextException {
		this(targetURL, null);
	}
	
	/**
	 * Create a TargetAnchorText object for storing anchor text as it comes
	 * in. A sentence break indicator is inserted before each appended
	 * anchor text.
	 *  
	 * @param targetURL The target link for which the anchor text is being
	 * 		collected.
	 * @param initialAnchorText The (optional) initial anchor text. This
	 * 		can be null.
	 * 
	 * @throws AnchorTextException
	 */
	public TargetAnchorText(String targetURL, TokenVector initialAnchorText) throws AnchorTextException {
		// The stored URL is the value returned by AnchorTextException.checkString. A rejected URL
		// fails construction with AnchorTextException.
		this.targetURL = AnchorTextException.checkString("target URL", targetURL);
		
		// anchorText stays null until the first append, so getAnchorText returns null for a target
		// that has no referrers.
		anchorText = null;
		if (initialAnchorText != null) {
			// An initial text counts as one referrer, so getReferrerCount starts at 1 rather than
			// 0.
			appendAnchorText(initialAnchorText);
		}
	}

	/**
	 * Append additional anchor text as tokens.
	 * @param moreAnchorText Additional anchor text; a sentence break
	 * 		indicator is prepended to it.
	 * 
	 * @throws AnchorTextException
	 */
	public void appendAnchorText(TokenVector moreAnchorText) throws AnchorTextException {
		
		// A null text is rejected rather than skipped, so linkCount counts only texts that were
		// actually appended.
		if (moreAnchorText == null)
			throw new AnchorTextException.InvalidArgumentValueException("anchor text", null);
				
		if (anchorText == null) {
			anchorText = new TokenVector();
		}
		
		/* The sentence break marker is entered *before* each anchor text, so that
		 * the whole anchor text block starts with a sentence break and successive
		 * anchor texts are separated by markers.
		 */		
		anchorText.addToken(TToken.newSentenceBreak());
		anchorText.appendTokenVector(moreAnchorText);
		
		// Two appends give a count of 2 and the tokens break, text1, break, text2.
		linkCount++;
	}
	
	public TokenVector getAnchorText() {
		return anchorText;
	}

	public int getReferrerCount() {
		return linkCount;
	}

	public String getTargetURL() {
		return targetURL;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(256);
		
		// String.valueOf prints "null" when no anchor text has been appended.
		sb.append("TargetAnchorText(").append(targetURL).append(":").append(String.valueOf(anchorText)).append(")");
		
		return sb.toString();
	}

}
