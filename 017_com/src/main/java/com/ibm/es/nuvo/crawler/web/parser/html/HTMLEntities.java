package com.ibm.es.nuvo.crawler.web.parser.html;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes named character references and decimal numeric references in text. Unknown or malformed
 * references are copied through unchanged.
 */
public class HTMLEntities {
	  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	  // the longest escape
  static int MAX_ESC = 7;
  /**
   * Names are case-sensitive: "Agrave" and "agrave" are separate keys, and "AMP" is not found.
   */
  static HashMap<String,Character> escapes = new HashMap<String,Character>(150);
  /**
   * Used only as a quick check before the full scan. It allows letters only in names, so text
   * whose only references are like "&sup2;" is returned unchanged.
   */
  static Pattern entityPattern = Pattern.compile("&(#(\\d+)|([a-zA-Z]+));");//$NON-NLS-1$
  static {
    escapes.put("quot", '\"');//$NON-NLS-1$
    escapes.put("amp", '&');//$NON-NLS-1$
    escapes.put("lt", '<');//$NON-NLS-1$
    escapes.put("gt", '>');//$NON-NLS-1$
    // nbsp, ensp and emsp all become an ordinary space, and ndash becomes '-'.
    escapes.put("nbsp", ' ');//$NON-NLS-1$
    escapes.put("ensp", ' ');//$NON-NLS-1$
    escapes.put("emsp", ' ');//$NON-NLS-1$
    escapes.put("ndash", '-');//$NON-NLS-1$
    escapes.put("frasl", '/');//$NON-NLS-1$
    escapes.put("mdash", '\u2014');//$NON-NLS-1$
    escapes.put("iexcl", '\241');//$NON-NLS-1$
    escapes.put("cent", '\242');//$NON-NLS-1$
    escapes.put("pound", '\243');//$NON-NLS-1$
    escapes.put("curren", '\244');//$NON-NLS-1$
    escapes.put("yen", '\245');//$NON-NLS-1$
    escapes.put("brvbar", '\246');//$NON-NLS-1$
    escapes.put("sect", '\247');//$NON-NLS-1$
    escapes.put("uml", '\250');//$NON-NLS-1$
    escapes.put("copy", '\251');//$NON-NLS-1$
    escapes.put("ordf", '\252');//$NON-NLS-1$
    escapes.put("laquo", '\253');//$NON-NLS-1$
    escapes.put("not", '\254');//$NON-NLS-1$
    escapes.put("shy", '\255');//$NON-NLS-1$
    escapes.put("reg", '\256');//$NON-NLS-1$
    escapes.put("macr", '\257');//$NON-NLS-1$
    escapes.put("deg", '\260');//$NON-NLS-1$
    escapes.put("plusmn", '\261');//$NON-NLS-1$
    escapes.put("sup2", '\262');//$NON-NLS-1$
    escapes.put("sup3", '\263');//$NON-NLS-1$
    escapes.put("acute", '\264');//$NON-NLS-1$
    escapes.put("micro", '\265');//$NON-NLS-1$
    escapes.put("para", '\266');//$NON-NLS-1$
    escapes.put("middot", '\267');//$NON-NLS-1$
    escapes.put("cedil", '\270');//$NON-NLS-1$
    escapes.put("sup1", '\271');//$NON-NLS-1$
    escapes.put("ordm", '\272');//$NON-NLS-1$
    escapes.put("raquo", '\273');//$NON-NLS-1$
    escapes.put("frac14", '\274');//$NON-NLS-1$
    escapes.put("frac12", '\275');//$NON-NLS-1$
    escapes.put("frac34", '\276');//$NON-NLS-1$
    escapes.put("iquest", '\277');//$NON-NLS-1$
    escapes.put("Agrave", '\300');//$NON-NLS-1$
    escapes.put("Aacute", '\301');//$NON-NLS-1$
    escapes.put("Acirc", '\302');//$NON-NLS-1$
    escapes.put("Atilde", '\303');//$NON-NLS-1$
    escapes.put("Auml", '\304');//$NON-NLS-1$
    escapes.put("Aring", '\305');//$NON-NLS-1$
    escapes.put("AElig", '\306');//$NON-NLS-1$
    escapes.put("Ccedil", '\307');//$NON-NLS-1$
    escapes.put("Egrave", '\310');//$NON-NLS-1$
    escapes.put("Eacute", '\311');//$NON-NLS-1$
    escapes.put("Ecirc", '\312');//$NON-NLS-1$
    escapes.put("Euml", '\313');//$NON-NLS-1$
    escapes.put("Igrave", '\314');//$NON-NLS-1$
    escapes.put("Iacute", '\315');//$NON-NLS-1$
    escapes.put("Icirc", '\316');//$NON-NLS-1$
    escapes.put("Iuml", '\317');//$NON-NLS-1$
    escapes.put("ETH", '\320');//$NON-NLS-1$
    escapes.put("Ntilde", '\321');//$NON-NLS-1$
    escapes.put("Ograve", '\322');//$NON-NLS-1$
    escapes.put("Oacute", '\323');//$NON-NLS-1$
    escapes.put("Ocirc", '\324');//$NON-NLS-1$
    escapes.put("Otilde", '\325');//$NON-NLS-1$
    escapes.put("Ouml", '\326');//$NON-NLS-1$
    escapes.put("times", '\327');//$NON-NLS-1$
    escapes.put("Oslash", '\330');//$NON-NLS-1$
    escapes.put("Ugrave", '\331');//$NON-NLS-1$
    escapes.put("Uacute", '\332');//$NON-NLS-1$
    escapes.put("Ucirc", '\333');//$NON-NLS-1$
    escapes.put("Uuml", '\334');//$NON-NLS-1$
    escapes.put("Yacute", '\335');//$NON-NLS-1$
    escapes.put("THORN", '\336');//$NON-NLS-1$
    escapes.put("szlig", '\337');//$NON-NLS-1$
    escapes.put("agrave", '\340');//$NON-NLS-1$
    escapes.put("aacute", '\341');//$NON-NLS-1$
    escapes.put("acirc", '\342');//$NON-NLS-1$
    escapes.put("atilde", '\343');//$NON-NLS-1$
    escapes.put("auml", '\344');//$NON-NLS-1$
    escapes.put("aring", '\345');//$NON-NLS-1$
    escapes.put("aelig", '\346');//$NON-NLS-1$
    escapes.put("ccedil", '\347');//$NON-NLS-1$
    escapes.put("egrave", '\350');//$NON-NLS-1$
    escapes.put("eacute", '\351');//$NON-NLS-1$
    escapes.put("ecirc", '\352');//$NON-NLS-1$
    escapes.put("euml", '\353');//$NON-NLS-1$
    escapes.put("igrave", '\354');//$NON-NLS-1$
    escapes.put("iacute", '\355');//$NON-NLS-1$
    escapes.put("icirc", '\356');//$NON-NLS-1$
    escapes.put("iuml", '\357');//$NON-NLS-1$
    escapes.put("eth", '\360');//$NON-NLS-1$
    escapes.put("ntilde", '\361');//$NON-NLS-1$
    escapes.put("ograve", '\362');//$NON-NLS-1$
    escapes.put("oacute", '\363');//$NON-NLS-1$
    escapes.put("ocirc", '\364');//$NON-NLS-1$
    escapes.put("otilde", '\365');//$NON-NLS-1$
    escapes.put("ouml", '\366');//$NON-NLS-1$
    escapes.put("divide", '\367');//$NON-NLS-1$
    escapes.put("oslash", '\370');//$NON-NLS-1$
    escapes.put("ugrave", '\371');//$NON-NLS-1$
    escapes.put("uacute", '\372');//$NON-NLS-1$
    escapes.put("ucirc", '\373');//$NON-NLS-1$
    escapes.put("uuml", '\374');//$NON-NLS-1$
    escapes.put("yacute", '\375');//$NON-NLS-1$
    escapes.put("thorn", '\376');//$NON-NLS-1$
    escapes.put("yuml", '\377');//$NON-NLS-1$
  }

