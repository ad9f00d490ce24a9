/*
 * Matches strings or character streams against a glob-like pattern in which each '*' stands for
 * any run of characters, and carries an allow flag that callers read through isAllow. compile
 * trims the pattern and builds a rule that splits it at '*' into literal segments and records
 * whether it begins or ends with '*'. matches then looks for the segments in order, anchoring the
 * first and last segments where no wildcard surrounds them. matches(String) stores where the match
 * ended, which getLastOffset returns, while the stream variants set that value to -1 so
 * getLastOffset throws until the next string match.
 */
package com.ibm.es.nuvo.crawler.web.rule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class WildcardRule {
  private static final String copyright="IBM Confidential " + //$NON-NLS-1$
    "OCO Source Materials " + //$NON-NLS-1$
    "Program Number: 5724-V36 " + //$NON-NLS-1$
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
    "The source code for this program is not published or " + //$NON-NLS-1$
    "otherwise divested of its trade secrets, irrespective " + //$NON-NLS-1$
    "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$


  /**
   * Literal segments between stars, in pattern order and never empty; they are lowercased when the
   * rule is case-insensitive.
   */
  private String [] patterns;
  // Minimun length of input string. =  total length of patterns.
  private int minLength;
  private boolean startWithWildCard;
  private boolean endWithWildCard;
  private boolean allow;
  private boolean caseSensitive;
  /**
   * Holds the same total segment length as minLength and is returned by getMatchlength.
   */
  private int matchlength;
  /**
   * End offset of the last string match; each matches call overwrites it, so read it right after
   * matches(String) on the same instance.
   */
  private int lastOffset;

  
  /**
   * Both minLength and matchlength end up as the total segment length, e.g. "ab*cde" gives
   * segments "ab" and "cde" and a total of 5. A pattern made only of stars yields no segments and
   * minLength 0, which matches treats as match-all.
   */
  private WildcardRule(String pattern, boolean allow, boolean caseSensitive) {
    if (!caseSensitive) {
      pattern = pattern.toLowerCase();
    }
    patterns = split(pattern);
    for (String p : patterns) {
      matchlength += p.length();
    }
    
    startWithWildCard = pattern.startsWith("*");
    endWithWildCard = pattern.endsWith("*");

    this.allow = allow;
    this.caseSensitive = caseSensitive;

    minLength = 0;
    for (int i = 0; i < patterns.length; i++) {
      minLength += patterns[i].length();
    }
  }
  
  /**
   * Cuts at every '*' and drops empty pieces, so consecutive stars act as one: "a**b*" yields
   * ["a","b"].
   */
  private String [] split(String pattern) {
    int start =0, end = 0;

    ArrayList<String> splitted = new ArrayList<String>();
    
    
    while (true) {
      end = pattern.indexOf("*", start);
      if (end < 0) {
        break;
      }

      if (end > start) {
        splitted.add(pattern.substring(start, end));
      }
      start = end + 1;
    }
        
    if (start < pattern.length()) {
      splitted.add(pattern.substring(start));
    }

    return splitted.toArray(new String[splitted.size()]);
  }

  public static WildcardRule compile(String pattern, boolean allow) {
    return compile(pattern, allow, true); 
  }
  
  public static WildcardRule compile(String pattern, boolean allow, boolean caseSensitive) {
    // A null or blank pattern produces no rule, so callers must handle a null result.
    if (pattern == null || pattern.trim().length() == 0) {
      return null;
    }
    
    return new WildcardRule(pattern.trim(), allow, caseSensitive);
  }


  public boolean isAllow() {
    return allow;
  }

  /**
   * Indicates whether rule pattern match with value. 
   * In order to indicate last match location, getLastOffset() should be used.
   */
  public boolean matches (String value) {
    lastOffset = 0;

    // Only a pattern made of nothing but stars gets here, and it matches anything, even null.
    if (minLength == 0 && startWithWildCard) {
      return true;
    }

    if (value == null) {
      return false;
    }

    if (value.length() < minLength && minLength > 0) {
      return false;
    }

    if (!caseSensitive) {
      value = value.toLowerCase();
    }
    int patternsLength = patterns.length;
    
    // With no wildcard and a single segment the value must equal that segment exactly, and
    // lastOffset becomes its length.
    if (!endWithWildCard && !startWithWildCard && patternsLength == 1) {
      lastOffset = patterns[0].length();
      return patterns[0].equals(value);
    }
    
    // Without a trailing star the last segment must end the value; the loop below only checks that
    // the segments appear in order.
    if (!endWithWildCard && patternsLength > 0) {
      if (!value.endsWith(patterns[patternsLength - 1])) {
        return false;
      }
    }

    int currentStartLocation = 0;
    int i;
    // Each segment is searched from the end of the previous one, so "ab*cd" matches "abxcd" but
    // not "cdab"; without a leading star the first segment must sit at offset 0.
    for (i = 0; i < patternsLength; i++) {
      int location = value.indexOf(patterns[i], currentStartLocation);
      if (location < 0) {
        return false;
      }
      if (!startWithWildCard && i == 0 && location != 0) {
        return false;
      }
      currentStartLocation = location + patterns[i].length();
    }

    if (i == patternsLength && patternsLength > 0) {
      // Uses the last occurrence of the final segment: "ab*cd" on "abxcdcd" finds "cd" at 3 in the
      // loop but gives lastOffset 5 + 2 = 7.
      lastOffset = value.lastIndexOf(patterns[patternsLength - 1]) + patterns[patternsLength - 1].length();
      return true;
    } else {
      return false;
    }
  }
  
  public boolean matches(byte [] array, String charset) throws IOException {
    ByteArrayInputStream bais = null;
    if (array != null) {
      bais = new ByteArrayInputStream(array);
    }

    return matches(bais, charset);
  }

  public boolean matches(InputStream input, String charset) throws IOException {
    // -1 marks a streaming match so that getLastOffset throws.
    lastOffset = -1;
    if (minLength == 0 && startWithWildCard) {
      return true;
    }

    if (input == null) {
      return false;
    }

    final char [] cbuf = new char[1024];
    InputStreamReader reader = new InputStreamReader(input, charset);

    // Only this first read of at most 1024 chars is checked against minLength; an empty stream
    // returns -1 and fails any pattern that has segments.
    int len = reader.read(cbuf);

    if (len < minLength && minLength > 0) {
      return false;
    }

    // patterns is non-empty here because an all-star pattern already returned above.
    int len2 = patterns[0].length();

    if (!endWithWildCard && !startWithWildCard && patterns.length == 1) {
      // Both start/end is not wildcard and only one pattern.
      // In this case, total length should be exactly same as patterns[0] length.
      StringBuffer sb = new StringBuffer();
      
      // Gives up as soon as more characters than the single segment holds have arrived.
      while (len > 0) {
        sb.append(cbuf, 0, len);
        if ( sb.length() > len2 ) {
          // maximum length should be same as len2
          return false;
        } 
        len = reader.read(cbuf);
      }
      return patterns[0].equals(sb.toString());
    }

    // length of postfix
    char [] postfix = null;
    // Without a trailing star, postfix keeps the last k characters of the stream, k being the last
    // segment's length, padded with spaces until k characters have been read.
    if (!endWithWildCard && patterns.length > 0) {
      postfix = new char[patterns[patterns.length - 1].length()];
      Arrays.fill(postfix, ' ');
    }

    
    int count = 0;
    int postfixCount = 0;
    int i = 0;

    // number of characters read so far, including the current one
    int pos = 0;
    while (len > 0) {
      if ( i < patterns.length) {
        for (int j = 0; j < len; j++) {
          pos++;
          // On a mismatch the longest start of the segment that ends at this character is kept.
          if (cbuf[j] == patterns[i].charAt(count)) {
            count++;
            if (patterns[i].length() == count) {
              // Without a leading star the first segment must complete exactly at position equal
              // to its length, meaning it started at the stream's first character.
              if (i == 0 && !startWithWildCard && pos != patterns[i].length() ) {
                return false;
              }
              
              // pattern match successfully
              i++;
              if ( i == patterns.length ) {
                break;
              }
              count = 0;
            }
          } else if (count > 0) {
            // Example: for segment "aab" on input "aaab", after "aa" the third 'a' mismatches 'b',
            // seen becomes "aa", which is still a prefix, so count stays 2 and the following 'b'
            // completes the segment.
            String seen = patterns[i].substring(1, count) + cbuf[j];
            while (!patterns[i].startsWith(seen)) {
              seen = seen.substring(1);
            }
            count = seen.length();
          }
        }
      }

      if (postfix != null) {
        // E.g. with k 3, postfix "   " and a 2-char chunk "ab", diff 1 shifts one old char left
        // and appends the chunk, giving " ab"; a chunk of k or more chars simply copies its final
        // k chars.
        int diff = postfix.length - len;
        if (diff > 0) {
          System.arraycopy(postfix, len, postfix, 0, diff);
          System.arraycopy(cbuf, 0, postfix, diff, len);
        } else {
          System.arraycopy(cbuf, -diff, postfix, 0, postfix.length);
        }
      }
      
      len = reader.read(cbuf);
    }
    
    
    if (i < patterns.length && patterns[i].length() == count ) {
      i++;
    }
    if (postfix != null) {
      if (!patterns[patterns.length - 1].equals(new String(postfix))) {
        return false;
      }
    }
    
    // True only when every segment was found in order and, without a trailing star, the stream
    // ended with the last segment.
    return i == patterns.length;
  }
  
  /**
   * Rebuilds a normalized pattern: "a**b*" prints as "a*b*", in lowercase if the rule is
   * case-insensitive.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    if (startWithWildCard) {
      sb.append("*");
    }
    for (int i = 0; i < patterns.length; i++) {
      if (i > 0) {
        sb.append("*");
      }
      sb.append(patterns[i]);
    }
    if (endWithWildCard && patterns.length > 0) {
      sb.append("*");
    }
    
    return sb.toString();
  }

  public int getMatchlength() {
    return matchlength;
  }

  /**
   * Returns end location of the last match.
   * Not supported after a streaming match.
   */
  public int getLastOffset() {
    if (lastOffset < 0) {
      throw new UnsupportedOperationException("This operation is not supported for streaming");
    }
    return lastOffset;
  }
}
