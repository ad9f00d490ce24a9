package com.ibm.es.nuvo.tokenizer.uima;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class LineNormalizer {
    
    /** Characters to replace with a space; an empty
     * whitney.line.pattern property disables normalization. */
    static Pattern LINE_PATTERN;
    static {
        // Read once at class load. Each matching character becomes one space, so runs are not
        // collapsed: "multi\r\n\r\n\r\n   break" gives "multi", nine spaces, then "break".
        String pat = System.getProperty("whitney.line.pattern", "[\\p{Cntrl}\\p{javaWhitespace}]");
        if (pat.length() > 0) {
            LINE_PATTERN = Pattern.compile(pat);
        } else {
            LINE_PATTERN = null;
        }
    }

    /** Replace line feeds, etc with space and trim the result
     */
    static String normalize(String val) {
        // A null value is returned unchanged.
        if (LINE_PATTERN != null && val != null) {
            Matcher m = LINE_PATTERN.matcher(val);
            return m.replaceAll(" ").trim();
        } else {
            return val;
        }
    }
    
    public static void main(String[] args) {
        String[] STR = {
                "line\nbreak",
                "multi\r\n\r\n\r\n   break",
                "full\u3000\u3000\nwidth space"
        };
        for (String s : STR) System.out.println(normalize(s));
    }
}
