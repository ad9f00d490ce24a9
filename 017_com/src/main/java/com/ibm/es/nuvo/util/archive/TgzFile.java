/*
 * Reads a gzip-compressed tar archive by handing the tar reading a decompressing stream.
 */
package com.ibm.es.nuvo.util.archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * A gzip-compressed tar archive.
 */
public class TgzFile extends TarFile {

	TgzFile() {
		super();
	}

	public void open(InputStream is) throws IOException {
		// The gzip header is read here, so a stream that is not gzip fails with an IOException.
		super.open(new GZIPInputStream(is));
	}
}
