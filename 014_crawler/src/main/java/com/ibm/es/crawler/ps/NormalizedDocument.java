/*
 * Holds one crawled document as a URI, a short return code, a metadata part and a data part. Each
 * part is kept either as a byte array or as an input stream with a length the caller declares. All
 * six constructors go through init, and the ones taking string metadata first turn it into UTF-8
 * bytes. Compression state is a bit mask with one bit per part. The compress methods replace a
 * part with a single-entry zip archive held in an array and set its bit, while the uncompress
 * methods read that archive back, store plain bytes and clear the bit.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.net.TreviURI;
import com.ibm.es.crawler.utilities.ui.ArgCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class NormalizedDocument {

    /**
     * Bits combined in the compressed field; BOTH_COMPRESSED equals 3, meaning both parts hold zip
     * archives.
     */
    public static final int NONE_COMPRESSED = 0;
    public static final int DATA_COMPRESSED = 1;
    public static final int METADATA_COMPRESSED = 2;
    public static final int BOTH_COMPRESSED = DATA_COMPRESSED | METADATA_COMPRESSED;

    public NormalizedDocument(TreviURI uri, short retCode, String strMetadata, byte[] rawData) {
        byte[] metadata;

        // Null metadata stays null; otherwise UTF-8 is used, falling back to the platform default
        // charset only if UTF-8 is reported unsupported.
        if (strMetadata != null) {
            try {
                metadata = strMetadata.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException unsupportedEncodingException) {
                metadata = strMetadata.getBytes();
            }
        }
        else {
            metadata = null;
        }

        init(uri, retCode, metadata, null, 0, rawData, null, 0);
    }

    /**
     * The metadata length is taken from the caller, not measured, and the stream is read only when
     * compressed, uncompressed or read by a caller.
     */
    public NormalizedDocument(TreviURI uri, short retCode, InputStream metadataStream, int metadataLength, byte[] rawData) {
        init(uri, retCode, null, metadataStream, metadataLength, rawData, null, 0);
    }

    public NormalizedDocument(TreviURI uri, short retCode, String strMetadata, InputStream rawDataStream, int rawDataStreamLength) {
        byte[] metadata;

        if (strMetadata != null) {
            try {
                metadata = strMetadata.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException unsupportedEncodingException) {
                metadata = strMetadata.getBytes();
            }
        }
        else {
            metadata = null;
        }

        init(uri, retCode, metadata, null, 0, null, rawDataStream, rawDataStreamLength);
    }

    public NormalizedDocument(TreviURI uri, short retCode, InputStream metadataStream, int metadataLength, InputStream rawDataStream,
            int rawDataSize) {
        init(uri, retCode, null, metadataStream, metadataLength, null, rawDataStream, rawDataSize);
    }

    public NormalizedDocument(TreviURI uri, short retCode, byte[] metadata, byte[] rawData) {
        init(uri, retCode, metadata, null, 0, rawData, null, 0);
    }

    public NormalizedDocument(TreviURI uri, short retCode, byte[] metadata, InputStream rawDataStream, int rawDataSize) {
        init(uri, retCode, metadata, null, 0, null, rawDataStream, rawDataSize);
    }

    public TreviURI getURI() {
        return treviURI;
    }

    public short getReturnCode() {
        return retCode;
    }

    public byte[] getMetadata() throws IOException {
        return metadataArray;
    }

    public byte[] getData() throws IOException {
        return rawDataArray;
    }

    public InputStream getMetadataInputStream() {
        return metadataInputStream;
    }

    public InputStream getDataInputStream() {
        return rawDataInputStream;
    }

    public int getMetadataLength() {
        // An array's length takes precedence over the declared stream length, so after compression
        // the compressed size is reported. A part set neither as an array nor as a stream reports
        // the length the constructor passed, which is 0 for the array-based constructors.
        return (metadataArray != null) ? metadataArray.length : metadataInputStreamLength;
    }

    public int getDataLength() {
        return (rawDataArray != null) ? rawDataArray.length : rawDataInputStreamLength;
    }

    public int getCompressionFlags() {
        return compressed;
    }

    /**
     * Only the mask changes and the content is left as it is, so the flags must match what the
     * arrays or streams really hold for the uncompress methods to work.
     */
    public void setCompressionFlags(int flags) {
        this.compressed = flags;
    }

    public void compressMetadata(int streamCompressionSize) throws IOException {
        byte[] metadata;
        // Does nothing if the part is already compressed, or if it is a stream whose declared
        // length is at least streamCompressionSize. Example: with a threshold of 4096, a stream
        // declared as 5000 bytes is left alone, while one declared as 3000 bytes is read fully
        // into memory and zipped.
        if (((compressed & NormalizedDocument.METADATA_COMPRESSED) == 0) && (metadataArray != null || metadataInputStreamLength < streamCompressionSize)) {
            metadata = getMetadata();
            if (metadata == null) {
                metadata = getBytesFromStream(getMetadataInputStream());
            }
            // Null here means neither an array nor a stream was set, so the flag stays clear.
            if (metadata != null) {
                metadataArray = NormalizedDocument.compressData("metadata", metadata);
                // The stream has been consumed or superseded, so it is dropped and its length
                // zeroed; getMetadataLength then reports the size of the compressed array.
                metadataInputStream = null;
                metadataInputStreamLength = 0;
                compressed |= NormalizedDocument.METADATA_COMPRESSED;
            }
        }
    }

    public void compressData(int streamCompressionSize) throws IOException {
        byte[] rawData;
        // Same rules as compressMetadata, applied to the data part and its own bit.
        if (((compressed & NormalizedDocument.DATA_COMPRESSED) == 0) && (rawDataArray != null || rawDataInputStreamLength < streamCompressionSize)) {
            rawData = getData();
            if (rawData == null) {
                rawData = getBytesFromStream(getDataInputStream());
            }
            if (rawData != null) {
                rawDataArray = NormalizedDocument.compressData("data", rawData);
                rawDataInputStream = null;
                rawDataInputStreamLength = 0;
                compressed |= NormalizedDocument.DATA_COMPRESSED;
            }
        }
    }

    public void uncompressMetadata() throws IOException {
        // When both are set, the stream is preferred over the array, unlike getMetadataLength,
        // which prefers the array.
        if ((compressed & NormalizedDocument.METADATA_COMPRESSED) != 0) {
            InputStream in = null;
            ByteArrayInputStream bais = null;
            try {
                in = getMetadataInputStream();
                if (in == null) {
                    byte[] b = getMetadata();
                    if (b != null) {
                        bais = new ByteArrayInputStream(b);
                        in = bais;
                    }
                }
                if (in != null) {
                    metadataArray = NormalizedDocument.uncompressData(in);
                    metadataInputStream = null;
                    metadataInputStreamLength = 0;
                    // XOR clears the bit here because the enclosing test already proved it set.
                    compressed ^= NormalizedDocument.METADATA_COMPRESSED;
                }
            }
            finally {
                if (bais != null) {
                    bais.close(); // not really necessary...
                }
            }
        }
    }

    public void uncompressData() throws IOException {
        // Mirrors uncompressMetadata for the data part, with the same stream-first order and the
        // same clearing of its bit.
        if ((compressed & NormalizedDocument.DATA_COMPRESSED) != 0) {
            InputStream in = null;
            ByteArrayInputStream bais = null;
            try {
                in = getDataInputStream();
                if (in == null) {
                    byte[] b = getData();
                    if (b != null) {
                        bais = new ByteArrayInputStream(b);
                        in = bais;
                    }
                }
                if (in != null) {
                    rawDataArray = NormalizedDocument.uncompressData(in);
                    rawDataInputStream = null;
                    rawDataInputStreamLength = 0;
                    compressed ^= NormalizedDocument.DATA_COMPRESSED;
                }
            }
            finally {
                if (bais != null) {
                    bais.close(); // not really necessary...
                }
            }
        }
    }

    /**
     * Reads until read returns zero or fewer bytes and returns everything in one array, leaving
     * the given stream open. An empty stream yields a zero-length array, and only a null stream
     * yields null.
     */
    public static byte[] getBytesFromStream(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8024];
                int bytesRead;
                while ((bytesRead = stream.read(buffer)) > 0) {
                    baos.write(buffer, 0, bytesRead);
                }
                return baos.toByteArray();
            }
            finally {
                baos.close();
            }
        }
    }

    private void init(TreviURI uri, short retCode, byte[] metadata, InputStream metadataInputStream, int metadataSize, byte[] rawData,
            InputStream rawDataInputStream, int rawDataSize) {
        // Only the URI is checked, so both the array and the stream of a part may be null.
        ArgCheck.checkNonnull("URI", uri);

        this.treviURI = uri;
        this.retCode = retCode;
        this.metadataArray = metadata;
        this.metadataInputStream = metadataInputStream;
        this.metadataInputStreamLength = metadataSize;
        this.rawDataArray = rawData;
        this.rawDataInputStream = rawDataInputStream;
        this.rawDataInputStreamLength = rawDataSize;
    }

    /**
     * Wraps the bytes as a single zip entry named after the part. finish writes the archive
     * trailer before the buffer is copied, so the result is a complete archive, and close failures
     * afterwards are ignored because the result is already taken.
     */
    private static byte[] compressData(String name, byte[] data) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(baos);
        byte[] result;
        try {
            out.putNextEntry(new ZipEntry(name));
            out.write(data);
            out.flush();
            out.finish();
            result = baos.toByteArray();
        }
        finally {
            try {
                out.close();
            }
            catch (IOException ioException) {
                // ignore...
            }
            try {
                baos.close();
            }
            catch (IOException ioException1) {
                // ignore...
            }
        }
        return result;
    }

    /**
     * Only the first entry is read; a missing entry or a directory entry yields an empty array
     * rather than an error. Both the zip stream and the source stream are closed, so a part held
     * as a stream cannot be read again.
     */
    private static byte[] uncompressData(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipInputStream zipstream = new ZipInputStream(in);
        try {
            ZipEntry zipentry = zipstream.getNextEntry();
            if (zipentry != null && !zipentry.isDirectory()) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = zipstream.read(buffer)) > 0) {
                    baos.write(buffer, 0, bytesRead);
                }
            }
            return baos.toByteArray();
        }
        finally {
            try {
                zipstream.close();
            }
            catch (IOException ioException) {
                // ignore...
            }

            try {
                in.close();
            }
            catch (IOException ioException1) {
                // ignore...
            }
        }
    }

    /**
     * Starts clear: content is treated as uncompressed unless setCompressionFlags says otherwise.
     */
    private int compressed = NONE_COMPRESSED;
    private TreviURI treviURI;
    private short retCode;
    private byte[] metadataArray;
    private byte[] rawDataArray;
    private InputStream metadataInputStream;
    private InputStream rawDataInputStream;
    /**
     * Declared lengths apply only while the matching stream is in use and are zeroed once the part
     * is replaced by an array.
     */
    private int metadataInputStreamLength;
    private int rawDataInputStreamLength;
}
