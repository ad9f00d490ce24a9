/*
 * Attribute token that also keeps a character span, separate from the inherited token span, and
 * reports that it is not an attribute.
 */
package com.ibm.es.nuvo.tokenizer;

public class SimpleTextTagToken extends SimpleTagToken implements TextTagToken {

	private int textBegin;
	private int textEnd;

	public SimpleTextTagToken(String name, int serial, int begin) {
		super(name, serial);
		// Only the token begin is set here, so the token end and the character span stay 0 until
		// their setters run.
		super.setTagAttrTokenBegin(begin);
	}

	public int getTagAttrBegin() { return textBegin; }

	public int getTagAttrEnd() { return textEnd; }

	public void setTagAttrBegin( int b ) { this.textBegin = b; }

	public void setTagAttrEnd( int e ) { this.textEnd = e; }

	public boolean isAttr() { return false; }

	
}
