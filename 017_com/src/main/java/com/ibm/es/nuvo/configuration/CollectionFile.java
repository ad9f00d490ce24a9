package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Used to represent a file that is part of a collection
 */
public class CollectionFile implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	protected final String collectionID;
	protected final String path;
	protected long checksum;
	/**
	 * -1 means the backing store time is unknown.
	 */
	protected long backingStoreLastModified = -1;

	/**
	 * Not serialized: after deserialization this is null until restoreTransients runs, and every
	 * method that touches the file fails until then.
	 */
	protected transient File file;
	
	// Set/cache the hashcode for improved performance
	private int hashCodeCached = 0;

	/**
	 * Constructs a {@link CollectionFile}
	 * @param collectionID
	 * @param path
	 * @throws ExtendedException
	 */
	public CollectionFile(String collectionID, String path) throws ExtendedException {
		if(StringUtils.noData(collectionID))
			throw new ExtendedException(new Message("G0007E.INVALID_ARGUMENT", collectionID));

		if(StringUtils.noData(path))
			throw new ExtendedException(new Message("G0007E.INVALID_ARGUMENT", path));

		this.collectionID = collectionID;
		this.path = path;

		// The file is resolved at construction, so a relative path needs its collection to be
		// registered already.
		restoreTransientsPrivate();
	}

	/**
	 * Restore the transient file member during deserialization.
	 * @throws ExtendedException 
	 */
	public void restoreTransients() throws ExtendedException {
	   restoreTransientsPrivate();
	}
	/**
	 * Restore the transient file member during deserialization.
	 * @throws ExtendedException 
	 */
	private void restoreTransientsPrivate() throws ExtendedException {
		File f = new File(path);

		// Absolute paths are used as given; relative ones are resolved against the collection
		// directory, and an unknown collection throws G0035E.
		if(!f.isAbsolute()) {
			ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
			CollectionConfiguration collection = configurationManager.getCollection(collectionID);
			if(collection == null){
				Message msg = new Message("G0035E.FILE_NOT_EXIST", collectionID+"("+path+")");
				throw new ExtendedException(msg);
			}
			f = new File(collection.getCollectionDirectory(), path);
		}
		this.file = f;
	}
	
	/**
	 * Two files are equal if their collection ids and paths in the collection are equal
	 * @param obj
	 * @return true if the files refer to the same path in the collection.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof CollectionFile) {
			CollectionFile cf = (CollectionFile)obj;
			return cf.path.equals(this.path) && cf.collectionID.equals(this.collectionID);
		}
		// Only reached when obj is not a CollectionFile, so this identity check is false.
		return super.equals(obj);
	}

	/**
	 * Returns a hash code value for a file object.
	 * @return hash code 
	 */
	@Override
	public int hashCode() {
		// Zero doubles as "not yet computed", so a key that hashes to 0 is recomputed on each
		// call. The value is stable because collectionID and path are final.
		if(hashCodeCached == 0) {
			hashCodeCached = ((collectionID + path).hashCode());
		}
		return hashCodeCached;
	}
	
	/**
	 * This method deletes the file from the physical collection directory.
	 * @return true if the file was successfully deleted.
	 */
	public boolean deleteFromCollection() {
		return file.delete();
	}
	
	public long getChecksum() {
		return checksum;
	}

	public String getCollectionID() {
		return collectionID;
	}
	
	/**
	 * This method returns the last modified time of the underlying file.
	 * 
	 * @see CollectionFile#getBackingStoreLastModified() getBackingStoreLastModified
	 * @return the time of the last modification of the file
	 */
	public long getLastModified() {
		// File.lastModified returns 0 when the file does not exist.
		return file.lastModified();
	}
	
	/**
	 * This method returns the last modified time of the underlying file on backing store.
	 * 
	 * @return -1 if unknown, otherwise  the time of the last modification of the file on backing store
	 */
	public long getBackingStoreLastModified() {
		return backingStoreLastModified;
	}

	/**
	 * Returns the path of the file within the collection.<br />
	 * Absolute paths returned are simply the absolute path given in the path parameter during
	 * creation of this collection file, relative paths returned are the relative paths relative
	 * to the collection's directory.
	 * 
	 * @return the path given when this collection file was created
	 */
	public String getPathInCollection() {
		return path;
	}
	
	/**
	 * Return the length of the file in bytes.
	 * @return bytes
	 */
	public long length() {
		return file.length();
	}
	
	/**
	 * Open the file as an InputStream
	 * @return a stream reading the file
	 * @throws IOException
	 */
	public InputStream openInputStream() throws IOException {
		return new FileInputStream(file);
	}
	
	/**
	 * Open the file as an OutputStream 
	 * @return a stream writing the file
	 * @throws IOException
	 */
	public OutputStream openOutputStream() throws IOException {
		// FileOutputStream truncates an existing file rather than appending.
		return new FileOutputStream(file);
	}
	
	/**
	 * Sets the checksum for the file.
	 * @param checksum
	 */
	public void setChecksum(long checksum) {
		this.checksum = checksum;
	}
	
	/**
	 * Sets the last modified time of the file on backing store.
	 * @param backingStoreLastModified
	 */
	public void setBackingStoreLastModified(long backingStoreLastModified) {
		this.backingStoreLastModified = backingStoreLastModified;
	}
	/**
	 * Returns the string representation of this collection file. 
	 * The format is [CollectionID(path)]. For example [Red(\orange\blue.doc)].
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(this.collectionID);
		sb.append("(").append(this.path).append(")]");
		return sb.toString();
	}

	/**
	 * @return this CollectionFile's file.
	 */
	public File getFile()
	{
		return file;
	}
}
