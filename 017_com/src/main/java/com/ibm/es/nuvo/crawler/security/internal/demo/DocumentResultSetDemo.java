package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Demo/Test implementation of a <code>DocumentResultSet</code>.
 *
 */
public class DocumentResultSetDemo implements DocumentResultSet {
	private static final String COPYRIGHT = 
		"Example Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Stays 10 until setBlockSize is called.
	 */
	private int blockSize=10;
	private List<DocumentResult> resultList = new ArrayList<DocumentResult>();
	
    /**
     * Returns the block size set for the result set.
     * 
     * @return int The block size value. 
     */
    public int getBlockSize(){
    	return blockSize;
    }
    
    /**
     * Method for setting the block size. Values that are not positive set it to 0.
     * @param size The block size. 
     */
    public void setBlockSize(int size){
    	if(size>0)
    		blockSize=size;
    	else 
    		blockSize=0;
    }
	
    /**
     * Returns an iterator over the result set.
     * 
     * @return Iterator An unmodifiable iterator over the result set
     * 		Elements are of type <code>DocumentResult</code>.
     */
	public Iterator<DocumentResult> iterator() {
		// Wraps the live list without copying it, so later changes to the list given to
		// setResultList are visible through iterators made afterwards.
		List<DocumentResult> result = Collections.unmodifiableList(resultList);
		return result.iterator();
	}
	
	/**
	 * Set the list of results
	 * @param list The list of results
	 */
	public void setResultList(List<DocumentResult> list){
		// Keeps the caller's list itself, not a copy. After a null argument, iterator throws
		// NullPointerException.
		this.resultList = list;
	}
}
