/*
 * Builds a fresh CrawlerConfig from a /WebCrawler XML stream. Direct children set the socket
 * timeout and the connection limit. The SSLCertification, Bucket, DNS and Robots elements switch
 * the target to the matching sub-config and copy their attributes onto it. DNS and Robots
 * attributes go through a rename map, while the other two are copied without one. The loader is a
 * shared singleton created when the class loads.
 */
package com.ibm.es.nuvo.crawler.web.configuration.loader;

import com.ibm.es.nuvo.crawler.CrawlerConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loader of crawler configuration for Web crawler.
 *
 * 
 */
public class WebCrawlerConfigLoader implements CrawlerConfigLoader {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static CrawlerConfigLoader instance = new WebCrawlerConfigLoader();

    private WebCrawlerConfigLoader(){
        //No Op
    }

    /**
     * Load crawler configuration.
     *
     * @param csName unused
     * @param in crawler configuration input stream
     * @return crawler configuration Object
     */
    @Override
	public CrawlerConfig load(String csName, InputStream in) throws ParseException{
		ParseTree pt = new ParseTree();

		Map<String, String> attrNode = new HashMap<String, String>();

		// Maps attribute names to property names, so a CheckInterval attribute on DNS lands on
		// check. The second CheckInterval put stores the same value and changes nothing.
		attrNode.put("Default", "interval");
		attrNode.put("CheckInterval", "check");
		attrNode.put("RetryInterval", "retry");
		attrNode.put("CheckInterval", "check");


		pt.addCallMethod("/WebCrawler/SoTimeout", "setSoTimeout");
		pt.addCallMethod("/WebCrawler/NumberOfMaxConnections", "setMaxConnections");

		pt.addSetSubcomponent("/WebCrawler/SSLCertification", "getSslConfig");
		pt.addAttributesRule("/WebCrawler/SSLCertification");

		pt.addSetSubcomponent("/WebCrawler/Bucket", "getBucketConfig");
		pt.addAttributesRule("/WebCrawler/Bucket");

		pt.addSetSubcomponent("/WebCrawler/DNS", "getDnsIntervalConfig");
		pt.addAttributesRule("/WebCrawler/DNS", attrNode);

		pt.addSetSubcomponent("/WebCrawler/Robots", "getRobotConfig");
		pt.addAttributesRule("/WebCrawler/Robots", attrNode);
		// MaxPageSize is a child element rather than an attribute, so it needs its own call rule.
		pt.addCallMethod("/WebCrawler/Robots/MaxPageSize", "setMaxPageSize");

		Parser parser = new Parser();
		// Each call parses into a new CrawlerConfig from newInstance and returns it; a
		// ParseException propagates to the caller.
		CrawlerConfig config = CrawlerConfig.newInstance();

		parser.parse(in, pt, config);

		return config;
	}

    /**
     * Get the crawler configuration loader instance.
     *
     * @return crawler configuration loader
     */
    public static CrawlerConfigLoader instance(){
        return instance;
    }

}
