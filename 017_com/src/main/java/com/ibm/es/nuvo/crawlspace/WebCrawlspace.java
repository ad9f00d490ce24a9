/*
 * Models the web part of a crawl space: a politness value, crawler name, contact email, an
 * optional HTTP proxy and a list of branches. It writes these as a web_cs element or prepares the
 * parser to rebuild them. prepareParseTree maps the simple child elements to String setters and
 * registers createHttpProxy and createBranch for the proxy and web_branch sub-elements. It then
 * hands their inner paths to HttpProxySettings and WebCrawlspaceBranch. writeTo nests the proxy's
 * and each branch's own writeTo output inside the web_cs element.
 */
package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Vector;

/**
 * The Java class represents a Crawlspace Web Object
 * 
 */
public class WebCrawlspace {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    protected final static String WebCrawlspaceElement = "web_cs";
    protected final static String EmailElement = "email";
    protected final static String CrawlerNameElement = "crawler_name";
    protected final static String PolitnessElement = "politness";
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
	private int politness = 500;
    private String emailId = null;
    private String crawlerName = null;
    /**
     * createBranch appends to this list directly, so it must be non-null whenever the parser
     * builds branches.
     */
    private Vector<WebCrawlspaceBranch> branches = null;
    private HttpProxySettings httpProxy = null;
    
    //----------------------------------------------------------------------------------------------
    //  Member Methods
    //----------------------------------------------------------------------------------------------
    // constructor
    public WebCrawlspace ()
    {
    	branches = new Vector<WebCrawlspaceBranch>();
    }    
	public Vector<WebCrawlspaceBranch> getBranches() {
		return branches;
	}
	public void setBranches(Vector<WebCrawlspaceBranch> branches) {
		this.branches = branches;
	}
	public String getCrawlerName() {
		return crawlerName;
	}
	public void setCrawlerName(String userAgent) {
		this.crawlerName = userAgent;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	
	public int getPolitness() {
		return politness;
	}
	public void setPolitness(int politness) {
		this.politness = politness;
	}
	/**
	 * Parses the politness element text. Non-numeric text throws NumberFormatException, and no
	 * range is enforced.
	 */
	public void setPolitnessString(String politness) {
		setPolitness(Integer.parseInt(politness));
	}
	
	public HttpProxySettings getHttpProxy() {
		return httpProxy;
	}
	public void setHttpProxy(HttpProxySettings httpProxy) {
		this.httpProxy = httpProxy;
	}
	//------------------------------------------------------------------------------------------------------------------------------
	// SUPPORT METHODS
	//------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Write contents from this Java Object to the tagger (to XML)
	 * @param tagger to output XML file
	 */
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		tagger.startElement(WebCrawlspaceElement);
		// politness goes first
		tagger.startElement(PolitnessElement);
		// Unlike the optional fields, politness is always written, so the output carries 500 even
		// when it was never set.
		tagger.writeText(Integer.toString(politness));
		tagger.endElement(PolitnessElement);	
		if (null != crawlerName)  { 
			tagger.startElement(CrawlerNameElement);
			tagger.writeText(crawlerName);
			tagger.endElement(CrawlerNameElement);	
		}		
		if (null != emailId)  { 
			tagger.startElement(EmailElement);
			tagger.writeText(emailId);
			tagger.endElement(EmailElement);	
		}
				
		if (null != httpProxy) {
			httpProxy.writeTo(tagger);
		}
		// Branches are written in list order, and null entries are skipped.
		if (null != branches) {
			for (int i = 0, n = branches.size(); i < n; ++i) {
				WebCrawlspaceBranch branch = branches.elementAt(i);
				if (null != branch) branch.writeTo(tagger);
			}
		}
		tagger.endElement(WebCrawlspaceElement);	
	}
	
	
	// Prepare the parse tree
	// pass the parent node path, e.g. "/crawlspace"
	protected static void prepareParseTree (String crawlspacePath, ParseTree parseTree)
	{
		// With the parent "/crawlspace" this gives "/crawlspace/web_cs/", so the email element,
		// for example, is matched at "/crawlspace/web_cs/email".
		if (!crawlspacePath.endsWith("/")) crawlspacePath += "/";
		String localPath =  crawlspacePath+WebCrawlspaceElement+"/";
		
		//the following sub-nodes in the parent node are for WebCrawlspace.class
		parseTree.addCallMethod(localPath+EmailElement, "setEmailId");
		parseTree.addCallMethod(localPath+CrawlerNameElement, "setCrawlerName");
		parseTree.addCallMethod(localPath+PolitnessElement, "setPolitnessString");

		//create respective sub-objects
		parseTree.addSetSubcomponent(localPath+HttpProxySettings.HttpProxyElement, "createHttpProxy");
		// The branch element name is the literal web_branch here, not a constant taken from
		// WebCrawlspaceBranch.
		parseTree.addSetSubcomponent(localPath+"web_branch", "createBranch");

		//the following sub-nodes in the parent node are for HttpProxySettings.class
		HttpProxySettings.prepareParseTree(localPath, parseTree);
		//the following sub-nodes in the parent node are for WebCrawlspaceBranch.class
		WebCrawlspaceBranch.prepareParseTree(localPath, parseTree);
	}
	
	// create a Branch object used for parser only
	public WebCrawlspaceBranch createBranch()
	{
		// Each call adds a new branch at the end, so branches keep the order in which this method
		// is invoked.
		WebCrawlspaceBranch branch = new WebCrawlspaceBranch ();	
		branches.add(branch);	
		return branch;
	}
	// create a HttpProxy object used for parser only
	public HttpProxySettings createHttpProxy()
	{
		// Replaces any proxy already held, so only the one created most recently is kept.
		httpProxy = new HttpProxySettings (); 			
		return httpProxy;
	}
}
