package com.ibm.es.nuvo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Splits an XML document that holds several XML documents, each inside an element of its own
 * under the root, back into those documents.
 */
public final class CombinedXMLData {

	private CombinedXMLData() {
	}

	/**
	 * @param stream the combined document
	 * @param documentNames the names of the elements that hold the documents wanted
	 * @return for each name found, the document it holds as XML text (its first child element;
	 *         the text content if it holds no element); names not found are not in the map
	 */
	public static HashMap<String, String> loadDocumentsFrom(InputStream stream, List<String> documentNames) throws IOException {
		HashMap<String, String> result = new HashMap<String, String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(stream);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() != Node.ELEMENT_NODE || !documentNames.contains(n.getNodeName())) {
					continue;
				}
				Element inner = null;
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c.getNodeType() == Node.ELEMENT_NODE) {
						inner = (Element) c;
						break;
					}
				}
				if (inner == null) {
					result.put(n.getNodeName(), n.getTextContent());
				} else {
					StringWriter out = new StringWriter();
					transformer.transform(new DOMSource(inner), new StreamResult(out));
					result.put(n.getNodeName(), out.toString());
				}
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
		return result;
	}
}
