package com.ibm.es.nuvo.common.admin.beans;

import java.util.Date;

/**
 * Configuration and crawl status for one table of a database crawl space. IName exposes the table
 * name. DatabaseCrawlerBean sums this bean's counters and times across all tables.
 */
public class DatabaseTableBean implements IName{
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * String settings start empty rather than null.
	 */
	protected String name = "";
	protected String condition = "";
	protected String language = "";
	/**
	 * Both auto-detect flags default to false.
	 */
	protected boolean languageAutoDetect;
	
	protected String contentFieldName = "";
	protected String contentEncoding = "";
	protected String contentMimetype = "";
	protected String contentCodePage = "";
	protected boolean contentCodePageAutoDetect;
		
	protected String documentDateFieldName = "";
	protected String detectUpdateFieldName = "";
	
	/**
	 * Compared against the string form of the CRAWLING status. The empty default never matches, so
	 * a new table does not count as running.
	 */
	protected String status = "";
	/**
	 * The record counters start at 0 until a status update sets them. The crawled count is summed
	 * per session.
	 */
	protected long numberOfCrawledRecords;
	protected long numberOfInsertedRecords;
	protected long numberOfUpdatedRecords;
	protected long numberOfDeletedRecords;
	protected long numberOfErrorRecords;
	/**
	 * The dates stay null until set. Callers must allow for a null start, end or next scheduled
	 * time.
	 */
	protected Date startTime; // Start Time
	/**
	 * A null end time is skipped when the latest crawl date is chosen.
	 */
	protected Date endTime; // End Time
	/**
	 * DatabaseCrawlerBean divides crawled records by the sum of these values to get a per-minute
	 * rate, so the unit must stay milliseconds.
	 */
	protected long totalTime; // Total running time in millis sec
	protected Date nextScheduledTime;
	protected boolean isScheduled; // Whether or not the source is currently
	// scheduled.
	protected Throwable lastError; // Most recent error if any.
	protected ScheduleBean scheduleBean = null;
	/**
	 * Defaults to an empty array rather than null, so loops over the columns work before any are
	 * set.
	 */
	protected FieldBean[] columns = new FieldBean[0];

	/**
	 * @return The name of the table
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name of the table
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return The condition used in the table
	 */
	public String getCondition() {
		return condition;
	}
	
	/**
	 * @param condition
	 *              The condition used in the table 
	 */
	public void setCondition(String condition){
		this.condition = condition;
	}

	/**
	 * @return The content encoding.
	 */
	public String getContentEncoding() {
		return contentEncoding;
	}

