/*
 * Routes SAX element events to trackers registered by element name, one nesting level per tracker.
 * The caller keeps a stack of trackers. startElement pushes the registered child, after
 * deactivating this tracker and starting the child, or pushes a shared skip tracker for unknown
 * names. endElement ends this tracker, pops it and reactivates the one below. The four on-methods
 * do nothing here and are for subclasses to override.
 */
package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

public class SAXElementTracker implements ISAXElementTracker {
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
      "(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";

  private static ISAXElementTracker skipElementTracker = new SAXSkipElementTracker();
  private Map<String, ISAXElementTracker> trackers = new HashMap<String, ISAXElementTracker>();
  
  public void onStart(String namespaceURI, String localName, String qName, Attributes attr) {}
  public void onEnd(String namespaceURI, String localName, String qName, CharArrayWriter contents) {}
  public void onDeactivate() {}
  public void onReactivate() {}

  public void startElement(String namespaceURI, String localName, String qName, Attributes attr, Stack<ISAXElementTracker> tagStack) {

    String eName = localName; // element name
  
    // An empty localName, as from a parser that is not namespace aware, falls back to the
    // qualified name.
    if ("".equals(eName))
      eName = qName; // namespaceAware = false
    
    ISAXElementTracker tracker = trackers.get(eName);
    if (tracker == null)
       tagStack.push(skipElementTracker);
    else {
      onDeactivate();
      tracker.onStart(namespaceURI, eName, qName, attr);
      tagStack.push(tracker);
    }

  }
  
  public void endElement(String namespaceURI,
      String localName,
      String qName,
      CharArrayWriter contents, Stack<ISAXElementTracker> tagStack) {

      String eName = localName; // element name
    
      if ("".equals(eName))
        eName = qName; // namespaceAware = false
      
      onEnd(namespaceURI, eName, qName, contents);

      tagStack.pop();
      // Stack.peek throws EmptyStackException on an empty stack, so some tracker must stay below
      // the one being ended.
      ISAXElementTracker activeTracker = tagStack.peek();
      if (activeTracker != null)
        activeTracker.onReactivate();
  }

  
  public void trackElement(String tagName, ISAXElementTracker tracker) {
    int slashOffset = tagName.indexOf("/");
    
    if (slashOffset < 0)
      trackers.put(tagName, tracker);
    else if (slashOffset == 0) {
      trackElement(tagName.substring(1), tracker);
    }
    else {
      // For a/b/c this puts an intermediate tracker under a, another under b inside it, and maps c
      // to tracker there; existing intermediates are reused, and a leading slash is dropped first.
      String topTagName = tagName.substring(0, slashOffset);
      String remainderOfTagName = tagName.substring(slashOffset+1);
      
      ISAXElementTracker child = trackers.get(topTagName);
      if (child == null) {
        child = new SAXElementTracker();
        trackers.put(topTagName, child);
      }
      
      child.trackElement(remainderOfTagName, tracker);
      
    }
  }
}
