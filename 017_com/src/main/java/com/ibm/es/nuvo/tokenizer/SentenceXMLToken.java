/*
 * Sentence tag token with a fixed name, depth and serial. It records two spans, one in characters
 * and one in tokens, and every span value is settable except the field read as the last
 * descendant.
 */
package com.ibm.es.nuvo.tokenizer;

public class SentenceXMLToken extends XMLToken {

	private static final String COPYRIGHT = "Example Confidential OCO Source Materials 5724-R21 " + //$NON-NLS-1$
	  "\u00a9 Copyright Example Corp.  2006, 2007.   " +
	  "All Rights Reserved. The source code for this program is not published or" +
	  " otherwise divested of its trade secrets, irrespective of what has been " +
	  "deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Read only by getTagAttrLastDescendant. Nothing here assigns it, so it keeps the language
	 * default of 0.
	 */
	private int serial;
	private int charBegin;
	private int charEnd;
	private int tokenBegin;
	private int tokenEnd;
	private int tokenZero;
	
	/**
	 * Depth and serial are always 0, which places each sentence at the root.
	 */
	public int getTagAttrDepth() { return 0; }

	public int getTagAttrLastDescendant() { return serial; }

    public String getTagAttrName() { return "sentence"; } 
    
	public int getTagAttrSerial() { return 0; }

	public int getTagAttrBegin() { return charBegin; }

	public void setTagAttrBegin( int charBegin ) { this.charBegin = charBegin; }

	public int getTagAttrEnd() { return charEnd; }

	public void setTagAttrEnd( int charEnd ) { this.charEnd = charEnd; }

	public int getTagAttrTokenBegin() { return tokenBegin; }

	public void setTagAttrTokenBegin( int tokenBegin ) { this.tokenBegin = tokenBegin; }

	public int getTagAttrTokenEnd() { return tokenEnd; }
	
	public void setTagAttrTokenEnd( int tokenEnd ) { this.tokenEnd = tokenEnd; }

	public int getTagAttrTokenZero() { return tokenZero; }
	
	public boolean isAttr() { return false; }
	
	/**
	 * Sentences have no numeric value, so callers get null.
	 */
	public Object getNumericValue() { return null; }
	
	public void setTagAttrTokenZero(int newTokenZero) {
		tokenZero=newTokenZero; 
	}
	
	/**
	 * Lists the token span but not the character span. With token begin 3 and end 9 the result is
	 * "SentenceXMLToken[ nam=sentence ser=0 ld=0 dep=0 beg=3 end=9 ]".
	 */
	public String toStringDebug() {
		StringBuffer sb = new StringBuffer();
		sb.append("SentenceXMLToken[");
		sb.append(" nam="+getTagAttrName());
		sb.append(" ser="+getTagAttrSerial());
		sb.append(" ld="+getTagAttrLastDescendant());
		sb.append(" dep="+getTagAttrDepth());
		sb.append(" beg="+getTagAttrTokenBegin());
		sb.append(" end="+getTagAttrTokenEnd());		
		sb.append(" ]");
		return sb.toString();
	}
}
