package com.ibm.es.wc.adm;

import com.ibm.es.oss.BaseException;

/**
 * Checks whether URLs can be crawled: the monitor session loads URLStatusImpl by class name and
 * calls this through its instance().
 */
public interface URLStatus
{
    /**
     * Checks each URL against the given web space rules, the exclude pattern and the site's
     * robots.txt for userAgent.
     * @return the results as XML text
     */
    String checkCrawlability(String[] urls, String webSpace, String excludesPattern, String userAgent)
        throws BaseException;
}
