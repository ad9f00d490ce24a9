/*
 * Read-only view of one archive member's name, timestamp, size, type.
 */
package com.ibm.es.crawler.plugin.archive;

public interface ArchiveEntry {

    public String getName();

    public long getTime();

    public long getSize();

    public boolean isDirectory();
}
