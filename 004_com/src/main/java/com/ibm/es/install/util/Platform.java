/*
 * Detects the operating system once, when the class loads, from the os.name system property, and
 * exposes it as one of six shared Platform constants. An os.name that matches none of them gets
 * its own Platform named after the raw value, and that Platform equals no constant. The
 * constructor is private, so platforms can be compared by identity.
 */
package com.ibm.es.install.util;

public class Platform {
	
    public static final Platform LINUX = new Platform("LINUX");
    public static final Platform WINDOWS = new Platform("WINDOWS");
    public static final Platform AIX = new Platform("AIX");
    public static final Platform SOLARIS = new Platform("SOLARIS");
    public static final Platform HPUX = new Platform("HPUX");
    public static final Platform LINUX390 = new Platform("Linux390");
    
    private static Platform currentPlatform;
    private final String name;

    static {
        // The checks are case-sensitive except for Linux, and any name starting with Windows
        // matches, e.g. "Windows 10".
        String os = System.getProperty("os.name");
        
        if( "AIX".equals( os ) )
            currentPlatform = AIX;
        else if( os.startsWith( "Windows" ) )
            currentPlatform = WINDOWS;
        else if( "Linux".equalsIgnoreCase( os ) )
            currentPlatform = LINUX;
        else if( "SunOS".equals( os ) || "Solaris".equals( os ) )
            currentPlatform = SOLARIS;
        else if( "HPUX".equals( os ) || "HP-UX".equals(os) ) 
            currentPlatform = HPUX;
        else if( "s390".equals(os) )
            currentPlatform = LINUX390;
        else
            currentPlatform = new Platform( os );
    }

    private Platform(String s) {
        name = s;
    }

    public static Platform getCurrentPlatform() {
        return currentPlatform;
    }

    public String getName() {
        return name;
    }
}
