/*
 * Operations a server crawler component offers: pause and resume, scheduler start and stop, crawl
 * start and stop for given target server and data lists, and status queries returned as Strings.
 * ComponentCrawlerW casts its component to this type.
 */
package com.ibm.es.control.crawler.server;

import com.ibm.es.oss.BaseException;

/**
 * The interface for a server crawler.
 */
public interface IComponentCrawler
{
    void pause() throws BaseException;

    void resume() throws BaseException;

    void startScheduler() throws BaseException;

    void stopScheduler() throws BaseException;

    void startCrawl(int options, String[] targetServers, String[] targetData) throws BaseException;

    void stopCrawl(String[] targetServers, String[] targetData) throws BaseException;

    void stopCrawl() throws BaseException;

    String getCrawlerStatus();

    String getCrawlSpaceStatus();

    String getCrawlSpaceStatusDetail(String targetServer);
}
