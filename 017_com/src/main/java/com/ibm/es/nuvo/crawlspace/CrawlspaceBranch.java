package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Vector;

/**
 * Denotes a Java abstraction for a branch in the web crawlspace.
 *   
 */
public class CrawlspaceBranch {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: " +
			                                "5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." +
			                                        "The source code for this program is not published or otherwise " +
			                                            "divested of its trade secrets, "+
														"irrespective of what has been deposited with the U.S. Copyright Office."; 
    /**
     * Reading and writing share these element names. Changing one changes both what
     * writeContentsTo emits and which paths addContentsToParseTree accepts.
     */
    protected final static String BranchElement = "branch";private static final String RootElement = "rootName";
    private static final String DenyListElement ="deny_list";
    private static final String PatternElement = "pattern";
    
    //----------------------------------------------------------------------------------------------
    //  Member Attributes
    //----------------------------------------------------------------------------------------------
    private String root = null;
    private Vector<String> denyPatterns = null;
    
    //----------------------------------------------------------------------------------------------
    //  Member Methods
    //----------------------------------------------------------------------------------------------
    // constructor
    public CrawlspaceBranch ()
    {
    	// Starts empty, so a fresh branch writes an empty deny_list and setDenyPattern can append
    	// at once.
    	denyPatterns = new Vector<String>();
    }
	/**
	 * 
	 * @return all the patterns
	 */
	public Vector<String> getDenyPatterns() {
		return denyPatterns;
	}
	/**
	 * 
	 * @param denyPatterns is the vector of all the deny list patterns to set
	 */
	public void setDenyPatterns(Vector<String> denyPatterns) {
		// Null is accepted. writeContentsTo then leaves out the deny_list element entirely.
		this.denyPatterns = denyPatterns;
	}
	/**
	 * add one deny pattern 
	 * @param pattern to add
	 */
	public void setDenyPattern(String pattern)
	{
		// Recreates the list if it was set to null. Each call appends, and duplicates are kept.
		if (null == denyPatterns) denyPatterns = new Vector<String>();
		denyPatterns.add(pattern);
	}
	/**
	 * get the root URL
	 * @return the root to get
	 */
	public String getRoot() {
		return root;
	}
	/**
	 * set the root URL
	 * @param root to set
	 */
	public void setRoot(String root) {
		this.root = root;
	}
	/**
	 * Write contents from this Java Object to the tagger (to XML)
	 * @param tagger to output XML file
	 */
	public void writeTo (XMLTagger tagger) 
		throws ExtendedException
	{
		tagger.startElement(BranchElement);
		writeContentsTo(tagger);
		tagger.endElement(BranchElement);
	}
	// write content in between the tags
	protected void writeContentsTo (XMLTagger tagger) 
    	throws ExtendedException
    {
		// rootName is always written, empty when root is null. The deny list, by contrast, can be
		// left out.
		tagger.startElement(RootElement);
		if (null != root) tagger.writeText(root);
		tagger.endElement(RootElement);	 
		
		//deny pattern
    	if (null != denyPatterns) {
    		// An empty list still produces an empty deny_list element.
    		tagger.startElement(DenyListElement);
    		for (int i = 0, n = denyPatterns.size(); i < n; ++i) {
    			String pattern = denyPatterns.elementAt(i);
    			// Null and empty patterns are dropped on write, so they do not survive a save and
    			// reload.
    			if (null != pattern && pattern.length() > 0) {
    				tagger.startElement(PatternElement);
    				tagger.writeText(pattern);
    				tagger.endElement(PatternElement);
    			}
    		}
    		tagger.endElement(DenyListElement);	
    	}
    }
    
	// Prepare the parse tree
	protected static void prepareParseTree (String parentPath, ParseTree parseTree)
	{
		// Branch handling
		if (!parentPath.endsWith("/")) parentPath += "/";
		// For example, "/crawlspace/web_cs" becomes "/crawlspace/web_cs/branch/".
		String branchPath = parentPath+BranchElement+"/";
		// branchPath must already end with '/'. addContentsToParseTree does not add one.
		addContentsToParseTree (branchPath, parseTree);
	}
	
	// Prepare the parse tree
	protected static void addContentsToParseTree (String branchPath, ParseTree parseTree)
	{
		// Branch handling
		parseTree.addCallMethod(branchPath+RootElement, "setRoot");
		
		//deny
		parseTree.addCallMethod(branchPath+DenyListElement+"/"+PatternElement, "setDenyPattern");		
	}
}
