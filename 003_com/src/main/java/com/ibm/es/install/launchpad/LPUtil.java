package com.ibm.es.install.launchpad;

public class LPUtil
{
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private LPUtil() 
    {
    } 
    
    /**
     * Prints when the caller's flag is set, or when system property ii.debug exists at all. Any
     * value, including "false", turns it on.
     */
    public static void debugMsg(boolean debug, String className, String message)
    {
        boolean globalDebug = false;
        
        //try to get the global debug flag
        String debugProp = null;
        try
        {
            // Under a security manager this read may throw, and global debugging then simply stays
            // off.
            debugProp = System.getProperty("ii.debug");
        }
        catch(SecurityException e)
        {
            //ignore
        }
        catch(Exception e)
        {
            //ignore
        }
        if(debugProp!=null)
        {
            globalDebug = true;
        }
        
        if(debug || globalDebug)
        {
            // Output goes to stderr, prefixed with -->LP-- and the class name.
            System.err.println("-->LP--"+className+"  "+message);
        }
    }

    /**
     * Called by the launchpad window before it exits. The launchpad holds nothing across its run
     * (no lock or native handle), so there is nothing to give back.
     */
    public static void release()
    {
    }
}
