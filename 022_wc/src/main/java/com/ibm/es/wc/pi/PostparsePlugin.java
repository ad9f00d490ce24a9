package com.ibm.es.wc.pi;

/**
 * A user plug-in that the crawler calls after a document is parsed: it may change the content, metadata, security ACLs and links, or ask not to save it. The class is named in webCrawlerPlugin.xml and
 * loaded by PluginManager, which calls init once after loading and release before unloading.
 */
public interface PostparsePlugin
{
    /** @return false to drop the plug-in */
    boolean init();

    /**
     * Processes one document; the array holds one argument per call.
     * @return false if the plug-in made no changes
     */
    boolean processDocument(PostparsePluginArg[] args);

    boolean release();
}
