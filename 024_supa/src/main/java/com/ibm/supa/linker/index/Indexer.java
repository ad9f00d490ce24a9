package com.ibm.supa.linker.index;

import java.io.IOException;

/**
 * 
 * make the Lucene index
 *
 */
public interface Indexer
{
	/**
	 * Builds an index from its configured sources.
	 */
	public void execute() throws IOException ;
}
