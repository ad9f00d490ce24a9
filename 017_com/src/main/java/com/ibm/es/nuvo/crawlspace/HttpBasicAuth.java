package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/*
 * Denotes a Java abstraction of the basic HTTP authentication
 * 
 */
public class HttpBasicAuth extends HttpAuth {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    protected final static String HttpBasicAuthElement = "http_basic_auth";
    private static final String UserIdElement = "user";
    /**
     * The pwd element holds encrypted text. The object itself keeps the decrypted value.
     */
    private static final String PasswordElement = "pwd"; //encrypted text
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
    private String userId = null;
    /**
     * Plain text in memory. It is encrypted only in writeTo and decrypted only in
     * setEncryptedPassword.
     */
    private String password = null; 
    
    //----------------------------------------------------------------------------------------------
    //  Member Methods
    //----------------------------------------------------------------------------------------------
    /*-----------------------------------------------
     * ACCESSOR METHODS 
     *-----------------------------------------------*/
	/**
	 * get password 
	 * @return password is used to authenticate
	 */
	public String getPassword() {
		return password;
	}
	/*
	 * to decrypt the password
	 */
    public void setEncryptedPassword(String password) throws ExtendedException
    {
    	// This is the setter registered for pwd, so the file value is decrypted once on load. Use
    	// setPassword for a value that is already plain.
    	setPassword (Encryption.decrypt(password));
    }
	/**
	 * get user ID
	 * @return user ID
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * set password
	 * @param password is used to authenticate
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * set user ID
	 * @param userId is used to authenticate
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/*-----------------------------------------------
	 * SUPPORT METHODS 
	 *-----------------------------------------------*/
 	/**
 	 * Write contents from this Java Object to the tagger (to XML)
 	 * @param tagger to output XML file
 	 */
	@Override
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		tagger.startElement(HttpBasicAuthElement);
		if (null != userId)  {
			tagger.startElement(UserIdElement);
			tagger.writeText(userId);
			tagger.endElement(UserIdElement);
		}
		// Null fields are left out, so after a reload they are null again rather than empty.
		if (null != password)  {
			tagger.startElement(PasswordElement);
			// Encrypted on every write, mirroring setEncryptedPassword on read, so a save and
			// reload give back the same password.
			tagger.writeText(Encryption.encrypt(password));
			tagger.endElement(PasswordElement);
		}		
		tagger.endElement(HttpBasicAuthElement);
	}	
	
    //------------------------------------------------------------------
    /** 
     * Prepare the parse tree
     * @param parentPath parent node path
     * @param parseTree the parse tree passed to prepare
     */
	protected static void prepareParseTree (String parentPath, ParseTree parseTree)
	{
		// For parent "/a", this registers "/a/http_basic_auth/user" and "/a/http_basic_auth/pwd".
		if (!parentPath.endsWith("/")) parentPath += "/";
		String localPath =  parentPath+HttpBasicAuthElement+"/";
		
		//the following sub-nodes in the parent node are for HttpBasicAuth.class
		parseTree.addCallMethod(localPath+UserIdElement, "setUserId");
		// pwd is mapped to the decrypting setter, not to setPassword.
		parseTree.addCallMethod(localPath+PasswordElement, "setEncryptedPassword");
	}	
}
