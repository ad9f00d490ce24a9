/*
 * Maps file extensions, MIME types and type names to descriptors that open tar, tgz and zip
 * readers. When nested support is on, every descriptor is wrapped at registration, so the archive
 * it builds also opens archives found among its entries and walks their members in line. Callers
 * look up a descriptor by name and MIME type, or by type name, then call createArchiveFile on it.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ArchiveFileRegistory {
    private final Map extMap = new HashMap();
    private final Map mimeMap = new HashMap();
    private final Map typeMap = new HashMap();
    private final boolean nestedSupport;
    
    public ArchiveFileRegistory() {
        this(false);
    }

    /**
     * The constructor registers the built-in types itself, so they are wrapped for nesting when
     * nestedSupport is true. The implementation classes are loaded once and cached in the static
     * fields.
     */
    public ArchiveFileRegistory(boolean nestedSupport) {
        this.nestedSupport = nestedSupport;
        registerExtension(".tar", new DefaultArchiveFileDescriptor("tar",
                tarFileClass == null ? (tarFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TarFile"))
                        : tarFileClass));
        registerExtension(".tar.gz", new DefaultArchiveFileDescriptor("tgz",
                tgzFileClass == null ? (tgzFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TgzFile"))
                        : tgzFileClass));
        registerExtension(".tgz", new DefaultArchiveFileDescriptor("tgz",
                tgzFileClass == null ? (tgzFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TgzFile"))
                        : tgzFileClass));
        registerExtension(".zip", new DefaultArchiveFileDescriptor("zip",
                zipFileClass == null ? (zipFileClass = loadClass("com.ibm.es.crawler.utilities.archive.ZipFile"))
                        : zipFileClass));
        registerMimetype("application/x-tar", new DefaultArchiveFileDescriptor("tar",
                tarFileClass == null ? (tarFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TarFile"))
                        : tarFileClass));
        registerMimetype("application/zip", new DefaultArchiveFileDescriptor("zip",
                zipFileClass == null ? (zipFileClass = loadClass("com.ibm.es.crawler.utilities.archive.ZipFile"))
                        : zipFileClass));
        registerType("tar", new DefaultArchiveFileDescriptor("tar",
                tarFileClass == null ? (tarFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TarFile"))
                        : tarFileClass));
        registerType("tgz", new DefaultArchiveFileDescriptor("tgz",
                tgzFileClass == null ? (tgzFileClass = loadClass("com.ibm.es.crawler.utilities.archive.TgzFile"))
                        : tgzFileClass));
        registerType("zip", new DefaultArchiveFileDescriptor("zip",
                zipFileClass == null ? (zipFileClass = loadClass("com.ibm.es.crawler.utilities.archive.ZipFile"))
                        : zipFileClass));
    }

    /**
     * Registering an extension that is already present replaces its descriptor. The three register
     * methods wrap the descriptor at registration time, so descriptors a caller adds later nest as
     * well.
     */
    public void registerExtension(String ext, ArchiveFileDescriptor descriptor) {
        if (nestedSupport) {
            descriptor = this.new NestedArchiveFileDescriptor(descriptor);
        }
        extMap.put(ext, descriptor);
    }

    public void registerMimetype(String mimetype, ArchiveFileDescriptor descriptor) {
        if (nestedSupport) {
            descriptor = this.new NestedArchiveFileDescriptor(descriptor);
        }
        mimeMap.put(mimetype, descriptor);
    }

    public void registerType(String type, ArchiveFileDescriptor descriptor) {
        if (nestedSupport) {
            descriptor = this.new NestedArchiveFileDescriptor(descriptor);
        }
        typeMap.put(type, descriptor);
    }
    
    /**
     * A name with no dot yields "." and a null name yields null. A trailing ".gz" is widened to
     * ".tar.gz" when the dot before it starts ".tar.gz". For example, "A.TAR.GZ" is lowercased,
     * its last dot sits at index 5 and gives ".gz", the earlier dot at index 1 gives ".tar.gz",
     * and that is returned. "x.gz" has its dot at index 1, fails pos > 1, and returns ".gz", which
     * the constructor does not register.
     */
    private String getExtension(String name) {
        if (name == null)
            return null;

        String lowerCaseName = name.toLowerCase();
        int pos = lowerCaseName.lastIndexOf('.');
        if (pos == -1) {
            return ".";
        }
        
        String ext = lowerCaseName.substring(pos);
        if (ext.equals(".gz") && pos > 1) {
            pos = lowerCaseName.lastIndexOf('.', pos - 1);
            if (pos != -1) {
                String tmpExt = lowerCaseName.substring(pos);
                if (tmpExt.equals(".tar.gz")) {
                    return tmpExt;
                }
            }
        }
        return ext;
    }

    /**
     * The extension wins over the MIME type. The MIME map is only consulted when the name is null
     * or its extension has no descriptor, so "a.zip" with MIME type "application/x-tar" resolves
     * to the zip descriptor.
     */
    public ArchiveFileDescriptor getArchiveFileDescriptor(String name,
            String mimetype) {
        ArchiveFileDescriptor descriptor;

        if (name != null) {
            String ext = getExtension(name);
            descriptor = (ArchiveFileDescriptor) extMap.get(ext);
            if (descriptor != null)
                return descriptor;
        }

        if (mimetype == null)
            return null;

        return (ArchiveFileDescriptor) mimeMap.get(mimetype);
    }

    public ArchiveFileDescriptor getArchiveFileDescriptor(
            String type) {
        return type != null ? (ArchiveFileDescriptor) typeMap.get(type) : null;
    }

    /**
     * These fields are filled on first use by the constructor, so each implementation class is
     * resolved once per class loader.
     */
    static Class tarFileClass, tgzFileClass, zipFileClass;
    
    /**
     * A missing implementation class surfaces as NoClassDefFoundError, an Error rather than an
     * IOException, so registry construction fails outright.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Wraps another descriptor so that the archive it builds hands its entries to a
     * NestedArchiveFile, which opens inner archives with this registry's lookups.
     */
    private final class NestedArchiveFileDescriptor extends ArchiveFileDescriptor {
        private final ArchiveFileDescriptor descriptor;

        private NestedArchiveFileDescriptor(ArchiveFileDescriptor descriptor) {
            super(descriptor.getType());
            this.descriptor = descriptor;
        }

        public ArchiveFile createArchiveFile(String name,
                String mimetype, InputStream in) throws IOException {
            // The outer archive starts with an empty path. The wrapped descriptor has already
            // called init and open on the inner reader, and init here resets this wrapper's own
            // type, name, MIME type and limit.
            ArchiveFile file = new NestedArchiveFile(descriptor.createArchiveFile(name, mimetype, in), new ArchiveEntry[0]);
            file.init(getType(), name, mimetype);
            return file;
        }

        /**
         * Holds the outer reader in parent and, while one is open, the archive found in the
         * current entry in archive. current tracks the last entry returned, which is also the
         * entry passed to the malformed-entry action.
         */
        private class NestedArchiveFile extends ArchiveFile {
            private final ArchiveFile parent;
            private ArchiveFile archive;
            private ArchiveEntry current;
            private ArchiveEntry[] path;
            private final ArchiveFileRegistory registry = ArchiveFileRegistory.this;
            
            private NestedArchiveFile(ArchiveFile parent, ArchiveEntry[] path) {
                if (parent == null) {
                    throw new NullPointerException();
                }
                this.parent = parent;
                this.current = null;
                this.archive = null;
                this.path = path;
            }

            /**
             * The parent is closed even if closing the inner archive throws, and current is
             * cleared first.
             */
            public void close() throws IOException {
                try {
                    if (archive != null) {
                        archive.close();
                    }
                } finally {
                    current = null;
                    parent.close();
                }
            }
            
            public InputStream getInputStream() throws IOException {
                // While inside an inner archive, data comes from its current entry; otherwise it
                // comes from the parent's. Either is capped by this file's entry size limit.
                return createInputStream(archive != null ? archive.getInputStream() : parent.getInputStream());
            }

            /**
             * While an inner archive is open, its entries are returned until it runs out or fails.
             * Either way it is closed and the walk resumes with the parent's next entry.
             */
            public ArchiveEntry getNextEntry(String encoding) throws IOException {
                if (archive != null) {
                    try {
                        ArchiveEntry entry = archive.getNextEntry(encoding);
                        if (entry != null) {
                            return current = entry;
                        }
                    } catch (IOException exc) {
                        // If the action returns instead of throwing, the rest of the inner archive
                        // is skipped and its close below still runs.
                        notifyMalformedEntry(current, exc);
                    }
                    archive.close();
                    archive = null;
                } 
                
                // Each parent entry is rewrapped so that its parent is this file and getPath
                // reports this file's path.
                ArchiveEntry entry = parent.getNextEntry(encoding);
                if (entry != null) {
                    current = new NestedArchiveEntry(entry);
                	String name = entry.getName();
                	String mimetype = null;
                    // The MIME type is always null here, so an entry is opened as an archive only
                    // when its name has a registered extension.
                    ArchiveFileDescriptor descriptor = registry.getArchiveFileDescriptor(name, mimetype);
                    if (descriptor != null) {
                        try {
                            // The inner reader reads from the parent's stream for this entry, so
                            // it must be fully handled before the parent moves on, which the
                            // branch at the top of this method ensures.
                            archive = descriptor.createArchiveFile(name, mimetype, parent.getInputStream());
                        } catch (IOException exc) {
                            notifyMalformedEntry(current, exc);
                            // When the entry cannot be opened as an archive and the action does
                            // not throw, it is skipped and the next parent entry is returned
                            // instead.
                            return getNextEntry(encoding);
                        }
                        // The inner archive shares this file's malformed-entry action, so failures
                        // at any depth reach the same handler.
                        archive.onMalformedEntry(getMalformedEntryAction());
                        if (archive instanceof NestedArchiveFile) {
                        	// The inner archive's path is this file's path plus the entry holding
                        	// it. For example, an outer path [a.zip] and entry b.tar give [a.zip,
                        	// b.tar] to the entries read from b.tar.
                        	ArchiveEntry[] newPath = new ArchiveEntry[path.length + 1];
	                        System.arraycopy(path, 0, newPath, 0, path.length);
	                        newPath[path.length] = entry;
	                        ((NestedArchiveFile) archive).path = newPath;
                        } 
                        // The archive entry itself is reported as a directory with its own name,
                        // time and size, and its members follow on later calls.
                        current = new NestedArchiveEntry(name, entry.getTime(), entry.getSize(), true);
                    }
                } else {
                	current = null;
                }
                return current;
            }

            public ArchiveEntry getNextEntry() throws IOException {
                return getNextEntry(null);
            }

            public void open(InputStream in) throws IOException {
            	// do nothing
            }
            
            private class NestedArchiveEntry extends ArchiveEntry {
            	
	            private NestedArchiveEntry(String name, long time,	long size, boolean directory) {
	                super(NestedArchiveFile.this, name, time, size, directory);
	            }
	
	            private NestedArchiveEntry(ArchiveEntry entry) {
	                super(NestedArchiveFile.this, entry.getName(), entry.getTime(), entry.getSize(), entry.isDirectory());
	            }
	            
	            /**
	             * Every entry of one nested file returns the same array, so callers must not
	             * modify it.
	             */
	            public ArchiveEntry[] getPath() {
	               return path; 
	            }
            }
        }
    }

    /**
     * Builds readers by reflection, so each registered class needs an accessible no-argument
     * constructor. Creating the instance and calling init and open run in that order.
     */
    private final class DefaultArchiveFileDescriptor extends ArchiveFileDescriptor {
        private final Class clazz;

        private DefaultArchiveFileDescriptor(String type, Class clazz) {
            super(type);
            this.clazz = clazz;
        }

        public ArchiveFile createArchiveFile(String name,
                String mimetype, InputStream in) throws IOException {
            try {
                // Reflection failures are rethrown as IOException carrying only the message, so
                // callers handle them like a bad archive.
                ArchiveFile file = (ArchiveFile) clazz.newInstance();

                file.init(getType(), name, mimetype);
                file.open(in);
                return file;
            } catch (IOException ioe) {
            	throw ioe;
            } catch (IllegalAccessException iae) {
                throw new IOException(iae.getMessage());
            } catch (InstantiationException ie) {
                throw new IOException(ie.getMessage());
            } 
        }
    }
}
