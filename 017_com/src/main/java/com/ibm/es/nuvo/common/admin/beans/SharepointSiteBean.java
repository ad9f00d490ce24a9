package com.ibm.es.nuvo.common.admin.beans;

import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for one site on a server, holding its crawl flag and its lists.
 */
public class SharepointSiteBean extends ActionForm {

  private static final long serialVersionUID = 1L;

  /** Copyright */
  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String siteName = "";

  protected boolean crawl = false;

  protected List<SharepointListBean> sharepointListBeans = new Vector<SharepointListBean>();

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

  /**
   * Method getSharepointListBeans. 
   * @return List<SharepointListBean>
   */
  public List<SharepointListBean> getSharepointListBeans() {
    return sharepointListBeans;
  }

  /**
   * Method setSharepointListBeans. 
   * @param sharepointListBeans List<SharepointListBean>
   */
  public void setSharepointListBeans(List<SharepointListBean> sharepointListBeans) {
    this.sharepointListBeans = sharepointListBeans;
  }

  /**
   * Method getSharepointListBean. 
   * @param i int
   * @return SharepointListBean
   */
  public SharepointListBean getSharepointListBean(int i) {

    // Grows the list so indexed form properties can be filled. The index may be at most size(),
    // because Vector.add throws for a larger one.
    if (i >= sharepointListBeans.size()) {
      sharepointListBeans.add(i, new SharepointListBean());
    }
    return sharepointListBeans.get(i);
  }

  /**
   * Method setSharepointListBean. 
   * @param i int
   * @param o SharepointListBean
   */
  public void setSharepointListBean(int i, SharepointListBean o) {
    // Replaces the entry when the index exists and otherwise inserts it. Insertion is only
    // possible at exactly size().
    if (i < sharepointListBeans.size()) {
      sharepointListBeans.set(i, o);
    } else {
      sharepointListBeans.add(i, o);
    }
  }

  /**
   * Method addSharepointListBean. 
   * @param slb SharepointListBean
   */
  public void addSharepointListBean(SharepointListBean slb) {
    sharepointListBeans.add(slb);
  }
}
