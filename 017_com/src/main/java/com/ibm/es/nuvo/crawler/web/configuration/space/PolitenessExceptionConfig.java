package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * Class located within the CrawlerSpace Configuration XML file.
 * It is used to provide information about specific sites.
 */
public class PolitenessExceptionConfig implements PublishableConfig {

	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private String hostName;
	
	/**
	 * Defaults to 0 until set; the value is used unchanged as the interval for that host.
	 */
	private int politeness;
	

	
	/**
	 * Constructs a site politeness exception.
	 */
	public PolitenessExceptionConfig() {
		// Fields are filled through the setters after construction.
		super();
	}
 

	/**
	 * Returns
	 * @return Returns the host name.
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Sets
	 * @param exception The host name to set.
	 */
	public void setHostName(String exception) {
		this.hostName = exception;
	}


	/**
	 * Returns
	 * @return Returns the politeness.
	 */
	public int getPoliteness() {
		return politeness;
	}

	/**
	 * Sets
	 * @param politeness The politeness to set.
	 */
	public void setPoliteness(int politeness) {
		this.politeness = politeness;
	}

	public void toXML(XMLTagger t) {
		throw new UnsupportedOperationException("Not implemented.");
	}
	
	@Override
	public long getHash(HashType type) {
		// Always 0 for every HashType, so a change here never alters a hash built from this value.
		return 0L;
	}
	

}
