package com.ibm.es.nuvo.util.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * The {@link ArchiveFileDescriptor} creates archive file instances 
 * from an archive file type descriptor.
 * 
 *
 */
public class ArchiveFileDescriptor {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private final String type;
	private final Class<? extends ArchiveFile> clazz;

	/**
	 * Constructs an archive file descriptor
	 * @param type the archive type
	 * @param clazz the {@link ArchiveFile} subclass to instantiate
	 */
	public ArchiveFileDescriptor(String type, Class<? extends ArchiveFile> clazz) {
	    this.type = type;
		this.clazz = clazz;
	}

	/**
	 * Return the archive type
	 */
	public String getType() {
		return this.type;
	}
	
	/**
	 * <p>
	 * Create new {@link ArchiveFile} instance with
	 * specified {@link InputStream} used for reading
	 * archive.
	 * 
	 * @param archive the archive name / uri
	 * @param mimetype the mimetype
	 * @param in input stream for archive
	 * @return the new {@link ArchiveFile}
	 * @throws IOException
	 */
	public ArchiveFile createArchiveFile(String archive, String mimetype, InputStream in) throws IOException {
		try {
			// newInstance needs a no-argument constructor that this package can reach. TarFile and
			// ZipFile provide package-private ones for this.
			ArchiveFile af = clazz.newInstance();
			// init must run before open so that type, name and mimetype are set when the archive
			// is read.
			af.init(type, archive, mimetype);
			af.open(in);
			return af;
		} catch (IOException e){
		    throw e;
		} catch (IllegalAccessException e) {
		    // Reflection failures are rethrown as IOException carrying only the message, so the
		    // original exception type is lost.
		    throw new IOException(e.getMessage());
		} catch (InstantiationException e) {
            throw new IOException(e.getMessage());
        }
	}
}
