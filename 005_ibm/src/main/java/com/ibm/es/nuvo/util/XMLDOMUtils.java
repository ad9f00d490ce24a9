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
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A utility class containing tools for XML/DOM document manipulation
 */
public class XMLDOMUtils
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 " +
    		"(c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - " +
    		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    //we create this as a singleton for later reuse
    private static DocumentBuilderFactory NonValidatingDOMBuilderFactory = null;

    /**
     * Returns a DocumentBuilderFactory
     */
    private static synchronized DocumentBuilderFactory getNonValidatingDOMFactory() throws ParserConfigurationException
    {
        // Creation and configuration happen under the class lock, so concurrent first calls share
        // one factory. Later calls return it as configured here: no DTD loading, no validation and
        // no external entity resolution.
        if (null == NonValidatingDOMBuilderFactory)
        {
            NonValidatingDOMBuilderFactory = DocumentBuilderFactory.newInstance();
            NonValidatingDOMBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/validation", false);
            //do not resolve external entities
            NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            NonValidatingDOMBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }

        return NonValidatingDOMBuilderFactory;
    }

    /**
     * Read an XML file and return an in memory representation of it in the form
     * of DOM
     */
    public static Document readAsNonValidatingDOM(InputStream is) throws ParserConfigurationException, SAXException, IOException
    {
        Document xmlDoc = null;
        // A new DocumentBuilder is made on each call; only the factory is shared.
        DocumentBuilder builder = getNonValidatingDOMFactory().newDocumentBuilder();
        xmlDoc = builder.parse(is);
        return xmlDoc;
    }

    /**
     * Read an XML file and return an in memory representation of it in the form
     * of DOM
     */
    public static Document readAsNonValidatingDOM(File xmlFile) throws ParserConfigurationException, SAXException, IOException
    {
        FileInputStream fis = new FileInputStream(xmlFile);
        Document doc = null;

        // The stream is closed even if parsing throws.
        try
        {
            doc = readAsNonValidatingDOM(fis);
        }
        finally
        {
            fis.close();
        }

        return doc;
    }

    /**
     * Serializes a DOM as XML
     */
    public static void writeDOM(Document xmlDoc, OutputStream os) throws TransformerException
    {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();

        // The identity transformer does not write the DocumentType node itself. Copying its ids
        // into the output properties keeps the DOCTYPE declaration in the output.
        DocumentType docType = xmlDoc.getDoctype();
        if (null != docType)
        {
            if (null != docType.getPublicId())
            {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, docType.getPublicId());
            }
            if (null != docType.getSystemId())
            {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
            }
        }

        DOMSource source = new DOMSource(xmlDoc);
        StreamResult result = new StreamResult(os);
        transformer.transform(source, result);
    }

    /**
     * Serialize a DOM document into a file
     */
    public static void writeDOM(Document xmlDoc, File targetFile) throws FileNotFoundException, TransformerException
    {
        // false truncates an existing file instead of appending to it.
        FileOutputStream fos = new FileOutputStream(targetFile, false);
        writeDOM(xmlDoc, fos);
        // This is reached only after a successful transform. An IOException on close is ignored.
        try
        {
            fos.close();
        }
        catch (IOException ie)
        {
        }
    }

    /**
     * Gets all the Nodes from the Document that match the xPath criteria.
     * If there are no matches, the Vector will be empty.
     *
     * For the purposes of this method, an "Element" is a node which has a name
     * but whose value does not matter.
     *
     * The XPath can be arbitrarily deep.
     */
    public static Vector<Element> getAllNodes(Document xmlDoc, String xPath)
    {
        Vector<Element> foundElements = new Vector<Element>();

        // xPath must name at least one element. For a null, empty or "/" path the vector is empty,
        // and lastElement throws NoSuchElementException.
        Vector<String> elementNames = getElementNamesFromXPath(xPath);
        // The path is absolute and a leading '/' makes no difference. For "/a/b/c" the depth is 3,
        // so only c elements whose parent is b and whose grandparent is the root element a can
        // match.
        int desiredDepth = elementNames.size();

        Node tempNode = null;
        //get a list of all the nodes with this nodeName
        NodeList nodeList = xmlDoc.getElementsByTagName(elementNames.lastElement());

        //walk the list to see if anything is as deep as we need
        for (int i = 0;
	         i < nodeList.getLength();
	         i++)
        {
        	tempNode = nodeList.item(i);
            //if it's an element (i.e., a node which contains a value) and
            //is as deep (i.e., has as many parents) as our desired
            //query depth, we want to look at the tree above these nodes
            //and see if our desired xPath matches
            if ((tempNode instanceof Element) &&
                (desiredDepth == countDepth(tempNode)))
            {
                Node tempNode2 = tempNode;
                boolean namesEqual = true;
                // currentDepth indexes elementNames from the last name back to the first as the
                // walk climbs toward the Document.
                int currentDepth = desiredDepth-1;

                //start looking at the tree and see if the
                //names still match -- we will assume they do
                //until we find a discrepancy
                while ((!(tempNode2 instanceof Document)) &&
                       (namesEqual == true))
                {
                    if (tempNode2 instanceof Element)
                    {
                        Element tempElement = (Element)tempNode2;
                        //compare the tag name with the xPath name at this depth
                        namesEqual = (elementNames.get(currentDepth).equals(tempElement.getTagName()));
                    }
                    else
                    {
                    	//set this to false to ensure we exit
                    	//the loop.
                        namesEqual = false;
                    }

                    tempNode2 = tempNode2.getParentNode();
                    currentDepth--; //when we get back to the top, it should be zero
                }

                //end of while loop -- did the names match all the way? if so...
                if (namesEqual)
                {
                    foundElements.add((Element)tempNode);
                }
            }
        }

        return foundElements;
    }

    /**
     * Gets all the Nodes from the Document that match the xPath criteria
     * AND that have this value.
     * If there are no matches, the Vector will be empty.
     *
     * If elementValue is null (this is NOT the semantic equivalent of
     * an empty string), then no filtering of nodes by value will occur,
     * and the result will be equivalent to calling getAllNodes(Document, String).
     *
     * For the purposes of this method, an "Element" is a node which has a name
     * and whose value must have the form.
     *
     * An Element has the same semantics and restrictions as per
     * {@link #getAllNodes(Document, String)}.
     */
    public static Vector<Element> getAllNodes(Document xmlDoc, String xPath, String elementValue)
    {
        //grab all the elements, and then eliminate the ones
        //which do not have the desired value
        Vector<Element> elements = getAllNodes(xmlDoc, xPath);
        // Walking backward lets remove(i) run without shifting entries not yet visited.
        // getTextContent includes the text of all descendants, so an element with child elements
        // matches only on their concatenated text.
        if (elementValue != null)
        {
            for (int i = elements.size() - 1;
                 i >= 0;
                 --i)
            {
                Element e = elements.get(i);
                if (!elementValue.equals(e.getTextContent()))
                {
                    elements.remove(i);
                }
            }
        }
        return elements;
    }

    /**
     * Gets all the Nodes from the Document that match the xPath criteria
     * AND that have this value
     * AND that share a Node with one of those matching
     * the filterXPath AND filterValue criteria.
     * If there are no matches, the Vector will be empty.
     *
     * If filterXPath or filterValue is null (this is NOT the semantic equivalent of
     * an empty string), then no filtering of nodes by filter will occur,
     * and the result will be equivalent to calling getAllNodes(Document, String, String).
     *
     * For the purposes of this method, an "Element" is a node which has a name
     * and whose value must have the form.
     *
     * Elements have the same semantics and restrictions as are found
     * in {@link #getAllNodes(Document, String)}.
     */
    public static Vector<Element> getAllNodes(Document xmlDoc, String xPath, String elementValue, String filterXPath, String filterElementValue)
    {
        //grab all the elements we know about and matching the path/value
        Vector<Element> elements = getAllNodes(xmlDoc, xPath, elementValue);
        // An empty filterXPath is treated like null and disables the filter.
        if ((filterXPath != null) &&
            (filterElementValue != null) &&
            (filterXPath.length() > 0))
        {
            //set up the filter elements
            Vector<Element> relatedElements = getAllNodes(xmlDoc, filterXPath, filterElementValue);
            //for efficiency, walk backward through the list
            for (int i = elements.size() - 1;
                 i >= 0;
                 --i)
            {
                Element e = elements.get(i);
                boolean keepElement = false;
                // The loop stops at the first related element in the same branch; one is enough to
                // keep the element.
                for (int j = relatedElements.size() - 1;
                     (j >= 0) && (!keepElement);
                     --j)
                {
                    Element relatedElem = relatedElements.get(j);
                    keepElement = areNodesFromSameBranch(e, relatedElem);
                }
                //if we did not find one from this element's branch,
                //it doesn't match the filter, so don't return it
                if (!keepElement)
                {
                    elements.remove(i);
                }
            }
        }
        return elements;
    }

    /**
     * Get the depth of a node within a DOM
     */
    public static int countDepth(Node node)
    {
        // The node must be attached under a Document. getParentNode returns null once the walk
        // leaves the tree, and the next step then throws NullPointerException. The root element
        // has depth 1 and its children depth 2.
        int currentDepth = 0;
        Node tempNode = null;
        tempNode = node;

        while (!(tempNode instanceof Document))
        {
            tempNode = tempNode.getParentNode();
            currentDepth++;
        }

        return currentDepth;
    }

    /**
     * Returns the full name of a node (/parent/parent-parent/name)
     */
    public static String getFullName(Node node)
    {
        StringBuilder sb = new StringBuilder(100);
        Node tempNode = null;

        //iterate up the tree and build the full XML path to this element
        for (tempNode = node;
             (!(tempNode instanceof Document));
             tempNode = tempNode.getParentNode())
        {
            // Inserting at the front builds the path from leaf to root. An element c under b under
            // root a gives "/a/b/c".
            sb.insert(0, tempNode.getNodeName());
            sb.insert(0, "/");
        }

        return sb.toString();
    }

    /**
     * Returns a Vector containing the sequence of names
     * found in xPath, split at each '/'.
     */
    public static Vector<String> getElementNamesFromXPath(String xPath)
    {
        Vector<String> names = new Vector<String>();
        if (xPath != null && xPath.length()>0)
        {
            // StringTokenizer skips empty tokens, so "/a//b/" gives [a, b].
            StringTokenizer st = new StringTokenizer(xPath, "/");
            while (st.hasMoreTokens())
            {
                String s = st.nextToken();
                names.add(s);
            }
        }
        return names;
    }

    /**
     * Sets the value of node to textValue and
     * adds attributes listed in HashMap attributes
     * If textValue is null, the node's value is unchanged.
     * If attributes is null or empty, then no attributes will be added.
     *
     * If the node's value was previously set, then it will be lost.
     */
    public static void setNodeValueTo(Element node,
    		                          String textValue,
    		                          HashMap<String, String> attributes)
    {
        if (textValue != null)
        {
            // setTextContent replaces all existing children of node, child elements included.
            node.setTextContent(textValue);
        }
        if (attributes != null &&
            attributes.size() > 0)
        {
            for (Iterator<Map.Entry<String, String>> iter2 = attributes.entrySet().iterator();
                 iter2.hasNext();)
            {
            	Map.Entry<String, String> entry = iter2.next();
                // An attribute that already exists is overwritten.
                node.setAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Do two element nodes belong to the same branch? The parent
     * lists are compared from the root downward; the first pair of
     * parents that are not the same object decides: if they have
     * the same tag name, the elements are in different branches,
     * otherwise they are considered to be in the same branch.
     */
    public static boolean areNodesFromSameBranch(Element e1, Element e2)
    {
        boolean sameBranch = true;
        boolean keepGoing = true;

        Vector<Element> parentList1 = getParentList(e1);
        Vector<Element> parentList2 = getParentList(e2);

        // Example: lists [r, a1, x] and [r, a2, y] first differ at a1 and a2. Both are tagged a,
        // so the elements are in different branches. Had they been tagged a and b, the result
        // would be true. If one list runs out before any difference, the result stays true.
        for (int count = 0;
	         (keepGoing == true) &&
	         (sameBranch == true) &&
	         (count < parentList1.size()) &&
	         (count < parentList2.size());
	         count++)
        {
        	Element parent1 = parentList1.get(count);
        	Element parent2 = parentList2.get(count);
            if (parent1 == parent2)
            {
                //nothing to do -- we'll continue to the next iteration
            }
            else
            {
            	//we know at this point they are not equal,
            	//so this pair decides and we don't need to
            	//keep looking further down the branches
            	keepGoing = false;
                boolean equalNames = parent1.getTagName().equals(parent2.getTagName());
                if (equalNames)
                {
                    sameBranch = false;
                }
            }
        }

        return sameBranch;
    }

    /**
     * Returns a Vector with all nodes which
     * have e as a child or descendant, where
     * here "parent" _is_ a parent node, and thus
     * the order of the elements is from the root
     * downward (trunk to branch).
     * If the parent node is also a descendant
     * of some other parent, that will also be accounted.
     * There will always be at least one parent in
     * the list: e itself.
     * Note that the Document node partent is NOT included
     * in the list.
     */
    public static Vector<Element> getParentList(Element e)
    {
        Vector<Element> parentList = new Vector<Element>();
        Node tempNode;
        // e is added first and each ancestor is inserted at index 0, so for c under b under root a
        // the list is [a, b, c].
        parentList.add(e);
        tempNode = e.getParentNode();

        while ((tempNode != null) &&
                (!(tempNode instanceof Document)))
        {
            if (tempNode instanceof Element)
            {
                parentList.add(0, (Element)tempNode);
                tempNode = tempNode.getParentNode();
            }
            else
            {
                //should never happen
                tempNode = null;
            }
        }
        return parentList;
    }

    /**
     * Iterates through the vector, filtering out
     * elements that do not have an attribute with the
     * given name and value.
     * If the value is null, only the name is checked
     * (thus, if the value is null, no value comparison
     * is made -- this os different from comparing to
     * ""(empty string), which WOULD succeed if that
     * attribute exists and its value is, in fact,
     * the empty string). The vector is not copied or
     * returned -- it is modified in place.
     */
    public static void filterListByAttribute(Vector<Element> elements, String attrName, String attrValue)
    {
        // A null attrName leaves the vector unchanged.
        if (attrName != null)
        {
            //walk the list backward since we might be
            //deleting items in it
            for (int i = elements.size() - 1;
                 i >= 0;
                 --i)
            {
                Element e = elements.get(i);
                boolean keepElement = true;
                if (e.hasAttribute(attrName))
                {
                    if (attrValue != null)
                    {
                        keepElement = (attrValue.equals(e.getAttribute(attrName)));
                    }
                }
                else
                {
                    keepElement = false;
                }
                if (!keepElement)
                {
                    elements.remove(i);
                }
            }
        }
    }

    /**
     * Return the first element matching the path specified out of what is in
     * provided document
     * Semantics and restrictions of element as passed by "path" are as per
     * {@link #getAllNodes(Document, String)} .
     */
    public static Element getElement(String path, Document document)
    {
        Element [] elements = getElements(path,document,1);
        // This covers both the null getElements returns when nothing matches and a null path.
        if (null==elements || 0==elements.length)
        {
            return null;
        }
        return elements[0];
    }

    /**
     * Return the first number of elements matching the path specified out of
     * what is in provided document
     * Elements have the same semantics and restrictions as those in {@link
     * #getAllNodes(Document, String)} .
     *
     */
    public static Element[] getElements(String path, Document document ,int count)
    {
        ArrayList<Element> retElements = new ArrayList<Element>() ;

        if(null==path)
            return null ;
        //path should not start with /
        if(path.startsWith("/") )
            path = path.substring(1) ;
        // Each segment is a tag name, optionally followed by @attr=value, as in "a/b@k=v/c".
        String values[] = path.split("/") ;
        if( null == values )
            return null ;
        // This is a depth-first search, and i is the index of the segment matched against curNode
        // and its siblings. Descending into a match pushes the node and increments i. Running out
        // of siblings pops back to the parent's next sibling and decrements i. Leading non-Element
        // children such as comments are skipped.
        Node curNode = document.getFirstChild() ;
        int i = 0 ;
        Stack<Node> parentStack = new Stack<Node>();
        while( i < values.length && curNode != null )
        {
            //look for the first element of type Element in the list of siblings.
            // We only care about child elements.
            while(curNode != null && !(curNode instanceof Element))
            {
                curNode = curNode.getNextSibling();
                if (null == curNode && parentStack.size () > 0)
                {
                        i-- ;
                        curNode = parentStack.pop().getNextSibling();
                }
            }

            if(null==curNode)
                break ;

            String [] elementAttribute = values[i].split("@") ;

            if ( !curNode.getNodeName().equals(elementAttribute[0]))
            {
            //The top node looked for is not equal
                curNode = curNode.getNextSibling();
                if (null == curNode && parentStack.size () > 0)
                {
                    i-- ;
                    curNode = parentStack.pop().getNextSibling();
                }
                continue ;
            }
            else {

	            //if attribute values exists like KeyElement@Key
	            String attributeToFind = null ;
	            String attributeToFindValue = null ;
	            //if attribute and its value exists like KeyElement@Key=Value1
	            if( elementAttribute.length > 1 )
	            {
	                // A segment such as b@k without '=' leaves tmp with one entry, and tmp[1]
	                // throws ArrayIndexOutOfBoundsException.
	                String []tmp = elementAttribute[1].split("=") ;
	                attributeToFind = tmp[0] ;
	                attributeToFindValue = tmp[1] ;

	            }
	            if ( null != attributeToFind) {
	                NamedNodeMap attrb = curNode.getAttributes() ;
	                Node ref = attrb.getNamedItem(attributeToFind) ;
	                // The attribute must exist and its value must equal the given value exactly.
	                if (null==ref || !ref.getNodeValue().equals(attributeToFindValue))
	                {
	                    curNode = curNode.getNextSibling() ;
	                    while (null == curNode && parentStack.size () > 0)
	                    {
	                        i-- ;
	                        curNode = parentStack.pop().getNextSibling();
	                    }
	                    continue ;
	                }
	            }

	            if ( i==values.length -1 && curNode instanceof Element )
	            {
	                //We have matched an element at the end of the path. add it to
	                // the list
	                retElements.add( (Element)curNode ) ;
	                // With a count of 0 or less this never holds, so every match is collected.
	                if (retElements.size() == count)
	                {
	                    //We are done
	                    break ;
	                }
	                //go on with the next sibling
	                curNode = curNode.getNextSibling();
	                if (null == curNode && parentStack.size () > 0)
	                {
	                    i-- ;
	                    curNode = parentStack.pop().getNextSibling();
	                }
	            }
	            else {
	            //push the current node into stack and search in nodes below
	                parentStack.push(curNode);
	            curNode = curNode.getFirstChild() ;
	            i++ ;
	            while (null == curNode && parentStack.size () > 0)
	            {
	                i-- ;
	                curNode = parentStack.pop().getNextSibling();
	            }
	            }
            }
        }

        // null, not an empty array, is returned when nothing matched.
        if( retElements.size() > 0 ) {
            Element [] e = new Element[retElements.size()] ;
            return retElements.toArray(e) ;
        }

        return null ;
    }

}
