package com.ibm.es.nuvo.common.admin.beans;

/**
 * Base for the HTTP authentication beans. Subclasses report their kind through getType(), as
 * "Basic" or "Form".
 */
public abstract class HttpAuthBean {
	/**
	 * Starts empty rather than null, so beans built with no-arg constructors still carry a string
	 * id.
	 */
	public String crawlerId = "";
	
	abstract public String getType();
	
	
	
	/**
	 * @return Returns the crawlerId.
	 */
	public String getCrawlerId() {
		return crawlerId;
	}
	/**
	 * @param crawlerId The crawlerId to set.
	 */
	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}
}
