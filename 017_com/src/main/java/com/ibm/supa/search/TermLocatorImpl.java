/*
 * Registry of query executors plus the settings used to prepare queries. Each executor is stored
 * twice: under its implementation class name for lookup and under its display name for
 * lookupByName, with the display name also keying its description. The first registered name
 * becomes the default unless setDefaultQueryExecutorName overrides it. updateQuery fills a
 * SupaQuery with result range, returned attributes and filter, language and timeout properties
 * drawn from the preferences.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.linker.util.LinkerSupportInterface;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TermLocatorImpl implements TermLocator {

	/**
	 * Keyed by class name, so of two executors of the same class only the later one stays
	 * reachable through lookup.
	 */
	private Map<String, QueryExecutor> queryExecs = new ConcurrentHashMap<String, QueryExecutor>();
	private Map<String, QueryExecutor> nameLookup = new ConcurrentHashMap<String, QueryExecutor>();
	private Map<String, String> executorDescription = new ConcurrentHashMap<String, String>();
	private String defaultQueryExecutorName;
	private String linkerExecuterName;
	private LinkerSupportInterface linkerSupportOracle;

	/**
	 * The iteration order of qeMap decides which name becomes the default.
	 */
	public void setQueryExecutors(Map<String, QueryExecutor> qeMap) {
		for (Map.Entry<String, QueryExecutor> entry : qeMap.entrySet()) {
			addQueryExecutor(entry.getKey(), entry.getValue(), entry.getValue().getDescription());
		}
	}

	/**
	 * @param name
	 * @param qe
	 * @param description
	 */
	public void addQueryExecutor(String name, QueryExecutor qe, String description) { 
		if (defaultQueryExecutorName == null) {
			defaultQueryExecutorName = name;
		}
		// lookup(uri) therefore expects an executor's class name as its uri. ConcurrentHashMap
		// rejects null keys and values, so name and qe must be non-null.
		queryExecs.put(qe.getClass().getName(), qe);
		nameLookup.put(name, qe);
		// A null description would make the put below throw, hence the empty-string substitute.
		if (description == null) description = ""; 
		executorDescription.put(name, description);
	}

	/**
	 * Return query executor names
	 */
	public String[] getQueryExecutorNames() {
		// The order of names is not defined, since ConcurrentHashMap keeps no insertion order.
		Set<String> keys = nameLookup.keySet();
		return keys.toArray(new String[keys.size()]);
	}

	public QueryExecutor lookup(String uri) {
		return (queryExecs.get(uri));
	}

	public QueryExecutor lookupByName(String name) {
		return (nameLookup.get(name));
	}

	public void updateQuery(SupaQuery sq, SearchPreferences pref, int startoff, int numdocs,
			boolean filter, UserSecurityContext usc, long queryTimeout) throws SiapiException,
			ExtendedException {
		boolean computeDynSummary = false;
		// Dynamic summaries are requested when at least one of the query's collections provides
		// them; the loop stops at the first such collection.
		for (String cid : sq.getCollectionIds()) {
			CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(cid);
			if (cc.getProvideDynamicSummary()) {
				computeDynSummary = true;
				break;
			}
		}

		sq.setQueryLanguage(pref.getQL());
		sq.setPredefinedResultsEnabled(true);
		sq.setRequestedResultRange(startoff, numdocs);
		// Attribute 5 follows the dynamic-summary choice; the others are always requested.
		sq.setReturnedAttribute(5, computeDynSummary);
		sq.setReturnedAttribute(9, true);
		sq.setReturnedAttribute(7, true);
		sq.setReturnedAttribute(6, true);
		sq.setReturnedAttribute(3, true);
		sq.setReturnedAttribute(2, true);
		sq.setReturnedAttribute(4, true);
		sq.setReturnedAttribute(8, true);
		sq.setProperty("filter", Boolean.toString(filter));
		// Set to an empty string when no language filter applies.
		sq.setProperty("languageFilter", getLanguageConstraintsQueryTerm(pref));
		sq.setProperty("earlyTerminationTimeout", Long.toString(queryTimeout));
		sq.setCredentials(usc);
	}

	/**
	 * @return the defaultQueryExecutorName
	 */
	public String getDefaultQueryExecutorName() {
		return (defaultQueryExecutorName);
	}

	/**
	 * @param defaultQueryExecutorName
	 *            the defaultQueryExecutorName to set
	 */
	public void setDefaultQueryExecutorName(String defaultQueryExecutorName) {
		this.defaultQueryExecutorName = defaultQueryExecutorName;
	}
	
	/**
	 * With FO equal to "1" and FL {"en","fr"} this yields " +(language:en || language:fr)"; any
	 * other FO, or a null or empty FL, gives "".
	 */
	private String getLanguageConstraintsQueryTerm(SearchPreferences pref) {
		String languageConstraintsTerm = "";		
		String fo = pref.getFO();
		if (fo.equals("1")) {
			String[] fl = pref.getFL();
			if (fl != null && fl.length > 0) {
				StringBuilder sb = new StringBuilder();				
				sb.append(" +(");
				
				for (int i = 0; i < fl.length; i++) {
					if (i != 0) {
						sb.append(" || ");
					}
					sb.append("language");
					sb.append(":");
					sb.append(fl[i]);
				}				
				sb.append(")");
				languageConstraintsTerm = sb.toString();
			}
		}
		
		return languageConstraintsTerm;
	}

	/**
	 * Returns LinkerExecutor name.
	 * 
	 * @return String
	 */
	public String getLinkerExecutorName() {
		return linkerExecuterName;
	}

	/**
	 * 
	 * @param linkerExecuterName
	 */
	public void setLinkerExecutorName(String linkerExecuterName) {
		this.linkerExecuterName = linkerExecuterName;
	}

	/**
	 * @return LinkerSupportInterface
	 */
	public LinkerSupportInterface getLinkerSupportOracle() {
		return linkerSupportOracle;
	}

	/**
	 * Sets the linker support oracle.
	 * 
	 * @param linkerSupportOracle
	 */
	public void setLinkerSupportOracle(LinkerSupportInterface linkerSupportOracle) {
		this.linkerSupportOracle = linkerSupportOracle;
	}

	/**
	 * Returns the internal map itself, so callers see later registrations and can modify it.
	 */
	public Map<String, String> getQueryExecutorDescriptions() {
		return executorDescription;
	}
	
}
