package com.ibm.es.crawler.config;

/**
 * This class has the type names to differentiate the data source.
 */

public class CrawlerType
{
    /**
     * The helpers below compare these names case-insensitively, so "winfs" matches WINFS.
     */
    public static final String DB2 = "DB2";
    public static final String CM = "CM";
    public static final String NOTES = "Notes";
    public static final String WINFS = "WinFS";
    public static final String UNIXFS = "UnixFS";
    public static final String EXCHANGE = "Exchange";
    public static final String VBR = "VBR";
    public static final String DOMDOC = "DominoDoc";
    public static final String QUICKPLACE = "QuickPlace";
    public static final String WP = "WP";
    public static final String WCM = "WCM";
    public static final String NNTP = "NNTP";
    public static final String SEEDLIST = "Seedlist";

    /**
     * Returns true if the datasource type have the parent/children
     * path information.
     * @param type crawler type
     * @return true if the datasource type have the parent/children
     *         path information, otherwise false.
     */
    public static boolean isParentChildRelation(String type)
    {
        boolean rc = false;
        // Calls equalsIgnoreCase on the argument, so a null type throws NullPointerException.
        if(type.equalsIgnoreCase(CM) || type.equalsIgnoreCase(VBR))
        {
            rc=true;
        }
        return rc;
    }

    /**
     * Returns true if the winfs crawl
     * @param type crawler type
     * @return true if the winfs crawl, otherwise false.
     */    
    public static boolean isWinFSCrawl(String type)
    {
        boolean rc = false;
        // Like isParentChildRelation, this throws NullPointerException on a null type.
        if(type.equalsIgnoreCase(WINFS))
        {
            rc=true;
        }
        return rc;
    }

    /**
     * Returns true if the fetcher can consume multi-threads
     * @param type crawler type
     * @return true if the fetcher can consume multi-threads, otherwise false.
     */    
    public static boolean isFetcherConsumingMultiThreads(String type)
    {
    	boolean rc = false;
    	// The constant is the receiver here, so a null type returns false instead of throwing.
    	if (CrawlerType.SEEDLIST.equalsIgnoreCase(type)) {
    		rc = true;
    	}
    	return rc;
    }
}
