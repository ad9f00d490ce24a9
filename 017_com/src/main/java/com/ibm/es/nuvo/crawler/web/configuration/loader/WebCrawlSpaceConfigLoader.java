/*
 * Builds the CrawlSpaceConfig for one crawl space by parsing a /Crawler XML stream through a
 * ParseTree that maps element paths to setter and adder calls. Some paths switch the target to a
 * sub-object such as the agent, ACL, rules, soft error pages or politeness. The same tree and
 * parser then run over an optional web_crawlspace_override.xml into the same object, so the
 * override is applied on top of what the stream set. update is called once, after both parses, and
 * the loader is a stateless singleton.
 */
package com.ibm.es.nuvo.crawler.web.configuration.loader;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.CrawlerConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.PluginConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleEntry;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loader of crawl space configuration for Web crawler.
 *
 */
public class WebCrawlSpaceConfigLoader implements CrawlerConfigLoader {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
 

    /**
     * Created eagerly; load keeps no state between calls, so the one instance can be shared.
     */
    private static WebCrawlSpaceConfigLoader instance = new WebCrawlSpaceConfigLoader();

    private WebCrawlSpaceConfigLoader(){
        //No Op
    }

    /**
     * Get the crawl space configuration loader instance.
     *
     * @return crawl space configuration loader
     */
    public static CrawlerConfigLoader instance(){
        return instance;
    }

