package com.ibm.supa.web;

import java.util.List;

/**
 * Crawler settings supplying the robots tag handler, the link transformer, URL filters and the
 * link-depth limit.
 */
public interface WebConfig {

  public abstract RobotsMetaTagHandler getRobotsMetaTagHandler();

  public abstract AuthURLTransformer getAuthURLTransformer();

  public abstract List<String> getUrlFilterPatterns();

  /**
   * Specifies the maximum depth for following links found in a page.
   * @return the maximum link depth
   */
  public abstract int getMaxLinkDepth();

}
