/*
 * Applies edits described in an extended-property XML file to a configuration DOM. extend parses a
 * file into ExtendedConfigEntry objects and queues them, and addEntry queues one entry directly.
 * processEntries applies the queue in order to a deep copy of the held document and keeps the copy
 * only if every edit succeeds. The getSingleNode methods read the currently held document, so they
 * see queued edits only after a successful processEntries.
 */
package com.ibm.es.crawler.config.xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

public class ExtendedConfigHandler {
    /**
     * The current document; it is replaced by the edited copy when processEntries succeeds and
     * otherwise stays as it was.
     */
    private Document doc  = null;
    /**
     * Entries in the order they were added; processEntries applies them in this order and then
     * empties the vector.
     */
    private Vector   pendingEntries = null;

    public ExtendedConfigHandler(Document _doc) {
        doc = _doc;
        pendingEntries = new Vector();
    }
    
    /**
     * Returns false when the file cannot be opened, leaving the queue unchanged. Any other parse
     * or format error is wrapped in ExtendedConfigException. Entries are queued only after the
     * whole file has been read, so a bad file adds nothing.
     */
    public boolean extend(String propFileName) throws ExtendedConfigException {
        if (propFileName == null || propFileName.length() ==0) {
            throw new ExtendedConfigException("Extended Property Filename was not given.");
        }
        ExtConfigParser parser = null;
        Vector entries = null;
        try {
            parser = new ExtConfigParser(propFileName);
            entries = parser.createExtProperties();

        } catch (FileNotFoundException ex) {
            return false;
        } catch (Throwable t) {
            throw new ExtendedConfigException(t);
        }
        pendingEntries.addAll(entries);
        return true;
    }

    public void addEntry(ExtendedConfigEntry entry) {
        pendingEntries.add(entry);
    }

    Document processEntries() throws ExtendedConfigException {
        
        // Edits go to a deep clone, so a failure partway through leaves doc exactly as it was.
        Document newDoc = (Document)doc.cloneNode(true);
        try {
            for (int i=0; i<pendingEntries.size(); i++) {
                ExtendedConfigEntry entry = (ExtendedConfigEntry)pendingEntries.elementAt(i);
                if (entry.getType() == ExtendedConfigEntry.APPEND_CHILD) {
                    appendChild(newDoc, entry);
                } else if (entry.getType() == ExtendedConfigEntry.SET_ATTRIBUTE) {
                    setAttribute(newDoc, entry);
                } else if (entry.getType() == ExtendedConfigEntry.REMOVE_ATTRIBUTE) {
                	removeAttribute(newDoc, entry);
                } else if (entry.getType() == ExtendedConfigEntry.REMOVE_CHILD) {
                	removeChild(newDoc,entry);
                }
            }
            // Reached only when every entry has been applied; a later entry can therefore rely on
            // the effects of earlier ones in the same batch.
            doc =  newDoc;
        } catch (Throwable tw) {
            throw new ExtendedConfigException(tw);
        } finally {
            // Runs on failure too, so entries from a failed batch are dropped rather than retried
            // on the next call.
            pendingEntries.clear();
        }
        return doc;
    }

    /**
     * Builds one element named after the entry, with the entry's value as its only text child. A
     * separate deep copy of it is then appended under each node the XPath selects; if nothing
     * matches, nothing is added.
     */
    private void appendChild(Document newDoc, ExtendedConfigEntry entry) throws ExtendedConfigException {

        // Generate a new Element.
        Element newElemParent = newDoc.createElement(entry.getName());
        Text newText = newDoc.createTextNode(entry.getValue());
        newElemParent.appendChild(newText);

        NodeIterator iterator = null;
        Node node = null;
        try {
            // The XPath is evaluated against the copy being edited, so it sees nodes added or
            // removed by earlier entries.
            iterator = XPathAPI.selectNodeIterator(newDoc, entry.getXPath());
        } catch (TransformerException tw) {
        	// There are many potential execptions, but no way to avoid..
        	throw new ExtendedConfigException(tw);
        }
        while((node = iterator.nextNode()) != null) {
        	// A fresh clone is needed for each target, because a DOM node has only one parent and
        	// appending the same node again would move it.
        	Node newElem = newElemParent.cloneNode(true);
        	node.appendChild(newElem);
        } 
        
    }

