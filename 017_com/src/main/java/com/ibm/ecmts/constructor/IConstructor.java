package com.ibm.ecmts.constructor;

import com.ibm.ecmts.constructor.exceptions.ConstructorConfigurationException;
import com.ibm.ecmts.constructor.exceptions.ConstructorInitException;
import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.ecmts.constructor.exceptions.PopulateDocumentsException;
import com.ibm.ecmts.constructor.service.IFilterService;

import java.util.LinkedList;

/**
 * Base Interface that is to be implemented by a Constructor
 * 
 * The IConstructor Interface implementation is responsible for providing
 * IConstructedDocuments to the IndexAgent. An IConstructedDocument is a wrapper
 * of a document.
 * 
 */
public interface IConstructor {
	/**
	 * This API is invoked by IndexAgent at start up.
	 * 
	 * @param constructorID
	 *            Inputs a string that identifies the Constructor
	 * @param config
	 *            Inputs a custom configuration string
	 * @throws ConstructorInitException
	 */
	public void initialize(String constructorID, String config)
			throws ConstructorInitException;

	/**
	 * Sets the Constructor configuration at the time of container creation or
	 * modification.
	 * 
	 * @param collectionID
	 *            Inputs identifier for the collection (referred to internally
	 *            by the Constructor)
	 * @param config
	 *            Inputs arbitrary configuration byte array
	 * @throws ConstructorConfigurationException
	 */
	public void setConfiguration(String collectionID, byte[] config)
			throws ConstructorConfigurationException;

	/**
	 * this method is called by the IndexAgent and should return the next chunk
	 * of pending documents to be indexed into the collection/index.
	 * 
	 * @param listConstructedDocument
	 *            All the constructed documents that should be indexed by the
	 *            IndexAgent.
	 * @param filterService
	 *            The service to be called to find the document content type.
	 * 
	 * @throws PopulateDocumentsException
	 * @throws FilterServiceException
	 */
	public void populateDocuments(
			LinkedList<IConstructedDocument> listConstructedDocument,
			IFilterService filterService) throws PopulateDocumentsException,
			FilterServiceException;
}
