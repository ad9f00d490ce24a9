// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's HTML-to-text helper (another maker's host program). */
public class HtmlToTextConverter {
    public static String convertText(String html) {
        if (html == null)
            return null;
        String s = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</?p\\s*>", "\n")
            .replaceAll("(?i)<li>", "\n - ").replaceAll("<[^>]*>", "");
        return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&amp;", "&");
    }
}
