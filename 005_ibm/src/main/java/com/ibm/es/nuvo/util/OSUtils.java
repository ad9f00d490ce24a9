/*
 * Reports which operating system the JVM runs on by lower-casing the os.name system property and
 * testing it for a fixed substring; the property is read afresh on every check, so nothing is
 * cached.
 */
package com.ibm.es.nuvo.util;

public class OSUtils
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    public static boolean isWindows()
    {
        return getOSName().contains("windows");
    }
    
    
    public static boolean isAIX()
    {
        return getOSName().contains("aix");
    }
    
    
    public static boolean isSolaris()
    {
        return getOSName().contains("solaris");
    }
    
    
    public static boolean isHPUX()
    {
        return getOSName().contains("hp-ux");
    }
    
    
    public static boolean isLinux()
    {
        return getOSName().contains("linux");
    }
    
    
    private static String getOSName()
    {
        // Lower-casing lets every check compare against lower-case words, however the name is
        // capitalized.
        return System.getProperty("os.name").toLowerCase();
    }
}
