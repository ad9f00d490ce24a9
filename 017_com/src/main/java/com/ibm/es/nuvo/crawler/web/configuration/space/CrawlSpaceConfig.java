package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.UpdatableConfiguration;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.util.XMLTagger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *  This class is used to hold the overall configuration for a crawl space.
 *  An instance should be considered immutable once a crawl space is started.  
 *  To replace a configuration, call updateConfig( id, config ) with the same id;
 *  the previous configuration is then marked invalid.
 */
public class CrawlSpaceConfig implements UpdatableConfiguration, PublishableConfig {

    private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";


	/** Document's default language. */
	private String language = "en";
	
	/** Document's default language detection.  */
	private boolean detectLanguage = true;

	/** Document's default codepage. */
	private String codepage = "iso8859-1";
	
	/** Document's default codepage detection.  */
	private boolean detectCodepage = true;
	
	/** Max page length.  Default 50M. */
	private int maxPageLength = 52428800;

	/** Maximum number of allowed connections for the space.  Default 10. */
	private int maxConnections = 10;

	/** Maximum depth to traverse downstream. */
	private int maxPathDepth = 16;

	/** Log URL Info. */
	private int logURL = 40;

	/** Web space rule configuration. */
	private RuleConfig rule = new RuleConfig();


	/** Minimum recrawl interval. Default 86400. */
	private int minRecrawlInterval = 86400;
	
	/** Maximum recrawl interval. Default 172800. */
	private int maxRecrawlInterval = 172800;

	/** Maximum number of documents to crawl. Default 2000000. */
	private int maxDocuments = 2000000;
	
	/** Stores the collection id for this crawl space. */
	private String collectionId;

	/** Stores the external name for this crawl space. */
	private String name;

	/** Stores the external description for this crawl space. */
	private String description;

	/**
	 * If set to true, it will force the recrawl immediately.
	 */
	private boolean forceRecrawl;

	/** Provides a startup seed list for area and subarea. */
	private List<String> startURLs = new ArrayList<String>();

	/** Crawl space id. */
	private String id;

	/** User agent information. */
	private AgentConfig agent = new AgentConfig();

	/** Access control information. */
	private ACLConfig acl = new ACLConfig();

	/** Extra document Information. */
	private List<KnownInfo> knownDocuments = new ArrayList<KnownInfo>();

	/** Politeness information. */
	private PolitenessConfig politeness = new PolitenessConfig();
	
	/* Registered configurations by crawl space id. */
    private static Map<String, CrawlSpaceConfig> managers = new HashMap<String, CrawlSpaceConfig>();

	/* Cleared when this configuration is replaced or invalidated. */
	private boolean valid = true;

	/**
	 * Cleared when a different configuration is registered under the same id or when invalidateAll
	 * runs; updateConfig sets it again.
	 */
	public boolean isValid() {
		return valid;
	}


	public void setValid(boolean valid) {
		this.valid = valid;
	}


	/**
	 * Constructs a configuration for the given crawl space id.
	 */
	public CrawlSpaceConfig( String id ) { 
		// The id may later be overwritten by updateConfig, which always sets it to the
		// registration name.
		this.id = id; 
	}
    

	/**
	 * Returns a list of all the start url's.
	 * @return list
	 */
	public List<String> getStartURLs() {
		// The live list is returned, so changes made by callers alter this configuration and what
		// toXML writes.
		return startURLs;
	}

	/**
	 * Associates an initial url starting point to the URL Space and
	 * a Sub Area.
	 * @param url initial seed for the URL Space and Sub Area.
	 */
	public void addStartURL(String url) {
		// Duplicates are kept; each entry becomes one URL element in toXML.
		startURLs.add(url);
	}

	/**
	 * Returns acl configuration.
	 * @return acl
	 */
	public ACLConfig getAcl() {
		return acl;
	}

	/** 
	 * Returns the agent information.
	 * @return configuration.
	 */
	public AgentConfig getAgent() {
		return agent;
	}

	/**
	 * Returns document's default codepage.
	 * @return codepage.
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * Sets document's default codepage.
	 * @param codepage document's default codepage.
	 */
	public void setCodepage(String codepage) {
		this.codepage = codepage;
	}

