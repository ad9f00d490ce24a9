package com.ibm.es.crawler.plugin;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.LinguisticInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * CrawlerPluginContent class to define the interface whose client can access
 * to the content of the document through {@link InputStream} and {@link OutputStream}.
 * 
 */
public class CrawlerPluginContent implements Content {

	/**
	 * Each constructor gives this content its own repository. All streams from getInputStream and
	 * getOutputStream work on that one store.
	 */
	private ContentRepository contentRepository = null;
	private String charset = null;
	private boolean isKnownCharset = false;
	/**
	 * Set only by submit() and never reset, not even by clean(). clearResource reads it to keep
	 * submitted bodies.
	 */
	private boolean submitted;
	private String contentType = null;
	
	/**
	 * Creates a new Content instance
	 * 
	 * @param codepage character codepage for the content
	 * @param isKnownCodepage flag specifying whether the codepage is known at the crawl time
	 */
	protected CrawlerPluginContent( String codepage, boolean isKnownCodepage ) {
		this.charset = codepage;
		this.isKnownCharset = isKnownCodepage;
		this.contentType = null;
		this.submitted = false;
		this.contentRepository = new TemporaryFileContentRepository();
	}
	
	protected CrawlerPluginContent() {
		this.charset = null;
		this.isKnownCharset = false;
		this.contentType = null;
		this.submitted = false;
		this.contentRepository = new TemporaryFileContentRepository();
	}
	
	/**
	 * Wraps an existing file at path instead of creating a new temporary file.
	 */
	protected CrawlerPluginContent( String path, String codepage, 
			boolean isKnownCodepage, String mimetype ) {
		this.charset = codepage;
		this.isKnownCharset = isKnownCodepage;
		this.contentType = null;
		this.submitted = false;
		this.contentRepository = new TemporaryFileContentRepository( path );
		this.contentType = mimetype;
	}
	
	/**
	 * Sets character codepage
	 * @param codepage character codepage
	 */
	public void setCodepage( String codepage ) {
		this.charset = codepage;
	}

	/**
	 * Sets auto-detection flag
	 * @param isAutoDetection Pass true if the codepage should be detected at the crawl time, false otherwise 
	 */
	public void setCodepageAutoDetection( boolean isAutoDetection ) {
		// Stored inverted: the codepage is known exactly when auto-detection is off. With the
		// no-argument constructor, auto-detection starts out on.
		this.isKnownCharset = !isAutoDetection;
	}

	/**
	 * Sets MIME-type for the content
	 * @param mimetype MIME type
	 */
	public void setMimeType( String mimetype ) {
		this.contentType = mimetype;
	}

	/**
	 * Gets character codepage of the content
	 * @return character codepage
	 */
	public String getCodepage() {
		return this.charset;
	}

	/**
	 * Gets auto-detection flag of the codepage
	 * @return auto-detection flag
	 */
	public boolean isCodepageAutoDetection() {
		return !this.isKnownCharset;
	}

	/**
	 * Gets MIME-type for the content
	 * @return MIME type
	 */
	public String getMimeType() {
		return this.contentType;
	}

	/**
	 * Gets InputStream for the content
	 * @return InputStream 
	 */
	public InputStream getInputStream() throws CrawlerPluginInternalException {
		InputStream instrm = null;
		try {
			instrm = this.contentRepository.getInputStream();
		} catch (ContentRepositoryException e) {
			// Checked repository failures are rethrown unchecked, so Content callers need not
			// declare them. The same pattern is used in every accessor below.
			throw new CrawlerPluginInternalException("An error occured while getting InputStream object for the content.", e);
		}
		return instrm;
	}

	/**
	 * Gets OutputStream for the content
	 * @return OutputStream 
	 */
	public OutputStream getOutputStream() throws CrawlerPluginInternalException {
		OutputStream outstrm = null;
		try {
			outstrm = this.contentRepository.getOutputStream();
		} catch (ContentRepositoryException e) {
			throw new CrawlerPluginInternalException("An error occured while getting OutputStream object for the content.", e);
		}
		return outstrm;
	}
	
	/**
	 * Gets size of the content.
	 */
	public long getContentSize() throws CrawlerPluginInternalException {
		long result = 0;
		try {
			result = this.contentRepository.getContentSize();
		} catch (ContentRepositoryException e) {
			throw new CrawlerPluginInternalException("An error occured while getting the size of content.", e);
		}
		return result;
	}
	
	/**
	 * Gets <code>File</code> object for temporary contents.
	 * @return <code>File</code> object for temporary contents.
	 */
	public File getTemporaryInputFile() throws CrawlerPluginInternalException {
		File file = null;
		try {
			file = this.contentRepository.getTemporaryInputFile();
		} catch (ContentRepositoryException e) {
			throw new CrawlerPluginInternalException("An error occured while getting the temporary file for the content.", e);
		}
		return file;
		
	}
	

	/**
	 * Returns whether or not this object is submitted by CrawlerPlugin.
	 * 
	 * @return true if this Content is used as a document content, false otherwise
	 */
	public boolean isSubmittedByCrawlerPlugin() {
		return this.submitted;
	}

	/**
	 * Marks this content as submitted and submits it
	 * to the content repository.
	 */
	protected void submit() {
		// The flag is set before the repository submit. If that call throws, the content still
		// reports itself as submitted.
		this.submitted = true;
		this.contentRepository.submit();
	}
	
	/**
	 * Cleans temporary resources for the content.
	 */
	protected void clean() {
		// Only storage is released. The codepage, MIME type and submitted flag keep their values.
		this.contentRepository.clean();
		return;
	}
	
	public static CrawlerPluginContent createCrawlerPluginContent(BinaryContent content, LinguisticInfo linguisticInfo, String tempPath) throws CrawlerPluginInternalException {
		CrawlerPluginContent newContent = null;
        try {
            // A null content gives a null result and no temporary file, so callers must handle
            // null. linguisticInfo is used only when content is not null.
            if (content != null){
            	// The binary content is written to a file under tempPath. An IOException from this
            	// copy is wrapped as CrawlerPluginInternalException.
            	File targetFile = content.toTempFile(tempPath);
            	String path = targetFile.getAbsolutePath();
            	newContent = new CrawlerPluginContent( path, linguisticInfo.getCharset(), linguisticInfo.isKnownCharset(), content.getMIMEType() );
            }

        } catch (IOException e) {
            throw new CrawlerPluginInternalException("An error occured while creating CrawlerPluginContent object.", e );
        } 
        return newContent;
	}
	
}
