package com.ibm.es.wc.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class Strings
{
  /**
   * Prints at most max bytes as signed decimals with no marker for truncation. For example
   * {1,-2,3} with max 2 gives "[1,-2]"; an empty array or a max below 1 gives "[]".
   */
  public static String bas(byte[] ba, int max)
  {
    if (ba == null) return "null";
    int lim = Math.min(ba.length, max);
    if (lim <= 0) return "[]";
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int j = 0; j < lim - 1; ++j) {
      sb.append(ba[j]).append(",");
    }
    sb.append(ba[lim - 1]).append("]");
    return sb.toString();
  }
  
  /**
   * Entry n holds exactly n spaces. bs grows this cache on demand.
   */
  private static String[] s_blanks = new String[]{"",
                                                  " ",
                                                  "  ",
                                                  "   ",
                                                  "    ",
                                                  "     ",
                                                  "      ",
                                                  "       ",
                                                  "        ",
                                                  "         ",
                                                  "          ",
                                                  "           ",
                                                  "            ",
                                                  "             ",
                                                  "              ",
                                                  "               "};
  /**
   * len is clamped to 0..99. The cache grows to len+10 entries, capped at 100 so index 99 stays
   * valid; len 20 grows it to 30. Existing entries are copied over, never rebuilt.
   */
  public static String bs(int len)
  {
    String s;
    if (len < 0) len = 0;
    else if (len > 99) len = 99;
    synchronized (s_blanks) {
      if (len >= s_blanks.length) {
        int newlen = Math.min(len + 10, 100);
        String[] sa = new String[newlen];
        for (int j = 0; j < s_blanks.length; ++j) {
          sa[j] = s_blanks[j];
        }
        StringBuffer sb = new StringBuffer();
        for (int j = s_blanks.length; j < newlen; ++j) {
          sb.delete(0, sb.length());
          for (int k = 0; k < j; ++k) {
            sb.append(" ");
          }
          sa[j] = sb.toString();
        }
        s_blanks = sa;
      }
      s = s_blanks[len];
    }
    return s;
  }
  
  /**
   * True for null, empty, or only characters trimmed away by String.trim().
   */
  public static boolean isWSN(String s)
  {
    if (s == null) return true;
    return s.trim().length() == 0;
  }

  /**
   * trimmed must have at least one slot. It is left untouched when s is null.
   */
  public static boolean isWSN(String s, String[] trimmed)
  {
    if (s == null) return true;
    trimmed[0] = s.trim();
    return trimmed[0] == null || trimmed[0].length() == 0;
  }

  /**
   * Returns the index of the nth c, or -1 when there are fewer. For example "a/b/c", '/', 2 gives
   * 3. An n of 0 or less gives -1.
   */
  public static int nthIndexOf(String s, char c, int n)
  {
    int ix = -1;
    int count = 0;
    if (s == null) return -1;
    for (; count < n; ++count) {
      if (1 + ix >= s.length()) return -1;
      int j = s.indexOf(c, ix + 1);
      if (j < 0) return -1;
      ix = j;
    }
    return ix;
  }

  /**
   * Stops scanning after max+1 hits and then returns -1. "a,b,c" with ',' gives 2 for max 2 and -1
   * for max 1.
   */
  public static int nInstances(String s, char c, int max)
  {
    if (s == null) return 0;
    int counter = 0;
    int p = 0;
    while (counter <= max) {
      int ix = s.indexOf(c, p);
      if (ix < 0) break;
      ++counter;
      p = ix + 1;
    }
    return (counter > max) ? -1 : counter;
  }

  /**
   * Rejects control characters and anything at or above 0x7F, including all non-ASCII. Leading and
   * trailing whitespace is trimmed off before checking.
   */
  public static boolean isPrintableCharacter(String arg)
  {
    String s = arg.trim();
    boolean rc = true;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c <= 0x1F || c >= 0x7f)
      {
        rc = false;
        break;
      }
    }
    return rc;
  }
  
  /**
   * Same range as isPrintableCharacter but also allows CR, LF and tab, and does not trim.
   */
  public static boolean isHeaderCharacter(String s)
  {
    boolean rc = true;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if ( (c <= 0x1F || c >= 0x7f) &&
           (c != 0x0D && c != 0x0A && c != 0x09)
         )
      {
        rc = false;
        break;
      }
    }
    return rc;
  }
  
  /**
   * Same test as isPrintableCharacter without the trim, so a leading tab fails here.
   */
  public static boolean isURLPathCharacter(String s)
  {
    boolean rc = true;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c <= 0x1F || c >= 0x7f)
      {
        rc = false;
        break;
      }
    }
    return rc;
  }

  /**
   * Given a URL, generate a regular expression string by expanding '*'
   * into '.*'.
   *   
   * @param orgStr the URL pattern to convert
   *
   * @return  String
   */
  public static String getURLStringWithWildcard(String orgStr)
  {
    //check for null or invalid
    if (orgStr == null || orgStr.length() == 0 )
      return orgStr;
    
    //create a buffer for storing the new string
    StringBuffer buf = new StringBuffer(256);
    
    // walk through the content string and replace chars
    for(int i=0; i<orgStr.length();i++)
    {
      char c = orgStr.charAt(i);
      switch (c)
      {
        //special characters for regular expression
        case '?':
        case '.':
        case '(':
        case ')':
        case '\\':
        case '+':
        case '[':
        case ']':
        case '{':
        case '}':
        case '$':
        case '|':
          buf.append("\\");
          buf.append(c);
          break;
        //wildcard conversion
        case '*' :
          buf.append(".*");
          break; 
        //ordinary char   
        default:
          buf.append(c);
          break;           
      }// end switch
    } // end for
    
    return new String(buf);
    
  }
  /**
   * Split <code>source</code> using <code>seperator</code> into tokens, which are stored into 
   * returned ArrayList. 
   * @param source the source string to be splitted
   * @param separator
   * @return the ArrayList containing tokens splitted out of <code>source</code>
   */
  public static ArrayList split(String source, 
                                String separator) {
    // Each character of separator is its own delimiter. Empty tokens are dropped and every token
    // is trimmed. For example "a, b,,c" with "," gives [a, b, c].
    ArrayList<String> list = new ArrayList<String>();
    StringTokenizer str = new StringTokenizer(source, 
                                              separator);
    while (str.hasMoreTokens()) {
      list.add(str.nextToken().trim());
    }
    return list;
  }
}
