package com.ibm.es.nuvo.crawler.cdsr;

/**
 * Information of a session
 */
public abstract class SessionInfo {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected enum DocumentStatus {CONSISTENT, INCONSISTENT}
  
  /**
   * Empty rather than null until setSpaceName is called, so printInfo shows an empty value.
   */
  protected String spaceName = ""; // CrawlSpace name
  protected long sessionId; // a session id created by the system.
  protected long startTime; // the session started time in milliseconds.
  protected long finishTime; // the session finished time in milliseconds.
  protected String crawlMode; // the crawl mode of this session.
  protected String crawlStatus = ""; // coarse state of the session
  protected long numOfTotalDoc; // a number of total retrieved documents.
  protected long numOfCrawledDoc; // a number of documents added/updated to the index file.
  protected long numOfErrorDoc; // a number of documents errored.
  protected long numOfInsertedDoc; // a number of documents newly added to this store.
  protected long numOfUpdatedDoc; // a number of documents updated to this store.
  protected long numOfDeletedDoc; // a number of documents deleted from this store.
  /**
   * An empty array by default. setOptionalData may replace it with null.
   */
  protected byte[] optionalData = new byte[0]; // the optional data defined by user.
  protected long configHash; // determine which configuration version.
  protected long maxLastModified; // CrawlSpace last modified date obtained when the session finished successfully.
  /**
   * This flag starts true and is changed only through allDocumentsIsUpToDate.
   */
  protected boolean isAllDocumentsUpToDate = true;
  protected long lastForceCrawled; // the session finished time in milliseconds when user forced.
  
  protected SessionInfo() {
    // The creation time in milliseconds serves as the session id, so two sessions created in the
    // same millisecond share an id.
    sessionId = System.currentTimeMillis();
  }
  
  public long getSessionId() {
    return sessionId;
  }
  
  public void start(String crawlMode) throws MetadataStoreException {
    // crawlMode is set before saveAsStarted, so the subclass can see it when it saves.
    this.crawlMode = crawlMode;
    
    saveAsStarted();
  }
  
  public long getStartTime() {
    return startTime;
  }
  
  protected abstract void saveAsStarted() throws MetadataStoreException;
  
  public void close() throws MetadataStoreException {
    // Finishing is left entirely to the subclass; finishTime changes only if saveAsFinished sets
    // it.
    saveAsFinished();
  }
  
  public long getFinishTime() {
    return finishTime;
  }
  
  protected abstract void saveAsFinished() throws MetadataStoreException;
  
  public boolean isFinished() {
    // The default finish time of 0 means the session is still running; any positive time counts as
    // finished.
    return finishTime > 0;
  }
  
  public String getCrawlMode() {
    return crawlMode;
  }

  /**
   * Sets the status. 
   *  
   * @param status
   */
  public void setStatus(String status) {
    this.crawlStatus = status;
  }
  
  /**
   * Gets the status
   * 
   * @return status
   */
  public String getStatus() {
    return crawlStatus;
  }
  
  public long getConfigHash() {
    return configHash;
  }
  
  /**
   * Sets hash value of crawl space configuration
   * 
   * @param hash hash value
   */
  public void setConfigHash(long hash) {
    this.configHash = hash;
  }
  
  public long getMaxLastModified() {
    return maxLastModified;
  }
  
  public void setMaxLastModified(long maxLastModified) {
    this.maxLastModified = maxLastModified;
  }
  
  public long getNumOfCrawledDoc() {
    return numOfCrawledDoc;
  }
  
  public void setNumOfCrawledDoc(long numOfCrawledDoc) {
    this.numOfCrawledDoc = numOfCrawledDoc;
  }

  public long getNumOfDeletedDoc() {
    return numOfDeletedDoc;
  }
  
  public void setNumOfDeletedDoc(long numOfDeletedDoc) {
    this.numOfDeletedDoc = numOfDeletedDoc;
  }
  
