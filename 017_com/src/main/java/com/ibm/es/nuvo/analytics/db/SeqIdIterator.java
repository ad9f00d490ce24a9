package com.ibm.es.nuvo.analytics.db;

/**
 * Provides simple <code>seqId</code> iterator interface.
 */
public interface SeqIdIterator {
	
	/**
	 * Move to next <code>seqId</code>.
	 * 
	 * @return true if iterator moved to next <code>seqId</code>, otherwise - false 
	 * @throws DatabaseException if could not access the database.
	 */
	public boolean next() throws DatabaseException;
	
	/**
	 * Skip to given <code>seqId</code> or next
	 * 
	 * @throws DatabaseException
	 * @return true if iterator moved to next <code>seqId</code>, otherwise - false 
	 */
	public boolean skipTo(int seqId) throws DatabaseException;
	
	/**
	 * Get the current position's <code>seqId</code>.
	 * 
	 * @return current <code>seqId</code>.
	 */
	public int getSeqId();
}
