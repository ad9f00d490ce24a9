/*
 * Adapts archive implementations of the plugin interface to the crawler's ArchiveFile API. The
 * constructor resolves the plugin class's public no-argument constructor once. Each
 * createArchiveFile call then builds a new plugin instance, opens it on the given stream, and
 * wraps it so that entries, entry streams and close are passed through to the plugin. Reflection
 * failures during creation reach the caller as IOException.
 */
package com.ibm.es.crawler.archive;

import com.ibm.es.crawler.utilities.archive.ArchiveEntry;
import com.ibm.es.crawler.utilities.archive.ArchiveFile;
import com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.ibm.es.oss.message.Codes;

public class PluginArchiveFileDescriptor extends ArchiveFileDescriptor {

    /**
     * Copies the plugin entry's name, time, size and directory flag into a crawler entry whose
     * parent is the wrapper.
     */
    private static final class ArchiveEntryWrapper extends ArchiveEntry {
        private ArchiveEntryWrapper(ArchiveFile parent,
                com.ibm.es.crawler.plugin.archive.ArchiveEntry entry) {
            super(parent, entry.getName(), entry.getTime(), entry.getSize(),
                    entry.isDirectory());
        }
    }

    /**
     * Passes reads and close through to the plugin archive; the plugin is already opened by
     * createArchiveFile before this wrapper exists.
     */
    private static final class ArchiveFileWrapper extends ArchiveFile {

        private final com.ibm.es.crawler.plugin.archive.ArchiveFile af;

        /**
         * Encoding used by the no-argument getNextEntry, taken from the JVM's file.encoding
         * property when the class loads.
         */
        private static final String DEFAULT_ENCODING = System
                .getProperty("file.encoding");

        private ArchiveFileWrapper(
                com.ibm.es.crawler.plugin.archive.ArchiveFile af, String type,
                String filename, String mimetype) {
            super.init(type, filename, mimetype);
            this.af = af;
        }

        /**
         * Returns null once the plugin has no more entries, which callers treat as the end of the
         * archive.
         */
        public ArchiveEntry getNextEntry(String encoding) throws IOException {
            com.ibm.es.crawler.plugin.archive.ArchiveEntry entry = af
                    .getNextEntry(encoding);
            if (entry != null) {
                return new ArchiveEntryWrapper(this, entry);
            }
            return null;
        }

        public ArchiveEntry getNextEntry() throws IOException {
            return getNextEntry(DEFAULT_ENCODING);
        }

        public InputStream getInputStream() throws IOException {
            return af.getInputStream();
        }

        public void open(InputStream in) throws IOException {
            // NOT SUPPORTED
        }

        public void close() throws IOException {
            af.close();
        }
    }

    /**
     * The plugin class's public no-argument constructor, resolved once and reused for each archive
     * created.
     */
    private Constructor constructor;

    public PluginArchiveFileDescriptor(String type, Class clazz)
            throws UnexpectedArchiveFileException {
        super(type);

        // An empty parameter array selects the no-argument constructor; getConstructor finds only
        // public ones, so a plugin without one fails here with NoSuchMethodException.
        Class[] paramTypes = new Class[] { /* none */};
        try {
            constructor = clazz.getConstructor(paramTypes);
        } catch (NoSuchMethodException e) {
            throw new UnexpectedArchiveFileException(
                    new Message(603987614, Codes.ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD,
                            clazz.getName()), e);
        }

        if (constructor == null) {
            throw new UnexpectedArchiveFileException(new Message(
                    603987614, Codes.ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD, clazz
                            .getName()));
        }
    }

    public ArchiveFile createArchiveFile(String filename, String mimetype,
            InputStream in) throws IOException {
        Object[] args = new Object[] { /* none */};

        try {
            com.ibm.es.crawler.plugin.archive.ArchiveFile af = (com.ibm.es.crawler.plugin.archive.ArchiveFile) constructor
                    .newInstance(args);
            // The plugin reads from the stream the caller passed in, so that stream must stay open
            // while entries are read.
            af.open(in);
            return new ArchiveFileWrapper(af, getType(), filename, mimetype);
        } catch (InstantiationException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new IOException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new IOException(e.getMessage());
        }
    }
}
