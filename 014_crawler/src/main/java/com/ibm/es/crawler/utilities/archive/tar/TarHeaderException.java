/*
 * Signals a bad tar header; TarInputStream throws it on a checksum mismatch.
 */
package com.ibm.es.crawler.utilities.archive.tar;

import java.io.IOException;

public class TarHeaderException extends IOException {
    public TarHeaderException(String msg){
        super(msg);
    }
}
