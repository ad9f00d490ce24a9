package com.ibm.es.nuvo.crawler.adapter;

/**
 * A content set provides access to a collection of object contents.  See {@link Content} for more
 * information about contents.
 */
public abstract class ContentSet extends ItemSet {
  /**
   * getHash defaults to 0. Subclasses must supply getLastModified and getContent. A set offers a
   * shortened name only by also implementing ShortenedNameAvailable.
   */
  private static final String COPYRIGHT =
    "Acme Confidential OCO Source Materials " +
    "5724-R21 \u00A9 Copyright Acme Inc.  2006, 2007.   All Rights Reserved. " +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with " +
    "the U.S. Copyright Office.";

  /**
   * @return The current hash for the contentset
   */
  public long getHash() { return 0; }

  /**
   * @return The last modified date
   */
  public abstract long getLastModified();

  /**
   * Gets the {@link Content} object associated with this node.
   * @return Gets the content
   * @throws AdapterException The content could not be obtained
   */
  public abstract Content getContent() throws AdapterException;

  /**
   * Some content sets may support returning a shortened name for the URI that is more suitable for
   * display to the end user in constrained environments.
   */
  public static interface ShortenedNameAvailable {

    /**
     * Gets the shortened name associated with this contentset (if available)
     * @return The shortened name
     */
    public String getShortenedName();
  }
}
