/*
 * Converts between an admin-side bean describing one web crawl root and the branch objects stored
 * in a collection's web crawlspace configuration, and writes changes back to that configuration.
 * The static methods load the collection crawlspace for update, read or change its branch vector,
 * then call updateCrawlspace followed by publish for the same id. Allow rules are kept as one
 * CR/LF-separated string and split into a vector whenever a branch is built. Deny rules and
 * authentication come from the parent bean and the two auth beans. validate asks the web crawl
 * service to check the root and rules, keeps only the listed error types, and stores the allow
 * rules the service reports.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.WebCrawlServiceImpl;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.web.configuration.validator.WCValidator;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.HttpAuth;
import com.ibm.es.nuvo.crawlspace.HttpBasicAuth;
import com.ibm.es.nuvo.crawlspace.HttpFormAuth;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspaceBranch;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class WebsiteBean extends BranchBean {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
	    + "Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. "
	    + "All Rights Reserved."
	    + "The source code for this program is not published or otherwise divested of "
	    + "its trade secrets, irrespective of what has been deposited with the U.S. "
	    + "Copyright Office.";

	/**
	 * Both auth beans start as new objects, so the getters are non-null unless a setter is given
	 * null; authType decides which one toWebCrawlspaceBranch uses.
	 */
	protected HttpBasicAuthBean httpBasicAuth = new HttpBasicAuthBean();
	protected HttpFormAuthBean httpFormAuth = new HttpFormAuthBean();
	/**
	 * An empty value means no authentication; "Basic" or "Form" (matched case-insensitively when
	 * building a branch) selects the corresponding bean.
	 */
	protected String authType = "";
	protected String allowRules = "";

	/**
	 * Only validation results whose type is in this shared static list are returned by validate;
	 * all other types are dropped.
	 */
	protected static List<WCValidator.Type> errorCodes = new ArrayList<WCValidator.Type>();
	static {
		errorCodes.add(WCValidator.Type.INVALID_URL);
		errorCodes.add(WCValidator.Type.UNKNOWN_HOST);
		errorCodes.add(WCValidator.Type.BAD_DNS);
		errorCodes.add(WCValidator.Type.BAD_ROBOTS);
		errorCodes.add(WCValidator.Type.ROBOTS_DISALLOW);
		errorCodes.add(WCValidator.Type.PAGE_NOT_FOUND);
		errorCodes.add(WCValidator.Type.NO_LINK_FOUND);
		errorCodes.add(WCValidator.Type.BAD_PROXY);
	}

	public WebsiteBean() {
	}

	@Override
	public List<HistoryEntry> validate(String collectionId) throws ExtendedException {
		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(
				Constants.CrawlerType.Web, collectionId);

		//results
		Map<String, HistoryEntry> results = new HashMap<String, HistoryEntry>();
		// This local list shadows the field: it is handed to the service, and whatever it holds
		// afterwards is copied into the field as a CR/LF-joined string.
		List<String> allowRules = new ArrayList<String>();

		// The root is normalized with massageRoot here, the same way toWebCrawlspaceBranch
		// normalizes it before saving.
		String massagedRoot = WebCrawlerBean.massageRoot(getRoot());
		List<? extends HistoryEntry> errors = WebCrawlServiceImpl.getCrawlService().validate(crawlspaceId, true,
				massagedRoot, getAllowRulesList(), getDenyRulesList(), allowRules);

		// A null result means the site passed; the allow-rules field is left unchanged in this
		// case.
		if (errors == null) {
			//nothing wrong with website
			return new ArrayList<HistoryEntry>();
		}

		//keep only entries with known error codes, one per key
		for (int i = 0; i < errors.size(); i++) {
			HistoryEntry e = (HistoryEntry) errors.get(i);
			if (errorCodes.contains(e.getType())) {
				// Entries are keyed by getKey, so a later entry with the same key replaces an
				// earlier one, and the returned order follows the HashMap rather than the service.
				results.put(e.getKey(), e);
			}
		}

		//transfer allow rules to field
		this.allowRules = "";
		// Each rule is followed by CR/LF, e.g. ["/a", "/b"] becomes "/a\r\n/b\r\n", the format
		// getAllowRulesList splits.
		for (String s : allowRules) {
			this.allowRules = this.allowRules + s + "\r\n";
		}

		// Arrays.asList gives a fixed-size list, so callers cannot add to or remove from the
		// result.
		return Arrays.asList(results.values().toArray(new HistoryEntry[0]));
	}

	public void update() throws ExtendedException {
		// Passing true copies the allow rules without first checking that the string is non-empty.
		WebCrawlspaceBranch wcb = toWebCrawlspaceBranch(this, true);
		CollectionCrawlspace cc = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlerId);
		WebCrawlspace wc = cc.getWebCrawlspace();

		Vector branches = wc.getBranches();
		Vector newBranches = new Vector<WebCrawlspaceBranch>(branches.size());
		for (Iterator i = branches.iterator(); i.hasNext();) {
			WebCrawlspaceBranch b2 = (WebCrawlspaceBranch) i.next();
			if (!b2.getRoot().equalsIgnoreCase(wcb.getRoot())) {
				newBranches.add(b2);
			}
		}
		newBranches.add(wcb);
		wc.setBranches(newBranches);

		CollectionCrawlspaceConfigurationManager ccm = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm.updateCrawlspace(crawlerId, cc);
		// The configuration is stored with updateCrawlspace before publish is called for the same
		// crawler id.
		ccm.publish(crawlerId);
	}

	public static void addWebsite(String crawlerId, WebsiteBean siteBean) throws ExtendedException {
		CollectionCrawlspaceConfigurationManager ccm = CollectionCrawlspaceConfigurationManager.getConfigurationManager();
		// A missing crawlspace is first created from the default configuration, and a missing web
		// crawlspace is created below, so adding works for a new collection.
		if (!ccm.crawlspaceExists(crawlerId)) {
			CollectionCrawlspace ccdef = ccm.createDefaultCrawlspaceConfig();
			ccm.createCrawlspace(ccdef, crawlerId);
		}
		CollectionCrawlspace cc = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlerId);
		WebCrawlspace wc = cc.getWebCrawlspace();
		if (wc == null) {
			wc = ConfigurationUtils.createDefaultWebCrawlspace();
			cc.setWebCrawlspace(wc);
		}

		WebCrawlspaceBranch wcb = toWebCrawlspaceBranch(siteBean);
		// The branch is appended without checking for an existing branch with the same root.
		wc.getBranches().add(wcb);

		CollectionCrawlspaceConfigurationManager ccm2 = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm2.updateCrawlspace(crawlerId, cc);
		ccm2.publish(crawlerId);

		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, crawlerId);

		// A crawl is started only when one is not already running for this crawlspace.
		if (!WebCrawlServiceImpl.getCrawlService().isCrawling(crawlspaceId)) {
			WebCrawlServiceImpl.getCrawlService().startCrawl(crawlspaceId, false);
		}
	}

	public static void addWebsites(String crawlerId, List<WebsiteBean> sites) throws ExtendedException {
		CollectionCrawlspace cc = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlerId);
		WebCrawlspace wc = cc.getWebCrawlspace();

		Vector branches = wc.getBranches();
		// All existing branches are cleared, so this replaces the whole site list; an empty list
		// leaves no branches.
		branches.clear();

		for (WebsiteBean site : sites) {
			branches.add(toWebCrawlspaceBranch(site));
		}
		CollectionCrawlspaceConfigurationManager ccm2 = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm2.updateCrawlspace(crawlerId, cc);
		ccm2.publish(crawlerId);
	}

	public static void appendWebsites(String collectionID, List<WebsiteBean> sites) throws ExtendedException {
		CollectionCrawlspace cc = ConfigurationUtils.getCollectionCrawlspaceForUpdate(collectionID);
		WebCrawlspace wc = cc.getWebCrawlspace();

		Vector branches = wc.getBranches();
		// Appends to the existing branches; unlike update, no branch with a matching root is
		// removed.
		for (WebsiteBean site : sites) {
			branches.add(toWebCrawlspaceBranch(site));
		}
		CollectionCrawlspaceConfigurationManager ccm2 = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm2.updateCrawlspace(collectionID, cc);
		ccm2.publish(collectionID);
	}

	public static void delete(String crawlerId, String root) throws ExtendedException {
		List<WebsiteBean> sites = getWebsites(crawlerId);
		for (int i = 0; i < sites.size(); i++) {
			WebsiteBean site = sites.get(i);
			// Unlike update, this comparison is exact and case-sensitive. Decrementing i after the
			// removal keeps the next element from being skipped. The remaining beans are then
			// written back through addWebsites, which rebuilds every branch.
			if (site.getRoot().equals(root)) {
				sites.remove(i);
				i--;
			}
		}
		//overwrite old list
		addWebsites(crawlerId, sites);
	}

	public static WebsiteBean getWebsiteBean(String crawlerId, String root) throws ExtendedException {
		WebCrawlspace wc = ConfigurationUtils.getWebCrawlspace(crawlerId);

		Iterator it = wc.getBranches().iterator();
		while (it.hasNext()) {
			WebCrawlspaceBranch b = (WebCrawlspaceBranch) it.next();
			// Returns the first branch whose root equals the argument exactly, or null when none
			// matches.
			if (root.equals(b.getRoot())) {
				return toWebsiteBean(crawlerId, b);
			}
		}
		return null;
	}

	public static List<WebsiteBean> getWebsites(String crawlerId) throws ExtendedException {
		List<WebsiteBean> list = new ArrayList<WebsiteBean>();

		WebCrawlspace wc = ConfigurationUtils.getWebCrawlspace(crawlerId);
		// A collection without a web crawlspace yields an empty list instead of failing.
		if (wc == null) {
			return list;
		}

		Iterator it = wc.getBranches().iterator();
		while (it.hasNext()) {
			WebCrawlspaceBranch b = (WebCrawlspaceBranch) it.next();
			list.add(toWebsiteBean(crawlerId, b));
		}
		return list;
	}

	public static WebsiteBean toWebsiteBean(String crawlerId, WebCrawlspaceBranch b) {
		WebsiteBean wcb = new WebsiteBean();
		wcb.setCrawlerId(crawlerId);
		wcb.setRoot(b.getRoot());
		wcb.setAllowRulesList(b.getAllowRules());
		wcb.setDenyRules(b.getDenyPatterns());
		// Only Basic and Form authentication set authType; any other HttpAuth type leaves it
		// empty, so converting this bean back produces a branch with no authentication.
		HttpAuth ha = b.getHttpAuth();
		if (ha != null) {
			if (ha instanceof HttpBasicAuth) {
				wcb.setHttpBasicAuth(new HttpBasicAuthBean(crawlerId, (HttpBasicAuth) ha));
				wcb.setAuthType("Basic");
			} else if (ha instanceof HttpFormAuth) {
				wcb.setHttpFormAuth(new HttpFormAuthBean(crawlerId, (HttpFormAuth) ha));
				wcb.setAuthType("Form");
			}
		}
		return wcb;
	}

	public void setAllowRulesList(Vector<String> l) {
		allowRules = "";
		// Uses the same trailing-CR/LF format as validate, so getAllowRulesList returns the same
		// rules.
		for (String s : l) {
			allowRules = allowRules + s + "\r\n";
		}
	}

	public static WebCrawlspaceBranch toWebCrawlspaceBranch(WebsiteBean wcb, boolean includeBlankAllows) {
		WebCrawlspaceBranch b = new WebCrawlspaceBranch();
		b.setRoot(WebCrawlerBean.massageRoot(wcb.getRoot()));

		// With false, no allow rules are added when the rule string is null or empty.
		if (!includeBlankAllows) {
			if ((wcb.allowRules != null) && (wcb.allowRules.length() > 0)) {
				for (String s : wcb.getAllowRulesList()) {
					b.addAllowRule(s);
				}
			}
		} else {
			//saving
			for (String s : wcb.getAllowRulesList()) {
				b.addAllowRule(s);
			}
		}

		b.setDenyPatterns(wcb.getDenyRulesList());

		String authType = wcb.getAuthType();
		// An authType other than empty, Basic or Form leaves the branch's authentication as it was
		// on construction.
		if (StringUtils.empty(authType)) {
			b.setHttpAuth(null);
		} else if (authType.equalsIgnoreCase("Basic")) {
			b.setHttpAuth(HttpBasicAuthBean.toHttpBasicAuth(wcb.getHttpBasicAuth()));
		} else if (authType.equalsIgnoreCase("Form")) {
			b.setHttpAuth(HttpFormAuthBean.toHttpFormAuth(wcb.getHttpFormAuth()));
		}
		return b;
	}

	public static WebCrawlspaceBranch toWebCrawlspaceBranch(WebsiteBean wcb) {
		return toWebCrawlspaceBranch(wcb, false);
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String s) {
		authType = s;
	}

	public HttpBasicAuthBean getHttpBasicAuth() {
		return httpBasicAuth;
	}

	public void setHttpBasicAuth(HttpBasicAuthBean hba) {
		httpBasicAuth = hba;
	}

	public HttpFormAuthBean getHttpFormAuth() {
		return httpFormAuth;
	}

	public void setHttpFormAuth(HttpFormAuthBean hfa) {
		httpFormAuth = hfa;
	}

	public String getAllowRules() {
		return allowRules;
	}

	public Vector<String> getAllowRulesList() {
		Vector<String> result = new Vector<String>();
		if (StringUtils.empty(allowRules)) {
			return result;
		}
		// StringTokenizer treats CR and LF each as a delimiter and skips runs of them, so blank
		// lines disappear: "/a\r\n\r\n/b" yields ["/a", "/b"].
		StringTokenizer st = new StringTokenizer(allowRules, "\r\n");
		while (st.hasMoreTokens()) {
			String pattern = st.nextToken();
			result.add(pattern);
		}
		return result;
	}

	public void setAllowRules(String s) {
		// Null or empty input is stored as given. Otherwise a trailing CR/LF is ensured, e.g.
		// "/a\r\n/b" becomes "/a\r\n/b\r\n".
		if (!StringUtils.empty(s) && !s.endsWith("\r\n")) {
			s = s + "\r\n";
		}
		allowRules = s;
	}

}
