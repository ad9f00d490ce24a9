/*
 * Holds the element names, attribute names and boolean values of the mapping XML that
 * HTMLMetaTagFile writes. EXACTMATCH and SORTABLE name attributes that HTMLMetaTagFile never
 * writes.
 */
package com.ibm.es.util.htmlmetadata;

public class HTMLMetaTagsConstants
{
  public static final String FIELD      = "field";
  public static final String HEADER     = "html_meta_mapping";
  public static final String VERSION    = "version";
  public static final String NAME       = "name";
  public static final String ELEMENT    = "element";
  public static final String META       = "meta";
  public static final String SEARCHABLE = "searchable";
  public static final String PARAMETRIC = "parametric";
  public static final String TRUE       = "true";
  public static final String FALSE      = "false";
  public static final String EXACTMATCH = "exactmatch";
  public static final String SORTABLE = "sortable";
}
