package com.ibm.es.crawler.plugin;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Content of a crawled document together with its character codepage and MIME type.
 * <br>
 * <p>Content can be accessed from both InputStream and OutputStream. File-based streams are used by the system, that
 * means, any input stream obtained from <code>getInputStream</code> method and output stream from
 * <code>getOutputStream</code> work on the same content. Character codepage and MIME type must be explicitly set.
 * A new content is submitted to the {@link CrawledData} as shown below:
 * <pre>
 * public Content createNewContent(CrawledData crawledData) {
 *     Content content = crawledData.createNewContent();
 *     OutputStream os = content.getOutputStream();
 *     // do something with OutputStream, and close it if finished using. For instance,
 *     os.write("test text".getBytes("SJIS"));
 *     os.close();
 *     // Can you also access InputStream? Yes you can.
 *     InputStream is = content.getInputStream();
 * 
 *     // You must close InputStream if you don't need it any more.
 *     is.close();
 *     content.setCodepage("SJIS");    // set a codepage.
 *     content.setMimeType("/vnd.text/txt");   // set a MIME type.
 *     crawledData.submitContent(content);   // You can have only one submitted Content for CrawledData at one time.
 *     return content;
 * }
 * </pre>
 * </p>
 *
 */
public interface Content extends Serializable {
	/**
	 * Sets character codepage by character string representation
	 * 
	 * @param codepage is the codepage for the document.
	 */
	void setCodepage(String codepage);
	
	/**
	 * Set auto detection flag.
	 * 
	 * @param isAutoDetection set false if the value is determined, true otherwise
	 *
	 */
	void setCodepageAutoDetection(boolean isAutoDetection);
	
    /**
     * Set MIME-type of the document with String. The String must follow MIME type specification definition as below:
     * <pre>
     *    MIME/Type ::= RegularName "/" RegularName                                  <br>
     *    RegularName ::= OneLetter RegularNameTail                                   <br>
     *    RegularNamePart ::= OneLetter | "_" | "." | "]" | "*"                         <br>
     *    RegularNameTail ::= ( RegularNamePart )*                                                   <br>
     *    OneLetter ::= "[a-zA-Z]"
     * </pre>
     * @param mimeType is the MIME type for the document
     */
	void setMimeType(String mimeType);
	
	/**
	 * Returns the character codepage for the document.
	 * 
	 * @return Currently returns null or a character codepage
	 */
	String getCodepage();
	
	/**
	 * Returns whether or not the codepage is auto-detected. 
	 * 
	 * @return return true if the codepage is auto-detected, false otherwise
	 */
	boolean isCodepageAutoDetection();

	/**
	 * Returns MIME-type through {@link String} object
	 * 
	 * @return Currently returns null or a MIME type
	 */
	String getMimeType();
	
	/**
	 * Returns the {@link InputStream} object to read the content of the document.
	 * 
	 * @return InputStream object for the content. 
	 * @throws CrawlerPluginInternalException if an I/O error occurs
	 */
	InputStream getInputStream() throws CrawlerPluginInternalException;
	
	/**
	 * Gets an output stream, so that the caller of this operation can set 
	 * document content through the output stream.
	 * 
	 * @return OutputStream an output stream which is used to set document content.
	 * @throws CrawlerPluginInternalException if an I/O errors occurs. 
	 */
	OutputStream getOutputStream() throws CrawlerPluginInternalException;
}
