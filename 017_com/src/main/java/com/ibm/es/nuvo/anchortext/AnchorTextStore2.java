package com.ibm.es.nuvo.anchortext;

/**
 * Extends AnchorTextStore with setup, configuration, sync and lookup operations. lookupTarget
 * extracts: the text it returns is removed from the store and the target is flagged for rebuild.
 * Repeated calls for one target therefore return the text only once, and getTargetsNeedingRebuild
 * reports at most the requested number of targets.
 */
public interface AnchorTextStore2 extends AnchorTextStore {

    void init() throws AnchorTextException;

    /**
     * Sets whether this {@link AnchorTextStore} works asynchronously.
     */
    void setAsync(boolean async);

    /**
     * Syncs the {@link AnchorTextStore}. Blocks until sync'ing completes.
     */
    void sync() throws AnchorTextException;

    /**
     * The configuration is handed over by reference. Whether the store copies it or reads it later
     * is up to the implementation.
     */
    void setConfiguration(AnchorTextConfiguration cachedConfiguration);

    /**
     * Extracts and returns the anchor text stored for the given target URL.  A rebuild flag is
     * set indicating that the index in this instance does not hold all anchor text records for that
     * URL.  The anchor text stored for the target is removed from this instance.
     *
     * @param targetURL the target URL to be looked up
     *
     * @return the anchor text stored for the target URL, or <code>null</code> if nothing had been
     *         stored
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    TargetAnchorText lookupTarget(String targetURL) throws AnchorTextException;

    /**
     * Extracts and returns one-by-one the anchor text stored by the given referring URL.
     *
     * @param referringURL the referring URL to be looked up
     *
     * @return an {@link ReferrerIterator} instance, or <code>null</code> if
     *         nothing was stored for <code>referringURL</code>
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    ReferrerIterator lookupReferrer(String referringURL) throws AnchorTextException;

    /**
     * Clears the stored anchor text for the specified crawl space.
     *
     * @param crawlSpaceName the crawl space to be removed from the anchor text store
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    void handleCrawlSpaceRemoval(String crawlSpaceName) throws AnchorTextException;

    /**
     * Removes any stored anchor text for the given target URL.
     *
     * @param targetURL the target URL for which to remove all stored anchor text
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    void deleteReferencesToURL(String targetURL) throws AnchorTextException;

    /**
     * Removes any stored anchor text for the given referring URL.
     *
     * @param referringURL the referring URL for which to remove all stored anchor text
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    void deleteOutlinksForReferrer(String referringURL) throws AnchorTextException;

    /**
     * Returns up to <code>maximumNumberOfTargets</code> targets that need rebuilding.
     *
     * @param maximumNumberOfTargets the maximum number of targets for which a rebuild is wanted
     *
     * @return the target URLs that need rebuilding
     *
     * @throws AnchorTextException if an error occurs accessing an underlying resource
     */
    String[] getTargetsNeedingRebuild(int maximumNumberOfTargets) throws AnchorTextException;
}
