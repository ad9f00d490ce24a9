/*
 * Holds the node group settings (group name, discovery port and the list of remote NodeImpl
 * entries) and saves and loads them as XML. writeTo opens a config element and adds the optional
 * group and port elements. It then lets each NodeImpl append its own node element to the same
 * tagger, and writes the text as UTF-8 bytes. loadFrom maps element paths to setter names in a
 * ParseTree, so the parser calls setGroupName, setDiscoveryPort and buildRemoteNode on this
 * object, and the NodeImpl setters on each new node.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsObject;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class NodeConfigurationData implements SettingsObject{

	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been "+
		"deposited with the U.S. Copyright Office.";  


	private static final String NodeConfigElement = "config";

	private static final String GroupNameElement = "group";

	private static final String PortElement = "discovery_port";

	private static final String NodeConfigFileName = "nodeConfiguration.xml";

	private String groupName = null;

	private int discoveryPort = 0;
	
	private Vector<NodeImpl> nodes = new Vector<NodeImpl>();

	private boolean distributingNode = false;

	private Vector<String> distributingCollections = new Vector<String>();

	public NodeConfigurationData(){

	}

	public int getDiscoveryPort() {
		return discoveryPort;
	}

	public void setDiscoveryPort(int discoveryPort) {
		this.discoveryPort = discoveryPort;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	
	/**
	 * Returns the live vector, not a copy; NodeManagerImpl adds and removes nodes on it directly
	 * before saving the settings.
	 */
	public Vector<NodeImpl> getNodes() {
		return nodes;
	}

	public void setNodes(Vector<NodeImpl> nodes) {
		this.nodes = nodes;
	}

	public boolean isDistributingNode() {
		return distributingNode;
	}

	public void setDistributingNode(boolean distributingNode) {
		this.distributingNode = distributingNode;
	}

	/** Returns the live vector of the ids of the collections this node distributes. */
	public Vector<String> getDistributingCollections() {
		return distributingCollections;
	}

	// Factory method for setting up a node object from an XML tag
	public NodeImpl buildRemoteNode(){
		// The node is appended before any of its fields are set; because the vector holds the same
		// reference, values the parser later sets through the NodeImpl setters appear in nodes.
		NodeImpl node = new NodeImpl();
		this.nodes.add(node);
		return node;
	}
	
	public void writeTo(OutputStream resultStream) throws IOException, ExtendedException{
		XMLTagger tagger = new XMLTagger(true, true);
		tagger.openStartElement(NodeConfigElement);
		tagger.writeAttr("version", "1.0");
		tagger.closeTag();
		if (this.groupName != null){
			tagger.startElement(GroupNameElement);
			tagger.writeText(this.groupName);
			tagger.endElement(GroupNameElement);
		}
		// A port of 0 is left out, and loadFrom then keeps the field's default of 0, so the value
		// survives a write and reload.
		if (this.discoveryPort != 0){
			tagger.startElement(PortElement);
			tagger.writeText(String.valueOf(this.discoveryPort));
			tagger.endElement(PortElement);
		}
		// setNodes can store null, and then no node elements are written.
		if (this.nodes != null){
			for (int n = 0; n < this.nodes.size(); n++){
				this.nodes.get(n).writeTo(tagger);
			}
		}
		tagger.endElement(NodeConfigElement);
		String xml = tagger.getXML();

		try {
			resultStream.write(xml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException exception) {
			// This should never happen as UTF-8 is always a supported encoding
		}
	}
	
   public void loadFrom(InputStream dataStream) throws ExtendedException{
		Parser parser = new Parser();
		ParseTree parseTree = new ParseTree();
		
		// Char-plus-String concatenation yields the String "/config/", giving paths such as
		// "/config/group".
		String prefix = '/'+NodeConfigElement+'/';

		parseTree.addPath(prefix+GroupNameElement, "setGroupName");
		// int.class names the parameter type of setDiscoveryPort, which takes an int rather than
		// the element text.
		parseTree.addPath(prefix+PortElement, "setDiscoveryPort", int.class);

		parseTree.addSetSubcomponent(prefix+NodeImpl.NodeElement, "buildRemoteNode");
		// Node child paths extend the same prefix, e.g. "/config/node/port", so they must be on
		// this tree before parse runs.
		NodeImpl.prepareParseTree(prefix, parseTree);
		parser.parse(dataStream, parseTree, this);

   }

	/**
	 * Joins the configured config path, the platform separator and the fixed file name; a config
	 * path of /opt/cfg gives /opt/cfg/nodeConfiguration.xml on Unix.
	 */
	public String getPersistantFileName(){
		StringBuffer fileName = new StringBuffer(200);
		fileName.append(GlobalConfiguration.getConfiguration().getConfigPath());
		fileName.append(File.separator);
		fileName.append(NodeConfigFileName);
		return fileName.toString();
	}
}
