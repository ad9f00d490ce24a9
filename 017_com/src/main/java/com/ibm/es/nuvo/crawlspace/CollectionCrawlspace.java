package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;

/**
 * The Java class represents a Collection Crawlspace Object - which may have one 
 * or more specialized crawlspace, such as Web Crawlspace.
 * 
 */
public class CollectionCrawlspace {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    /**
     * Root element name. loadFrom builds every parse path from it, so renaming it changes both the
     * accepted input and the written output.
     */
    protected final static String CrawlspaceElement = "crawlspace";
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
    //web crawlspace
    private WebCrawlspace webCrawlspace = null;
    //----------------------------------------------------------------------------------------------
    //  Member Methods
    //----------------------------------------------------------------------------------------------
    // constructor
    public CollectionCrawlspace ()
    {
    }    
	/**
	 * get the sub crawlspace for Web Crawlspace
	 * @return A reference to the web crawlspace 
	 */
	public WebCrawlspace getWebCrawlspace() {
		return webCrawlspace;
	}	
	/**
	 * set the sub crawlspace for Web Crawlspace
	 * @param webCrawlspace is a reference to Web Crawlspace object
	 */
	public void setWebCrawlspace(WebCrawlspace webCrawlspace) {
		this.webCrawlspace = webCrawlspace;
	}	
	/**
	 * Write contents from this Java Object to the tagger (to XML)
	 * @param tagger to an output XML file
	 */
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		// The version attribute has to be written between openStartElement and closeTag. Child
		// elements follow closeTag.
		tagger.openStartElement(CrawlspaceElement);		
		tagger.writeAttr("version", "1.0");
		tagger.closeTag();
		// Without a web crawlspace, the output is an empty crawlspace element that carries only
		// the version attribute.
		if (null != webCrawlspace) webCrawlspace.writeTo(tagger);		
		tagger.endElement(CrawlspaceElement);
	}
	/**
	 * create Web Crawlspace object
	 * @return the newly created Web Crawlspace object
	 */
    public WebCrawlspace buildWebCS()
    {
    	// An existing web crawlspace is reused, so a second web_cs element fills the same object
    	// instead of replacing it.
    	if (null == webCrawlspace) webCrawlspace = new WebCrawlspace();
    	return webCrawlspace;
    }
    /**
	 * Returns a new object constructed from the contents of the given InputStream.
	 * @param input is input stream to construct this objects values from
	 * @throws ExtendedException to intercept errors from parsing
	 */
	public static CollectionCrawlspace loadFrom (InputStream input)
	throws ExtendedException
{
        //---------------------------------------------------------------------
        // Build the ParseTree
        //---------------------------------------------------------------------
		Parser parser = new Parser();
        ParseTree parseTree = new ParseTree ();		

		// Methods are registered by name as strings, so renaming buildWebCS or any registered
		// setter requires updating these calls to match.
		parseTree.addSetSubcomponent("/"+CrawlspaceElement+"/"+WebCrawlspace.WebCrawlspaceElement, "buildWebCS");
		// This registers paths under "/crawlspace/web_cs/", such as "/crawlspace/web_cs/email" and
		// "/crawlspace/web_cs/politness".
		WebCrawlspace.prepareParseTree("/"+CrawlspaceElement, parseTree);
    	
		// Every path is registered before parse runs. collCs is the object handed to the parser
		// together with the tree, and buildWebCS is one of its methods.
		CollectionCrawlspace collCs = new CollectionCrawlspace();
		//---------------------------------------------------------------------
		// Parse input!
		//---------------------------------------------------------------------
		parser.parse (input, parseTree, collCs);
			
		return collCs;
	}
}
