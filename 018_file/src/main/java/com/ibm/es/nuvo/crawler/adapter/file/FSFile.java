package com.ibm.es.nuvo.crawler.adapter.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Representation of a file that can be serialized
 */
public class FSFile implements Serializable, Comparable<FSFile> {

	private static final String copyright = Copyright.COPYRIGHT;

	private static final long serialVersionUID = 1L;

	private static final int kAll = -1;

	private int dirLevel;
	/**
	 * Non-null only between activate() and deactivate(). Accessors that read it, such as getName,
	 * length and getParent, throw NullPointerException while it is released.
	 */
	private volatile File file = null;
	
	
	private String localFileName;
	private String canonicalFileName;
	
	private final boolean isDirectory;
	private final boolean exists;

	/**
	 * Create a FSFile object for a top level directory being started
	 * 
	 * @param root
	 *            - File representing top level directory being started
	 */
	public FSFile(File root) {
		this.file = root;
		
		setFileNames();
		
		isDirectory = this.file.isDirectory();
		exists = this.file.exists();
		
		dirLevel = 0;
		
		// Release the File reference until activate() is called
		this.file = null;
		
		// For a directory, this appends a trailing separator to both names.
		normalize(this);
	}

	/**
	 * Sets localFileName and canonicalFileName from file.
	 */
	private void setFileNames() {
		localFileName = this.file.getAbsolutePath();
		try {
			// If canonical resolution fails, the absolute path stands in for the canonical name.
			canonicalFileName = this.file.getCanonicalPath();
		} catch (IOException ignore) {
			canonicalFileName = this.localFileName;
		}
	}

	/**
	 * Create a FSFile object for a subdirectory/file entry. Looks up the parent
	 * directory to set the level of this subdir/file
	 * 
	 * @param parent
	 *            - file object for the parent directory
	 * @param name
	 *            - the filename of the file object being instantiated
	 */
	public FSFile(FSFile parent, String name) {
		if (name != null && parent != null) {

			// Children can only be built from a directory.
			if (parent.isDirectory != true) {
				throw new IllegalAccessError();		// Subst for an assertion
			}
			
			int fromIndex = 0;
			int toIndex = -1;

			int parentLevel = parent.getDirLevel();
					
			// The parent is a directory, so after normalize() its path already ends in a
			// separator.
			StringBuffer parentPath = new StringBuffer(parent.localFileName);

			// Each separator inside name moves one level deeper. Example: parent "/a/" at level 1
			// and name "b/c" give path "/a/b/", filename "c" and level 2, or level 3 if c is a
			// directory.
			while ((toIndex = name.indexOf(File.separatorChar, fromIndex)) != -1) {

				parentPath.append(name.substring(fromIndex, toIndex + 1));
				
				fromIndex = toIndex + 1;
				++parentLevel;
			}

			String filename = name.substring(fromIndex);
			
			this.file = new File(parentPath.toString(), filename);
			
			setFileNames();
			
			isDirectory = this.file.isDirectory();
			exists = this.file.exists();
			
			// If name ends in a separator, filename is empty and the directory level was already
			// counted in the loop.
			if (this.isDirectory && filename.length() > 0) {
				++parentLevel;
			}
			
			this.dirLevel = parentLevel;
			
			// Release the File reference until activate() is called
			this.file = null;
			
			normalize(this);
			
		} else {
			// Thrown when either the parent or the name is null.
			throw new NullPointerException();
		}
	}

	/**
	 * Calculates the local directory level depth for this File object
	 * @param rootPath - path of the root before the scan is performed
	 * @param nodeDir - File representing the directory being scanned
	 */
	public FSFile(String rootPath, File nodeDir) {
		
		// This sets canonicalFileName.
		this(nodeDir);
		
		if (localFileName == null || rootPath == null) {
			return;
		}
		
		String directoryPath = localFileName;
		
		int level = 0;
		
		if (rootPath.endsWith(File.separator) == false) {
			StringBuilder builder = new StringBuilder(rootPath);
			builder.append(File.separator);
			rootPath = builder.toString();
		}
		
		// The level is the number of separators after rootPath. Example: root "/r" and directory
		// "/r/a/b" give "/r/a/b/", so diff is "a/b/" and the level is 2. A file "/r/a/f" gets
		// level 1. A path outside the root gets level 0.
		if (directoryPath.startsWith(rootPath)) {
			
			String diff = directoryPath.substring(rootPath.length(), directoryPath.length());
			
			int i = -1;
			while((i = diff.indexOf(File.separator)) != -1) {
				level++;
				diff = diff.substring(i+1, diff.length());
			}
		}
	
		dirLevel = level;		
	}
	
	/**
	 * An entry whose level is kAll is always in scope. Otherwise it is in scope only when its
	 * level is strictly below currentLevel.
	 */
	boolean isScope(final int currentLevel) {
		if (dirLevel==kAll) {
			return true; // kAll means no limit
		}
		else if (dirLevel < currentLevel) {
			return true;
		}
		
		return false;
	}

