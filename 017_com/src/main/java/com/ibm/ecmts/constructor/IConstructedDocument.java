package com.ibm.ecmts.constructor;

import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.IMessage;
import com.ibm.ecmts.common.Metadata;

import java.io.InputStream;
import java.util.Locale;

/**
 * Interface for a document provided by Constructors to the IndexAgent
 * 
 */
public interface IConstructedDocument {

	/**
	 * Returns the unique document id
	 * 
	 * @return the unique document id as array of bytes
	 */
	public byte[] getDocId();

	/**
	 * returns the container id of the document
	 * 
	 * @return the container id of the document
	 */
	public String getCollectionId();

	/**
	 * Sets the document content in the form of an input stream.
	 * 
	 * @param iStream
	 *            The document content in the form of an input stream.
	 */
	public void setDocumentContent(InputStream iStream);

	/**
	 * Returns the document content as a stream in order to avoid loading the
	 * full contents into memory. It is the responsibility of the caller to
	 * close the input stream returned
	 * 
	 * @return The document content in the form of an inputStream
	 */
	public InputStream getDocumentContent();

	/**
	 * container specific data for the document that was passed to the
	 * IndexAgent
	 * 
	 * @return the constructed document data as array of bytes
	 */
	public byte[] getConstructedDocumentData();

	/**
	 * Adds a message to the constructed document.
	 * 
	 * @param msg
	 *            The constructor message encapsulated as an IMessage instance
	 */
	public void addConstructorMessage(IMessage msg);

	/**
	 * Sets the content type of the document content of the document in the form
	 * of a stream.
	 * 
	 * @param contentType The content type of the document content
	 *            of the document.
	 * 
	 * @see com.ibm.ecmts.common.ContentTypes
	 */
	public void setContentType(ContentTypes.ContentType contentType);

	/**
	 * Get the content type of the document content.
	 * 
	 * @return The content type of the document content.
	 * 
	 * @see com.ibm.ecmts.common.ContentTypes
	 */
	public ContentTypes.ContentType getContentType();

	/**
	 * Adds metadata to the document.
	 * 
	 * @param md
	 *            The metadata to add.
	 */
	public void addMetaData(Metadata md);

	/**
	 * Sets the known language if known.
	 * 
	 * @param knownLanguage
	 *            The known language.
	 * 
	 */
	public void setKnownLanguage(String knownLanguage);

	/**
	 * Sets the default language.
	 * 
	 * @param defaultLanguage
	 *            The default language.
	 */
	public void setDefaultLanguage(String defaultLanguage);

	/**
	 * Returns the locale for locale specific messages.
	 * 
	 * @return The locale for locale specific messages.
	 */
	public Locale getLocaleForMessages();

}
