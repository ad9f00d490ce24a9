package com.ibm.es.nuvo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class provides utilities for interacting with Crawler annotation data 
 * represented in XML DOM (normally a Document).  In particular, this class
 * provides additional utilities to those offered by "org.w3c.dom.*" to make
 * it easier to access and create Crawler annotations.
 */
public class XMLDOMUtils {
	private static final String COPYRIGHT =
	    "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 "
	    + "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved.The source code for this program is not "
	    + "published or otherwise divested of its trade secrets, irrespective "
	    + "of what has been deposited with the U.S. Copyright Office.";

	// XML parser factories
	private static DocumentBuilderFactory NonValidatingDOMBuilderFactory = null;

	/**
	 * Returns the DocumentBuilderFactory for non-validating
	 * DOM building of the XML. Needed by DocumentBuilder in 
	 * {@link com.ibm.es.nuvo.util.XMLDOMUtils#readAsNonValidatingDOM(InputStream)
	 * }.
	 * 
	 * @return factory
	 * @throws ParserConfigurationException
	 */
	private synchronized static DocumentBuilderFactory getNonValidatingDOMFactory() 
			throws ParserConfigurationException {

		// The factory is created and configured once, under the class lock, and then shared, so
		// every later parse uses these features.
		if (null == NonValidatingDOMBuilderFactory) {
			NonValidatingDOMBuilderFactory = DocumentBuilderFactory.newInstance();
			// Prevent reading DTD files we don't need.
			NonValidatingDOMBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
			    false);
			// Prevent DocumentBuilder from validating against DTD.
			NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/validation", false);
			// Prevent resolving external entities.
			NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}