    /**
     * For each selected node, the named attribute's value is overwritten, or the attribute is
     * added if it is absent. Selected nodes must be elements, since getAttributes() returns null
     * for other node types.
     */
    private void setAttribute(Document newDoc, ExtendedConfigEntry entry) throws ExtendedConfigException {

        Attr tempAttr = newDoc.createAttribute(entry.getName());
        NodeIterator iterator = null;
        Node node = null;
        try {
        	iterator = XPathAPI.selectNodeIterator(newDoc, entry.getXPath());
        } catch (TransformerException tw) {
        	// There are many potential execptions, but no way to avoid..
        	throw new ExtendedConfigException(tw);
        }
        while((node = iterator.nextNode()) != null) {
        	NamedNodeMap attrMap = node.getAttributes();
            
        	Attr attr = (Attr)attrMap.getNamedItem(entry.getName());
        	if (attr!=null) {
            	attr.setValue(entry.getValue());
        	} else {
        		// A copy of the prototype attribute is attached first and then looked up again by
        		// name, so that the attached attribute is the one whose value is set.
        		Attr newAttr = (Attr)tempAttr.cloneNode(true);
        		attrMap.setNamedItem(newAttr);
        		attr = (Attr)attrMap.getNamedItem(entry.getName());
        		attr.setValue(entry.getValue());
        	}
                
        }
    }
    
    private void removeAttribute(Document newDoc,ExtendedConfigEntry entry) throws ExtendedConfigException {
    	NodeIterator iterator = null;
        Node node = null;
        try {
        	iterator = XPathAPI.selectNodeIterator(newDoc, entry.getXPath());
        } catch (TransformerException tw) {
        	// There are many potential execptions, but no way to avoid..
        	throw new ExtendedConfigException(tw);
        }
        while((node = iterator.nextNode()) != null) {
        	if (node instanceof Attr) {
        		// Only the attribute on its own owner element is removed, even when other elements
        		// carry an attribute with the same name.
        		Element elem = ((Attr)node).getOwnerElement();
        		// other elements which have the same name are not removemd.
        		elem.removeAttribute(node.getNodeName());
        	}
        }
    }
    
    /**
     * Removes from its parent every node the XPath selects. Selected nodes must have a parent, so
     * attribute nodes and the document node itself cannot be removed this way.
     */
    private void removeChild(Document newDoc,ExtendedConfigEntry entry) throws ExtendedConfigException {
    	NodeIterator iterator = null;
        Node node = null;
        try {
        	iterator = XPathAPI.selectNodeIterator(newDoc, entry.getXPath());
        } catch (TransformerException tw) {
        	// There are many potential execptions, but no way to avoid..
        	throw new ExtendedConfigException(tw);
        }
    	Vector removedChilds = new Vector(0);
        while((node = iterator.nextNode()) != null) {
        	// The reference of node is changed. 
            // So we have to mark the element, and remove collectly.
        	Node parent = node.getParentNode();
        	removedChilds.addElement(new MarkedNode(parent,node));
        }
        Enumeration elements = removedChilds.elements();
        MarkedNode markedNode = null;
        // Nodes are removed in the order they were selected. A selected node inside an already
        // removed ancestor is still detached from its recorded parent, inside the detached
        // subtree.
        while(elements.hasMoreElements()) {
        	markedNode = (MarkedNode)elements.nextElement();
        	markedNode.remove();
        } 
    }
    
    /**
     * Pairs a selected node with the parent it had when it was selected, so the later removal
     * needs no further lookups.
     */
    private class MarkedNode {
    	Node parent = null;
    	Node dest   = null;
    	protected MarkedNode(Node _parent, Node _dest) {
    		parent = _parent;
    		dest   = _dest;
    	}
    	protected void remove() {
    		parent.removeChild(dest);
    	}
    	protected void appendChild() {
    		parent.appendChild(dest);
    	}
    }

    /**
     * Returns the value of the first child of the first matching node in the held document, or
     * null when nothing matches. The matched node must have a child; if that first child is an
     * element rather than text, the result is null.
     */
    public String getSingleNodeText(String xPath) throws ExtendedConfigException {
        try {
            Node node = XPathAPI.selectSingleNode(doc, xPath);
            if (node == null) {
                return null;
            } else {
                return node.getFirstChild().getNodeValue();
            }
        } catch (TransformerException te) {
            throw new ExtendedConfigException(te);
        }
    }

    /**
     * Returns null when no node matches or when the matched node lacks the named attribute; the
     * matched node should be an element.
     */
    public String getSingleNodeAttribute(String xPath, String attrName) throws ExtendedConfigException {
        try {
            Node node = XPathAPI.selectSingleNode(doc, xPath);
            if (node == null) {
                return null;
            } else {
                NamedNodeMap attrMap = node.getAttributes();
                Attr attr = (Attr)attrMap.getNamedItem(attrName);
                return attr != null ? attr.getValue() : null;
            }
        } catch (TransformerException te) {
            throw new ExtendedConfigException(te);
        }
    }

