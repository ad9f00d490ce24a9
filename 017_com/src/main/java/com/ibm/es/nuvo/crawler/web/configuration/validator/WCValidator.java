/*
 * Runs a fixed chain of validators over a crawl space configuration and records what they find as
 * history entries, each with a severity level. The constructor takes the global and crawl space
 * configuration objects from the given properties, creates a temporary bucket manager, refreshes
 * the space and copies its start URLs. validate then runs every validator for up to five passes,
 * passing this object so validators can read the configuration and record entries through
 * addChanges. A validator's call to updated() requests another pass, but only when suggestion is
 * on. After the passes, start URLs held here but missing from the space are added back to it when
 * suggest is set.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.web.bucket.TmpBucketManager;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

public class WCValidator {
	
	static private final String copyright = "Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office." ;

    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + WCValidator.class.getName());
	
	static public enum Type {
		INVALID_URL,
		UNKNOWN_HOST,
		EXCLUDE_DOMAIN,
		EXCLUDE_PREFIX,
		NEW_DOMAIN,
		NEW_PREFIX,
		EXCLUDE_ADDRESS,
		EXCLUDE_SUFFIX,
		BAD_DNS,
		BAD_ROBOTS,
		ROBOTS_DISALLOW,
		REDIRECTED,
		PAGE_NOT_FOUND,
		NEW_START_URL,		
		BAD_PROXY,
		PROXY_AUTHENTICATION_REQUIRED,
		NO_LINK_FOUND,
		UNAUTHORIZED,
		UNSUPPORTED_DIGEST_AUTH
	}
	
	private CrawlerConfig global;
	private CrawlSpaceConfig space;
	/**
	 * Each entry holds a URL, a target, a type and the level that getLevel assigns to that type.
	 */
	private List<HistoryEntry<WCValidator.Type>> history = new ArrayList<HistoryEntry<WCValidator.Type>>();
	/**
	 * Copy of the space's start URLs taken at construction; when validate is called with suggest,
	 * any of these absent from the space are added to it.
	 */
	private List<String> startURLs = new ArrayList<String>();
	private TmpBucketManager manager;
	private boolean enableSuggestion;
	
	/**
	 * Cleared at the start of each pass and set by updated(); it decides whether another pass
	 * runs.
	 */
	private boolean updated;
	/**
	 * Maps host to realm; filled through the package-visible getRealms, and getRealm returns null
	 * for a host with no entry.
	 */
	private Map<String, String> realms = new HashMap<String, String>();
	
	
	/**
	 * The properties must hold the configuration objects under these two keys; with no space
	 * object, the refresh and the start URL copy are skipped.
	 */
	public WCValidator(Properties p) {
		global = (CrawlerConfig) p.get("crawler.global.configured.object");
		space = (CrawlSpaceConfig) p.get("crawler.configured.object");
		// If the bucket manager constructor throws, manager stays null.
		try {
			manager = new TmpBucketManager(space);
		} catch (WCException e) {	
		}
		if (space != null) {
			try {
				space.update();
			} catch (WCException e) {							
			}
			startURLs.addAll(space.getStartURLs());
		}
	}
	
	/**
	 * Passing false leaves an earlier setEnableSuggestion(true) in force.
	 */
	public void validate(boolean suggest) {
		if (suggest) {
			enableSuggestion = true;
		}
		List<ValidatorBase> validators = new ArrayList<ValidatorBase>();
		validators.add(new URLValidator());
		RuleValidator ruleValidator = new RuleValidator();
		validators.add(ruleValidator);
		validators.add(new DNSValidator());
		validators.add(new ProxyValidator());
		validators.add(new RobotsValidator());
		validators.add(new StartURLValidator());
		// With suggestion on, the rule validator runs a second time at the end of each pass, after
		// the others.
		if (enableSuggestion) {
			validators.add(ruleValidator);
		}
		// At most five passes; with suggestion off, or when no validator calls updated(), the loop
		// stops after the first pass.
		int tries = 5;
		try {
			while (tries-- > 0) {			
				updated = false;
				for (ValidatorBase validator : validators) {
					validator.validate(this);
				}
				if (updated && enableSuggestion) {		
					// Both configurations are refreshed before the next pass so the validators
					// read the suggested changes.
					space.update();
					global.update();
				} else {
					break;
				}
			}
		} catch (WCException e) {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "", e);
			}
		}
		if (suggest) {
			HashSet<String> current = new HashSet<String>();
			current.addAll(space.getStartURLs());
			for (String url : startURLs) {
				if (!current.contains(url)) {
					space.addStartURL(url);
				}
			}
		}
	}
	
	protected void addChanges(String url, String target, WCValidator.Type type) {
		history.add(new HistoryEntry<WCValidator.Type>(url, target, type, getLevel(type)));
	}

	public CrawlerConfig getGlobal() {
		return global;
	}
	
	public CrawlSpaceConfig getSpace() {
		return space;
	}
	public List<String> getStartURLs() {
		return startURLs;
	}
	
	public TmpBucketManager getManager() {
		return manager;
	}

	public boolean isEnableSuggestion() {
		return enableSuggestion;
	}

	public void setEnableSuggestion(boolean enableSuggestion) {
		this.enableSuggestion = enableSuggestion;
	}
	
	public void updated() {
		updated = true;
	}
	
	public List<HistoryEntry<WCValidator.Type>> getHistory() {
		return history;
	}
	
	Map<String, String> getRealms() {
		return realms;
	}
	
	public String getRealm(String host) {
		return realms.get(host);
	}
	
	/**
	 * The NEW_DOMAIN, NEW_PREFIX and NEW_START_URL types fall to the default and get INFO.
	 */
	protected Level getLevel(WCValidator.Type type) {
		switch (type) {
		case INVALID_URL:
		case UNKNOWN_HOST:
		case BAD_DNS:
		case BAD_ROBOTS:
		case ROBOTS_DISALLOW:		
		case PAGE_NOT_FOUND:
		case BAD_PROXY:
		case PROXY_AUTHENTICATION_REQUIRED:
		case UNAUTHORIZED:		
		case UNSUPPORTED_DIGEST_AUTH:
			return Level.SEVERE;
		case EXCLUDE_DOMAIN:
		case EXCLUDE_PREFIX:		
		case EXCLUDE_ADDRESS:
		case EXCLUDE_SUFFIX:
		case REDIRECTED:
		case NO_LINK_FOUND:
			return Level.WARNING;
		default:
			return Level.INFO;		
		}
	}
}
