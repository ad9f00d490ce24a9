package com.ibm.es.nuvo.common.admin.beans;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for one list in a site. It holds the crawl flag, the list's fields and that list's
 * crawl statistics.
 */
public class SharepointListBean extends ActionForm {

  private static final long serialVersionUID = 1L;

  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String listName = "";

  protected boolean crawl = false;

  protected List<SharepointFieldBean> sharepointFieldBeans = new Vector<SharepointFieldBean>();

  /** status */
  protected String status = "";

  /** number of crawled records */
  protected long numberOfCrawledRecords = 0;

  /** number of deleted records */
  protected long numberOfDeletedRecords = 0;

  /** number of error records */
  protected long numberOfErrorRecords = 0;

  /** number of inserted records */
  protected long numberOfInsertedRecords = 0;

  /** number of updated records */
  protected long numberOfUpdatedRecords = 0;

  /** start time */
  protected Date startTime = new Date();

  /** end time */
  protected Date endTime = new Date();

  /** next scheduled time. */
  protected Date nextScheduledTime = new Date();

  /** total time */
  protected long totalTime = 0;

  /** last error */
  protected Throwable lastError = null;

  /** scheduled */
  protected boolean scheduled = false;

  /** name */
  protected String name = "";

  /**
   * Method getEndTime. 
   * @return Date
   */
  public Date getEndTime() {
    // Like startTime and nextScheduledTime, this defaults to the time the bean was created rather
    // than null, so a list never crawled still reports a date.
    return endTime;
  }

  /**
   * Method setEndTime. 
   * @param endTime Date
   */
  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  /**
   * Method getLastError. 
   * @return Throwable
   */
  public Throwable getLastError() {
    return lastError;
  }

  /**
   * Method setLastError. 
   * @param lastError Throwable
   */
  public void setLastError(Throwable lastError) {
    this.lastError = lastError;
  }

  /**
   * Method getNextScheduledTime. 
   * @return Date
   */
  public Date getNextScheduledTime() {
    return nextScheduledTime;
  }

  /**
   * Method setNextScheduledTime. 
   * @param nextScheduledTime Date
   */
  public void setNextScheduledTime(Date nextScheduledTime) {
    this.nextScheduledTime = nextScheduledTime;
  }

  /**
   * Method getNumberOfCrawledRecords. 
   * @return long
   */
  public long getNumberOfCrawledRecords() {
    return numberOfCrawledRecords;
  }

  /**
   * Method setNumberOfCrawledRecords. 
   * @param numberOfCrawledRecords long
   */
  public void setNumberOfCrawledRecords(long numberOfCrawledRecords) {
    this.numberOfCrawledRecords = numberOfCrawledRecords;
  }

  /**
   * Method getNumberOfDeletedRecords. 
   * @return long
   */
  public long getNumberOfDeletedRecords() {
    return numberOfDeletedRecords;
  }

  /**
   * Method setNumberOfDeletedRecords. 
   * @param numberOfDeletedRecords long
   */
  public void setNumberOfDeletedRecords(long numberOfDeletedRecords) {
    this.numberOfDeletedRecords = numberOfDeletedRecords;
  }

  /**
   * Method getNumberOfErrorRecords. 
   * @return long
   */
  public long getNumberOfErrorRecords() {
    return numberOfErrorRecords;
  }

  /**
   * Method setNumberOfErrorRecords. 
   * @param numberOfErrorRecords long
   */
  public void setNumberOfErrorRecords(long numberOfErrorRecords) {
    this.numberOfErrorRecords = numberOfErrorRecords;
  }

  /**
   * Method getNumberOfInsertedRecords. 
   * @return long
   */
  public long getNumberOfInsertedRecords() {
    return numberOfInsertedRecords;
  }

  /**
   * Method setNumberOfInsertedRecords. 
   * @param numberOfInsertedRecords long
   */
  public void setNumberOfInsertedRecords(long numberOfInsertedRecords) {
    this.numberOfInsertedRecords = numberOfInsertedRecords;
  }

