package com.ibm.es.security.jaas.validate;

/**
 * This bean class stores LDAP search parameters 
 * This is equivalent to parameter of "ldapsearch" command
 * The default value for filter is "(objectClass=*)"
 * The default value for # max results is 10
 */
public class EntryDiscoveryParams {
	/** the default value for filter */
	public static final String DefaultFilter = "(objectClass=*)";
	/** the default maximum number of result */
	public static final int DefaultMaxResult = 10;
	/** the base dn for discovering entry */
	private String dn = "";
	/** the search filter for discovering entry */
	private String filter = DefaultFilter;
	/** the maximum number of result for LDAP server */
	private int numMaxResult = DefaultMaxResult;
	
	/**
	 * get Base DN to discover the entry.
	 */
	public String getDn() {
		// Returns the empty string until setDn is called; no check is made here on what counts as
		// a valid base DN.
		return dn;
	}
	
	/**
	 * set Base DN to discover the entry.
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}
	
	/**
	 * get Search filter to discover the entry. 
	 */
	public String getFilter() {
		return filter;
	}
	
	/**
	 * set Search filter to discover the entry. 
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	/**
	 * get Maximum number of discovered entries.
	 */
	public int getNumMaxResult() {
		return numMaxResult;
	}
	
	/**
	 * set Maximum number of discovered entries.
	 */
	public void setNumMaxResult(int numMaxResult) {
		// No range check is made, so zero or negative values are stored as given.
		this.numMaxResult = numMaxResult;
	}
	
	@Override
	public String toString() {
		// With the default filter and count this gives " dn:... filter:(objectClass=*) # max
		// result:10", with a leading space. A null field prints as "null".
		StringBuilder buf = new StringBuilder();
		buf.append(" dn:");
		buf.append(dn);
		buf.append(" filter:");
		buf.append(filter);
		buf.append(" # max result:");
		buf.append(numMaxResult);
		return buf.toString();
	}
	
}
