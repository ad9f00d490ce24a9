package com.ibm.es.nuvo.util.archive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream of one entry of an archive: it reads the archive's own stream, and closing it
 * leaves that stream open for the entries that follow.
 */
class ArchiveEntryInputStream extends FilterInputStream {

	ArchiveEntryInputStream(InputStream in) {
		super(in);
	}

	public void close() throws IOException {
		// the archive stream is closed by ArchiveFile.close()
	}
}