	/**
	 * @param contentEncoding
	 *            The content encoding
	 */
	public void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}

	/**
	 * @return The content mime-type.
	 */
	public String getContentMimetype() {
		return contentMimetype;
	}

	/**
	 * @param contentMimetype
	 *            The content mime-type
	 */
	public void setContentMimetype(String contentMimetype) {
		this.contentMimetype = contentMimetype;
	}

	/**
	 * @return Dynamic Array of columns
	 */
	public FieldBean[] getColumns() {
		// Returns the internal array, not a copy.
		return columns;
	}

	/**
	 * @param columns
	 *            Set dynamic array of columns.
	 */
	public void setColumns(FieldBean[] columns) {
		// Keeps the given array itself. A null argument replaces the empty default.
		this.columns = columns;
	}

	/**
	 * @return The scheduled bean
	 */
	public ScheduleBean getScheduleBean() {
		// Null unless a schedule has been set.
		return scheduleBean;
	}

	/**
	 * @param scheduleBean
	 *            The schedule bean to set.
	 */
	public void setScheduleBean(ScheduleBean scheduleBean) {
		this.scheduleBean = scheduleBean;
	}

	/**
	 * @return the contentCodePage
	 */
	public String getContentCodePage() {
		return contentCodePage;
	}

	/**
	 * @param contentCodePage the contentCodePage to set
	 */
	public void setContentCodePage(String contentCodePage) {
		this.contentCodePage = contentCodePage;
	}

	/**
	 * @return the contentCodePageAutoDetect
	 */
	public boolean isContentCodePageAutoDetect() {
		return contentCodePageAutoDetect;
	}

	/**
	 * @param contentCodePageAutoDetect the contentCodePageAutoDetect to set
	 */
	public void setContentCodePageAutoDetect(boolean contentCodePageAutoDetect) {
		this.contentCodePageAutoDetect = contentCodePageAutoDetect;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the languageAutoDetect
	 */
	public boolean isLanguageAutoDetect() {
		return languageAutoDetect;
	}

	/**
	 * @param languageAutoDetect the languageAutoDetect to set
	 */
	public void setLanguageAutoDetect(boolean languageAutoDetect) {
		this.languageAutoDetect = languageAutoDetect;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param isScheduled the isScheduled to set
	 */
	public void setScheduled(boolean isScheduled) {
		this.isScheduled = isScheduled;
	}

	/**
	 * @return the isScheduled
	 */
	public boolean isScheduled() {
		return isScheduled;
	}

	/**
	 * @param lastError the lastError to set
	 */
	public void setLastError(Throwable lastError) {
		this.lastError = lastError;
	}

	/**
	 * @return the lastError
	 */
	public Throwable getLastError() {
		return lastError;
	}

	/**
	 * @param nextScheduledTime the nextScheduledTime to set
	 */
	public void setNextScheduledTime(Date nextScheduledTime) {
		this.nextScheduledTime = nextScheduledTime;
	}

	/**
	 * @return the nextScheduledTime
	 */
	public Date getNextScheduledTime() {
		return nextScheduledTime;
	}

	/**
	 * @param numberOfCrawledRecords the numberOfCrawledRecords to set
	 */
	public void setNumberOfCrawledRecords(long numberOfCrawledRecords) {
		this.numberOfCrawledRecords = numberOfCrawledRecords;
	}

	/**
	 * @return the numberOfCrawledRecords
	 */
	public long getNumberOfCrawledRecords() {
		return numberOfCrawledRecords;
	}

	/**
	 * @param numberOfDeletedRecords the numberOfDeletedRecords to set
	 */
	public void setNumberOfDeletedRecords(long numberOfDeletedRecords) {
		this.numberOfDeletedRecords = numberOfDeletedRecords;
	}

	/**
	 * @return the numberOfDeletedRecords
	 */
	public long getNumberOfDeletedRecords() {
		return numberOfDeletedRecords;
	}

	/**
	 * @param numberOfErrorRecords the numberOfErrorRecords to set
	 */
	public void setNumberOfErrorRecords(long numberOfErrorRecords) {
		this.numberOfErrorRecords = numberOfErrorRecords;
	}

	/**
	 * @return the numberOfErrorRecords
	 */
	public long getNumberOfErrorRecords() {
		return numberOfErrorRecords;
	}

	/**
	 * @param numberOfInsertedRecords the numberOfInsertedRecords to set
	 */
	public void setNumberOfInsertedRecords(long numberOfInsertedRecords) {
		this.numberOfInsertedRecords = numberOfInsertedRecords;
	}

	/**
	 * @return the numberOfInsertedRecords
	 */
	public long getNumberOfInsertedRecords() {
		return numberOfInsertedRecords;
	}

	/**
	 * @param numberOfUpdatedRecords the numberOfUpdatedRecords to set
	 */
	public void setNumberOfUpdatedRecords(long numberOfUpdatedRecords) {
		this.numberOfUpdatedRecords = numberOfUpdatedRecords;
	}

	/**
	 * @return the numberOfUpdatedRecords
	 */
	public long getNumberOfUpdatedRecords() {
		return numberOfUpdatedRecords;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param totalTime the totalTime to set
	 */
	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * @return the totalTime
	 */
	public long getTotalTime() {
		return totalTime;
	}

	/**
	 * @param contentFieldName The contentFieldName to set
	 */
	public void setContentFieldName(String contentFieldName) {
		this.contentFieldName = contentFieldName;
	}

	/**
	 * @return The contentFieldName.
	 */
	public String getContentFieldName() {
		return contentFieldName;
	}

	/**
	 * @param detectUpdateFieldName The detectUpdateFieldName to set
	 */
	public void setDetectUpdateFieldName(String detectUpdateFieldName) {
		this.detectUpdateFieldName = detectUpdateFieldName;
	}

	/**
	 * @return The detectUpdateFieldName.
	 */
	public String getDetectUpdateFieldName() {
		return detectUpdateFieldName;
	}

	/**
	 * @param documentDateFieldName The documentDateFieldName to set
	 */
	public void setDocumentDateFieldName(String documentDateFieldName) {
		this.documentDateFieldName = documentDateFieldName;
	}

	/**
	 * @return The documentDateFieldName.
	 */
	public String getDocumentDateFieldName() {
		return documentDateFieldName;
	}
}
