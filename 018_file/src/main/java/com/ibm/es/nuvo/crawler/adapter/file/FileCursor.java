/*
 * A cursor over FSFile entries: push a root, call hasNext and next in turn, then close.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

public interface FileCursor {
	public void pushRoot(FSFile root);
	
	public boolean hasNext() throws FSException;
	
	public FSFile next() throws FSException;
	
	public void close() throws FSException;
}