	public void activate() {
		this.file = new File(localFileName);
	}

	public void deactivate() {
		this.file = null;
	}
	
	/**
	 * Returns the suffix from the last dot, including the dot, e.g. "a.txt" gives ".txt". A name
	 * with no dot gives ".". Needs an active object.
	 */
	public String getExtension() {
		String name = getName();
		int index = name.lastIndexOf(".");
		if (index == -1 || index == name.length()) {
			return ".";
		}
		else {
			return name.substring(index);
		}
	}

	/**
	 * Return the current level in the directory hierarchy
	 * 
	 * @return - Level in the top level directory
	 */
	public int getDirLevel() {
		return dirLevel;
	}

	public boolean isDirectory() {
		
		return this.isDirectory;
	}

	public boolean isFile() {
		return !this.isDirectory;
	}

	public boolean canRead() {
		
		boolean wasActive = false;
		// The flag is true when this method activated the object itself, so only that activation
		// is undone at the end.
		if (this.file == null) {
			wasActive = true;
			this.activate();
		}
		
		boolean readable = true;

		if (!file.exists()) {
			return false;
		}

		// A backslash separator is taken to mean Windows. There a directory is readable if it can
		// be listed, and a file is readable if it can be opened.
		if (File.separator.equals("\\")) { // windows
			if (isDirectory()) {
				readable = getFileObject().list() == null ? false
						: true;
			} else if (isFile()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(getFileObject());
					readable = true;
				} catch (FileNotFoundException e) {
					readable = false;
				} finally {
					try {
						if (fis != null)
							fis.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		} else {
			if (!file.canRead()) {
				readable = false;
			}
		}
		
		if (wasActive) this.deactivate();
		
		return readable;
	}

	public String getParent() {
		return file.getParent();
	}

	/**
	 * With pathEnds, the parent path is given a trailing separator.
	 */
	public String getParent(boolean pathEnds) {
		String parent = file.getParent();
		if (pathEnds) {
			if (!parent.endsWith(File.separator)) {
				parent += File.separator;
			}
		}
		return parent;
	}

	/**
	 * Works while released. For a directory it ends in a separator.
	 */
	public String getAbsolutePath() {
		return localFileName;
	}

	public File getAbsoluteFile() {
		return file.getAbsoluteFile();
	}
	
	public String getCanonicalPath() {
		return canonicalFileName;
	}

	public File getCanonicalFile() throws IOException {
		return file.getCanonicalFile();
	}

	public long lastModified() {
		return file.lastModified();
	}

	/**
	 * Gets the filename portion of this File object
	 * 
	 * @return Short filename
	 */
	public String getName() {
		return file.getName();
	}

	/**
	 * Returns the file length in bytes.
	 * 
	 * @return The length of the file or zero if the file is not
	 * found.
	 */
	public long length() {
		return file.length();
	}

	/**
	 * Return the File object of this object while it is activated
	 * 
	 * @return the File object, or null if this object is not activated
	 */
	public File getFileObject() {
		return this.file;
	}

	/**
	 * Gets the array of filenames in this directory
	 * 
	 * @return the array of filenames or null if this is not a directory
	 *         or it cannot be listed
	 */
	public String[] list() {
		return this.file.list();
	}
	
	public boolean exists() {
		return this.exists;
	}
	
	/**
	 * Appends a trailing separator to the path names of a directory
	 * 
	 * @param file
	 * @return the given object
	 */
	public static FSFile normalize(FSFile file) {
	
		if (file.isDirectory) {
		
			if (file.localFileName != null) {
				if (!file.localFileName.endsWith(File.separator)) {
					StringBuffer buf = new StringBuffer(file.localFileName)
							                                .append(File.separatorChar);
					file.localFileName = buf.toString();
				}
			}
			
			if (file.canonicalFileName != null) {
				if (!file.canonicalFileName.endsWith(File.separator)) {
					StringBuffer buf = new StringBuffer(file.canonicalFileName)
							                                .append(File.separatorChar);
					file.canonicalFileName = buf.toString();
				}
			}
		}
		
		return file;
	}
	

	/**
	 * Ordering and equality both use the canonical name.
	 */
	public int compareTo(FSFile target) {
		
		return this.canonicalFileName.compareTo(target.canonicalFileName);
		
	}
	@Override
	public boolean equals(Object target) {
		if (target instanceof FSFile && 
				this.canonicalFileName.equals(((FSFile)target).canonicalFileName)) {
			return true;
		}
		else {
			return false;
		}
	}
	
    @Override
    public int hashCode() {
    	return canonicalFileName.hashCode();
    }
	
	/**
	 * Tests whether o's canonical path starts with this one. A trailing separator on directories
	 * keeps "/a/" from matching "/ab/". Throws ClassCastException for a non-FSFile.
	 */
	public boolean contains(Object o) {
		
		FSFile target = (FSFile) o;
		
		return target.canonicalFileName.startsWith(this.canonicalFileName);
		
	}
	
}
