package com.ibm.es.crawler.plugin;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Storage for the content of a document.
 */
interface ContentRepository extends Serializable {
	/**
	 * Returns the InputStream for the content. 
	 * @return InputStream for the content
	 */
	public InputStream getInputStream() throws ContentRepositoryException;

	/**
	 * Returns the OutputStream for the content.
	 * @return OutputStream for the content
	 */
	public OutputStream getOutputStream() throws ContentRepositoryException;
	
	/**
	 * Gets the size of the content.
	 * 
	 * @return size of the content
	 */
	public long getContentSize() throws ContentRepositoryException;
	
	/**
	 * Gets temporary {@link File} object which is the input to Ultra Seek Crawler.
	 * 
	 * @return the temporary file object for the document.
	 */
	public File getTemporaryInputFile() throws ContentRepositoryException;
	
	/**
	 * Cleans temporary resource.
	 */
	void clean();
	
	/**
	 * Submits the content.
	 */
	void submit();
}