	/**
	 * Gets the id of the crawl space.
	 * @return id unique to this web crawl space.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns document's default language.
	 * @return language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the documents' default language.
	 * @param lang language.
	 */
	public void setLanguage(String lang) {
		this.language = lang;
	}

	/**
	 * Returns the logging level of URL Info.
	 * @return logging level.
	 */
	public int getLogURL() {
		return logURL;
	}

	/**
	 * Sets the logging level of URL Info.
	 * @param logURL level of logging.
	 */
	public void setLogURL(int logURL) {
		this.logURL = logURL;
	}

	/**
	 * Returns maximum number of allowed connections for the space.
	 * @return max.
	 */
	public int getMaxConnections() {
		return maxConnections;
	}

	/**
	 * Sets the maximum number of allowed connections for the space.  Default 10.
	 * @param max.
	 */
	public void setMaxConnections(int max) {
		this.maxConnections = max;
	}

	/**
	 * Returns the maximum page length for this crawl space.
	 * @return max length.
	 */
	public int getMaxPageLength() {
		return maxPageLength;
	}

	/**
	 * Sets the maximum page length for this crawl space.
	 * @param maxPageLength max length.
	 */
	public void setMaxPageLength(int maxPageLength) {
		this.maxPageLength = maxPageLength;
	}

	/**
	 * Returns the maximum depth to traverse downstream.
	 * @return max path depth.
	 */
	public int getMaxPathDepth() {
		return maxPathDepth;
	}

	/**
	 * Sets the maximum path depth to traverse downstream. 
	 * Default is 16.
	 * @param max path depth.
	 */
	public void setMaxPathDepth(int max) {
		this.maxPathDepth = max;
	}

	/**
	 * Returns name for this crawl space.
	 * @return name for this crawl space.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns rule configuration.
	 * @return rule configuration.
	 */
	public RuleConfig getRule() {
		return rule;
	}

	/**
	 * Returns document's default codepage detection.
	 * @return true to detect codepage.
	 */
	public boolean isDetectCodepage() {
		return detectCodepage;
	}

	/**
	 * Sets document's default codepage detection.
	 * @param detect.
	 */
	public void setDetectCodepage(boolean detect) {
		this.detectCodepage = detect;
	}

	/**
	 * Returns document's default language detection.
	 * @return true to detect language.
	 */
	public boolean isDetectLanguage() {
		return detectLanguage;
	}

	/**
	 * Sets document's default language detection.
	 * @param detect.
	 */
	public void setDetectLanguage(boolean detect) {
		this.detectLanguage = detect;
	}

	/**
	 * Returns the maximum recrawl interval (cycle). 
	 * @return recrawl interval.
	 */
	public int getMaxRecrawlInterval() {
		return maxRecrawlInterval;
	}
	
	/**
	 * Sets the maximum recrawl interval (cycle) for the documents.
	 * Default 172800.
	 * @param max recrawl interval.
	 */
	public void setMaxRecrawlInterval(int max) {
		this.maxRecrawlInterval = max;
	}
	
	/**
	 * Returns the minimum recrawl interval (cycle). 
	 * @return recrawl interval.
	 */
	public int getMinRecrawlInterval() {
		return minRecrawlInterval;
	}
	
	/**
	 * Sets the minimum recrawl interval (cycle) for documents.
	 * Default 86400.
	 * @param minRecrawlInterval recrawl interval.
	 */
	public void setMinRecrawlInterval(int minRecrawlInterval) {
		this.minRecrawlInterval = minRecrawlInterval;
	}
	/**
	 * Sets both the minimum and maximum recrawl intervals (cycle) for documents.
	 * @param min recrawl interval.
	 * @param max recrawl interval.
	 */
	public void setRecrawlInterval(int min, int max) {
		this.maxRecrawlInterval = max;
		this.minRecrawlInterval = min;
	}

	/**
	 * Returns the maximum number of documents to crawl for a Sub Area.
	 * @return maximum number of documents to crawl.
	 */
	public int getMaxDocuments() {
		return maxDocuments;
	}

	/**
	 * Sets the maximum number of documents to crawl for a Sub Area.
	 * @param maxDocs maximum number of documents to crawl.
	 */
	public void setMaxDocs(int maxDocs) {
		this.maxDocuments = maxDocs;
	}

	/**
	 * Returns the Sub Area's rule set.
	 * @return rules for the Sub Area.
	 */
	public WebSpace getWebSpace() {
		return rule.getWebSpace();
	}

