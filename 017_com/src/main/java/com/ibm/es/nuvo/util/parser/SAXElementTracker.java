/*
 * Routes SAX events through a tree of trackers keyed by element name, built from slash-separated
 * paths by trackElement. The tracker on top of the shared stack handles each start tag: a
 * registered child tracker is started and pushed, while an unknown element pushes the shared skip
 * tracker so its whole subtree is ignored. On the end tag the element's own tracker gets the text
 * and is popped, and the tracker below is reactivated. The four on-methods are empty hooks for
 * subclasses.
 */
package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

public class SAXElementTracker implements ISAXElementTracker
{
	private static final String copyright = "IBM Confidential " +
       "OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM " +
       "Corp. 2006, 2008. All Rights Reserved.The source code for this " +
       "program is not published or otherwise divested of its trade " +
       "secrets, irrespective of what has been deposited with the U.S. " +
       "Copyright Office.";
	
	/**
	 * One instance shared by all trackers; its own map stays empty.
	 */
	private static ISAXElementTracker skipElementTracker = new SAXSkipElementTracker ();
	private Map<String, ISAXElementTracker> trackers;		
	
	public SAXElementTracker ()
	{
		super();
		trackers = new HashMap<String, ISAXElementTracker> ();
	}

	public void onStart(String uri, String localName, String qName, Attributes attributes)
	{}
	
	public void onEnd(String uri, String localName, String qName, CharArrayWriter chars)
	{}

	public void onDeactivate()
	{}
	
	public void onReactivate()
	{}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes, Stack<ISAXElementTracker> elementTrackerStack)
	{
		String switchLocalName = localName;		
		// Keys are local names, falling back to qName when the parser gives an empty local name.
		if ("".equals(switchLocalName)) switchLocalName = qName;
		ISAXElementTracker targetTracker = trackers.get(switchLocalName);
		if (targetTracker == null)
		{
			elementTrackerStack.push(skipElementTracker);
		}
		else
		{
			// This tracker is deactivated only when a child takes over, which pairs with the
			// onReactivate call in endElement.
			onDeactivate();
			targetTracker.onStart(uri, switchLocalName, qName, attributes);
			elementTrackerStack.push(targetTracker);
		}
	}
	
	public void endElement(String uri, String localName, String qName, CharArrayWriter chars, Stack<ISAXElementTracker> elementTrackerStack)
	{
		String switchLocalName = localName;
		if ("".equals(switchLocalName)) switchLocalName = qName;
		// Runs on the tracker of the element being closed, which is the one on top of the stack.
		onEnd(uri, switchLocalName, qName, chars);
		elementTrackerStack.pop();
		ISAXElementTracker nowTracker = elementTrackerStack.peek();
		if (nowTracker != null)
		{
			nowTracker.onReactivate();
		}
	}
	
	public void trackElement(String path, ISAXElementTracker elementTracker)
	{
		// For example "a/b" creates or reuses a plain tracker under "a" and registers the given
		// tracker under "b" inside it; a leading slash is dropped, and a prefix already bound to
		// another tracker gets the rest of the path.
		int slippIndex = path.indexOf("/");
		if (slippIndex < 0)
		{
			trackers.put(path, elementTracker);
		}
		else if (slippIndex == 0)
		{
			trackElement(path.substring(1), elementTracker);
		}
		else
		{
			String prefix = path.substring(0, slippIndex);
			String suffix = path.substring(slippIndex + 1);
			ISAXElementTracker nextLevel = trackers.get(prefix);
			if (nextLevel == null)
			{
				nextLevel = new SAXElementTracker ();
				trackers.put(prefix, nextLevel);
			}
			nextLevel.trackElement(suffix, elementTracker);
		}
	}
}
