package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import com.ibm.es.nuvo.crawler.web.parser.doc.Link;

import java.util.Arrays;
import java.util.List;

/**
 * Gets links from inside the given RSS tag.
 *
 */

public class RSSHandler extends AttributeHandler {

	private final static String copyright = 
		"Northwind Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Northwind Corp. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program " + 
		"is not published or otherwise " + 
		"divested of its trade secrets, " + 
		"irrespective of what has been " + 
		"deposited with the U.S. Copyright Office."; 
   /**
	 * RDF attributes holding link values
	 */
	private static final List<String> NEED_ATTRIBUTES = Arrays.asList("rdf:resource", "rdf:about");
	
	/**
	 * Parses a RSS tag and adds the URL values of its RDF:RESOURCE and RDF:ABOUT attributes.
	 * 
	 * @param links the links found.
	 * @param tag the HTML tag to parse
	 */
	public static void parse(final List<Link> links, final String tag) {	
	
		// Each rdf:resource or rdf:about value becomes its own link, so a tag that has both adds
		// two links.
		for(AttributeEntry attr : AttributeHandler.parse(tag, NEED_ATTRIBUTES)){
			links.add(new Link(attr.getValue(), true));
		}	
	}
}
