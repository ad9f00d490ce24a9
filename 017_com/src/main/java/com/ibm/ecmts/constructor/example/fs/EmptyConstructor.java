package com.ibm.ecmts.constructor.example.fs;

import com.ibm.ecmts.constructor.IConstructedDocument;
import com.ibm.ecmts.constructor.IConstructor;
import com.ibm.ecmts.constructor.exceptions.ConstructorConfigurationException;
import com.ibm.ecmts.constructor.exceptions.ConstructorInitException;
import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.ecmts.constructor.exceptions.PopulateDocumentsException;
import com.ibm.ecmts.constructor.service.IFilterService;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements IConstructor with no-op methods. populateDocuments never touches the list, so no
 * document gets content, a content type or metadata from this class.
 */
public class EmptyConstructor implements IConstructor {

	private String name = "";

	private static String s_className = EmptyConstructor.class.getName();
	private static final Logger s_logger = Logger.getLogger(s_className);

	/**
	 * populateDocuments is called by the IndexAgent; this implementation
	 * populates nothing.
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
		// The isLoggable guard skips the log call when FINE is off. The text names FSConstructor,
		// so log lines from both classes look alike.
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Enter to FSConstructor.populateDocuments");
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
		// constructorID and config are ignored, and any value, including null, is accepted.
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
		// id and config are never read, so null or empty configuration is accepted without error.
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Enter to FSConstructor.setConstructorConfiguration");
		if (s_logger.isLoggable(Level.FINE))
			s_logger.log(Level.FINE, "Exit to FSConstructor.setConstructorConfiguration");
	}
}
