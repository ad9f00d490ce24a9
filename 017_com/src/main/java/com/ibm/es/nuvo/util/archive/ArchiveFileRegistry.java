package com.ibm.es.nuvo.util.archive;

/**
 * The {@link ArchiveFileRegistry} provides an {@link ArchiveFile} factory
 * that maps filenames to archive file descriptors.
 * 
 *
 */
 
public class ArchiveFileRegistry {
    
    public static enum Type { TAR, TGZ, ZIP };
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public ArchiveFileRegistry() {}
    
    /**
     * Return descriptor of the {@link ArchiveFile} subclass for the filename.
     * 
     * Text mimetypes never map to an archive; otherwise the filename extension is checked.
     * 
     * @param filename
     * @param mimetype
     * @return the descriptor, or null if the file is not a known archive
     */
    public ArchiveFileDescriptor getArchiveFileDescriptor(String filename, String mimetype) {

    	// Any mimetype starting with "text" is rejected before the filename is looked at. A text
    	// mimetype vetoes even a ".zip" name.
    	if ((mimetype != null) && mimetype.startsWith("text")) return null;

    	// Check filename suffix
    	if (filename == null) return null;
    	// Lowercasing makes the suffix match case-insensitive, so "A.TGZ" maps to TGZ. The
    	// suffixes include the dot, so a name like "foozip" is not matched.
    	filename = filename.toLowerCase();
    	if (filename.endsWith(".tar")) {
    		return getArchiveFileDescriptor(Type.TAR);
    	} else if (filename.endsWith(".tar.gz") || filename.endsWith(".tgz")) {
    		return getArchiveFileDescriptor(Type.TGZ);
    	} else if (filename.endsWith(".zip")) {
    		return getArchiveFileDescriptor(Type.ZIP);
    	} else {
    		return null;
    	}
    }

    /**
     * Return descriptor for the specified type
     * @param type the type
     * @return the descriptor
     */
    public ArchiveFileDescriptor getArchiveFileDescriptor(Type type) {
        // A null type throws NullPointerException from the switch. Each call returns a new
        // descriptor.
        switch (type) {
        case TAR: return new ArchiveFileDescriptor("tar", TarFile.class);
        case TGZ: return new ArchiveFileDescriptor("tgz", TgzFile.class);
        case ZIP: return new ArchiveFileDescriptor("zip", ZipFile.class);
        default: return null;
        }
    }
}
