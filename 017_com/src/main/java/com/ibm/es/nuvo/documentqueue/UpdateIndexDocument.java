/*
 * A marker item with no content: it reports one fixed command URI, holds no resources to release,
 * and writes itself as an empty updateIndexDoc element.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * An UpdateIndexDocument is a special non-document document sent to the indexer
 * 
 */
public class UpdateIndexDocument implements BaseDocument
{
	private static final String copyright =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source "
			+ "code for this program is not published or otherwise divested of its "
			+ "trade secrets, irrespective of what has been deposited with the U.S. "
			+ "Copyright Office.";
	
	public final static String UpdateIndexDocumentElement = "updateIndexDoc";
	

	public String getUri() {
		// The URI is a constant, so every instance reports the same identifier.
		return "command://updateIndex";
	}
	

	/**
	 * No resources to dispose
	 */
	public void dispose()
	{
		return;
	}
	

	public void writeTo(XMLTagger xmlOut)
	{

		// Opening and closing the same name with nothing between yields an empty element, so its
		// name alone carries the meaning.
		xmlOut.startElement(UpdateIndexDocumentElement);
		xmlOut.endElement(UpdateIndexDocumentElement);
		
	}

	public static void prepareParseTree(String uri, ParseTree pt)
	{
		// Neither argument is read; the call changes nothing.
		return;
	}

}
