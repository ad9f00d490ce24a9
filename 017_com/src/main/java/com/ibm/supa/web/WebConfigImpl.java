/*
 * Mutable holder for the four web crawl settings: each setter stores its value, and the matching
 * getter returns it unchanged. Nothing is checked or defaulted, so a getter returns null, or 0 for
 * the depth, until its setter runs.
 */
package com.ibm.supa.web;

import java.util.List;

public class WebConfigImpl implements WebConfig {

  private RobotsMetaTagHandler robotsMetaTagHandler;

  private AuthURLTransformer authURLTransformer;

  /**
   * The list is kept by reference, so later changes the caller makes to it show through the
   * getter.
   */
  private List<String> urlFilterPatterns;

  /**
   * Accepts any int, including zero or negative values.
   */
  private int maxLinkDepth;

  /* (non-Javadoc)
   * @see com.ibm.supa.web.WebConfig#getAuthURLTransformer()
   */
  public AuthURLTransformer getAuthURLTransformer() {
    return authURLTransformer;
  }

  public void setAuthURLTransformer(AuthURLTransformer authURLTransformer) {
    this.authURLTransformer = authURLTransformer;
  }

  /* (non-Javadoc)
   * @see com.ibm.supa.web.WebConfig#getRobotsMetaTagHandler()
   */
  public RobotsMetaTagHandler getRobotsMetaTagHandler() {
    return robotsMetaTagHandler;
  }

  public void setRobotsMetaTagHandler(RobotsMetaTagHandler robotsMetaTagHandler) {
    this.robotsMetaTagHandler = robotsMetaTagHandler;
  }

  public void setUrlFilterPatterns(List<String> urlFilterPatterns) {
    this.urlFilterPatterns = urlFilterPatterns;
  }

  /* (non-Javadoc)
   * @see com.ibm.supa.web.WebConfig#getUrlFilterPatterns()
   */
  public List<String> getUrlFilterPatterns() {
    return urlFilterPatterns;
  }

  public int getMaxLinkDepth() {
    return maxLinkDepth;
  }

  public void setMaxLinkDepth(int maxLinkDepth) {
    this.maxLinkDepth = maxLinkDepth;
  }

}
