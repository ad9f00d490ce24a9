/*
 * Reads an XML config file into a DOM and adds two child elements under the root config element if
 * they are missing: useMultipleThreadPerCollection with "true" and documentBatchSize with "15".
 * The file is written back only when at least one element was added. The method returns true
 * whenever the read, update and optional write finish without an exception, even if nothing
 * changed. Any exception is logged as severe and gives false.
 */
package com.ibm.es.nuvo.migration.sutter;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.migration.support.GlobalConfigMigrationTask;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;
import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GlobalConfigFileTask_V2 extends GlobalConfigMigrationTask {

	private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public GlobalConfigFileTask_V2() {
	}
	
	/**
	 * V2 migration -- add default properties if not already set
	 */

	public boolean migrate(String attribute, String fileName) {
		
		// Set by either insertion and decides whether the file is rewritten.
		boolean didOne = false; // did migrate one
		// The return value, set only once every step has passed without an exception.
		boolean foundIt = false; // migration succeeded
		
		try {
			
			InputStream inputStream = new ReliableFileInputStream(fileName);			
			Document document = XMLDOMUtils.readAsNonValidatingDOM(inputStream);
			inputStream.close();
			
			// Get config node
			String configXPath = "/config";
			Vector nodes = XMLDOMUtils.getAllNodes(document, configXPath);
			// firstElement throws when no /config node exists, so such a file ends in the catch
			// block and returns false.
			Element node = (Element)nodes.firstElement();
			
			// Add useMultipleThreadPerCollection=true if not present
			String xPath = "/config/useMultipleThreadPerCollection";
			nodes = XMLDOMUtils.getAllNodes(document, xPath);
			// if node not found, create one
			if(nodes.size() == 0){
				Element element = document.createElement("useMultipleThreadPerCollection");
				element.setTextContent("true");
				node.appendChild(element);
				didOne = true;
			}
			
			// Add documentBatchSize=15 if not present
			xPath = "/config/documentBatchSize";
			nodes = XMLDOMUtils.getAllNodes(document, xPath);
			// if node not found, create one
			if(nodes.size() == 0){
				Element element = document.createElement("documentBatchSize");
				element.setTextContent("15");
				node.appendChild(element);
				didOne = true;
			}
			
			// Skipping the write leaves an already migrated file untouched.
			if (didOne) {
				OutputStream outputStream = new ReliableFileOutputStream(fileName);
				XMLDOMUtils.writeDOM(document, outputStream);
				outputStream.close();
		
			}
			
			foundIt = true;
			Message msg = new Message("M0014I.MIGRATION_FILE_SUCCESSFUL",fileName); 
			getLogger().log(Level.INFO, msg);
			
		} catch (Exception ex) {
			Message msg = new Message("M0010E.ERROR_MIGRATING_FILE",fileName); 
			ExtendedException eex = new ExtendedException(msg, ex);
			getLogger().log(Level.SEVERE, eex);
		} 
		
		return foundIt;

	}	
}
