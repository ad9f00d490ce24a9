package com.ibm.es.nuvo.crawler.adapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Abstract class representing a nuvo crawler adapter.
 * 
 * <p>An adapter provides access to a data source. The main responsibility of
 * an adapter implementation is to provide a {@link Space} object representing
 * the root {@code Space} of the data source.
 * 
 * <p>The {@link Adapter} class also provides methods for creating an
 * {@link ItemFinder}, which may be {@code null}, and a {@link URINormalizer}.
 * The default normalizer is available as {@link #DEFAULT_NORMALIZER}.
 */
public abstract class Adapter {
  private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Returns a {@code Space} representing the root of the data source.
   */
  public abstract Space getRootSpace() throws AdapterException;

  /**
   * Allows an {@code Adapter} to release any resources it may be holding.
   * The default implementation does nothing.
   */
  public void close() throws AdapterException {
  }

  /**
   * Returns an {@link ItemFinder} for the given credentials. The default
   * implementation returns {@code null}.
   */
  public ItemFinder createItemFinder(Credentials credentials) throws AdapterException {
	  return null;
  }

  /**
   * Returns the {@link URINormalizer} of this adapter. The default
   * implementation returns {@link #DEFAULT_NORMALIZER}.
   */
  public URINormalizer createURINormalizer() {
    return DEFAULT_NORMALIZER;
  }

  /**
   * Default normalizer provided to normalize URIs.
   */
  public static final URINormalizer DEFAULT_NORMALIZER = new URINormalizer() {
    
    /**
     * The character set for the URLEncoder to use.
     */
    private static final String CHAR_SET = "UTF-8";
    
    /**
     * The archive entry tag, which is an indicator that there's an 
     * additional entry to the link.
     */
    private static final String ARCHIVE_TAG = "?ArchiveEntry=";

    /**
     * Returns the normalized URI based on the given URI
     * 
     * @param uri
     *            URI to be normalized
     * @return String the normalized URI
     */
    public String normalize(String uri){
 
      // a null or empty string should just return an empty string
      if (uri == null || 0 == uri.length())
        return "";
      
      // do we have a leading "*" or "?", which means we actually
      // have a wildcard URI?
      boolean wildCard = ((uri.startsWith("*") || uri.startsWith("?")) ? true : false);
      
      // When true, the leading scheme up to and including the first "://" is kept unencoded and
      // only the rest is encoded.
      boolean normal = false;
      String normalURI = uri;
      String tempURI = normalURI;

      StringBuilder sb = new StringBuilder(uri.length());
      int index = -1;
      int numberOfScheme = 0;
      
      // count how many times the string "://" appears, to decide whether
      // the leading scheme is split off before encoding:
      //    0   - no scheme to split off
      //    1   - split it off unless the URI starts with "*" or "?"
      //    > 1 - split off the first scheme
     
      do { 
        if ((index = tempURI.indexOf("://")) != -1) {
          // there is at least one occurrence
          tempURI = tempURI.substring(index + 3, tempURI.length());
          ++numberOfScheme;
        }

      } while (index != -1);
      
      if ((numberOfScheme == 0)) {
        // there's no URI scheme
        normal = false;
      }
      else if ((numberOfScheme == 1)) {
        // there's just one URI scheme
        
        // make sure we don't have a wildcard "*" or "?" first thing
        if (wildCard == true)
          normal = false;
        else
          normal = true;
      }
      else 
        // there's more than one URI scheme
        normal = true;

      String uriScheme = "";

      if (normal == true) {
        // get the first scheme - i.e. file:// - out of the way
        // before we normalize the rest
        int archiveEntryIndex = uri.indexOf("://") + 3;
        uriScheme = uri.substring(0, archiveEntryIndex);
        normalURI = uri.substring(archiveEntryIndex, uri.length());
      }

      // deal with archive entries, of the form
      //   filename?ArchiveEntry=subpart2?ArchiveEntry=subpart3 ...
      //
      // change the first one to
      // filename/?ArchiveEntry=/subpart2?ArchiveEntry=subpart3 ...
      if (normalURI.contains(ARCHIVE_TAG)) {

        StringBuilder sbAE = new StringBuilder(normalURI.length() + 2); // add room for the two '/' markers
 
        // Only the first tag is marked. Later tags stay inside archiveEntry.
        String archiveEntryBase = normalURI.substring(0, normalURI.indexOf(ARCHIVE_TAG));
        String archiveEntry = normalURI.substring(normalURI.indexOf(ARCHIVE_TAG) + ARCHIVE_TAG.length(), normalURI.length());

        // add '/' around the archive entry tag
        sbAE.append(archiveEntryBase).append('/').append(ARCHIVE_TAG).append('/').append(archiveEntry);
        normalURI = sbAE.toString();
      }

      // split the parts out and encode them individually
      String[] parts = normalURI.split("/");

      boolean lastOneMarker = false;

      for (int compsIndex = 0; compsIndex < parts.length; ++compsIndex) {

        // No separator is added after the archive tag or after an empty part.
        if (compsIndex != 0  &&
            compsIndex != parts.length &&
            sb.toString().endsWith(ARCHIVE_TAG) == false &&
            lastOneMarker == false)
          sb.append("/");
        
        String p = parts[compsIndex];

        // The separator just appended is removed, and "//" is then encoded like any part, so
        // "a//b" becomes "a%2F%2Fb".
        if (p.equals("")) {
          lastOneMarker = true; 
          // remove last "/" and switch to "//"
          if (sb.length() > 0)
            sb.delete(sb.length() - 1, sb.length());
          p = "//";
        }
        else
          lastOneMarker = false;

        // if this is the archive entry marker, remove the last "/" seen
        // and place the archive entry marker here
        if (p.equals(ARCHIVE_TAG)) {
          sb.delete(sb.length() - 1, sb.length());
          sb.append(ARCHIVE_TAG);
        }
        else {
          // encode every character except the wildcards "*" and "?"
          for (int i = 0; i < p.length(); ++i) {

            char c = p.charAt(i);
            // '*' and '?' stay literal so wildcard patterns still match. Every other char is
            // URL-encoded alone, e.g. a space becomes "+".
            if (c == '*' || c == '?') {
              sb.append(c);
            } else {
              try {
                sb.append(URLEncoder.encode(String.valueOf(c), CHAR_SET));
              } catch (UnsupportedEncodingException e) {
                // if the encoding is unsupported, just append the character
                sb.append(c);
              }
            }
          }
        }
      }

      // The scheme is prepended unencoded, or "" when none was split off.
      return uriScheme + sb.toString();
    }    
  };
}
