/*
 * Holds one network node's name, IP address, HTTP port and active flag, and moves them to and from
 * XML. writeTo emits a node element with a child for each field that is set, and prepareParseTree
 * registers the same child paths against the setters so a parse can rebuild the object. The active
 * flag is neither written nor parsed.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class Node {

	private static final String copyright = "Examplesoft Confidential OCO "
		+ "Source Materials 5724-R21 \u00A9 Copyright Examplesoft Ltd. "
		+ " 2006, 2007.   All Rights Reserved. The source code "
		+ "for this program is not published or otherwise divested "
		+ "of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	/**
	 * These element names are shared by writeTo and prepareParseTree, so written output loads back
	 * through matching paths.
	 */
	protected final static String NodeElement = "node";
	private final static String NameElement = "name";
	private final static String IPElement = "ip_address";
	private final static String PortElement = "port";

	private String name = null;
	private String ipAddress = null;
	/**
	 * Zero means unset; writeTo skips the port element for it.
	 */
	private int httpPort = 0;
	/**
	 * Nodes start active; this flag only changes through setActive.
	 */
	private boolean active = true;

	/**
	 * Constructor for use by config object parsing
	 */
	public Node() {
		super();
	}

	/**
	 * Constructor for a node with the given address and port
	 * @param ipAddress
	 * @param httpPort
	 */
	public Node(String ipAddress, int httpPort) {
		super();
		this.ipAddress = ipAddress;
		this.httpPort = httpPort;
	}

	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getHttpPort() {
		return httpPort;
	}
	public void setHttpPort(int port) {
		this.httpPort = port;
	}
	public void setHttpPortString(String strPort) {
		// Parsed port text goes through here; non-numeric or null text throws
		// NumberFormatException.
		this.httpPort = Integer.valueOf(strPort);
	}

	/**
	 * Write contents of node element and subelements.
	 * @param xmlTagger
	 */
	public void writeTo(XMLTagger xmlTagger) {
		xmlTagger.startElement(NodeElement);
		if (name != null) {
			xmlTagger.startElement(NameElement);
			xmlTagger.writeText(name);
			xmlTagger.endElement(NameElement);
		}
		if (ipAddress != null) {
			xmlTagger.startElement(IPElement);
			xmlTagger.writeText(ipAddress);
			xmlTagger.endElement(IPElement);
		}
		// A port of 0 writes no element and so reloads as 0.
		if (httpPort != 0) {
			xmlTagger.startElement(PortElement);
			xmlTagger.writeText(String.valueOf(httpPort));
			xmlTagger.endElement(PortElement);
		}
		xmlTagger.endElement(NodeElement);
	}

	/**
	 * Prepare parse tree for loading node elements
	 * @param parentPath Path of parent of node element
	 * @param tree 
	 */
	protected static void prepareParseTree(String parentPath, ParseTree tree) {
		// A trailing slash is added only when missing, so "config" and "config/" both give
		// "config/node/name", "config/node/port" and "config/node/ip_address".
		if (!parentPath.endsWith("/")) {
			parentPath = parentPath + "/";
		}
		parentPath = parentPath + NodeElement + "/";
		tree.addCallMethod(parentPath + NameElement, "setName");
		tree.addCallMethod(parentPath + PortElement, "setHttpPortString");
		tree.addCallMethod(parentPath + IPElement, "setIpAddress");
	}
}
