package com.ibm.es.nuvo.util;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Utility class for String operations.
 *
 */
public class StringUtils
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static boolean empty(String s)
    {
        return s == null || s.length() == 0;
    }
    
    
    public static boolean noData(String s) {
        return noData(s, null);
    }
    
    
    /**
     * True for null, empty or whitespace-only text. When there is data and tr has a slot, the
     * trimmed text goes in tr[0]; otherwise tr is left alone.
     */
    public static boolean noData(String s, String[] tr) {
        if (empty(s)) {
            return true;
        }
        String t = s.trim();
        boolean someData = ! empty(t);
        if (someData && tr != null && tr.length >= 1) {
            tr[0] = t;
        }
        return ! someData;
    }
    
    
    /**
     * The parameter is matched literally. Properties rejects a null parameter or replacement with
     * NullPointerException, and an empty parameter throws IllegalArgumentException.
     */
    public static String replaceParameter(String source, String parameter,
        String replacement)
    {
        if (empty(source)) {
            return source;
        }
        Properties props = new Properties();
        props.setProperty(parameter, replacement);
        return replaceParameters(source, props);
    }
    
    
    /**
     * Each key is applied to the result of the previous one, in the Properties iteration order,
     * which is unspecified. With {a=b, b=c}, "a-b" gives "c-c" if a goes first and "b-c"
     * otherwise.
     */
    public static String replaceParameters(String source, Properties props)
    {
        if (empty(source) || props == null || props.isEmpty()) {
            return source;
        }
        StringBuffer in = new StringBuffer(source);
        StringBuffer out = new StringBuffer();
        
        Iterator<Map.Entry<Object, Object>> it = props.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Object> next = it.next();
            String target = (String)next.getKey();
            if (empty(target)) {
                throw new IllegalArgumentException("Empty replacement string");
            }
            int targetLen = target.length();

            String replacement = (String)next.getValue();
            boolean replaceWithEmpty = empty(replacement);

            int count = in.length();
            // Search resumes after each match, so matches never overlap: replacing "aa" with "x"
            // in "aaa" gives "xa".
            for (int i = 0, foundAt; i < count; i = foundAt + targetLen) {
                foundAt = in.indexOf(target, i);
                if (foundAt < 0) {
                    out.append(in.substring(i));
                    break;
                }
                out.append(in.substring(i, foundAt));
                if (! replaceWithEmpty) {
                    out.append(replacement);
                }
            }
            
            // Swapping only between pairs leaves the final result in out.
            if (it.hasNext()) {
                // Switch the source and the output to build the result for the
                // next pair.
                StringBuffer temp = in;
                in = out;
                out = temp;
                
                // Reuse the previous input buffer as the next output buffer.
                int len = out.length();
                if (len > 0) {
                    out.delete(0, len);
                }
            }
        }
        return out.toString();
    }
    
    
    public static String buildNameListString(List<String> names)
    {
        // Each name, the last included, is followed by the line separator. The comma is used only
        // if that property is unset.
        String newLine = System.getProperty("line.separator", ",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            sb.append(newLine);
        }
        return sb.toString();
    }
    
    
    public static String readerToString(Reader reader) throws IOException
    {
        StringBuilder builder = new StringBuilder();
        int ch;
        // Reads until end of stream; the reader is not closed here.
        while ((ch = reader.read()) >= 0) {
            builder.append((char)ch);
        }
        return builder.toString();
    }
    
    
    /**
     * Checks if a string begins with a specified string with the case ignored.
     * 
     * @param source the source string, not null, no exception thrown if source
     *          string is null
     * @param substring the substring to be checked, not null, no exception
     *          thrown if substring is null
     * @return true if the source string starts with the given string,
     *         ignoring case
     */
    public static boolean startsWithIgnoreCase(String source, String substring)
    {
    	boolean startsWith = false;
    	if (source == null || substring == null || source.length() < substring.length()) 
        {
    		// No need to analyze further
    		return startsWith;
    	} 
    	else 
        {
    		String tempStr = source.substring(0, substring.length());
    		startsWith = (tempStr.equalsIgnoreCase(substring)); 
    	}
    	return startsWith;
    }
    
    
    /**
     * Converts a stringified representation of a list to an actual list
     * This function takes the string and splits it based on the delim passed into the function
     * 
     * @param source
     *          The stringified list in string format; null or empty gives an
     *          empty list
     * @param delim
     *          The delimiter on how to break up the string, must not be null
     * @return List
     *          The list of trimmed entries
     */
    public static List<String> toList(String source, String delim)
    {
        List<String> list = new ArrayList<String>();
        if (empty(source)) {
            return list;
        }
                
        // delim is a regular expression, so characters like "." or "|" need escaping. Trailing
        // empty entries are dropped: "a, b,," gives [a, b].
        String[] results = source.split(delim);
        for (int x = 0; x < results.length; x++)
            list.add(results[x].trim());
        
        return list;
    }
    
    
    /**
     * Clip any entry of text; null or empty text gives an empty string
     * 
     * @param data The string to clip
     * @param start Where to start clipping
     * @param maxClip Where to stop clipping
     * @param clipWord whether it clips word or not
     * @return The clipped string */
    public static String clip(String data, int start, int maxClip, boolean clipWord)
    {
    	// start and maxClip are character indexes. maxClip is capped at the length, and a start
    	// past it throws StringIndexOutOfBoundsException.
    	String clipped = "";
    	if (StringUtils.empty(data))
    		return "";
    	
    	int len = data.length();    	
    	maxClip = (len < maxClip) ? len : maxClip;
		clipped += data.substring(start, maxClip);

		// Without clipWord, partial words at a cut edge are dropped: clip("hello big world", 3,
		// 10, false) gives "...big...".
		if (!clipWord) {
			if (start != 0) { int pos = clipped.indexOf(' '); clipped = clipped.substring(pos + 1, clipped.length()); }
			if (len > maxClip) { int pos = clipped.lastIndexOf(' '); if (pos >= 0) { clipped = clipped.substring(0, pos); } }
		}
		if (start != 0) {
			clipped = "..." + clipped;
    	}
    	if (maxClip < len)
    		clipped += "...";
    	
    	return clipped;
    }
    
    
    /**
     * Escape the double quotes.  It also strips \r and \n from the string and
     * turns tabs into spaces.
     *  
     * @param text the String to escape
     * @return String The escaped string.  If the input is a null, it returns
     *      an empty string.
     */
    public static String escapeString(String text)
	{
		StringBuffer sb = new StringBuffer();
		if (text == null)
			return new String("");
		int len = text.length();
		for (int i = 0; i < len; i++)
		{
			char c = text.charAt(i);
			if (c == '\n' || c == '\r')
			{
				// Line breaks are dropped
			}
			else if (c == '\t')
			{
				sb.append(" ");
			}
			else if (c == '"')
			{
				sb.append("\\\"");
			}
			else
			{
				sb.append(c);
			}
		}

		return sb.toString();
	}
    
    
    /**
     * Joins the list with ", " between the entries.
     */
    public static String toCommaDelimitedString(List<String> source)
    {
    	return StringUtils.toString(source, ",");
    }
    
    
    /**
     * Joins the list with the delimiter followed by a space between the entries.
     */
    public static String toString(List<String> source, String delim)
    {
        StringBuffer sb = new StringBuffer();
        // No delimiter follows the last entry; an empty list gives "".
        for (int i=0; i < source.size(); i++)
        {
            sb.append(source.get(i));
            if (i < source.size()-1)
                sb.append(delim).append(" ");
        }
        return sb.toString();
    }
}
