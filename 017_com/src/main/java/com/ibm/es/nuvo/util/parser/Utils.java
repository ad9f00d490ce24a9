package com.ibm.es.nuvo.util.parser;

public class Utils
{
  private static final String copyright = "IBM Confidential " +
      "OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM " +
      "Corp. 2006, 2008. All Rights Reserved.The source code for this " +
      "program is not published or otherwise divested of its trade " +
      "secrets, irrespective of what has been deposited with the U.S. " +
      "Copyright Office.";

  /**
   * Utility method to decode XML entity values.
   * @param value to be decoded
   * @return decoded value
   */
  public static String entityDecode(String value)
  {
    // Null or empty input gives "" in both entityDecode and entityEncode.
    String answer = "";
    boolean reached = false;
    if (value != null)
    {
      if (value.length() > 0)
      {
        reached = true;
      }
    }
    if (reached != false)
    {
      StringBuffer xmlStr;
      xmlStr = new StringBuffer();
      xmlStr.append(value);

      answer = replaceStringValue(xmlStr.toString(), "&lt;", '<');
      answer = replaceStringValue(answer, "&gt;", '>');
      answer = replaceStringValue(answer, "&apos;", '\'');
      answer = replaceStringValue(answer, "&quot;", '\"');
      // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
      answer = replaceStringValue(answer, "&amp;", '&');
    }
    return answer;
  } // entityDecode

  /**
   * Utility method to encode XML entity values.
   * @param value to be encoded
   * @return encoded value
   */
  public static String entityEncode(String value)
  {
    String answer = "";
    boolean reached = false;
    if (value != null)
    {
      if (value.length() > 0)
      {
        reached = true;
      }
    }
    if (reached != false)
    {
      StringBuffer xmlStr = new StringBuffer();
      xmlStr.append(value);

      // handle ampersands first
      answer = replaceValue(xmlStr.toString(), '&', "&amp;");
      // If this step ran before the ampersand step, '<' would end as "&amp;lt;".
      answer = replaceValue(answer, '<', "&lt;");
      answer = replaceValue(answer, '>', "&gt;");
      answer = replaceValue(answer, '\'', "&apos;");
      answer = replaceValue(answer, '"', "&quot;");
    }
    return answer;
  } // entityEncode

  /**
   * Utility method to replace a single character in a string.
   * @param inputString input
   * @param ch character to be replaced
   * @param newString value to be used for replacement
   * @return revised value
   */
  public static String replaceValue(String inputString, char ch, String newString)
  {
    // Replaces every occurrence and resumes after it. For example, ("a&b&", '&', "&amp;") gives
    // "a&amp;b&amp;".
    StringBuffer sb = new StringBuffer();
    int position = 0;
    int pos = 0;
    while (pos != -1) 
    {
      pos = inputString.indexOf(ch, position);
      if (pos == -1)
      {
        sb.append(inputString.substring(position));
        break;
      }
      // Copy everything up to this point.
      sb.append(inputString.substring(position, pos));
      sb.append(newString);
      position = pos + 1;
    }
    return sb.toString();
  }// replaceValue

  /**
   * Utility method to replace a substring with a single character.
   * @param inputString input
   * @param inStr String to be replaced
   * @param ch value to be used for replacement
   * @return revised value
   */
  public static String replaceStringValue(String inputString, String inStr, char ch)
  {
    // A single left-to-right pass over matches that do not overlap, resuming after each match, so
    // "&amp;amp;" with "&amp;" gives "&amp;".
    StringBuffer sb = new StringBuffer();
    int position = 0;
    int pos = 0;
    int len = inStr.length();
    while (pos != -1) 
    {
      pos = inputString.indexOf(inStr, position);
      if (pos == -1)
      {
        sb.append(inputString.substring(position));
        break;
      }
      // Copy everything up to this point.
      sb.append(inputString.substring(position, pos));
      sb.append(ch);
      position = pos + len;
    }
    return sb.toString();
  }// replaceStringValue
} // Utils
