package com.ibm.supa.web;

/**
 * Transform a link found in an authoritative document into a link that will be enqueued.
 */
public interface AuthURLTransformer {
  /**
   * Returns the link to enqueue in place of authURL.
   */
  public String transform(String authURL);
}