  /**
   * Method getNumberOfUpdatedRecords. 
   * @return long
   */
  public long getNumberOfUpdatedRecords() {
    return numberOfUpdatedRecords;
  }

  /**
   * Method setNumberOfUpdatedRecords. 
   * @param numberOfUpdatedRecords long
   */
  public void setNumberOfUpdatedRecords(long numberOfUpdatedRecords) {
    this.numberOfUpdatedRecords = numberOfUpdatedRecords;
  }

  /**
   * Method isScheduled. 
   * @return boolean
   */
  public boolean isScheduled() {
    return scheduled;
  }

  /**
   * Method setScheduled. 
   * @param scheduled boolean
   */
  public void setScheduled(boolean scheduled) {
    this.scheduled = scheduled;
  }

  /**
   * Method getStartTime. 
   * @return Date
   */
  public Date getStartTime() {
    // The stored Date object itself is returned, so changing it changes this bean's value.
    return startTime;
  }

  /**
   * Method setStartTime. 
   * @param startTime Date
   */
  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  /**
   * Method getStatus. 
   * @return String
   */
  public String getStatus() {
    return status;
  }

  /**
   * Method setStatus. 
   * @param status String
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Method getTotalTime. 
   * @return long
   */
  public long getTotalTime() {
    return totalTime;
  }

  /**
   * Method setTotalTime. 
   * @param totalTime long
   */
  public void setTotalTime(long totalTime) {
    this.totalTime = totalTime;
  }

  /**
   * Method setName. 
   * @param string String
   */
  public void setName(String string) {
    // The value goes into name, which getName does not read. The reported name changes only
    // through setListName.
    name = string;
  }

  /**
   * Method getName. The list name serves as the name.
   * @return String
   */
  public String getName() {
    // Returns listName, so the name and the list name are always the same value.
    return getListName();
  }

  /**
   * Method isCrawl. 
   * @return boolean
   */
  public boolean isCrawl() {
    return crawl;
  }

  /**
   * Method setCrawl. 
   * @param crawl boolean
   */
  public void setCrawl(boolean crawl) {
    this.crawl = crawl;
  }

  /**
   * Method getListName. 
   * @return String
   */
  public String getListName() {
    return listName;
  }

  /**
   * Method setListName. 
   * @param listName String
   */
  public void setListName(String listName) {
    this.listName = listName;
  }

  /**
   * Method getSharepointFieldBeans. 
   * @return List<SharepointFieldBean>
   */
  public List<SharepointFieldBean> getSharepointFieldBeans() {
    return sharepointFieldBeans;
  }

  /**
   * Method setSharepointFieldBeans. 
   * @param sharepointFieldBeans List<SharepointFieldBean>
   */
  public void setSharepointFieldBeans(List<SharepointFieldBean> sharepointFieldBeans) {
    this.sharepointFieldBeans = sharepointFieldBeans;
  }

  /**
   * Method getSharepointFieldBean. 
   * @param i int
   * @return SharepointFieldBean
   */
  public SharepointFieldBean getSharepointFieldBean(int i) {
    // Grows the list so indexed form properties can be filled. The index may be at most size(),
    // because Vector.add throws for a larger one.
    if (i >= sharepointFieldBeans.size()) {
      sharepointFieldBeans.add(i, new SharepointFieldBean());
    }
    return sharepointFieldBeans.get(i);
  }

  /**
   * Method setSharepointFieldBean. 
   * @param i int
   * @param o SharepointFieldBean
   */
  public void setSharepointFieldBean(int i, SharepointFieldBean o) {
    // Replaces the entry when the index exists and otherwise inserts it. Insertion is only
    // possible at exactly size().
    if (i < sharepointFieldBeans.size()) {
      sharepointFieldBeans.set(i, o);
    } else {
      sharepointFieldBeans.add(i, o);
    }
  }

  /**
   * Method addSharepointFieldBean. 
   * @param sfb SharepointFieldBean
   */
  public void addSharepointFieldBean(SharepointFieldBean sfb) {
    sharepointFieldBeans.add(sfb);
  }
}
