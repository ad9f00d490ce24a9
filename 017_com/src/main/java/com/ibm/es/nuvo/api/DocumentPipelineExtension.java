package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.Metadata;

/**
 * Extension point to pass document buffer and set properties.
 * Action is triggered if PipelineSlide includes ExtensionSlide,
 * if MetadataDocumentProcessor is used in Collection Configuration
 * 
 */
public interface DocumentPipelineExtension {

	/**
	 * Create extension.
	 */
	void create(String name, String location, String config);

	/**
	 * Open extension.
	 */
	void open(String name, String location, String config);
	
	/**
	 * Close extension.
	 */
	void close();
	
	/**
	 * Delete extension and any generated files.
	 */
	void delete();
	
	/**
	 * Reset and reload configuration.
	 */
	void reset();
	
	/*
	 * Passes properties and buffer to extension.
	 * Extension should set properties to output Metadata objects. 
	 * 
	 * @param docId unique document id.
	 * @param md metadata properties to set.
	 * @param buffer document content to process.
	 * @return XML result to output as 'group:document' format that has same docId as param.
	 */
	String createXML(String docId, Metadata md, String buffer);


}