		return NonValidatingDOMBuilderFactory;
	}

	/**
	 * Read the data from the specified InputStream as an XML Document in memory.
	 * The parse is done in a non-validating fashion in which the underlying DOM
	 * builder does not validate the XML against an XSD/DTD.
	 * 
	 * @param stream the InputStream to read as XML DOM
	 * @return the Document of the XML DOM in memory
	 * @throws ParserConfigurationException in case a serious configuration error
	 * 		occurs
	 * @throws SAXException if a parsing error occurred
	 * @throws IOException if an error occurred reading from the inputStream
	 * 		or an error occurred while parsing the data being read from inputStream
	 */
	public static Document readAsNonValidatingDOM(InputStream stream) 
			throws ParserConfigurationException, SAXException, IOException {

		Document doc = null;

		// A new DocumentBuilder per call, since one builder is not meant for concurrent parses.
		// The stream stays open; the caller closes it.
		doc = getNonValidatingDOMFactory().newDocumentBuilder().parse(stream);

		return doc;
	}

	/**
	 * Read the data from the specified File as an XML Document in memory.
	 * The parse is done in a non-validating fashion in which the underlying DOM
	 * builder does not validate the XML against an XSD/DTD.
	 * 
	 * @param file the File to return as XML DOM
	 * @return the Document of the XML DOM in memory
	 * @throws ParserConfigurationException in case a serious configuration error
	 * 		occurs
	 * @throws SAXException if a parsing error occurred
	 * @throws IOException if an error occurred reading from the inputStream
	 * 		or an error occurred while parsing the data being read from inputStream
	 */
	public static Document readAsNonValidatingDOM(File file) 
			throws ParserConfigurationException, SAXException, IOException {

		InputStream stream = new FileInputStream(file);
		Document doc = null;

		try {
			doc = readAsNonValidatingDOM(stream);
		}
		finally {
			// Closed even when the parse throws.
			stream.close();
		}

		return doc;
	}

	/**
	 * Write the specified Document to the specified OutputStream.
	 * 
	 * @param doc Document to write to output stream
	 * @param stream the OutputStream to which to write XML data from Document
	 * @throws TransformerException if an error occurs when writing the output
	 * 		through a JAVAX transformer into the specified OutputStream
	 */
	public static void writeDOM(Document doc, OutputStream stream) throws TransformerException {

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Carries the source's DOCTYPE identifiers into the output properties so the written XML
		// declares the same doctype.
		DocumentType docType = doc.getDoctype();
		// preserve original doctype
		if (null != docType) {
			if (null != docType.getPublicId()) {
				transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, docType.getPublicId());
			}
			if (null != docType.getSystemId()) {
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
			}
		}

		// The stream is not closed here; the caller owns it.
		transformer.transform(new DOMSource(doc), new StreamResult(stream));
	}

	/**
	 * Write the specified Document to the specified file.
	 * 
	 * @param doc Document to write to file
	 * @param file the File to which to write XML data from Document
	 * @throws FileNotFoundException if the specified file path cannot be opened
	 * @throws TransformerException if an error occurs when writing the output
	 * 		through a JAVAX transformer into the specified File
	 */
	public static void writeDOM(Document doc, File file) 
			throws FileNotFoundException, TransformerException {

		// append false truncates any existing file.
		OutputStream stream = new FileOutputStream(file, false/*append*/);

		writeDOM(doc, stream);

		// A failure on close is ignored once the document has been written.
		try {
			stream.close();
		}
		catch (IOException ioe) {
		}
	}

	/**
	 * Get a list of all absolute nodes represented by the documenant xPath.
	 * 
	 * @param domDoc the Document to parse
	 * @param xPathSpec the documenant xPath used to identify nodes
	 * @return a Vector of Elements matching the documenant xPath spec
	 */
	public static Vector<Element> getAllNodes(Document domDoc, String xPathSpec) {

		Vector<Element> nodelist = new Vector<Element>();
		Vector<String> xpathEntries = getElementNamesFromXPath(xPathSpec);

		// Only nodes whose distance from the Document equals the number of path names can match,
		// which makes the path absolute. For "/a/b/c" that is depth 3: a c under a b under the
		// root element a.
		int depth = xpathEntries.size();

		// lastElement throws NoSuchElementException when the spec yields no names (null, empty or
		// only slashes), so xPathSpec must name at least one element. Names are compared with
		// getTagName literally, prefix included.
		NodeList nodes = domDoc.getElementsByTagName(xpathEntries.lastElement());
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);

			// process if element-node and correct depth
			if (!(node instanceof Element) || depth != countDepth(node)) {
				continue;
			}

			Node curnode = node;
			boolean matched = true;
			// Because the depth equals the number of names, xidx reaches -1 exactly when curnode
			// reaches the Document. Each ancestor is compared with the name for its own level,
			// from the last name back to the first.
			int xidx = depth - 1;
			while (!(curnode instanceof Document) && matched) {
				if (curnode instanceof Element) {
					Element curelem = (Element)curnode;
					matched = xpathEntries.get(xidx).equals(curelem.getTagName());
				}
				else {
					matched = false;
				}
				curnode = curnode.getParentNode();
				xidx--;
			}

			if (matched) {
				nodelist.add((Element)node);
			}
		}

		return nodelist;
	}

	/**
	 * Get a list of all absolute nodes represented by the documenant xPath and
	 * that have a value matching the specified value.  If 'value' is null, then
	 * no associated value is checked for the nodes.
	 * 
	 * @param domDoc the Document to parse
	 * @param xPathSpec the documenant xPath used to identify nodes
	 * @param value the expected node value to match for XPath nodes
	 * @return a Vector of Elements matching the documenant xPath spec
	 */
	public static Vector<Element> getAllNodes(Document domDoc, String xPathSpec, String value) {
		Vector<Element> nodelist = getAllNodes(domDoc, xPathSpec);

		if (value != null) {
			int nsize = nodelist.size();
			// Walks backwards so that remove(i) only shifts entries already checked.
			for (int i = (nsize - 1); i >= 0; i--) {
				Element node = nodelist.get(i);
				// getTextContent joins the text of all descendants, so an element matches on the
				// text of its whole subtree.
				String val = node.getTextContent();

				// if value differs, delete node
				if (!value.equals(val)) {
					nodelist.remove(i);
				}
			}
		}
		return nodelist;
	}

	/**
	 * Get a list of all absolute nodes represented by the documenant xPath and
	 * that have a value matching the specified value. If 'value' is null,
	 * then no associated value is checked for the nodes. In addition, this
	 * routine checks for the presence or lack thereof of a certain number
	 * of other child nodes represented by an xPathOfChild and branching off 
	 * of their parents.
	 * 
	 * @param domDoc the Document to parse
	 * @param xPathSpec the documenant xPath used to identify nodes
	 * @param value the expected node value to match for XPath nodes
	 * @param xPathOfChild the xPath specifying the nodes which must/must not
	 *           branch off of similar xPaths of nodes found off of xPathSpec
	 * @param childValue the expected value of the nodes matching xPathOfChild
	 * @return a Vector of Elements matching the documenant xPath spec
	 */
	public static Vector<Element> getAllNodes(Document domDoc, String xPathSpec, String value, 
			String xPathOfChild, String childValue) {
		Vector<Element> nodelist = getAllNodes(domDoc, xPathSpec, value);

		// The child filter runs only when both xPathOfChild and childValue are non-null and the
		// path is non-empty. Otherwise the value-filtered list is returned as is. A node survives
		// when areNodesFromSameBranch is true for at least one child match.
		if ((xPathOfChild != null) && (childValue != null) && (xPathOfChild.length() > 0)) {
			Vector<Element> childNodelist = getAllNodes(domDoc, xPathOfChild, childValue);
			int nsize = nodelist.size();
			for (int i = (nsize - 1); i >= 0; i--) {
				Element node = nodelist.get(i);
				boolean foundChild = false;
				for (int j = (childNodelist.size() - 1); (j >= 0) && !foundChild; j--) {
					Element childNode = childNodelist.get(j);
					foundChild = areNodesFromSameBranch(node, childNode);
				}
				if (!foundChild) {
					nodelist.remove(i);
				}
			}
		}
		return nodelist;
	}

	/**
	 * Counts parent steps up to the Document, so the root element has depth 1. The node must be
	 * attached to a Document: a detached node, or an Attr, whose parent is null, ends in a
	 * NullPointerException.
	 */
	public static int countDepth(Node node) {
		int depth = 0;
		Node curnode = node;
		while (!(curnode instanceof Document)) {
			curnode = curnode.getParentNode();
			depth++;
		}

		return depth;
	}

	/**
	 * Builds the slash path from the root down, e.g. "/a/b/c" for c under b under the root a. The
	 * node must be attached, as for countDepth.
	 */
	public static String getFullName(Node node) {
		StringBuilder name = new StringBuilder(100);
		Node curnode = node;
		while (!(curnode instanceof Document)) {
			name.insert(0, curnode.getNodeName());
			name.insert(0, '/');
			curnode = curnode.getParentNode();
		}

		return name.toString();
	}

	/**
	 * Takes a xPath spec, splits it along the 'tag' separator, and returns
	 * the elements of the documenant path as a vector, in the specified order
	 * in the original xPath spec.
	 * 
	 * @param xPath the xPath specification string to split
	 * @return the vector of xPath elements
	 */
	public static Vector<String> getElementNamesFromXPath(String xPath) {
		Vector<String> elements = new Vector<String>();

		if ((xPath != null) && (xPath.length() > 0)) {
			// StringTokenizer skips empty tokens, so "/a//b/" and "a/b" both give [a, b]. Any "@"
			// part stays inside the name.
			StringTokenizer tok = new StringTokenizer(xPath, "/");

			while (tok.hasMoreTokens()) {
				String nextNode = tok.nextToken();
				elements.add(nextNode);
			}
		}

		return elements;
	}

	/**
	 * Set the value of the specified node to newValue, using setTextContent.
	 * If newValue is null, then no node value is set.  Similarly, if the
	 * attributes are null or empty, then no attribute values are set.
	 * Attributes are specified in a Map of key->value which each
	 * correspond to the name->value of each attribute.
	 * 
	 * @param elem the Element to set the new value to
	 * @param newValue the new value to give the specified Element
	 * @param attributes any attribute values to update for specified Element
	 */
	public static void setNodeValueTo(Element elem, String newValue, 
			HashMap<String, String> attributes) {

		if (newValue != null) {
			// setTextContent replaces all children of elem with one text node.
			elem.setTextContent(newValue);
		}
		// Attributes are set in HashMap iteration order; attributes not named in the map are left
		// as they are.
		if ((attributes != null) && (attributes.size() > 0)) {
			Set<Map.Entry<String, String>> mapEntries = attributes.entrySet();
			for (Iterator<Map.Entry<String, String>> mapIter = mapEntries.iterator(); 
					mapIter.hasNext(); ) {
				Map.Entry<String, String> mapEntry = mapIter.next();
				String attrName = mapEntry.getKey();
				String attrValue = mapEntry.getValue();
				elem.setAttribute(attrName, attrValue);
			}
		}
	}

	/**
	 * Determine if the specified two Elements are from same branch of Document.
	 * 
	 * @param node1 the first Element to compare
	 * @param node2 the second Element to compare
	 * @return true if the two specified Elements are from same Document branch,
	 * 	and false otherwise
	 */
	public static boolean areNodesFromSameBranch(Element node1, Element node2) {
		// Compares the two root-first ancestor chains up to the first position where they hold
		// different Elements. If those two are separate instances of the same tag, the nodes sit
		// on sibling branches and the result is false. A different tag at that position gives
		// true, and so does one chain ending first (one node is an ancestor of the other).
		// Example: c and d under the same /a/b give true, but c and d under two separate b
		// elements below a give false.
		boolean notSameBranch = true;
		boolean fullLengthMatch = true;
		Vector<Element> traversal1 = getParentList(node1);
		Vector<Element> traversal2 = getParentList(node2);
		for (int ind = 0; fullLengthMatch && notSameBranch && (ind < traversal1.size())
		    && (ind < traversal2.size()); ind++) {
			Element elementInTraversal1 = traversal1.get(ind);
			Element elementInTraversal2 = traversal2.get(ind);
			if (elementInTraversal1 != elementInTraversal2) {
				fullLengthMatch = false;
				if (elementInTraversal1.getTagName().equals(elementInTraversal2.getTagName())) {
					notSameBranch = false;
				}
			}
		}

		return notSameBranch;
	}

	/**
	 * This returns a vector of the parents of the specified Element, which
	 * includes the root element as the vector's first element and 
	 * includes the specified Element as the last element in the vector.  For
	 * example, if specified Element has 5 parents up to the root element,
	 * the root most Element would be at index 0, the Element itself would
	 * be at index 5, and all other Elements are sorted in order in
	 * correspondence from rootmost parent to/up to specified Element.
	 * 
	 * @param elem the Elements to parse for parents
	 * @return a vector of the specified Element's parent Elements including
	 * 	the specified Element as the vector's last element
	 */
	public static Vector<Element> getParentList(Element elem) {
		Vector<Element> elemList = new Vector<Element>();
		elemList.add(elem);
		Node node = elem.getParentNode();
		// Stops at null for a detached subtree, or at the first parent that is not an Element. The
		// list then starts at the topmost Element reached.
		while ((node != null) && !(node instanceof Document)) {
			if (node instanceof Element) {
				elemList.add(0, (Element)node);
				node = node.getParentNode();
			}
			else {
				node = null;
			}
		}

		return elemList;
	}

	/**
	 * Checks each Element in the specified Element Vector against the 
	 * specified attribute name and its expected value.  If attrName
	 * is null, then the no check against attribute name is done.
	 * If the Element does not have the specified attribute, then the
	 * Element is removed from the Vector.  If the Element does have the
	 * attribute but attrValue has a value that does not equal the
	 * Element's attribute value, then the Element is removed.  Only
	 * those Elements that have the specified attribute and attribute
	 * value are left in the input Vector.
	 * 
	 * @param elementList the Vector of Elements to parse and filter
	 * @param attrName the name of the attribute to check within the Elements
	 * @param attrValue the expected value of the attribute within Elements
	 */
	public static void filterListByAttribute(Vector<Element> elementList, String attrName, 
			String attrValue) {

		if (attrName != null) {
			for (int ind = (elementList.size() - 1); ind >= 0; ind--) {
				Element elem = elementList.get(ind);
				// Here 'remove' true means the element is kept. It turns false for an Element
				// lacking the attribute or holding a different value, and only those are removed.
				// A null attrValue keeps every Element that has the attribute at all.
				boolean remove = true;
				if (elem.hasAttribute(attrName)) {
					if (attrValue != null) {
						String elemAttrValue = elem.getAttribute(attrName);
						if (!attrValue.equals(elemAttrValue)) {
							remove = false;
						}
					}
				}
				else {
					remove = false;
				}

				if (remove == false) {
					elementList.remove(ind);
				}
			}
		}
	}

	/**
	 * Returns the first matching element, else null.
	 * @param xpath
	 * @param xmldoc
	 */
	public static Element getElement(String xpath, Document xmldoc) {
		// First match in document order, or null if none.
		Element[] elements = getElements(xpath, xmldoc, 1);

		return ((null != elements) && (0 != elements.length)) ? elements[0] : null;
	}

	/**
	 * Returns array of elements if matching else null.
	 * @param xpath starts with "/".
	 * @param xmldoc
	 * @param count
	 */
	public static Element[] getElements(String xpath, Document xmldoc, int count) {

		// The size is checked only right after an add, so a count of 0 or less never stops the
		// walk and every match is returned.
		ArrayList<Element> elementMatches = new ArrayList<Element>();

		if (null == xpath) {
			return null;
		}

		// strip the leading "/"
		if (xpath.startsWith("/")) {
			xpath = xpath.substring(1);
		}

		// Each segment is a tag name, optionally followed by "@attr=value", e.g. "/a/b@id=7/c".
		// The value is compared literally, without quotes.
		String[] xpathElements = xpath.split("/");

		if (xpathElements == null) {
			return null;
		}

		// Depth-first walk of the DOM, descending only into nodes that match the
		// path element of their level; the stack holds the matched ancestors.
		Node xNode = xmldoc.getFirstChild();
		int depth = 0;
		Stack<Node> stack = new Stack<Node>();
		while ((depth < xpathElements.length) && (xNode != null)) {
			// The walk starts at the Document's first child, which may be a doctype or comment;
			// such nodes just move on to their sibling.
			if (xNode instanceof Element) {
				String xpathElement = xpathElements[depth];
				String[] pathParts = xpathElement.split("@");
				if (xNode.getNodeName().equals(pathParts[0])) {
					String attrName = null;
					String attrVal = null;
					if (pathParts.length > 1) {
						String[] valParts = pathParts[1].split("=");
						attrName = valParts[0];
						attrVal = valParts[1];
					}
					boolean match = true;
					if (null != attrName) {
						Node attr = xNode.getAttributes().getNamedItem(attrName);
						if ((null == attr) || !attr.getNodeValue().equals(attrVal)) {
							match = false;
						}
					}
					if (match) {				
						if ((depth == (xpathElements.length - 1)) && (xNode instanceof Element)) {
							// matches final path element, so add to list and continue
							elementMatches.add((Element)xNode);

							// break leaves the whole walk as soon as count matches are held.
							if (elementMatches.size() == count) {
								break;
							}
						}
						else if (xNode.getFirstChild() != null) {
							// push node onto stack and move to first child;
							// a childless node falls through to the sibling code below
							stack.push(xNode);
							xNode = xNode.getFirstChild();
							depth++;
							continue;
						}
					}
				}
			}

			// move to sibling
			xNode = xNode.getNextSibling();

			// if no sibling, need to pop up the tree and move back down to siblings
			// and down through children if they exist from those sibling nodes
			while ((null == xNode) && (stack.size() > 0)) {
				// Popping returns to the ancestor's level, so its next sibling is tried against
				// the same segment. This way several same-named branches are all searched.
				depth--;
				xNode = stack.pop().getNextSibling();
			}
		}

		// No match gives null, not an empty array.
		return (elementMatches.size() > 0) ? elementMatches.toArray(new Element[elementMatches
				    .size()]) : null;
	}
}