	/**
	 * Updates the agent and rule configuration.
	 * @throws WCException 
	 */
	public void update() throws WCException {
		// If agent.update throws, rule.update is not run for this call.
		agent.update();
		rule.update();
	}

	/**
	 * Returns the crawl space configuration registered under name.
	 * @param name the crawl space name.
	 * @return the configuration, or null if none is registered.
	 */
	public static CrawlSpaceConfig forName(String name) {
		// Access to the shared map is serialized on the map itself, since HashMap is not thread
		// safe; updateConfig and invalidateAll lock the same object.
		synchronized (managers) {
			return managers.get(name);
		}
	}

	/**
	 * Registers config under name, invalidating any different configuration
	 * previously registered under that name.
	 * @param name the crawl space name.
	 * @param config new configuration to apply.
	 */
	public static void updateConfig(String name, CrawlSpaceConfig config) {
		// The registration name becomes the id, so forName(getId()) finds this instance once it is
		// registered.
		config.setId(name);
		synchronized (managers) {
			CrawlSpaceConfig old = managers.put(name, config);
			// The identity check keeps a re-registered instance from invalidating itself.
			if (old != null && old != config)
				old.setValid(false);
			// Set unconditionally so that an instance invalidated earlier, for example by
			// invalidateAll, becomes valid again when it is re-registered.
			config.setValid(true);
		}
	}
	
	/**
	 * Marks all registered crawl space configs as invalid.
	 */
	public static void invalidateAll() {
		synchronized (managers) {
			// Entries stay in the map, so forName still returns them and callers must check
			// isValid.
			for (CrawlSpaceConfig c : managers.values())
				c.setValid(false);
		}	
	}

	/**
	 * Get the hash for the CrawlSpace Configuration.  This includes most of
	 * the information that can change on the fly.
	 */
	@Override
	public long getHash(HashType type) {
		// Only agent, ACL, known documents, politeness and rule feed the hash. Name, description,
		// limits, intervals and start URLs do not, so changing only those leaves the value
		// unchanged.
		long xor = 0L;
		List<PublishableConfig> list = new ArrayList<PublishableConfig>();
		// agent - acl - known documents - politeness - and rule
		list.add(agent);
		list.add(acl);
		// Each known document is added as its own element; an empty list adds nothing.
		list.addAll(knownDocuments);
		// PolitenessConfig.getHash always returns 0, so this element contributes the same value
		// whatever the politeness settings are.
		list.add(politeness);
		list.add(rule);
		xor = Hash64.xorHash(type, list);
		return xor;
	}


	/**
	 * Returns description for this crawl space.
	 * This is used outside of the crawl space. 
	 * @return description for this crawl space.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set a description for this crawl space.
	 * This is used outside the crawl space.
	 * @param description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the ID for this crawl space. 
	 * Only the CrawlSpaceConfig.updateConfig() method should call this. 
	 * @param id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Set a name for this crawl space. 
	 * This is used outside the crawl space.
	 * @param name.
	 */
	public void setName(String name) {
		this.name = name;
	}



	/**
	 * Writes this configuration as a Crawler element.
	 */
	@Override
	public void toXML(XMLTagger t) {
		// KnownDocuments and StartURLs are written as open and close tags even when their lists
		// are empty. RecrawlInterval is an empty element that carries both bounds as attributes.
		t.openStartElement("Crawler");
		t.writeAttr("Version", "1.0");
		t.writeAttr("DataSourceType", "Web");
		t.closeTag();
		TaggerUtil.addSimpleValue(t, "CrawlerID", id);
		TaggerUtil.addSimpleValue(t, "CrawlerName", name);
		TaggerUtil.addSimpleValue(t, "Description", description);
		TaggerUtil.addSimpleValue(t, "Language", this.language);
		TaggerUtil.addSimpleValue(t, "Codepage", this.codepage);
		t.openStartElement("KnownDocuments");
		t.closeTag();
		for(KnownInfo info : knownDocuments) {
			info.toXML(t);
		}
		t.endElement("KnownDocuments");
		TaggerUtil.addSimpleValue(t, "NumberOfMaxDocuments", maxDocuments);
		TaggerUtil.addSimpleValue(t, "MaxPageLength", maxPageLength);
		TaggerUtil.addSimpleValue(t, "NumberOfMaxConnections", maxConnections);
		TaggerUtil.addSimpleValue(t, "MaxPathDepth", maxPathDepth);
		TaggerUtil.addSimpleValue(t, "NumberOfLogURL", logURL);
		t.openStartElement("RecrawlInterval");
		t.writeAttr("min", minRecrawlInterval);
		t.writeAttr("max", maxRecrawlInterval);
		t.closeEndElementTag();
		agent.toXML(t);
		acl.toXML(t);
		rule.toXML(t);
		politeness.toXML(t);
		t.openStartElement("StartURLs");
		t.closeTag();
		for(String url : startURLs) {
			TaggerUtil.addSimpleValue(t, "URL", url);
		}
		t.endElement("StartURLs");
		t.endElement("Crawler");
	}

