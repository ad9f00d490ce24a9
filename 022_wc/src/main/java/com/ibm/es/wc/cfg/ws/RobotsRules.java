package com.ibm.es.wc.cfg.ws;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.net.CURL;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Rules keyed by path prefix in sorted order; a later rule with the same prefix replaces the
 * earlier one.
 */
public class RobotsRules {

	private static final Logger logger = LogUtil.getLogger(RobotsRule.class);

	private TreeMap<String, RobotsRule> map = new TreeMap<String, RobotsRule>();

	public void addRule(RobotsRule rule) {
		String prefix = rule.getPathPrefix();
		if (prefix != null) {// rules with an unknown directive have no path-prefix.
			map.put(prefix, rule);
		}
	}

	public void clear() {
		map.clear();
	}

	public int size() {
		return map.size();
	}

	/**
	 * For paths starting with '/' this is always "/", e.g. "/news/directory" gives "/".
	 */
	private String getParentPath(String path)
	{
		// Returns the path up to and including its first '/'.
		int slash = path.indexOf('/', 0);
		if (slash < 0)
			return "";
		return path.substring(0, slash+1);
	}

	public RobotsRule[] getCandidateRules(CURL curl) {
		String path = curl.getPath();
		RobotsRule exact = map.get(path);
		if (exact != null) {
			return new RobotsRule[] { exact };
		}
		String parent = getParentPath(path);
		// the get function for the exact path does
		// not need to perform here since we know we did that before
		SortedMap<String, RobotsRule> cand = map.subMap(parent, path);
		RobotsRule[] rules = new RobotsRule[cand.size()];
		// longest (last sorted) candidates come first
		Iterator<RobotsRule> it = cand.values().iterator();
		// Filled from the end so the greatest key is first: the longest matching prefix, with "/"
		// wildcard rules last.
		for (int i=cand.size()-1; i>=0; i--) {
			rules[i] = it.next();
		}
		return rules;
	}

	/**
	 * The first non-zero verdict wins; 0 means no rule applies.
	 */
	public int test(CURL curl) {
		RobotsRule rules[] = getCandidateRules(curl);
		for (RobotsRule r : rules) {
			int result = r.test(curl);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * Indicate if the path portion of the URI is excluded by the exclusion rules.
	 * 
	 * @return boolean - true if excluded, false if not excluded
	 */
	public boolean excludes(CURL curl) {
		if (curl != null) {
			int result = test(curl);
			if (result != 0) {
				// Only -1 excludes; a null URL or no applicable rule does not.
				return (result == -1) ? true : false;
			}
		}
		return false;
	}

	public static void main(String[] oArgs) throws Exception
	{
		RobotsRules rules = new RobotsRules();
		BufferedReader in = new BufferedReader(new FileReader("robots.txt"));
		String text;

		while ((text=in.readLine()) != null ) {
			RobotsRule rule = new RobotsRule(text);
			rules.addRule(rule);
		}

		String[] urllist = {"http://www.google.com/ventures/sitemap_ventures.xml",
				"http://www.google.com/search",
				"http://www.google.com/search/index.html",
				"http://www.google.com/groups",
				"http://www.google.com/news",
				"http://www.google.com/news/directory",
				"http://www.google.com/news/news.html",
				"http://www.google.com/news/directory/index",
				"http://www.corp.example/search/",
				"http://www.corp.example/blogs/",
				"http://www.corp.example/blogs/search",
				"http://www.corp.example/blogs/roller-ui/"};
		for (String url : urllist) {
			CURL curl = new CURL(url);
			boolean ex = rules.excludes(curl);
			System.out.println(Boolean.toString(ex) + ": " + curl.toString());
		}
	}

}
