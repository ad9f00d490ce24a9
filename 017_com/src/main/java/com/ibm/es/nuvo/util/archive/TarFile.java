/*
 * Adapts a tar stream to the ArchiveFile interface. open wraps the given stream in TarInputStream,
 * and getNextEntry advances it past records that are neither regular files nor directories,
 * converting each kept header into an ArchiveEntry. getInputStream wraps that same positioned
 * stream, so the bytes it yields belong to whichever entry getNextEntry returned last.
 */
package com.ibm.es.nuvo.util.archive;

import com.ibm.es.nuvo.util.archive.tar.TarEntry;
import com.ibm.es.nuvo.util.archive.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class is used to read a tar file
 * 
 */

public class TarFile extends ArchiveFile {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final String TYPE = "tar";
	private static final String MIMETYPE = "application/x-tar";
	
	private TarInputStream input = null;
	
	/**
	 * This package-private no-argument constructor lets ArchiveFileDescriptor instantiate the
	 * class reflectively and then call init and open itself.
	 */
	TarFile() {
		super(MIMETYPE);
	}
	
	public TarFile(File file) throws IOException {
		this();
		// Passing a null mimetype to init keeps the application/x-tar default set by the
		// constructor.
		init(TYPE, file.getName(), null);
		open(new FileInputStream(file));
	}

	public TarFile(String filename, InputStream in) throws IOException {
		this();
		init(TYPE, filename, null);
		open(in);
	}

	@Override
	public ArchiveEntry getNextEntry(String encoding) throws IOException {
	    TarEntry tarEntry = null;
	    // Any other record type is skipped here and never reaches the caller.
	    while ((tarEntry = this.input.getNextEntry(encoding)) != null) {
	    	byte tarType = tarEntry.getType();
	    	// accept only regular files (type 0 or '0') and directories ('5')
	    	if (tarType == TarEntry.AREGTYPE ||
	    		tarType == TarEntry.REGTYPE ||
	    		tarType == TarEntry.DIRTYPE) {
	    		break;
	    	}
	    }
		return (tarEntry != null ? 
	    		createEntry(tarEntry.getName(), tarEntry.getTime(), tarEntry.getSize(), tarEntry.getType() == TarEntry.DIRTYPE) 
	    		: null);
	}

	@Override
	public ArchiveEntry getNextEntry() throws IOException {
	    // A null encoding is passed on unchanged to TarInputStream.
	    return getNextEntry(null);
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return createInputStream(this.input);
	}

	@Override
	public void open(InputStream is) throws IOException {
		this.input = new TarInputStream(is);
	}

	@Override
	public void close() throws IOException {
		// Clearing input makes a second close do nothing.
		if (this.input != null) {
			this.input.close();
			this.input = null;
		}
	}

}
