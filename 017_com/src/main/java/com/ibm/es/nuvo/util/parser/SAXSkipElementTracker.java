/*
 * Swallows a whole unregistered subtree: every nested start tag pushes this same tracker and every
 * end tag pops it. The stack depth therefore follows the nesting, and the parent tracker is back
 * on top once the skipped element closes, without any onDeactivate, onReactivate or onEnd call.
 */
package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

class SAXSkipElementTracker extends SAXElementTracker
{
	private static final String copyright = "IBM Confidential " +
       "OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM " +
       "Corp. 2006, 2008. All Rights Reserved.The source code for this " +
       "program is not published or otherwise divested of its trade " +
       "secrets, irrespective of what has been deposited with the U.S. " +
       "Copyright Office.";
	
	public SAXSkipElementTracker ()
	{
		super ();
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes, Stack<ISAXElementTracker> elementTrackerStack)
	{
		elementTrackerStack.push(this);
	}

	public void endElement(String uri, String localName, String qName, CharArrayWriter chars, Stack<ISAXElementTracker> elementTrackerStack)
	{
		elementTrackerStack.pop();
	}
}
