/*
 * Reads gzip-compressed tar archives by decompressing the stream before TarFile parses it.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class TgzFile extends TarFile {
    public void open(InputStream is) throws IOException{
    	super.open(new GZIPInputStream(is));
    }
}
