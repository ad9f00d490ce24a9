package com.ibm.es.crawler.utilities.net;

import com.ibm.es.crawler.utilities.Hash64;

/**
 * The TreviURI class is a pass-through to TreviURL.
 */
public class TreviURI
    extends TreviURL
{
  public TreviURI(String spUri)
  {
    super(spUri);
  }

  /**
   * Same value as getURLHash, computed once from toString and cached.
   */
  public Hash64 getURIHash()
  {
    return getURLHash();
  }
}
