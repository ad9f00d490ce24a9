/*
 * Splits a block of text into tokens at each occurrence of a multi-character delimiter, and turns
 * CRLF-separated header lines into Header objects by cutting each at its first colon. The
 * tokenizer keeps a read cursor (pos), the start of the current token (start) and the number of
 * delimiter characters matched so far (match). match becomes -1 once the final token, the text
 * after the last delimiter, has been returned.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.httpclient.Header;

/**
 * Parse an http header (http response or http request) and return the headers one by one.<br/>
 * Folded header lines (LWS) are joined before the text is split at CRLF.
 * 
 * @see org.apache.commons.httpclient.Header
 */
public class HttpHeaderTokenizer {

  private String text;
  private String delim;
  private int pos;
  private int start;
  private int match;

  /**
   * Matches spaces or tabs before a CRLF that is followed by more spaces or tabs. Replacing each
   * match with one space joins folded lines, so "A: x \r\n\ty" becomes "A: x y".
   */
  private static final String LWS_EXP = "[ \\t]*\\r\\n[ \\t]+";
  private static final String SP = " ";
  private static final String CRLF = "\r\n";

  public HttpHeaderTokenizer(String text) {
    this(text.replaceAll(LWS_EXP, SP), CRLF);
  }

  public boolean hasMoreHeaders() {
    return hasMoreTokens();
  }

  public Header nextHeader() throws WebCrawlerException {
    int fileId = 0;
    String token = nextToken();
    // An empty token, such as the one after a trailing CRLF, gives null instead of a Header, so
    // callers must check for null.
    if (token != null && token.length() != 0) {
      int colon = token.indexOf(':');
      if (colon < 0) {
        throw LogUtil.getException(fileId, "separator-not-found \"" + token + "\"");
      }
      String n = token.substring(0, colon).trim();
      String v = token.substring(colon + 1).trim();
      return new Header(n, v);
    }
    return null;
  }

  public HttpHeaderTokenizer(String text, String delim) {
    this.text = text;
    this.delim = delim;
    this.pos = 0;
    this.start = 0;
    this.match = 0;
  }

  public void reset() {
    pos = 0;
    start = 0;
    match = 0;
  }

  public boolean hasMoreTokens() {
    return match >= 0;
  }

  public String nextToken() {
    if (match < 0) {
      return null;
    }
    while (pos < text.length()) {
      char c = text.charAt(pos++);
      if (delim.charAt(match) == c) {
        // When the whole delimiter has matched, the token ends delim.length() characters before
        // pos. For "a\r\nb" with CRLF, pos is 3, so the token is "a" and the next token starts at
        // 3.
        if (++match == delim.length()) {
          int end = pos - match;
          String token = text.substring(start, end);
          start = pos;
          match = 0;
          return token;
        }
      }
    }
    // No delimiter remains: the rest of the text is the final token, possibly empty, and
    // hasMoreTokens now returns false until reset.
    match = -1;
    return text.substring(start);
  }

  public static void main(String[] args) throws Exception {
    File file = new File("com/ibm/es/wc/http/commons/headers.ini");
    byte[] buf = new byte[(int)file.length()];
    FileInputStream in = new FileInputStream(file);
    in.read(buf);
    in.close();
    try {
      HttpHeaderTokenizer headerTokenizer = new HttpHeaderTokenizer(new String(buf));
      while (headerTokenizer.hasMoreHeaders()) {
        Header h = headerTokenizer.nextHeader();
        if (h != null) {
          System.out.println("name=" + h.getName() + ", value=" + h.getValue());
        }
      }
    } catch (WebCrawlerException e) {
      System.err.println(e.getErrorMessage());
      e.printStackTrace();
    }

    String line = "rabcrndefrnrnghinrrnrn";
    String delim = "rn";
    HttpHeaderTokenizer lineTokenizer = new HttpHeaderTokenizer(line, delim);
    while (lineTokenizer.hasMoreTokens()) {
      System.out.println("token=" + lineTokenizer.nextToken());
    }
  }
}
