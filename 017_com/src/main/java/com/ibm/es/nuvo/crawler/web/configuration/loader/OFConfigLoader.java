/*
 * Builds the Web crawler's global settings and one crawl space from a directory of flat files:
 * crawl.properties, plus crawl.rules, start_urls, soft_errors.cnf, fba.xml, httpauth.ini and
 * proxy.xml when present. load reads the properties first. It returns early if they cannot be read
 * or if a crawl space with the given name is already registered. Otherwise it writes global values
 * into the shared CrawlerConfig instance and fills a new CrawlSpaceConfig through private helpers,
 * each of which fills one list or sub-config and treats a missing file as empty. The space is
 * updated and registered only after every helper has run.
 */
package com.ibm.es.nuvo.crawler.web.configuration.loader;

import com.ibm.es.nuvo.crawler.web.configuration.BucketConfig;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.IntervalConfig;
import com.ibm.es.nuvo.crawler.web.configuration.RobotConfig;
import com.ibm.es.nuvo.crawler.web.configuration.SSLConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.AgentConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.BasicAuthConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleEntry;
import com.ibm.es.nuvo.crawler.web.configuration.space.SoftErrorConfig;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The SAX ErrorHandler methods at the end only print each problem and return without throwing.
 */
public class OFConfigLoader implements ErrorHandler {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Element paths in proxy.xml and fba.xml that the ParseTree rules below are keyed on; FBA is
	 * also the prefix for the paths of its children.
	 */
	private static final String PROXY = "WebCrawlerConfig/Proxies/HTTPProxy";

	private static final String FBA = "WebCrawlerConfig/FBAs/FBA";

	/**
	 * No instance is created here; callers use the static load.
	 */
	private OFConfigLoader(){
		//No Op
	}

    /**
     * path is the directory that holds every input file, and name is the crawl space name. Each
     * numeric key below goes through Integer.parseInt, so a missing or non-numeric key throws
     * NumberFormatException out of load, possibly after earlier global settings have already been
     * changed.
     */
    public static void load(String path, String name) throws Exception{
    	Properties prop = new Properties();
    	FileInputStream is = null;
    	try{
    		is = new FileInputStream(path + File.separator + "crawl.properties");
    		prop.load(is);
       	}catch(IOException e){
    		e.printStackTrace();
    		return;
    	}finally{
    		if(is != null){
    			try{
    				is.close();
    			}catch(IOException e){
    				//ignore
    			}
    		}
    	}

    	CrawlerConfig config = CrawlerConfig.getInstance();

    	// An existing crawl space of this name wins: nothing is reloaded and no global setting is
    	// touched, so a second call with the same name changes nothing.
    	CrawlSpaceConfig csConfig = CrawlSpaceConfig.forName(name);
    	if(csConfig != null)
    		return;

		// crawlrate sets both the global connection limit here and the crawl space limit further
		// down.
		config.setMaxConnections(Integer.parseInt(prop.getProperty("crawlrate")));
		config.setSoTimeout(Integer.parseInt(prop.getProperty("timeout")));

		IntervalConfig ic = config.getDnsIntervalConfig();
		ic.setCheck(Integer.parseInt(prop.getProperty("dns_check_interval")));
		ic.setRetry(Integer.parseInt(prop.getProperty("dns_retry_interval")));

		BucketConfig bc = config.getBucketConfig();
		bc.setMaxActive(Integer.parseInt(prop.getProperty("active_buckets")));
		bc.setTimeout(Integer.parseInt(prop.getProperty("bucket_timeout")));

		RobotConfig rc = config.getRobotConfig();
		rc.setCheck(Integer.parseInt(prop.getProperty("robots_check_interval")));
		rc.setMaxFail(Integer.parseInt(prop.getProperty("robots_max_fail_count")));
		rc.setMaxPageSize(Integer.parseInt(prop.getProperty("robots_max_size")));

		csConfig = new CrawlSpaceConfig(name);
		csConfig.setCodepage(prop.getProperty("default_code_page"));
		csConfig.setLanguage(prop.getProperty("default_language"));
		csConfig.setLogURL(Integer.parseInt(prop.getProperty("logcapacity")));
		csConfig.setMaxConnections(Integer.parseInt(prop.getProperty("crawlrate")));
		csConfig.setMaxPageLength(Integer.parseInt(prop.getProperty("page_max_size")));
		csConfig.setMaxPathDepth(Integer.parseInt(prop.getProperty("max_path_depth")));
		csConfig.setMaxRecrawlInterval(Integer.parseInt(prop.getProperty("max_recrawl_interval")));
		csConfig.setMinRecrawlInterval(Integer.parseInt(prop.getProperty("min_recrawl_interval")));
		csConfig.setMaxDocs(Integer.parseInt(prop.getProperty("valid_url_limit")));

		// ACL handling is switched off for spaces built this way, and no property controls it.
		csConfig.getAcl().setEnable(false);

		AgentConfig ac = csConfig.getAgent();
		ac.setName(prop.getProperty("user_agent"));
		ac.setEmail(prop.getProperty("complaint_email"));
		ac.setAccept(prop.getProperty("accepts"));

		// The trust mode is fixed to the SELF certification type for the whole crawler rather than
		// read from the properties.
		SSLConfig sc = config.getSslConfig();
		sc.setTrustMode(SSLConfig.CertificationType.SELF.name());

		// Each helper appends to lists or sub-configs owned by csConfig or its agent, so they must
		// all run before the update below.
		RuleConfig rule = csConfig.getRule();
		loadRules(rule.getRules(), path);
		loadStartUrls(csConfig.getStartURLs(), path);
		loadFormBassAuth(ac, path);
		loadAuth(ac.getBasicAuthConfig(), path);
		loadProxy(ac, path);
		loadSoftError(rule.getSoftErrorConfig(), path);

		// update runs once everything is filled in; only then is the finished space stored under
		// name.
		csConfig.update();
		CrawlSpaceConfig.updateConfig(name, csConfig);

    }

