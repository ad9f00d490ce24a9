package com.ibm.es.nuvo.backup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator over InputStreams associated with a set file pathname based on a given prefix 
 * and adding an instance counter of each stream. In other words, as the iterator advances,
 * it returns InputStreams based on file pathnames consisting of "prefix0", "prefix1", ..., "prefixn"
 */
public class FileInputStreamIterator
	implements Iterator<InputStream>
{
	private int fileNumber;
	private final String pathPrefix;
	
	/**
	 * Create an iterator based on a set of pathnames.
	 * The pathname constructor is simply a String with the numeric file number appended.
	 * @param pathPrefix The pathname constructor
	 */
	public FileInputStreamIterator(String pathPrefix)
	{
		this.pathPrefix = pathPrefix;
	}
	
	/**
	 * Checks pathPrefix plus the counter, e.g. prefix "seg" gives "seg0", "seg1", and so on;
	 * iteration stops at the first file that cannot be read.
	 */
	public boolean hasNext()
	{
		StringBuilder pathStrBuilder = new StringBuilder(pathPrefix);
		pathStrBuilder.append(fileNumber);
		File f = new File(pathStrBuilder.toString());
		return f.canRead();
	}

	public InputStream next()
	{
		StringBuilder pathStrBuilder = new StringBuilder(pathPrefix);
		pathStrBuilder.append(fileNumber);
		File f = new File(pathStrBuilder.toString());
		if (f.canRead())
		{
			try{
				FileInputStream fIn = new FileInputStream(f);
				// Advanced only after the open succeeds, so a failed open leaves the iterator on
				// the same file.
				fileNumber ++;
				return fIn;
			}
			catch(FileNotFoundException fNFE){
				throw new NoSuchElementException();
			}
		}
		else{
			throw new NoSuchElementException();
		}
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
