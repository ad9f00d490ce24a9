package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * A crawlspace branch rooted at a web URL. It holds the allow rules that are written under
 * web_branch/allow_rules and read back through addAllowRule.
 */
public class WebCrawlspaceBranch extends CrawlspaceBranch{
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
	
	protected static final String WebBranchElement = "web_branch";
	protected static final String AllowRulesElement = "allow_rules";
	protected static final String AllowRuleElement = "allow_rule";
	
	private static final String WebSeparatorChar = "/";
	private static final String ProtocolSeparator = "://";
	private static final String[] GlobalDomainPrefixes = {"www.","w3."};
	
	private Vector<String> allowRules = null;
	
	private HttpAuth httpAuth = null;
	
	public WebCrawlspaceBranch(){
		super();
		this.allowRules = new Vector<String>();
	}
	
	public HttpAuth getHttpAuth() {
		return httpAuth;
	}

	public void setHttpAuth(HttpAuth httpAuth) {
		this.httpAuth = httpAuth;
	}

	/*
	 * Generates the default allow rules expression for this branch.
	 */
	public void generateDefaultAllowRules(){
		
		/*
		 * Clear any previously cached rules
		 */
		final String startUrl = this.getRoot();
		this.allowRules.clear();
		// This replaces any earlier rules, including ones loaded from XML. An empty or null root
		// leaves the list empty.
		this.allowRules.addAll(generateAllowRulesFor(startUrl));
		return;
	}
	
	/**
	 * Returns the allow rules for this branch.
	 * @return A vector of allow rules strings
	 */
	public Vector<String> getAllowRules(){
		return this.allowRules;
	}
	
	public static Vector<String> generateAllowRulesFor(String startUrl){
		
		Vector<String> genAllowRules = new Vector<String>();
		
		if(startUrl == null || startUrl.length()==0){
			/*
			 * Can't generate anything for an empty root
			 */
			return genAllowRules;
		}
		
		/*
		 * Generate the start URL for this web branch.
		 */
		
		startUrl = CollectionCrawlspaceConfigurationManager.generateStartURLForWebCrawlspace(startUrl);
		
		/*
		 * Now that we have the start URL for this branch, we can build allow rules.
		 */
		StringBuilder[] allowRulesSuffix=null;
		
		int protocolSepIndex = startUrl.indexOf(ProtocolSeparator) + ProtocolSeparator.length();
		String startUrlProtocol = startUrl.substring(0, protocolSepIndex);
		
		/*
		 * Look for a www or w3 prefix right after the protocol portion
		 */
		int globalDomainPrefixIndex = -1;
		if(startUrl.length() > protocolSepIndex + GlobalDomainPrefixes[0].length() ){
						
			for (int i =0; i < GlobalDomainPrefixes.length && globalDomainPrefixIndex < 0; i++){
				
				if(StringUtils.startsWithIgnoreCase(startUrl.substring(protocolSepIndex),GlobalDomainPrefixes[i])){
					
					globalDomainPrefixIndex = i;
				}
			}
		}
		
		if(globalDomainPrefixIndex < 0){
			/*
			 * No www or w3 prefix after the protocol portion
			 */
			if(isNumericHostName(startUrl)){

				allowRulesSuffix = new StringBuilder[1];
				/*
				 * Allocate our string buffer for a length 10 characters larger
				 */
				allowRulesSuffix[0]=new StringBuilder(startUrl.length()+10);

				allowRulesSuffix[0].append(startUrl);
				
			}else{
				// Rule 0 keeps the host as given. Rule 1 puts "*." in front of it.
				allowRulesSuffix = new StringBuilder[2];

				/*
				 * Allocate our string buffer for a length 10 characters larger
				 */
				allowRulesSuffix[0]=new StringBuilder(startUrl.length()+10);
				allowRulesSuffix[1]=new StringBuilder(startUrl.length()+10);

				allowRulesSuffix[0].append(startUrl);
			
				/*
				 * Append the protocol portion first
				 */
				allowRulesSuffix[1].append(startUrlProtocol);
				allowRulesSuffix[1].append("*.");
				allowRulesSuffix[1].append(startUrl.substring(protocolSepIndex));
			}
			
		}else{
			/*
			 * There is a global domain prefix, it must either be www or w3,
			 * so we replace it with a wildcard
			 */
			allowRulesSuffix = new StringBuilder[1];

			/*
			 * Allocate our string buffer for a length 10 characters larger
			 */
			allowRulesSuffix[0]=new StringBuilder(startUrl.length()+10);
			
			allowRulesSuffix[0].append(startUrlProtocol);
			allowRulesSuffix[0].append("*.");
			String remainder = startUrl.substring(protocolSepIndex+GlobalDomainPrefixes[globalDomainPrefixIndex].length());
			allowRulesSuffix[0].append(remainder);
		}
		
		/*
		 * Now construct the allow rules for this branch.
		 * 
		 * The rule is constructed by truncating the value in allowRulesSuffix
		 * after its last '/' and then appending a '*' to that. If there is
		 * no '/' after the protocol portion, "/*" is appended instead.
		 */
		genAllowRules.addAll(buildAllowRulesSuffix(allowRulesSuffix,protocolSepIndex));
		return genAllowRules;
	}
	