    @Override
	public CrawlSpaceConfig load(String csName, InputStream in) throws ExtendedException {
		ParseTree pt = new ParseTree();

		// One rename map is passed to the Agent, DominoRule and Politeness attribute rules. For
		// example, a From attribute on Agent is set as email.
		Map<String, String> attrNode = new HashMap<String, String>();
		attrNode.put("From", "email");
		attrNode.put("BaseExclusion", "DominoBaseExclusion");
		attrNode.put("RelativeExclusion", "DominoRelExclusion");
		attrNode.put("Default", "interval");

		pt.addCallMethod("/Crawler/CrawlerID", "setId");
		pt.addCallMethod("/Crawler/CrawlerName", "setName");
		pt.addCallMethod("/Crawler/Description", "setDescription");

		pt.addCallMethod("/Crawler/Language", "setLanguage");
		pt.addCallMethod("/Crawler/Codepage", "setCodepage");
		pt.addCallMethod("/Crawler/KnownDocuments/DocumentProperty", "addKnownDocument", new String[]{"URLPattern","Language","Codepage"},new Object[]{null,null,null});
		pt.addCallMethod("/Crawler/MaxPageLength", "setMaxPageLength");

		pt.addCallMethod("/Crawler/NumberOfMaxDocuments", "setMaxDocs");
		pt.addCallMethod("/Crawler/NumberOfMaxConnections", "setMaxConnections");
		pt.addCallMethod("/Crawler/MaxPathDepth", "setMaxPathDepth");
		pt.addCallMethod("/Crawler/NumberOfLogURL", "setLogURL");
		// When the min or max attribute is absent, 86400 or 1209600 is passed in its place.
		pt.addCallMethod("/Crawler/RecrawlInterval", "setRecrawlInterval", new String[]{"min","max"}, new Object[]{86400,1209600});
		// From here on the Agent child paths act on the object returned by getAgent rather than on
		// the crawl space itself.
		pt.addSetSubcomponent("/Crawler/Agent", "getAgent");

		pt.addAttributesRule("/Crawler/Agent",attrNode);

		pt.addCallMethod("/Crawler/Agent/AcceptLangage", "setLanguage");
		pt.addCallMethod("/Crawler/Agent/AcceptType", "setAccept");

		// Basic auth passwords are treated as encrypted unless the Encrypted attribute says
		// otherwise, while form parameters below default to not encrypted.
		pt.addCallMethod("/Crawler/Agent/Authentications/Basic", "addBasicAuth", new String[]{"URL","User","Password","Encrypted","ACL","Realm"},new Object[]{null,null,null,true,null,null});

		pt.addCallMethod("/Crawler/Agent/Authentications/Form", "addFormBaseAuth", new String[]{"URLPattern","Name","Action","Method"},new Object[]{null,null,null,null});
		pt.addCallMethod("/Crawler/Agent/Authentications/Form/Param", "addFormBaseAuthParam", new String[]{"Name","Value","Encrypted"},new Object[]{null,null,false});

		pt.addCallMethod("/Crawler/Agent/Proxies/Proxy", "addProxy", new String[]{"Domain","Server","Port","User","Password","Encrypted"},new Object[]{null,null,null,null,null,true});

		pt.addSetSubcomponent("/Crawler/ACL", "getAcl");
		pt.addCallMethod("/Crawler/ACL/MetaTags/MetaTag", "addMetaTag");
		pt.addCallMethod("/Crawler/ACL/Global", "setGlobal");

		pt.addSetSubcomponent("/Crawler/Rules", "getRule");
		pt.addCallMethod("/Crawler/Rules/ExcludePattern", "setExcludePattern");
		pt.addCallMethod("/Crawler/Rules/DominoRule/UnRestrictedServer", "addDominoExclusion");
		pt.addAttributesRule("/Crawler/Rules/DominoRule", attrNode);
		// A rule with no RuleType is a PREFIX rule, and one with no Allow has allow false.
		pt.addCallMethod("/Crawler/Rules/DomainRules/Rule", "addRule", new String[]{"RuleType","Pattern","Allow"},new Object[]{RuleEntry.RuleType.PREFIX,null,false});

		pt.addSetSubcomponent("/Crawler/Rules/SoftErrorPages","getSoftErrorConfig");
		// Soft error pages default to "*" for title and body and to code 404.
		pt.addCallMethod("/Crawler/Rules/SoftErrorPages/SoftErrorPage", "add", new String[]{"URL","Title","Body","Code"},new Object[]{null,"*","*",404});

		pt.addSetSubcomponent("/Crawler/Politeness","getPoliteness");
		pt.addAttributesRule("/Crawler/Politeness",attrNode);
		// SitePoliteness defaults to an empty host and a politeness of 2.
		pt.addCallMethod("/Crawler/Politeness/SitePoliteness", "addException", new String[]{"Host","politeness"},new Object[]{"", 2});

		// A plugin with no PluginType attribute gets the POSTPARSE type.
		pt.addCallMethod("/Crawler/Agent/Plugins/Plugin", "addPlugin", new String[]{"PluginType", "Name", "Path"},new Object[]{PluginConfig.PluginType.POSTPARSE.toString(),null, null});

		pt.addCallMethod("/Crawler/StartURLs/URL", "addStartURL");

		Parser parser = new Parser();
		CrawlSpaceConfig config = new CrawlSpaceConfig(csName);
		parser.parse(in, pt, config);

		GlobalConfiguration gconfig = GlobalConfiguration.getConfiguration();
		// With a GlobalConfiguration, the file is <collection path>/<csName>/web_crawlspace_override.xml.
		// Otherwise the file is ./<csName>/web_crawlspace_override.xml.
		String path = (gconfig != null ? gconfig.getCollectionPath() : ".") + File.separator
				+ csName + File.separator + "web_crawlspace_override.xml";

		File shdCSpace = new File(path);
		// The override is read only if it exists, is readable and is a regular file; otherwise the
		// result comes from the main stream alone.
		if(shdCSpace.exists() && shdCSpace.canRead() && shdCSpace.isFile()){
			FileInputStream fis = null;
			try{
				fis = new FileInputStream(shdCSpace);
				// An IOException here is swallowed, so an override that cannot be read does not
				// fail the load.
				parser.parse(fis, pt, config);
			}catch(IOException e){
				//Ignore
			}finally{
				StreamUtils.safeClose(fis);
			}
		}
		config.update();
		return config;
	}

}
