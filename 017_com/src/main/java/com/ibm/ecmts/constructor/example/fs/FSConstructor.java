package com.ibm.ecmts.constructor.example.fs;

import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.FormattedMessage;
import com.ibm.ecmts.common.IMessage;
import com.ibm.ecmts.common.Metadata;
import com.ibm.ecmts.constructor.IConstructedDocument;
import com.ibm.ecmts.constructor.IConstructor;
import com.ibm.ecmts.constructor.example.util.Utils;
import com.ibm.ecmts.constructor.exceptions.ConstructorConfigurationException;
import com.ibm.ecmts.constructor.exceptions.ConstructorInitException;
import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.ecmts.constructor.exceptions.PopulateDocumentsException;
import com.ibm.ecmts.constructor.service.FilterServiceMetaData;
import com.ibm.ecmts.constructor.service.IFilterService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads each document's content from a local file whose path is the document's constructed data,
 * and always labels it as plain text.
 */
public class FSConstructor implements IConstructor {

	private static String s_className = FSConstructor.class.getName();
	private static final Logger s_logger = Logger.getLogger(s_className);

	/**
	 * populateDocuments is called by the IndexAgent; it reads the file named
	 * by each document's constructed data and sets it as the document content
	 * 
	 * @param constructedDocuments
	 *            All the constructed documents that should be indexed by the
	 *            IndexAgent.
	 *@param docFilteringService
	 *            The service to be called to find the document content type
	 * 
	 * @throws PopulateDocumentsException
	 * @throws FilterServiceException
	 */
	public void populateDocuments(LinkedList<IConstructedDocument> constructedDocuments,
			IFilterService docFilteringService) throws PopulateDocumentsException,
			FilterServiceException {

		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Enter to FSConstructor.populateDocuments");

		// get(i) on a LinkedList walks from an end, so each lookup costs time in proportion to the
		// list length.
		for (int i = 0; i < constructedDocuments.size(); i++) {
			// Documents with null data are skipped and get no content, content type or metadata.
			if (constructedDocuments.get(i).getConstructedDocumentData() != null) {

				// The path bytes are decoded with the platform default charset.
				String documentPath = new String(constructedDocuments.get(i)
						.getConstructedDocumentData());
				File documentFile = new File(documentPath);
				// length() and lastModified() return 0 for a file that does not exist or cannot be
				// read, so the metadata below can hold "0".
				long documentSize = documentFile.length();
				long modificationDate = documentFile.lastModified();
				String documentName = documentFile.getName();
				// Takes the text after the last dot: "report.txt" gives "txt". With no dot,
				// lastIndexOf returns -1, so "README" gives "README".
				String documentExt = documentName.substring(
						documentName.lastIndexOf('.') + 1, documentName.length());

				try {

					ByteArrayInputStream documentContent = Utils.getBytesFromFile(documentFile);

					IConstructedDocument consDoc = constructedDocuments.get(i);
					FilterServiceMetaData serviceMetaData = new FilterServiceMetaData();

					InputStream filterContent = null;
					// Empty content only adds a WARNING with code 500. The document still receives
					// the empty stream, type and metadata below.
					if (documentContent.available() == 0) {
						FormattedMessage error = new FormattedMessage(
								"The indexed content is empty", IMessage.MessageType.WARNING, 500);
						consDoc.addConstructorMessage(error);
					}
					// Set to PlainText whatever the file extension is.
					consDoc.setContentType(ContentTypes.ContentType.PlainText);
					consDoc.setDocumentContent(documentContent);
					// Values are decimal strings. A 2048-byte file gives "2048", and the date is
					// milliseconds since the epoch.
					consDoc.addMetaData(new Metadata("DocumentLength",
							documentSize + ""));
					consDoc.addMetaData(new Metadata("DocumentModificationDate",
							modificationDate + ""));
					consDoc
							.addMetaData(new Metadata("DocumentName", documentName));
				} catch (IOException e) {
					// A read failure marks only this document with an ERROR message, code -1. The
					// loop goes on to the next document, and nothing is thrown.
					FormattedMessage error = new FormattedMessage(
							"POPULATE_DOCUMENT_FAILED:" + e.getMessage(), IMessage.MessageType.ERROR,
							-1, e);

					constructedDocuments.get(i).addConstructorMessage(error);
					if (s_logger.isLoggable(Level.SEVERE)) {
						s_logger.log(Level.SEVERE, error.getFormattedText());
					}
				}
			}
		}
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Exit  FSConstructor.populateDocuments");
	}

	/**
	 * This method will be called initially to load the plugins as a part of
	 * service deployment.
	 * 
	 * @param constructorID
	 *            The Id assigned by the IndexAgent
	 * @param config
	 *            The pre-deployed configuration information
	 *@throws ConstructorInitException
	 */
	public void initialize(String constructorID, String config) throws ConstructorInitException {
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Enter to FSConstructor.initialize");
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Exit from FSConstructor.initialize");
	}

	/**
	 * This method sets run-time configuration for the Constructor
	 * 
	 * @param id
	 *            The container id.
	 * @param config
	 *            The run-time configuration
	 *@throws ConstructorConfigurationException
	 */
	public void setConfiguration(String id, byte[] config)
			throws ConstructorConfigurationException {
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Enter to FSConstructor.setConstructorConfiguration");
		// Null config is skipped. Otherwise the bytes are decoded with the platform default
		// charset, for the log only.
		if ((config != null) && (s_logger.isLoggable(Level.FINE)))
			s_logger.log(Level.FINE, "FSConstructor run-time configuration is "
					+ new String(config));
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Exit to FSConstructor.setConstructorConfiguration");
	}
}
