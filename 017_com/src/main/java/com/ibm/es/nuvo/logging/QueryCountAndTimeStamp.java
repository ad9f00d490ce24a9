package com.ibm.es.nuvo.logging;

/**
 * This class for user defined data structure
 * which include query term, how many times
 * being searched, query last search time stamp
 * and last clicked title and URL.
 * 
 */
public class QueryCountAndTimeStamp {

    // Identification message.
    private static final String COPYRIGHT = 
        "Acme Confidential OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Acme Corp. 2006, 2008. "
        + "All Rights Reserved.The source code for this program is not "
        + "published or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";


    public int count; // search query count
    public long timestamp;  // record last search query time
    public String query;   // query term
    public String title;  // last search query's clicked Title
    public String clickableUrl;  // last search query's clicked Result
    public int totalClickCount;  // last search query's total clicked count

    /**
     * Stores the arguments as given, with no checks, so title and clickableUrl may be null. All
     * fields stay public and mutable.
     */
    public QueryCountAndTimeStamp (String query, int count, long timestamp, 
    String title, String clickableUrl, int totalClickCount) {
        this.query = query;
        this.count = count;
        this.timestamp = timestamp;
        this.title = title;
        this.clickableUrl = clickableUrl;
        this.totalClickCount= totalClickCount;
    }
}
