package com.ibm.es.nuvo.crawler.web.parser.html.stream;

/**
 * One attribute of an HTML tag, as AttributeHandler.parse splits it: the name as written in the
 * tag and the value without its quotes.
 */
public class AttributeEntry {

	private final String name;
	private final String value;

	public AttributeEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
