package com.ibm.es.nuvo.crawler;

/**
 * Interface to define the filter used by the FileSystemCrawler
 */
public interface FileSystemCrawlerFilter {

    /**
     * Look whether a file needs to be sent.
     * @param path
     * @return true if the file should be sent. False otherwise.
     */
    public boolean accept(String path);

    /**
     * Provides the URI of the file being sent.
     * @param path
     * @return the URI corresponding to the path.
     */
    public String getURI(String path);

}
