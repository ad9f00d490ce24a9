package com.ibm.dltj.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * This factory class provides methods to create a full map
 * (represented by hashmap tables) The format is a 3D map with a map
 * indexed by the first character. This maps to a second map indexed
 * by 2nd char, and that maps to the integer value for the
 * constraint. At this time we are not checking for duplicate
 * entries.
 *
 * This is not the ideal implementation, but allows sort of more generic
 * use.
 *
 */
public class ConstraintCodeMapFactory
{
    private static final String PREFIX = "c_";
    private static final String EXTENSION = ".dat";
    
    static String getCopyright() {
        return "\n\n(C) Copyright Example Software Co. 2003, 2009.\n\n";
    }

    private static ConstraintCodeMapFactory singleton = new ConstraintCodeMapFactory();

    private ConstraintCodeMapFactory()
    {}

    public static ConstraintCodeMapFactory getInstance()
    {
        return singleton;
    }

    /**
     * Builds first char -> second char -> constraint number from lines "a,b,n". A missing resource
     * or a read error gives an empty map, never null. A repeated pair keeps the value from the
     * later line.
     */
    public Map<Character,Map<Character,Integer>> createConstraintMap(String locale)
    {
        Map<Character,Map<Character,Integer>> map = new HashMap<Character,Map<Character,Integer>>();
        BufferedReader rdr = null;
        
        try {
            InputStream istream = createInputStream(locale);
            if (null == istream) {
                return map;
            }

            rdr = new BufferedReader(new InputStreamReader(istream, "utf-8"));
            
            String line;
            while ((line = rdr.readLine()) != null) {
                // skip empty lines or lines that start with COMMENT
                if (line.startsWith("#") || line.length() == 0)
                    continue;

                String[] arr = split(line, ',');

                // Lines with fewer than three fields are skipped. Only the first character of the
                // first two fields is used. The third field is not trimmed, so "x" or " 5" both
                // become 0.
                if (arr != null && arr.length == 3) {
                    Character char1 = arr[0].charAt(0);
                    Character char2 = arr[1].charAt(0);
                    Integer constNum;
                    try {
                        constNum = Integer.valueOf(arr[2]);
                    } catch (NumberFormatException ne) {
                        constNum = 0;
                    }
                    
                    Map<Character,Integer> newMap = map.get(char1);
                    if (newMap == null) {
                        newMap = new HashMap<Character,Integer>();
                        newMap.put(char2, constNum);
                        map.put(char1, newMap);
                    } else {
                        newMap.put(char2, constNum);
                    }
                }
            }
        }
        catch (IOException e) {
            // Discards any lines already read so a partial map is never returned.
            map.clear(); // don't let it return in error.
        }
        finally {
            if (null != rdr) {
                try {
                    rdr.close();
                } catch (IOException e) {}
            }
        }
        return map;
    }

    /**
     * Tries the lower-cased full locale, then its first two characters: "fr_CA" gives c_fr_ca.dat,
     * then c_fr.dat. There is no default fallback.
     */
    private InputStream createInputStream(String locale)
    {
        InputStream istream = null;
        String newLocale = locale.toLowerCase();
        
        Class<?> lkup = this.getClass();
        istream = lkup.getResourceAsStream(getResourceName(newLocale));
        if (istream == null && newLocale.length() > 2) {
            istream = lkup.getResourceAsStream(getResourceName(newLocale.substring(0,2)));
        }

        return istream;
    }

    private String getResourceName(String locale)
    {
        StringBuilder bldr = new StringBuilder();
        bldr.append(PREFIX);
        bldr.append(locale);
        bldr.append(EXTENSION);
        return bldr.toString();
    }

    /**
     * Splits the text at each separator character into at most
     * three fields.
     */
    private static String[] split(String text, char sep)
    {
        int start = 0;
        int pos = 0;
        int len = 0;
        String res[] = new String[text.length()];

        // Stops after three fields, so "a,b,1,x" gives ["a","b","1"]. A trailing separator adds no
        // empty field: "a,b," gives two fields.
        while (start < text.length() && len < 3) {
            pos = text.indexOf(sep, start);
        
            if (pos < 0) {
                pos = text.length();
            }
        
            res[len++] = text.substring(start, pos);
            start = pos + 1;
        }

        String res2[] = new String[len];
    
        System.arraycopy(res, 0, res2, 0, len);
        return res2;
    }

}
