package com.ibm.es.nuvo.crawler.plugin;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Content object passed between Crawler Plugins.
 * Crawler Plugins should not depend on stream objects as stream may be a shared resource.
 * Stream objects returned by Content object depends on the Content Repository particular workflow has employed.
 * 
 * Plugins can process Content Stream using following workflow 
 * 1.Get New/Existing InputStream object from Content object. This can be either original content input stream or stream for new content created from one of Plugins.
 * 2.Create a New OutputStream object for the new content to be produced by the Plugin.
 * 3.Process the content from the input stream and write it through output stream.
 * 4.Submit the content to make it permanent if plugin has to fail the workflow any time all streams and partially create content will be thrown away
 * 5.Reuse the newly created content in same plugin or in other plugins by rereading same input stream.
 * 6.Discard original content Stream and newly created content stream once plugin process is over. If original content modified or new content created in the same plugin only newly created content should be discarded. First input stream should be closed and then inform content repository end of process of content.
 *
 */
public class Content implements Serializable {
private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

/**
	 * The serial version UID
	 */
	private static final long serialVersionUID = 1L;
	private String codepage;
    private boolean isKnownCodepage;
	private String mimeType;
	private ContentRepository contentRepository;
	private boolean submitted;
		
	/**
	 * Without a path the repository has no input file, so getInputStream returns null until a
	 * revision has been submitted.
	 */
	protected Content(){
		codepage = null;
		isKnownCodepage = false;
		mimeType = null;
		
		contentRepository = new TemporaryFileContentRepository();
		submitted = false;
	}
	
	/**
	 * The given file becomes the current revision, and clean deletes it, so the file is owned by
	 * this content from here on.
	 */
	protected Content(String tempInputFilePath) {
			codepage = null;
			isKnownCodepage = false;
			mimeType = null;
			
			// assign the content repository
			contentRepository = new TemporaryFileContentRepository(tempInputFilePath);
			submitted = false;
	}
	
	
	/**
	 * Sets Codepage
	 * @param codepage Codepage
	 */
	public void setCodepage(String codepage){
		this.codepage = codepage;
	}
	
	/**
	 * Returns codepage, if codepage was not set this method returns null,
	 * <code>setCodepage(String codepage)</code> method for detailed description.
	 * @return Codepage
	 */
	public String getCodepage(){
		return codepage;
	}
	
	/**
	 * Set whether we should do auto codepage detection or not.
	 * @param
	 */
	public void setCodepageAutoDetection(boolean codepageAutoDetection){
			// The flag is stored inverted: turning auto detection on means the codepage is not
			// known. A new content starts with auto detection on.
			isKnownCodepage = !codepageAutoDetection;
		}
		
	/**
	 * Returns whether we should do auto codepage detection or not
	 * @return
	 **/
	public boolean isCodepageAutoDetection(){
		return !isKnownCodepage;
	}
	
	/**
	 * Set the Mime Type of the Doc
	 * @param
	 */
	public void setMimeType(String mimeType){
		this.mimeType = mimeType;
	}
	
	/**
	 * Returns the MimeType
	 * @return MIME Type
	 **/
	public String getMimeType(){
		return mimeType;
	}
	
	/**
	 * Creates New Input stream associated with current revision of the content.
	 * Input streams are created in Lazy fashion. so at any point of time depending on the workflow
	 * current document could have multiple streams from it.
	 * @return InputStream
	 * @throws CrawlerPluginException
	 */
	public java.io.InputStream getInputStream() throws CrawlerPluginException {
		// The repository opens the input once and returns the same stream on every call, so
		// callers share it and closing it affects all of them.
		InputStream is = null;
		
		is = contentRepository.getInputStream();
		
		
		
		return is;
			}
	
	/**
	 * This method is used by plugin to crate a new revision for the content. 
	 * There could be more than one output stream at any point of time while processing the content.
	 * @return OutputStream
	 * @throws CrawlerPluginException
	 */
	public java.io.OutputStream getOutputStream() throws CrawlerPluginException {
		OutputStream os = null;
		
		// The same output stream is returned until submit; the first call creates a new temporary
		// file.
		os = contentRepository.getOutputStream();
		
		return os;
	}
	
	/**
	 * This method makes the stream available to the next plugin in the workflow
	 */
	protected void submit(){
		// The repository submit throws IllegalStateException when no output was written or the
		// output is empty.
		submitted = true;
		contentRepository.submit();
	}
	
	/**
	 * Returns if the content is submitted by the plugins
	 * @return submitted
	 */
	public boolean isSubmittedByCrawlerPlugin()
	{
		return submitted;
	}
	
	/**
	 * This method is called by content creator, adapter or prev plugin to clean up the streams, resources etc
	 * after the content process is over.
	 */
	protected void clean(){
		// Closes both streams and deletes the input and any output file; the content cannot be
		// read afterwards.
		contentRepository.clean();
	}
}
