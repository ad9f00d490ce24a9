/*
 * Holds proxy connection details (domain, host, port, user and password) and moves them between
 * this object and an http_proxy XML element. writeTo writes only the fields that are set and
 * encrypts the password. prepareParseTree maps each child element path under a given parent to a
 * String-taking setter for the parser. The password therefore goes through setEncryptedPassword
 * and the port through setPortString.
 */
package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * Denotes a Java abstraction for an http proxy
 * 
 */
public class HttpProxySettings {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    protected final static String HttpProxyElement = "http_proxy";
    private static final String DomainElement = "domain";
    private static final String PortElement = "port";
    private static final String HostElement = "host";
    private static final String UserIdElement = "user";
    private static final String PasswordElement = "pwd"; //encrypted
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
    private String domainName = null;
    private String hostName = null;
    private String userId = null;
    private String password = null; 
    /**
     * Zero means no port is set, and writeTo leaves the port element out in that case.
     */
    private int port = 0;
    
    //----------------------------------------------------------------------------------------------
    //  Member Methods
    //----------------------------------------------------------------------------------------------
    // Accessor Methods 
	public String getDomainName() {
		return domainName;
	}
	public String getHostName() {
		return hostName;
	}
	public String getPassword() {
		return password;
	}
	public int getPort() {
		return port;
	}
	public String getUserId() {
		return userId;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
    /**
     * Target of the pwd element mapping: the text is passed through Encryption.decrypt and the
     * result is kept, so getPassword returns the decrypted form.
     */
    public void setEncryptedPassword(String password) throws ExtendedException
    {
    	setPassword (Encryption.decrypt(password));
    }
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * Integer.parseInt accepts only an optional sign and digits. "8080" sets 8080, while "8080 "
	 * with a trailing space or a "host:port" string throws NumberFormatException. No range check
	 * is applied, so a negative number is stored as given.
	 */
	public void setPortString(String port) {
		setPort(Integer.parseInt(port));
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}	
	
	// support methods 
	/**
	 * Write contents from this Java Object to the tagger (to XML)
	 * @param tagger to output XML file
	 */
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		tagger.startElement(HttpProxyElement);
		if (null != domainName)  {
			tagger.startElement(DomainElement);
			tagger.writeText(domainName);
			tagger.endElement(DomainElement);
		}
		if (null != hostName)  {
			tagger.startElement(HostElement);
			tagger.writeText(hostName);
			tagger.endElement(HostElement);
		}
		// A port of 0, the default, produces no element, so reading the output back leaves the
		// port at 0.
		if (0 != port)  {
			tagger.startElement(PortElement);
			tagger.writeText(Integer.toString(port));
			tagger.endElement(PortElement);
		}		
		if (null != userId)  {
			tagger.startElement(UserIdElement);
			tagger.writeText(userId);
			tagger.endElement(UserIdElement);
		}
		// Only the encrypted form of the password is written; the pwd mapping decrypts it again
		// when the XML is parsed.
		if (null != password)  {
			tagger.startElement(PasswordElement);
			tagger.writeText(Encryption.encrypt(password));
			tagger.endElement(PasswordElement);
		}		
		tagger.endElement(HttpProxyElement);
	}	
	
    //------------------------------------------------------------------
    /** 
     * Prepare the parse tree
     * @param parentPath parent node path
     * @param parseTree the parse tree passed to prepare
     */
	protected static void prepareParseTree (String parentPath, ParseTree parseTree)
	{
		// Appending the slash lets callers pass a parent with or without one: "/crawlspace/web_cs"
		// and "/crawlspace/web_cs/" both give "/crawlspace/web_cs/http_proxy/".
		if (!parentPath.endsWith("/")) parentPath += "/";
		String localPath =  parentPath+HttpProxyElement+"/";
		
		//the following sub-nodes in the parent node are for HttpProxySettings.class
		parseTree.addCallMethod(localPath+DomainElement, "setDomainName");
		parseTree.addCallMethod(localPath+HostElement, "setHostName");
		parseTree.addCallMethod(localPath+PortElement, "setPortString");
		parseTree.addCallMethod(localPath+UserIdElement, "setUserId");
		parseTree.addCallMethod(localPath+PasswordElement, "setEncryptedPassword");		
	}		

}
