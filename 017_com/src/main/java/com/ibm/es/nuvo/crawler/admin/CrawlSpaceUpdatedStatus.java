package com.ibm.es.nuvo.crawler.admin;

/**
 * Represents the status of Crawl Space Updated status of a CrawlSpace.
 *
 */
public class CrawlSpaceUpdatedStatus {
	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private boolean isCompleted;
	private boolean isCrawlSpaceUpdated;
	private String caseId;
	private String caseSystemId;
	
	/**
	* Creates a CrawlSpaceUpdatedStatus with isCompleted=false and isCrawlSpaceUpdated=true.
	*/
	
	public CrawlSpaceUpdatedStatus(){
		// This default means "not completed, updated". InquireDataSourceManagerImpl returns it for
		// a collection with no crawler manager.
		this(false, true);	
	}
	
	/**
	* Creates a CrawlSpaceUpdatedStatus with specified values.
	*/
	
	public CrawlSpaceUpdatedStatus(boolean isCompleted, boolean isCrawlSpaceUpdated){
		// Case ID and case system ID are left null.
		this(null, null, isCompleted, isCrawlSpaceUpdated);
	}
	
	/**
	 * Creates a CrawlSpaceUpdatedStatus with caseId and caseSystemId.
	 * @param caseId Indicates a case identifier.
	 * @param caseSystemId Indicates the system identifier of the case.
	 */
	public CrawlSpaceUpdatedStatus(String caseId, String caseSystemId){
		// A status created for a case starts as false/false until a batch check fills it in.
		this(caseId, caseSystemId, false, false);
	}
	
	/**
	 * Creates a CrawlSpaceUpdatedStatus with caseId, caseSystemId, isCompleted and isCrawlSpaceUpdated.
	 * @param caseId Indicates a case identifier.
	 * @param caseSystemId Indicates a case system identifier.
	 * @param isCompleted Indicates a previous crawl is completed or not.
	 * @param isCrawlSpaceUpdated Indicates whether the crawl space is updated or not.
	 */
	public CrawlSpaceUpdatedStatus(String caseId, String caseSystemId,boolean isCompleted, boolean isCrawlSpaceUpdated){
		this.caseId = caseId;
		this.caseSystemId = caseSystemId;
		this.isCompleted = isCompleted;
		this.isCrawlSpaceUpdated = isCrawlSpaceUpdated;
	}

	/**
	 * This method obtains whether previous crawl on the crawl space is completed or not.
	 * @return Represents whether previous crawl on the crawl space is completed or not.
	 */
	public boolean isCompleted() {
		return isCompleted;
	}

	/**
	 * This method obtains whether the crawl space is updated or not.
	 * @return Represents whether the crawl space is updated or not.
	 */
	public boolean isCrawlSpaceUpdated() {
		return isCrawlSpaceUpdated;
	}

	/**
	 * The setters let a batch check update statuses in place after they were created.
	 */
	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void setCrawlSpaceUpdated(boolean isCrawlSpaceUpdated) {
		this.isCrawlSpaceUpdated = isCrawlSpaceUpdated;
	}

	/**
	 * Returns the case identifier for a case.
	 * @return The case identifier for a case.
	 */
	public String getCaseId() {
		return caseId;
	}

	/**
	 * Returns the system identifier for a case.
	 * @return The system identifier for a case.
	 */
	public String getCaseSystemId() {
		return caseSystemId;
	}

}