    /**
     * Reads soft_errors.cnf as a stream of entries, where four consecutive non-blank lines make
     * one record passed to config.add, with the fourth parsed as a short. Lines left over at end
     * of file that do not complete a group of four are dropped. A fourth line that is not a number
     * throws NumberFormatException, which this method does not catch.
     */
    private static void loadSoftError(SoftErrorConfig config, String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path + File.separator + "soft_errors.cnf"));
			String s = "";
			List<String> entryData = new ArrayList<String>();
			while((s = br.readLine()) != null){
				// A '#' at the start skips the line, and a later first '#' cuts off the rest, so
				// "x  # note" becomes "x" after the trim. A line of spaces followed by '#' ends up
				// empty and is skipped as blank.
				int commentIndex = s.indexOf("#");
				if (commentIndex > 0)
					s = s.substring(0, commentIndex);
				if (commentIndex == 0) // comment
					continue;
				s = s.trim();
				if (s.length() == 0) // ignore blank line
					continue;
				entryData.add(s);
				if(entryData.size() == 4){
					config.add(entryData.get(0), entryData.get(1),
							entryData.get(2), Short.parseShort(entryData
									.get(3)));
					entryData.clear();
				}
			}
		}catch(IOException e){
			//Ignored
		}finally{
			try{
				if(br != null)
					br.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Collects start_urls one URL per line, with the same '#' and blank-line handling as
     * loadSoftError; a missing file leaves urls unchanged.
     */
    private static void loadStartUrls(List<String> urls, String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path + File.separator + "start_urls"));
			String s = "";
			while ((s = br.readLine())!= null) {
                int pos = s.indexOf("#");
                if(pos > 0)
                    s = s.substring(0, pos);
                 if (pos == 0)
                    continue;
                s = s.trim();
                if(s.length() == 0)
                    continue;
				urls.add(s);
			}
		}catch(IOException e){
			//Ignored
		}finally{
			try{
				if(br != null)
					br.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Each line of crawl.rules holds an action, a rule type and a pattern, separated by spaces or
     * tabs. Lines with fewer than three tokens are reported on standard error and skipped, and a
     * missing file adds no rules.
     */
    private static void loadRules(List<RuleEntry> rules, String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path + File.separator + "crawl.rules"));
			String s = "";
			while ((s = br.readLine())!= null) {
                int pos = s.indexOf("#");
                if(pos > 0)
                    s = s.substring(0, pos);
                 if (pos == 0)
                    continue;
                s = s.trim();
                if(s.length() == 0)
                    continue;
                String[] sArray = s.split("[ \t]+");
                if(sArray.length < 3){
                	System.err.println("Invalid " + s);
                	continue;
                }

                RuleEntry.RuleType rte = null;
                try{
                	// The type token is matched against RuleType names after upper-casing, so
                	// "prefix" and "PREFIX" both work; an unknown name leaves rte null and the
                	// line is skipped.
                	rte = RuleEntry.RuleType.valueOf(sArray[1].toUpperCase());
                }catch(IllegalArgumentException e){
                	System.err.println("Invalid " + s);
                }

                if(rte == null){
                	System.err.println("Invalid " + s);
                	continue;
                }

                // Only an action of "allow", in any case, sets allow to true; every other word
                // makes allow false.
                boolean allow = "allow".equalsIgnoreCase(sArray[0]);
                int idx = 2;
                String pattern = sArray[idx];
                if(RuleEntry.RuleType.ADDRESS == rte && sArray.length > idx+1){
                	StringBuilder mPattern = new StringBuilder();
                	mPattern.append(pattern);
                	mPattern.append("/");
                	mPattern.append(sArray[idx+1]);
                	pattern = mPattern.toString();
                }

                rules.add(new RuleEntry(rte, pattern, allow));
			}
		}catch(IOException e){
			//Ignored
		}finally{
			try{
				if(br != null)
					br.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Reads fba.xml into form-based login settings on the agent. Each FBA element sets the
     * subcomponent through newFormAuthConfig, its URLPattern goes to setUrl, and the Name
     * attribute of Form is renamed to formName. Each Param calls addParam, with Encrypted
     * defaulting to false. A missing file is ignored and a parse error is only printed.
     */
    private static void loadFormBassAuth(AgentConfig config,String path){
		InputStream is = null;

		Map<String, String> attrNode = new HashMap<String, String>();
		attrNode.put("Name", "formName");

		try{
			is = new FileInputStream(path + File.separator + "fba.xml");
			ParseTree pt = new ParseTree();
			pt.addSetSubcomponent(FBA,"newFormAuthConfig");
			pt.addCallMethod(FBA+"/URLPattern", "setUrl");
			pt.addAttributesRule(FBA+"/Form", attrNode);
			pt.addCallMethod(FBA+"/Form/Param", "addParam", new String[]{"Name",null,"Encrypted"},new Object[]{null,null,false});

			Parser parser = new Parser();
			parser.parse(is, pt, config);
		}catch(FileNotFoundException e){
			//Ignored
		}catch(ParseException e){
			e.printStackTrace();
		}finally{
			try{
				if(is != null)
					is.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Each line of httpauth.ini must have exactly six comma-separated fields, passed to
     * BasicAuthConfig in the order 0, 2, 3, 5, 1 with the fourth argument fixed to false and field
     * 4 unused. String.split drops trailing empty strings, so a line whose last field is empty
     * yields fewer than six fields and is rejected, and so is a blank line.
     */
    private static void loadAuth(List<BasicAuthConfig> configs,String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path + File.separator + "httpauth.ini"));
			String s = "";
			while ((s = br.readLine())!= null) {
				String[] sArray = s.split(",");
				if (sArray != null ) {
					if(sArray.length != 6){
						System.err.println("Invalid rule " + s);
						continue;
					}
				}

				configs.add(new BasicAuthConfig(sArray[0],sArray[2],sArray[3],false,sArray[5],sArray[1]));
			}
		}catch(FileNotFoundException e){
			//Ignored
		}catch(IOException e){
			//Ignored
		}finally{
			try{
				if(br != null)
					br.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Each HTTPProxy element in proxy.xml becomes one addProxy call on the agent, with its six
     * attributes passed in the listed order and the last one defaulting to true when absent. A
     * missing file is ignored and a parse error is only printed.
     */
    private static void loadProxy(AgentConfig config,String path){
		InputStream is = null;

		try{
			is = new FileInputStream(path + File.separator + "proxy.xml");
			ParseTree pt = new ParseTree();
			pt.addCallMethod(PROXY, "addProxy", new String[]{"Domain","Server","Port","User","Password","Dummy1"},new Object[]{null,null,null,null,null,true});
			Parser parser = new Parser();
			parser.parse(is, pt, config);
		}catch(FileNotFoundException e){
			//Ignored
		}catch(ParseException e){
			e.printStackTrace();
		}finally{
			try{
				if(is != null)
					is.close();
			}catch(IOException e){
				//Ignored
			}
		}
    }

    /**
     * Prints the warning and lets parsing go on.
     */
    public void warning(SAXParseException exception) throws SAXException {
        System.out.println(exception);
    }

    public void error(SAXParseException exception) throws SAXException {
        System.out.println(exception);
    }

    /**
     * Prints the fatal error instead of rethrowing it.
     */
    public void fatalError(SAXParseException exception) throws SAXException {
        System.out.println(exception);
    }

}
