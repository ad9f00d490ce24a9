package com.ibm.es.nuvo.crawler.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p/>
 * A tool to help convert data to binary format
 * <p/>
 *
 * @see com.ibm.es.nuvo.crawler.util.io.StreamConverter
 */
public interface OutputConverter {
    /**
     * <p/>
     * Associate with an OutputStream. When convert() is called, the converter
     * turns data to binary format and writes to the associated OutputStream.
     * <p/>
     */
    void connect(OutputStream out) throws IOException;
    
    /**
     * <p/>
     * Convert a chunk of data and write the translation to the
     * OutputStream associated with the converter.
     * </p>
     */
    void convert() throws IOException;
    
    /**
     * <p/>
     * Disassociate with the OutputStream
     * </p>
     */
    void disconnect() throws IOException;
}