    /**
     * Parses one extended-property file when constructed and turns the child elements of its root
     * into ExtendedConfigEntry objects.
     */
    private final class ExtConfigParser {

        private final static String ROOT_ELEM          = "ExtendedProperties";
        private final static String APPEND_CHILD      = "AppendChild";
        private final static String SET_ATTRIBUTE     = "SetAttribute";
        private final static String REMOVE_ATTRIBUTE  = "RemoveAttribute";
        private final static String REMOVE_CHILD      = "RemoveChild";
        private final static String NAME               = "Name";
        private final static String XPATH              = "XPath";
        
        private Document extDoc = null;

        public ExtConfigParser(String propFileName)
        throws ParserConfigurationException, FileNotFoundException, SAXException, IOException {

    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		// Namespace awareness is needed because createExtProperties identifies each operation
    		// by getLocalName(), which returns null for nodes built by a parser that is not
    		// namespace aware.
    		factory.setNamespaceAware(true);
    		// Do not resolve external entities from the definition file.
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		// A missing file raises FileNotFoundException here, and extend turns that into a false
    		// result.
    		extDoc = builder.parse(new FileInputStream(propFileName));
        }

        /**
         * The root must be ExtendedProperties, and each child element's local name selects the
         * operation; elements with other names are skipped. For example, <SetAttribute
         * XPath="//Target" Name="Mode">full</SetAttribute> becomes a SET_ATTRIBUTE entry with
         * XPath //Target, name Mode and value full.
         */
        public Vector createExtProperties() throws Exception {
            Vector entries = new Vector(0);
            Node rootNode  = extDoc.getDocumentElement();
            String root = rootNode.getNodeName();
            if (!root.equals(ROOT_ELEM)) {
                throw new Exception("This type of xml is not supported for extended Properties. " + "Type: " + root);
            }
            NodeList nodes = rootNode.getChildNodes();
            try {
            for (int i=0; i<nodes.getLength(); i++) {
                // Extract elemnts of 'ExtendedConfig'
                Node node = nodes.item(i);
                // Skips whitespace text, comments and other non-element children between the
                // definitions.
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                String nodeType = node.getLocalName();
                // Every definition needs an XPath attribute, and AppendChild and SetAttribute also
                // need Name. A missing one surfaces as NullPointerException, which is rewrapped
                // below.
                String xPath    = node.getAttributes().getNamedItem(XPATH).getNodeValue();
               
                if (nodeType.equals(APPEND_CHILD)) {
                    String name  = node.getAttributes().getNamedItem(NAME).getNodeValue();
                    String value = getTextValue((Element)node);
                        
                    entries.addElement(new ExtendedConfigEntry(ExtendedConfigEntry.APPEND_CHILD, xPath, name, value));
                } else if (nodeType.equals(SET_ATTRIBUTE)) {
                    String name  = node.getAttributes().getNamedItem(NAME).getNodeValue();
                    String value = getTextValue((Element)node);
                        
                    entries.addElement(new ExtendedConfigEntry(ExtendedConfigEntry.SET_ATTRIBUTE, xPath, name, value));
                } else if (nodeType.equals(REMOVE_ATTRIBUTE)) {
                	// In this process, you can input any attribute
                	// So name should not be set even if you input them.
                	String name  = null;
                	String value = getTextValue((Element)node);
                	entries.addElement(new ExtendedConfigEntry(ExtendedConfigEntry.REMOVE_ATTRIBUTE, xPath, name, value));
                } else if (nodeType.equals(REMOVE_CHILD)) {
                	String name  = null;
                	String value = null;
                	entries.addElement(new ExtendedConfigEntry(ExtendedConfigEntry.REMOVE_CHILD, xPath, name, value));
                }
            }}catch (NullPointerException e) {
            	throw new Exception("Any extended property definition may be " +
            			"incorrect. Please confirm your extended property definition file.",e);
            }
            return entries;
        }

        /**
         * Returns the trimmed value of the first text-node child, or null if there is none. For
         * example, a newline, "full" and a newline yield full. Text in later nodes and CDATA
         * sections is not read.
         */
        private String getTextValue(Element ele) {
            String textVal = null;
            NodeList nl = ele.getChildNodes();
            int length = nl.getLength();
            for (int i=0; i<length; i++) {
                Node node = nl.item(i);
                if (node.getNodeType() == Node.TEXT_NODE) {
                    textVal = node.getNodeValue().trim();
                    break;
                }
            }
            return textVal;
        }
    }
}
