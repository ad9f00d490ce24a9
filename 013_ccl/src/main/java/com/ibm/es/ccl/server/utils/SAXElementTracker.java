/*
 * Routes SAX element events through a tree of trackers registered by slash-separated paths.
 * trackElement builds the tree, creating intermediate SAXElementTracker nodes where needed. While
 * parsing, startElement looks the element name up among this node's direct children and pushes
 * either the match or a shared skip tracker onto the caller's stack. endElement pops the finished
 * tracker and reactivates the one now on top. The hooks are empty here, so subclasses override
 * only the ones they need.
 */
package com.ibm.es.ccl.server.utils;

import java.io.CharArrayWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

public class SAXElementTracker implements ISAXElementTracker {
		
	private static ISAXElementTracker skipElementTracker = new SAXSkipElementTracker();
	
	public SAXElementTracker() {
		trackers = new HashMap();
	}
	
	private Map trackers;
	
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#onStart(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void onStart(String namespaceURI, String localName, String qName, Attributes attributes) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#onEnd(java.lang.String, java.lang.String, java.lang.String, java.io.CharArrayWriter)
	 */
	public void onEnd(String namespaceURI, String localName, String qName,
			CharArrayWriter charBuffer) {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#onDeactivate()
	 */
	public void onDeactivate() {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#onReactivate()
	 */
	public void onReactivate() {
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes, java.util.Stack)
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes, Stack elementTrackerStack) {
		
		String elementName = localName;
		
		if ("".equals(elementName))
			elementName = qName;

		// Only direct children match. An unregistered element pushes the shared skip tracker,
		// which absorbs its whole subtree so nested names are never looked up here.
		ISAXElementTracker tracker = (ISAXElementTracker) trackers.get(elementName);
		if (tracker == null) {
			elementTrackerStack.push(skipElementTracker);
			return;
		}
		
		// This node is told it loses focus before the child starts, and it regains focus through
		// onReactivate when the child's endElement runs.
		onDeactivate();
		
		tracker.onStart(namespaceURI, elementName, qName, attributes);
		
		elementTrackerStack.push(tracker);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.ISAXElementTracker#endElement(java.lang.String, java.lang.String, java.lang.String, java.io.CharArrayWriter, java.util.Stack)
	 */
	public void endElement(String namespaceURI, String localName, String qName, CharArrayWriter charBuffer, Stack elementTrackerStack) {

		String elementName = localName;
		
		if ("".equals(elementName))
			elementName = qName;

		// endElement runs on the tracker at the top of the stack, that is the child itself, so
		// onEnd fires for the element that is closing; charBuffer holds text collected since the
		// latest start tag.
		onEnd(namespaceURI, elementName, qName, charBuffer);
		
		elementTrackerStack.pop();
		// After the pop, the mapper's root tracker still sits at the bottom of the stack, so peek
		// finds the parent.
		ISAXElementTracker tracker = (ISAXElementTracker) elementTrackerStack.peek();
		if (tracker != null) {			
			tracker.onReactivate();
		}
		
	}
	
	public void trackElement(String elementPath, ISAXElementTracker tail) {

		int ix;
		// Example: "a/b" with handler h stores a SAXElementTracker under "a", reusing an existing
		// one, and registers h under "b" inside it. A leading slash is stripped, so "/a/b"
		// registers the same way.
		ix = elementPath.indexOf("/");
		if (ix < 0) {
			trackers.put(elementPath, tail);
			return;
		}
		if (ix == 0) {
			trackElement(elementPath.substring(1), tail);
			return;
		}
		
		String key = elementPath.substring(0, ix);
		String tail2 = elementPath.substring(ix+1);
		
		ISAXElementTracker tracker = (ISAXElementTracker) trackers.get(key);    			
		if (tracker == null) {   				
			tracker = new SAXElementTracker();
			trackers.put(key, tracker);
		}
		tracker.trackElement(tail2, tail);
		
	}
	

}
