package com.ibm.es.nuvo.logging;

import java.util.TreeMap;

/**
 * Sorted map of clicked results to their click count and time stamp.
 */
public class ClickedResultMap extends TreeMap<String, CountAndTimeStamp>
{
    /**
     * This is fixed so that serialized maps stay readable after this class is recompiled.
     */
    private static final long serialVersionUID = -2527420880054697910L;

}