  public long getNumOfErrorDoc() {
    return numOfErrorDoc;
  }
  
  public void setNumOfErrorDoc(long numOfErrorDoc) {
    this.numOfErrorDoc = numOfErrorDoc;
  }

  public long getNumOfInsertedDoc() {
    return numOfInsertedDoc;
  }
  
  public void setNumOfInsertedDoc(long numOfInsertedDoc) {
    this.numOfInsertedDoc = numOfInsertedDoc;
  }
  
  public long getNumOfTotalDoc() {
    return numOfTotalDoc;
  }
  
  public void setNumOfTotalDoc(long numOfTotalDoc) {
    this.numOfTotalDoc = numOfTotalDoc;
  }

  public long getNumOfUpdatedDoc() {
    return numOfUpdatedDoc;
  }
  
  public void setNumOfUpdatedDoc(long numOfUpdatedDoc) {
    this.numOfUpdatedDoc = numOfUpdatedDoc;
  }
  /**
   * Returns optional data
   * 
   * @return optional data
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "for the performance")
  public byte[] getOptionalData() {
    // This returns the stored array itself, not a copy, so changes made by the caller show up in
    // this session.
    return optionalData;
  }

  /**
   * Sets optional data
   * 
   * @param optionalData optional data
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "for the performance")
  public void setOptionalData(byte[] optionalData) {
    // The caller's array is kept as is, without copying, and null is accepted.
    this.optionalData = optionalData;
  }

  public String getSpaceName() {
    return spaceName;
  }

  public void setSpaceName(String spaceName) {
    this.spaceName = spaceName;
  }

  /**
   * Returns whether all crawled documents are kept up-to-date or not
   * 
   * @return whether all crawled documents are kept up-to-date or not
   */
  public boolean isAllDocumentsUpToDate() {
    return isAllDocumentsUpToDate;
  }
  
  /**
   * Sets whether all crawled documents are kept up-to-date or not
   * 
   * @param yes true for yes.
   */
  public void allDocumentsIsUpToDate(boolean yes) {
    this.isAllDocumentsUpToDate = yes;
  }
  
  /**
   * Sets last forced crawled (force full)
   * 
   * @param lastForceCrawled last forced crawled
   */
  public void setLastForceCrawled(long lastForceCrawled) {
    this.lastForceCrawled = lastForceCrawled;
  }

  /**
   * Returns last forced crawled (force full)
   * 
   * @return last forced crawled (force full)
   */
  public long getLastForceCrawled() {
    return lastForceCrawled;
  }
  
  public String toString() {
    // For example, an unfinished session with id 1200000000000 prints as "1200000000000,running".
    return String.valueOf(sessionId) + ',' + (isFinished() ? "finished" : "running");
  }
  
  /**
   * @return printable information the object keeps.
   */
  public String printInfo() {
    // Only the listed fields are printed; optionalData, configHash, isAllDocumentsUpToDate and
    // lastForceCrawled are left out.
    StringBuilder sb = new StringBuilder(1024);
    sb.append("sessionId:" + sessionId);
    sb.append(" spaceName:" + spaceName);
    sb.append(" crawlMode:" + crawlMode);
    sb.append(" crawlStatus:" + crawlStatus);
    sb.append(" startTime:" + startTime);
    sb.append(" finishTime:" + finishTime);
    sb.append(" numOfTotalDoc:" + numOfTotalDoc);
    sb.append(" numOfCrawledDoc:" + numOfCrawledDoc);
    sb.append(" numOfInsertedDoc:" + numOfInsertedDoc);
    sb.append(" numOfUpdatedDoc:" + numOfUpdatedDoc);
    sb.append(" numOfDeletedDoc:" + numOfDeletedDoc);
    sb.append(" numOfErrorDoc:" + numOfErrorDoc);
    sb.append(" maxLastModified:" + maxLastModified);
    return sb.toString();
  }

}
