/*
 * Derives per-crawler data directory paths from the product's data directory setting.
 */
package com.ibm.es.control.crawler.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

public class CrawlerUtility {
    /**
     * This is only string concatenation, with no file-system checks; a null id is appended as the
     * text null.
     */
    public static String getCrawlerDataDir(String crawlerId) throws BaseException{
        // Calculates the data root directory for the specified crawler.
    StringBuffer buf = (new StringBuffer().append(ProductInfo.getDerbyDataDirectory()))
    .append(Env.file_separator).append("OmniFind_crawlers").append(Env.file_separator).append(crawlerId);
    return buf.toString();
}
}