	@Override
	public void writeTo(XMLTagger xmlTagger) throws ExtendedException {
		xmlTagger.startElement(WebCrawlspaceBranch.WebBranchElement);

		super.writeContentsTo(xmlTagger);
			
		if(this.allowRules.size() > 0){
				
			/*
			 * Save the allow rules for this branch, if any.
			 */
			xmlTagger.startElement(AllowRulesElement);
			for(int i = 0; i < this.allowRules.size(); i++){
				xmlTagger.startElement(AllowRuleElement);
				xmlTagger.writeText(this.allowRules.get(i));
				xmlTagger.endElement(AllowRuleElement);
			}
			xmlTagger.endElement(AllowRulesElement);
		}
		
		if(this.httpAuth != null){
			this.httpAuth.writeTo(xmlTagger);
		}
		
		
		xmlTagger.endElement(WebCrawlspaceBranch.WebBranchElement);
		return;
	}	
	
	/**
	 * Each allow_rule element calls addAllowRule, so loading appends to the current list. The
	 * element names must stay in step with writeTo.
	 */
	protected static void prepareParseTree(String parentPath, ParseTree parseTree) {
		if(!parentPath.endsWith("/")){
			parentPath+="/";
		}
		String crawlspaceElementPath = parentPath + WebBranchElement + "/";
	
		CrawlspaceBranch.addContentsToParseTree(crawlspaceElementPath, parseTree);
		
		parseTree.addSetSubcomponent(crawlspaceElementPath+"http_basic_auth", "createHttpBasicAuth");
		HttpBasicAuth.prepareParseTree(crawlspaceElementPath, parseTree);
		
		parseTree.addSetSubcomponent(crawlspaceElementPath+"http_form_auth", "createHttpFormAuth");
		HttpFormAuth.prepareParseTree(crawlspaceElementPath, parseTree);
		
		parseTree.addCallMethod(crawlspaceElementPath+AllowRulesElement+"/"+AllowRuleElement,"addAllowRule");
		return;
	}
	
	/**
	 * This replaces any auth already set, so the last auth element read wins. The same holds for
	 * createHttpFormAuth.
	 */
	public HttpAuth createHttpBasicAuth(){
		this.httpAuth = new HttpBasicAuth();
		return this.httpAuth;
	}
	
	public HttpAuth createHttpFormAuth(){
		this.httpAuth = new HttpFormAuth();
		return this.httpAuth;
	}
	
	public void addAllowRule(String allowRule){
		this.allowRules.add(allowRule);
		return;
	}
	
	/**
	 * Returns one rule per prefix, in the same order. The '/' characters of "://" sit before
	 * protocolSepIndex, so they are never taken as a path separator.
	 */
	private static Vector<String> buildAllowRulesSuffix(StringBuilder[] allowRulesSuffix, int protocolSepIndex){
		/*
		 * Generate the allow rules suffix for all the given prefixes...
		 */
		Vector<String> allowRuleSuffixList = new Vector<String>();

		for(int i = 0 ; i < allowRulesSuffix.length; i++){

			/*
			 * For each one of the prefixes, construct the appropriate allow
			 * rule. If the prefix ends with a '/' we just append "*".
			 * Otherwise we keep everything up to and including the last '/'
			 * and append "*", or append "/*" when no '/' follows the
			 * protocol portion.
			 */
			
			String currentPrefix = allowRulesSuffix[i].toString();
			
			if(currentPrefix.endsWith(WebSeparatorChar)){
				
				/*
				 * Build the rule with no additional '/' separator
				 */
				allowRuleSuffixList.add(currentPrefix+"*");
				
			}else{

				int lastSepIndex = currentPrefix.lastIndexOf(WebSeparatorChar);
				
				if(lastSepIndex >= protocolSepIndex){
					/*
					 * Truncate after the last '/' and add the wildcard
					 */

					allowRuleSuffixList.add(currentPrefix.substring(0,lastSepIndex+1)+"*");

				}else{
					/*
					 * No '/' after the protocol portion, so
					 * we just append a rule of "/*"
					 */
					allowRuleSuffixList.add(currentPrefix+WebSeparatorChar+"*");

				}
				
			}
			
		}
		
		return allowRuleSuffixList;
	}
	
	/**
	 * True only when the host is non-empty and made of digits and '.'. A bracketed IPv6 host, an
	 * unknown protocol or a malformed URL gives false.
	 */
	private static boolean isNumericHostName(String startUrl){
		
		boolean isNumericHostname = false;
		
		try{

			String startUrlHost = new URL(startUrl).getHost();
			
			if( startUrlHost != null && startUrlHost.length() > 0 ){

				/*
				 * The host name is numeric only if it consists
				 * of digits and '.' characters.
				 */
				
				isNumericHostname = true;
				
				for(int i=0; i < startUrlHost.length() && isNumericHostname; i++){
					char c = startUrlHost.charAt(i);
					if( (c < '0' || c > '9') && c != '.' ){
						isNumericHostname = false;
						break;
					}
				}
			}
			
		}catch(MalformedURLException mue){
			/*
			 * Just return false; 
			 */
		}
		
		return isNumericHostname;
	}
}
