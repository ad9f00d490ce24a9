/*
 * Resolves a URI made of an archive location, the marker "?ArchiveEntry=" and an encoded entry
 * name into crawler content whose body streams that one entry. The constructor splits the URI and
 * decodes the entry name. getArchiveContent opens the archive location, picks a zip or tar reader
 * from the location's suffix, and wraps that reader in a private stream that scans forward to the
 * named entry. That stream owns the reader and closes it together with the entry stream.
 */
package com.ibm.es.nuvo.util.archive;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.zip.GZIPInputStream;

/**
 * This class is used to get the content of an archive entry.
 * 
 */

public class ArchiveEntryContent {
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Separates the archive location from the entry name; the constructor splits at the first
     * occurrence of this marker.
     */
    private static final String ARCHIVE_TAG = "?ArchiveEntry=";

    private final String archiveEntryName;
    private final String archiveFileURI;
    private final String archiveCharset;

    /**
     * Only tests whether the marker appears anywhere in the URI; it does not check the suffix, so
     * getArchiveContent may still find no matching reader.
     */
    public static boolean isArchiveFile(String uri) {
        if (uri.contains(ARCHIVE_TAG)) {
            return true;
        }
        return false;
    }

    public ArchiveEntryContent(String uri, String archiveCharset) throws AdapterException {
        if (uri.contains(ARCHIVE_TAG)) {
            // Example: "/data/a.zip?ArchiveEntry=docs%2Fr.txt" gives start 11 and end 25, so the
            // archive URI is "/data/a.zip" and the decoded entry name is "docs/r.txt".
            int start = uri.indexOf(ARCHIVE_TAG);
            int end = start + ARCHIVE_TAG.length();
            this.archiveFileURI = uri.substring(0, start);
            this.archiveEntryName = decode(uri.substring(end));
            this.archiveCharset = archiveCharset;
        } else {
            throw new AdapterException("This uri " + uri + " was not an archive file.");
        }
    }

    /**
     * Decodes percent escapes, and '+' as a space, using UTF-8, a charset every Java platform must
     * support, so the fallback to the raw text is not reached in practice.
     */
    private String decode(String in) {
        String out = in;
        try {
            out = URLDecoder.decode(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return out;
    }

    public Content getArchiveContent() throws AdapterException {
        SimpleContent archiveFile = SimpleBuilder.newContent();
        SimpleContent archiveEntry = SimpleBuilder.newContent();
        InputStream is = null;
        ArchiveFile af = null;
        try {
            archiveFile.createBody(FSURIUtil.getFileObject(archiveFileURI));
            is = archiveFile.getBody().getStream();
            // The suffix is matched case-insensitively and without a leading dot, so "x.ZIP"
            // selects the zip reader, while "tar.gz" ends with neither "zip" nor "tar" and falls
            // through to the gzip branch.
            String name = this.archiveFileURI.toLowerCase();
            if (name.endsWith("zip")) {
                af = new ZipFile(this.archiveFileURI, is);
            } else if (name.endsWith("tar")) {
                af = new TarFile(this.archiveFileURI, is);
            } else if (name.endsWith("tgz") || name.endsWith("tar.gz")) {
                // Compressed tar is unwrapped by GZIPInputStream before the tar reader sees it;
                // that constructor reads the gzip header at once and throws IOException if the
                // header is missing.
                af = new TarFile(this.archiveFileURI, new GZIPInputStream(is));
            }

            // With an unrecognised suffix no body is created, and the content is returned without
            // one.
            if (af != null) {
                // Building the entry stream reads through the archive up to the named entry; the
                // entry name is also passed to createBody.
                archiveEntry.createBody(new ArchiveEntryStream(af, this.archiveEntryName, this.archiveCharset), this.archiveEntryName);
            }
        } catch (IOException e) {
            // I/O failures, including a bad gzip header, reach the caller as AdapterException.
            throw new AdapterException(e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                // Do nothing
            }
        }
        return archiveEntry;
    }

    /**
     * Class representing the input stream of an archive entry
     * 
     */
    private static class ArchiveEntryStream extends InputStream {
        private final ArchiveFile archiveFile;
        private final InputStream stream;

        /**
         * Consumes entries in order until one's name equals the requested name exactly and
         * case-sensitively; skipped entries cannot be revisited. If no name matches, stream stays
         * null and every read reports end of stream.
         */
        private ArchiveEntryStream(ArchiveFile archiveFile, String archiveEntryName, String archiveCharset) throws IOException {
            this.archiveFile = archiveFile;
            ArchiveEntry entry = null;
            String currentEntryName;
            while ((entry = archiveFile.getNextEntry(archiveCharset)) != null) {
                currentEntryName = entry.getName();
                if (archiveEntryName.equals(currentEntryName) == true) {
                    break;
                }
            }
            if (entry != null) {
                // The reader is now positioned at the matched entry, so its input stream yields
                // that entry's bytes.
                this.stream = this.archiveFile.getInputStream();
            } else {
                this.stream = null;
            }
        }

        /**
         * Read single byte from current archive entry
         */
        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            // Delegates to the bulk read; the mask turns a signed byte such as -1 into 255, so a
            // return of -1 means only end of stream.
            return read(b, 0, 1) > 0 ? b[0] & 0xff : -1;
        }

        /**
         * Read multiple bytes from current archive entry
         */
        @Override
        public int read(byte[] b, int offset, int length) throws IOException {
            // These argument checks follow the InputStream contract and run even when no entry was
            // found.
            if (b == null) {
                throw new NullPointerException();
            } else if ((offset < 0) || (length < 0) || (offset + length > b.length)) {
                throw new IndexOutOfBoundsException();
            }
            if (this.stream == null) {
                return -1;
            } else {
                return this.stream.read(b, offset, length);
            }
        }

        /**
         * Close current archive entry
         */
        @Override
        public void close() throws IOException {
            // Closes the entry stream and then the archive reader, ignoring a failure in either so
            // that both closes are attempted.
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (this.archiveFile != null) {
                try {
                    this.archiveFile.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }
}
