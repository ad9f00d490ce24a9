package com.ibm.es.nuvo.common.admin.beans;

import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for one server, holding its sites. The server URL doubles as the name.
 */
public class SharepointBean extends ActionForm {

  private static final long serialVersionUID = -966457837894671695L;

  /** Copyright */
  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String serverURL = "";

  protected String username = "";
  
  protected String password = "";
  
  protected String status = "";
  
  protected List<SharepointSiteBean> sharepointSiteBeans = new Vector<SharepointSiteBean>();

  /**
   * Method getName. The server URL serves as the name.
   * @return String
   */
  public String getName() {
    return getServerURL();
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
   * Method getSharepointSiteBeans. 
   * @return List<SharepointSiteBean>
   */
  public List<SharepointSiteBean> getSharepointSiteBeans() {
    return sharepointSiteBeans;
  }

  /**
   * Method setSharepointSiteBeans. 
   * @param sharepointSiteBeans List<SharepointSiteBean>
   */
  public void setSharepointSiteBeans(List<SharepointSiteBean> sharepointSiteBeans) {
    this.sharepointSiteBeans = sharepointSiteBeans;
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
   * Method getSharepointSiteBean. 
   * @param i int
   * @return SharepointSiteBean
   */
  public SharepointSiteBean getSharepointSiteBean(int i) {
    // Grows the list so indexed form properties can be filled. The index may be at most size(),
    // because Vector.add throws for a larger one, so indexes must arrive in order.
    if (i >= sharepointSiteBeans.size()) {
      sharepointSiteBeans.add(i, new SharepointSiteBean());
    }
    return sharepointSiteBeans.get(i);
  }

  /**
   * Method setSharepointSiteBean. 
   * @param i int
   * @param o SharepointSiteBean
   */
  public void setSharepointSiteBean(int i, SharepointSiteBean o) {
    // Replaces the entry when the index exists and otherwise inserts it. Insertion is only
    // possible at exactly size().
    if (i<sharepointSiteBeans.size()) {
      sharepointSiteBeans.set(i,o);
    }
    else {
      sharepointSiteBeans.add(i,o);
    }
  } 

  /**
   * Method addSharepointSiteBean. 
   * @param ssb SharepointSiteBean
   */
  public void addSharepointSiteBean(SharepointSiteBean ssb) {
    sharepointSiteBeans.add(ssb);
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
   * Method getSharepointSiteBeanByName. 
   * @param siteName
   * @return SharepointSiteBean
   */
  public SharepointSiteBean getSharepointSiteBeanByName(String siteName) {
    // Returns the first site whose name equals siteName, or null when none matches.
    for(int i = 0 ; i < sharepointSiteBeans.size() ; i++) {
      if(sharepointSiteBeans.get(i).getSiteName().equals(siteName)) return sharepointSiteBeans.get(i);
    }
    return null;
  }
}
