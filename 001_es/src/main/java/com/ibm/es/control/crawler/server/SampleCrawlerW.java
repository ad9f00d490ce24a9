package com.ibm.es.control.crawler.server;

/**
 * The server component wrapper for a sample server crawler.
 */
public class SampleCrawlerW extends ComponentCrawlerW
{
    public SampleCrawlerW()
    {
        super();
        // The inherited handlers cast getComponent() to IComponentCrawler, which SampleCrawler
        // implements.
        setComponent(new SampleCrawler());
    }
}
