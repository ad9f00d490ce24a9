/*
 * Holds the details of an HTML form submission (action, form name, Get or Post method and named
 * parameters) and moves them to and from XML. writeTo emits an http_form_auth element and passes
 * each parameter value through Encryption.encrypt. prepareParseTree maps child element paths under
 * a given parent to the setters the parser calls. Parameter values read back go through
 * setEncryptedFormParameter and so through Encryption.decrypt.
 */
package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.HashMap;
import java.util.Map;

/*
 * Denotes a Java abstraction of the HTTP authentication via Form Post
 * 
 */
public class HttpFormAuth extends HttpAuth {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    /**
     * Attribute names read from each property element, paired index by index with the defaults
     * array below and listed in the same order as the two parameters of setEncryptedFormParameter.
     */
    private static final String[] ElementPropertyAttributes = {"name", "value"};
    private static final String[] ElementPropertyAttributesDefaults = {"", ""};
    private static final String ElementProperty = "property";
    private static final String AttrPropertyName = "name";
    private static final String AttrPropertyValue = "value"; //encrypted
    
    protected final static String HttpFormAuthElement = "http_form_auth";
    private static final String ActionElement = "action";
    private static final String NameElement = "form_name";
    private static final String MethodElement = "method";
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
    private String formAction = null;
    private String formName = null;	//form name on the page
    /**
     * Defaults to Get; writeTo always writes this value through toString, so it must not be set to
     * null.
     */
    private HttpMethodType httpMethod = HttpMethodType.Get; //map to the method attribute in <form> - values are either Get or Post
    private HashMap<String,String> formParameters = null;  
    
    /*-----------------------------------------------
     * ACCESSOR METHODS 
     *-----------------------------------------------*/
    public HttpFormAuth ()
    {
    	// Starts empty rather than null, but setFormParameters can still replace it with null,
    	// which is why the accessors below check for null.
    	formParameters = new HashMap<String,String>();
    }
    
	public String getFormAction() {
		return formAction;
	}
	public String getFormName() {
		return formName;
	}

	public HashMap<String, String> getFormParameters() {
		return formParameters;
	}
	
	public String getFormParameter (String parameterName)
	{
		String value = null;
		// Yields null both when no map is set and when the name is absent.
		if (null != formParameters) value = formParameters.get(parameterName);
		return value;
	}
	
	public HttpMethodType getHttpMethod() {
		return httpMethod;
	}
	
	public void setFormAction(String formAction) {
		this.formAction = formAction;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setFormParameters(HashMap<String, String> formParameters) {
		this.formParameters = formParameters;
	}
	
	public void setFormParameter (String parameterName, String value)
	{
		// Recreates the map if setFormParameters left it null; a repeated name overwrites the
		// earlier value.
		if (null == formParameters) formParameters = new HashMap<String,String>();
		formParameters.put(parameterName, value);
	}	
	public void setEncryptedFormParameter (String parameterName, String encryptedValue)
		throws ExtendedException
	{
		// Target of the property element mapping: the value attribute arrives encrypted and the
		// map keeps the result of Encryption.decrypt.
		setFormParameter(parameterName, Encryption.decrypt(encryptedValue));
	}		

	public void setHttpMethod(HttpMethodType httpMethod) {
		this.httpMethod = httpMethod;
	}
	
	public void setHttpMethodString (String httpMethodString)
	{
		// Matching is exact and case-sensitive against the enum constant names, so "Post" selects
		// Post, while "POST", null or any other text throws a RuntimeException. This accepts
		// exactly what writeTo emits for the method element.
		if (HttpMethodType.Get.toString().equals(httpMethodString)) 
			setHttpMethod(HttpMethodType.Get);
		else if (HttpMethodType.Post.toString().equals(httpMethodString)) 
			setHttpMethod(HttpMethodType.Post);
		else throw new RuntimeException ("Invalid string of http method type "+httpMethodString+"  Must match to HttpFormAuth.HttpMethodType"); 
	}
	
	/*-----------------------------------------------
	 * SUPPORT METHODS 
	 *-----------------------------------------------*/
 	/**
 	 * Write contents from this Java Object to the tagger (to XML)
 	 * @param tagger to output XML file
	 * @throws ExtendedException
 	 */
	@Override
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		tagger.startElement(HttpFormAuthElement);
		// Action and form name are left out only when null; an empty string is still written as an
		// empty element.
		if (null != formAction)  {
			tagger.startElement(ActionElement);
			tagger.writeText(formAction);
			tagger.endElement(ActionElement);
		}
		if (null != formName)  {
			tagger.startElement(NameElement);
			tagger.writeText(formName);
			tagger.endElement(NameElement);
		}
		tagger.startElement(MethodElement);
		tagger.writeText(httpMethod.toString());
		tagger.endElement(MethodElement);
		
		// HashMap iteration order is unspecified, so property elements may come out in any order.
		// Each one is a self-closing element carrying the plain name and the encrypted value as
		// attributes.
		if (null != formParameters && formParameters.size()>0) {
			for (Map.Entry<String,String> entry : formParameters.entrySet()) {		
				tagger.openStartElement(ElementProperty);
				tagger.writeAttr(AttrPropertyName, entry.getKey()); //don't encrypt the property name
				tagger.writeAttr(AttrPropertyValue, Encryption.encrypt(entry.getValue()));
				tagger.closeEndElementTag();
			}
		}
		tagger.endElement(HttpFormAuthElement);
	}	
	
    //------------------------------------------------------------------
    /** 
     * Prepare the parse tree
     * @param parentPath parent node path
     * @param parseTree the parse tree passed to prepare
     */
	protected static void prepareParseTree (String parentPath, ParseTree parseTree)
	{
		if (!parentPath.endsWith("/")) parentPath += "/";
		String localPath =  parentPath+HttpFormAuthElement+"/";
		
		//the following sub-nodes in the parent node are for HttpFormAuth.class
		parseTree.addCallMethod(localPath+ActionElement, "setFormAction");
		parseTree.addCallMethod(localPath+NameElement, "setFormName");
		parseTree.addCallMethod(localPath+MethodElement, "setHttpMethodString");
		// Property elements map to a two-argument call built from their name and value attributes
		// rather than from element text.
		parseTree.addCallMethod(localPath+ElementProperty, "setEncryptedFormParameter", ElementPropertyAttributes, ElementPropertyAttributesDefaults);
	}
	
	public enum HttpMethodType
	{
		Get,
		Post;
	}
}
