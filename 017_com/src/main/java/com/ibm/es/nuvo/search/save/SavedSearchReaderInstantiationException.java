package com.ibm.es.nuvo.search.save;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * This class represents an exception that is thrown when 
 * a saved searches cannot be opened.  
 *
 */
public class SavedSearchReaderInstantiationException extends ExtendedException
{
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Fixed serialization id; changing it stops instances serialized under the current value from
	 * being read back.
	 */
	private static final long serialVersionUID = -332374848519948417L;

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchReaderInstantiationException(String message)
	{
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchReaderInstantiationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchReaderInstantiationException(Throwable cause)
	{
		// SavedSearchReader uses this form to wrap any failure while opening the index.
		super(cause);
	}

}
