package com.ibm.es.nuvo.search.query.xpath;

import org.apache.lucene.search.Query;

/**
 * Defines the fn:contains filter in XPath.
 * 
 * <code><b>contains</b>( <i>string1 as xs:string?, string2 as xs:string?</i> ) xs:boolean</code>
 * returns true if <i>string1</i> contains <i>string2</i>.
 * 
 * As an extension to XPath, we also permit the fn:contains to use a {@link Query} inside the method
 * instead of a String.
 */

public class XPathContains extends XPathQuery {
	private static final long serialVersionUID = 1L;
	
	private String text;
	private Query query;
	
	public XPathContains(Query query) {
		super("XPC", 0);
		this.query = query;
	}

	public XPathContains(String text) {
		super("XPC", 0);
		// Text is stored lower-cased, so getText always returns lower case. A null argument stays
		// null, and toString then falls through to the query or "NULL".
		this.text = (text == null) ? text : text.toLowerCase();
	}

	public XPathContains(String name, int depth, boolean isAttribute, String text) {
		super(name, depth, isAttribute);
		this.text = (text == null) ? text : text.toLowerCase();
	}

	public boolean definesPathContext() {
		return false;
	}

	public Query getQuery() {
		return query;
	}
	
	public String getText() {
		return text;
	}

	public boolean canBeParent() {
		return false;
	}

	public String toString() {
		// Text is checked before query. A node built with a null string prints "contains(NULL)".
		if (this.text != null)
			return super.toString() + " contains(" + text + ")";
		else if (this.query != null)
			return super.toString() + " contains(" + query + ")";
		else
			return super.toString() + " contains(NULL)";
	}

}
