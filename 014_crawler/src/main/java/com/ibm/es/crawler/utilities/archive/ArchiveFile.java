/*
 * Base class for readers that walk an archive entry by entry. A descriptor calls init and then
 * open; callers then loop on getNextEntry and read each entry's data through getInputStream, and
 * finally call close. Subclasses build entries with createEntry, cap entry data with
 * createInputStream, and pass per-entry read failures to notifyMalformedEntry, which forwards them
 * to the installed action.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.IOException;
import java.io.InputStream;

public abstract class ArchiveFile {
    /**
     * The default action rethrows, so a malformed entry aborts the walk unless the caller installs
     * its own action through onMalformedEntry.
     */
    private static final MalformedArchiveEntryAction DEFAULT_ACTION = new MalformedArchiveEntryAction() {
		public void handleMalformedEntry(ArchiveEntry entry, IOException exc)
				throws IOException {
			throw exc;
		}
    };
    
    private String type;
    private String name;
    private String mimetype;
    private long limit;
    protected MalformedArchiveEntryAction action = DEFAULT_ACTION;
    
    public static interface MalformedArchiveEntryAction {
    	void handleMalformedEntry(ArchiveEntry entry, IOException exc) throws IOException;
    }
    
    protected void init(String type, String name, String mimetype) {
        this.type = type;
        this.name = name;
        this.mimetype = mimetype;
        // init clears any earlier entry size limit, so setEntrySizeLimit must be called after init
        // to take effect.
        this.limit = 0;
    }
    
    protected ArchiveEntry createEntry(String name, long time, long size, boolean directory) {
        return new ArchiveEntry(this, name, time, size, directory);
    }

    protected InputStream createInputStream(InputStream in)
    {
    	// The stream is capped by the limit as it stands when this is called; a limit of zero or
    	// less leaves it uncapped.
    	return new ArchiveEntryInputStream(in, limit);
    }
    
    protected void notifyMalformedEntry(ArchiveEntry entry, IOException exc) throws IOException {
		action.handleMalformedEntry(entry, exc);
    }
    
    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getMimetype() {
        return mimetype;
    }

    public abstract ArchiveEntry getNextEntry(String encoding)
            throws IOException;

    public abstract ArchiveEntry getNextEntry() throws IOException;

    public abstract InputStream getInputStream() throws IOException;

    public abstract void open(InputStream in) throws IOException;

    public abstract void close() throws IOException;

    public void onMalformedEntry(MalformedArchiveEntryAction action) {
    	this.action = action;
    }

    protected MalformedArchiveEntryAction getMalformedEntryAction() {
    	return action;
    }

    public void setEntrySizeLimit(long limit) {
        this.limit = limit;
    }
}