  /*
   * Replace the escape sequence starting at SRC[BP] and ending no later than
   * just before position END. Return the next position from BP to continue matching.
   * Append processed chars to BUF if it is non-null, or is ignored if NULL.
   */
  public static int replaceOneEntity(String src, int bp, int end,
                                     StringBuffer buf)
  {
    // np starts just after the '&' at bp.
    int np = bp + 1;
    if (np < end && src.charAt(np) == '#') {
      // Digits are accumulated in a char, so the value wraps modulo 65536. "&#65;" gives 'A', and
      // so does "&#65601;". A result of 0, as in "&#0;", counts as no reference.
      char ev = 0;
      // The scan stops at ';' or at end. A reference with no ';', such as "&#65" at the end of the
      // text, is still decoded and returns end + 1, which ends the caller's loop.
      for (np++; np < end && src.charAt(np) != ';'; np++) {
        // A non-digit resets the value to 0, so "&#6x;" falls through to copying the '&'
        // literally.
        if (!Character.isDigit(src.charAt(np))) {
          ev = 0;
          break;
        }
        ev = (char)(ev*10 + src.charAt(np) - '0');
      }
      if (ev != 0) {
        if (buf != null) {
          buf.append(ev);
        }
        return np + 1;
      }
    } else {
      // Names of up to MAX_ESC (7) characters are accepted. If no ';' is found in the loop, np
      // stops at bp + 8, and the check below still accepts a ';' there.
      for (np = bp + 1; np - (bp+1) < MAX_ESC && np < end; np++) {
        if (src.charAt(np) == ';') break;
      }
      // np > bp + 1 rejects an empty name as in "&;".
      if (np > (bp + 1) && np < end && src.charAt(np) == ';') {
        String key = src.substring(bp + 1, np);
        Character ev = escapes.get(key);
        if (ev != null) {
          if (buf != null) {
            buf.append(ev.charValue());
          }
          return np + 1;
        }
      }
    }
    // For anything unrecognised, only the '&' is emitted and scanning resumes right after it, so
    // "&foo;" is copied through character by character.
    if (buf != null) {
      buf.append(src.charAt(bp));
    }
    return bp + 1;
  }

  /**
   * Returns the same string when no reference is found. Any exception, including a
   * NullPointerException for null input, makes it return the input unchanged.
   */
  public static String decodeHTMLEncoding(String src) {
    try {
      Matcher m = entityPattern.matcher(src);
      if (!m.find())
      {
    	  return src;
      }
	  // This is a StringBuffer because replaceOneEntity appends to one.
	  final StringBuffer tmp = new StringBuffer();
	  int bp = 0;
	  final int end = src.length();
	  while (bp < end) {
			if (src.charAt(bp) == '&') {
				bp = replaceOneEntity(src, bp, end, tmp);
			} else {
				tmp.append(src.charAt(bp));
				bp++;
			}
		}
	  return tmp.toString();
    } catch (final Exception e) {
       return src;
    }
  }
}
