package com.ibm.es.crawler.utilities.archive;

/**
 * One entry read from an archive. It records the name, time, size and directory flag and stays
 * bound to the ArchiveFile that produced it.
 */
public class ArchiveEntry {
    /**
     * A zero-length array has no elements to change, so one instance is shared by every plain
     * entry.
     */
    private static final ArchiveEntry[] EMPTY_PATH = new ArchiveEntry[0];

    private final String name;
    private final long time;
    private final long size;
    private final boolean directory;
    private final ArchiveFile parent;

    protected ArchiveEntry(ArchiveFile parent, String name, long time,
            long size, boolean directory) {
        this.parent = parent;
        this.name = name;
        this.time = time;
        this.size = size;
        this.directory = directory;
    }

    /*
     * @return the name of the entry
     */
    public final String getName() {
        return name;
    }

    /*
     * @return the time of the entry
     */
    public final long getTime() {
        return time;
    }

    /*
     * @return the size of the entry
     */
    public final long getSize() {
        return size;
    }

    /*
     * @return true if the entry is for directory
     */
    public final boolean isDirectory() {
        return directory;
    }

    /*
     * @return the parent of the entry
     */
    public final ArchiveFile getParent() {
        return parent;
    }

    /*
     * @return the nested path of the entry
     */
    public ArchiveEntry[] getPath() {
        // A plain entry has no enclosing archive entries, so its path is always empty. Entries
        // read through nested archives override this.
        return EMPTY_PATH;
    }
}
