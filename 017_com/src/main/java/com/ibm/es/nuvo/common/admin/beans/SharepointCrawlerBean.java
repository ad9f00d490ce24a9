package com.ibm.es.nuvo.common.admin.beans;

import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for a crawler, holding the servers it can reach plus the selected server and list
 * details.
 */
public class SharepointCrawlerBean extends ActionForm {

  private static final long serialVersionUID = -6372321348032932344L;

  /** Copyright */
  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String collectionId = "";
  
  protected String crawlerId = "";

  protected String crawlerPoliteness = "";

  protected String serverURL = "";

  protected String siteName = "";

  protected String listName = "";
  
  protected String authenticationType = "";
  
  protected String username = "";
  
  protected String password = "";
  
  protected int sourceIndex = 0;
  
  /**
   * Nothing in this class ties currentServer to an entry of sharepointBeans or to sourceIndex;
   * each is set on its own.
   */
  protected SharepointBean currentServer = new SharepointBean();

  protected List<SharepointBean> sharepointBeans = new Vector<SharepointBean>(); 

  /**
   * Method getCollectionId. 
   * @return String
   */
  public String getCollectionId() {
    return collectionId;
  }

  /**
   * Method setCollectionId. 
   * @param collectionId String
   */
  public void setCollectionId(String collectionId) {
    this.collectionId = collectionId;
  }

  /**
   * Method getCrawlerId. 
   * @return String
   */
  public String getCrawlerId() {
    return crawlerId;
  }

  /**
   * Method setCrawlerId. 
   * @param crawlerId String
   */
  public void setCrawlerId(String crawlerId) {
    this.crawlerId = crawlerId;
  }

  /**
   * Method getCrawlerPoliteness. 
   * @return String
   */
  public String getCrawlerPoliteness() {
    return crawlerPoliteness;
  }

  /**
   * Method setCrawlerPoliteness. 
   * @param crawlerPoliteness String
   */
  public void setCrawlerPoliteness(String crawlerPoliteness) {
    this.crawlerPoliteness = crawlerPoliteness;
  }

 
  /**
   * Method getSharepointBeans. 
   * @return List<SharepointBean>
   */
  public List<SharepointBean> getSharepointBeans() {
    return sharepointBeans;
  }

  /**
   * Method setSharepointBeans. 
   * @param sharepointBeans List<SharepointBean>
   */
  public void setSharepointBeans(List<SharepointBean> sharepointBeans) {
    this.sharepointBeans = sharepointBeans;
  }

  /**
   * Method getSharepointBean. 
   * @param i int
   * @return SharepointBean
   */
  public SharepointBean getSharepointBean(int i) {
    // Grows the list so indexed form properties can be filled. The index may be at most size(),
    // because Vector.add throws for a larger one.
    if (i>=sharepointBeans.size()) {
      sharepointBeans.add(i,new SharepointBean());
    }
    return sharepointBeans.get(i);
  }

  /**
   * Method setSharepointBean. 
   * @param i int
   * @param o SharepointBean
   * @return int the index the bean was stored at
   */
  public int setSharepointBean(int i, SharepointBean o) {
    // The return value always equals i when the call succeeds. In the add branch, Vector.add only
    // accepts i == size(), so size()-1 is i again. For example, with size 3 and i = 3 the bean is
    // stored at 3 and 3 is returned, while i = 5 throws.
    int index = i;
    if (i<sharepointBeans.size()) {
      sharepointBeans.set(index,o);
    }
    else {
      sharepointBeans.add(i,o);
      index = sharepointBeans.size()-1 ;
    }
    return  index;
  } 

  /**
   * Method getAuthenticationType.  
   * @return String
   */
  public String getAuthenticationType() {
    return authenticationType;
  }

  /**
   * Method setAuthenticationType. 
   * @param authenticationType String
   */
  public void setAuthenticationType(String authenticationType) {
    this.authenticationType = authenticationType;
  }

  /**
   * Method getPassword. 
   * @return String
   */
  public String getPassword() {
    return password;
  }

  /**
   * Method setPassword. 
   * @param password String
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Method getServerURL. 
   * @return String
   */
  public String getServerURL() {
    return serverURL;
  }

  /**
   * Method setServerURL. 
   * @param serverURL String
   */
  public void setServerURL(String serverURL) {
    this.serverURL = serverURL;
  }

  /**
   * Method getUsername. 
   * @return String
   */
  public String getUsername() {
    return username;
  }

  /**
   * Method setUsername. 
   * @param username String
   */
  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Method getSourceIndex. 
   * @return int
   */
  public int getSourceIndex() {
    return sourceIndex;
  }

  /**
   * Method setSourceIndex. 
   * @param sourceIndex int
   */
  public void setSourceIndex(int sourceIndex) {
    this.sourceIndex = sourceIndex;
  }
  /**
   * Method getCurrentServer. 
   * @return SharepointBean
   */
  public SharepointBean getCurrentServer() {
    return currentServer;
  }

  /**
   * Method setCurrentServer. 
   * @param currentServer SharepointBean
   */
  public void setCurrentServer(SharepointBean currentServer) {
    this.currentServer = currentServer;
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
   * Method getSiteName. 
   * @return String
   */
  public String getSiteName() {
    return siteName;
  }

  /**
   * Method setSiteName. 
   * @param siteName String
   */
  public void setSiteName(String siteName) {
    this.siteName = siteName;
  }
}
