package com.ibm.supa.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.linker.util.LinkerSupportInterface;

import java.util.Map;

public interface TermLocator {

	/**
	 * Lookup a query executor based on the uri string.
	 * 
	 * @param uri
	 * @return QueryExecutor
	 */
	QueryExecutor lookup(String uri);

	/**
	 * Lookup a query executor based on user displayed name
	 * 
	 * @param name
	 * @return query executor
	 */
	QueryExecutor lookupByName(String name);

	/**
	 * Returns query executor names
	 * 
	 * @return String[]
	 */
	String[] getQueryExecutorNames();

	/**
	 * Return default query executor name
	 * 
	 * @return String defaultQueryExecutorName
	 */
	String getDefaultQueryExecutorName();

	/**
	 * 
	 * @param sq
	 * @param pref
	 * @param startoff
	 * @param numdocs
	 * @param filter
	 * @param usc
	 * @param queryTimeout
	 * @throws SiapiException
	 * @throws ExtendedException
	 */
	void updateQuery(SupaQuery sq, SearchPreferences pref, int startoff, int numdocs,
			boolean filter, UserSecurityContext usc, long queryTimeout) throws SiapiException,
			ExtendedException;

	/**
	 * Returns LinkerExecutor name.
	 * 
	 * @return String
	 */
	String getLinkerExecutorName();

	void setLinkerExecutorName(String linkerExecuterName);

	/**
	 * @return LinkerSupportInterface
	 */
	LinkerSupportInterface getLinkerSupportOracle();
	
	public Map<String, String> getQueryExecutorDescriptions(); 
	
}
