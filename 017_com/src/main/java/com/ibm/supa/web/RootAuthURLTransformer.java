package com.ibm.supa.web;

/**
 * Transform a given URL "http://server/site/page.html" into a root document "http://server/".
 */
public class RootAuthURLTransformer implements AuthURLTransformer {

  private final static String WebSeparatorChar = "/";

  private static final String HTTP_Prefix = "http://";
  private static final String HTTPS_Prefix = "https://";

  public String transform(String authURL) {

    int start = 0;

    // Prefixes are matched case-sensitively; with no known prefix the search for the separator
    // starts at index 0.
    if (authURL.startsWith(HTTPS_Prefix))
      start = HTTPS_Prefix.length();
    else if (authURL.startsWith(HTTP_Prefix))
      start = HTTP_Prefix.length();

    // find the start of the next component after the server in the
    // URL, e.g. the server and possibly port name
    int index = authURL.indexOf(WebSeparatorChar, start);
    if (index == -1)
      return authURL;

    return authURL.substring(0, index + 1);
  }
}