	/**
	 * Clear all start url's associated to this Space.  
	 */
	public void clearStartURLs() {
		startURLs.clear();
	}

	
	public String getCollectionId() {
		return collectionId;
	}


	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}


	/**
	 * Returns
	 * @return Returns politeness.
	 */
	public PolitenessConfig getPoliteness() {
		return politeness;
	}


	/**
	 * Sets
	 * @param politeness the politeness configuration.
	 */
	public void setPoliteness(PolitenessConfig politeness) {
		this.politeness = politeness;
	}


	/**
	 * Finds the known document information matching the url, trying the
	 * full url first and then its downstream form.
	 */
	public KnownInfo getKnownInfo(CURL url) {
		// A null url yields null.
		if (url == null)
			return null;
		String curl = url.toString();
		// All entries are tried against the full url before any is tried against the downstream
		// form. Within each pass the first match in list order wins, so insertion order decides
		// between overlapping patterns.
		for (KnownInfo info : knownDocuments) {
			if (info.match(curl))
				return info;
		}
		curl = url.downstreamString();
		for (KnownInfo info : knownDocuments) {
			if (info.match(curl))
				return info;
		}
		return null;
	}
	
	/**
	 * @return the knownDocuments
	 */
	public List<KnownInfo> getKnownDocuments() {
		return knownDocuments;
	}

	/**
	 * Add known document information.
	 * @param pattern url pattern.
	 * @param language document language.
	 * @param codepage document codepage.
	 */
	public void addKnownDocument(String pattern, String language, String codepage) {
		// Entries with no pattern, or with neither language nor codepage, are ignored. An entry
		// whose only value is an unsupported codepage is still added, but KnownInfo leaves it
		// without a pattern, so it never matches.
		if (pattern == null || (language == null && codepage == null))
			return;
		KnownInfo info = new KnownInfo(pattern, language, codepage);
		knownDocuments.add(info);
	}

	/**
	 * Has the crawl been set to force a recrawl.
	 * @return
	 */
	public boolean isForceRecrawl() {
		return forceRecrawl;
	}

	/**
	 * Allows the crawler to be reset before the wake-up duration.
	 * @param state
	 */
	public void setForceRecrawl(boolean state) {
		forceRecrawl = state;
	}


	static boolean forcePlainPassword() {
		// True only when the system property is set to "true", ignoring case; an unset property or
		// any other value gives false.
		return Boolean.getBoolean("crawler.web.password.plain");
	}
	

	/**
	 * Returns a shallow copy of this configuration, so that changes made
	 * to the copy's fields do not alter existing instances.
	 */
	public CrawlSpaceConfig alterSpace() {
		// Fields are copied by reflection, so new instance fields are included without changes
		// here. Values are assigned as is, so the copy shares the same lists and nested
		// configuration objects. Replacing a field on the copy leaves this instance alone, while
		// mutating a shared list or object affects both. The valid flag is copied too.
		CrawlSpaceConfig copy = new CrawlSpaceConfig(id);
		for (Field f : this.getClass().getDeclaredFields()) {
			int mod = f.getModifiers();
			// Static fields are skipped so the shared registry is left alone; final fields cannot
			// be set this way.
			if (Modifier.isFinal(mod) || Modifier.isStatic(mod))
				continue;
			try {
				f.set(copy, f.get(this));
			}
			catch (Exception e) {
				// A field that fails to copy keeps the value the constructor gave the copy.
				e.printStackTrace();
			}
		}
		return copy;
	}
	
}
