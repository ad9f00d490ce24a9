package com.ibm.es.wc.th;

/**
 * What a crawler thread tells about itself: its name and run level (see WCRunnable).
 */
public interface WCThreadInfo
{
    String getName();

    int getRunLevel();

    String getRunLevelName();

    String getSubRunLevel();
}
