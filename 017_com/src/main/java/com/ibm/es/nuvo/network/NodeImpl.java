/*
 * Describes one remote node (host name, port, user id, password, API token, active flag and the
 * HTTP and HTTPS ports it reported) and converts it to and from XML. writeTo appends a node
 * element to the tagger shared with NodeConfigurationData.writeTo, encrypting the password and
 * token. prepareParseTree registers the matching element paths against setters that take the
 * element text and parse numbers and booleans or decrypt it. Name and port together identify a
 * node: NodeManagerImpl matches on both, and getKeyName joins them into the key for its per-node
 * error counts. clone gives callers a detached copy to edit before it replaces the stored node in
 * updateNode.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.api.network.UpdateableNode;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class NodeImpl implements UpdateableNode, Cloneable{

	private static final String copyright =
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been "+
		"deposited with the U.S. Copyright Office.";

	protected static final String NodeElement = "node";

	private static final String NameElement = "name";

	private static final String UseridElement = "uid";

	private static final String PasswordElement = "password";

	private static final String ApiTokenElement = "api_token";

	private static final String PortElement = "port";

	private static final String ActiveElement = "active";

	private static final String KnownHttpPortElement = "known_http_port";

	private static final String KnownHttpsPortElement = "known_https_port";


	private String name = null;

	private String userid = null;

	private String password = null;

	private String apiToken = null;

	private int port = 0;

	private boolean active = false;

	private int knownHttpPort = 0;
	private int knownHttpsPort = 0;

	public NodeImpl(){

	}

	public NodeImpl(String nodeName, int portNumber){
		this.name = nodeName;
		this.port = portNumber;
	}

	public boolean isActive() {
		return active;
	}


	/**
	 * Protected so code outside the package and subclasses cannot change the flag; NodeManagerImpl
	 * forces it false on creation and sets it during activation and deactivation.
	 */
	protected void setActive(boolean active) {
		this.active = active;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getUserid() {
		return userid;
	}


	public void setUserid(String userid) {
		this.userid = userid;
	}


	public int getPort() {
		return port;
	}


	public void setPort(int port) {
		this.port = port;
	}

	public int getKnownHttpPort() {
		return knownHttpPort;
	}


	public void setKnownHttpPort(int knownHttpPort) {
		this.knownHttpPort = knownHttpPort;
	}


	public int getKnownHttpsPort() {
		return knownHttpsPort;
	}


	public void setKnownHttpsPort(int knownHttpsPort) {
		this.knownHttpsPort = knownHttpsPort;
	}


	public String getApiToken() {
		return apiToken;
	}


	public void setApiToken(String apiToken) {
		this.apiToken = apiToken;
	}


	public void setPortString(String port){
		// Parses element text such as "8080" into 8080; any non-numeric or null text makes
		// Integer.valueOf throw NumberFormatException.
		this.port = Integer.valueOf(port);
	}
	
	public void setKnownHttpPortString(String port){
		this.knownHttpPort = Integer.valueOf(port);
	}

	public void setKnownHttpsPortString(String port){
		this.knownHttpsPort = Integer.valueOf(port);
	}

	public void setActiveString(String active){
		// Case-insensitive, so "TRUE" or "True" gives true, and any other text, including null,
		// gives false.
		this.active = "true".equalsIgnoreCase(active);
	}

	public void setEncryptedPassword(String password) throws ExtendedException{
		// Reverses the Encryption.encrypt applied in writeTo, so after loading the field holds the
		// plain password.
		this.password = Encryption.decrypt(password);
	}

	public void setEncryptedApiToken(String apiToken) throws ExtendedException{
		this.apiToken = Encryption.decrypt(apiToken);
	}

	/**
	 * Creates a clone of the NodeImpl object
	 * 	
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone(){
		Object newNode;
		try {
			// super.clone already copies every field, including both known ports; in the fallback
			// branch only the six fields assigned below are copied and the known ports stay 0.
			newNode = super.clone();
		} catch (CloneNotSupportedException e) {
			// Should never happen
			newNode = new NodeImpl();
		}
		// Do the remaining values
		((NodeImpl)newNode).name = this.name;
		((NodeImpl)newNode).port = this.port;
		((NodeImpl)newNode).active = this.active;
		((NodeImpl)newNode).userid = this.userid;
		((NodeImpl)newNode).password = this.password;
		((NodeImpl)newNode).apiToken = this.apiToken;
		return newNode;
	}

	public String getKeyName(){
		// Joins name and port, e.g. "host1" and 9080 give "host1:9080"; a null name is appended as
		// "null".
		StringBuilder nameStr = new StringBuilder(100);
		nameStr.append(this.name);
		nameStr.append(":");
		nameStr.append(String.valueOf(this.port));
		return nameStr.toString();
	}

  public void writeTo(XMLTagger tagger) throws ExtendedException{
		tagger.startElement(NodeElement);
		// Name and port are omitted when null or 0, but active and both known ports are always
		// written, even as false or 0.
		if (this.name != null){
			tagger.startElement(NameElement);
			tagger.writeText(this.name);
			tagger.endElement(NameElement);
		}
		if (this.port != 0){
			tagger.startElement(PortElement);
			tagger.writeText(String.valueOf(this.port));
			tagger.endElement(PortElement);
		}
		tagger.startElement(ActiveElement);
		tagger.writeText(String.valueOf(this.active));
		tagger.endElement(ActiveElement);
		if (this.userid != null){
			tagger.startElement(UseridElement);
			tagger.writeText(this.userid);
			tagger.endElement(UseridElement);
		}
		// Secrets go into the file encrypted; prepareParseTree maps these two elements to the
		// setEncrypted setters so they are decrypted on load.
		if (this.password != null){
			tagger.startElement(PasswordElement);
			tagger.writeText(Encryption.encrypt(this.password));
			tagger.endElement(PasswordElement);
		}
		if (this.apiToken != null){
			tagger.startElement(ApiTokenElement);
			tagger.writeText(Encryption.encrypt(this.apiToken));
			tagger.endElement(ApiTokenElement);
		}
		tagger.startElement(KnownHttpPortElement);
		tagger.writeText(String.valueOf(this.knownHttpPort));
		tagger.endElement(KnownHttpPortElement);
		tagger.startElement(KnownHttpsPortElement);
		tagger.writeText(String.valueOf(this.knownHttpsPort));
		tagger.endElement(KnownHttpsPortElement);
		tagger.endElement(NodeElement);
	}
	
	protected static void prepareParseTree(String prefix, ParseTree parseTree){
		// Adds a missing trailing slash, so "/config" and "/config/" both give paths like
		// "/config/node/name".
		if (prefix.endsWith("/") == false)
			prefix = prefix + '/';

		prefix = prefix+NodeElement+'/';
		// Numeric, boolean and secret elements are routed to the String-taking setters that
		// convert the text, because each registered method receives the element text.
		parseTree.addCallMethod(prefix+NameElement, "setName");
		parseTree.addCallMethod(prefix+PortElement, "setPortString");
		parseTree.addCallMethod(prefix+ActiveElement, "setActiveString");
		parseTree.addCallMethod(prefix+UseridElement, "setUserid");
		parseTree.addCallMethod(prefix+PasswordElement, "setEncryptedPassword");
		parseTree.addCallMethod(prefix+ApiTokenElement, "setEncryptedApiToken");
		parseTree.addCallMethod(prefix+KnownHttpPortElement, "setKnownHttpPortString");
		parseTree.addCallMethod(prefix+KnownHttpsPortElement, "setKnownHttpsPortString");
	}

}
