/*
 * Binds a new CrawlerPluginAPI as the component behind the wrapper's request handlers.
 */
package com.ibm.es.crawler.plugin.cclwrapper;

public class CrawlerPluginAPIW  extends ComponentCrawlerPluginW{

    public CrawlerPluginAPIW(){
    	setComponent( new CrawlerPluginAPI() );
    }
}
