package com.ibm.es.wc.pi;

/**
 * A user plug-in that the crawler calls before a URL is fetched: it may change the request header or URL, or skip the fetch. The class is named in webCrawlerPlugin.xml and
 * loaded by PluginManager, which calls init once after loading and release before unloading.
 */
public interface PrefetchPlugin
{
    /** @return false to drop the plug-in */
    boolean init();

    /**
     * Processes one document; the array holds one argument per call.
     * @return false if the plug-in made no changes
     */
    boolean processDocument(PrefetchPluginArg[] args);

    boolean release();
}
