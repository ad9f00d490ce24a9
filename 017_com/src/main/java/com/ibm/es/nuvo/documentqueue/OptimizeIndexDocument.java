/*
 * A bodiless command document that holds no state: its URI is one fixed command string, and
 * writing it emits a single empty XML element named by the format tag.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class OptimizeIndexDocument implements BaseDocument {

	private final static String copyright = "Example Confidential " +
			"OCO Source Materials " + "Program Number: 5724-V36 " +
			"(c) Copyright Example Co. 2006, 2008. " + "All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the " +
			"U.S. Copyright Office.";

	/** xml tag used to identify the document format */
	public final static String OptimizeIndexDocumentElement = "optimizeIndexDoc";

	public OptimizeIndexDocument() { }

	public void dispose() { }

	/**
	 * Every instance returns this same constant URI.
	 */
	public String getUri() { return "command://optimizeIndex"; }

	public void writeTo(XMLTagger output) {
		// Start and end are written back to back with nothing between, so the element carries no
		// attributes or children.
		output.startElement(OptimizeIndexDocumentElement);
		output.endElement(OptimizeIndexDocumentElement);
	}

	/**
	 * No parse-tree setup is needed because the element has no content.
	 */
	public static void prepareParseTree(String name, ParseTree parseTree) {
		// do nothing
	}

}
