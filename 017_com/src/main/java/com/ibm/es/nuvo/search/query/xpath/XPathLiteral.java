/*
 * Holds one typed literal from an XPath comparison; each constructor sets just one of the three
 * fields and leaves the other two null.
 */
package com.ibm.es.nuvo.search.query.xpath;

class XPathLiteral {
	public String stringLiteral;
	public Long longLiteral;
	public Double doubleLiteral;
	
	public XPathLiteral(String s) {
		this.stringLiteral = s;
	}
	
	public XPathLiteral(Long l) {
		this.longLiteral = l;
	}
	
	public XPathLiteral(Double l) {
		this.doubleLiteral = l;
	}
	
	public String toString() {
		// When more than one field is set, a string prints first, then a double, then a long.
		if (stringLiteral != null)
			return stringLiteral;
		else if (doubleLiteral != null)
			return doubleLiteral.toString();
		else if (longLiteral != null)
			return longLiteral.toString();
		else
			return "Untyped literal";
	}
}
