/*
 * Steps through the URI list that FileItemFinder passes in: next advances the supplied iterator,
 * and getURI returns the current URI. Before setResult or after close, next returns false, and
 * getURI returns an empty string whenever no item is current.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ItemSet;

import java.util.Iterator;

/**
 * <p>File item set.</p>
 *  
 */
public class FileItemSet extends ItemSet {

    static final private String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "5724-R21 " +
        "© Copyright Northwind Ltd.  2006, 2007.   All Rights Reserved. " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of " +
        "what has been deposited with the U.S. Copyright Office.";
    
    private Iterator<String> iterator;

	/**
	 * An empty string rather than null stands for "no current item".
	 */
	private String currentURI = "";
	
    public FileItemSet() {
    }
    
    @Override
    public void close() throws AdapterException {
    	super.close();
    	// Dropping the iterator makes every later next() return false.
    	iterator = null;
    	currentURI = "";
    }

    public String getURI() {
		return currentURI;
	}

	public boolean next() throws AdapterException {
		
		if (iterator == null) {
			return false;
		}
		
		boolean result = iterator.hasNext();
		
		if (result) {
			currentURI = iterator.next();
		} else {
			currentURI = "";
		}
		
		return result;
	}
	
	public void setResult(Iterator<String> iter) {
		iterator = iter;
	}
}
