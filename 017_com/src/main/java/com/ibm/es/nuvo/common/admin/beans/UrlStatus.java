/*
 * Parses a URL status XML string into six string fields. The constructor runs an identity
 * transform from the text into a DOM tree. It takes the document's first child as the status
 * element and walks only that element's direct children, matching element names case-insensitively
 * and copying one attribute from each recognized child. Getters expose the parsed values, and
 * setters let callers overwrite them afterwards. Any parse or lookup failure leaves the
 * constructor as an ExtendedException.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.ByteArrayInputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UrlStatus {

	private static final String copyright = 
		"Example Company Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company " +
		"2006, 2008. All Rights Reserved.The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * Each field stays null when its matching child element is absent. If an element occurs more
	 * than once, the last occurrence wins.
	 */
	protected String status = null;
	protected String lastCrawlDate = null;
	protected String nextCrawlDate = null;
	protected String lastModifiedTime = null;
	protected String lastHttpCode = null;
	protected String referringUrl = null;
	
	public UrlStatus(String xmlString)  throws ExtendedException {
		try
		{
			//Use method to get Document object
			DOMResult domResult = new DOMResult();

			TransformerFactory tf = TransformerFactory.newInstance();
			try {
				// do not resolve external DTDs or entities
				tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			} catch (IllegalArgumentException e) {
				// attribute not supported by this implementation
			}
			javax.xml.transform.Transformer transformer = tf.newTransformer();
			// String.getBytes uses the platform default charset, so non-ASCII text reads back
			// correctly only when that charset agrees with the encoding the parser assumes for the
			// bytes.
			transformer.transform(new StreamSource(
					new ByteArrayInputStream(xmlString.getBytes())), domResult);

			// The first child of the resulting document node is taken as the root element. Its own
			// attributes are not read, only its child elements.
			Node statusNode = domResult.getNode().getFirstChild();
			NodeList statusChildren = statusNode.getChildNodes();
			int numChildren = statusChildren.getLength();
			Node aNode = null;
			String aValue = null;
			// Whitespace text nodes between elements are named "#text" and match no branch, so
			// they are skipped along with unknown elements. The "Url" child supplies its Status
			// attribute, and every other recognized child supplies its Value attribute.
			for (int x = 0; x < numChildren; x++) {
				aNode = statusChildren.item(x);
				aValue = aNode.getNodeName();
				if ("Url".equalsIgnoreCase(aValue)) {
					// If a recognized element lacks the expected attribute, getNamedItem returns
					// null. The resulting NullPointerException is caught below and wrapped.
					status = aNode.getAttributes().getNamedItem("Status").getNodeValue();
				} else if ("LastCrawlDate".equalsIgnoreCase(aValue)) {
					lastCrawlDate = aNode.getAttributes().getNamedItem("Value").getNodeValue();
				} else if ("NextCrawlDate".equalsIgnoreCase(aValue)) {
					nextCrawlDate = aNode.getAttributes().getNamedItem("Value").getNodeValue();
				} else if ("LastHTTPCode".equalsIgnoreCase(aValue)) {
					lastHttpCode = aNode.getAttributes().getNamedItem("Value").getNodeValue();
				} else if ("ReferringURL".equalsIgnoreCase(aValue)) {
					referringUrl = aNode.getAttributes().getNamedItem("Value").getNodeValue();
				} else if ("IndexFlag".equalsIgnoreCase(aValue)) {
					// index flag is not used
				} else if ("LastModifiedTime".equalsIgnoreCase(aValue)) {
					lastModifiedTime = aNode.getAttributes().getNamedItem("Value").getNodeValue();
				}
			}

		} catch (Exception e) {
			// Every failure caught here, checked or runtime, including transformer setup errors,
			// is rethrown as an ExtendedException built from the caught exception.
			throw new ExtendedException(e);
		}

	}
	
	public String getLastHttpCode() {
		return lastHttpCode;
	}

	public void setLastHttpCode(String lastHttpCode) {
		this.lastHttpCode = lastHttpCode;
	}

	public String getReferringUrl() {
		return referringUrl;
	}

	public void setReferringUrl(String referringUrl) {
		this.referringUrl = referringUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLastCrawlDate() {
		return lastCrawlDate;
	}

	public void setLastCrawlDate(String lastCrawlDate) {
		this.lastCrawlDate = lastCrawlDate;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getNextCrawlDate() {
		return nextCrawlDate;
	}

	public void setNextCrawlDate(String nextCrawlDate) {
		this.nextCrawlDate = nextCrawlDate;
	}
}
