package com.ibm.es.nuvo.anchortext;

import java.io.File;

/**
 * Defines the interface to an anchor text store.
 * 
 * @see {@link AnchorTextStore2}
 */
public interface AnchorTextStore {

    /**
     * Every method here declares AnchorTextException, so failures of the underlying store can
     * surface from any call.
     */
    File getDirectory() throws AnchorTextException;

    void shutdown() throws AnchorTextException;

    /**
     * Clears this instance by deleting all its data files but keeping the instance structure ready
     * for use.
     */
    void clear() throws AnchorTextException;

    /**
     * Closes all files in this instance and destroys it by deleting all its data files.
     *
     * @throws AnchorTextException if an error occurs destroying the instance data files
     */
    public void destroy() throws AnchorTextException;
}
