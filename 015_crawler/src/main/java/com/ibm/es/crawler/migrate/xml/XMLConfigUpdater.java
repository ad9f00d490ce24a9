/*
 * Parses an XML file into a DOM with external entities and external DTD loading turned off. It
 * then applies a function to every node that given XPath expressions select, editing the shared
 * document in place. It writes the document back with its own recursive serializer. That
 * serializer trims and entity-encodes text, drops comments and emits empty elements as
 * self-closing tags. main backs up the given file, migrates the password nodes at fixed paths, and
 * overwrites the original.
 */
package com.ibm.es.crawler.migrate.xml;

import com.ibm.es.crawler.migrate.util.ConfigFileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

public class XMLConfigUpdater {

	/**
	 * Prepended with no newline, so the root element follows on the same line.
	 */
	private static final String XMLHEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	
	private Document doc = null;

	public XMLConfigUpdater(String filename) throws ParserConfigurationException, SAXException,
			IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		// Do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// The single document that every update edits and that toXML serializes.
		doc = builder.parse(new File(filename));
	}

	public void update (String [] xpaths, XMLConfigUpdateFunction function) throws Exception {
		// Paths run in array order, so a node matched by two paths is passed to the function
		// twice.
		for (int i = 0; i < xpaths.length; i++ ) {
			this.update(xpaths[i], function);
		}
	}
	
	public void update(String xpath, XMLConfigUpdateFunction function) throws Exception {
		NodeIterator iter = null;
		try {
			iter = XPathAPI.selectNodeIterator(doc, xpath);
		} catch (TransformerException e) {}
		Node n = null;
		while ((n = iter.nextNode()) != null) {
			function.update(n);
		}
	}

	public String toXML() {
		return this.displayDocument(this.doc);
	}

	/**
	 * Null or empty input gives "". For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 */
	private static String entityEncode(String s) {
		String result = "";
		if (s != null && s.length() > 0) {
			// Just in case the ampersand is used for ampersand, do it first!
			result = s;
			// replace ampersand - &
			result = replaceValue(result, '&', "&amp;");
			// replace left angle bracket - <
			result = replaceValue(result, '<', "&lt;");
			// replace right angle bracket - >
			result = replaceValue(result, '>', "&gt;");
			// replace apostrophe - '
			result = replaceValue(result, '\'', "&apos;");
			// replace quote - "
			result = replaceValue(result, '"', "&quot;");
		}
		return result;
	}

	/**
	 * Moving pos past each match resumes the search after it. For example, ("a&b&", '&', "&amp;")
	 * gives "a&amp;b&amp;".
	 */
	private static String replaceValue(String words, char searchChar, String replaceText) {
		StringBuffer result = new StringBuffer();
		int pos = 0;
		while (pos != -1) {
			int start = pos;
			// Once a match is the last character, pos points past the end and indexOf returns -1.
			// For "a&", pos becomes 2 and the empty tail is appended.
			pos = words.indexOf(searchChar, pos);
			if (pos == -1) {
				result.append(words.substring(start));
			} else {
				result.append(words.substring(start, pos));
				result.append(replaceText);
				pos++;
			}
		}
		return (result.toString());
	}

	public void toXMLFile(String path) throws IOException {
		FileOutputStream fileOutputStream = new FileOutputStream(path);
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
		BufferedWriter buffer = new BufferedWriter(outputStreamWriter);
		// The whole document is built as one String in memory before anything is written.
		buffer.write(this.toXML());
		buffer.flush();
		buffer.close();
	}

	private String displayDocument(Document document) {
		Element myelem = document.getDocumentElement();
		StringBuffer sd = new StringBuffer();
		sd.append(XMLHEADER);
		sd.append(this.displayMetadata(myelem, 0));
		return sd.toString();

	}

	private String displayMetadata(Node n, int indentLevel) {
		StringBuffer sd = new StringBuffer();
		// Text and CDATA are both trimmed and entity-encoded, so CDATA becomes escaped plain text.
		// Whitespace used only for indentation, such as "\n  ", becomes empty and is not written.
		if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
			String nodeValue = entityEncode(((Text) n).getNodeValue().trim());
			if (nodeValue != null && nodeValue.length() != 0)
				sd.append(nodeValue);
			return sd.toString();
		} else if (n.getNodeType() == Node.COMMENT_NODE) {
			return sd.toString();
		}
		sd.append("<" + n.getNodeName());
		// add attributes if they exist
		NamedNodeMap nnm = n.getAttributes();
		// getAttributes returns a map only for elements. Attributes are written in the map's
		// order, which may differ from the source order.
		if (nnm != null) {
			int len = nnm.getLength();
			Node attr;
			for (int i = 0; i < len; i++) {
				attr = nnm.item(i);
				sd.append(" " + attr.getNodeName() + "=\"" + entityEncode(attr.getNodeValue())
						+ "\"");
			}
		}

		Node child = n.getFirstChild();
		// An element with no child nodes is written as <a/>. An element whose only child is
		// whitespace text still has a child, so it is written as <a></a>.
		if (child != null) {
			sd.append(">");
			while (child != null) {
				sd.append(this.displayMetadata(child, indentLevel + 1)); // recursive call
				child = child.getNextSibling();
			}
			sd.append("</" + n.getNodeName() + ">");
		} else {
			sd.append("/>"); // end tag
		}
		return sd.toString();
	}

	public static void main(String [] args) throws Exception {
		// The password locations in the crawler configuration, each migrated in this order.
		String [] passwordXPaths = new String [] {"/Crawler/DataSources/Server/Password",
				"/Crawler/DataSources/Server/TrustPassword",
				"/Crawler/DataSources/Server/UserDirectory/SSL/TrustPassword",
				"/Crawler/DataSources/Server/UserDirectory/Credential/DirectoryPassword",
				"/Crawler/DataSources/Server/Target/Password"};
		// Exactly one argument, the configuration file path, is accepted.
		if (args.length != 1) {
			System.out.println("Usage: java -DES_CFG=$ES_CFG -cp $CLASSPATH:es.oss.jar:dscrawler.jar \\com.ibm.es.crawler.migrate.xml.XMLConfigUpdater <DSCrawler configuration XML file path>");
			System.exit(1);
		}
		// The backup is taken before parsing, and it overwrites any earlier .bkup file.
		ConfigFileUtil.copyFile(args[0], args[0] + ".bkup");
		System.out.println("Backup file " + args[0] + ".bkup has been created successfully.");
		System.out.println("Migrating the config XML " + args[0]);
		XMLConfigUpdater xcu = new XMLConfigUpdater(args[0]);
		xcu.update(passwordXPaths, new XMLConfigPasswordMigrateFunction());
		// Writes the migrated document over the input file; the .bkup copy keeps the earlier
		// content.
		xcu.toXMLFile(args[0]); 
		System.out.println("Migrated file " + args[0] + " has been  generated successfully.");
	}
}
