package com.ibm.es.control.xmls.saxutils;

import java.io.CharArrayWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * This will attach to any point in a SAX element tree and respond to various element events.
 */
public class SAXElementTracker implements ISAXElementTracker
{
	// SAXSkipElementTracker will be used to ignore any elements.
	private static ISAXElementTracker skipElementTracker = new SAXSkipElementTracker();
	
	// contains the mapping of trackers.  it is keyed on element names and contains
	// values for sub elements.
	private Map trackers = new HashMap();
	
	/**
	 * Event that is called when we start tracking.
	 * This is called before the tracker is pushed onto the tag stack.
	 * @param namespaceURI
	 * @param localName
	 * @param qName
	 * @param attr
	 */
	public void onStart(String namespaceURI, String localName, String qName, Attributes attr) {
		
	}
	
	/**
	 * Event that is called on end tracking
	 * This is called before the tracker is popped from the tag stack.
	 * @param namespaceURI
	 * @param localName
	 * @param qName
	 * @param contents
	 */
	public void onEnd(String namespaceURI, String localName, String qName, CharArrayWriter contents) {
		
	}
	/**
	 * This function is used to signal to the innermost active tracker to become inactive 
	 * such that it will not track any events.
	 */
	public void onDeactivate() {
	}
	
	/**
	 * This is called to signal to a tracker that is has become active again.
	 * 
	 */
	public void onReactivate() {
		
	}
	
	/**
	 * Called on the parent tracker. An element with no registered tracker pushes the shared skip
	 * tracker, so its whole subtree is ignored. Before the child's onStart runs, this parent is
	 * deactivated.
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr, Stack tagStack) {
		String eName = localName;		// element name
		// localName is empty when the parser is not namespace-aware, so qName is used instead.
		if ("".equals(eName)) eName = qName; 
		ISAXElementTracker tracker = (ISAXElementTracker) trackers.get(eName);
		if (tracker == null) {
			tagStack.push(skipElementTracker);
		} else {
			onDeactivate();
			tracker.onStart(namespaceURI, eName, qName, attr);
			tagStack.push(tracker);
		}
	}

	/**
	 * Called on the tracker that was pushed for this element. Its onEnd fires before the pop, and
	 * then the tracker underneath is reactivated.
	 */
	public void endElement(String namespaceURI, String localName, String qName, CharArrayWriter contents, Stack tagStack) {
		String eName = localName;
		if ("".equals(eName)) eName = qName;

		// call end of the current event.
		onEnd(namespaceURI, eName, qName, contents);
		
		tagStack.pop();
		ISAXElementTracker activeTracker = (ISAXElementTracker) tagStack.peek();
		if (activeTracker != null) activeTracker.onReactivate();
	}
	
	/**
	 * A path such as "a/b/c" creates or reuses intermediate trackers for a and b, and registers
	 * the tracker under c. A leading slash is ignored. Registering a name twice replaces the
	 * earlier tracker.
	 */
	public void trackElement(String tagName, ISAXElementTracker tracker) {
		int slashOffset = tagName.indexOf("/");
		if (slashOffset < 0) {
			trackers.put(tagName, tracker);
		} else if (slashOffset == 0) {
			trackElement(tagName.substring(1), tracker);
		} else {
			String topTagName = tagName.substring(0, slashOffset);
			String remainderOfTagName = tagName.substring(slashOffset+1);
			ISAXElementTracker child = (ISAXElementTracker) trackers.get(topTagName);
			if (child == null) {
				child = new SAXElementTracker();
				trackers.put(topTagName, child);
			}

			child.trackElement(remainderOfTagName, tracker);
		}
	}

}
