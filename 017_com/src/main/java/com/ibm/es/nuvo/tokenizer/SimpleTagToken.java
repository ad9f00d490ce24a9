/*
 * Mutable tag token with a name, a serial, a token span and a token-zero position, plus an
 * optional attribute value; isAttr returns true for it.
 */
package com.ibm.es.nuvo.tokenizer;

public class SimpleTagToken extends BaseTagToken {

	private String name;
	private int serial;
	private int begin;
	private int end;
	private int tokenZero;
	/**
	 * Null until setAttributeValue is called. The sequence reference is stored exactly as passed.
	 */
	private CharSequence value;
	
	public SimpleTagToken( String name, int serial ) {
		this.name = name;
		this.serial = serial;
	}
	
	public void setAttributeValue( CharSequence value ) { this.value = value; }
	
	public CharSequence getAttributeValue() { return value; }
	
	public String getTagAttrName() { return name; }

	public int getTagAttrSerial() { return serial ; }

	public int getTagAttrTokenBegin() { return begin; }

	public int getTagAttrTokenEnd() { return end; }

	public int getTagAttrTokenZero() { return tokenZero; }

	public boolean isAttr() { return true; }

	public void setTagAttrTokenZero(int newTokenZero) { tokenZero = newTokenZero; }

	public void setTagAttrTokenBegin(int begin) { this.begin = begin; }
	
	public void setTagAttrTokenEnd(int end) { this.end = end; }
	
	/**
	 * Replaces the serial that the constructor set.
	 */
	public void setTagAttrTokenSerial(int serial) { this.serial = serial; }
	
}
