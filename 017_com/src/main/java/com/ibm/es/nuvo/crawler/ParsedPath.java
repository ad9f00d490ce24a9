package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.crawler.util.hash.Hash32;

/**
 *	<p>
 * This class defines a path in the data source.
 * By convention:
 * In a table, a path is defined:
 * &lt;Table name&gt;
 * In a column, a path is defined:
 * &lt;Table name&gt;@&lt;Column name&gt;
 * </p>
 */
public class ParsedPath {

	private static final String COPYRIGHT = "IBM Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	 * Package-private, so code in this package can read these directly, bypassing the getters.
	 */
	String element;
	String attribute;
	private int hash;

	/*
	 * Constructor
	 */
	public ParsedPath(String elementPath) {
		super();

		// A null path leaves element and attribute null and the hash 0; toString then returns
		// "null".
		if (elementPath == null)
			return;
		
		Hash32 hashCode = new Hash32(elementPath);
		hash = hashCode.intValue();

		//initialize element and attribute.
		int lastIndex = elementPath.lastIndexOf('@');
		// Splits at the last '@': "Emp@Name" gives element "Emp" and attribute "Name", "a@b@c"
		// gives "a@b" and "c", and "Emp" gives "Emp" with a null attribute. A trailing '@' gives
		// an empty attribute.
		if (lastIndex < 0 && (lastIndex + 1) < elementPath.length()) {
			element = elementPath;
			attribute = null;
		} else {
			element = elementPath.substring(0, lastIndex);
			attribute = elementPath.substring(lastIndex + 1);
		}

	}

	/**
	 * @return Returns the attribute.
	 */
	public String getAttribute() {
		return attribute;
	}

	/**
	 * @return Returns the element.
	 */
	public String getElement() {
		return element;
	}

	/**
	 * Returns string representation.
	 */
	public String toString() {
		final StringBuilder buffer = new StringBuilder();
		buffer.append(element);
		if (attribute != null)	{
			buffer.append("@");
			buffer.append(attribute);
		}
		return buffer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Precomputed from the full path string in the constructor, so it stays consistent with
		// equals, which compares only this value.
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		//if the object is not ParsedPath return false
		if ( obj instanceof ParsedPath == false )
			return false;

		//cast object to ParsedPath
		ParsedPath p = (ParsedPath)obj;

		//compare hash code.
		return ( hash == p.hash );
	}

}
