package com.ibm.es.crawler.utilities.protocol;

import java.util.Properties;
import java.util.StringTokenizer;

/**
   Utility class containing common methods for parsing URL strings 
   subsequent to the 'file name' component, normally starting after
   a '?'.
 */
public class URLParser
{
    /**
       Method to extract the Query part of a URL String
       @param urlString   the full URL as a string
       @return The Query part of the URL, without the leading '?',
       or "", if there is no Query part.
     */
    public static String getQueryPart(String urlString)
    {
        String result = "";
        // A null URL gives "".
        if (urlString != null)
        {
            // The query starts at the first '?', and later '?' characters are part of it. For
            // example, "a?b?c#d" gives "b?c".
            int qMarkBegin = urlString.indexOf('?');
            if (qMarkBegin > -1)
            {
                String   postFilename  = urlString.substring(qMarkBegin+1);
                int      fragmentStart = postFilename.indexOf('#');
                if (fragmentStart > -1)
                {
                    result = postFilename.substring(0, fragmentStart);
                }
                else
                {
                    result = postFilename;
                }
            }
        }
        return result;
    }

    /**
       Parse the Query part of a URL String into a Properties object
       @param qpart The Query part of the URL, making the assumption
       that individual Query items are separated by '&' chars, and that
       within each item, names and values are separated by '='.
       @return A Properties object containing each different Query item
       name, and corresponding value.
    */
    public static Properties parseQuerypart(String qpart)
    {
        Properties result = new Properties();

        if (qpart != null)
        {
            // Empty items, as in "a=1&&b=2", are skipped. No URL decoding is done, so "%20" stays
            // as it is.
            StringTokenizer qparts = new StringTokenizer(qpart, "&", false);
            // Each token is a name=value pair, or a bare name
            while (qparts.hasMoreTokens())
            {
                String cPart = qparts.nextToken();
                // The split is at the first '=', so "a=b=c" maps a to "b=c".
                int eqIdx = cPart.indexOf('=');
                if (eqIdx > -1)
                {
                    // A repeated name keeps only its last value, so "a=1&a=2" gives a=2. "=v"
                    // stores the value under an empty name.
                    result.setProperty(cPart.substring(0, eqIdx), cPart.substring(eqIdx+1));
                }
                else
                {
                    // A bare name such as "flag" maps to "".
                    result.setProperty(cPart, "");
                }
            }
        }

        return result;
    }
}
