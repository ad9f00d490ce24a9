package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.CrawlerException;

import java.util.List;

/**
 *  Gets a list of DSDataInfo for a given DSDataInfo.
 *
 */
public interface IDSDataInfoListGetter {
    /**
     * Returns the DSDataInfo list derived from the given data info.
     */
    public List getDSDataInfoList(DSDataInfo fetcheDataInfo)throws CrawlerException;
}
