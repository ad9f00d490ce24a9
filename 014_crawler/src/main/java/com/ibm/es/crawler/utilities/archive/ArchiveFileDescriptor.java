/*
 * Names one archive type and builds an ArchiveFile of that type over a stream; the registry maps
 * extensions, MIME types and type names to these.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.IOException;
import java.io.InputStream;

public abstract class ArchiveFileDescriptor {
    private final String type;

    public ArchiveFileDescriptor(String type) {
        this.type = type;        
    }
    
    public final String getType() {
        return type;
    }

    public abstract ArchiveFile createArchiveFile(String name,
            String mimetype, InputStream in)
            throws IOException;
}
